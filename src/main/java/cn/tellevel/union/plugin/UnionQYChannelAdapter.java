/*
 * Connects the SDK's IQYChannelAdapter calls to the KyzhLib channel library and reports each
 * result through the listeners held by the QuYouSdk singleton. Initialisation reads the channel's
 * parameters from the JSON in QuYouSdkConfig.getSdk(). Login takes the token and uid from KyzhLib
 * and checks them with the server in mLogin2Server, which stores the resulting UserBean. Payment
 * first creates an order on the server; code 200 then starts KyzhLib payment and code 300 opens a
 * PayDialog with a pay URL instead. isPlatformSwitch is shared state: set when KyzhLib reports an
 * account change, it sends the next login result to the switch-account listener instead of the
 * login listener, and every outcome clears it.
 */
package cn.tellevel.union.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.tellevel.qysdk.QuYouSdk;
import cn.tellevel.qysdk.QuYouSdkConfig;
import cn.tellevel.qysdk.adapter.IQYChannelAdapter;
import cn.tellevel.qysdk.bean.GameRoleBean;
import cn.tellevel.qysdk.bean.OrderBean;
import cn.tellevel.qysdk.bean.UserBean;
import cn.tellevel.qysdk.dialogs.InitDialog;
import cn.tellevel.qysdk.dialogs.PayDialog;
import cn.tellevel.qysdk.dialogs.UpdateDialog;
import cn.tellevel.qysdk.http.HttpParameter;
import cn.tellevel.qysdk.http.HttpRespListener;
import cn.tellevel.qysdk.http.HttpUtils;
import cn.tellevel.qysdk.utils.FLogUtils;
import cn.tellevel.qysdk.utils.JsonParser;
import cn.tellevel.qysdk.utils.LwCommonUtils;

import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * 联运SDK接口实现类 和其他渠道以及自己登录等统一到这里进行接口调用
 */
public class UnionQYChannelAdapter implements IQYChannelAdapter {

    private OrderBean orderBean;
    /**
     * True only between a KyzhLib account-change success and the end of the login it triggers.
     * Each result path reads it to pick a listener, then resets it.
     */
    private boolean isPlatformSwitch = false;


    /**
     * Shows the notice dialog when isNotice is 1 and the update dialog when an update URL is set,
     * then starts KyzhLib. The init listener is told the outcome only from the KyzhLib callbacks
     * or from the catch below.
     */
    @Override
    public void initSuccess(final Activity activity) {
        int isNotice = QuYouSdkConfig.getInstance().getIsNotice();
        if (isNotice == 1) {
            InitDialog initDialog = new InitDialog(activity);
            initDialog.show();
        }

        if (!TextUtils.isEmpty(QuYouSdkConfig.getInstance().getUpdateUrl())) {
            UpdateDialog updateDialog = new UpdateDialog(activity);
            updateDialog.show();
        }
        Boolean isTest = true;
        JSONObject jsonObject =
                JsonParser.stringToJsonObject(QuYouSdkConfig.getInstance().getSdk());
        FLogUtils.getInstance().d("YQSDK", QuYouSdkConfig.getInstance().getSdk());
        // APPID, pluginName and LOGKEY are all required: getString throws for a missing key, and
        // that lands in the catch as a parameter-parse failure.
        try {
            String appId = jsonObject.getString("APPID");
            final String pluginName = jsonObject.getString("pluginName");
            String LOGKEY = jsonObject.getString("LOGKEY");
            // Uses the activity held by QuYouSdk rather than the activity passed in, for both init
            // and the toasts.
            KyzhLib.init(QuYouSdk.getInstance().getActivity(), appId, LOGKEY, "", isTest, isTest, new InitListener() {
                @Override
                public void success() {
                    // The init listener is notified before the toast, so the game's callback runs
                    // even if showing the toast fails.
                    QuYouSdk.getInstance().getInitListener().onSuccess();
                    Toast.makeText(QuYouSdk.getInstance().getActivity(), "初始化成功", Toast.LENGTH_SHORT).show();
                    FLogUtils.getInstance().e("YQSDK", pluginName + "初始化成功");
                }

                @Override
                public void error() {
                    QuYouSdk.getInstance().getInitListener().onFailed("第三方SDK初始化失败!");
                    FLogUtils.getInstance().e("YQSDK", "初始化失败");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            QuYouSdk.getInstance().getInitListener().onFailed("第三方SDK参数解析失败");
        }

    }

    /**
     * Only gets the channel's token and uid; the login is reported as successful only after
     * mLogin2Server confirms it with the server.
     */
    @Override
    public void login(final Activity activity) {
        FLogUtils.getInstance().e("UnionQYChannelAdapter: login");
        KyzhLib.startLogin(new AccountListener() {
            @Override
            public void success(String token, String uid) {
                Log.e("success: ", uid);
                // The channel token is sent to the server as the sessionid parameter.
                mLogin2Server(token, uid);
            }

            @Override
            public void error(String errorMsg) {
                Log.e("success: ", errorMsg);
                // A failure during an account switch goes to the switch listener and clears the
                // flag, so the next plain login reports to the login listener again.
                if (isPlatformSwitch) {
                    isPlatformSwitch = false;
                    QuYouSdk.getInstance().getSwitchAccountListener().onFailed(errorMsg);
                } else {
                    QuYouSdk.getInstance().getLoginListener().onFailed(errorMsg);
                }
            }
        });
    }

    /**
     * Forwards the KyzhLib logout result to the logout listener and toasts the outcome.
     */
    @Override
    public void loginOut(Activity activity) {
        FLogUtils.getInstance().e("UnionQYChannelAdapter: loginOut");
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                Log.e("TAG", "success: ");
                Toast.makeText(QuYouSdk.getInstance().getActivity(), "退出成功", Toast.LENGTH_SHORT).show();
                QuYouSdk.getInstance().getLogoutListener().onSuccess();
            }

            @Override
            public void error(String s) {
                Toast.makeText(QuYouSdk.getInstance().getActivity(), s, Toast.LENGTH_SHORT).show();
                QuYouSdk.getInstance().getLogoutListener().onFailed(s);
            }
        });
    }

