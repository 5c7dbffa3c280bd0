package me.garlenex.sdktool.sdkProxy;

import org.json.JSONObject;

/**
 * SKELETON: to be written.
 */
public class CommunitySDK extends BaseSDKProxy {
    private static CommunitySDK instance = null;

    public static CommunitySDK getInstance() {
        if (instance == null) {
            instance = new CommunitySDK();
        }
        return instance;
    }

    private CommunitySDK() {
    }

    public void setUserToken(String token) {
    }

    public void setUserAccount(String account) {
    }

    public void setUserParam(String key, String value) {
    }

    public void openCommunity(JSONObject params) {
    }
}
