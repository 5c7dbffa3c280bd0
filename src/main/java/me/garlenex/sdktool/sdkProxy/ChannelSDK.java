package me.garlenex.sdktool.sdkProxy;

import android.app.Activity;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKConfig;
import me.garlenex.sdktool.SDKDefine;

import org.json.JSONObject;

import vendor.ChannelExit;

/**
 * The channel's identity from sdk_config.json and its exit confirmation.
 */
public class ChannelSDK extends BaseSDKProxy {
    private static ChannelSDK instance = null;
    private final ChannelExit channelExit = new ChannelExit();
    /**
     * The activity that the exit confirmation shows on.
     */
    private Activity activity;

    public static ChannelSDK getInstance() {
        if (instance == null) {
            instance = new ChannelSDK();
        }
        return instance;
    }

    private ChannelSDK() {
    }

    @Override
    public void onActivityCreate(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the channel's exit confirmation; false when there is no activity to show it on. OK
     * exits the game through SDK.onReqExitGameResult, Cancel sends CANCEL to Unity.
     */
    public boolean reqExitGame() {
        if (null == activity) {
            return false;
        }
        channelExit.confirm(activity, new ChannelExit.Listener() {
            @Override
            public void onChoice(boolean exit) {
                int code = exit ? SDKDefine.SUCCESS : SDKDefine.CANCEL;
                SDK.getInstance().onReqExitGameResult(code, code, exit ? "exit confirmed" : "exit cancelled");
            }
        });
        return true;
    }

    public int getChannelId() {
        return config().getInt("ChannelID");
    }

    public String getChannelAppId() {
        return config().getString("ChannelAppId");
    }

    public JSONObject getChannelCustomParams() {
        return config().getJSONObject("CustomParams");
    }

    public String getChannelName() {
        return config().getString("ChannelName");
    }

    /**
     * The channel's config, or an empty one when there is no sdk_config.json.
     */
    private SDKConfig config() {
        SDKConfig config = SDK.getInstance().getSDKConfig();
        return null != config ? config : new SDKConfig(new JSONObject());
    }
}
