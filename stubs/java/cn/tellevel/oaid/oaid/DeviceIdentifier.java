/*
 * Stand-in for the device id service's getters (a device part no registry serves): the OAID the
 * service stored earlier (empty when none) and the Android id.
 */
package cn.tellevel.oaid.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

public class DeviceIdentifier {
    public static final String STORE = "device_identifier";

    public static void register(Application application) {
        // No service to bind to on this device.
    }

    public static String getOAID(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString("oaid", "");
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
