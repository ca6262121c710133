// Stand-in for the channel SDK com.quicksdk, which no registry serves: written from the app's calls.
package com.quicksdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {

    private static final int CHANNEL_TYPE = 1;
    // the real-name query
    private static final int FUNCTION_REAL_NAME = 105;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    public boolean isFunctionSupported(int functionType) {
        return functionType == FUNCTION_REAL_NAME;
    }

    // answers the real-name query for the signed-in user: not verified
    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        try {
            JSONObject json = new JSONObject();
            json.put("uid", User.getInstance().getUserInfo().getUID());
            json.put("age", 0);
            json.put("realName", false);
            json.put("resumeGame", true);
            json.put("other", "");
            callBack.onSuccess(json);
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
