package me.garlenex.sdktool.sdkProxy;

import org.json.JSONObject;

/**
 * SKELETON: to be written.
 */
public class PlayerServiceSDK extends BaseSDKProxy {
    private static PlayerServiceSDK instance = null;

    public static PlayerServiceSDK getInstance() {
        if (instance == null) {
            instance = new PlayerServiceSDK();
        }
        return instance;
    }

    private PlayerServiceSDK() {
    }

    public void setUserInfo(String key, String value) {
    }

    public void setUserInfoDict(JSONObject dict) {
    }

    public void setServiceMode(int mode) {
    }

    public void startService(JSONObject params) {
    }
}
