// Stand-in for the channel SDK com.quicksdk, which no registry serves: written from the app's calls.
package com.quicksdk.notifier;

public interface PayNotifier {

    void onSuccess(String productCode, String msg, String extraParams);

    void onCancel(String msg);

    void onFailed(String message, String extraParams, String data);
}
