/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/**
 * Where a channel plug-in reports init and exit results.
 */
public class HuoUnionAppFetcher {

    public static void onResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().onInitResult(code, msg);
    }

    public static void onExistResult(int code) {
        HuoUnionSDK.getInstance().getCallback().onExitGameResult(code);
    }
}
