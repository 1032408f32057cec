/*
 * Drives PermissionUnionUtils one step at a time: each case starts the flow, reads the latest
 * dialog title or the next permission request, and answers with Player.answer followed by a looper
 * idle. setUp clears the two capability flags on the QuYouSdkConfig singleton, and start records
 * the final callback as success or fail in result. The phone explanation and READ_PHONE_STATE come
 * first, the storage explanation and READ_EXTERNAL_STORAGE second, and the outcome is also stored
 * as a record read back through QySPConfigManager.
 */
package cn.tellevel.qysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import cn.tellevel.quyousdk.Player;
import cn.tellevel.qysdk.QuYouSdkConfig;
import cn.tellevel.qysdk.model.QySPConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionUnionUtilsTest {
    private Activity activity;
    private String result;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The singleton keeps these flags across cases, so each case starts with both false.
        QuYouSdkConfig.getInstance().canReadPhoneState = false;
        QuYouSdkConfig.getInstance().canReadWriteSDcard = false;
    }

    private void start() {
        new PermissionUnionUtils(activity, new PermissionUnionUtils.UnionPermissionCallback() {
            @Override
            public void onSuccess() {
                result = "success";
            }

            @Override
            public void onFail() {
                result = "fail";
            }
        }).startPermission();
        // Lets the first dialog or prompt appear before the case looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String dialogTitle() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString();
    }

    private String asked() {
        // Peeked, so the request stays queued for answer; each request carries one permission,
        // read at index 0.
        return shadowOf(activity).peekNextStartedActivityForResult().intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0];
    }

    private void answer(boolean grant) {
        // Fails at once if nothing was waiting to be answered, so a skipped step shows up here.
        assertTrue(Player.answer(activity, grant));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storedRecordSkipsThePrompts() {
        // Even a stored false record skips every dialog and prompt and reports success.
        QySPConfigManager.setPermissionUserRecrod(activity, "false");
        start();
        assertEquals("success", result);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void explanationsThenPhoneThenStorage() {
        start();
        assertEquals("设备信息收集说明", dialogTitle());
        // Each step takes two answers: the explanation dialog, then the permission prompt it leads
        // to.
        answer(true);
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked());
        answer(true);
        assertEquals("存储权限说明", dialogTitle());
        answer(true);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked());
        answer(true);
        assertEquals("success", result);
        assertTrue(QuYouSdkConfig.getInstance().canReadPhoneState);
        assertTrue(QuYouSdkConfig.getInstance().canReadWriteSDcard);
        // A granted run stores the record as true.
        assertEquals("true", QySPConfigManager.getPermissionUserRecrod(activity));
    }

    @Test
    public void refusedExplanationSkipsThePhoneAndDeniedStorageFails() {
        start();
        // Refusing the phone explanation skips its prompt and goes straight to the storage one.
        answer(false);
        assertEquals("存储权限说明", dialogTitle());
        answer(true);
        // Denying storage makes the whole flow fail and stores the record as false.
        answer(false);
        assertEquals("fail", result);
        assertFalse(QuYouSdkConfig.getInstance().canReadPhoneState);
        assertFalse(QuYouSdkConfig.getInstance().canReadWriteSDcard);
        assertEquals("false", QySPConfigManager.getPermissionUserRecrod(activity));
    }

    @Test
    public void cancellingOrRefusingTheExplanationsFails() {
        start();
        // Cancelling a dialog acts like refusing it.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("存储权限说明", dialogTitle());
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fail", result);
        // Cleared so the second run's outcome is the one checked.
        result = null;
        start();
        answer(false);
        answer(false);
        assertEquals("fail", result);
    }

    @Test
    public void withoutExplanationsPhoneIsAskedBeforeStorage() {
        // Turns the explanation dialogs off; finally turns them back on for later cases.
        QuYouSdkConfig.settings(activity).setProperty("gamePermissionInstructions", "false");
        try {
            start();
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(Manifest.permission.READ_PHONE_STATE, asked());
            // A denied phone prompt does not stop the flow; storage alone decides success here.
            answer(false);
            assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked());
            answer(true);
            assertEquals("success", result);
            assertFalse(QuYouSdkConfig.getInstance().canReadPhoneState);
            assertTrue(QuYouSdkConfig.getInstance().canReadWriteSDcard);
        } finally {
            QuYouSdkConfig.settings(activity).setProperty("gamePermissionInstructions", "true");
        }
    }
}
