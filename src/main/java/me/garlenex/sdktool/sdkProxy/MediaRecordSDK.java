package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class MediaRecordSDK extends BaseSDKProxy {
    private static MediaRecordSDK instance = null;

    public static MediaRecordSDK getInstance() {
        if (instance == null) {
            instance = new MediaRecordSDK();
        }
        return instance;
    }

    private MediaRecordSDK() {
    }

    public void startRecordAudio() {
    }

    public void stopRecordAudio() {
    }

    public void pauseRecordAudio() {
    }

    public void resumeRecordAudio() {
    }
}
