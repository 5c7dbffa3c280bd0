/*
 * Builds up user info and a service mode in the singleton, then opens the channel's "service" page
 * with them. setUserInfo, setUserInfoDict and setServiceMode only change state. startService wraps
 * userInfo, mode and the caller's params into one JSON object. It opens that object on the
 * activity recorded by onActivityCreate, so a call made before an activity exists does nothing.
 */
package me.garlenex.sdktool.sdkProxy;

import android.app.Activity;

import java.util.Iterator;

import me.garlenex.sdktool.utils.JSONUtils;
import me.garlenex.sdktool.utils.LogUtils;

import org.json.JSONObject;

import vendor.ChannelPage;

/**
 * The channel's customer-service page. The user info and service mode set beforehand are handed on
 * with the start call.
 */
public class PlayerServiceSDK extends BaseSDKProxy {
    private static PlayerServiceSDK instance = null;
    private final ChannelPage page = new ChannelPage("service");
    /**
     * Kept for the singleton's lifetime and sent with every startService call; nothing here clears
     * it.
     */
    private final JSONObject userInfo = new JSONObject();
    /**
     * Stays 0 until setServiceMode is called.
     */
    private int mode = 0;
    private Activity activity;

    public static PlayerServiceSDK getInstance() {
        if (instance == null) {
            instance = new PlayerServiceSDK();
        }
        return instance;
    }

    private PlayerServiceSDK() {
    }

    @Override
    public void onActivityCreate(Activity activity) {
        this.activity = activity;
    }

    public void setUserInfo(String key, String value) {
        JSONUtils.setValue(userInfo, key, value);
    }

    /**
     * Adds every key of the dict to the user info.
     */
    public void setUserInfoDict(JSONObject dict) {
        // A null dict throws NullPointerException here.
        Iterator<String> keys = dict.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONUtils.setValue(userInfo, key, dict.opt(key));
        }
    }

    public void setServiceMode(int mode) {
        this.mode = mode;
    }

    public void startService(JSONObject params) {
        // Before onActivityCreate has run, the request is dropped silently with no callback.
        if (null == activity) {
            return;
        }
        JSONObject content = new JSONObject();
        JSONUtils.setValue(content, "userInfo", userInfo);
        JSONUtils.setValue(content, "mode", mode);
        JSONUtils.setValue(content, "params", params);
        LogUtils.i("PlayerServiceSDK.startService() " + content);
        // No close callback is passed, so closing the page reports nothing.
        page.open(activity, content, null);
    }
}
