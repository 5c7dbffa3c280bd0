package me.garlenex.sdktool.sdkProxy;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.entity.Speaker;
import vendor.VoiceServer;

/**
 * Voice conferences through the voice server. Connect states are sent as SUCCESS (connected) and
 * FAILED (not connected).
 */
public class VoipSDK extends BaseSDKProxy {
    private static VoipSDK instance = null;
    private final VoiceServer server = new VoiceServer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userId;
    private int interval;

    /**
     * Sends the members heard now, at the voice call's volume here (0-255), every interval ms.
     */
    private final Runnable indication = new Runnable() {
        @Override
        public void run() {
            AudioManager audioManager = (AudioManager) SDK.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * 255
                    / audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            List<Speaker> speakers = new ArrayList<>();
            for (String uid : server.speakers()) {
                speakers.add(new Speaker(uid, volume));
            }
            SDK.getInstance().onVoipOtherSpeaks(speakers);
            handler.postDelayed(this, interval);
        }
    };

    public static VoipSDK getInstance() {
        if (instance == null) {
            instance = new VoipSDK();
        }
        return instance;
    }

    /**
     * Other members entering and leaving the conference go to Unity.
     */
    private VoipSDK() {
        server.setListener(new VoiceServer.Listener() {
            @Override
            public void onEnter(String userId) {
                SDK.getInstance().onVoipUserJoinConferenceResult(userId);
            }

            @Override
            public void onLeave(String userId) {
                SDK.getInstance().onVoipUserLeaveConferenceResult(userId);
            }
        });
    }

    /**
     * Signs in with the params' "userId"; null params fail.
     */
    public boolean initSDK(JSONObject params) {
        userId = null == params ? "" : params.optString("userId");
        boolean signedIn = server.login(userId);
        SDK.getInstance().onVoipInitResult(signedIn ? SDKDefine.SUCCESS : SDKDefine.FAILED, 0,
                signedIn ? userId : "no userId");
        return signedIn;
    }

    public boolean enterConference(String gameId) {
        boolean entered = server.enter(gameId);
        if (entered) {
            SDK.getInstance().onVoipConnectState(SDKDefine.SUCCESS, 0, gameId);
        }
        SDK.getInstance().onVoipJoinConferenceResult(entered ? SDKDefine.SUCCESS : SDKDefine.FAILED, 0, gameId);
        return entered;
    }

    /**
     * Leaves the conference and ends the volume indication.
     */
    public boolean exitConference() {
        handler.removeCallbacks(indication);
        boolean left = server.exit();
        SDK.getInstance().onVoipLeaveConferenceResult(left ? SDKDefine.SUCCESS : SDKDefine.FAILED, 0, "");
        if (left) {
            SDK.getInstance().onVoipConnectState(SDKDefine.FAILED, 0, "not connected");
        }
        return left;
    }

    public boolean startAudio() {
        return server.setAudio(true);
    }

    public boolean stopAudio() {
        return server.setAudio(false);
    }

    public boolean openMic() {
        return changeMic(true);
    }

    public boolean closeMic() {
        return changeMic(false);
    }

    /**
     * Unity gets the own id and whether the mic is muted.
     */
    private boolean changeMic(boolean open) {
        if (!server.setMic(open)) {
            return false;
        }
        SDK.getInstance().onVoipUserChangeMicState(userId, !open);
        return true;
    }

    /**
     * A non-zero flag starts onVoipOtherSpeaks at once and then every interval ms (false for an
     * interval below 1, which leaves a running indication as it is), zero stops it.
     */
    public boolean enableAudioVolumeIndication(int interval, int flag) {
        if (0 != flag && interval < 1) {
            return false;
        }
        handler.removeCallbacks(indication);
        if (0 == flag) {
            return true;
        }
        this.interval = interval;
        handler.post(indication);
        return true;
    }

    /**
     * Mutes (open false) or unmutes a conference member for this user.
     */
    public boolean muteUser(String userId, boolean open) {
        return server.mute(userId, !open);
    }
}
