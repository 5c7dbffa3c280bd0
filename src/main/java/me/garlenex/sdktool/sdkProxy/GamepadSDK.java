package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class GamepadSDK extends BaseSDKProxy {
    private static GamepadSDK instance = null;

    public static GamepadSDK getInstance() {
        if (instance == null) {
            instance = new GamepadSDK();
        }
        return instance;
    }

    private GamepadSDK() {
    }

    public boolean isKeyDown(int[] keyCodes) {
        return false;
    }

    public void vibrate(int gamepadIndex, float force) {
    }
}
