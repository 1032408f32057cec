/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk.user;

/**
 * A channel's user plug-in: the SDK hands the game's user calls to it.
 */
public interface IUser {
    void login();

    void logout();

    void switchLogin();

    void submitRoleEvent(HuoUnionUserInfo userInfo);

    void showAccountCenter();

    void showFloatButton();

    void hideFloatButton();

    void exit();
}
