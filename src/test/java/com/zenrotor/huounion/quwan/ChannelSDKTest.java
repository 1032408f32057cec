/*
 * Drives the HuoUnion plug-in through HuoUnionHelper, HuoUnionUser and HuoUnionPay under
 * Robolectric, and checks the answers its IHuoUnionSDKCallback gives. The callback turns each
 * answer into a line in events, such as "init 1 初始化成功" or "payFail -1 支付失败". await waits for the
 * first line with a given prefix, returns it and clears the list. Every test starts after Player's
 * server is up and an init on a plain Activity has succeeded.
 */
package com.zenrotor.huounion.quwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import cn.tellevel.quyousdk.Player;
import cn.tellevel.qysdk.QuYouSdk;
import cn.tellevel.qysdk.QuYouSdkConfig;

import com.kyzh.sdk2.init.KyzhLib;
import com.zenrotor.huounion.sdk.HuoUnionApplication;
import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPay;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HuoUnion plug-in's jobs, driven through the HuoUnion stand-in as the game's U8 plug-in drives it,
 * down to the QuYou SDK and the server stand-in and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {
    /**
     * Written by the callback and cleared by each await, so a line from an earlier step never
     * matches a later wait.
     */
    private final List<String> events = new ArrayList<>();
    private UserToken userToken;
    private Activity activity;

    private final IHuoUnionSDKCallback callback = new IHuoUnionSDKCallback() {
        public void onExitGameResult(int code) {
            events.add("exit " + code);
        }

        public void onInitResult(int code, String msg) {
            events.add("init " + code + " " + msg);
        }

        public void onLoginFail(int code, String msg) {
            events.add("loginFail " + code + " " + msg);
        }

        public void onLoginSuccess(UserToken token) {
            // Kept so the login test can compare the token's fields with QuYou's user data.
            userToken = token;
            events.add("login");
        }

        public void onLogoutFinished(int code) {
            events.add("logout " + code);
        }

        public void onPayFail(int code, String msg) {
            events.add("payFail " + code + " " + msg);
        }

        public void onPaySuccess() {
            events.add("paySuccess");
        }

        public void submitRoleEventResult(int code, String msg) {
            events.add("role " + code + " " + msg);
        }
    };

    @Before
    public void init() throws Exception {
        Player.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HuoUnionHelper.getInstance().init(activity, callback, false);
        assertEquals("init 1 初始化成功", await("init"));
    }

    private String await(String event) throws InterruptedException {
        int seen = events.size();
        // The wait limit passed is 15000. The first line starting with event is returned, so if a
        // step gives two answers of one kind, the earlier one is returned.
        assertTrue(event, Player.waitUntil(activity, true, 15000, () -> events.stream().anyMatch(e -> e.startsWith(event))));
        String arrived = events.stream().filter(e -> e.startsWith(event)).findFirst().get();
        events.clear();
        return arrived;
    }

    private void login() throws InterruptedException {
        HuoUnionUser.getInstance().login();
        await("login");
    }

    @Test
    public void applicationHooksReachTheSdk() {
        // The Robolectric application must be HuoUnionApplication, and QuYouSdk holds that very
        // object as its context.
        assertTrue(RuntimeEnvironment.getApplication() instanceof HuoUnionApplication);
        assertSame(RuntimeEnvironment.getApplication(), QuYouSdk.getInstance().getContext());
    }

    @Test
    public void loginGivesTheAccountForTheChannelToken() throws Exception {
        login();
        // cp_user_token is QuYou's own user token, and cp_mem_id starts with 1_.
        assertEquals(QuYouSdkConfig.getInstance().getUserBean().getToken(), userToken.cp_user_token);
        assertTrue(userToken.cp_mem_id, userToken.cp_mem_id.startsWith("1_"));
    }

    @Test
    public void loginFailsWhenTheChannelOrServerRefusesOrOffline() throws Exception {
        // KyzhLib's static appId is read and set to null by reflection, which makes login fail
        // with SDK 未初始化. It is put back in finally so that later tests can log in.
        java.lang.reflect.Field channelAppId = KyzhLib.class.getDeclaredField("appId");
        channelAppId.setAccessible(true);
        Object appId = channelAppId.get(null);
        channelAppId.set(null, null);
        try {
            HuoUnionUser.getInstance().login();
            assertEquals("loginFail -1 SDK 未初始化", await("loginFail"));
        } finally {
            channelAppId.set(null, appId);
        }
        // The unknown cpid 9999 comes back as a failed request whose text carries state 404 and
        // 未知的cpid, the same code and text SdkServer answers for a cpid missing from its games.
        QuYouSdkConfig.settings(activity).setProperty("cpid", "9999");
        try {
            HuoUnionUser.getInstance().login();
            assertEquals("loginFail -1 请求失败,state=404提示:未知的cpid", await("loginFail"));
        } finally {
            QuYouSdkConfig.settings(activity).setProperty("cpid", "1001");
        }
        // Clearing the active network makes login fail with 网络不给力.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HuoUnionUser.getInstance().login();
        assertEquals("loginFail -1 网络不给力", await("loginFail"));
    }

    @Test
    public void logoutAndSwitch() throws Exception {
        login();
        String before = QuYouSdkConfig.getInstance().getUserBean().getuID();
        // switchLogin reports logout 1 and leaves QuYou with a different uid; a plain logout
        // reports logout 0.
        HuoUnionUser.getInstance().switchLogin();
        assertEquals("logout 1", await("logout"));
        assertTrue(!before.equals(QuYouSdkConfig.getInstance().getUserBean().getuID()));
        HuoUnionUser.getInstance().logout();
        assertEquals("logout 0", await("logout"));
    }

    @Test
    public void payUsesTheSubmittedRole() throws Exception {
        login();
        Order order = new Order();
        order.setCpOrderId("cp-1");
        order.setProductId("101");
        order.setProductName("元宝");
        order.setProductCnt(1);
        order.setProductPrice(6);
        // With no role submitted, pay fails with a message of HU followed by digits. After
        // submitRoleEvent succeeds, pay fails as 支付失败 until KyzhLib.setPaid(true) lets it succeed.
        HuoUnionSDK.getInstance().gameRole = null;
        HuoUnionPay.getInstance().pay(order);
        assertTrue(await("payFail").matches("payFail -1 HU\\d+"));

        HuoUnionUserInfo role = new HuoUnionUserInfo();
        role.setServerId("1");
        role.setRoleId("r1");
        role.setRoleName("裁决之剑");
        HuoUnionUser.getInstance().submitRoleEvent(role);
        assertEquals("role 1 提交成功", await("role"));
        HuoUnionPay.getInstance().pay(order);
        assertEquals("payFail -1 支付失败", await("payFail"));
        KyzhLib.setPaid(true);
        try {
            HuoUnionPay.getInstance().pay(order);
            await("paySuccess");
        } finally {
            // Reset in finally so that other tests pay unpaid.
            KyzhLib.setPaid(false);
        }
    }

    @Test
    public void payWithoutActivityFails() throws Exception {
        // Init with a null activity fails with 初始化失败1, and a PayImpl built on null reports the
        // payment failure that asks for a restart.
        HuoUnionHelper.getInstance().init(null, callback, false);
        assertEquals("init -1 初始化失败1", await("init"));
        PayInfoWrapper wrapper = new PayInfoWrapper();
        new PayImpl(null).pay(wrapper, null);
        assertEquals("payFail -1 支付失败，关闭游戏重启试试", await("payFail"));
    }

    @Test
    public void exitAndBackPress() throws Exception {
        HuoUnionHelper.getInstance().exitGame();
        assertEquals("exit 1", await("exit"));
        // The back press is taken (it returns true) and exits the same way as exitGame, both
        // reporting exit 1.
        assertTrue(ChannelSDK.getInstance().onBackPressed());
        assertEquals("exit 1", await("exit"));
    }

    @Test
    public void accountCentreShowsTheFloatMenu() throws Exception {
        // The float menu is the content view's last child: showAccountCenter makes it VISIBLE and
        // hideFloatButton makes it GONE.
        HuoUnionUser.getInstance().showAccountCenter();
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        View floatMenu = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, floatMenu.getVisibility());
        HuoUnionUser.getInstance().hideFloatButton();
        assertEquals(View.GONE, floatMenu.getVisibility());
    }
}
