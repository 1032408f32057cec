/*
 * Before each case the SDK server and MainActivity are started and setup waits for init to write
 * its text; the cases then drive the app mostly through its buttons and check the info text,
 * dialogs, started intents and views added to the content frame. press clicks a button and returns
 * the info text once it changes or the activity starts finishing, with permission prompts granted
 * meanwhile; lastOverlay returns the topmost view of the content frame, where float menus and tips
 * are added.
 */
package cn.tellevel.quyousdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tellevel.qysdk.QuYouSdk;
import cn.tellevel.qysdk.bean.GameRoleBean;
import cn.tellevel.qysdk.bean.OrderBean;

import com.kyzh.sdk2.init.KyzhLib;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The demo app's jobs, each through its button, the SDK, the KyzhLib stand-in and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        Player.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The init text starts with 初始化 whether init succeeds or fails; nothing within 15 s fails
        // the setup.
        assertTrue(Player.waitUntil(activity, true, 15000, () -> info().startsWith("初始化")));
    }

    private String info() {
        return ((TextView) activity.findViewById(activity.getResId("yq_tv_userInfo", "id"))).getText().toString();
    }

    private String press(String button) throws InterruptedException {
        String before = info();
        activity.findViewById(activity.getResId("yq_btn_" + button, "id")).performClick();
        // The wait's result is ignored; after 3 s press returns whatever text is there.
        Player.waitUntil(activity, true, 3000, () -> activity.isFinishing() || !before.equals(info()));
        return info();
    }

    private View lastOverlay() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The most recently added child; an empty frame gives null from getChildAt(-1).
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void initShowsCpidAndTheNotice() {
        // The cpid 1001 follows the success text, then an underscore.
        assertEquals("初始化成功1001_", info());
        // Searches every dialog shown, so the notice is found even if another dialog was opened
        // after it.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> "欢迎来到火星服务器，新服开启送元宝！".equals(shadowOf((AlertDialog) d).getMessage().toString())));
    }

    @Test
    public void loginShowsUserAndUploadsTheRole() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush with UTF-8 so every line printed is captured and decodes back.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // Lines are joined by \n\r in that order, and the token must be 32 lowercase hex
            // digits.
            assertTrue(press("login").matches("登陆成功\n\rUserID:  qy\\d+\n\rToken:  [0-9a-f]{32}"));
            press("uploadUserInfo");
        } finally {
            // Restored in finally so a failed match does not leave output redirected for later
            // cases.
            System.setOut(out);
        }
        // Limit -1 keeps trailing empty parts, so parts minus one counts occurrences: text ending
        // in the second 角色上传成功! splits into three parts, giving 2 for the two presses.
        assertEquals(2, printed.toString("UTF-8").split("角色上传成功!", -1).length - 1);
    }

    @Test
    public void payIsUnpaidUnlessThePlayerPays() throws Exception {
        press("login");
        assertTrue(press("pay").matches("支付失败:pay failed,cpOrderID:[0-9a-f]{32},message:未支付"));
        // KyzhLib's paid state outlives the case, so it is put back in finally.
        KyzhLib.setPaid(true);
        try {
            assertTrue(press("pay").matches("支付成功，sdkOrderID:QY\\d+,cpOrderID:[0-9a-f]{32}"));
        } finally {
            KyzhLib.setPaid(false);
        }
    }

    @Test
    public void payOnTheSdkPageOrRefused() throws Exception {
        press("login");
        GameRoleBean role = new GameRoleBean();
        role.setServerID("1");
        role.setGameRoleID("1121121");
        OrderBean order = new OrderBean();
        order.setGameOrderId("cp-300");
        order.setGoodsID("201");
        order.setAmount(BigDecimal.valueOf(6));
        // Called directly to pay with this role and order instead of the button's.
        QuYouSdk.getInstance().pay(activity, order, role);
        assertTrue(Player.waitUntil(activity, true, 5000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog d && d.isShowing() && "支付".equals(shadowOf(d).getTitle().toString())));
        AlertDialog payDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the pay page; idle runs the click's posted work before the
        // started intent is read.
        payDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(opened.getDataString().matches("http://127.0.0.1:18620/payPage\\?orderid=QY\\d+"));
        // The negative button then reports a cancel naming this order's own id, cp-300.
        payDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付取消，cpOrderID:cp-300", info());

        // A zero amount is refused by the server with state 400, and its whole reply is shown
        // after 支付失败:.
        order.setAmount(BigDecimal.ZERO);
        QuYouSdk.getInstance().pay(activity, order, role);
        assertTrue(Player.waitUntil(activity, true, 5000, () -> info().startsWith("支付失败:")));
        assertEquals("支付失败:pay failed,cpOrderID:cp-300,message:请求失败,state=400\n错误提示:订单无效", info());
    }

    @Test
    public void logoutAndExit() throws Exception {
        press("login");
        assertEquals("注销成功", press("logout"));
        // press stops waiting as soon as the activity is finishing, since the text may not change.
        press("finish");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pollingShowsPushedMessagesUntilStopped() throws Exception {
        press("login");
        // Clicked directly, not through press, since the result is a view rather than a change in
        // the info text.
        activity.findViewById(activity.getResId("yq_btn_start_polling", "id")).performClick();
        assertTrue(Player.waitUntil(activity, true, 5000, () -> lastOverlay() instanceof TextView tip && "新服活动今晚八点开启".equals(tip.getText().toString())));
        activity.findViewById(activity.getResId("yq_btn_stop_polling", "id")).performClick();
        // A minute of looper time passes; ZERO as the next task time means nothing is left
        // scheduled, so polling has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void pushedFloatMessageAndTopTipOpenTheirUrls() throws Exception {
        // No login is needed before the push buttons.
        press("push_msg1");
        ViewGroup floatMenu = (ViewGroup) lastOverlay();
        // Index 1 is the message label, after the ball, as in LwFloatMenu's row.
        TextView msg = (TextView) floatMenu.getChildAt(1);
        assertEquals("充值奖励已达标，请查收", msg.getText().toString());
        msg.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("pushId=38"));
        press("push_msg2");
        TextView tip = (TextView) lastOverlay();
        assertEquals("充值奖励已达标，请查收", tip.getText().toString());
        tip.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // After its tap the tip is no longer the topmost view.
        assertTrue(lastOverlay() != tip);
    }
}
