// Stand-in for the channel SDK com.quicksdk, which no registry serves: written from the app's calls.
package com.quicksdk;

public interface BaseCallBack {

    void onSuccess(Object... args);

    void onFailed(Object... args);
}
