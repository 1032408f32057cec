/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/**
 * Where a channel plug-in reports pay results.
 */
public class HuoUnionPayFetcher {

    public static void onChannelPaySuccess(String orderId) {
        HuoUnionSDK.getInstance().getCallback().onPaySuccess();
    }

    public static void onChannelPayResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().onPayFail(code, msg);
    }
}
