/*
 * Pairs a result code with a list of file paths and turns them into a JSON object with the keys
 * code and paths, as used by the photo-select result.
 */
package me.garlenex.sdktool.arg;

import java.util.List;

import me.garlenex.sdktool.utils.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A result code and several file paths.
 */
public class MultiPathArg {
    public int code;
    public List<String> paths;

    public MultiPathArg(int code, List<String> paths) {
        this.code = code;
        this.paths = paths;
    }

    public JSONObject parseToJsonObject() {
        JSONObject json = new JSONObject();
        JSONUtils.setValue(json, "code", code);
        // The paths keep their list order in the JSON array.
        JSONUtils.setValue(json, "paths", new JSONArray(paths));
        return json;
    }
}
