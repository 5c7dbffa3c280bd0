// Stand-in for the channel's payment SDK, which can't be had here: charges an order and answers with the channel's receipt.
package vendor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every order stays unpaid unless a test's own call sets paysInTest.
 */
public class ChannelPay {
    /**
     * Set only by a test's own call.
     */
    public static boolean paysInTest = false;
    private int paid = 0;

    /**
     * The receipt for the charged order, or null when it was not paid.
     */
    public JSONObject pay(String orderId, String productId, double amount) {
        if (!paysInTest) {
            return null;
        }
        try {
            paid++;
            return new JSONObject().put("orderId", orderId).put("productId", productId).put("amount", amount)
                    .put("channelOrderId", orderId + "-" + paid);
        } catch (JSONException e) {
            return null;
        }
    }
}
