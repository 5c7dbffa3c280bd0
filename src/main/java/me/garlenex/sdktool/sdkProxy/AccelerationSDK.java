package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class AccelerationSDK extends BaseSDKProxy {
    private static AccelerationSDK instance = null;

    public static AccelerationSDK getInstance() {
        if (instance == null) {
            instance = new AccelerationSDK();
        }
        return instance;
    }

    private AccelerationSDK() {
    }

    public void initSDK() {
    }

    public void enable() {
    }

    public void disable() {
    }

    public boolean isEnable() {
        return false;
    }

    public boolean isProxy() {
        return false;
    }

    public boolean canEnable() {
        return false;
    }

    public void setUserToken(String token, String userId) {
    }

    public int getNetDelay() {
        return 0;
    }

    public float getAccelEffect() {
        return 0;
    }
}
