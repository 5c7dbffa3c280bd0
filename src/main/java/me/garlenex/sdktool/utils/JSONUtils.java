package me.garlenex.sdktool.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
    /**
     * Puts the value; a JSONException (a null key or a NaN) is logged and dropped.
     */
    public static void setValue(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.w("JSONUtils", "setValue " + key + ": " + e);
        }
    }

    /**
     * Null for null, empty or malformed text, and for text that is not a JSON object.
     */
    public static JSONObject getJsonObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            LogUtils.w("JSONUtils.getJsonObject() malformed: " + text);
            return null;
        }
    }
}
