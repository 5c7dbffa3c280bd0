package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class AdSDK extends BaseSDKProxy {
    private static AdSDK instance = null;

    public static AdSDK getInstance() {
        if (instance == null) {
            instance = new AdSDK();
        }
        return instance;
    }

    private AdSDK() {
    }

    public void showAd(int adType, String adConfigData) {
    }
}
