/*
 * Keeps the player's permission answer as one string in the app-private preferences file
 * qysdk_config, and reads from the SDK settings file whether the game wants permission
 * explanations shown first.
 */
package cn.tellevel.qysdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import cn.tellevel.qysdk.QuYouSdkConfig;

/**
 * The SDK's record of the player's permission answer, and whether the game wants the permission
 * explanations shown first.
 */
public class QySPConfigManager {
    private static final String FILE = "qysdk_config";
    private static final String PERMISSION_USER_RECORD = "permission_user_record";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getPermissionUserRecrod(Context context) {
        // Returns an empty string until a record has been stored.
        return preferences(context).getString(PERMISSION_USER_RECORD, "");
    }

    public static void setPermissionUserRecrod(Context context, String record) {
        preferences(context).edit().putString(PERMISSION_USER_RECORD, record).apply();
    }

    public static boolean getGamePermissionInstructions(Context context) {
        // parseBoolean gives true only for "true" in any case; a missing key or any other text
        // gives false.
        return Boolean.parseBoolean(QuYouSdkConfig.settings(context).getProperty("gamePermissionInstructions"));
    }
}
