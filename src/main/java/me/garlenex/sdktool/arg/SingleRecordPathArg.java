package me.garlenex.sdktool.arg;

import me.garlenex.sdktool.utils.JSONUtils;

import org.json.JSONObject;

/**
 * A result code, a recording's path and its length in milliseconds.
 */
public class SingleRecordPathArg extends SinglePathArg {
    public long length;

    public SingleRecordPathArg(int code, String path, long length) {
        super(code, path);
        this.length = length;
    }

    @Override
    public JSONObject parseToJsonObject() {
        JSONObject json = super.parseToJsonObject();
        JSONUtils.setValue(json, "length", length);
        return json;
    }
}
