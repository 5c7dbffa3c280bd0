package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class AnalyticsSDK extends BaseSDKProxy {
    private static AnalyticsSDK instance = null;

    public static AnalyticsSDK getInstance() {
        if (instance == null) {
            instance = new AnalyticsSDK();
        }
        return instance;
    }

    private AnalyticsSDK() {
    }
}
