/*
 * Adapts the framework's IPay interface to ChannelSDK, claiming support for any method name. When
 * a host Activity exists, it forwards pay with the order's ext string as the identifier argument.
 * Otherwise it reports pay failure -1 at once.
 */
package com.zenrotor.huounion.quwan;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;

public class PayImpl implements IPay {
    public PayImpl(Activity activity) {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void pay(PayInfoWrapper payInfoWrapper, UserToken userToken) {
        if (HuoUnionSDK.getInstance().getContext() == null) {
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败，关闭游戏重启试试");
            return;
        }
        ChannelSDK.getInstance().pay(payInfoWrapper, payInfoWrapper.orderInfo.getExt(), userToken);
    }
}
