/*
 * Each IUser method forwards to one call on the ChannelSDK singleton; UserImpl keeps no state, and
 * the activity passed to the constructor is not stored.
 */
package com.zenrotor.huounion.quwan;

import android.app.Activity;

import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;

/**
 * IUser adapter that forwards to ChannelSDK. Creating it starts the channel's init.
 */
public class UserImpl implements IUser {
    public UserImpl(Activity activity) {
        // Runs on every construction, so two UserImpl objects call sdkInitWrapper twice.
        ChannelSDK.getInstance().sdkInitWrapper();
    }

    @Override
    public void login() {
        ChannelSDK.getInstance().sdkLogin();
    }

    @Override
    public void logout() {
        ChannelSDK.getInstance().logout();
    }

    @Override
    public void switchLogin() {
        // The flag is set before switchAccount runs, so it is already true when the switch starts.
        ChannelSDK.getInstance().setSwitchAccount(true);
        ChannelSDK.getInstance().switchAccount();
    }

    @Override
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        ChannelSDK.getInstance().submitRoleEvent(userInfo);
    }

    @Override
    public void showAccountCenter() {
        ChannelSDK.getInstance().showAccountCenter();
    }

    @Override
    public void showFloatButton() {
        ChannelSDK.getInstance().showFloatButton();
    }

    @Override
    public void hideFloatButton() {
        ChannelSDK.getInstance().hideFloatButton();
    }

    @Override
    public void exit() {
        ChannelSDK.getInstance().exitGame();
    }
}
