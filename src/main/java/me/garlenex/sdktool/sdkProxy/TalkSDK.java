package me.garlenex.sdktool.sdkProxy;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.entity.TalkMessageContent;
import me.garlenex.sdktool.utils.JSONUtils;
import me.garlenex.sdktool.utils.PermissionUtil;
import vendor.ChatServer;

/**
 * Chat through the chat server: sign-in, sending, and sync and pull of messages, which come back
 * one by one as onTalkReceiveMessage. Voice messages are recorded with MediaRecorder into the
 * cache folder and played with MediaPlayer. Connect states are sent as SUCCESS (connected) and
 * FAILED (not connected).
 */
public class TalkSDK extends BaseSDKProxy {
    private static TalkSDK instance = null;
    private final ChatServer server = new ChatServer();
    private String userId;
    private int syncLimit = 20;
    private MediaRecorder recorder;
    private String recordPath;
    private long recordStart;
    private MediaPlayer player;

    public static TalkSDK getInstance() {
        if (instance == null) {
            instance = new TalkSDK();
        }
        return instance;
    }

    private TalkSDK() {
    }

    /**
     * Signs in with the params' "userId"; "groups" names the group channels. Null params fail.
     */
    public boolean initSDK(JSONObject params) {
        if (null == params) {
            params = new JSONObject();
        }
        userId = params.optString("userId");
        List<String> groups = new ArrayList<>();
        JSONArray array = params.optJSONArray("groups");
        for (int i = 0; null != array && i < array.length(); i++) {
            groups.add(array.optString(i));
        }
        boolean connected = server.login(userId, groups);
        int code = connected ? SDKDefine.SUCCESS : SDKDefine.FAILED;
        SDK.getInstance().onTalkInitResult(code, 0, connected ? userId : "no userId");
        SDK.getInstance().onTalkConnectState(code, 0, connected ? "connected" : "not connected");
        return connected;
    }

    /**
     * Gives the message a new id, the sender and the time, and sends it; false for no message.
     */
    public boolean sendMessage(TalkMessageContent message) {
        if (null == message) {
            return false;
        }
        message.msgId = UUID.randomUUID().toString();
        message.sender = userId;
        message.time = System.currentTimeMillis();
        boolean sent = server.send(message.channelId, message.msgId, TalkMessageContent.ParseToJSON(message).toString());
        SDK.getInstance().onTalkSendMessageResult(sent ? SDKDefine.SUCCESS : SDKDefine.FAILED, 0,
                sent ? "" : "not connected", message.msgId);
        return sent;
    }

    public boolean syncUserMessage(String lastMsgId) {
        return receive(server.sync(false, lastMsgId, syncLimit));
    }

    public boolean syncGroupMessage(String lastMsgId) {
        return receive(server.sync(true, lastMsgId, syncLimit));
    }

    /**
     * The most messages one sync gives; false for a limit below 1.
     */
    public boolean setSyncLimit(int limit) {
        if (limit < 1) {
            return false;
        }
        syncLimit = limit;
        return true;
    }

    public boolean pullUserOldMessage(String channelId, int limit) {
        return receive(server.pull(channelId, null, limit));
    }

    public boolean pullGroupOldMessage(String channelId, String lastMsgId, int limit) {
        return receive(server.pull(channelId, lastMsgId, limit));
    }

    /**
     * Hands each message body to Unity; false for null (not connected).
     */
    private boolean receive(List<String> bodies) {
        if (null == bodies) {
            return false;
        }
        for (String body : bodies) {
            SDK.getInstance().onTalkReceiveMessage(TalkMessageContent.ParseFromJSON(JSONUtils.getJsonObject(body)));
        }
        return true;
    }

    /**
     * Records once RECORD_AUDIO is granted; a refusal or a recorder failure gives a failed
     * onTalkRecordResult. False while recording.
     */
    public boolean startRecord() {
        if (null != recorder) {
            return false;
        }
        PermissionUtil.getInstance().requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            record();
                        } else {
                            SDK.getInstance().onTalkRecordResult(SDKDefine.FAILED, 0, "no permission", null, 0L);
                        }
                    }
                });
        return true;
    }

    private void record() {
        recordPath = new File(SDK.getInstance().getContext().getCacheDir(), "talk_" + System.currentTimeMillis() + ".amr").getPath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            SDK.getInstance().onTalkRecordResult(SDKDefine.FAILED, 0, e.toString(), null, 0L);
        }
    }

    /**
     * Ends the recording: onTalkRecordResult with its path and length in ms. False when not
     * recording.
     */
    public boolean stopRecord() {
        if (null == recorder) {
            return false;
        }
        long length = SystemClock.elapsedRealtime() - recordStart;
        int code = SDKDefine.SUCCESS;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            code = SDKDefine.FAILED;
        }
        recorder.release();
        recorder = null;
        SDK.getInstance().onTalkRecordResult(code, 0, "", recordPath, length);
        return true;
    }

    public boolean setSpeakerphone(boolean open) {
        AudioManager audioManager = (AudioManager) SDK.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(open);
        return true;
    }

    /**
     * Plays the voice file, stopping the one that plays; onTalkPlayVoiceResult when it ends or
     * fails. False when it can't be played.
     */
    public boolean playVoice(final String localPath) {
        stopVoice();
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                endVoice(SDKDefine.SUCCESS, localPath);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                endVoice(SDKDefine.FAILED, localPath);
                return true;
            }
        });
        try {
            player.setDataSource(localPath);
            player.prepare();
            player.start();
            return true;
        } catch (Exception e) {
            endVoice(SDKDefine.FAILED, e.toString());
            return false;
        }
    }

    /**
     * Stops the voice that plays (a CANCEL result); false when none plays.
     */
    public boolean stopVoice() {
        if (null == player) {
            return false;
        }
        endVoice(SDKDefine.CANCEL, "stopped");
        return true;
    }

    private void endVoice(int code, String msg) {
        player.release();
        player = null;
        SDK.getInstance().onTalkPlayVoiceResult(code, 0, msg);
    }

    /**
     * Drops the recording and the voice that plays, and disconnects.
     */
    public boolean destroy() {
        if (null != recorder) {
            recorder.release();
            recorder = null;
        }
        stopVoice();
        server.logout();
        SDK.getInstance().onTalkConnectState(SDKDefine.FAILED, 0, "not connected");
        return true;
    }

    public String getVersion() {
        return server.getVersion();
    }
}
