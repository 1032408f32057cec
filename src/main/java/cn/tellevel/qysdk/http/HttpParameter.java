/*
 * Builds the field set that every SDK server request starts from.
 */
package cn.tellevel.qysdk.http;

import android.app.Activity;

import cn.tellevel.qysdk.QuYouSdk;
import cn.tellevel.qysdk.QuYouSdkConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields every request to the SDK server carries.
 */
public class HttpParameter {

    public static Map<String, Object> baseParameter() {
        // A new map on every call, so callers such as poll can add their own fields without
        // affecting other requests.
        Map<String, Object> map = new HashMap<>();
        // Whatever activity QuYouSdk holds right now is passed to the device adapter for the
        // Android id.
        Activity activity = QuYouSdk.getInstance().getActivity();
        map.put("cpid", QuYouSdkConfig.getInstance().getCpid());
        map.put("oaid", QuYouSdkConfig.getInstance().getOaid());
        map.put("androidId", QuYouSdk.getInstance().getDeviceAdapter().getAndroidID(activity));
        return map;
    }
}
