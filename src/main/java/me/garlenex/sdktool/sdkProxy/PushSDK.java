package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class PushSDK extends BaseSDKProxy {
    private static PushSDK instance = null;

    public static PushSDK getInstance() {
        if (instance == null) {
            instance = new PushSDK();
        }
        return instance;
    }

    private PushSDK() {
    }

    public boolean registerPush() {
        return false;
    }

    public boolean unregisterPush() {
        return false;
    }

    public boolean setUserAccount(String account) {
        return false;
    }

    public boolean unsetUserAccount() {
        return false;
    }

    public boolean addTag(String tag) {
        return false;
    }

    public boolean delTag(String tag) {
        return false;
    }

    public boolean delTags() {
        return false;
    }

    public boolean pausePush() {
        return false;
    }

    public boolean resumePush() {
        return false;
    }

    public boolean setReceiveTime(int startHour, int startMinute, int endHour, int endMinute) {
        return false;
    }

    public boolean unsetReceiveTime() {
        return false;
    }
}
