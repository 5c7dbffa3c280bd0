package me.garlenex.sdktool.sdkProxy;

import org.json.JSONObject;
import me.garlenex.sdktool.entity.PayOrderInfo;

/**
 * SKELETON: to be written.
 */
public class PaySDK extends BaseSDKProxy {
    private static PaySDK instance = null;

    public static PaySDK getInstance() {
        if (instance == null) {
            instance = new PaySDK();
        }
        return instance;
    }

    private PaySDK() {
    }

    public JSONObject getChannelPayParams() {
        return null;
    }

    public JSONObject getChannelAfterPayParams() {
        return null;
    }

    public void pay(PayOrderInfo payInfo) {
    }
}
