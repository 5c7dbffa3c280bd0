package me.garlenex.sdktool.sdkProxy;

import org.json.JSONObject;

/**
 * SKELETON: to be written.
 */
public class ChannelSDK extends BaseSDKProxy {
    private static ChannelSDK instance = null;

    public static ChannelSDK getInstance() {
        if (instance == null) {
            instance = new ChannelSDK();
        }
        return instance;
    }

    private ChannelSDK() {
    }

    public boolean reqExitGame() {
        return false;
    }

    public int getChannelId() {
        return 0;
    }

    public String getChannelAppId() {
        return null;
    }

    public JSONObject getChannelCustomParams() {
        return null;
    }

    public String getChannelName() {
        return null;
    }
}
