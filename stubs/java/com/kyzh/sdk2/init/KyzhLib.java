/*
 * Stand-in for KyzhLib, a sign-in and billing SDK that no registry serves: called members only.
 * It signs in a local guest, and answers every payment unpaid unless a test's own call sets it paid.
 */
package com.kyzh.sdk2.init;

import android.app.Activity;
import android.text.TextUtils;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.UUID;

public class KyzhLib {
    private static String appId;
    private static String guestUid;
    private static String token;
    private static int guests;
    private static boolean paid;

    public static void init(Activity activity, String appId, String logKey, String channel, boolean debug, boolean log, InitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.error();
            return;
        }
        KyzhLib.appId = appId;
        listener.success();
    }

    /**
     * Signs in the remembered guest with a new token, or a new guest when none is remembered.
     */
    public static void startLogin(AccountListener listener) {
        if (appId == null) {
            listener.error("SDK 未初始化");
            return;
        }
        if (guestUid == null) {
            guestUid = String.valueOf(10000 + ++guests);
        }
        token = UUID.randomUUID().toString().replace("-", "");
        listener.success(token, guestUid);
    }

    public static void logOut(LogoutListener listener) {
        if (token == null) {
            listener.error("未登录");
            return;
        }
        token = null;
        listener.success();
    }

    /**
     * Stands for the channel's own switch-account screen: the guest is signed out and forgotten, so
     * the next startLogin signs in another one.
     */
    public static void setChangeAmountListener(LogoutListener listener) {
        token = null;
        guestUid = null;
        listener.success();
    }

    public static void pushRoleInfo(String roleName, String roleId, String level, String vip, String serverId, String serverName, GuestLoginListener listener) {
        if (token == null) {
            listener.error("未登录");
        } else {
            listener.success();
        }
    }

    public static void startPay(Activity activity, String orderId, String serverId, String amount, String roleId, String ext, PayListener listener) {
        if (token == null) {
            listener.error("未登录");
        } else if (!paid) {
            listener.error("未支付");
        } else {
            listener.success(orderId);
        }
    }

    /**
     * For a test's own call only: whether the player pays the next orders.
     */
    public static void setPaid(boolean paid) {
        KyzhLib.paid = paid;
    }
}
