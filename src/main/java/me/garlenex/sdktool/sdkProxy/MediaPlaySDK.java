package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class MediaPlaySDK extends BaseSDKProxy {
    private static MediaPlaySDK instance = null;

    public static MediaPlaySDK getInstance() {
        if (instance == null) {
            instance = new MediaPlaySDK();
        }
        return instance;
    }

    private MediaPlaySDK() {
    }

    public void startPlayAudio(String path) {
    }

    public void stopPlayAudio() {
    }

    public void pausePlayAudio() {
    }

    public void resumePlayAudio() {
    }

    public long getAudioLength(String path) {
        return 0;
    }
}
