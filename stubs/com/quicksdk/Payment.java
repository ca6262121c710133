// Stand-in for the channel SDK com.quicksdk, which no registry serves: written from the app's calls.
// It stands in for billing too: every payment answers unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static final String TAG = "Payment";
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(TAG, "pay order=" + orderInfo.getCpOrderID() + " amount=" + orderInfo.getAmount()
                + " role=" + roleInfo.getGameRoleName());
        QuickSDK.getInstance().getPayNotifier().onFailed("unpaid", orderInfo.getExtrasParams(), null);
    }
}
