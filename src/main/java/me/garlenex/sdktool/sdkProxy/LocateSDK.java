package me.garlenex.sdktool.sdkProxy;

import android.app.Activity;

import me.garlenex.moba.util.LocationUtil;
import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.listener.ILocateListener;

/**
 * Reports whether the location service is on (1) or off (0): when the activity is created, then
 * on each change.
 */
public class LocateSDK extends BaseSDKProxy {
    private static LocateSDK instance = null;
    /**
     * The state last reported, -1 before the first.
     */
    private int state = -1;

    public static LocateSDK getInstance() {
        if (instance == null) {
            instance = new LocateSDK();
        }
        return instance;
    }

    private LocateSDK() {
    }

    @Override
    public void onActivityCreate(Activity activity) {
        state = -1;
        ILocateListener listener = new ILocateListener() {
            @Override
            public void onLocateServiceStateChanged(Integer now) {
                if (now != state) {
                    state = now;
                    SDK.getInstance().onLocateServiceStateChanged(now);
                }
            }
        };
        listener.onLocateServiceStateChanged(LocationUtil.getInstance().isLocationEnabled() ? 1 : 0);
        LocationUtil.getInstance().setStateListener(listener);
    }
}
