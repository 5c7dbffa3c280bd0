/*
 * Tests SDKPlugin's channel features as Unity calls them: channel info from the configuration,
 * exit, login and logout, sid and uid, pay, ads, shop, community and customer service. Several
 * features show an AlertDialog whose message is a JSON object, so the helpers fetch the latest
 * dialog, parse its message and click its buttons, then let posted work run. Results that go to
 * Unity are read back with unity() and lastUnity().
 */
package me.garlenex.sdktool.sdkProxy;

import android.app.AlertDialog;

import me.garlenex.sdktool.SDKPlugin;
import me.garlenex.sdktool.SDKTestBase;
import me.garlenex.sdktool.activity.ZQUnityActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import vendor.ChannelPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Channel info, exit, account, pay, ads, shop, community and customer service, called as Unity
 * calls them.
 */
public class ChannelTest extends SDKTestBase {
    private ZQUnityActivity activity;
    private SDKPlugin plugin;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ZQUnityActivity.class).setup().get();
        plugin = SDKPlugin.getInstance();
    }

    /**
     * Robolectric keeps the last AlertDialog shown, and the channel pages are such dialogs.
     */
    private static AlertDialog page() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The dialog's message text is parsed as JSON, because the features put their content there.
     */
    private static JSONObject shown() throws Exception {
        return new JSONObject(shadowOf(page()).getMessage().toString());
    }

    /**
     * Clicks the button, then runs the pending main-thread work so any result the click posts is
     * sent before the assertions.
     */
    private static void click(int button) {
        page().getButton(button).performClick();
        idle();
    }

    @Test
    public void channelInfoComesFromTheConfig() throws Exception {
        assertEquals(1001, plugin.getChannelID());
        assertEquals("gx-app-10086", plugin.getChannelAppId());
        assertEquals("garlenex", plugin.getChannelName());
        assertEquals("cn", new JSONObject(plugin.getChannelCustomParams()).getString("region"));
    }

    @Test
    public void exitCancelReachesUnityAndOkExits() throws Exception {
        // Cancel reports code 2 and the activity stays; OK finishes the activity without another
        // onReqExitGameResult, so the count stays at 1.
        assertTrue(plugin.reqExitGame());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, lastUnity("onReqExitGameResult").getInt("code"));
        assertFalse(activity.isFinishing());
        assertTrue(plugin.reqExitGame());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, unity("onReqExitGameResult").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginParamsLiveFromLoginToLogout() throws Exception {
        // Logging out before any login reports code 1.
        plugin.logout();
        assertEquals(1, lastUnity("onLogoutResult").getInt("code"));
        // The URL set before login shows up as "url" in the login params.
        plugin.setURL("https://s1");
        plugin.login();
        assertEquals(0, lastUnity("onLoginResult").getInt("code"));
        JSONObject first = new JSONObject(plugin.getChannelLoginParams());
        assertEquals("https://s1", first.getString("url"));
        // switchLogin logs out (code 0) and logs in again, so a second login result arrives with
        // the same userId and a new token.
        plugin.switchLogin();
        assertEquals(0, lastUnity("onLogoutResult").getInt("code"));
        assertEquals(2, unity("onLoginResult").size());
        JSONObject second = new JSONObject(plugin.getChannelLoginParams());
        assertEquals(first.getString("userId"), second.getString("userId"));
        assertNotEquals(first.getString("token"), second.getString("token"));
        plugin.logout();
        assertFalse(plugin.isLogin());
        // After logout the login params become an empty JSON object.
        assertEquals("{}", plugin.getChannelLoginParams());
    }

    @Test
    public void sidAndUidAreKept() {
        // There is no sid until one is saved, and a later save replaces the earlier one.
        assertNull(plugin.getSid());
        plugin.saveSid("s-7");
        plugin.saveUid("u-42");
        plugin.saveSid("s-8");
        assertEquals("s-8", plugin.getSid());
        assertEquals("u-42", plugin.getUid());
    }

    @Test
    public void payStaysUnpaidUnlessTheTestSwitchesItOn() throws Exception {
        assertEquals("CNY", new JSONObject(plugin.getChannelPayParams()).getString("currency"));
        // Paying normally fails: code 1, a message naming the order, and no after-pay params (an
        // empty string).
        plugin.pay("{\"orderId\":\"o-1\",\"price\":6}");
        JSONObject result = lastUnity("onPayResult");
        assertEquals(1, result.getInt("code"));
        assertTrue(result.getString("sdkMsg").contains("o-1"));
        assertEquals("", plugin.getChannelAfterPayParams());
        // Truncated JSON sends no onPayResult at all, so the count stays at 1.
        plugin.pay("{\"orderId\":");
        assertEquals(1, unity("onPayResult").size());
        // paysInTest is a static switch, so it is reset in finally to keep it from affecting other
        // tests.
        ChannelPay.paysInTest = true;
        try {
            plugin.pay("{\"orderId\":\"o-2\",\"price\":6,\"count\":2}");
        } finally {
            ChannelPay.paysInTest = false;
        }
        assertEquals(0, lastUnity("onPayResult").getInt("code"));
        JSONObject after = new JSONObject(plugin.getChannelAfterPayParams());
        assertEquals("o-2", after.getString("orderId"));
        // The amount is price times count, 6 × 2 = 12.
        assertEquals(12, after.getDouble("amount"), 0);
    }

    @Test
    public void adGrantsTheRewardThatItsConfigNames() throws Exception {
        // The ad reports state 1, then state 2, and the reward name and amount are taken from the
        // config string.
        plugin.showAd(1, "{\"rewardName\":\"gold\",\"rewardAmount\":50}");
        assertEquals(Arrays.asList("{\"state\":1}", "{\"state\":2}"), unity("onAdStateChanged"));
        JSONObject result = lastUnity("onAdResult");
        assertEquals(0, result.getInt("code"));
        assertEquals("{\"name\":\"gold\",\"amount\":50}", result.getString("info"));
        // A malformed config gives code 1 and no state changes, so only the earlier two remain.
        plugin.showAd(1, "{rewardName");
        assertEquals(1, lastUnity("onAdResult").getInt("code"));
        assertEquals(2, unity("onAdStateChanged").size());
    }

    @Test
    public void shopOpensWithItsParamsAndCloses() throws Exception {
        assertTrue(plugin.shopIsSupport());
        plugin.shopOpen("{\"tab\":\"hot\"}");
        AlertDialog shop = page();
        assertEquals("hot", shown().getString("tab"));
        // shopClose dismisses the same dialog that shopOpen showed.
        plugin.shopClose();
        assertFalse(shop.isShowing());
        // Malformed params still open the shop, with an empty JSON object as its content.
        plugin.shopOpen("{tab");
        assertEquals(0, shown().length());
    }

    @Test
    public void communityHandsOnTheUserAndReportsItsClose() throws Exception {
        // The token, account and user params set beforehand are all put into the community page's
        // content.
        plugin.communitySetUserToken("tk");
        plugin.communitySetUserAccount("ann");
        plugin.communitySetUserParam("level", "12");
        plugin.communityOpenCommunity("{\"board\":\"news\"}");
        assertEquals(0, lastUnity("onCommunityStatus").getInt("status"));
        JSONObject content = shown();
        assertEquals("tk", content.getString("token"));
        assertEquals("ann", content.getString("account"));
        assertEquals("12", content.getJSONObject("userParams").getString("level"));
        // Cancel closes the page: status 1, and onCommunityClose carries the open params exactly
        // as they were passed.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, lastUnity("onCommunityStatus").getInt("status"));
        assertEquals("{\"board\":\"news\"}", lastUnity("onCommunityClose").getString("params"));
        plugin.communityOpenCommunity("{\"board\":\"faq\"}");
        // No button is clicked here, so the faq close must come from one of these two open calls,
        // and the last status being 0 shows a page is still reported open afterwards.
        plugin.communityOpenCommunity("{board");
        assertEquals("{\"board\":\"faq\"}", lastUnity("onCommunityClose").getString("params"));
        assertEquals(0, lastUnity("onCommunityStatus").getInt("status"));
    }

    @Test
    public void serviceStartsWithTheUserInfo() throws Exception {
        // A single key and a dict are merged into one userInfo object, while the malformed dict
        // adds nothing.
        plugin.playerServiceSetUserInfo("name", "ann");
        plugin.playerServiceSetUserInfoDict("{\"vip\":3}");
        plugin.playerServiceSetUserInfoDict("{vip");
        plugin.playerServiceSetServiceMode(2);
        plugin.playerServiceStartService("{\"topic\":\"pay\"}");
        JSONObject content = shown();
        assertEquals("{\"name\":\"ann\",\"vip\":3}", content.getString("userInfo"));
        assertEquals(2, content.getInt("mode"));
        assertEquals("pay", content.getJSONObject("params").getString("topic"));
    }
}
