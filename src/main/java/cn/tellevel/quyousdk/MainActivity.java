/*
 * Demo screen that drives the game SDK singleton from one activity. onCreate hands the activity to
 * the SDK, registers the result listeners, binds the buttons and only then starts SDK
 * initialisation. Every lifecycle callback is forwarded to the same singleton. Taps go through one
 * onClick that matches view ids resolved by resource name and calls login, logout, pay, role
 * upload, polling or message demos. Results come back asynchronously through the listeners, which
 * write status text into infoTv; a successful login also uploads the role, and a successful exit
 * finishes the activity.
 */
package cn.tellevel.quyousdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import cn.tellevel.qysdk.utils.LwCommonUtils;

import java.math.BigDecimal;
import java.util.UUID;

public class MainActivity extends Activity implements View.OnClickListener {
    private Button btnLogin, btnPay, btnLogout,btnFinish,btnUloadUserInfo,btnStartPlooing,btnStopPolling,btnPush1,btnPush2;
    private TextView infoTv;
    /**
     * Holds the application context that getResId reads, so it must be set before any resource
     * lookup.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setContentView because getResId dereferences mContext; any lookup before
        // this line would throw a NullPointerException.
        mContext = getApplicationContext();
        setContentView(getResId("yq_activity_main", "layout"));
        QuYouSdk.getInstance().onCreate(this, false);
        // Listeners are set and views bound before init, so the InitListener exists and infoTv is
        // non-null by the time init reports its result.
        initQkNotifiers();
        initView();
        QuYouSdk.getInstance().init(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Init is called again whether or not the first requested permission was granted; the
        // grant only decides which branch runs, and both make the same call.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            QuYouSdk.getInstance().init(this);
        } else {
            QuYouSdk.getInstance().init(this);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        QuYouSdk.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QuYouSdk.getInstance().onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QuYouSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QuYouSdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QuYouSdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        // SDK teardown runs before super.onDestroy, the reverse of the other callbacks, which call
        // super first.
        QuYouSdk.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QuYouSdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QuYouSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Ids are matched against names resolved at runtime rather than R constants, and the
        // checks are separate ifs, not else-if, so every tap performs all nine lookups.
        int id = v.getId();
        if (id == getResId("yq_btn_login", "id")) {
            QuYouSdk.getInstance().login(this);
        }
        if (id == getResId("yq_btn_uploadUserInfo", "id")) {
            setUserInfo();
        }
        if (id == getResId("yq_btn_logout", "id")) {
            QuYouSdk.getInstance().logout(this);
        }
        if (id == getResId("yq_btn_pay", "id")) {
            pay();
        }
        if (id == getResId("yq_btn_finish", "id")) {
            exit();
        }
        if (id == getResId("yq_btn_start_polling", "id")) {
            QuYouSdk.getInstance().startPolling();
        }
        if (id == getResId("yq_btn_stop_polling", "id")) {
            QuYouSdk.getInstance().stopPolling();
        }
        //模拟推送悬浮球图标消息
        if (id == getResId("yq_btn_push_msg1", "id")) {
            System.out.println("推送悬浮球的消息");
            // Shows a message on the SDK floating menu, taking an icon URL, the message text and a
            // detail-page URL; the menu comes from the SDK config singleton.
            QuYouSdkConfig.getInstance().getLwFloatMenu().callShowFloatMsg("https://assets.example/float_logo.png", "充值奖励已达标，请查收", "https://game.example/gameNoticeDetails?token=YOUR_TOKEN&gid=YOUR_GAME_ID&pushId=38");
        }
        //模拟顶部提示消息
        if (id == getResId("yq_btn_push_msg2", "id")) {
            // Shows the same text and detail URL as a tip at the top of this activity instead of
            // through the floating menu.
            LwCommonUtils.showTipsOnTop(this,"充值奖励已达标，请查收","https://game.example/gameNoticeDetails?token=YOUR_TOKEN&gid=YOUR_GAME_ID&pushId=38");
        }
    }

    /**
     * Builds a fixed role and a one-item order and passes both to the SDK; the outcome arrives
     * later at the PayListener, not from this call.
     */
    private void pay() {
        GameRoleBean gameRoleBean = new GameRoleBean();
        gameRoleBean.setServerID("1");
        gameRoleBean.setServerName("火星服务器");
        gameRoleBean.setGameRoleName("裁决之剑");
        gameRoleBean.setGameRoleID("1121121");
        gameRoleBean.setLevel("12");
        gameRoleBean.setVipLevel("1");
        // Balance, party name and creation time are left empty here, while setUserInfo fills them
        // for the same role.
        gameRoleBean.setGameBalance("");
        gameRoleBean.setPartyName("");
        gameRoleBean.setRoleCreateTime("");
        OrderBean order = new OrderBean();
        order.setGoodsDesc("新手礼包");
        // Each tap gets a new id: a UUID string has 36 characters including 4 hyphens, so removing
        // them leaves 32 hex characters.
        order.setGameOrderId(UUID.randomUUID().toString().replace("-",""));
        order.setGoodsName("元宝");
        order.setGoodsCount(1);
        // BigDecimal.valueOf(1) gives the value 1 with scale 0.
        order.setAmount(BigDecimal.valueOf(1));
        order.setGoodsID("101");
        order.setExtrasParams("透传参数");
        QuYouSdk.getInstance().pay(this, order, gameRoleBean);
    }

