package me.garlenex.sdktool.sdkProxy;

import me.garlenex.sdktool.entity.LogRoleInfo;

/**
 * SKELETON: to be written.
 */
public class LogSDK extends BaseSDKProxy {
    private static LogSDK instance = null;

    public static LogSDK getInstance() {
        if (instance == null) {
            instance = new LogSDK();
        }
        return instance;
    }

    private LogSDK() {
    }

    public boolean onLogin(LogRoleInfo info) {
        return false;
    }

    public boolean onRoleCreate(LogRoleInfo info) {
        return false;
    }

    public boolean onFinishTutorial(LogRoleInfo info) {
        return false;
    }

    public boolean onCashPurchase(LogRoleInfo info) {
        return false;
    }

    public boolean onDiamondSpending(LogRoleInfo info) {
        return false;
    }

    public boolean onCrystalSpending(LogRoleInfo info) {
        return false;
    }

    public boolean onGoldSpending(LogRoleInfo info) {
        return false;
    }

    public boolean onArchievementUnlocked(LogRoleInfo info) {
        return false;
    }

    public boolean onReengage(LogRoleInfo info) {
        return false;
    }

    public boolean onOpenedFromPushNotification(LogRoleInfo info) {
        return false;
    }
}
