/*
 * Bridges the U8 framework to the HuoUnion channel SDK. initSDK registers an activity callback
 * that forwards lifecycle and permission events, then doInit starts the channel with one callback
 * object that turns its init, login, logout, pay and exit events into U8SDK result codes. The
 * initing, inited and loginAfterInit flags are shared between login and onInitResult, so a login
 * asked for before or during init is queued. Once init succeeds the queued login is replayed, and
 * otherwise it is reported as failed with code 5. pay and submitExtraData map U8 parameter objects
 * onto channel Order and HuoUnionUserInfo objects.
 */
package com.u8.sdk;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPay;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.u8.sdk.ysdk.permission.PermissionFail;
import com.u8.sdk.ysdk.permission.PermissionGen;
import com.u8.sdk.ysdk.permission.PermissionSuccess;

import java.util.Calendar;

import org.json.JSONObject;

public class NiXingSDK {
    private static final int CODE_SDK_PERMISSION = 20220228;

    /**
     * Created on the first getInstance call; the pay and user adapters share this one instance and
     * its init and login flags.
     */
    private static NiXingSDK instance = null;
    /**
     * initing stays true from doInit until onInitResult arrives, inited records whether the last
     * init succeeded, and loginAfterInit marks a login to run once init finishes.
     */
    private boolean initing = false;
    private boolean inited = false;
    private boolean loginAfterInit = false;
    /**
     * Set on each successful login from the channel's real-name auth info; when the user is not
     * authenticated, isRealName is false and age is 0.
     */
    private boolean isRealName;
    private int age;

    final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static NiXingSDK getInstance(){
        if (instance == null) {
            instance = new NiXingSDK();
        }
        return instance;
    }

    public void exit(){
        HuoUnionHelper.getInstance().exitGame();
    }

    public void initSDK(SDKParams sdkParams){
        try{
            Log.d("U8SDK", "sdk init begin...");

            // Registered before doInit so that activity results, new intents and permission
            // results from the host activity reach the channel SDK and PermissionGen.
            U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
                }

                @Override
                public void onDestroy() {
                }

                @Override
                public void onNewIntent(Intent intent) {
                    HuoUnionHelper.getInstance().onNewIntent(intent);
                }

                @Override
                public void onPause() {
                    // The channel float button is hidden while the activity is paused and shown
                    // again in onResume.
                    HuoUnionUser.getInstance().hideFloatButton();
                }

                @Override
                public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                    Log.d("U8SDK", "onRequestPermissionResult for sdk called");
                    // Passing this instance lets PermissionGen call the methods annotated for
                    // CODE_SDK_PERMISSION on this class.
                    PermissionGen.onCustomRequestPermissionsResult(NiXingSDK.this, requestCode, permissions, grantResults);
                }

                @Override
                public void onRestart() {
                    HuoUnionHelper.getInstance().onRestart();
                }