    private void exit() {
        QuYouSdk.getInstance().exit(this);
    }

    /**
     * Public because the LoginListener also calls it; it uploads a fully populated role with the
     * same server and role ids that pay uses, and the result goes to the GameRoleListener, which
     * only prints it.
     */
    public void setUserInfo() {
        GameRoleBean gameRoleBean = new GameRoleBean();
        gameRoleBean.setServerID("1");
        gameRoleBean.setServerName("火星服务器");
        gameRoleBean.setGameRoleName("裁决之剑");
        gameRoleBean.setGameRoleID("1121121");
        gameRoleBean.setLevel("12");
        gameRoleBean.setVipLevel("9");
        gameRoleBean.setGameBalance("5000");
        gameRoleBean.setPartyName("无敌联盟");
        gameRoleBean.setRoleCreateTime("1473141432");
        gameRoleBean.setPartyId("1100");
        gameRoleBean.setGameRoleGender("男");
        gameRoleBean.setGameRolePower("38");
        gameRoleBean.setPartyRoleId("11");
        gameRoleBean.setPartyRoleName("帮主");
        gameRoleBean.setProfessionId("38");
        gameRoleBean.setProfession("法师");
        gameRoleBean.setFriendlist("无");
        QuYouSdk.getInstance().setGameRole(this, gameRoleBean);
    }

    /**
     * Each view is found by resource name; getIdentifier returns 0 for an unknown name,
     * findViewById then returns null, and the following setOnClickListener call would throw.
     */
    private void initView() {
        btnLogin = findViewById(getResId("yq_btn_login", "id"));
        btnLogin.setOnClickListener(this);
        btnPay = findViewById(getResId("yq_btn_pay", "id"));
        btnPay.setOnClickListener(this);
        btnLogout = findViewById(getResId("yq_btn_logout", "id"));
        btnLogout.setOnClickListener(this);
        btnFinish = findViewById(getResId("yq_btn_finish","id"));
        btnFinish.setOnClickListener(this);
        btnUloadUserInfo = findViewById(getResId("yq_btn_uploadUserInfo","id"));
        btnUloadUserInfo.setOnClickListener(this);
        btnStartPlooing = findViewById(getResId("yq_btn_start_polling","id"));
        btnStartPlooing.setOnClickListener(this);
        btnStopPolling = findViewById(getResId("yq_btn_stop_polling","id"));
        btnStopPolling.setOnClickListener(this);
        btnPush1 = findViewById(getResId("yq_btn_push_msg1","id"));
        btnPush1.setOnClickListener(this);
        btnPush2 = findViewById(getResId("yq_btn_push_msg2","id"));
        btnPush2.setOnClickListener(this);
        // infoTv gets no listener; only the SDK callbacks write to it.
        infoTv = findViewById(getResId("yq_tv_userInfo", "id"));
    }


