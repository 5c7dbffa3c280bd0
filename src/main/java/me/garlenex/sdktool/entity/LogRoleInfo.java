package me.garlenex.sdktool.entity;

import org.json.JSONObject;

/**
 * The role that a statistics event is about, and the event's value (an amount spent, an
 * achievement's name).
 */
public class LogRoleInfo {
    public String roleId;
    public String roleName;
    public int roleLevel;
    public String serverId;
    public String serverName;
    public String value;

    /**
     * Null for a null object; missing keys read as "" or 0.
     */
    public static LogRoleInfo parseFromJson(JSONObject json) {
        if (null == json) {
            return null;
        }
        LogRoleInfo info = new LogRoleInfo();
        info.roleId = json.optString("roleId");
        info.roleName = json.optString("roleName");
        info.roleLevel = json.optInt("roleLevel");
        info.serverId = json.optString("serverId");
        info.serverName = json.optString("serverName");
        info.value = json.optString("value");
        return info;
    }
}
