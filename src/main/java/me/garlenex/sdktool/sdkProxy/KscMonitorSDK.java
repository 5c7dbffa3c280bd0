package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class KscMonitorSDK extends BaseSDKProxy {
    private static KscMonitorSDK instance = null;

    public static KscMonitorSDK getInstance() {
        if (instance == null) {
            instance = new KscMonitorSDK();
        }
        return instance;
    }

    private KscMonitorSDK() {
    }

    public void InitSDK() {
    }

    public boolean BattleStart() {
        return false;
    }

    public boolean BattleEnd() {
        return false;
    }

    public void SetUserInfo(String uid, String name, String details) {
    }

    public void SetBattleInfo(String bid, long type) {
    }
}
