/*
 * Connects the HuoUnion plugin framework to QuYouSdk through one shared instance. It forwards
 * init, login, logout, account switching, payment, role submission, exit and Activity lifecycle
 * calls, and relays the channel's asynchronous results through HuoUnionAppFetcher,
 * HuoUnionUserFetcher and HuoUnionPayFetcher as integer codes. Nearly every entry point first
 * fetches the current Activity from HuoUnionSDK, and it does nothing or reports failure when that
 * is null. sdkInitWrapper has to run first, since it installs every QuYouSdk listener. Calls and
 * callbacks share two fields: the switch-account flag and the order id that pay stores.
 */
package com.zenrotor.huounion.quwan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.tellevel.qysdk.QuYouSdk;
import cn.tellevel.qysdk.QuYouSdkConfig;
import cn.tellevel.qysdk.bean.GameRoleBean;
import cn.tellevel.qysdk.bean.OrderBean;
import cn.tellevel.qysdk.bean.UserBean;
import cn.tellevel.qysdk.listener.ExitListener;
import cn.tellevel.qysdk.listener.GameRoleListener;
import cn.tellevel.qysdk.listener.InitListener;
import cn.tellevel.qysdk.listener.LoginListener;
import cn.tellevel.qysdk.listener.LogoutListener;
import cn.tellevel.qysdk.listener.PayListener;
import cn.tellevel.qysdk.listener.SwitchAccountListener;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.gson.Gson;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.PhoneUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ChannelSDK implements IActivityListener {

    /**
     * Holder idiom: the instance is created once, when getInstance first touches this nested
     * class, under the JVM's class-initialization lock.
     */
    private static class SingletonHolder {
        private final static ChannelSDK instance = new ChannelSDK();

        static ChannelSDK getInstance() {
            return instance;
        }
    }

    public static ChannelSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Sent with every account result from login callbacks and network checks so the framework can
     * tell a switch from a first login. It keeps its last value until setSwitchAccount changes it.
     */
    private boolean isSwitchAccount = false;
    /**
     * This value, HuoUnion's own order id for the payment under way, not the channel's order ids,
     * is what HuoUnionPayFetcher receives on payment success. pay sets it.
     */
    private String huoOrderId = "";

    private ChannelSDK() {
    }

    /**
     * Needs the host Activity, otherwise it reports init failure -1 at once. The order is
     * onCreate, then all listeners, then init, so a result delivered during init already has its
     * listener. After this, QuYouSdk reports through the listeners, and each maps its outcome to a
     * framework callback code.
     */
    private void sdkInit() {
        final Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败1");
            return;
        }
        try {
            QuYouSdk.getInstance().onCreate(activity,true);
            // The setters chain, each returning an object with the next setter. Init reports 1 on
            // success and -1 on failure.
            QuYouSdk.getInstance().setInitListener(new InitListener() {
                @Override
                public void onFailed(String errMsg) {
                    LogUtils.e("sdk_quyou 初始化失败2 errMsg:"+errMsg);
                    HuoUnionAppFetcher.onResult(-1, "初始化失败3");
                }

                @Override
                public void onSuccess() {
                    LogUtils.i("sdk_quyou 初始化成功");
                    HuoUnionAppFetcher.onResult(1, "初始化成功");
                }
            }).setLoginListener(new LoginListener() {
                // Login codes are 0 for cancel, -1 for failure with the channel's message, and a
                // Mem on success.
                @Override
                public void onCancel() {
                    LogUtils.e("sdk_quyou LOGIN_ERROR_CANCEL 登录取消");
                    HuoUnionUserFetcher.accountResult(0, "登录取消", isSwitchAccount);
                }

                @Override
                public void onFailed(String errMsg) {
                    LogUtils.e("sdk_quyou 登录失败:errMsg_" + errMsg);

                    HuoUnionUserFetcher.accountResult(-1, errMsg, isSwitchAccount);
                }

                @Override
                public void onSuccess(UserBean userBean) {
                    LogUtils.i("sdk_quyou 登录成功:token_" + userBean.getToken());
                    Mem mem = new Mem();
                    mem.setSdkToken(userBean.getToken());
                    // The extension data is serialized to the JSON object {"platform":1} and
                    // travels beside the channel token.
                    Map<String, Object> map = new HashMap<>();
                    map.put("platform", 1);
                    Gson gson = new Gson();
                    String ext = gson.toJson(map);
                    mem.setSdkExt(ext);
                    HuoUnionUserFetcher.accountSuccess(mem);
                }
            }).setLogoutListener(new LogoutListener() {
                @Override
                public void onFailed(String errMsg) {
                    LogUtils.e("sdk_quyou 注销失败:errMsg_" + errMsg);
                    HuoUnionUserFetcher.onLogoutFinished(-1);
                }

                @Override
                public void onSuccess() {
                    LogUtils.i("sdk_quyou 注销成功");
                    HuoUnionUserFetcher.onLogoutFinished(0);
                }
            }).setSwitchAccountListener(new SwitchAccountListener() {
                @Override
                public void onCancel() {
                    LogUtils.e("sdk_quyou 切换取消");
                }

                @Override
                public void onFailed(String errMsg) {
                    LogUtils.e("sdk_quyou 切换失败:errMsg_" + errMsg);
                    HuoUnionUserFetcher.onLogoutFinished(-1);
                }

                @Override
                public void onSuccess(UserBean userBean) {
                    LogUtils.i("sdk_quyou 切换成功:token____" + userBean.getToken());
                    HuoUnionUserFetcher.onLogoutFinished(1);
                }
            }).setPayListener(new PayListener() {
                @Override
                public void onCancel(String cp_order_id) {
                    LogUtils.i("sdk_quyou pay 支付取消:cderId_" + cp_order_id);
                    HuoUnionPayFetcher.onChannelPayResult(0, "取消支付");
                }

                @Override
                public void onFailed(String cp_order_id, String errMsg) {
                    LogUtils.i("sdk_quyou pay支付失败:cpOrderId_" + cp_order_id + ":errMsg_" + errMsg);
                    HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
                }

                @Override
                public void onSuccess(String orderId, String cp_order_id, String extString) {
                    LogUtils.i("sdk_quyou pay 支付成功:orderId_" + orderId + ":cpOrderId_" + cp_order_id + ":extString_" + extString);
                    // Reports the id saved by the most recent pay call, not one taken from this
                    // callback.
                    HuoUnionPayFetcher.onChannelPaySuccess(huoOrderId);
                }
            }).setExitListener(new ExitListener() {
                @Override
                public void onFailed(String errMsg) {
                    LogUtils.e("sdk_quyou 退出失败:errMsg_" + errMsg);
                    HuoUnionAppFetcher.onExistResult(-1);
                }

                @Override
                public void onSuccess() {
                    LogUtils.i("sdk_quyou 退出成功");
                    HuoUnionAppFetcher.onExistResult(1);
                }
            }).setGameRoleListener(new GameRoleListener() {
                @Override
                public void onFailed(String errMsg) {
                    HuoUnionUserFetcher.onSubmitRoleEventResult(-1,"提交失败");
                }

                @Override
                public void onSuccess() {
                    HuoUnionUserFetcher.onSubmitRoleEventResult(1,"提交成功");
                }
            });
            QuYouSdk.getInstance().init(activity);
        } catch (Exception e) {
            LogUtils.e("sdk_quyou sdkInit Exception:" + e.getMessage());
            e.printStackTrace();
            HuoUnionAppFetcher.onResult(-1, "初始化失败4");
        }
    }

    /**
     * Called from ChannelProxyApplication.onProxyCreate. It needs only the Application, not an
     * Activity.
     */
    public void appInit(Application app) {
        QuYouSdk.getInstance().initApplication(app);
    }

    /**
     * Without an Activity nothing happens and no exit result is sent. Otherwise the outcome
     * arrives through ExitListener.
     */
    public void exitGame() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity != null) {
            QuYouSdk.getInstance().exit(activity);
        }
    }

    public void hideFloatButton() {
        if (HuoUnionSDK.getInstance().getContext() != null) {
            QuYouSdkConfig.getInstance().getLwFloatMenu().hide();
        }
    }

    /**
     * With no Activity, failure -1 goes to the framework at once. Otherwise the result comes later
     * through LogoutListener.
     */
    public void logout() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionUserFetcher.onLogoutFinished(-1);
            return;
        }
        QuYouSdk.getInstance().logout(activity);

    }

    /**
     * This lifecycle forwarder and those below it skip the call silently when no Activity exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity != null) {
            QuYouSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Returns true to consume the back press and start the channel's exit flow when an Activity
     * exists. It returns false so the host handles the press when none does.
     */
    @Override
    public boolean onBackPressed() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity != null) {
            exitGame();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity != null) {
            QuYouSdk.getInstance().onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity != null) {
            QuYouSdk.getInstance().onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity != null) {
            QuYouSdk.getInstance().onPause(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HuoUnionSDK.getInstance().getContext();

    }

    @Override
    public void onRestart() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity != null) {
            QuYouSdk.getInstance().onRestart(activity);
        }
    }

    @Override
    public void onResume() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity != null) {
            QuYouSdk.getInstance().onResume(activity);
        }
    }

    @Override
    public void onStart() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity != null) {
            QuYouSdk.getInstance().onStart(activity);
        }
    }

    @Override
    public void onStop() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity != null) {
            QuYouSdk.getInstance().onStop(activity);
        }
    }

    /**
     * Builds the channel's role and order beans from the framework's stored game role and the pay
     * info, then starts the channel payment. The result arrives later through PayListener. Numbers
     * become strings with String.valueOf, so a role level of 12 is sent as "12".
     */
    public void pay(final PayInfoWrapper payInfoWrapper, String pluginInstanceIdentifier, final UserToken userToken) {
        LogUtils.i("sdk_quyou pay");
        final Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionPayFetcher.onChannelPayResult(-1, "初始化失败8");
            return;
        }
        try {
            // Stored before the channel call so PayListener.onSuccess can report it. A second pay
            // before the first finishes replaces the value.
            huoOrderId = payInfoWrapper.orderInfo.getCpOrderId();
            HuoUnionUserInfo gameRole = HuoUnionSDK.getInstance().getGameRole();
            GameRoleBean gameRoleBean = new GameRoleBean();
            gameRoleBean.setServerID(gameRole.getServerId());
            gameRoleBean.setServerName(gameRole.getServerName());
            gameRoleBean.setGameRoleName(gameRole.getRoleName());
            gameRoleBean.setGameRoleID(gameRole.getRoleId());
            gameRoleBean.setLevel(String.valueOf(gameRole.getRoleLevel()));
            gameRoleBean.setVipLevel(String.valueOf(gameRole.getRoleVip()));
            // Balance and party name are sent as fixed values rather than taken from the role.
            gameRoleBean.setGameBalance("0");
            gameRoleBean.setPartyName("");
            gameRoleBean.setRoleCreateTime(String.valueOf(gameRole.getCreate_time()));
            LogUtils.i("quyou pay gameRoleBean \n"+gameRoleBean.toString());

            OrderBean order = new OrderBean();
            order.setGoodsDesc(payInfoWrapper.payInfo.getProductName());
            order.setGameOrderId(payInfoWrapper.payInfo.getCpOrderId());
            order.setGoodsName(payInfoWrapper.payInfo.getProductName());
            order.setGoodsCount(payInfoWrapper.payInfo.getProductCnt());
            // BigDecimal.valueOf converts the product price into the channel's amount type.
            order.setAmount(BigDecimal.valueOf(payInfoWrapper.payInfo.getProductPrice()));
            order.setGoodsID(payInfoWrapper.payInfo.getProductId());
            order.setExtrasParams(payInfoWrapper.payInfo.getExt());
            LogUtils.i("quyou pay gameRoleBean \n"+order.toString());
            QuYouSdk.getInstance().pay(activity, order, gameRoleBean);
        } catch (Exception e) {
            LogUtils.i("quyou pay Exception errorMsg:" + e.getMessage());
            e.printStackTrace();
            HuoUnionPayFetcher.onChannelPayResult(-1, pluginInstanceIdentifier);
        }

    }

    /**
     * Registers this object for the host's Activity lifecycle events before starting init, so
     * later lifecycle calls reach the forwarders here.
     */
    public void sdkInitWrapper() {
        HuoUnionSDK.getInstance().setActivityListener(this);
        sdkInit();
    }

    /**
     * A missing Activity is reported through the init callback, not as an account result. Without
     * a network the login fails with -1 before the channel is called. A normal result arrives
     * through LoginListener.
     */
    public void sdkLogin() {
        LogUtils.i("sdk_quyou on sdkLogin");
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败5");
            return;
        }
        if (!PhoneUtil.isNetworkAvailable()) {
            HuoUnionUserFetcher.accountResult(-1, "网络不给力", isSwitchAccount);
            return;
        }
        QuYouSdk.getInstance().login(activity);
    }

    public void setSwitchAccount(boolean switchAccount) {
        isSwitchAccount = switchAccount;
    }

    public void showAccountCenter() {
        showFloatButton();
    }

    public void showFloatButton() {
        if (HuoUnionSDK.getInstance().getContext() != null) {
            QuYouSdkConfig.getInstance().getLwFloatMenu().show();
        }
    }

    /**
     * Submits the role with the level, VIP level and creation time as strings, and fills the
     * party, gender, power, profession and friend fields with fixed values. The outcome comes back
     * through GameRoleListener. A missing Activity is reported as init failure -1.
     */
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        LogUtils.i("sdk_quyou submitRoleEvent");
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败7");
            return;
        }
        GameRoleBean gameRoleBean = new GameRoleBean();
        gameRoleBean.setServerID(userInfo.getServerId());
        gameRoleBean.setServerName(userInfo.getServerName());
        gameRoleBean.setGameRoleName(userInfo.getRoleName());
        gameRoleBean.setGameRoleID(userInfo.getRoleId());
        gameRoleBean.setLevel(String.valueOf(userInfo.getRoleLevel()));
        gameRoleBean.setVipLevel(String.valueOf(userInfo.getRoleVip()));
        gameRoleBean.setGameBalance("0");
        gameRoleBean.setPartyName("无敌联盟");
        gameRoleBean.setRoleCreateTime(String.valueOf(userInfo.getCreate_time()));
        gameRoleBean.setPartyId("1100");
        gameRoleBean.setGameRoleGender("男");
        gameRoleBean.setGameRolePower("38");
        gameRoleBean.setPartyRoleId("11");
        gameRoleBean.setProfessionId("38");
        gameRoleBean.setProfession("法师");
        gameRoleBean.setFriendlist("无");
        QuYouSdk.getInstance().setGameRole(activity, gameRoleBean);
    }

    /**
     * Uses the same Activity and network checks as sdkLogin. The outcome comes through
     * SwitchAccountListener, which reports via onLogoutFinished.
     */
    public void switchAccount() {
        LogUtils.i("sdk_quyou on switchAccount");
        if (HuoUnionSDK.getInstance().getContext() == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败6");
            return;
        }

        if (!PhoneUtil.isNetworkAvailable()) {
            HuoUnionUserFetcher.accountResult(-1, "网络不给力", isSwitchAccount);
            return;
        }
        QuYouSdk.getInstance().switchAccount(HuoUnionSDK.getInstance().getContext());
    }
}
