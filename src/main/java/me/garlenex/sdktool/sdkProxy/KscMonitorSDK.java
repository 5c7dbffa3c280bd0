/*
 * Wraps a battle monitor built at application start with the config's ChannelAppId, so every
 * method needs onApplicationCreate first. Init always reports its result, turned into a code by
 * SDKDefine.code. Start and end report SUCCESS only when the monitor returns no error string; an
 * error is only logged.
 */
package me.garlenex.sdktool.sdkProxy;

import android.app.Application;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.utils.LogUtils;

import vendor.BattleMonitor;

/**
 * The battle monitor: init, then battles started and ended in turn; the user and battle info go
 * into its reports. A start or end out of order returns false and tells Unity nothing.
 */
public class KscMonitorSDK extends BaseSDKProxy {
    private static KscMonitorSDK instance = null;
    private BattleMonitor monitor;

    public static KscMonitorSDK getInstance() {
        if (instance == null) {
            instance = new KscMonitorSDK();
        }
        return instance;
    }

    private KscMonitorSDK() {
    }

    @Override
    public void onApplicationCreate(Application application) {
        monitor = new BattleMonitor(SDK.getInstance().getSDKConfig().getString("ChannelAppId"));
    }

    public void InitSDK() {
        // The monitor's init result is always reported, success or not.
        SDK.getInstance().onKscMonitorInitResult(SDKDefine.code(monitor.init()));
    }

    public boolean BattleStart() {
        String error = monitor.startBattle();
        // A non-null string is the monitor's reason for refusing, such as a start while a battle
        // already runs; it goes only to the log.
        if (null != error) {
            LogUtils.w("KscMonitorSDK.BattleStart() " + error);
            return false;
        }
        SDK.getInstance().onKscMonitorBattleStartResult(SDKDefine.SUCCESS);
        return true;
    }

    public boolean BattleEnd() {
        String error = monitor.endBattle();
        if (null != error) {
            LogUtils.w("KscMonitorSDK.BattleEnd() " + error);
            return false;
        }
        SDK.getInstance().onKscMonitorBattleEndResult(SDKDefine.SUCCESS);
        return true;
    }

    /**
     * Stored in the monitor for its later reports; nothing is sent back.
     */
    public void SetUserInfo(String uid, String name, String details) {
        monitor.setUserInfo(uid, name, details);
    }

    public void SetBattleInfo(String bid, long type) {
        monitor.setBattleInfo(bid, type);
    }
}
