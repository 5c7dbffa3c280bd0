package me.garlenex.sdktool.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the activity for runtime permissions and answers each request's callback once. Both
 * activities hand their permission results here.
 */
public class PermissionUtil {
    private static PermissionUtil instance = null;
    private Activity activity;
    private int nextRequestCode = 0x5d00;
    private final Map<Integer, PermissionCallback> callbacks = new HashMap<>();

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    public static PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    private PermissionUtil() {
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers at once when every permission is already granted, or when there is no activity to
     * ask (then not granted); otherwise when the activity's result arrives.
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        if (null == activity) {
            callback.onResult(false);
            return;
        }
        boolean granted = true;
        for (String permission : permissions) {
            granted = granted && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        int requestCode = nextRequestCode++;
        callbacks.put(requestCode, callback);
        activity.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = callbacks.remove(requestCode);
        if (null == callback) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(granted);
    }
}
