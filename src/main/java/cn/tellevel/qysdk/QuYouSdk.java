/*
 * Single facade between the game and the SDK: the game sets its listeners, forwards Application
 * and Activity lifecycle calls, and calls login, pay and the like, which go straight to the
 * channel adapter. Startup is a chain of callbacks: init asks for permissions, then the OAID, then
 * posts the init request, and only a 200 answer stores the init data and calls the channel's
 * initSuccess. The current application and activity are kept here, and other classes read them
 * through getContext and getActivity. A main-thread handler drives push polling, which runs from
 * startPolling until stopPolling or onDestroy.
 */
package cn.tellevel.qysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.tellevel.qysdk.adapter.IQYChannelAdapter;
import cn.tellevel.qysdk.adapter.IQYDeviceAdapter;
import cn.tellevel.qysdk.bean.GameRoleBean;
import cn.tellevel.qysdk.bean.OrderBean;
import cn.tellevel.qysdk.http.HttpParameter;
import cn.tellevel.qysdk.http.HttpRespListener;
import cn.tellevel.qysdk.http.HttpUtils;
import cn.tellevel.qysdk.listener.DeviceListener;
import cn.tellevel.qysdk.listener.ExitListener;
import cn.tellevel.qysdk.listener.GameRoleListener;
import cn.tellevel.qysdk.listener.InitListener;
import cn.tellevel.qysdk.listener.LoginListener;
import cn.tellevel.qysdk.listener.LogoutListener;
import cn.tellevel.qysdk.listener.PayListener;
import cn.tellevel.qysdk.listener.SwitchAccountListener;
import cn.tellevel.qysdk.utils.FLogUtils;
import cn.tellevel.qysdk.utils.LwCommonUtils;
import cn.tellevel.qysdk.utils.PermissionUnionUtils;
import cn.tellevel.qysdk.view.LwFloatMenu;
import cn.tellevel.union.plugin.UnionQYChannelAdapter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's entry point. The game registers its listeners, forwards its lifecycle, and calls the user
 * and pay methods, which go to the channel adapter; device ids come from the device adapter.
 */
public class QuYouSdk {
    /**
     * Created when the class loads, so every getInstance call shares the same listeners, adapters
     * and activity.
     */
    private static final QuYouSdk instance = new QuYouSdk();

    /**
     * Fixed at construction; every user and pay call below goes to this one adapter.
     */
    private final IQYChannelAdapter channelAdapter = new UnionQYChannelAdapter();
    private final IQYDeviceAdapter deviceAdapter = new QuYouDeviceAdapter();
    /**
     * Bound to the main looper, so the polling task and the views that push messages create always
     * run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;
    /**
     * Replaced by onCreate, init and onResume, so it holds the activity most recently passed in;
     * HttpParameter and the push tips use it.
     */
    private Activity activity;
    /**
     * Non-null exactly while polling is scheduled; startPolling uses it as its guard against a
     * second loop.
     */
    private Runnable pollingTask;

    /**
     * Set by the game before init, because requestInit calls initListener directly on every
     * failure path.
     */
    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private SwitchAccountListener switchAccountListener;
    private PayListener payListener;
    private ExitListener exitListener;
    private GameRoleListener gameRoleListener;

    private QuYouSdk() {
    }

    public static QuYouSdk getInstance() {
        return instance;
    }

    public QuYouSdk setInitListener(InitListener initListener) {
        this.initListener = initListener;
        return this;
    }

