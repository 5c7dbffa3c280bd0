package me.garlenex.moba.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import me.garlenex.sdktool.listener.ILocateListener;

/**
 * Keeps the activity's context, tells whether the location service is on and reports its changes.
 */
public class LocationUtil {
    private static LocationUtil instance = null;
    private Context context;
    private BroadcastReceiver receiver;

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

    /**
     * From now on, each change of the location providers or mode tells the listener whether the
     * service is on (1) or off (0); a later listener replaces this one.
     */
    public void setStateListener(final ILocateListener listener) {
        Context application = context.getApplicationContext();
        if (null != receiver) {
            application.unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onLocateServiceStateChanged(isLocationEnabled() ? 1 : 0);
            }
        };
        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(LocationManager.MODE_CHANGED_ACTION);
        application.registerReceiver(receiver, filter);
    }
}
