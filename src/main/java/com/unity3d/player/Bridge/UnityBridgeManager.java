/*
 * Each public method passes its arguments to send as alternating keys and values, which builds a
 * JSON object in that order and hands its text to UnitySendMessage together with the method's own
 * name. Callbacks without arguments send an empty object. The single instance is created when the
 * class loads and holds no state.
 */
package com.unity3d.player.Bridge;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Sends ChannelManager's results to the game: one message to the game object for each, named after
 * the callback, carrying its arguments as JSON.
 */
public class UnityBridgeManager {
    private static final String GAME_OBJECT = "ChannelManager";
    private static final UnityBridgeManager instance = new UnityBridgeManager();

    public static UnityBridgeManager getInstance() {
        return instance;
    }

    private void send(String method, Object... keysAndValues) {
        JSONObject message = new JSONObject();
        try {
            // Keys sit at even indexes with their values after them, e.g. PayCallBack(false, "x",
            // 2) sends {"success":false,"msg":"x","code":2}; an odd count fails on the missing
            // value.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // A null value, such as a null msg, leaves its key out, since JSONObject.put
                // removes a key given null.
                message.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (Exception e) {
            // Failures, including a key that is not a String, reach the caller as an unchecked
            // IllegalArgumentException, so the callbacks need not declare JSONException.
            throw new IllegalArgumentException(e);
        }
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message.toString());
    }

    public void InitCallBack(boolean success, String msg) {
        send("InitCallBack", "success", success, "msg", msg);
    }

    public void LoginCallBack(boolean success, String msg) {
        send("LoginCallBack", "success", success, "msg", msg);
    }

    public void LoginOutCallBack() {
        send("LoginOutCallBack");
    }

    public void SwitchUserCallBack(boolean success, String msg) {
        send("SwitchUserCallBack", "success", success, "msg", msg);
    }

    public void PayCallBack(boolean success, String msg, int code) {
        send("PayCallBack", "success", success, "msg", msg, "code", code);
    }

    public void AntiBack(boolean isRealName) {
        send("AntiBack", "isRealName", isRealName);
    }

    public void DynamicInfoBack(boolean success, String msg) {
        send("DynamicInfoBack", "success", success, "msg", msg);
    }

    public void NoticeInfoBack(boolean success, String msg) {
        send("NoticeInfoBack", "success", success, "msg", msg);
    }

    public void UserRolesInfoBack(boolean success, String msg) {
        send("UserRolesInfoBack", "success", success, "msg", msg);
    }

    public void ServersInfoBack(boolean success, String msg) {
        send("ServersInfoBack", "success", success, "msg", msg);
    }

    public void ExitCallBack() {
        send("ExitCallBack");
    }
}
