/*
 * Lets Robolectric tests read what the SDK sent to Unity and resets shared static state after each
 * test. Payloads are recovered from log lines under the tag "Unity" in the form
 * object.method(payload), and lastUnity parses the newest one as JSON. After each test,
 * dropSingletons clears the game-start flag and its callbacks. It then nulls every static
 * self-typed field on the classes of the SDK's proxies and on a fixed list of helper classes, so
 * the next test's application builds them anew.
 */
package me.garlenex.sdktool;

import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import me.garlenex.moba.UnityPlugin;
import me.garlenex.moba.util.LocationUtil;
import me.garlenex.sdktool.utils.AudioUtil;
import me.garlenex.sdktool.utils.LogUtils;
import me.garlenex.sdktool.utils.PermissionUtil;
import me.garlenex.sdktool.utils.WindowUtil;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric keeps static fields between tests: each test starts from a new SDKApplication, and
 * after it the singletons are dropped so that the next application builds them anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SDKTestBase {

    /**
     * The payloads that reached UnitySendMessage("SDK", method, ...), oldest first.
     */
    protected static List<String> unity(String method) {
        List<String> payloads = new ArrayList<>();
        String prefix = "SDK." + method + "(";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                // Only messages to the "SDK" object match. For example, for method "onLogin",
                // "SDK.onLogin({"a":1})" loses its prefix and its closing parenthesis, leaving
                // {"a":1}.
                payloads.add(item.msg.substring(prefix.length(), item.msg.length() - 1));
            }
        }
        return payloads;
    }

    /**
     * The last payload sent to the method, as JSON; fails when there was none.
     */
    protected static JSONObject lastUnity(String method) throws Exception {
        List<String> payloads = unity(method);
        if (payloads.isEmpty()) {
            throw new AssertionError("no Unity message " + method);
        }
        return new JSONObject(payloads.get(payloads.size() - 1));
    }

    /**
     * Runs the tasks queued on the main looper, so posted work reaches Unity before a test reads
     * the log.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void dropSingletons() throws Exception {
        UnityPlugin.isGameStart.setValue(false);
        clear(UnityPlugin.isGameStart, "callbacks");
        List<Class<?>> classes = new ArrayList<>();
        // Reads the proxies while the SDK instance still exists, before the loop below nulls its
        // static field.
        for (Object proxy : (List<?>) read(SDK.getInstance(), "proxies")) {
            classes.add(proxy.getClass());
        }
        Class<?>[] shared = {SDK.class, SDKFactory.class, PermissionUtil.class, WindowUtil.class,
                AudioUtil.class, LocationUtil.class};
        for (Class<?> cls : shared) {
            classes.add(cls);
        }
        for (Class<?> cls : classes) {
            for (Field field : cls.getDeclaredFields()) {
                // Matches only fields whose type is exactly the declaring class, so a field typed
                // as a supertype or interface is left in place.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == cls) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        LogUtils.listener = null;
        LogUtils.logLevel = Log.DEBUG;
    }

    /**
     * Looks up the field on the owner's runtime class only, so an inherited field throws
     * NoSuchFieldException.
     */
    private static Object read(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void clear(Object owner, String name) throws Exception {
        ((List<?>) read(owner, name)).clear();
    }
}
