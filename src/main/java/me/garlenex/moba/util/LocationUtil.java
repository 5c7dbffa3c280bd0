package me.garlenex.moba.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Keeps the activity's context and tells whether the location service is on.
 */
public class LocationUtil {
    private static LocationUtil instance = null;
    private Context context;

    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    private LocationUtil() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * False while there is no context.
     */
    public boolean isLocationEnabled() {
        if (null == context) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return null != manager && manager.isLocationEnabled();
    }
}
