/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/**
 * Where a channel plug-in reports pay results.
 */
public class HuoUnionPayFetcher {

    /**
     * A success counts only for the SDK's order under way; any other id is an order it can't match.
     */
    public static void onChannelPaySuccess(String orderId) {
        if (orderId.equals(HuoUnionPay.getInstance().pending)) {
            HuoUnionSDK.getInstance().getCallback().onPaySuccess();
        } else {
            HuoUnionSDK.getInstance().getCallback().onPayFail(-1, "unknown order " + orderId);
        }
    }

    public static void onChannelPayResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().onPayFail(code, msg);
    }
}
