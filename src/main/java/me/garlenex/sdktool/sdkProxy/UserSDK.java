package me.garlenex.sdktool.sdkProxy;

import org.json.JSONObject;

/**
 * SKELETON: to be written.
 */
public class UserSDK extends BaseSDKProxy {
    private static UserSDK instance = null;

    public static UserSDK getInstance() {
        if (instance == null) {
            instance = new UserSDK();
        }
        return instance;
    }

    private UserSDK() {
    }

    public void setURL(String url) {
    }

    public void login() {
    }

    public void switchLogin() {
    }

    public void logout() {
    }

    public boolean isLogin() {
        return false;
    }

    public String getSid() {
        return null;
    }

    public void saveSid(String sid) {
    }

    public String getUid() {
        return null;
    }

    public void saveUid(String uid) {
    }

    public JSONObject getChannelLoginParams() {
        return null;
    }
}
