// Stand-in for the channel SDK com.quicksdk, which no registry serves: written from the app's calls.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final String TAG = "User";
    private static final User instance = new User();

    private UserInfo userInfo;

    public static User getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    // signs a guest in without a screen, with a fresh uid and token
    public void login(Activity activity) {
        userInfo = new UserInfo(UUID.randomUUID().toString().substring(0, 8), UUID.randomUUID().toString());
        Log.d(TAG, "login uid=" + userInfo.getUID() + " token=" + userInfo.getToken());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        Log.d(TAG, "logout uid=" + userInfo.getUID());
        userInfo = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.d(TAG, "setGameRoleInfo role=" + roleInfo.getGameRoleName() + " server=" + roleInfo.getServerID()
                + " isCreate=" + isCreate);
    }
}
