package me.garlenex.sdktool.sdkProxy;

import org.json.JSONObject;

/**
 * SKELETON: to be written.
 */
public class ShopSDK extends BaseSDKProxy {
    private static ShopSDK instance = null;

    public static ShopSDK getInstance() {
        if (instance == null) {
            instance = new ShopSDK();
        }
        return instance;
    }

    private ShopSDK() {
    }

    public void openShop(JSONObject params) {
    }

    public void closeShop() {
    }

    public boolean isSupportShop() {
        return false;
    }
}