    @Override
    public void exit(Activity activity) {

    }
    /**
     * Registers a KyzhLib account-change listener; nothing runs until KyzhLib reports a change.
     */
    @Override
    public void setSwitchUser(final Activity activity) {
        FLogUtils.getInstance().e("UnionQYChannelAdapter: setSwitchUser");
        KyzhLib.setChangeAmountListener(new LogoutListener() {
            @Override
            public void success() {
                Log.e("TAG", "success: ");
                Toast.makeText(QuYouSdk.getInstance().getActivity(), "账号切换成功", Toast.LENGTH_SHORT).show();
                // Must be set before login(activity) so that every result path of that login
                // reports to the switch-account listener.
                isPlatformSwitch = true;
                login(activity);
            }

            @Override
            public void error(String s) {
                Log.e("TAG", "success: ");
                // A failed account change is reported directly; isPlatformSwitch is left untouched
                // because it was never set.
                QuYouSdk.getInstance().getSwitchAccountListener().onFailed(s);
            }
        });
    }

    /**
     * Pushes the role's name, id, level and server to KyzhLib and forwards the result to the
     * game-role listener.
     */
    @Override
    public void updateGameRole(Activity activity, GameRoleBean gameRoleBean) {

        KyzhLib.pushRoleInfo(gameRoleBean.getGameRoleName(),gameRoleBean.getGameRoleID(),gameRoleBean.getLevel(),"0",gameRoleBean.getServerID(),gameRoleBean.getServerName(),
                new GuestLoginListener() {
                    @Override
                    public void success() {
                        QuYouSdk.getInstance().getGameRoleListener().onSuccess();
                    }

                    @Override
                    public void error(String error) {
                        QuYouSdk.getInstance().getGameRoleListener().onFailed(error);
                    }
                });
    }

