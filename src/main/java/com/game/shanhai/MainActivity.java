/*
 * Hosts the game as a web page inside a WebView and ties it to the QuickSDK account, role and
 * payment calls. Creation loads the layout, sets up the WebView and its js2java bridge, registers
 * the SDK notifiers and then checks permissions, after which the SDK is initialised. A successful
 * init starts login, and a successful login or account switch stores the user id and token in
 * GameData and loads the game URL built from them. Page scripts call back through callJavaFunc,
 * whose requests run on the UI thread, with pay and role data staged in GameData first. Lifecycle
 * events are forwarded to the SDK and to the WebView.
 */
package com.game.shanhai;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    private final String TAG = "MainActivity";

    
    WebView mWebView;

    
    /**
     * Shown while the first page loads and hidden from onPageFinished.
     */
    ImageView mBgImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK gets onCreate before any other SDK call made in this method.
        Sdk.getInstance().onCreate(this);
        
        // The layout is found by name at runtime, so a layout called activity_main must exist in
        // this package; getIdentifier returns 0 when it does not.
        int layoutId = this.getResources().getIdentifier("activity_main", "layout", this.getPackageName());
        this.setContentView(layoutId);

        
        initWebView();

        
        // Notifiers are registered before checkPermission because that call may start SDK init
        // right away, and the init callback is what starts login.
        initNotifiers();

        
        checkPermission();
    }

    
    private void initWebView() {
    	int webViewId = this.getResources().getIdentifier("webView", "id", this.getPackageName());
        mWebView = this.findViewById(webViewId);
        int bgImgId = this.getResources().getIdentifier("bgImg", "id", this.getPackageName());
        mBgImg = this.findViewById(bgImgId);

        
        // Page scripts reach this activity under the name js2java; only the two callJavaFunc
        // overloads carry @JavascriptInterface, so only they are callable from the page.
        mWebView.addJavascriptInterface(MainActivity.this, "js2java");

        
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, so the image stays hidden once any page has
                // finished.
                mBgImg.setVisibility(View.GONE);
            }
        });
        
        mWebView.setWebChromeClient(new WebChromeClient() {
        });

        
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is needed in both directions: by the js2java bridge and by callJsFunc, which
        // sends javascript: URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//显示缩放按钮
        webSettings.setDomStorageEnabled(true);//使用localStorage，sessionStorage

    }

    private void initNotifiers() {
        //为实现初始化接口InitNotifier设置回调监听
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // The channel type is read only once init has succeeded and later reaches the page
                // as channel_code; login starts right after.
                GameData.channelId = Extend.getInstance().getChannelType();
                login();
            }

            @Override
            public void onFailed(String message, String data) {
            }
        });

        //为登录接口loginNotifier设置回调监听
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                GameData.userId = userInfo.getUID();
                GameData.token = userInfo.getToken();
                //登录成功后，进入游戏
                startGame();
            }

            @Override
            public void onCancel() {
                // A cancelled login opens the login prompt again, so the game URL loads only after
                // a successful login or account switch.
                login();
            }

            @Override
            public void onFailed(String message, String data) {
                login();
            }
        });

        //为登出接口logoutNotifier设置回调监听
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                //注销后重新登录
                login();
            }

            @Override
            public void onFailed(String message, String data) {
            }
        });

        //为切换账号接口switchAccountNotifier设置回调监听
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Handled like a login: the new account's id and token replace the old ones, and
                // startGame reloads the page with them.
                GameData.userId = userInfo.getUID();
                GameData.token = userInfo.getToken();

                //切换帐号成功后，进入游戏
                startGame();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String message, String data) {
            }

        });

        //为支付接口payNotifier设置回调监听
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String productCode, String msg, String extraParams) {
            }

            @Override
            public void onCancel(String msg) {

            }

            @Override
            public void onFailed(String message, String extraParams, String data) {
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Finishing leads to onDestroy, which also destroys the WebView.
                MainActivity.this.finish();
            }

            @Override
            public void onFailed(String message, String data) {
            }

        });
    }


    private void checkPermission() {
        try {
            // Init starts right away only when both permissions are granted; otherwise they are
            // requested with code 1 and init continues in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                initSDK();
            } else {
                //动态申请
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } catch (Exception e) {
                //动态申请
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }


    private void initSDK() {
        // Its success or failure is reported to the InitNotifier set in initNotifiers.
        Sdk.getInstance().init(this, GameData.gameCode, GameData.gameKey);
    }

    private void login() {

        // runOnUiThread runs at once on the UI thread and posts from any other, so SDK callbacks
        // and bridge calls can both use this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(MainActivity.this);
            }
        });
    }

    private void logout() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(MainActivity.this);
            }
        });
    }

    private void pay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads whatever order and role data GameData holds at run time, so callJavaFunc
                // stores it with setPayInfo before calling this.
                Payment.getInstance().pay(MainActivity.this, GameData.orderInfo, GameData.roleInfo);
            }
        });
    }

    private void submitRoleInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A submitType of 1 passes true to setGameRoleInfo; any other value, such as 0 or
                // 2, passes false.
                if (GameData.submitType == 1) {
                    User.getInstance().setGameRoleInfo(MainActivity.this, GameData.roleInfo, true);
                } else {
                    User.getInstance().setGameRoleInfo(MainActivity.this, GameData.roleInfo, false);
                }
            }
        });
    }

    private void checkVerifyRealName() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 105: real-name verification query
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(MainActivity.this, 105, 
                    		new BaseCallBack() {
                        //回调方法
                        @Override
                        public void onSuccess(Object... args) {
                            //成功回调
                            if(args != null && args.length > 0){
                                // The first argument is expected to be a JSONObject; it is logged
                                // in full before its fields are read.
                                JSONObject jsonObject = (JSONObject)args[0];        
                                Log.d("json", "==========" + jsonObject.toString());
                                // Each getter throws JSONException on a missing or mistyped key,
                                // which skips the reads after it; the catch block takes no further
                                // action.
                                try{
                                    jsonObject.getString("uid");
                                    jsonObject.getInt("age");
                                    jsonObject.getBoolean("realName");
                                    jsonObject.getBoolean("resumeGame");
                                    jsonObject.getString("other");
                                }catch(JSONException jsonException){                                   

                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... args) {
                            //失败回调
                        }

                    });
                }
            }
        });
    }

    private void startGame() {
        // t is the current time in milliseconds, so each load has a distinct URL; only the token
        // is encoded, so a token a+b is sent as a%2Bb while uid and channel are inserted as they
        // are. A ? is appended, so gameUrl is expected to have no query of its own.
        String url = GameData.gameUrl + "?t=" + new Date().getTime()
                + "&uid=" + GameData.userId
                + "&token=" + Uri.encode(GameData.token)
                + "&channel_code=" + GameData.channelId
                + "&package=" + getPackageName();
        this.mWebView.loadUrl(url);

        // The real-name check runs after every game load, including loads after an account switch.
        checkVerifyRealName();
    }

    private void callJsFunc(final String funcName) {
        callJsFunc(funcName, null);
    }

    private void callJsFunc(final String funcName, final String funcParam) {
        // An empty or null name sends nothing to the page.
        if (TextUtils.isEmpty(funcName)) {
            return;
        }

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // arguments are quoted as JS string literals so they cannot break out of the call
                if (TextUtils.isEmpty(funcParam)) {
                    // The page must define java2js.callJsFunc; for example, the name onPay with
                    // the param ok becomes javascript:java2js.callJsFunc("onPay","ok"), and an
                    // empty param drops the second argument.
                    mWebView.loadUrl("javascript:java2js.callJsFunc(" + JSONObject.quote(funcName) + ")");
                } else {
                    mWebView.loadUrl("javascript:java2js.callJsFunc(" + JSONObject.quote(funcName) + ","
                            + JSONObject.quote(funcParam) + ")");
                }
            }
        });
    }

    /**
     * A page call with one argument arrives here and is passed on with a null param.
     */
    @JavascriptInterface
    public void callJavaFunc(String funcName) {
        callJavaFunc(funcName, null);
    }

    @JavascriptInterface
    public void callJavaFunc(final String funcName, final String funcParam) {

        if (TextUtils.isEmpty(funcName)) {
            return;
        }

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // only pages of the game's own origin may use the bridge
                Uri page = Uri.parse(String.valueOf(mWebView.getUrl()));
                Uri game = Uri.parse(GameData.gameUrl);
                // Scheme and authority, including any port, must both match; a page on http when
                // gameUrl uses https, or on another host, gets no response.
                if (!game.getScheme().equals(page.getScheme()) || !game.getAuthority().equals(page.getAuthority())) {
                    return;
                }
                // Names other than these four fall through and do nothing.
                switch (funcName) {
                    case "login":
                        login();
                        break;

                    case "logout":
                        logout();
                        break;

                    case "pay":
                        // The param is stored before pay runs, so the pay call reads this
                        // request's data.
                        GameData.setPayInfo(funcParam);
                        pay();
                        break;

                    case "submit":
                        // The role data is stored before submitRoleInfo runs, so it sends the
                        // values from this call.
                        GameData.setRoleInfo(funcParam);
                        submitRoleInfo();
                        break;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
        if (this.mWebView != null) {
            // Lets the WebView resume what it paused in onPause.
            this.mWebView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
        if (this.mWebView != null) {
            // The WebView is destroyed after the SDK has handled onDestroy.
            this.mWebView.destroy();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK sees every activity result, whatever its request code.
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // SDK init follows either way, so the game starts even when permissions are denied; an
        // empty grantResults array also ends up in the else branch.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            initSDK();
        }else{
            initSDK();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
        if (this.mWebView != null) {
            // Pauses the WebView while the activity is in the background.
            this.mWebView.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // When the SDK shows its own exit dialog, exit goes straight to it; otherwise a local
        // dialog asks first, where confirming calls exit and then finishes the activity and
        // cancelling only closes the dialog.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(this);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("退出").
                    setMessage("是否退出游戏？").
                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(MainActivity.this);
                            MainActivity.this.finish();
                        }
                    }).
                    setNegativeButton("取消", null).
                    show();
        }
    }
}
