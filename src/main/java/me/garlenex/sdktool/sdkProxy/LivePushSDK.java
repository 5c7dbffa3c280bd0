package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class LivePushSDK extends BaseSDKProxy {
    private static LivePushSDK instance = null;

    public static LivePushSDK getInstance() {
        if (instance == null) {
            instance = new LivePushSDK();
        }
        return instance;
    }

    private LivePushSDK() {
    }

    public void open() {
    }

    public void close() {
    }

    public void openMic() {
    }

    public void closeMic() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
