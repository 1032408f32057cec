/*
 * Thin wrapper over Android Log: e without a tag logs under QYSDK, and the other methods take the
 * caller's tag.
 */
package cn.tellevel.qysdk.utils;

import android.util.Log;

/**
 * The SDK's log.
 */
public class FLogUtils {
    private static final String TAG = "QYSDK";
    private static final FLogUtils instance = new FLogUtils();

    public static FLogUtils getInstance() {
        return instance;
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
