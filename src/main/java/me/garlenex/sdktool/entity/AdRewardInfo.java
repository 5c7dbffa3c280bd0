package me.garlenex.sdktool.entity;

import me.garlenex.sdktool.utils.JSONUtils;

import org.json.JSONObject;

/**
 * The reward that a watched ad grants; toString is its JSON text.
 */
public class AdRewardInfo {
    public String name;
    public int amount;

    public AdRewardInfo(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        JSONUtils.setValue(json, "name", name);
        JSONUtils.setValue(json, "amount", amount);
        return json.toString();
    }
}
