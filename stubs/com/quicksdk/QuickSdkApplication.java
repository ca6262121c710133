// Stand-in for the channel SDK com.quicksdk, which no registry serves: written from the app's calls.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
