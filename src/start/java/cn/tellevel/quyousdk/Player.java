/*
 * startServer reads the server URL from the qysdk.properties asset and starts SdkServer on its
 * port; waitUntil drives the main looper and calls answer after each pass, so a chain of
 * explanation dialogs and permission prompts is worked through without the caller knowing their
 * order.
 */
package cn.tellevel.quyousdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import cn.tellevel.sdkserver.SdkServer;

import java.io.InputStream;
import java.net.URI;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a player and the machine do around the app under Robolectric: the SDK's server stand-in runs
 * where the SDK's settings point, explanation dialogs are answered, permission prompts are answered,
 * and the main thread runs until what is awaited has happened.
 */
public final class Player {
    /**
     * Action of the intent the platform starts for a permission request, which Robolectric records
     * as an activity started for result.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private Player() {
    }

    public static void startServer() throws Exception {
        Properties settings = new Properties();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("qysdk.properties")) {
            settings.load(in);
        }
        // Only the port is taken from the URL; a missing server property makes URI.create throw.
        SdkServer.start(URI.create(settings.getProperty("server")).getPort());
    }

    /**
     * Runs the main thread until the condition holds, answering what the app asks on the way; false
     * when it still does not hold after millis.
     */
    public static boolean waitUntil(Activity activity, boolean grant, long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Runs every main-thread task that is due before each check, so posted callbacks land
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The deadline is only checked when nothing was answered, so a steady run of prompts
            // can keep the loop going past millis.
            if (!answer(activity, grant)) {
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                // Gives background threads time to post work before the next pass.
                Thread.sleep(10);
            }
        }
    }

    /**
     * Answers one open explanation dialog (next, or refuse) or permission prompt; false when none is open.
     */
    public static boolean answer(Activity activity, boolean grant) {
        // Only a showing dialog whose negative button reads 拒绝 counts as an explanation dialog;
        // any other is left open.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog dialog && dialog.isShowing()
                && dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString().equals("拒绝")) {
            dialog.getButton(grant ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            return true;
        }
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
        // Peeked first so a started activity that is not a permission request stays queued for the
        // test.
        if (request == null || !REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
            return false;
        }
        // Taken off the queue so the same request is not answered twice.
        shadow.getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The array starts at zero, which is PERMISSION_GRANTED, so granting only needs the shadow
        // to record the permissions for later checkSelfPermission calls.
        int[] results = new int[names.length];
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Delivered as the result of the same intent, which Robolectric hands on to
        // onRequestPermissionsResult.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return true;
    }
}
