// Stand-in for the channel core's Payment: the order goes to the pay adapter under an order id of the core's making.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    private int orderCount;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        String orderID = System.currentTimeMillis() + "" + (++orderCount);
        QuickSDK.adapters(activity).adtPay().pay(activity, orderID, null, orderInfo, roleInfo);
    }
}
