/*
 * Drives SDKPlugin's statistics, crash log, push, share, acceleration, battle monitor and live
 * streaming calls against a ZQUnityActivity built before each test. Results are checked three
 * ways: by the value each call returns, by the log lines that vendor code writes under its own tag
 * (Analytics, CrashReport, BattleMonitor), and by the payloads sent to Unity, which unity() and
 * lastUnity() read back by method name. Each test makes its calls in a fixed order, because the
 * later assertions depend on the state that the earlier calls left in the shared plugin.
 */
package me.garlenex.sdktool;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import me.garlenex.sdktool.activity.ZQUnityActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Statistics, crash log, push, share, acceleration, battle monitor and live streaming, called as
 * Unity calls SDKPlugin.
 */
public class ServiceTest extends SDKTestBase {
    private Activity activity;
    /**
     * SDKPlugin is reached through getInstance, so every test works on one shared plugin object
     * and not on a plugin of its own.
     */
    private final SDKPlugin plugin = SDKPlugin.getInstance();

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so calls that need a
        // running activity, such as share writing to the clipboard, have one.
        activity = Robolectric.buildActivity(ZQUnityActivity.class).setup().get();
    }

    /**
     * Returns the message text of every line that ShadowLog recorded under the tag, in the order
     * it was logged; vendor code such as Analytics and BattleMonitor reports what it "sends" only
     * this way.
     */
    private static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void statisticsRecordTheEventWithItsRole() throws Exception {
        // Two well-formed calls are tracked; the malformed one returns false and must log nothing,
        // which is why exactly two Analytics lines are expected.
        assertTrue(plugin.onLogin("{\"roleId\":\"r1\",\"roleLevel\":3}"));
        assertTrue(plugin.onGoldSpending("{\"roleId\":\"r2\",\"value\":\"900\"}"));
        assertFalse(plugin.onLogin("not json"));
        List<String> sent = logs("Analytics");
        assertEquals(2, sent.size());
        // Index 1 is the gold_spending record, and Analytics logs the props it was given under
        // "props", so the value comes back as the string "900" it was passed as.
        JSONObject event = new JSONObject(sent.get(1));
        assertEquals("gold_spending", event.getString("event"));
        assertEquals("900", event.getJSONObject("props").getString("value"));
    }

    @Test
    public void crashLogReportsWithTheCurrentUserParams() {
        // Collects what reaches the handler installed before enableCrashLog; a final count of 2
        // means both uncaught exceptions got here, the one while the crash log was enabled and the
        // one after it was disabled.
        final List<Throwable> chained = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                chained.add(e);
            }
        });
        // The finally block puts the original default handler back, so the replacement doesn't
        // carry over into other tests.
        try {
            RuntimeException boom = new RuntimeException("boom");
            plugin.enableCrashLog();
            assertTrue(plugin.isEnableCrashLog());
            plugin.addCrashLogUserParams("uid", "7");
            plugin.addCrashLogUserParams("server", "s1");
            // After adding uid and server and deleting server, only uid=7 is left, and the first
            // report must carry exactly that in its params.
            plugin.delCrashLogUserParams("server");
            // Calls whichever default handler is installed now, as the runtime would on a crash,
            // but without the test thread throwing.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            plugin.uploadLog("lag", "{\"fps\":12}");
            plugin.disableCrashLog();
            assertFalse(plugin.isEnableCrashLog());
            // Once disabled, this crash makes no report, so only two reports exist: the "boom"
            // crash and the "lag" upload.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            List<String> reports = logs("CrashReport");
            assertEquals(2, reports.size());
            assertTrue(reports.get(0).contains("boom") && reports.get(0).contains("\"params\":{\"uid\":\"7\"}"));
            assertTrue(reports.get(1).contains("\"title\":\"lag\""));
            assertEquals(2, chained.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }

    @Test
    public void pushNeedsARegistrationAndChecksTheReceiveTime() throws Exception {
        // Tagging before pushRegister is refused.
        assertFalse(plugin.pushAddTag("vip"));
        assertTrue(plugin.pushRegister());
        assertTrue(plugin.pushSetUserAccount("ann"));
        assertEquals("ann", lastUnity("onPushSetAccountResult").getString("account"));
        assertTrue(plugin.pushAddTag("vip"));
        // A duplicate tag returns false but still sends onPushAddTagResult, which is why two
        // results are counted for one accepted tag.
        assertFalse(plugin.pushAddTag("vip"));
        assertEquals("vip", lastUnity("onPushAddTagResult").getString("tag"));
        assertEquals(2, unity("onPushAddTagResult").size());
        // 8:30 to 22:00 is accepted, while 24 in the first hour slot and 60 in the last minute
        // slot are each refused.
        assertTrue(plugin.pushSetReceiveTime(8, 30, 22, 0));
        assertFalse(plugin.pushSetReceiveTime(24, 0, 22, 0));
        assertFalse(plugin.pushSetReceiveTime(8, 0, 22, 60));
        assertTrue(plugin.pushUnregister());
        assertEquals("", lastUnity("onPushRegisterResult").getString("sdkMsg"));
        // After unregistering, pausing push is refused.
        assertFalse(plugin.pushPausePush());
    }

    @Test
    public void shareHandsTheContentToASupportedPlatform() throws Exception {
        assertTrue(plugin.shareIsSupportPlatform(0));
        assertFalse(plugin.shareIsSupportPlatform(1));
        assertTrue(plugin.share(0, "{\"title\":\"Win\",\"text\":\"I won\",\"url\":\"https://example.com/1\"}"));
        assertEquals("I won https://example.com/1", activity.getSystemService(ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString());
        // Platform 1 is unsupported, so share returns false and still reports onShareResult with
        // code 1, which makes two results in all.
        assertFalse(plugin.share(1, "{\"text\":\"again\"}"));
        assertEquals(1, lastUnity("onShareResult").getInt("code"));
        assertEquals(2, unity("onShareResult").size());
    }

    @Test
    public void accelerationUsesTheRelayOnlyWhereItIsFaster() throws Exception {
        // A token set before initAcceleration is answered with code 1; the same call after init
        // gets code 0.
        plugin.setAccelerationUserToken("secret", "player1");
        assertEquals(1, lastUnity("onAccelerationSetTokenResult").getInt("code"));
        plugin.initAcceleration();
        plugin.setAccelerationUserToken("secret", "player1");
        assertEquals(0, lastUnity("onAccelerationSetTokenResult").getInt("code"));
        assertTrue(plugin.canEnableAcceleration());
        // The delay measured before enabling is the direct one, kept so it can be compared with
        // the relay delay.
        int direct = plugin.getAccelerationNetDelay();
        plugin.enableAcceleration();
        assertEquals("enabled", lastUnity("onAccelerationResult").getString("sdkMsg"));
        assertTrue(plugin.isEnableAcceleration() && plugin.isProxyAcceleration());
        int relay = plugin.getAccelerationNetDelay();
        assertTrue(relay < direct);
        // The effect is 1 - relay/direct; for example, a relay delay of 30 against a direct delay
        // of 100 gives 0.7.
        assertEquals(1f - (float) relay / direct, plugin.getAccelerationEffect(), 1e-6);
        // Setting a different token drops the relay, so the proxy flag goes false and the effect
        // goes back to 0.
        plugin.setAccelerationUserToken("tok-a", "u1");
        assertFalse(plugin.isProxyAcceleration());
        assertEquals(0f, plugin.getAccelerationEffect(), 0);
        plugin.disableAcceleration();
        // The second disable finds nothing running and reports "not running".
        plugin.disableAcceleration();
        assertEquals("not running", lastUnity("onAccelerationResult").getString("sdkMsg"));
        assertFalse(plugin.isEnableAcceleration());
    }

    @Test
    public void battleMonitorTakesBattlesInOrder() throws Exception {
        // Starting a battle before initSDK is refused.
        assertFalse(plugin.battleStart());
        plugin.initSDK();
        assertEquals(0, lastUnity("onKscMonitorInitResult").getInt("code"));
        plugin.setUserInfo("7", "Ann", "mage");
        plugin.setBattleInfo("b-1", 2);
        // Ending without a started battle is refused; a second start while one runs is refused
        // too, and only the accepted start reaches Unity, hence a count of 1.
        assertFalse(plugin.battleEnd());
        assertTrue(plugin.battleStart());
        assertFalse(plugin.battleStart());
        assertTrue(plugin.battleEnd());
        assertEquals(1, unity("onKscMonitorBattleStartResult").size());
        assertEquals(0, lastUnity("onKscMonitorBattleEndResult").getInt("code"));
        // BattleMonitor logs its report at endBattle, and the report carries the user and battle
        // info set before the start.
        JSONObject report = new JSONObject(logs("BattleMonitor").get(0));
        assertEquals("Ann", report.getJSONObject("user").getString("name"));
        assertEquals(2, report.getJSONObject("battle").getLong("type"));
    }

    @Test
    public void liveStreamAnswersEachStep() throws Exception {
        // Turning on the mic before the stream is open answers "not open".
        plugin.openLivePushMic();
        assertEquals("not open", lastUnity("onOpenLiveMicResult").getString("sdkMsg"));
        plugin.openLivePush();
        assertEquals(0, lastUnity("onOpenLiveResult").getInt("code"));
        // Robolectric reports no camera feature by default, so the stream opens with code 0 while
        // the camera step answers "no camera".
        assertEquals("no camera", lastUnity("onOpenLiveCameraResult").getString("sdkMsg"));
        plugin.openLivePushMic();
        plugin.pauseLivePush();
        assertEquals("paused, mic on", lastUnity("onOpenLiveResult").getString("sdkMsg"));
        // The first pause succeeds with the mic on; the second finds nothing live.
        plugin.pauseLivePush();
        assertEquals("not live", lastUnity("onOpenLiveResult").getString("sdkMsg"));
        plugin.closeLivePush();
        assertEquals("closed, mic off", lastUnity("onEndLiveResult").getString("sdkMsg"));
        // Declaring a camera feature lets the next open report the camera step with code 0.
        shadowOf(activity.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        plugin.openLivePush();
        assertEquals(0, lastUnity("onOpenLiveCameraResult").getInt("code"));
        plugin.destroyLivePush();
        // After destroyLivePush, closing finds nothing open.
        plugin.closeLivePush();
        assertEquals("not open", lastUnity("onEndLiveResult").getString("sdkMsg"));
    }
}
