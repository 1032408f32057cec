/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * The SDK core: it loads the channel's user and pay plug-ins named in
 * assets/u8_developer_config.properties, forwards the activity's events to the plug-in's callback, and
 * turns the plug-ins' results into U8InitListener calls.
 */
public class U8SDK {
    private static final U8SDK instance = new U8SDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity context;
    private Properties config;
    private U8InitListener listener;
    private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
    private JSONObject platformData;
    public U8UserAdapter userPlugin;
    public IPay payPlugin;
    public UToken token;
    public boolean switching;

    /**
     * Reads one answer of the platform server (u8-platform.json).
     */
    public interface PlatformAnswer {
        String from(JSONObject data) throws Exception;
    }

    public static U8SDK getInstance() {
        return instance;
    }

    /**
     * Keeps the activity and listener, reads the settings and makes the plug-ins, which start the
     * channel's init.
     */
    public void init(Activity activity, U8InitListener listener) {
        this.context = activity;
        this.listener = listener;
        config = new Properties();
        try (InputStream in = activity.getAssets().open("u8_developer_config.properties")) {
            config.load(in);
            userPlugin = (U8UserAdapter) Class.forName(config.getProperty("user")).getConstructor(Activity.class).newInstance(activity);
            payPlugin = (IPay) Class.forName(config.getProperty("pay")).getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException("U8 plug-ins could not be loaded", e);
        }
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        Map<String, String> params = new HashMap<>();
        for (String name : config.stringPropertyNames()) {
            if (name.startsWith("param.")) {
                params.put(name.substring(6), config.getProperty(name));
            }
        }
        return new SDKParams(params);
    }

    public int getCurrChannel() {
        return Integer.parseInt(config.getProperty("channel"));
    }

    public void setActivityCallback(ActivityCallbackAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * A plug-in's result code, as the listener call it stands for.
     */
    public void onResult(int code, String msg) {
        switch (code) {
            case 1:
            case 2:
                listener.onInitResult(code, msg);
                if (code == 1) {
                    runOnMainThread(() -> answer(62, 63, data -> data.getJSONObject("dynamic").toString()));
                }
                break;
            case 5:
                listener.onLoginResult(code, null);
                break;
            case 10:
            case 11:
                listener.onPayResult(code, msg);
                break;
            case 29:
                listener.onRealnameResult(new URealNameInfo(Integer.parseInt(msg)));
                break;
            default:
                listener.onResult(code, msg);
        }
    }

    /**
     * The platform server's answer as result code success, or as failure with the reason when it
     * can't be given.
     */
    public void answer(int success, int failure, PlatformAnswer answer) {
        String result;
        try {
            if (platformData == null) {
                try (InputStream in = U8SDK.class.getResourceAsStream("/u8-platform.json")) {
                    platformData = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            result = answer.from(platformData);
        } catch (Exception e) {
            onResult(failure, String.valueOf(e.getMessage()));
            return;
        }
        onResult(success, result);
    }

    public void onLoginResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            token = new UToken(json.getString("userid"), json.getString("token"));
        } catch (Exception e) {
            listener.onLoginResult(5, null);
            return;
        }
        if (switching) {
            switching = false;
            listener.onSwitchAccount(token);
        } else {
            listener.onLoginResult(4, token);
        }
    }

    public void onLogout() {
        token = null;
        listener.onLogout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        activityCallback.onNewIntent(intent);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onRestart() {
        activityCallback.onRestart();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }
}
