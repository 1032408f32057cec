/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/**
 * The game's pay call: the SDK makes its own order for the game's and hands both to the channel's
 * pay plug-in with the signed-in account.
 */
public class HuoUnionPay {
    private static final HuoUnionPay instance = new HuoUnionPay();
    private int orders;
    /** The SDK's order id of the payment under way. */
    String pending;

    public static HuoUnionPay getInstance() {
        return instance;
    }

    public void pay(Order order) {
        HuoUnionSDK sdk = HuoUnionSDK.getInstance();
        if (sdk.payPlugin == null) {
            sdk.payPlugin = sdk.newPlugin("pay", sdk.getContext());
        }
        PayInfoWrapper wrapper = new PayInfoWrapper();
        wrapper.payInfo = order;
        wrapper.orderInfo = new Order();
        wrapper.orderInfo.setCpOrderId("HU" + ++orders);
        wrapper.orderInfo.setExt(wrapper.orderInfo.getCpOrderId());
        pending = wrapper.orderInfo.getCpOrderId();
        ((IPay) sdk.payPlugin).pay(wrapper, sdk.userToken);
    }
}
