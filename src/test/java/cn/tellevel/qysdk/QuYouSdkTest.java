/*
 * Each case starts SdkServer, creates a bare Activity and passes it to QuYouSdk.onCreate.
 * initWithCpid writes a cpid into the settings, runs init and waits up to 15 s for either listener
 * method to store its answer in result, then always puts cpid 1001 back; lookUpOaid does the same
 * for QuYouDeviceAdapter.getOAID with a 5 s wait. JUnit makes a new instance per case, so result
 * starts null each time.
 */
package cn.tellevel.qysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.tellevel.oaid.oaid.DeviceIdentifier;
import cn.tellevel.quyousdk.Player;
import cn.tellevel.qysdk.listener.DeviceListener;
import cn.tellevel.qysdk.listener.InitListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules under init: the server's refusal, the channel's failed init, and the OAID fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class QuYouSdkTest {
    private Activity activity;
    private String result;

    @Before
    public void setUp() throws Exception {
        Player.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuYouSdk.getInstance().onCreate(activity, false);
    }

    private String initWithCpid(String cpid) throws Exception {
        // The settings object keeps the change, which is why finally restores it for later cases.
        QuYouSdkConfig.settings(activity).setProperty("cpid", cpid);
        try {
            QuYouSdk.getInstance().setInitListener(new InitListener() {
                @Override
                public void onSuccess() {
                    result = "success";
                }

                @Override
                public void onFailed(String message) {
                    result = message;
                }
            }).init(activity);
            // Either callback ends the wait; no answer fails the case after 15 s.
            assertTrue(Player.waitUntil(activity, true, 15000, () -> result != null));
            return result;
        } finally {
            QuYouSdkConfig.settings(activity).setProperty("cpid", "1001");
        }
    }

    @Test
    public void unknownCpidFailsInit() throws Exception {
        // The server's refusal text reaches onFailed unchanged.
        assertEquals("未知的cpid", initWithCpid("9999"));
    }

    @Test
    public void failedChannelInitFailsInitAfterOfferingTheUpdate() throws Exception {
        // The update dialog is still open once init has failed, and its positive button opens a
        // download URL ending in the cpid.
        assertEquals("第三方SDK初始化失败!", initWithCpid("1002"));
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本更新", shadowOf(update).getTitle().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:18620/download/1002.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private void lookUpOaid() throws Exception {
        new QuYouDeviceAdapter().getOAID(activity, new DeviceListener() {
            @Override
            public void onSuccess(String oaid) {
                result = "oaid " + oaid;
            }

            @Override
            public void onFailed(Exception error, String message) {
                result = message;
            }
        });
        assertTrue(Player.waitUntil(activity, true, 5000, () -> result != null));
    }

    @Test
    public void oaidFallsBackToTheStoredOne() throws Exception {
        // commit writes synchronously, so the stored value is in place before the lookup.
        activity.getSharedPreferences(DeviceIdentifier.STORE, Context.MODE_PRIVATE).edit().putString("oaid", "oaid-42").commit();
        lookUpOaid();
        assertEquals("oaid oaid-42", result);
        // The found value is copied into the data store but not into initxml.
        assertEquals("oaid-42", activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("oaid", null));
        assertEquals(null, activity.getSharedPreferences("initxml", Context.MODE_PRIVATE).getString("oaid", null));
    }

    @Test
    public void oaidFailsWithNoneStored() throws Exception {
        // With nothing stored, the failure message reaches onFailed.
        lookUpOaid();
        assertEquals("获取 oaid 失败", result);
    }
}
