/*
 * Bridges the Unity player and the U8 channel SDK through one shared instance. Unity-facing
 * methods such as Init, Login, Pay, Report and the fetch calls forward to U8Platform or U8SDK, and
 * the activity lifecycle hooks forward to U8SDK. Results come back asynchronously through the
 * single listener, which turns each result code into a call on UnityBridgeManager. OnCreate has to
 * run first, because it stores the activity that most SDK calls receive and clears the init flags.
 * The success reported to Unity for initialization waits for two separate callbacks, tracked by
 * isInit and dynamicBack.
 */
package com.unity3d.player.Channel;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.u8.sdk.PayParams;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8Order;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.message.MessageManager;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8SpecialInterface;
import com.u8.sdk.utils.GUtils;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.Bridge.ReportEventData;
import com.unity3d.player.Bridge.UnityBridgeManager;
import com.unity3d.player.Product.ProductOrderData;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public   class ChannelManager {
    /**
     * Set only when onInitResult reports code 1; Init checks it to skip a second init, and
     * onResult checks it so the success callback is sent once both halves of init have arrived.
     */
    boolean isInit = false;

    /**
     * Set by OnCreate; it stays null until then, so calls made earlier pass null to the SDK.
     */
    UnityPlayerActivity activity;

    /**
     * Holds the message from the latest onResult code 62; a code 63 does not change it, so after
     * OnCreate it stays null until a 62 arrives.
     */
    String dynamicMsg = null;

    /**
     * Becomes true on onResult code 62 or 63, whichever comes first; it is one half of the init
     * handshake.
     */
    boolean dynamicBack = false;

    /**
     * Registered with the SDK by Init; each callback logs and forwards to UnityBridgeManager,
     * turning an SDK code into a success flag.
     */
    U8InitListener listener = new U8InitListener() {
        /** 注销*/
        @Override
        public void onDestroy() {

        }

        /** 初始化结果回调*/
        @Override
        public void onInitResult(int code, String msg) {
            Log.d("U8SDK", "init result.code:" + code + ";msg:" + msg);
            // Code 1 is the only success case. InitCallBack(true) goes out here only if the
            // onResult 62/63 branch already ran; otherwise that branch sends it later. Any other
            // code reports failure at once with the SDK message.
            switch (code) {
                case 1:
                    isInit = true;
                    if (dynamicBack) {
                        UnityBridgeManager.getInstance().InitCallBack(true, "");
                    }
                    break;
                default:
                    UnityBridgeManager.getInstance().InitCallBack(false, msg);
                    break;
            }
        }

        /** 登录结果回调*/
        @Override
        public void onLoginResult(int code, UToken uToken) {
            Log.d("U8SDK", "Login result. code:" + code);
            // Code 4 passes the token's string form on success. On any other code the token is
            // never read and Unity gets the numeric code as text.
            switch (code) {
                case 4:
                    UnityBridgeManager.getInstance().LoginCallBack(true, uToken.toString());
                    break;
                default:
                    UnityBridgeManager.getInstance().LoginCallBack(false, String.valueOf(code));
                    break;
            }
        }

        /**登出回调*/
        @Override
        public void onLogout() {
            Log.d("U8SDK", "onLogout result");
            UnityBridgeManager.getInstance().LoginOutCallBack();
        }

        /** 支付结果回调*/
        @Override
        public void onPayResult(int code, String msg) {
            Log.d("U8SDK", "pay result. code:" + code + ";msg:" + msg);
            // Code 10 counts as success, and the raw code reaches Unity in both branches so it can
            // tell failure kinds apart.
            switch (code) {
                case 10:
                    UnityBridgeManager.getInstance().PayCallBack(true, msg, code);
                    break;
                default:
                    UnityBridgeManager.getInstance().PayCallBack(false, msg, code);
                    break;
            }
        }

        /** 实名认证信息回调*/
        @Override
        public void onRealnameResult(URealNameInfo uRealNameInfo) {
            Log.d("U8SDK", "real name result. result is:" + uRealNameInfo.isRealname());
            UnityBridgeManager.getInstance().AntiBack(uRealNameInfo.isRealname());
        }

        /**  切换账号成功回调*/
        @Override
        public void onSwitchAccount(UToken uToken) {
            // Always reports success; no failure path exists for a switch.
            UnityBridgeManager.getInstance().SwitchUserCallBack(true, uToken.toString());
        }

        /** Extension扩展消息回调，SDK可以通过此消息告诉游戏一些信息, MessageManager获取消息也通过此回调通知游戏*/
        @Override
        public void onResult(int code, String msg) {
            // Codes not listed here are ignored. 66/67, 64/65 and 68/69 carry the answers to
            // GetNoticeInfo, GetUserRolesInfo and GetServersInfo.
            switch (code) {
                case 62:
                    //SDK初始化成功
                    Log.d("U8SDK", "u8 init success:" + msg);
                    dynamicMsg = msg;
                    dynamicBack = true;
                    UnityBridgeManager.getInstance().DynamicInfoBack(true, msg);
                    // Completes the handshake when onInitResult code 1 has already arrived;
                    // otherwise onInitResult sends InitCallBack itself, because dynamicBack is now
                    // true.
                    if (isInit) {
                        UnityBridgeManager.getInstance().InitCallBack(true, "");
                    }
                    break;
                case 63:
                    //SDK初始化失败
                    Log.d("U8SDK", "u8 init failed");
                    dynamicBack = true;
                    UnityBridgeManager.getInstance().DynamicInfoBack(false, msg);
                    // Also reports init success to Unity, exactly like code 62; only
                    // DynamicInfoBack carries the failure.
                    if (isInit) {
                        UnityBridgeManager.getInstance().InitCallBack(true, "");
                    }
                    break;
                case 66:
                    Log.d("U8SDK", "fetch notice success:" + msg);
                    UnityBridgeManager.getInstance().NoticeInfoBack(true, msg);
                    break;
                case 67:
                    Log.d("U8SDK", "fetch notice failed:" + msg);
                    UnityBridgeManager.getInstance().NoticeInfoBack(false, msg);
                    break;
                case 64:
                    Log.d("U8SDK", "fetch my roles success:" + msg);
                    UnityBridgeManager.getInstance().UserRolesInfoBack(true, msg);
                    break;
                case 65:
                    Log.d("U8SDK", "fetch my roles failed:" + msg);
                    UnityBridgeManager.getInstance().UserRolesInfoBack(false, msg);
                    break;
                case 68:
                    Log.d("U8SDK", "fetch servers success:" + msg);
                    UnityBridgeManager.getInstance().ServersInfoBack(true, msg);
                    break;
                case 69:
                    Log.d("U8SDK", "fetch servers failed:" + msg);
                    UnityBridgeManager.getInstance().ServersInfoBack(false, msg);
                    break;
            }
        }

        /** 查询商品回调*/
        @Override
        public void onProductQueryResult(List<ProductQueryResult> list) {

        }

        /**单笔交易查询回调*/
        @Override
        public void onSinglePayResult(int code, U8Order u8Order) {

        }
    };

    static ChannelManager instance = null;
    /**
     * Creates the instance on first use; later calls return that same object, whose state persists
     * until OnCreate resets it.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    /**
     * Flattens the top-level keys of paramsJson into a string map for SDKParams. Non-string values
     * are converted to text by getString. If the JSON is invalid, the error is logged and the SDK
     * function is not called.
     */
    public void CallSdkSpecialFun(String paramsJson, String funName) {
        Log.d("ChannelManager", "CallSdkSpecialFun paramsJson is:" + paramsJson + ",funName is:" + funName);
        Map<String, String> params;
        try {
            params = new HashMap<>();
            JSONObject jsonObject = new JSONObject(paramsJson);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                params.put(key, jsonObject.getString(key));
            }
            SDKParams sdkParams = new SDKParams(params);
            U8SpecialInterface.getInstance().callSpecailFunc(activity, funName, sdkParams);
        } catch (JSONException exception) {
            Log.e("CallSdkSpecialFun", exception.getMessage());
        }
    }
    public void ExitSdk() {
        // The SDK calls the lambda when the exit completes, and the lambda notifies Unity through
        // ExitCallBack.
        U8Platform.getInstance().exitSDK(() -> UnityBridgeManager.getInstance().ExitCallBack());
    }
    public String GetDeviceID() {
        return GUtils.getDeviceID(activity);
    }
    public String GetDynamicMsg() {
        Log.d("ChannelManager", "DynamicMsg: " + dynamicMsg);
        // Returns null until onResult code 62 has been received.
        return dynamicMsg;
    }
    public void GetNoticeInfo() {
        // The answer arrives later through onResult codes 66 or 67.
        MessageManager.getInstance().fetchAllMessages(activity, 0);
    }
    public void GetServersInfo(int page, int page_size) {
        // Paging values go straight to the SDK unchecked; the answer arrives through onResult
        // codes 68 or 69.
        U8Platform.getInstance().fetchServers(page, page_size);
    }
    public String GetSubChannel() {
        return String.valueOf(U8SDK.getInstance().getCurrChannel());
    }
    public void GetUserRolesInfo() {
        // The answer arrives through onResult codes 64 or 65.
        U8Platform.getInstance().fetchMyRoles();
    }
    public void Init() {
        // Once code 1 has been seen, repeat calls do nothing until OnCreate clears isInit.
        if (isInit) {
            return;
        }
        U8Platform.getInstance().init(activity, listener);
    }
    public void Login() {
        // Result comes back through onLoginResult.
        U8Platform.getInstance().login(activity);
    }
    public void LoginOut() {
        Log.d("ChannelManager", "LoginOut-------");
        U8Platform.getInstance().logout();
    }
    public void OnCreate(UnityPlayerActivity activity) {
        // Must run before any call that passes the activity to the SDK.
        isInit = false;
        dynamicMsg = null;
        dynamicBack = false;
        this.activity = activity;
    }
    public void Pay(ProductOrderData data) {
        // The quantity is fixed at 1 whatever the order data says.
        PayParams pay = new PayParams();
        // 购买的商品数量
        pay.setBuyNum(1);
        // 购买商品的游戏货币数量
        pay.setCoinNum(data.roleMoney);
        pay.setCpOrderId(data.orderId);
        pay.setExtension(data.prms);

        // data.money is scaled by 0.01, so 600 gives 6.0, a whole number sent to setPrice as 6. A
        // value of 650 gives 6.5, which goes to setPrimaryPrice as the text String.valueOf
        // produces for the double.
        double price = data.money * 0.01;
        if (price % 1 == 0) {
            pay.setPrice((int) price);
        } else {
            pay.setPrimaryPrice(String.valueOf(price));
        }
        pay.setProductId(data.payId);
        pay.setProductName(data.name);
        pay.setProductDesc(data.desc);
        pay.setRoleId(data.roleSid);
        pay.setRoleLevel(data.roleLevel);
        pay.setRoleName(data.roleName);
        pay.setServerId(data.serverSid);
        pay.setServerName(data.serverName);
        pay.setVip(String.valueOf(data.roleVip));
        //服务器回调
        pay.setPayNotifyUrl(data.url);
        // The outcome arrives through onPayResult.
        U8Platform.getInstance().pay(activity, pay);
    }
    public boolean QueryAnti() {
        // Returns the SDK's answer directly. Real-name results can also arrive separately through
        // onRealnameResult, which forwards them to AntiBack.
        boolean isAnti = U8Platform.getInstance().queryAntiAddiction();
        Log.d("ChannelManager", "QueryAnti: " + isAnti);
        return isAnti;
    }
    public boolean RegisterAnti() {
        boolean isRegister = U8Platform.getInstance().realNameRegister();
        Log.d("ChannelManager", "RegisterAnti: " + isRegister);
        return isRegister;
    }
    public void Report(final ReportEventData data) {
        // Copies the Unity report into UserExtraData; numeric fields such as level, power, VIP and
        // army id are turned into strings with String.valueOf.
        UserExtraData extraData = new UserExtraData();

        //上传角色数据类型
        extraData.setDataType(data.type);
        //玩家金额
        extraData.setMoneyNum(data.totalMoney);
        //角色创建时间
        extraData.setRoleCreateTime(data.createTime);
        //角色Id
        extraData.setRoleID(data.roleSid);
        //角色名称
        extraData.setRoleName(data.roleName);
        // Sent as text because the value is converted with String.valueOf.
        extraData.setRoleLevel(String.valueOf(data.roleLevel));
        //角色等级时间
        extraData.setRoleLevelUpTime(data.roleLevelUpTime);
        //服务器id
        extraData.setServerID(data.serverSid);
        //服务器名称
        extraData.setServerName(data.serverName);
        extraData.setPower(String.valueOf(data.rolePower));
        extraData.setVip(String.valueOf(data.roleVip));
        //角色性别
        extraData.setRoleGender(data.sex);
        //工会id
        extraData.setPartyID(String.valueOf(data.armySid));
        //工会名字
        extraData.setPartyName(data.armyName);
        extraData.setExtra(data.extra);
        extraData.setCustomData(data.customData);

        //调用SDK上报数据
        U8Platform.getInstance().submitExtraData(extraData);
    }
    public void RestartApplication() {
        U8Platform.getInstance().restartGame(activity);
    }
    public void SwitchUser() {
        U8Platform.getInstance().switchAccount();
    }
    /*---------------------------------------生命周期---------------------------------------*/
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each lifecycle hook below passes its arguments straight to U8SDK, so the hosting
        // activity must call it from the matching lifecycle method.
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    public void onDestroy() {
        U8SDK.getInstance().onDestroy();
    }
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning false leaves the event unconsumed, so the activity still handles the back key
        // as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出游戏
            ExitSdk();
        }
        return false;
    }
    public void onNewIntent(Intent  intent) {
        U8SDK.getInstance().onNewIntent(intent);
    }
    public void onPause() {
        U8SDK.getInstance().onPause();
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        U8SDK.getInstance().onRequestPermissionResult(requestCode,permissions,grantResults);
    }
    public void onRestart() {
        U8SDK.getInstance().onRestart();
    }
    public void onResume() {
        U8SDK.getInstance().onResume();
    }
    public void onStart() {
        U8SDK.getInstance().onStart();
    }
    public void onStop() {
        U8SDK.getInstance().onStop();
    }
}
