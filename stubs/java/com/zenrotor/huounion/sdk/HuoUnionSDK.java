/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.content.Context;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's state: the game's activity and callback, the channel plug-ins, named by class in
 * assets/huounion_plugin.properties, the signed-in account and the role last submitted.
 */
public class HuoUnionSDK {
    private static final HuoUnionSDK instance = new HuoUnionSDK();

    Context application;
    Activity activity;
    IHuoUnionSDKCallback callback;
    IActivityListener activityListener;
    public Object userPlugin;
    public Object payPlugin;
    public UserToken userToken;
    public HuoUnionUserInfo gameRole;

    public static HuoUnionSDK getInstance() {
        return instance;
    }

    public Activity getContext() {
        return activity;
    }

    public IHuoUnionSDKCallback getCallback() {
        return callback;
    }

    public void setActivityListener(IActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public HuoUnionUserInfo getGameRole() {
        return gameRole;
    }

    /**
     * A new channel plug-in of the class the settings name under key, made with the given argument
     * (or none).
     */
    public Object newPlugin(String key, Object... args) {
        Properties plugins = new Properties();
        try (InputStream in = application.getAssets().open("huounion_plugin.properties")) {
            plugins.load(in);
            Class<?> type = Class.forName(plugins.getProperty(key));
            return args.length == 0 ? type.getConstructor().newInstance() : type.getConstructor(Activity.class).newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("no channel plug-in for " + key, e);
        }
    }
}
