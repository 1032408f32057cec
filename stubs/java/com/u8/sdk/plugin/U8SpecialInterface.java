/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import java.lang.reflect.Method;

/**
 * A channel's own functions, called by name with SDKParams on whichever plug-in has one.
 */
public class U8SpecialInterface {
    private static final U8SpecialInterface instance = new U8SpecialInterface();

    public static U8SpecialInterface getInstance() {
        return instance;
    }

    public void callSpecailFunc(Activity activity, String funcName, SDKParams params) {
        for (Object plugin : new Object[]{U8SDK.getInstance().userPlugin, U8SDK.getInstance().payPlugin}) {
            try {
                Method method = plugin.getClass().getMethod(funcName, SDKParams.class);
                method.invoke(plugin, params);
                return;
            } catch (NoSuchMethodException e) {
                // Not this plug-in's.
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        Log.w("U8SDK", "no channel function " + funcName + " for " + params);
    }
}
