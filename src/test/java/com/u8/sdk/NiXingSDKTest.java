/*
 * Drives NiXingSDK under Robolectric through ChannelManager and UnityPlayerActivity, checking the
 * messages UnityPlayer.sent records for Unity and the state left on HuoUnionSDK. Each test starts
 * Player's server, builds the activity and clears sent. awaitMessage waits for one callback and
 * clears sent again, so each wait sees only messages that came after the previous one.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import cn.tellevel.quyousdk.Player;
import cn.tellevel.qysdk.QuYouSdkConfig;

import com.unity3d.player.Channel.ChannelManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules of the U8 plug-in (NiXing), with the game's activity and U8 as the game joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class NiXingSDKTest {
    private final ChannelManager game = ChannelManager.getInstance();
    private UnityPlayerActivity activity;

    @Before
    public void open() throws Exception {
        Player.startServer();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        UnityPlayer.sent.clear();
    }

    /**
     * Polls through Player.waitUntil, with 15000 as its limit, until a sent message holds
     * ".method(", for example ".InitCallBack(" inside "ChannelManager.InitCallBack({...})"; the
     * first such message is returned.
     */
    private String awaitMessage(String method) throws InterruptedException {
        assertTrue(method, Player.waitUntil(activity, true, 15000, () -> UnityPlayer.sent.stream().anyMatch(m -> m.contains("." + method + "("))));
        String message = UnityPlayer.sent.stream().filter(m -> m.contains("." + method + "(")).findFirst().get();
        UnityPlayer.sent.clear();
        return message;
    }

    private void init() throws InterruptedException {
        game.Init();
        awaitMessage("InitCallBack");
    }

    @Test
    public void loginDuringInitRunsOnceInitSucceeds() throws Exception {
        game.Init();
        game.Login();
        // Nothing is sent while init is pending, so the Login waits and its callback only comes
        // once init succeeds.
        assertTrue(UnityPlayer.sent.isEmpty());
        assertTrue(awaitMessage("LoginCallBack").contains("\"success\":true"));
    }

    @Test
    public void loginAfterAFailedInitRetriesInit() throws Exception {
        // An unknown cpid makes init fail. The finally puts 1001 back even if an assertion fails,
        // and the Login after it shows init is tried again and now succeeds.
        QuYouSdkConfig.settings(activity).setProperty("cpid", "9999");
        try {
            game.Init();
            assertTrue(awaitMessage("InitCallBack").contains("\"success\":false"));
            game.Login();
            assertEquals("ChannelManager.LoginCallBack({\"success\":false,\"msg\":\"5\"})", awaitMessage("LoginCallBack"));
        } finally {
            QuYouSdkConfig.settings(activity).setProperty("cpid", "1001");
        }
        game.Login();
        assertTrue(awaitMessage("LoginCallBack").contains("\"success\":true"));
    }

    @Test
    public void extraDataTypesTwoToFiveAreSubmittedAsEvents() throws Exception {
        init();
        // Indexed by data type, with slot 0 unused: types 1 and 6 submit nothing, and types 2, 3,
        // 4 and 5 give events "2", "1", "3" and "4", so type 3 sets event "1".
        String[] events = {null, null, "2", "1", "3", "4", null};
        for (int type = 1; type <= 6; type++) {
            // Cleared before each submit so that a null afterwards means this type submitted
            // nothing.
            HuoUnionSDK.getInstance().gameRole = null;
            UserExtraData data = new UserExtraData();
            data.setDataType(type);
            data.setRoleLevel("");
            data.setRoleCreateTime(5000);
            NiXingSDK.getInstance().submitExtraData(data);
            assertEquals(events[type], HuoUnionSDK.getInstance().gameRole == null ? null : HuoUnionSDK.getInstance().gameRole.getEvent());
        }
        // gameRole is still null from type 6, so if it stays null, a level that is not a number
        // stopped a type 2 submit.
        UserExtraData badLevel = new UserExtraData();
        badLevel.setDataType(2);
        badLevel.setRoleLevel("twelve");
        NiXingSDK.getInstance().submitExtraData(badLevel);
        assertNull(HuoUnionSDK.getInstance().gameRole);
    }

    @Test
    public void exitCodes() throws Exception {
        init();
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        // Code 0 must open no dialog and -1 opens the exit dialog titled 退出游戏; the activity only
        // finishes after its positive button is clicked.
        HuoUnionSDK.getInstance().getCallback().onExitGameResult(0);
        assertTrue(notice == ShadowDialog.getLatestDialog());
        HuoUnionSDK.getInstance().getCallback().onExitGameResult(-1);
        assertEquals("退出游戏", org.robolectric.Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertFalse(activity.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Player.waitUntil(activity, true, 1000, activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionAnswersBothStartInitAgain() throws Exception {
        init();
        String[] permissions = NiXingSDK.getInstance().permissions;
        // Both an all-granted and a partly denied answer to this request code start init again,
        // each giving a new InitCallBack.
        activity.onRequestPermissionsResult(20220228, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        awaitMessage("InitCallBack");
        activity.onRequestPermissionsResult(20220228, permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        awaitMessage("InitCallBack");
    }

    @Test
    public void ageIsThisYearLessTheBirthYearAndAShortIdNumberFailsLogin() throws Exception {
        // Only the year digits 1990 in the 18-character number count: the age is this year less
        // 1990, whatever the other digits are.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1990, NiXingSDK.getAgeByIdCard("110101199003071234"));
        init();
        UserToken token = new UserToken();
        token.authInfo = new UserToken.AuthInfo();
        token.authInfo.isAuthentication = true;
        // With a four-character id number, an authenticated login is reported to Unity as failed
        // with msg "5".
        token.authInfo.idNumber = "1101";
        HuoUnionSDK.getInstance().getCallback().onLoginSuccess(token);
        assertEquals("ChannelManager.LoginCallBack({\"success\":false,\"msg\":\"5\"})", awaitMessage("LoginCallBack"));
    }
}
