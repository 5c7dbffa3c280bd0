/*
 * Pairs a result code with one file path and builds the JSON object with the keys code and path
 * that results such as file select and photo take carry.
 */
package me.garlenex.sdktool.arg;

import me.garlenex.sdktool.utils.JSONUtils;

import org.json.JSONObject;

/**
 * A result code and one file path.
 */
public class SinglePathArg {
    public int code;
    public String path;

    public SinglePathArg(int code, String path) {
        this.code = code;
        this.path = path;
    }

    public JSONObject parseToJsonObject() {
        JSONObject json = new JSONObject();
        JSONUtils.setValue(json, "code", code);
        JSONUtils.setValue(json, "path", path);
        return json;
    }
}