    public QuYouSdk setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
        return this;
    }

    public QuYouSdk setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
        return this;
    }

    public QuYouSdk setSwitchAccountListener(SwitchAccountListener switchAccountListener) {
        this.switchAccountListener = switchAccountListener;
        return this;
    }

    public QuYouSdk setPayListener(PayListener payListener) {
        this.payListener = payListener;
        return this;
    }

    public QuYouSdk setExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
        return this;
    }

    public QuYouSdk setGameRoleListener(GameRoleListener gameRoleListener) {
        this.gameRoleListener = gameRoleListener;
        return this;
    }

    public InitListener getInitListener() {
        return initListener;
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    public LogoutListener getLogoutListener() {
        return logoutListener;
    }

    public SwitchAccountListener getSwitchAccountListener() {
        return switchAccountListener;
    }

    public PayListener getPayListener() {
        return payListener;
    }

    public GameRoleListener getGameRoleListener() {
        return gameRoleListener;
    }

    public Activity getActivity() {
        return activity;
    }

    public IQYDeviceAdapter getDeviceAdapter() {
        return deviceAdapter;
    }

    /**
     * The application where there is one, else the game's activity.
     */
    public Context getContext() {
        // With attachBaseContext or initApplication called, this is the application; before
        // either, it is whatever activity onCreate, init or onResume stored last. QuYouSdkConfig
        // reads its settings file through this context.
        return application != null ? application : activity;
    }

    public void attachBaseContext(Application application) {
        // Only stores the application, so settings can be read this early; the device adapter is
        // not registered until initApplication.
        this.application = application;
    }

    public void initApplication(Application application) {
        this.application = application;
        // The device adapter is registered here, before any getOAID call from the init chain.
        deviceAdapter.register(application);
    }

    public void onCreate(Activity activity, boolean isLandscape) {
        this.activity = activity;
        // A new float menu on every onCreate replaces the previous one in the config; poll shows
        // float messages on whichever menu is current.
        QuYouSdkConfig.getInstance().setLwFloatMenu(new LwFloatMenu(activity));
    }

    /**
     * Permissions first, then the OAID, then the init request; a 200 answer hands on to the channel's
     * own init, which reports to the InitListener.
     */
    public void init(final Activity activity) {
        this.activity = activity;
        // Both outcomes lead to requestOaid, so a refused permission never stops init.
        new PermissionUnionUtils(activity, new PermissionUnionUtils.UnionPermissionCallback() {
            @Override
            public void onSuccess() {
                requestOaid(activity);
            }

            @Override
            public void onFail() {
                requestOaid(activity);
            }
        }).startPermission();
    }

    private void requestOaid(final Activity activity) {
        deviceAdapter.getOAID(activity, new DeviceListener() {
            @Override
            public void onSuccess(String oaid) {
                // Sets the OAID before the init request is built, so baseParameter sends it with
                // the request.
                QuYouSdkConfig.getInstance().setOaid(oaid);
                requestInit(activity);
            }

            @Override
            public void onFailed(Exception error, String message) {
                // On failure the error is only logged and init continues, sending whatever OAID
                // the config already holds.
                FLogUtils.getInstance().e(message);
                requestInit(activity);
            }
        });
    }

    private void requestInit(final Activity activity) {
        // The body carries only the base fields: cpid, oaid and androidId.
        HttpUtils.getInstance().post(QuYouSdkConfig.getInstance().getInitUrl(), HttpParameter.baseParameter(), new HttpRespListener() {
            @Override
            public boolean onSuccess(String content) {
                try {
                    JSONObject answer = new JSONObject(content);
                    // A missing code field makes getInt throw, which the catch below reports as a
                    // parse failure rather than a server message.
                    if (answer.getInt("code") != 200) {
                        initListener.onFailed(answer.optString("msg"));
                        return false;
                    }
                    // getJSONObject throws when data is absent, so an answer with code 200 but no
                    // data also fails init.
                    QuYouSdkConfig.getInstance().setInitData(answer.getJSONObject("data"));
                } catch (Exception e) {
                    initListener.onFailed("解析数据失败");
                    return false;
                }
                // Runs after the init data is stored so the channel can read the notice and update
                // url; it sits outside the try, so an exception from the channel is not reported
                // as a parse failure.
                channelAdapter.initSuccess(activity);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                // errorMsg is the transport text from HttpUtils, such as "HTTP 500" or an
                // exception message.
                initListener.onFailed(errorMsg);
            }
        });
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
        // Keeps the stored activity current when the game returns to the foreground.
        this.activity = activity;
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        // Cancels the pending poll so the handler stops posting push requests after the activity
        // is gone.
        stopPolling();
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void login(Activity activity) {
        // The outcome arrives later through the LoginListener, not as a return value; the same
        // holds for the calls below.
        channelAdapter.login(activity);
    }

    public void logout(Activity activity) {
        channelAdapter.loginOut(activity);
    }

    public void setGameRole(Activity activity, GameRoleBean gameRoleBean) {
        channelAdapter.updateGameRole(activity, gameRoleBean);
    }

    public void pay(Activity activity, OrderBean orderBean, GameRoleBean gameRoleBean) {
        channelAdapter.pay(activity, orderBean, gameRoleBean);
    }

    public void switchAccount(Activity activity) {
        channelAdapter.setSwitchUser(activity);
    }

    public void exit(Activity activity) {
        channelAdapter.exit(activity);
        // Called as soon as the channel's exit returns, whatever the channel did.
        exitListener.onSuccess();
    }

    /**
     * Asks the server for the signed-in user's push messages now and then every pollingSeconds, and
     * shows each beside the float ball or as a tip on top.
     */
    public void startPolling() {
        // A second call while polling is running does nothing, so it cannot start a second loop.
        if (pollingTask != null) {
            return;
        }
        // pollingSeconds must be a whole number; for example "30" gives 30000 ms. It is read once
        // here, so a new value takes effect only after stopPolling and startPolling.
        final long period = Long.parseLong(QuYouSdkConfig.getInstance().getSetting("pollingSeconds")) * 1000;
        pollingTask = new Runnable() {
            @Override
            public void run() {
                poll();
                // Re-posting after poll() returns spaces the requests by period; the answers come
                // back asynchronously and do not delay the next run.
                handler.postDelayed(this, period);
            }
        };
        // The first poll runs on the next turn of the main loop, not after one period.
        handler.post(pollingTask);
    }

    public void stopPolling() {
        // Removes the pending run. Clearing the field lets startPolling begin a new loop.
        handler.removeCallbacks(pollingTask);
        pollingTask = null;
    }

    private void poll() {
        // Without a signed-in user this run is skipped, but the task still re-posts itself, so
        // polling starts working once a user is set.
        if (QuYouSdkConfig.getInstance().getUserBean() == null) {
            return;
        }
        Map<String, Object> params = HttpParameter.baseParameter();
        // The only field added to the base set: the signed-in user's id.
        params.put("uid", QuYouSdkConfig.getInstance().getUserBean().getuID());
        HttpUtils.getInstance().post(QuYouSdkConfig.getInstance().getPushUrl(), params, new HttpRespListener() {
            @Override
            public boolean onSuccess(String content) {
                try {
                    JSONArray messages = new JSONObject(content).getJSONArray("data");
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject message = messages.getJSONObject(i);
                        // Only type "float" goes to the float menu; any other type, or none,
                        // becomes a tip on the current activity.
                        if ("float".equals(message.optString("type"))) {
                            QuYouSdkConfig.getInstance().getLwFloatMenu().callShowFloatMsg(message.optString("icon"), message.optString("msg"), message.optString("url"));
                        } else {
                            LwCommonUtils.showTipsOnTop(activity, message.optString("msg"), message.optString("url"));
                        }
                    }
                    return true;
                } catch (Exception e) {
                    // Logs the whole body so a reply that is not a JSON object with a data array
                    // can be inspected.
                    FLogUtils.getInstance().e("推送消息解析失败:" + content);
                    return false;
                }
            }

            @Override
            public void onFail(String errorMsg) {
                FLogUtils.getInstance().e("推送消息请求失败:" + errorMsg);
            }
        });
    }
}
