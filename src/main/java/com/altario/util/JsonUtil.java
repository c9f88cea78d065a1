/*
 * Reads JSON fields through JSONObject's opt methods, returning a default instead of throwing when
 * a key is absent or cannot be converted; the two-argument forms default to an empty string, 0, 0L
 * or 0f.
 */
package com.altario.util;

import org.json.JSONObject;

/**
 * 宽松地读取 Json 字段：字段缺失或类型不符时返回默认值，不抛异常
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static String getString(JSONObject json, String key) {
        return getString(json, key, "");
    }

    public static String getString(JSONObject json, String key, String defValue) {
        // optString also turns non-string values into text, so a numeric 5 comes back as "5".
        return json.optString(key, defValue);
    }

    public static int getInt(JSONObject json, String key) {
        return getInt(json, key, 0);
    }

    public static int getInt(JSONObject json, String key, int defValue) {
        return json.optInt(key, defValue);
    }

    public static long getLong(JSONObject json, String key) {
        return json.optLong(key, 0L);
    }

    public static float getFloat(JSONObject json, String key) {
        // The value is read as a double and narrowed, so digits beyond float precision are rounded
        // away.
        return (float) json.optDouble(key, 0d);
    }
}
