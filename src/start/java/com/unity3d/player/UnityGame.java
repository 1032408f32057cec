/*
 * call notes how many messages UnityPlayer.sent already holds, runs the ChannelManager call and
 * waits up to 15 s for a later message naming the awaited callback, granting prompts meanwhile.
 * The calls run in one game's order: Init and Login first, LoginOut last.
 */
package com.unity3d.player;

import cn.tellevel.quyousdk.Player;

import com.unity3d.player.Bridge.ReportEventData;
import com.unity3d.player.Channel.ChannelManager;
import com.unity3d.player.Product.ProductOrderData;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game's C# side: opens UnityPlayerActivity with the SDK server stand-in running, grants
 * what is asked, calls ChannelManager as the game would, and prints each message that reaches Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGame {
    private UnityPlayerActivity activity;

    private void call(String name, Runnable call, String awaited) throws Exception {
        System.out.println("> " + name);
        // Messages already sent, such as an earlier callback of the same name, are skipped by this
        // count.
        int seen = UnityPlayer.sent.size();
        call.run();
        // The message must contain .Name( for the awaited callback; waitUntil's false result is
        // ignored, so a missing callback only costs 15 s.
        Player.waitUntil(activity, true, 15000, () -> UnityPlayer.sent.stream().skip(seen).anyMatch(m -> m.contains("." + awaited + "(")));
    }

    @Test
    public void play() throws Exception {
        Player.startServer();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ChannelManager game = ChannelManager.getInstance();
        call("Init", game::Init, "InitCallBack");
        call("Login", game::Login, "LoginCallBack");

        ReportEventData report = new ReportEventData();
        report.type = 3;
        report.roleSid = "1121121";
        report.roleName = "裁决之剑";
        report.roleLevel = 12;
        report.serverSid = 1;
        report.serverName = "火星服务器";
        report.createTime = 1473141432000L;
        game.Report(report);
        // Report has no callback to await, so the looper runs a full second with a condition that
        // never holds before the role is read back.
        Player.waitUntil(activity, true, 1000, () -> false);
        System.out.println("> Report: submitted " + HuoUnionSDK.getInstance().getGameRole().getRoleName());

        ProductOrderData order = new ProductOrderData();
        order.orderId = "cp-1";
        order.payId = "101";
        order.name = "元宝";
        order.desc = "新手礼包";
        order.money = 600;
        order.roleSid = report.roleSid;
        // A String here, though the report's serverSid is an int.
        order.serverSid = "1";
        call("Pay", () -> game.Pay(order), "PayCallBack");
        call("QueryAnti", game::QueryAnti, "AntiBack");
        call("GetServersInfo", () -> game.GetServersInfo(1, 2), "ServersInfoBack");
        // GetDynamicMsg returns its value directly, so it is printed without waiting.
        System.out.println("> GetDynamicMsg: " + game.GetDynamicMsg());
        call("LoginOut", game::LoginOut, "LoginOutCallBack");
    }
}
