/*
 * Robolectric tests that drive MainActivity the way its page and the QuickSDK classes would. The
 * helpers build the activity with or without the two permissions, reach its shadow WebView and the
 * object registered as js2java, and read log lines by tag. Each test calls the bridge, a notifier
 * held by the QuickSDK singleton or a lifecycle method. It then checks the static GameData fields,
 * the SDK entity objects, the last URL the WebView was asked to load and the log lines the SDK
 * classes write. User.login here succeeds at once with a random 8-character uid, so every new
 * sign-in changes GameData.userId.
 */
package com.game.shanhai;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Both permissions are granted together or not at all, and the denied test compares this exact
     * array, in this order, with what the activity requested.
     */
    private static final String[] PERMISSIONS = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};

    /**
     * Permissions are granted on the application shadow before the build, so the activity's
     * permission check during setup already sees them. setup() runs create, start, post-create and
     * resume and makes the window visible, so the whole start path, including any SDK callbacks it
     * fires synchronously, has run when this returns.
     */
    private static ActivityController<MainActivity> create(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static MainActivity start() {
        return create(true).get();
    }

    /**
     * The shadow records each loadUrl call without loading anything, which is why tests read
     * getLastLoadedUrl and fire page callbacks by hand.
     */
    private static ShadowWebView web(MainActivity activity) {
        return shadowOf(activity.mWebView);
    }

    // the object the page calls as js2java
    private static MainActivity js2java(MainActivity activity) {
        // The cast throws ClassCastException if anything other than a MainActivity was registered
        // under that name.
        return (MainActivity) web(activity).getJavascriptInterface("js2java");
    }

    /**
     * Keeps only the message text of each entry logged under the tag, in logging order, so tests
     * can use contains and get(0).
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    // the game page is loaded for the user the SDK signed in last
    private static void assertPlaying(MainActivity activity) {
        // User.getInstance holds the last UserInfo the SDK handed out, and the game must have put
        // that same uid and token into GameData.
        UserInfo user = User.getInstance().getUserInfo();
        assertEquals(user.getUID(), GameData.userId);
        assertEquals(user.getToken(), GameData.token);
        // The \Q...\E pair makes gameUrl match literally, so its dots match only dots. t must be
        // one or more digits, and the other parameters must follow in this order. With uid
        // 1a2b3c4d, token T and channel 1, the URL must end in
        // ?t=<digits>&uid=1a2b3c4d&token=T&channel_code=1&package=com.game.shanhai.
        assertTrue(web(activity).getLastLoadedUrl().matches("\\Q" + GameData.gameUrl + "\\E\\?t=\\d+&uid="
                + user.getUID() + "&token=" + user.getToken() + "&channel_code=" + GameData.channelId
                + "&package=com.game.shanhai"));
    }

    @Test
    public void gameScreenHasWebViewWithBridgeAndHidesStartPictureOnLoad() {
        MainActivity activity = start();
        WebSettings settings = activity.mWebView.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled() && settings.supportZoom());
        assertSame(activity, js2java(activity));
        assertEquals(View.VISIBLE, activity.mBgImg.getVisibility());
        // Fires the page-finished callback by hand with the last URL, since the shadow never loads
        // a page; only after this must the start picture be gone.
        web(activity).getWebViewClient().onPageFinished(activity.mWebView, web(activity).getLastLoadedUrl());
        assertEquals(View.GONE, activity.mBgImg.getVisibility());
    }

    @Test
    public void sdkInitsAtOnceWhenGrantedElseOnTheAnswerEvenDenied() {
        // Reset to 0 so that the later equality with getChannelType, which returns 1 here, proves
        // SDK init set the channel again.
        GameData.channelId = 0;
        MainActivity asked = create(false).get();
        assertArrayEquals(PERMISSIONS, shadowOf(asked).getLastRequestedPermission().requestedPermissions);
        // Nothing may be loaded before the permission answer arrives.
        assertNull(web(asked).getLastLoadedUrl());
        // Request code 1 and two PERMISSION_DENIED results are passed in directly, and the
        // activity must still init the SDK, sign in and load the game.
        asked.onRequestPermissionsResult(1, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Extend.getInstance().getChannelType(), GameData.channelId);
        assertPlaying(asked);

        GameData.channelId = 0;
        // With permissions granted up front, the same init and login must run during setup without
        // any answer being given.
        MainActivity granted = start();
        assertEquals(Extend.getInstance().getChannelType(), GameData.channelId);
        assertPlaying(granted);
    }

    @Test
    public void loginLoadsTheGameAndAsksForRealName() {
        MainActivity activity = start();
        assertPlaying(activity);
        // The first json log line must hold the signed-in uid. Extend answers the real-name query
        // with a JSON object carrying the current uid, and org.json writes it compactly as
        // "uid":"<value>".
        assertTrue(logs("json").get(0).contains("\"uid\":\"" + GameData.userId + "\""));
    }

    @Test
    public void cancelledOrFailedLoginAsksAgain() {
        MainActivity activity = start();
        String first = GameData.userId;
        // Each cancel or failure must start a new login. Because User.login draws a fresh random
        // uid, a changed GameData.userId shows the retry happened.
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        String second = GameData.userId;
        assertNotEquals(first, second);
        QuickSDK.getInstance().getLoginNotifier().onFailed("failed", "");
        assertNotEquals(second, GameData.userId);
        assertPlaying(activity);
    }

    @Test
    public void pageLoginSignsInAgain() {
        MainActivity activity = start();
        String before = GameData.userId;
        // The page's login action must sign in again even though a user is already signed in.
        js2java(activity).callJavaFunc("login");
        assertNotEquals(before, GameData.userId);
        assertPlaying(activity);
    }

    @Test
    public void pageLogoutLogsOutAndReloadsWithTheNewUser() {
        MainActivity activity = start();
        String before = GameData.userId;
        js2java(activity).callJavaFunc("logout");
        // User.logout logs the old uid before clearing it. The activity must then sign in again,
        // which is why the uid changes and a new game URL is loaded.
        assertTrue(logs("User").contains("logout uid=" + before));
        assertNotEquals(before, GameData.userId);
        assertPlaying(activity);
    }

    @Test
    public void pagePayHandsTheOrderToTheSdk() {
        MainActivity activity = start();
        // The keys order_id, num, money and params must land in the CP order id, count, price and
        // extras; the other keys are not checked here.
        js2java(activity).callJavaFunc("pay", "{\"order_id\":\"o1\",\"name\":\"gem\",\"num\":2,\"money\":6.5,"
                + "\"item_id\":\"i1\",\"desc\":\"60 gems\",\"params\":\"p1\"}");
        assertEquals("o1", GameData.orderInfo.getCpOrderID());
        assertEquals(2, GameData.orderInfo.getCount());
        assertEquals(6.5, GameData.orderInfo.getPrice(), 0);
        assertEquals("p1", GameData.orderInfo.getExtrasParams());
        // Payment.pay logs the order id and amount, so 6.5 here shows money also became the
        // amount; it then reports the order unpaid through the pay notifier.
        assertTrue(logs("Payment").get(0).startsWith("pay order=o1 amount=6.5"));
        // a page of another site gets no answer from the bridge
        activity.mWebView.loadUrl("https://other.example/");
        js2java(activity).callJavaFunc("pay", "{\"order_id\":\"o2\"}");
        // Still one Payment line, so the second pay never reached Payment.pay.
        assertEquals(1, logs("Payment").size());
    }

    @Test
    public void pageSubmitOfTypeOneHandsANewRoleToTheSdk() {
        MainActivity activity = start();
        // Type 1 must give isCreate true, with server_id and role_name copied into the role info.
        js2java(activity).callJavaFunc("submit", "{\"type\":1,\"server_id\":\"s1\",\"role_name\":\"hero\"}");
        assertEquals("hero", GameData.roleInfo.getGameRoleName());
        assertEquals("s1", GameData.roleInfo.getServerID());
        assertTrue(logs("User").contains("setGameRoleInfo role=hero server=s1 isCreate=true"));
    }

    @Test
    public void missingKeysTakeTheDefaults() {
        MainActivity activity = start();
        js2java(activity).callJavaFunc("pay", "{}");
        // With no keys, the order falls back to count 1, price 1.0 and amount 1.0.
        assertEquals(1, GameData.orderInfo.getCount());
        assertEquals(1.0, GameData.orderInfo.getPrice(), 0);
        assertEquals(1.0, GameData.orderInfo.getAmount(), 0);
        js2java(activity).callJavaFunc("submit", "{}");
        // The role defaults are this gender string, an empty role name and server 0. isCreate is
        // false because the absent type is not 1.
        assertEquals("男", GameData.roleInfo.getGameRoleGender());
        assertTrue(logs("User").contains("setGameRoleInfo role= server=0 isCreate=false"));
    }

    @Test
    public void pageMistakesAreIgnoredOrCaught() {
        MainActivity activity = start();
        // Sets a known role name and URL so the later calls can be shown to change neither.
        js2java(activity).callJavaFunc("submit", "{\"role_name\":\"hero\"}");
        String url = web(activity).getLastLoadedUrl();
        // A null or empty action, cut-off JSON and a string where num wants a number must each be
        // absorbed without throwing.
        js2java(activity).callJavaFunc(null);
        js2java(activity).callJavaFunc("");
        js2java(activity).callJavaFunc("submit", "{\"role_name\":");
        js2java(activity).callJavaFunc("pay", "{\"num\":\"two\"}");
        assertEquals("hero", GameData.roleInfo.getGameRoleName());
        assertEquals(url, web(activity).getLastLoadedUrl());
    }

    @Test
    public void switchedAccountReloadsTheGame() {
        MainActivity activity = start();
        // The UserInfo passed to the switch notifier replaces the current user: its uid goes to
        // GameData, and both uid and token go into the reloaded URL.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
        assertEquals("u2", GameData.userId);
        assertTrue(web(activity).getLastLoadedUrl().contains("&uid=u2&token=t2&"));
    }

    @Test
    public void backAsksBeforeExiting() {
        // Runs the flow twice, first declining and then confirming, each time on a fresh activity.
        for (boolean confirm : new boolean[]{false, true}) {
            MainActivity activity = start();
            activity.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("退出", shadowOf(dialog).getTitle().toString());
            assertEquals("是否退出游戏？", shadowOf(dialog).getMessage().toString());
            dialog.getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            // Runs whatever the click posted to the main looper before finishing and the exit log
            // are checked.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the positive button may finish the activity and call Sdk.exit, which logs exit.
            assertEquals(confirm, activity.isFinishing());
            assertEquals(confirm, logs("Sdk").contains("exit"));
        }
    }

    @Test
    public void lifecycleReachesTheSdkAndTheWebView() {
        ActivityController<MainActivity> controller = create(true);
        MainActivity activity = controller.get();
        // Called directly with request code 7, which the Sdk log line must carry.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        // The controller drives the rest of the lifecycle in order; the Sdk lines are then checked
        // as a set, not as a sequence.
        controller.newIntent(new Intent()).pause().stop().restart().destroy();
        assertTrue(logs("Sdk").containsAll(Arrays.asList("onCreate", "onStart", "onResume", "onActivityResult 7",
                "onNewIntent", "onPause", "onStop", "onRestart", "onDestroy")));
        ShadowWebView web = web(activity);
        // The WebView must also be resumed, paused and destroyed along with the activity.
        assertTrue(web.wasOnResumeCalled() && web.wasOnPauseCalled() && web.wasDestroyCalled());
    }
}
