/*
 * User adapter that starts channel init as soon as it is constructed, then forwards login, logout,
 * account switching, exit and role data to the NiXingSDK singleton. queryAntiAddiction answers at
 * once with result code 29 and the fixed value "18" without asking the channel.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

public class NiXingUser extends U8UserAdapter {

    /**
     * isSupportMethod matches against this list with Arrays.contain, so an override whose name is
     * missing here is reported as unsupported.
     */
    private String[] supportedMethods = {
            "login","switchLogin","logout",
            "submitExtraData","exit","queryAntiAddiction"
    };

    public NiXingUser(Activity activity){
        // Constructing this adapter begins channel init with the U8SDK parameters, before any
        // login call.
        NiXingSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
    }

    @Override
    public void exit() {
        NiXingSDK.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void login() {
        NiXingSDK.getInstance().login();
    }

    @Override
    public void logout() {
        NiXingSDK.getInstance().logout();
    }

    @Override
    public void queryAntiAddiction() {
        U8SDK.getInstance().onResult(29, "18");
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        NiXingSDK.getInstance().submitExtraData(userExtraData);
    }

    @Override
    public void switchLogin() {
        NiXingSDK.getInstance().switchAccount();
    }
}
