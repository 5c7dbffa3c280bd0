/*
 * Tests a voice conference through SDKPlugin: init, entering a room, mic state, volume indication,
 * a second VoiceServer user joining and leaving, muting, and exit. Speaker reports are counted
 * after looper time is advanced, so the order of the idleFor calls sets how many reports are
 * expected at each point.
 */
package me.garlenex.sdktool.sdkProxy;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import me.garlenex.sdktool.SDKPlugin;
import me.garlenex.sdktool.SDKTestBase;
import me.garlenex.sdktool.activity.ZQUnityActivity;
import vendor.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A voice conference through SDKPlugin, as Unity calls it.
 */
public class VoipSDKTest extends SDKTestBase {

    @Test
    public void conferenceMicAndSpeakers() throws Exception {
        Robolectric.buildActivity(ZQUnityActivity.class).setup();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The voice-call stream is set to its maximum before the call, and the u1 volume of 255
        // checked later is taken at this setting.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        SDKPlugin plugin = SDKPlugin.getInstance();
        // Entering before init is refused with code 1, and so is init with a null config.
        assertFalse(plugin.voipEnterConference("r1"));
        assertEquals(1, lastUnity("onVoipJoinResult").getInt("code"));
        assertFalse(plugin.voipInitSDK(null));
        assertEquals(1, lastUnity("onVoipInitResult").getInt("code"));
        assertTrue(plugin.voipInitSDK("{\"userId\":\"u1\"}"));
        assertEquals(0, lastUnity("onVoipInitResult").getInt("code"));
        assertTrue(plugin.voipEnterConference("r1"));
        assertEquals(0, lastUnity("onVoipJoinResult").getInt("code"));
        assertEquals(0, lastUnity("onVoipConnectState").getInt("code"));
        assertTrue(plugin.voipStartAudio());
        assertTrue(plugin.voipOpenMic());
        assertEquals("{\"gUid\":\"u1\",\"isMute\":false}", unity("onVoipUserChangeMicState").get(0));

        // A 100 ms indication interval is accepted, while 0 is refused.
        assertTrue(plugin.voipEnableAudioVolumeIndication(100, 1));
        assertFalse(plugin.voipEnableAudioVolumeIndication(0, 1));
        VoiceServer other = new VoiceServer();
        // The second user logs in, enters r1 and turns on audio and mic, which reports u2 through
        // onVoipOtherJoin.
        assertTrue(other.login("u2") && other.enter("r1") && other.setAudio(true) && other.setMic(true));
        assertEquals("[u2]", unity("onVoipOtherJoin").toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // Three speaker reports exist by 250 ms, each listing u1 first and then u2.
        assertEquals(3, unity("onVoipOtherSpeaks").size());
        JSONArray speakers = lastUnity("onVoipOtherSpeaks").getJSONArray("speakers");
        assertEquals("u1", speakers.getJSONObject(0).getString("uid"));
        assertEquals(255, speakers.getJSONObject(0).getInt("volume"));
        assertEquals("u2", speakers.getJSONObject(1).getString("uid"));
        // Muting a user who isn't in the room is refused.
        assertFalse(plugin.voipMuteUser("u9", false));
        assertTrue(plugin.voipMuteUser("u1", false) && plugin.voipMuteUser("u2", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After both users are muted, the next report, the fourth in all, lists no speakers.
        assertEquals(0, lastUnity("onVoipOtherSpeaks").getJSONArray("speakers").length());
        assertTrue(other.exit());
        // Once u2 has left, muting u2 is refused.
        assertEquals("[u2]", unity("onVoipOtherLeave").toString());
        assertFalse(plugin.voipMuteUser("u2", true));

        assertTrue(plugin.voipCloseMic());
        assertTrue(lastUnity("onVoipUserChangeMicState").getBoolean("isMute"));
        assertTrue(plugin.voipExitConference());
        assertEquals(0, lastUnity("onVoipLeaveResult").getInt("code"));
        // Exiting reports leave code 0 and connect state 1.
        assertEquals(1, lastUnity("onVoipConnectState").getInt("code"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The count stays at 4 after another 500 ms, so no speaker reports come after exit.
        assertEquals(4, unity("onVoipOtherSpeaks").size());
        // Opening the mic or exiting again is refused outside a conference.
        assertFalse(plugin.voipOpenMic());
        assertFalse(plugin.voipExitConference());
    }
}
