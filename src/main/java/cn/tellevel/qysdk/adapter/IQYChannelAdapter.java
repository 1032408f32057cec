/*
 * Contract for the channel adapter that QuYouSdk passes each lifecycle, user and pay call to,
 * always with the calling activity.
 */
package cn.tellevel.qysdk.adapter;

import android.app.Activity;

import cn.tellevel.qysdk.bean.GameRoleBean;
import cn.tellevel.qysdk.bean.OrderBean;

/**
 * The channel a game is published through: QuYouSdk hands each user and pay call on to it.
 */
public interface IQYChannelAdapter {
    /**
     * QuYouSdk calls this only after a 200 init answer has been stored.
     */
    void initSuccess(Activity activity);

    void login(Activity activity);

    void loginOut(Activity activity);

    void exit(Activity activity);

    void setSwitchUser(Activity activity);

    void updateGameRole(Activity activity, GameRoleBean gameRoleBean);

    void pay(Activity activity, OrderBean orderBean, GameRoleBean gameRoleBean);
}
