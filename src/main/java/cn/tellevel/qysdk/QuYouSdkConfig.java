/*
 * Process-wide holder for SDK state: settings loaded from assets/qysdk.properties, the OAID, the
 * fields of the init answer, the pay url and the signed-in user. Settings load lazily through the
 * context QuYouSdk provides, so attachBaseContext, initApplication, onCreate or init must run
 * before the first getSetting. Endpoint urls are built by appending a fixed name to the server
 * setting.
 */
package cn.tellevel.qysdk;

import android.content.Context;

import cn.tellevel.qysdk.bean.UserBean;
import cn.tellevel.qysdk.view.LwFloatMenu;

import java.io.InputStream;
import java.util.Properties;

import org.json.JSONObject;

/**
 * What the SDK knows: its settings (assets/qysdk.properties: the cpid and the server's address),
 * the device's OAID, what the init answer said, and the signed-in user.
 */
public class QuYouSdkConfig {
    private static final QuYouSdkConfig instance = new QuYouSdkConfig();
    /**
     * Static and loaded on first use; later calls return the same Properties, so changes to the
     * file are not picked up while the process lives.
     */
    private static Properties settings;

    public boolean canReadWriteSDcard = false;
    public boolean canReadPhoneState = false;

    /**
     * Stays at its initial value until requestOaid succeeds, and that value is what HttpParameter
     * sends.
     */
    private String oaid = "";
    private int isNotice;
    private String notice = "";
    private String updateUrl = "";
    private String sdk = "";
    private String payUrl = "";
    private UserBean userBean;
    private LwFloatMenu lwFloatMenu;

    public static QuYouSdkConfig getInstance() {
        return instance;
    }

    /**
     * The SDK's settings file, read once.
     */
    public static synchronized Properties settings(Context context) {
        // Checked inside a synchronized method, so two threads cannot both load the file.
        if (settings == null) {
            Properties loaded = new Properties();
            try (InputStream in = context.getAssets().open("qysdk.properties")) {
                loaded.load(in);
            } catch (Exception e) {
                // A missing or unreadable file surfaces as an unchecked exception on the first
                // setting read, not as a null.
                throw new IllegalStateException("assets/qysdk.properties is missing", e);
            }
            settings = loaded;
        }
        return settings;
    }

    public String getSetting(String key) {
        // Returns null for a key the file does not define.
        return settings(QuYouSdk.getInstance().getContext()).getProperty(key);
    }

    public String getCpid() {
        return getSetting("cpid");
    }

    public String getInitUrl() {
        // Plain concatenation, so the server setting must already end with the separator that
        // comes before "init"; the same holds for the urls below.
        return getSetting("server") + "init";
    }

    public String getCheckUserUrl() {
        return getSetting("server") + "checkUser";
    }

    public String getCreatePayUrl() {
        return getSetting("server") + "createPay";
    }

    public String getPushUrl() {
        return getSetting("server") + "push";
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * Takes the data of the server's init answer.
     */
    public void setInitData(JSONObject data) {
        // The opt getters fill absent fields with 0 or an empty string instead of throwing, so a
        // sparse data object still initialises.
        isNotice = data.optInt("isNotice");
        notice = data.optString("notice");
        updateUrl = data.optString("updateUrl");
        sdk = data.optString("sdk");
    }

    public int getIsNotice() {
        return isNotice;
    }

    public String getNotice() {
        return notice;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getSdk() {
        return sdk;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public LwFloatMenu getLwFloatMenu() {
        return lwFloatMenu;
    }

    public void setLwFloatMenu(LwFloatMenu lwFloatMenu) {
        this.lwFloatMenu = lwFloatMenu;
    }
}
