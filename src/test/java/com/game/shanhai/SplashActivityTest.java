/*
 * Checks the launch path end to end. The launcher intent must name SplashActivity, and the splash
 * must show a white view, then start MainActivity and finish after its delay. A MainActivity built
 * from that intent, with both permissions granted, must load an https game URL.
 */
package com.game.shanhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    // job 1, and the README's start command: launcher, splash, then the game
    @Test
    public void launcherShowsWhiteSplashThenStartsTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest must make GameApplication the application class.
        assertTrue(app instanceof GameApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // QuickSdkSplashActivity puts one plain View under content, coloured by
        // getBackgroundColor, so the ColorDrawable of child 0 gives that colour.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // QuickSdkSplashActivity posts onSplashStop 1000 ms later on the main looper, and idling 3
        // seconds of clock time runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Granted before MainActivity is built, so it loads the game during setup without waiting
        // for a permission answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String url = shadowOf(game.mWebView).getLastLoadedUrl();
        Log.i("start", "game page: " + url);
        assertTrue(url.startsWith(GameData.gameUrl + "?t="));
        assertTrue(url.startsWith("https://"));
    }
}
