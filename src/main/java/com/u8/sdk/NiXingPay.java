/*
 * Payment adapter that claims support for every method name and hands each pay request to the
 * NiXingSDK singleton.
 */
package com.u8.sdk;

import android.app.Activity;

public class NiXingPay implements IPay {

    public NiXingPay(Activity context){

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void pay(PayParams payParams) {
        NiXingSDK.getInstance().pay(payParams);
    }

}
