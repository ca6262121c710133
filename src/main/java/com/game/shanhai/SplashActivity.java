/*
 * Shows the SDK splash screen on a white background, then starts MainActivity and finishes itself
 * so that Back does not return to the splash.
 */
package com.game.shanhai;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public int getBackgroundColor() {

        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {

        startActivity(new Intent(this,MainActivity.class));

        finish();
    }

}
