package me.garlenex.sdktool;

import android.app.Application;

/**
 * The start of the program: builds the SDK and its proxies once the process is up.
 */
public class SDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SDK.getInstance().init(this);
    }
}
