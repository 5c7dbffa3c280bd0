package me.garlenex.sdktool.sdkProxy;

import org.json.JSONObject;

/**
 * SKELETON: to be written.
 */
public class HttpSDK extends BaseSDKProxy {
    private static HttpSDK instance = null;

    public static HttpSDK getInstance() {
        if (instance == null) {
            instance = new HttpSDK();
        }
        return instance;
    }

    private HttpSDK() {
    }

    public boolean httpGet(int id, String url) {
        return false;
    }

    public boolean httpPost(int id, String url, JSONObject headers, JSONObject data) {
        return false;
    }
}
