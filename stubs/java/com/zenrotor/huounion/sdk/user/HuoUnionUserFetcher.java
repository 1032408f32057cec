/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk.user;

import com.google.gson.JsonParser;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Where a channel plug-in reports user results.
 */
public class HuoUnionUserFetcher {

    /**
     * Turns the channel's sign-in into the game's account, as the SDK's server would: the member id
     * comes from the platform in sdkExt and the channel token, which becomes the game's token.
     */
    public static void accountSuccess(Mem mem) {
        UserToken userToken = new UserToken();
        int platform = JsonParser.parseString(mem.getSdkExt()).getAsJsonObject().get("platform").getAsInt();
        userToken.cp_mem_id = platform + "_" + UUID.nameUUIDFromBytes(mem.getSdkToken().getBytes(StandardCharsets.UTF_8)).toString().substring(0, 8);
        userToken.cp_user_token = mem.getSdkToken();
        userToken.authInfo = new UserToken.AuthInfo();
        HuoUnionSDK.getInstance().userToken = userToken;
        HuoUnionSDK.getInstance().getCallback().onLoginSuccess(userToken);
    }

    public static void accountResult(int code, String msg, boolean isSwitchAccount) {
        HuoUnionSDK.getInstance().getCallback().onLoginFail(code, msg);
    }

    public static void onLogoutFinished(int code) {
        HuoUnionSDK.getInstance().getCallback().onLogoutFinished(code);
    }

    public static void onSubmitRoleEventResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().submitRoleEventResult(code, msg);
    }
}
