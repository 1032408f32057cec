/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

import org.json.JSONArray;

/**
 * The game's calls: each goes to the channel's plug-in when it supports it; the platform server's
 * data comes back through the listener's onResult.
 */
public class U8Platform {
    private static final U8Platform instance = new U8Platform();
    private int orders;

    public static U8Platform getInstance() {
        return instance;
    }

    private static boolean supports(String method) {
        return U8SDK.getInstance().userPlugin.isSupportMethod(method);
    }

    public void init(Activity activity, U8InitListener listener) {
        U8SDK.getInstance().init(activity, listener);
    }

    public void login(Activity activity) {
        if (supports("login")) {
            U8SDK.getInstance().userPlugin.login();
        }
    }

    public void logout() {
        if (supports("logout")) {
            U8SDK.getInstance().userPlugin.logout();
        }
    }

    public void switchAccount() {
        if (supports("switchLogin")) {
            U8SDK.getInstance().switching = true;
            U8SDK.getInstance().userPlugin.switchLogin();
        }
    }

    public void submitExtraData(UserExtraData extraData) {
        if (supports("submitExtraData")) {
            U8SDK.getInstance().userPlugin.submitExtraData(extraData);
        }
    }

    public boolean queryAntiAddiction() {
        if (!supports("queryAntiAddiction")) {
            return false;
        }
        U8SDK.getInstance().userPlugin.queryAntiAddiction();
        return true;
    }

    public boolean realNameRegister() {
        if (!supports("realNameRegister")) {
            return false;
        }
        U8SDK.getInstance().userPlugin.realNameRegister();
        return true;
    }

    /**
     * Gives the order its U8 order id, then hands it to the pay plug-in.
     */
    public void pay(Activity activity, PayParams params) {
        params.setOrderID("U8" + System.currentTimeMillis() + "_" + ++orders);
        Log.d("U8SDK", "pay " + params);
        if (U8SDK.getInstance().payPlugin.isSupportMethod("pay")) {
            U8SDK.getInstance().payPlugin.pay(params);
        }
    }

    /**
     * The channel's exit when it has one, else the game's own (exitListener).
     */
    public void exitSDK(U8ExitListener exitListener) {
        if (supports("exit")) {
            U8SDK.getInstance().userPlugin.exit();
        } else {
            exitListener.onGameExit();
        }
    }

    public void restartGame(Activity activity) {
        activity.startActivity(new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    /**
     * Page page (from 1) of pageSize servers: 68, or 69 when there is no such page.
     */
    public void fetchServers(final int page, final int pageSize) {
        U8SDK.getInstance().answer(68, 69, data -> {
            JSONArray all = data.getJSONArray("servers");
            int from = (page - 1) * pageSize;
            if (page < 1 || pageSize < 1 || from >= all.length()) {
                throw new IllegalArgumentException("no page " + page);
            }
            JSONArray servers = new JSONArray();
            for (int i = from; i < Math.min(from + pageSize, all.length()); i++) {
                servers.put(all.get(i));
            }
            return servers.toString();
        });
    }

    /**
     * The signed-in player's roles: 64, or 65 when nobody is signed in.
     */
    public void fetchMyRoles() {
        U8SDK.getInstance().answer(64, 65, data -> {
            if (U8SDK.getInstance().token == null) {
                throw new IllegalStateException("not logged in");
            }
            return data.getJSONArray("roles").toString();
        });
    }
}
