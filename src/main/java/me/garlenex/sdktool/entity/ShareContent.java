package me.garlenex.sdktool.entity;

import org.json.JSONObject;

/**
 * What the game shares to a social platform.
 */
public class ShareContent {
    public String title;
    public String text;
    public String url;
    public String imagePath;

    /**
     * Reads the four share fields from a JSON object. A missing key reads as an empty string. The
     * object must be non-null, because its methods are called on it directly.
     */
    public static ShareContent parseJson(JSONObject json) {
        ShareContent content = new ShareContent();
        content.title = json.optString("title");
        content.text = json.optString("text");
        content.url = json.optString("url");
        content.imagePath = json.optString("imagePath");
        return content;
    }
}
