/* Stand-in for the HuoUnion SDK (outside code no registry serves): called members only. */
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.IUser;

/**
 * The game's entry: init makes the channel's user plug-in, whose init result comes back through
 * HuoUnionAppFetcher; activity events go to the plug-in's activity listener.
 */
public class HuoUnionHelper {
    private static final HuoUnionHelper instance = new HuoUnionHelper();

    public static HuoUnionHelper getInstance() {
        return instance;
    }

    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean orientation) {
        HuoUnionSDK sdk = HuoUnionSDK.getInstance();
        sdk.activity = activity;
        sdk.callback = callback;
        sdk.userPlugin = sdk.newPlugin("user", activity);
    }

    public void exitGame() {
        ((IUser) HuoUnionSDK.getInstance().userPlugin).exit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HuoUnionSDK.getInstance().activityListener.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        HuoUnionSDK.getInstance().activityListener.onNewIntent(intent);
    }

    public void onRestart() {
        HuoUnionSDK.getInstance().activityListener.onRestart();
    }

    public void killGame(Activity activity) {
        activity.finish();
    }

    public void showDefaultExitUI() {
        final Activity activity = HuoUnionSDK.getInstance().getContext();
        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        killGame(activity);
                    }
                })
                .setNegativeButton("取消", null).show();
    }
}
