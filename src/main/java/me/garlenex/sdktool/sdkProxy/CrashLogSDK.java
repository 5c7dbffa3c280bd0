package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class CrashLogSDK extends BaseSDKProxy {
    private static CrashLogSDK instance = null;

    public static CrashLogSDK getInstance() {
        if (instance == null) {
            instance = new CrashLogSDK();
        }
        return instance;
    }

    private CrashLogSDK() {
    }

    public void EnableLog() {
    }

    public void DisableLog() {
    }

    public boolean IsEnableLog() {
        return false;
    }

    public void UploadLog(String title, String json) {
    }

    public void AddUserParams(String key, String value) {
    }

    public void DelUserParams(String key) {
    }
}
