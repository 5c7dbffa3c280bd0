/*
 * Charges an order through ChannelPay and reports the outcome to SDK.onPayResult, keeping the
 * channel's receipt so it can be read afterwards. The channel's payment settings come from the
 * "PayParams" entry of the SDK config. The class is a lazily created singleton.
 */
package me.garlenex.sdktool.sdkProxy;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKConfig;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.entity.PayOrderInfo;

import org.json.JSONObject;

import vendor.ChannelPay;

/**
 * Payment through the channel's payment SDK.
 */
public class PaySDK extends BaseSDKProxy {
    private static PaySDK instance = null;
    private final ChannelPay channelPay = new ChannelPay();
    /**
     * The channel's receipt for the last paid order.
     */
    private JSONObject afterPayParams;

    public static PaySDK getInstance() {
        if (instance == null) {
            instance = new PaySDK();
        }
        return instance;
    }

    private PaySDK() {
    }

    public JSONObject getChannelPayParams() {
        SDKConfig config = SDK.getInstance().getSDKConfig();
        // Null while the SDK has no config yet; otherwise whatever the config holds under
        // "PayParams".
        return null != config ? config.getJSONObject("PayParams") : null;
    }

    /**
     * Null until an order is paid.
     */
    public JSONObject getChannelAfterPayParams() {
        return afterPayParams;
    }

    /**
     * Charges price times count; onPayResult names the order.
     */
    public void pay(PayOrderInfo payInfo) {
        // The amount is price times count, so price 6 and count 3 charge 18. A null receipt means
        // the channel took no payment.
        JSONObject receipt = channelPay.pay(payInfo.orderId, payInfo.productId, payInfo.price * payInfo.count);
        if (null == receipt) {
            // On failure afterPayParams keeps the receipt of the previous paid order, if there was
            // one.
            SDK.getInstance().onPayResult(SDKDefine.FAILED, SDKDefine.FAILED, "order " + payInfo.orderId + " unpaid");
            return;
        }
        // The receipt is stored before the success callback, so it is already there if onPayResult
        // reads getChannelAfterPayParams.
        afterPayParams = receipt;
        SDK.getInstance().onPayResult(SDKDefine.SUCCESS, SDKDefine.SUCCESS, "order " + payInfo.orderId + " paid");
    }
}
