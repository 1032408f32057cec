/*
 * Parses text into a JSONObject without throwing: bad text is logged and an empty object comes
 * back, so callers can go on using opt getters.
 */
package cn.tellevel.qysdk.utils;

import org.json.JSONObject;

public class JsonParser {

    /**
     * An empty object when the text is not a JSON object.
     */
    public static JSONObject stringToJsonObject(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            FLogUtils.getInstance().e("JSON 解析失败:" + text);
            return new JSONObject();
        }
    }
}
