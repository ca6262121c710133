// Stand-in for the channel SDK com.quicksdk, which no registry serves: written from the app's calls.
package com.quicksdk.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String data);
}