                @Override
                public void onResume() {
                    HuoUnionUser.getInstance().showFloatButton();
                }
            });

            doInit();

        }catch(Exception e){
            Log.e("U8SDK", "sdk init exception..." + e.getMessage());
            // Any exception while registering the callback or starting init is reported as code 2,
            // the same code onInitResult uses for a failed init.
            U8SDK.getInstance().onResult(2, "init failed.");
            e.printStackTrace();
        }

    }

    /**
     * If any listed permission is missing, the request is posted to the main looper after 1500 ms
     * and init waits for one of the annotated handlers; otherwise init starts at once.
     */
    private void checkAndRequestPermission() {
        if (PermissionGen.isNeedPermissions(U8SDK.getInstance().getContext(), permissions)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("U8SDK", "sdk need to request permissions.");
                    PermissionGen.with(U8SDK.getInstance().getContext()).addRequestCode(CODE_SDK_PERMISSION).permissions(permissions).request();
                }
            }, 1500);
        } else {
            Log.d("U8SDK", "sdk does not need to request permissions.");
            doInit();
        }
    }
    private void doInit() {
        // Set before calling the channel so that a login arriving meanwhile is queued instead of
        // starting a second init.
        initing = true;
        Log.d("U8SDK", "sdk init enter...");
        // True only when the configuration reports ORIENTATION_UNDEFINED, so both portrait and
        // landscape pass false to init.
        boolean orientation = U8SDK.getInstance().getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED;
        HuoUnionHelper.getInstance().init(U8SDK.getInstance().getContext(), new IHuoUnionSDKCallback() {

            @Override
            public void onExitGameResult(int code) {
                // On code 1 the game is killed through the channel, on -1 the channel's default
                // exit UI is shown, and any other code is ignored.
                if (code == 1) {
                    HuoUnionHelper.getInstance().killGame(U8SDK.getInstance().getContext());
                } else if (code == -1) {
                    HuoUnionHelper.getInstance().showDefaultExitUI();
                }
            }

            @Override
            public void onInitResult(int statusCode, String msg) {
                Log.d("U8SDK", "sdk init result." +
                        "code:" + statusCode + ";msg:" + msg);
                initing = false;
                // Any status other than -1 counts as success and reports code 1; a failure reports
                // code 2 and then fails any queued login with code 5.
                if(statusCode != -1){
                    inited = true;
                    U8SDK.getInstance().onResult(1, "sdk init success");

                    if(loginAfterInit){
                        // Cleared before the replay so a later init result does not run the same
                        // login again.
                        loginAfterInit = false;
                        U8SDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                login();
                            }
                        });
                    }
                }else{
                    inited = false;
                    U8SDK.getInstance().onResult(2, "sdk init failed");

                    if(loginAfterInit){
                        loginAfterInit = false;
                        U8SDK.getInstance().onResult(5,"sdk init failed");
                    }
                }

            }

            @Override
            public void onLoginFail(int statusCode, String msg) {
                Log.d("U8SDK", "sdk login failed." +
                        "code:" + statusCode + ";msg:" + msg);
                U8SDK.getInstance().onResult(5, "sdk login failed");
            }

            @Override
            public void onLoginSuccess(UserToken userToken) {
                try {
                    // Only authenticated auth info counts as real name; otherwise age is reset to
                    // 0 so a previous account's age is not kept.
                    if(userToken.authInfo!=null && userToken.authInfo.isAuthentication){
                        isRealName = true;
                        // idNumber must have at least 10 characters. Otherwise the exception is
                        // caught below and the login fails with code 5.
                        age = getAgeByIdCard(userToken.authInfo.idNumber);
                    }else{
                        isRealName = false;
                        age = 0;
                    }

                    // The U8 login result is a JSON string carrying the channel member id as
                    // userid and the channel user token as token.
                    JSONObject loginResult = new JSONObject();
                    loginResult.put("userid", userToken.cp_mem_id);
                    loginResult.put("token", userToken.cp_user_token);
                    U8SDK.getInstance().onLoginResult(loginResult.toString());
                }catch (Exception e){
                    e.printStackTrace();
                    U8SDK.getInstance().onResult(5, "sdk login failed");
                }
            }

            @Override
            public void onLogoutFinished(int statusCode) {
                // Every logout callback is forwarded, whatever its statusCode.
                U8SDK.getInstance().onLogout();
            }

            @Override
            public void onPayFail(int statusCode, String msg) {
                Log.d("U8SDK", "sdk pay failed." +
                        "code:" + statusCode + ";msg:" + msg);
                // Pay failure maps to code 11 and success to code 10, matching the codes pay uses.
                U8SDK.getInstance().onResult(11, "sdk pay failed");
            }

            @Override
            public void onPaySuccess() {
                U8SDK.getInstance().onResult(10, "sdk pay success");
            }

            @Override
            public void submitRoleEventResult(int statusCode, String msg) {

            }
        }, orientation);
    }

    public void login() {
        try {

            // While init is in flight the login is only queued, and onInitResult replays it after
            // success.
            if (initing) {
                loginAfterInit = true;
                Log.w("U8SDK", "sdk is initializing. will login automatically after init.");
                return;
            }

            // With no successful init yet, or after a failed one, the login is queued and init
            // starts again, so a login also retries a failed init.
            if (!inited) {
                loginAfterInit = true;
                Log.w("U8SDK", "sdk is not initialized. will login automatically after init.");
                doInit();
                return;
            }

            HuoUnionUser.getInstance().login();
        }catch(Exception e){
            U8SDK.getInstance().onResult(5, "login failed");
            e.printStackTrace();
        }
    }

    public void logout(){
        HuoUnionUser.getInstance().logout();
    }

    public void pay(PayParams payParams){
        try{
            Order order = new Order();
            order.setCpOrderId(payParams.getOrderID());
            // Currency is fixed to CNY, the count to 1, and ext carries the same order ID as
            // cpOrderId. A non-numeric primaryPrice throws NumberFormatException, which the catch
            // reports as code 11.
            order.setCurrency("CNY");
            // A fractional price such as 6.5 comes only as primaryPrice, with price left at 0.
            order.setProductPrice(TextUtils.isEmpty(payParams.getPrimaryPrice()) ? payParams.getPrice() : Double.parseDouble(payParams.getPrimaryPrice()));
            order.setProductName(payParams.getProductName());
            order.setExt(payParams.getOrderID());
            order.setProductCnt(1);
            order.setIsStandard(1);
            order.setProductDesc(payParams.getProductDesc());
            order.setProductId(payParams.getProductId());

            HuoUnionPay.getInstance().pay(order);
        }catch(Exception e){
            // Errors while building or submitting the order are reported as code 11, the same code
            // as onPayFail.
            U8SDK.getInstance().onResult(11, "pay failed.");
            e.printStackTrace();
        }
    }

    public void submitExtraData(UserExtraData userExtraData){
        try{
            // Only data types 2 to 5 are submitted, each mapped to a channel event string: 2 to
            // "2", 3 to "1", 4 to "3", 5 to "4". For any other type the role info is built and
            // then dropped.
            boolean canSubmit = false;
            HuoUnionUserInfo roleInfo = new HuoUnionUserInfo();
            roleInfo.setServerId(""+userExtraData.getServerID());
            roleInfo.setServerName(userExtraData.getServerName());
            // The create time is divided by 1000 as a long, so 1500000000123 becomes 1500000000.
            roleInfo.setOnlineTime(userExtraData.getRoleCreateTime()/1000L);
            roleInfo.setRoleId(userExtraData.getRoleID());
            roleInfo.setRoleName(userExtraData.getRoleName());
            // An empty level becomes 0. A non-numeric level throws, and the catch then drops the
            // whole submission with only a stack trace.
            roleInfo.setRoleLevel(TextUtils.isEmpty(userExtraData.getRoleLevel()) ? 0 : Integer.valueOf(userExtraData.getRoleLevel()));
            roleInfo.setRoleVip(1);
            switch (userExtraData.getDataType()){
                case 2:
                    canSubmit = true;
                    roleInfo.setEvent("2");
                    break;
                case 3:
                    canSubmit = true;
                    roleInfo.setEvent("1");
                    break;
                case 4:
                    canSubmit = true;
                    roleInfo.setEvent("3");
                    break;
                case 5:
                    canSubmit = true;
                    roleInfo.setEvent("4");
                    break;
            }
            if(canSubmit)
                HuoUnionUser.getInstance().submitRoleEvent(roleInfo);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void showAccountCenter(){
        HuoUnionUser.getInstance().showAccountCenter();
    }

    public void switchAccount(){
        HuoUnionUser.getInstance().switchLogin();
    }

    /**
     * Takes the characters at indices 6 to 9 of the ID number as the birth year and subtracts it
     * from the current calendar year, ignoring month and day. Birth year Y therefore gives current
     * year minus Y even before the birthday. A shorter string throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public static int getAgeByIdCard(String idNumber) {
        //获取当前系统的年
        Calendar cal = Calendar.getInstance();
        String year = idNumber.substring(6, 10);
        return cal.get(Calendar.YEAR) - Integer.valueOf(year);
    }

    @PermissionSuccess(requestCode = CODE_SDK_PERMISSION)
    public void permissionReqSuccess() {
        Log.d("U8SDK","permission request success. now to init sdk.");
        // Init waits for this handler or the failure handler whenever checkAndRequestPermission
        // had to request permissions.
        doInit();
    }

    @PermissionFail(requestCode = CODE_SDK_PERMISSION)
    public void permissionReqFailed() {
        Log.e("U8SDK","sdk permissions request failed.");
        // still try to init.
        doInit();
    }
}
