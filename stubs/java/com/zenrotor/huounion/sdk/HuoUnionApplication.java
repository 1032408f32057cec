/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.huounion.sdk.plugin.IApplicationPlusListener;

/**
 * The game's Application: it hands its hooks to the channel's application listener.
 */
public class HuoUnionApplication extends Application {
    private IApplicationPlusListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HuoUnionSDK.getInstance().application = base;
        listener = (IApplicationPlusListener) HuoUnionSDK.getInstance().newPlugin("application");
        listener.onProxyAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listener.onProxyCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        listener.onProxyConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        listener.onProxyTerminate();
        super.onTerminate();
    }
}
