// Stand-in for the analytics vendor SDK, which can't be had here: it queues each event with its properties and sends it to the log (tag "Analytics").
package vendor;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Started with the app's key; numbers the events it takes.
 */
public class Analytics {
    private final String appKey;
    private final List<JSONObject> events = new ArrayList<>();

    public Analytics(String appKey) {
        this.appKey = appKey;
    }

    /**
     * False for an event without a name; otherwise it is queued and sent.
     */
    public boolean track(String event, JSONObject props) {
        if (TextUtils.isEmpty(event)) {
            return false;
        }
        JSONObject record = new JSONObject();
        try {
            record.put("app", appKey).put("seq", events.size() + 1).put("event", event).put("props", props);
        } catch (JSONException e) {
            return false;
        }
        events.add(record);
        Log.i("Analytics", record.toString());
        return true;
    }
}
