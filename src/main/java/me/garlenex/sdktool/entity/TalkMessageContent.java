/*
 * Converts one chat message between its fields and a JSON object, in both directions, using the
 * same six keys. A message written by ParseToJSON can therefore be read back by ParseFromJSON.
 * Incoming messages reach the game through the listener's onTalkReceiveMessage.
 */
package me.garlenex.sdktool.entity;

import me.garlenex.sdktool.utils.JSONUtils;

import org.json.JSONObject;

/**
 * One chat message. A voice message's content is the recording's path or URL.
 */
public class TalkMessageContent {
    /**
     * The two values the type field takes here. Any other number read from JSON is kept as it is.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_VOICE = 1;

    public String msgId;
    public String channelId;
    public String sender;
    public int type;
    public String content;
    public long time;

    /**
     * Null for a null object.
     */
    public static TalkMessageContent ParseFromJSON(JSONObject json) {
        if (null == json) {
            return null;
        }
        TalkMessageContent message = new TalkMessageContent();
        message.msgId = json.optString("msgId");
        message.channelId = json.optString("channelId");
        message.sender = json.optString("sender");
        // A missing or non-numeric type falls back to TYPE_TEXT, so the content is then treated as
        // text.
        message.type = json.optInt("type", TYPE_TEXT);
        message.content = json.optString("content");
        // A missing time reads as 0.
        message.time = json.optLong("time");
        return message;
    }

    /**
     * Writes exactly the keys that ParseFromJSON reads. The message must be non-null, because its
     * fields are read directly.
     */
    public static JSONObject ParseToJSON(TalkMessageContent message) {
        JSONObject json = new JSONObject();
        JSONUtils.setValue(json, "msgId", message.msgId);
        JSONUtils.setValue(json, "channelId", message.channelId);
        JSONUtils.setValue(json, "sender", message.sender);
        JSONUtils.setValue(json, "type", message.type);
        JSONUtils.setValue(json, "content", message.content);
        JSONUtils.setValue(json, "time", message.time);
        return json;
    }
}
