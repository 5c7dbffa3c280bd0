package me.garlenex.sdktool.sdkProxy;

import org.json.JSONObject;

/**
 * SKELETON: to be written.
 */
public class VoipSDK extends BaseSDKProxy {
    private static VoipSDK instance = null;

    public static VoipSDK getInstance() {
        if (instance == null) {
            instance = new VoipSDK();
        }
        return instance;
    }

    private VoipSDK() {
    }

    public boolean initSDK(JSONObject params) {
        return false;
    }

    public boolean enterConference(String gameId) {
        return false;
    }

    public boolean exitConference() {
        return false;
    }

    public boolean startAudio() {
        return false;
    }

    public boolean stopAudio() {
        return false;
    }

    public boolean openMic() {
        return false;
    }

    public boolean closeMic() {
        return false;
    }

    public boolean enableAudioVolumeIndication(int interval, int flag) {
        return false;
    }

    public boolean muteUser(String userId, boolean open) {
        return false;
    }
}