    /**
     * Looks a resource up by name and type, such as "id" or "layout", in the app's own package via
     * getIdentifier, which returns 0 when nothing matches; both setContentView and onClick depend
     * on it.
     */
    public int getResId(String name, String defType) {
        return mContext.getResources().getIdentifier(name, defType, mContext.getPackageName());
    }

    /**
     * Each setter returns the SDK, so all listeners are registered in one chain; the callbacks
     * write to infoTv and so rely on initView having run before any result arrives.
     */
    private void initQkNotifiers() {
        QuYouSdk.getInstance()
                .setInitListener(new InitListener() {
                    @Override
                    public void onSuccess() {
                        //初始化成功
                        infoTv.setText("初始化成功"+QuYouSdkConfig.getInstance().getCpid() + "_" + QuYouSdkConfig.getInstance().getOaid());
                    }

                    @Override
                    public void onFailed(String message) {
                        // 初始化失败
                        infoTv.setText("初始化失败:" + message);
                    }
                })
                .setLoginListener(new LoginListener() {
                    @Override
                    public void onSuccess(UserBean sdkUser) {
                        // A null user on success is ignored, so infoTv keeps its previous text and
                        // no role is uploaded.
                        if (sdkUser != null) {
                            infoTv.setText("登陆成功" + "\n\rUserID:  " + sdkUser.getuID() + "\n\rToken:  " + sdkUser.getToken());
                            // Uploading the role right after login sends role data to the SDK
                            // without a tap on the upload button.
                            setUserInfo();
                        }
                    }

                    @Override
                    public void onCancel() {
                        //登陆取消
                        infoTv.setText("取消登陆");
                    }

                    @Override
                    public void onFailed(String message) {
                        //登陆失败
                        infoTv.setText("登陆失败:" + message);
                    }
                })
                .setLogoutListener(new LogoutListener() {
                    @Override
                    public void onSuccess() {
                        //注销成功
                        infoTv.setText("注销成功");
                    }

                    @Override
                    public void onFailed(String message) {
                        //注销失败
                        infoTv.setText("注销失败:" + message);
                    }
                })
                .setSwitchAccountListener(new SwitchAccountListener() {
                    @Override
                    public void onSuccess(UserBean user) {
                        // A successful switch does not update the screen; it starts a fresh login,
                        // whose LoginListener then shows the new user and uploads the role.
                        if (user != null) {
                            //切换账号成功
                            QuYouSdk.getInstance().login(MainActivity.this);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 切换账号取消
                        infoTv.setText("取消切换账号");
                    }

                    @Override
                    public void onFailed(String message) {
                        // 切换账号失败
                        infoTv.setText("切换账号失败:" + message);
                    }

                })
                .setPayListener(new PayListener() {

                    @Override
                    public void onSuccess(String orderId, String cpOrderId, String qk_cutomInfo) {
                        // 支付成功
                        infoTv.setText("支付成功，sdkOrderID:" + orderId + ",cpOrderID:" + cpOrderId);
                    }

                    @Override
                    public void onFailed(String cpOrderId, String message) {
                        // 支付失败
                        infoTv.setText("支付失败:pay failed,cpOrderID:" + cpOrderId + ",message:" + message);

                    }

                    @Override
                    public void onCancel(String cpOrderId) {
                        // 支付取消
                        infoTv.setText("支付取消，cpOrderID:" + cpOrderId);

                    }

                })
                .setExitListener(new ExitListener() {
                    @Override
                    public void onSuccess() {
                        // The activity closes only when the SDK reports exit success; on failure
                        // it stays open and shows the message.
                        finish();
                    }

                    @Override
                    public void onFailed(String message) {
                        // 退出失败
                        infoTv.setText("退出失败：" + message);
                    }
                }).setGameRoleListener(new GameRoleListener() {
            @Override
            public void onSuccess() {
                // Role upload results go to standard output only, never to infoTv.
                System.out.println("角色上传成功!");
            }

            @Override
            public void onFailed(String message) {
                System.out.println("角色上传失败! 原因:" + message);
            }
        });
    }
}
