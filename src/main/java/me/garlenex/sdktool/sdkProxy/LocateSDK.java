package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class LocateSDK extends BaseSDKProxy {
    private static LocateSDK instance = null;

    public static LocateSDK getInstance() {
        if (instance == null) {
            instance = new LocateSDK();
        }
        return instance;
    }

    private LocateSDK() {
    }
}
