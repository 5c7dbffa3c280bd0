package me.garlenex.sdktool.sdkProxy;

import org.json.JSONObject;
import me.garlenex.sdktool.entity.TalkMessageContent;

/**
 * SKELETON: to be written.
 */
public class TalkSDK extends BaseSDKProxy {
    private static TalkSDK instance = null;

    public static TalkSDK getInstance() {
        if (instance == null) {
            instance = new TalkSDK();
        }
        return instance;
    }

    private TalkSDK() {
    }

    public boolean initSDK(JSONObject params) {
        return false;
    }

    public boolean sendMessage(TalkMessageContent message) {
        return false;
    }

    public boolean syncUserMessage(String lastMsgId) {
        return false;
    }

    public boolean syncGroupMessage(String lastMsgId) {
        return false;
    }

    public boolean setSyncLimit(int limit) {
        return false;
    }

    public boolean pullUserOldMessage(String channelId, int limit) {
        return false;
    }

    public boolean pullGroupOldMessage(String channelId, String lastMsgId, int limit) {
        return false;
    }

    public boolean startRecord() {
        return false;
    }

    public boolean stopRecord() {
        return false;
    }

    public boolean setSpeakerphone(boolean open) {
        return false;
    }

    public boolean playVoice(String localPath) {
        return false;
    }

    public boolean stopVoice() {
        return false;
    }

    public boolean destroy() {
        return false;
    }

    public String getVersion() {
        return null;
    }
}
