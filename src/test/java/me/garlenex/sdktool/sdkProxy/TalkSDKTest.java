/*
 * Tests chat and voice messages through SDKPlugin. Chat initialises with a user and groups, sends
 * direct and group messages, and reads them back through syncs and old-message pulls; a second
 * ChatServer client then sends as another user. Every received message's content is joined in
 * arrival order by received(), so a single string checks both what arrived and in what order.
 * Voice recording goes through a RECORD_AUDIO permission request, and playback uses media info
 * registered with ShadowMediaPlayer, with time advanced on the main looper.
 */
package me.garlenex.sdktool.sdkProxy;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;

import me.garlenex.sdktool.SDKPlugin;
import me.garlenex.sdktool.SDKTestBase;
import me.garlenex.sdktool.activity.ZQUnityActivity;
import vendor.ChatServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat and voice messages through SDKPlugin, as Unity calls them.
 */
public class TalkSDKTest extends SDKTestBase {

    @Test
    public void chatSendsSyncsAndPulls() throws Exception {
        Robolectric.buildActivity(ZQUnityActivity.class).setup();
        SDKPlugin plugin = SDKPlugin.getInstance();
        // A null config is refused with code 1.
        assertFalse(plugin.talkInitSDK(null));
        assertEquals(1, lastUnity("onTalkInitResult").getInt("code"));
        assertTrue(plugin.talkInitSDK("{\"userId\":\"u1\",\"groups\":[\"g1\"]}"));
        assertEquals(0, lastUnity("onTalkConnectState").getInt("code"));
        assertTrue(plugin.talkSendMessage("{\"channelId\":\"g1\",\"content\":\"a\"}"));
        // The first group message's id is kept as the point that later group syncs start after.
        String first = lastUnity("onTalkSendMessageResult").getString("msgId");
        assertTrue(plugin.talkSendMessage("{\"channelId\":\"u2\",\"content\":\"b\"}"));
        assertTrue(plugin.talkSendMessage("{\"channelId\":\"g1\",\"content\":\"c\"}"));
        // A malformed message returns false and sends no result, so three results are counted.
        assertFalse(plugin.talkSendMessage("{\"channelId\":"));
        assertEquals(3, unity("onTalkSendMessageResult").size());
        // A sync limit of 0 is refused.
        assertFalse(plugin.talkSetSyncLimit(0));
        assertTrue(plugin.talkSetSyncLimit(1));
        assertTrue(plugin.talkSyncUserMessage(""));
        assertTrue(plugin.talkSyncGroupMessage(""));
        assertTrue(plugin.talkSyncGroupMessage(first));
        assertTrue(plugin.talkPullGroupOldMessage("g1", "", 5));
        assertTrue(plugin.talkPullUserOldMessage("u2", 0));
        // "bacac" is b from the user sync, a from the group sync from the start (limit 1), c from
        // the sync after the first message, and a then c from the old group pull of up to 5; the
        // user pull with count 0 adds nothing.
        assertEquals("bacac", received());
        JSONObject message = new JSONObject(unity("onTalkReceiveMessage").get(1));
        assertEquals(first, message.getString("msgId"));
        assertEquals("u1", message.getString("sender"));

        // A second client logs in as u2 in group g9 and sends d to u1, e to g1, f to g9 and g to
        // u3.
        ChatServer other = new ChatServer();
        assertTrue(other.login("u2", Collections.singletonList("g9")));
        assertTrue(other.send("u1", "m1", "{\"content\":\"d\"}") && other.send("g1", "m2", "{\"content\":\"e\"}"));
        assertTrue(other.send("g9", "m3", "{\"content\":\"f\"}") && other.send("u3", "m4", "{\"content\":\"g\"}"));
        assertTrue(plugin.talkSetSyncLimit(20) && plugin.talkSyncUserMessage("") && plugin.talkSyncGroupMessage(first));
        // The user sync with limit 20 brings b and d, and the group sync after the first message
        // brings c and e; f goes to a group u1 is not in, and g goes to u3.
        assertEquals("bacac" + "bd" + "ce", received());
        assertTrue(plugin.talkDestroy());
        // After talkDestroy, syncing is refused until the next init.
        assertFalse(plugin.talkSyncUserMessage(""));
        assertTrue(plugin.talkInitSDK("{\"userId\":\"u3\"}"));
        assertTrue(plugin.talkSyncUserMessage("") && plugin.talkPullUserOldMessage("u2", 5));
        // As u3 with no groups, the only thing added across both calls is g, the single message
        // sent to u3.
        assertEquals("bacacbdce" + "g", received());
    }

    /**
     * Joins the content of every onTalkReceiveMessage payload in order; optString gives an empty
     * string where there is no content.
     */
    private static String received() throws Exception {
        String got = "";
        for (String payload : unity("onTalkReceiveMessage")) {
            got += new JSONObject(payload).optString("content");
        }
        return got;
    }

    @Test
    public void voiceMessageIsRecordedAndPlayed() throws Exception {
        Activity activity = Robolectric.buildActivity(ZQUnityActivity.class).setup().get();
        SDKPlugin plugin = SDKPlugin.getInstance();
        // Starting asks for the record permission; denying it reports code 1, and stopping then
        // has nothing to stop.
        assertTrue(plugin.talkStartRecord());
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, lastUnity("onTalkRecordResult").getInt("code"));
        assertFalse(plugin.talkStopRecord());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(plugin.talkStartRecord());
        // Advancing the main looper by 1500 ms is what the recording's reported length of 1500 is
        // measured from.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(plugin.talkStopRecord());
        JSONObject record = lastUnity("onTalkRecordResult");
        assertEquals(0, record.getInt("code"));
        assertEquals(1500, record.getLong("length"));
        String path = record.getString("recordUrl");
        // The recording is saved under the activity's cache directory.
        assertTrue(path.startsWith(activity.getCacheDir().getPath()));

        // Registers an 800 ms length for the recorded path, so the 1000 ms of looper time
        // afterwards lets playback finish with code 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(800, 0));
        assertTrue(plugin.talkPlayVoice(path));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, lastUnity("onTalkPlayVoiceResult").getInt("code"));
        assertTrue(plugin.talkPlayVoice(path));
        // Stopping during playback reports code 2; a second stop has nothing to stop.
        assertTrue(plugin.talkStopVoice());
        assertEquals(2, lastUnity("onTalkPlayVoiceResult").getInt("code"));
        assertFalse(plugin.talkStopVoice());
        // A path with no media registered is refused with code 1.
        assertFalse(plugin.talkPlayVoice("/nowhere.amr"));
        assertEquals(1, lastUnity("onTalkPlayVoiceResult").getInt("code"));

        assertTrue(plugin.talkSetSpeakerphone(true));
        assertTrue(((AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE)).isSpeakerphoneOn());
    }
}
