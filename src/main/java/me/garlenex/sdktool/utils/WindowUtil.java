package me.garlenex.sdktool.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays views over the game in the activity's window and takes them off again.
 */
public class WindowUtil {
    private static WindowUtil instance = null;
    private Activity activity;

    public static WindowUtil getInstance() {
        if (instance == null) {
            instance = new WindowUtil();
        }
        return instance;
    }

    private WindowUtil() {
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * False when there is no activity or the view is already shown.
     */
    public boolean addView(View view, ViewGroup.LayoutParams params) {
        if (null == activity || null != view.getParent()) {
            return false;
        }
        activity.addContentView(view, params);
        return true;
    }

    /**
     * False when the view is not shown.
     */
    public boolean removeView(View view) {
        if (!(view.getParent() instanceof ViewGroup)) {
            return false;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        return true;
    }
}
