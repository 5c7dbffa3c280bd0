package me.garlenex.sdktool.sdkProxy;

import android.app.Activity;
import android.app.Application;

/**
 * What SDK drives on every proxy. A proxy that needs activity events also implements
 * IActivityListener and registers itself with SDK.addActivityListener in onApplicationCreate.
 */
public abstract class BaseSDKProxy {
    public void onApplicationCreate(Application application) {
    }

    public void onActivityCreate(Activity activity) {
    }
}
