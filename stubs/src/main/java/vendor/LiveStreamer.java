// Stand-in for the live-streaming vendor SDK, which can't be had here: it keeps the stream's state (closed, live, paused) and its mic, and takes the camera only where the device has one.
package vendor;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Calls that change its state answer null when done, else why not.
 */
public class LiveStreamer {
    private final Context context;
    private String state = "closed";
    private boolean mic;

    public LiveStreamer(Context context) {
        this.context = context;
    }

    public String getState() {
        return state + (mic ? ", mic on" : ", mic off");
    }

    public String open() {
        if (!"closed".equals(state)) {
            return "already open";
        }
        state = "live";
        return null;
    }

    public String openCamera() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ? null : "no camera";
    }

    public String close() {
        if ("closed".equals(state)) {
            return "not open";
        }
        release();
        return null;
    }

    /**
     * Stops whatever runs; the stream can be opened again.
     */
    public void release() {
        state = "closed";
        mic = false;
    }

    public String setMic(boolean on) {
        if ("closed".equals(state)) {
            return "not open";
        }
        mic = on;
        return null;
    }

    public String pause() {
        if (!"live".equals(state)) {
            return "not live";
        }
        state = "paused";
        return null;
    }

    public String resume() {
        if (!"paused".equals(state)) {
            return "not paused";
        }
        state = "live";
        return null;
    }
}
