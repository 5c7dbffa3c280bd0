package me.garlenex.sdktool.sdkProxy;

import me.garlenex.sdktool.entity.ShareContent;

/**
 * SKELETON: to be written.
 */
public class ShareSDK extends BaseSDKProxy {
    private static ShareSDK instance = null;

    public static ShareSDK getInstance() {
        if (instance == null) {
            instance = new ShareSDK();
        }
        return instance;
    }

    private ShareSDK() {
    }

    public boolean Share(int type, ShareContent content) {
        return false;
    }

    public boolean isSupportPlatform(int platform) {
        return false;
    }
}
