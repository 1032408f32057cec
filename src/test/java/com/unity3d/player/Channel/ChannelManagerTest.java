/*
 * Runs ChannelManager's calls under Robolectric the way the game makes them, and checks the
 * callback messages UnityPlayer.sent records for Unity, plus logs, views and activity state. Each
 * test starts Player's server, builds UnityPlayerActivity through a controller kept for pause and
 * resume, and clears sent; most tests then init first. The await helper clears sent before the
 * call, so what remains afterwards belongs to that call alone.
 */
package com.unity3d.player.Channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.tellevel.quyousdk.Player;

import com.unity3d.player.Bridge.ReportEventData;
import com.unity3d.player.Product.ProductOrderData;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.kyzh.sdk2.init.KyzhLib;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * ChannelManager's jobs as the game calls them, through U8, the NiXing and HuoUnion plug-ins and the
 * QuYou SDK to the server stand-in, and the messages that reach Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {
    private final ChannelManager game = ChannelManager.getInstance();
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void open() throws Exception {
        Player.startServer();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        UnityPlayer.sent.clear();
    }

    /**
     * sent is not cleared after the wait, so it keeps every message the call produced and a test
     * can look at other entries, such as the DynamicInfoBack sent ahead of InitCallBack.
     */
    private String await(Runnable call, String method) throws InterruptedException {
        UnityPlayer.sent.clear();
        call.run();
        assertTrue(method, Player.waitUntil(activity, true, 15000, () -> UnityPlayer.sent.stream().anyMatch(m -> m.contains("." + method + "("))));
        return UnityPlayer.sent.stream().filter(m -> m.contains("." + method + "(")).findFirst().get();
    }

    private void init() throws InterruptedException {
        await(game::Init, "InitCallBack");
    }

    @Test
    public void initSucceedsOnceBothTheResultAndTheDynamicInfoCame() throws Exception {
        assertEquals("ChannelManager.InitCallBack({\"success\":true,\"msg\":\"\"})", await(game::Init, "InitCallBack"));
        assertTrue(UnityPlayer.sent.get(0).contains(".DynamicInfoBack({\"success\":true"));
        assertTrue(game.GetDynamicMsg().contains("今日维护已完成"));

        // With the listener fed by hand, init waits for both answers. An init result of 1 alone
        // sends nothing. A dynamic info failure then sends DynamicInfoBack false and InitCallBack
        // true, in that order. An init result of 2 fails at once with its message.
        game.OnCreate(activity);
        UnityPlayer.sent.clear();
        game.listener.onInitResult(1, "");
        assertTrue(UnityPlayer.sent.isEmpty());
        game.listener.onResult(63, "down");
        assertEquals(List.of("ChannelManager.DynamicInfoBack({\"success\":false,\"msg\":\"down\"})", "ChannelManager.InitCallBack({\"success\":true,\"msg\":\"\"})"), UnityPlayer.sent);
        UnityPlayer.sent.clear();
        game.listener.onInitResult(2, "sdk init failed");
        assertEquals(List.of("ChannelManager.InitCallBack({\"success\":false,\"msg\":\"sdk init failed\"})"), UnityPlayer.sent);
    }

    @Test
    public void loginSwitchAndLogout() throws Exception {
        init();
        // The user id is "1_" followed by eight hex digits, for example 1_0a1b2c3d.
        assertTrue(await(game::Login, "LoginCallBack").matches(".*\"success\":true.*userID.*1_[0-9a-f]{8}.*token.*"));
        // SwitchUser first reports LoginOutCallBack, and the Login after it answers with
        // SwitchUserCallBack instead of LoginCallBack.
        await(game::SwitchUser, "LoginOutCallBack");
        assertTrue(await(game::Login, "SwitchUserCallBack").contains("\"success\":true"));
        await(game::LoginOut, "LoginOutCallBack");
    }

    @Test
    public void payIsPricedInHundredthsAndUnpaid() throws Exception {
        init();
        await(game::Login, "LoginCallBack");
        ProductOrderData order = new ProductOrderData();
        order.orderId = "cp-1";
        order.payId = "101";
        // money is in hundredths. 600 is logged as price=6 with no primaryPrice. 650 does not
        // divide evenly, so it is logged as price=0 with primaryPrice=6.5.
        order.money = 600;
        ReportEventData role = new ReportEventData();
        role.type = 2;
        role.roleSid = "r1";
        role.roleName = "裁决之剑";
        // A type 2 report sets the role on HuoUnionSDK before paying. The first Pay, made before
        // setPaid, fails with code 11.
        game.Report(role);
        assertEquals("裁决之剑", HuoUnionSDK.getInstance().getGameRole().getRoleName());
        assertEquals("ChannelManager.PayCallBack({\"success\":false,\"msg\":\"sdk pay failed\",\"code\":11})", await(() -> game.Pay(order), "PayCallBack"));
        order.money = 650;
        // setPaid is undone in finally so that later tests pay unpaid again.
        KyzhLib.setPaid(true);
        try {
            assertEquals("ChannelManager.PayCallBack({\"success\":true,\"msg\":\"sdk pay success\",\"code\":10})", await(() -> game.Pay(order), "PayCallBack"));
        } finally {
            KyzhLib.setPaid(false);
        }
        // Log entries under U8SDK that start with "pay PayParams" come one per Pay, in order: the
        // 600 attempt first and the 650 one second.
        List<String> logged = ShadowLog.getLogsForTag("U8SDK").stream().map(l -> l.msg).filter(m -> m.startsWith("pay PayParams")).collect(Collectors.toList());
        assertTrue(logged.get(0), logged.get(0).contains("price=6, primaryPrice=null"));
        assertTrue(logged.get(1), logged.get(1).contains("price=0, primaryPrice=6.5"));
    }

    @Test
    public void antiAddictionAndRealName() throws Exception {
        init();
        // QueryAnti returns true and sends AntiBack with isRealName true, while RegisterAnti
        // returns false.
        assertEquals("ChannelManager.AntiBack({\"isRealName\":true})", await(() -> assertTrue(game.QueryAnti()), "AntiBack"));
        assertFalse(game.RegisterAnti());
    }

    @Test
    public void platformData() throws Exception {
        init();
        // Arguments (2, 2) list servers such as 金星服务器 and arguments (3, 2) fail. The user roles
        // fail before login and hold 1121121 after it.
        assertTrue(await(() -> game.GetServersInfo(2, 2), "ServersInfoBack").contains("金星服务器"));
        assertTrue(await(() -> game.GetServersInfo(3, 2), "ServersInfoBack").contains("\"success\":false"));
        assertTrue(await(game::GetUserRolesInfo, "UserRolesInfoBack").contains("\"success\":false"));
        await(game::Login, "LoginCallBack");
        assertTrue(await(game::GetUserRolesInfo, "UserRolesInfoBack").contains("1121121"));
        assertTrue(await(game::GetNoticeInfo, "NoticeInfoBack").contains("活动公告"));
        // The sub channel comes back as "12", and the device id is the Android id from
        // Settings.Secure.
        assertEquals("12", game.GetSubChannel());
        assertEquals(android.provider.Settings.Secure.getString(activity.getContentResolver(), "android_id"), game.GetDeviceID());
    }

    @Test
    public void specialFunctionsGetStringParams() throws Exception {
        init();
        game.CallSdkSpecialFun("{\"level\":3}", "openForum");
        // The JSON string is handed on as a map, logged as {level=3}, and an unknown function name
        // is only logged.
        assertTrue(ShadowLog.getLogsForTag("U8SDK").stream().anyMatch(l -> l.msg.equals("no channel function openForum for {level=3}")));
    }

    @Test
    public void backKeyExitsTheGame() throws Exception {
        init();
        // The back key finishes the activity with no dialog clicked, within the 5000 limit passed
        // to waitUntil.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Player.waitUntil(activity, true, 5000, activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restartOpensTheGameAgain() throws Exception {
        init();
        // RestartApplication starts UnityPlayerActivity anew and finishes the current one.
        game.RestartApplication();
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheFloatMenu() throws Exception {
        init();
        // The float menu is the last child of the content view; a resume shows it and a pause
        // hides it with GONE.
        controller.pause();
        controller.resume();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View floatMenu = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, floatMenu.getVisibility());
        controller.pause();
        assertEquals(View.GONE, floatMenu.getVisibility());
    }
}
