/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/**
 * The game's user calls, handed to the channel's user plug-in.
 */
public class HuoUnionUser {
    private static final HuoUnionUser instance = new HuoUnionUser();

    public static HuoUnionUser getInstance() {
        return instance;
    }

    private static IUser plugin() {
        return (IUser) HuoUnionSDK.getInstance().userPlugin;
    }

    public void login() {
        plugin().login();
    }

    public void logout() {
        plugin().logout();
    }

    public void switchLogin() {
        plugin().switchLogin();
    }

    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        HuoUnionSDK.getInstance().gameRole = userInfo;
        plugin().submitRoleEvent(userInfo);
    }

    public void showAccountCenter() {
        plugin().showAccountCenter();
    }

    public void showFloatButton() {
        plugin().showFloatButton();
    }

    public void hideFloatButton() {
        plugin().hideFloatButton();
    }
}
