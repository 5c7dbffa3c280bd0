/*
 * Opens the channel's community page on the activity stored by onActivityCreate, packing the
 * token, account and collected user params with the per-call params into one JSON content object.
 * OPENED is sent once the open call returns; the page's close callback sends CLOSED and then
 * onCommunityClose with that call's params. The setters only store values, so they must run before
 * openCommunity for their values to travel with it.
 */
package me.garlenex.sdktool.sdkProxy;

import android.app.Activity;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.utils.JSONUtils;

import org.json.JSONObject;

import vendor.ChannelPage;

/**
 * The channel's community page. The user token, account and params set beforehand are handed on
 * with the open call.
 */
public class CommunitySDK extends BaseSDKProxy {
    private static CommunitySDK instance = null;
    private final ChannelPage page = new ChannelPage("community");
    /**
     * Filled by setUserParam and never cleared in this class, so each open carries every param set
     * so far.
     */
    private final JSONObject userParams = new JSONObject();
    private String token;
    private String account;
    private Activity activity;

    public static CommunitySDK getInstance() {
        if (instance == null) {
            instance = new CommunitySDK();
        }
        return instance;
    }

    private CommunitySDK() {
    }

    @Override
    public void onActivityCreate(Activity activity) {
        this.activity = activity;
    }

    public void setUserToken(String token) {
        this.token = token;
    }

    public void setUserAccount(String account) {
        this.account = account;
    }

    public void setUserParam(String key, String value) {
        JSONUtils.setValue(userParams, key, value);
    }

    /**
     * Sends OPENED; when the page closes, CLOSED and onCommunityClose with these params.
     */
    public void openCommunity(final JSONObject params) {
        // Without an activity nothing opens and no status is sent.
        if (null == activity) {
            return;
        }
        JSONObject content = new JSONObject();
        JSONUtils.setValue(content, "token", token);
        JSONUtils.setValue(content, "account", account);
        JSONUtils.setValue(content, "userParams", userParams);
        JSONUtils.setValue(content, "params", params);
        page.open(activity, content, new Runnable() {
            @Override
            public void run() {
                SDK.getInstance().onCommunityStatus(SDKDefine.CommnityStatus.CLOSED);
                SDK.getInstance().onCommunityClose(params);
            }
        });
        SDK.getInstance().onCommunityStatus(SDKDefine.CommnityStatus.OPENED);
    }
}
