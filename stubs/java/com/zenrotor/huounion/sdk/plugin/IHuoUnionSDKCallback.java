/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk.plugin;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

/**
 * What the game hears from the SDK.
 */
public interface IHuoUnionSDKCallback {
    void onExitGameResult(int code);

    void onInitResult(int code, String msg);

    void onLoginFail(int code, String msg);

    void onLoginSuccess(UserToken userToken);

    void onLogoutFinished(int code);

    void onPayFail(int code, String msg);

    void onPaySuccess();

    void submitRoleEventResult(int code, String msg);
}
