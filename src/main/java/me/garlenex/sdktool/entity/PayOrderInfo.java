package me.garlenex.sdktool.entity;

import org.json.JSONObject;

/**
 * One order that the game asks the channel to charge. The price is in the currency's main unit.
 */
public class PayOrderInfo {
    public String orderId;
    public String productId;
    public String productName;
    public double price;
    public int count;
    public String extra;

    public static PayOrderInfo parseJson(JSONObject json) {
        PayOrderInfo info = new PayOrderInfo();
        info.orderId = json.optString("orderId");
        info.productId = json.optString("productId");
        info.productName = json.optString("productName");
        info.price = json.optDouble("price", 0);
        info.count = json.optInt("count", 1);
        info.extra = json.optString("extra");
        return info;
    }
}
