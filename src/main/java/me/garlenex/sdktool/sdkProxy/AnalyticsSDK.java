package me.garlenex.sdktool.sdkProxy;

import android.app.Application;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.entity.LogRoleInfo;
import me.garlenex.sdktool.utils.JSONUtils;

import org.json.JSONObject;

import vendor.Analytics;

/**
 * The analytics service, started with the channel's app id when the application is created.
 * LogSDK records the game's events through it.
 */
public class AnalyticsSDK extends BaseSDKProxy {
    private static AnalyticsSDK instance = null;
    private Analytics analytics;

    public static AnalyticsSDK getInstance() {
        if (instance == null) {
            instance = new AnalyticsSDK();
        }
        return instance;
    }

    private AnalyticsSDK() {
    }

    @Override
    public void onApplicationCreate(Application application) {
        analytics = new Analytics(SDK.getInstance().getSDKConfig().getString("ChannelAppId"));
    }

    /**
     * Records the event with the role's fields; false before the service has started.
     */
    public boolean track(String event, LogRoleInfo info) {
        if (null == analytics) {
            return false;
        }
        JSONObject props = new JSONObject();
        JSONUtils.setValue(props, "roleId", info.roleId);
        JSONUtils.setValue(props, "roleName", info.roleName);
        JSONUtils.setValue(props, "roleLevel", info.roleLevel);
        JSONUtils.setValue(props, "serverId", info.serverId);
        JSONUtils.setValue(props, "serverName", info.serverName);
        JSONUtils.setValue(props, "value", info.value);
        return analytics.track(event, props);
    }
}
