/*
 * Connects the host plugin framework's application lifecycle to the channel SDK. Attaching the
 * base context hands the Application to QuYouSdk, and creation runs ChannelSDK.appInit.
 * Configuration changes and termination are ignored.
 */
package com.zenrotor.huounion.quwan;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import cn.tellevel.qysdk.QuYouSdk;

import com.zenrotor.huounion.sdk.plugin.IApplicationPlusListener;

public class ChannelProxyApplication implements IApplicationPlusListener {

    public ChannelProxyApplication() {
    }

    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {
        QuYouSdk.getInstance().attachBaseContext(application);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onProxyCreate(Application application) {
        ChannelSDK.getInstance().appInit(application);
    }

    @Override
    public void onProxyTerminate() {

    }
}
