package me.garlenex.sdktool;

import org.json.JSONObject;

/**
 * The channel's settings from sdk_config.json. A missing key reads as 0, "" or null.
 */
public class SDKConfig {
    private final JSONObject json;

    public SDKConfig(JSONObject json) {
        this.json = json;
    }

    public int getInt(String key) {
        return json.optInt(key, 0);
    }

    public String getString(String key) {
        return json.optString(key, "");
    }

    public JSONObject getJSONObject(String key) {
        return json.optJSONObject(key);
    }
}
