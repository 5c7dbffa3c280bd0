/*
 * Turns each game event into a fixed event name and forwards it with the role info to
 * AnalyticsSDK.track. Every public method goes through log, so a null info is rejected there and
 * never reaches the tracker. False also comes back when track itself returns false.
 */
package me.garlenex.sdktool.sdkProxy;

import me.garlenex.sdktool.entity.LogRoleInfo;

/**
 * The game's statistics events. Each is recorded by name with its role info through AnalyticsSDK;
 * true when recorded, false for a null info.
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

    private boolean log(String event, LogRoleInfo info) {
        // The null check comes first and short-circuits, so track never sees a null info.
        return null != info && AnalyticsSDK.getInstance().track(event, info);
    }

    public boolean onLogin(LogRoleInfo info) {
        return log("login", info);
    }

    public boolean onRoleCreate(LogRoleInfo info) {
        return log("role_create", info);
    }

    public boolean onFinishTutorial(LogRoleInfo info) {
        return log("finish_tutorial", info);
    }

    public boolean onCashPurchase(LogRoleInfo info) {
        return log("cash_purchase", info);
    }

    public boolean onDiamondSpending(LogRoleInfo info) {
        return log("diamond_spending", info);
    }

    public boolean onCrystalSpending(LogRoleInfo info) {
        return log("crystal_spending", info);
    }

    public boolean onGoldSpending(LogRoleInfo info) {
        return log("gold_spending", info);
    }

    public boolean onArchievementUnlocked(LogRoleInfo info) {
        // The event name is fixed here and does not follow the method's name.
        return log("achievement_unlocked", info);
    }

    public boolean onReengage(LogRoleInfo info) {
        return log("reengage", info);
    }

    public boolean onOpenedFromPushNotification(LogRoleInfo info) {
        return log("opened_from_push_notification", info);
    }
}
