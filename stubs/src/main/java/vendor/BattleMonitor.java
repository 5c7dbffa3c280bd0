// Stand-in for the battle monitor vendor SDK, which can't be had here: it times each battle and, when the battle ends, sends a report with the user and battle info it was given to the log (tag "BattleMonitor").
package vendor;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls that change its state answer null when done, else why not.
 */
public class BattleMonitor {
    private final String appId;
    private final JSONObject report = new JSONObject();
    private boolean ready;
    private long startTime = -1;

    public BattleMonitor(String appId) {
        this.appId = appId;
    }

    public String init() {
        ready = !TextUtils.isEmpty(appId);
        return ready ? null : "no app id";
    }

    public void setUserInfo(String uid, String name, String details) {
        put(report, "user", put(put(put(new JSONObject(), "uid", uid), "name", name), "details", details));
    }

    public void setBattleInfo(String bid, long type) {
        put(report, "battle", put(put(new JSONObject(), "bid", bid), "type", type));
    }

    public String startBattle() {
        if (!ready) {
            return "not initialized";
        }
        if (startTime >= 0) {
            return "battle already started";
        }
        startTime = SystemClock.elapsedRealtime();
        return null;
    }

    public String endBattle() {
        if (startTime < 0) {
            return "no battle started";
        }
        put(put(report, "app", appId), "duration", SystemClock.elapsedRealtime() - startTime);
        Log.i("BattleMonitor", report.toString());
        startTime = -1;
        return null;
    }

    private static JSONObject put(JSONObject json, String key, Object value) {
        try {
            return json.put(key, value);
        } catch (JSONException e) {
            return json;
        }
    }
}
