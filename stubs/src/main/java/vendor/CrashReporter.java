// Stand-in for the crash-report vendor SDK, which can't be had here: it captures uncaught exceptions and sends reports with the user params it keeps to the log (tag "CrashReport").
package vendor;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * While capturing it is the default uncaught-exception handler and hands every exception on to
 * the handler that was there before it.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private final String appId;
    private final Map<String, String> userParams = new TreeMap<>();
    private Thread.UncaughtExceptionHandler previous;
    private boolean capturing;

    public CrashReporter(String appId) {
        this.appId = appId;
    }

    public void setCapture(boolean on) {
        if (on && !capturing) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        } else if (!on && capturing && Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        capturing = on;
    }

    public boolean isCapturing() {
        return capturing;
    }

    public void putUserParam(String key, String value) {
        userParams.put(key, value);
    }

    public void removeUserParam(String key) {
        userParams.remove(key);
    }

    /**
     * Sends one report with the user params as they are now.
     */
    public void report(String title, String body) {
        JSONObject report = new JSONObject();
        try {
            report.put("app", appId).put("title", title).put("body", body)
                    .put("params", new JSONObject(userParams)).put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        Log.e("CrashReport", report.toString());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (capturing) {
            report(thread.getName() + ": " + e, Log.getStackTraceString(e));
        }
        if (null != previous) {
            previous.uncaughtException(thread, e);
        }
    }
}
