package com.unity3d.player;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garlenex.moba.UnityPlugin;
import me.garlenex.sdktool.SDKPlugin;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Unity host, which can't be had here. It starts the activity named by
 * -Dunity.activity through the application, marks the game as started as the game's scripts do,
 * then calls the SDKPlugin methods listed in -Dunity.calls (a line "method arg..." each, as Unity's
 * AndroidJavaObject calls them) and prints each call, its return value and the Unity messages
 * that follow it. A line "vendor.Class#name method arg..." calls instead the connection of that
 * class and name, made on first use: another player's client. Run it with:
 * mvn -B test -Dtest=UnityHost
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    private int printed = 0;
    private final Map<String, Object> connections = new HashMap<>();

    @Test
    public void run() throws Exception {
        String activity = System.getProperty("unity.activity", "me.garlenex.sdktool.activity.ZQUnityActivity");
        String calls = System.getProperty("unity.calls", "stubs/calls.txt");
        System.out.println("> start " + activity);
        Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class)).setup();
        UnityPlugin.isGameStart.setValue(true);
        flush();
        for (String line : Files.readAllLines(Paths.get(calls))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+");
            try {
                Object target = SDKPlugin.getInstance();
                if (words[0].contains("#")) {
                    if (!connections.containsKey(words[0])) {
                        connections.put(words[0], Class.forName(words[0].split("#")[0]).getConstructor().newInstance());
                    }
                    target = connections.get(words[0]);
                    words = Arrays.copyOfRange(words, 1, words.length);
                }
                System.out.println("< " + show(call(target, words[0], Arrays.copyOfRange(words, 1, words.length))));
            } catch (Exception e) {
                System.out.println("< error: " + (e.getCause() != null ? e.getCause() : e));
            }
            flush();
        }
    }

    /**
     * Picks the method with as many parameters as there are words; failing that, the one whose
     * last String parameter takes the remaining words joined by spaces.
     */
    private Object call(Object target, String name, String[] words) throws Exception {
        Method found = null;
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            boolean exact = types.length == words.length;
            boolean joins = types.length > 0 && types.length < words.length && types[types.length - 1] == String.class;
            if (method.getName().equals(name) && (exact || (joins && found == null))) {
                found = method;
                if (exact) {
                    break;
                }
            }
        }
        if (found == null) {
            throw new NoSuchMethodException(name + " with " + words.length + " arguments");
        }
        Class<?>[] types = found.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String word = i == types.length - 1 ? String.join(" ", Arrays.copyOfRange(words, i, words.length)) : words[i];
            args[i] = convert(types[i], word);
        }
        return found.invoke(target, args);
    }

    private static Object convert(Class<?> type, String word) {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == long.class) {
            return Long.parseLong(word);
        } else if (type == float.class) {
            return Float.parseFloat(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        } else if (type == int[].class) {
            String[] parts = word.split(",");
            int[] values = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                values[i] = Integer.parseInt(parts[i].trim());
            }
            return values;
        } else if (type == Collection.class) {
            return Arrays.asList(word.split(","));
        }
        return word;
    }

    private static String show(Object value) {
        if (value instanceof byte[]) {
            return "byte[" + ((byte[]) value).length + "]";
        }
        return String.valueOf(value);
    }

    /**
     * Runs the main looper and waits for background work until no new Unity message has come for
     * 300 ms (at most 5 s), then prints the new messages.
     */
    private void flush() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 5000;
        int seen = printedCount();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (printedCount() != seen) {
                seen = printedCount();
                quietSince = System.currentTimeMillis();
            }
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        for (; printed < logs.size(); printed++) {
            System.out.println("  Unity " + logs.get(printed).msg);
        }
    }

    private static int printedCount() {
        return ShadowLog.getLogsForTag("Unity").size();
    }
}
