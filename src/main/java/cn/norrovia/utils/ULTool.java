/*
 * Reads a string from a JSON object and gives defaultValue when the key is absent.
 */
package cn.norrovia.utils;

import com.eclipsesource.json.JsonObject;

/** Small helpers of the SDK. */
public class ULTool {
    public static String GetJsonVal(JsonObject json, String key, String defaultValue) {
        return json.getString(key, defaultValue);
    }
}
