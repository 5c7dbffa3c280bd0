package me.garlenex.sdktool.sdkProxy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.utils.JSONUtils;

import org.json.JSONObject;

import vendor.ChannelAccount;

/**
 * The channel account: sign-in through the channel's account SDK, the login params that the game's
 * server checks, and the game's own ids kept in SharedPreferences.
 */
public class UserSDK extends BaseSDKProxy {
    private static UserSDK instance = null;
    private final ChannelAccount account = new ChannelAccount();
    /**
     * The game server's URL, handed on with the login params.
     */
    private String url;

    public static UserSDK getInstance() {
        if (instance == null) {
            instance = new UserSDK();
        }
        return instance;
    }

    private UserSDK() {
    }

    public void setURL(String url) {
        this.url = url;
    }

    /**
     * Signs this device in with the channel's app id; onLoginResult carries the user id.
     */
    public void login() {
        String appId = ChannelSDK.getInstance().getChannelAppId();
        if (account.signIn(appId, Build.MANUFACTURER + " " + Build.MODEL)) {
            SDK.getInstance().onLoginResult(SDKDefine.SUCCESS, SDKDefine.SUCCESS, account.getUserId());
        } else {
            SDK.getInstance().onLoginResult(SDKDefine.FAILED, SDKDefine.FAILED, "sign-in refused for app " + appId);
        }
    }

    public void switchLogin() {
        if (isLogin()) {
            logout();
        }
        login();
    }

    /**
     * A failure code when nobody is signed in.
     */
    public void logout() {
        String userId = account.getUserId();
        if (null == userId) {
            SDK.getInstance().onLogoutResult(SDKDefine.FAILED, SDKDefine.FAILED, "not logged in");
            return;
        }
        account.signOut();
        SDK.getInstance().onLogoutResult(SDKDefine.SUCCESS, SDKDefine.SUCCESS, userId);
    }

    public boolean isLogin() {
        return null != account.getUserId();
    }

    public String getSid() {
        return prefs().getString("sid", null);
    }

    public void saveSid(String sid) {
        prefs().edit().putString("sid", sid).apply();
    }

    public String getUid() {
        return prefs().getString("uid", null);
    }

    public void saveUid(String uid) {
        prefs().edit().putString("uid", uid).apply();
    }

    /**
     * User id and token of the sign-in and the URL from setURL; null while signed out.
     */
    public JSONObject getChannelLoginParams() {
        if (!isLogin()) {
            return null;
        }
        JSONObject params = new JSONObject();
        JSONUtils.setValue(params, "userId", account.getUserId());
        JSONUtils.setValue(params, "token", account.getToken());
        JSONUtils.setValue(params, "url", url);
        return params;
    }

    private SharedPreferences prefs() {
        return SDK.getInstance().getContext().getSharedPreferences("sdk_user", Context.MODE_PRIVATE);
    }
}
