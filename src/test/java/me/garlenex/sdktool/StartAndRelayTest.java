/*
 * Checks that the running application is an SDKApplication and that SDK holds it as its context.
 * It then checks that ZQUnityActivity and MainActivity pass lifecycle and key events to listeners
 * registered on SDK, and that SDK results reach Unity whichever of the two activities was started.
 * listen() records each callback as a string in events, so whole sequences can be compared through
 * events.toString().
 */
package me.garlenex.sdktool;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import me.garlenex.moba.UnityPlugin;
import me.garlenex.moba.activity.MainActivity;
import me.garlenex.sdktool.activity.ZQUnityActivity;
import me.garlenex.sdktool.listener.IActivityListener;
import me.garlenex.sdktool.listener.IGameListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartAndRelayTest extends SDKTestBase {
    /**
     * Callback names in arrival order, written by the listeners that listen() registers.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Registers one activity listener and one game listener on the SDK singleton; onKeyDown
     * answers true only for KEYCODE_BUTTON_A, so the test can see whether the activity passes the
     * listener's answer back.
     */
    private void listen() {
        SDK.getInstance().addActivityListener(new IActivityListener() {
            @Override
            public void onCreate(Activity activity, Bundle savedInstanceState) {
                events.add("create");
            }

            @Override
            public void onPause() {
                events.add("pause");
            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                events.add("key " + keyCode);
                return keyCode == KeyEvent.KEYCODE_BUTTON_A;
            }
        });
        SDK.getInstance().addGameListener(new IGameListener() {
            @Override
            public void onGameInitFinished() {
                events.add("game start");
            }

            @Override
            public void onGameClose() {
                events.add("game close");
            }
        });
    }

    @Test
    public void bothActivitiesStartThroughTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SDKApplication);
        assertSame(RuntimeEnvironment.getApplication(), SDK.getInstance().getContext());
        // Channel 1 is what the configuration gives SDKPlugin.
        assertEquals(1, SDKPlugin.getInstance().getChannel());
        listen();
        Robolectric.buildActivity(ZQUnityActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Each activity's creation reaches the listener exactly once, one "create" per activity.
        assertEquals("[create, create]", events.toString());
    }

    @Test
    public void activityEventsReachTheListeners() {
        listen();
        ActivityController<ZQUnityActivity> controller = Robolectric.buildActivity(ZQUnityActivity.class).setup();
        controller.pause();
        KeyEvent button = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BUTTON_A, button));
        assertFalse(controller.get().onKeyDown(KeyEvent.KEYCODE_Q, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Q)));
        // Key codes are recorded as numbers: KEYCODE_BUTTON_A is 96 and KEYCODE_Q is 45, and the
        // pause sits between the create and the keys.
        assertEquals("[create, pause, key 96, key 45]", events.toString());
    }

    @Test
    public void resultsReachUnityFromBothActivities() throws Exception {
        Robolectric.buildActivity(ZQUnityActivity.class).setup();
        SDK.getInstance().onLoginResult(0, 7, "ok");
        // The payload's fields come in the order code, sdkCode, sdkMsg, since it is compared as an
        // exact string.
        assertEquals("{\"code\":0,\"sdkCode\":7,\"sdkMsg\":\"ok\"}", unity("onLoginResult").get(0));
        Robolectric.buildActivity(MainActivity.class).setup();
        // A VoIP join result is relayed under onVoipJoinResult even after MainActivity has
        // started.
        SDK.getInstance().onVoipJoinConferenceResult(1, 3, "full");
        assertEquals(3, lastUnity("onVoipJoinResult").getInt("sdkCode"));
    }

    @Test
    public void exitConfirmedClosesTheGameAndRefusedReachesUnity() throws Exception {
        listen();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting isGameStart is what produces the "game start" entry expected in events.
        UnityPlugin.isGameStart.setValue(true);
        // A CANCEL answer goes to Unity and leaves the activity running.
        SDK.getInstance().onReqExitGameResult(SDKDefine.CANCEL, 0, "stay");
        assertEquals(SDKDefine.CANCEL, lastUnity("onReqExitGameResult").getInt("code"));
        assertFalse(controller.get().isFinishing());
        SDK.getInstance().onReqExitGameResult(0, 0, "");
        // idle() runs before the finishing check, so the exit may take effect through posted
        // main-thread work and not only within the call itself.
        idle();
        assertTrue(controller.get().isFinishing());
        assertEquals("[create, game start, game close]", events.toString());
    }
}
