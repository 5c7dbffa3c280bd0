/*
 * Forwards crash capture, reports and user params to one reporter built at application start, so
 * every method here depends on onApplicationCreate having run first. User params stay attached to
 * later reports until DelUserParams removes them.
 */
package me.garlenex.sdktool.sdkProxy;

import android.app.Application;

import me.garlenex.sdktool.SDK;

import vendor.CrashReporter;

/**
 * Crash reports: while enabled an uncaught exception is reported with the current user params;
 * UploadLog sends a report of the game's own.
 */
public class CrashLogSDK extends BaseSDKProxy {
    private static CrashLogSDK instance = null;
    private CrashReporter reporter;

    public static CrashLogSDK getInstance() {
        if (instance == null) {
            instance = new CrashLogSDK();
        }
        return instance;
    }

    private CrashLogSDK() {
    }

    @Override
    public void onApplicationCreate(Application application) {
        // The reporter is keyed by the ChannelAppId from the SDK config.
        reporter = new CrashReporter(SDK.getInstance().getSDKConfig().getString("ChannelAppId"));
    }

    public void EnableLog() {
        reporter.setCapture(true);
    }

    public void DisableLog() {
        reporter.setCapture(false);
    }

    public boolean IsEnableLog() {
        return reporter.isCapturing();
    }

    public void UploadLog(String title, String json) {
        reporter.report(title, json);
    }

    public void AddUserParams(String key, String value) {
        reporter.putUserParam(key, value);
    }

    public void DelUserParams(String key) {
        reporter.removeUserParam(key);
    }
}