    /**
     * Creates the order on the SDK server first. The response code then decides between channel
     * payment, a web payment dialog and failure; every error path reports the game's order id.
     */
    @Override
    public void pay(final Activity activity, final OrderBean orderBean, final GameRoleBean gameRoleBean) {
        this.orderBean = orderBean;

        Map<String, Object> map = HttpParameter.baseParameter();
        map.put("amount", orderBean.getAmount());
        map.put("gameOrderId", orderBean.getGameOrderId());
        map.put("gameRoleID", gameRoleBean.getGameRoleID());
        map.put("goodsID", orderBean.getGoodsID());
        map.put("goodsName", orderBean.getGoodsName());
        // goodsCount is sent as a string, for example 3 becomes "3".
        map.put("goodsCount", orderBean.getGoodsCount()+"");
        map.put("goodsDesc", orderBean.getGoodsDesc());
        map.put("extrasParams", orderBean.getExtrasParams());
        // Unix time in seconds through integer division, for example 12345678 ms becomes "12345".
        map.put("tm", System.currentTimeMillis() / 1000 + "");
        String url = QuYouSdkConfig.getInstance().getCreatePayUrl();

        HttpUtils.getInstance().post(url, map, new HttpRespListener() {
            @Override
            public boolean onSuccess(String content) {
                try {
                    JSONObject mJsonObject = new JSONObject(content);
                    // A missing "code" key throws and is reported as "解析数据失败" by the catch.
                    int state = mJsonObject.getInt("code");
                    if (state == 200) {
                        // data holds a JSON string. If it is missing, optString gives "", and new
                        // JSONObject("") throws into the catch.
                        String data = mJsonObject.optString("data");
                        JSONObject jsonObject = new JSONObject(data);
                        String orderId = jsonObject.optString("orderid");
                        String amount = jsonObject.optString("amount");

                        // Pays with the server's orderid and amount, not the game's values. The
                        // success callback pairs KyzhLib's order with the game's order id and
                        // extras.
                        KyzhLib.startPay(QuYouSdk.getInstance().getActivity(), orderId, gameRoleBean.getServerID(), amount,
                                gameRoleBean.getGameRoleID(), "extinfo", new PayListener() {
                                    @Override
                                    public void success(String order) {
                                        QuYouSdk.getInstance().getPayListener().onSuccess(order, orderBean.getGameOrderId(), orderBean.getExtrasParams());
                                    }

                                    @Override
                                    public void error(String message) {
                                        QuYouSdk.getInstance().getPayListener().onFailed(orderBean.getGameOrderId(), message);
                                    }
                                });

                    }else if(state == 300){

                        // Code 300 means web payment: the payUrl is stored in the config before
                        // the PayDialog is created and shown.
                        String data = mJsonObject.optString("data");
                        JSONObject jsonObject = new JSONObject(data);
                        String msg = jsonObject.optString("payUrl");
                        QuYouSdkConfig.getInstance().setPayUrl(msg);
                        PayDialog payDialog = new PayDialog(activity);
                        payDialog.setData(orderBean, gameRoleBean);
                        payDialog.show();
                    } else {
                        // The server's msg is required here too; if it is missing, getString
                        // throws and the catch reports a parse failure instead.
                        FLogUtils.getInstance().e("请求失败,state=" + state + "\n错误提示:" + mJsonObject.getString("msg"));
                        QuYouSdk.getInstance().getPayListener().onFailed(orderBean.getGameOrderId(), "请求失败,state=" + state + "\n错误提示:" + mJsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    QuYouSdk.getInstance().getPayListener().onFailed(orderBean.getGameOrderId(), "解析数据失败");
                }
                return false;
            }


            @Override
            public void onFail(String err) {
                // A transport-level failure forwards the raw error text as the failure message.
                FLogUtils.getInstance().e("联运支付配置出错!" + err);
                QuYouSdk.getInstance().getPayListener().onFailed(orderBean.getGameOrderId(), err);
            }
        });

    }

    /**
     * Exchanges the channel's session for an SDK user. On success it stores the UserBean in
     * QuYouSdkConfig before notifying the switch-account or login listener chosen by
     * isPlatformSwitch.
     */
    private void mLogin2Server(String sessionid, String uid) {
        Map<String, Object> params = HttpParameter.baseParameter();
        params.put("uid", uid);
        params.put("sessionid", sessionid);
        String url = QuYouSdkConfig.getInstance().getCheckUserUrl();
        HttpUtils.getInstance().post(url, params, new HttpRespListener() {
            @Override
            public boolean onSuccess(String content) {

                try {
                    JSONObject response = new JSONObject(content);
                    int state = response.getInt("code");
                    // msg is read before the code is checked, so a response without msg fails as a
                    // parse error even when the code is 200.
                    String errmsg = response.getString("msg");
                    if (state == 200) {
                        String data = response.getString("data");
                        JSONObject mJsonObject = new JSONObject(data);
                        String userID = mJsonObject.getString("sid");
                        String userToken = mJsonObject.getString("stoken");
                        // Only when isreg is true does the server send the generated credentials u
                        // and p, which are saved under "data".
                        if (mJsonObject.getBoolean("isreg")) {
                            String username = mJsonObject.getString("u");
                            String password = mJsonObject.getString("p");
                            LwCommonUtils.putString("data", "account", username);
                            LwCommonUtils.putString("data", "password", password);
                        }

                        // Both token and userToken are set from stoken, and uID is set from sid.
                        UserBean userBean = new UserBean();
                        userBean.setuID(userID);
                        userBean.setToken(userToken);
                        userBean.setUserToken(userToken);
                        QuYouSdkConfig.getInstance().setUserBean(userBean);
                        if (isPlatformSwitch) {
                            isPlatformSwitch = false;
                            QuYouSdk.getInstance().getSwitchAccountListener().onSuccess(userBean);
                        } else {
                            QuYouSdk.getInstance().getLoginListener().onSuccess(userBean);
                        }
                    } else {
                        // Non-200 codes report the code and the server message to whichever
                        // listener the flag selects.
                        if (isPlatformSwitch) {
                            isPlatformSwitch = false;
                            QuYouSdk.getInstance().getSwitchAccountListener().onFailed("请求失败,state=" + state + "提示:" + errmsg);
                        } else {
                            QuYouSdk.getInstance().getLoginListener().onFailed("请求失败,state=" + state + "提示:" + errmsg);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (isPlatformSwitch) {
                        isPlatformSwitch = false;
                        QuYouSdk.getInstance().getSwitchAccountListener().onFailed("YQSDK解析数据失败");
                    } else {
                        QuYouSdk.getInstance().getLoginListener().onFailed("YQSDK解析数据失败");
                    }
                }
                return false;
            }


            // Network failure: the message prefix depends on the route, "切换账号失败：" for a switch and
            // "登录失败：" otherwise.
            @Override
            public void onFail(String errorMsg) {
                if (isPlatformSwitch) {
                    isPlatformSwitch = false;
                    QuYouSdk.getInstance().getSwitchAccountListener().onFailed("切换账号失败：" + errorMsg);
                } else {
                    QuYouSdk.getInstance().getLoginListener().onFailed("登录失败：" + errorMsg);
                }
            }
        });
    }
}
