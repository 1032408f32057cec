/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk.utils;

import android.content.Context;
import android.provider.Settings;

public class GUtils {

    /**
     * The device's Android id.
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
