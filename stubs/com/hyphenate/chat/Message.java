/*
 * Stand-in for the Hyphenate customer-service SDK's chat message, written from the app's calls (ChattingActivity,
 * CustomChatFragment, ChatActivity, ShouYeActivity). Chat cannot be had here: a message lives in memory only.
 * A text message's body prints as txt:"text", which ChatActivity cuts apart for its preview. A VisitorTrack added
 * with addContent is kept as the JSON attribute "msgtype" = {"track": {...}}, which
 * CustomChatFragment reads back with getJSONObjectAttribute("msgtype").
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.model.VisitorTrack;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Message {

    public enum Type {
        TXT, LOCATION
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final Type type;
    private final Direct direct;
    private final String to;
    private final TextBody body;
    private final long msgTime;
    private final Map<String, Object> attributes = new HashMap<>();
    final boolean unread;

    private Message(Type type, Direct direct, String to, TextBody body) {
        this.type = type;
        this.direct = direct;
        this.to = to;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
        this.unread = direct == Direct.RECEIVE;
    }

    public static Message createTxtSendMessage(String content, String to) {
        return new Message(Type.TXT, Direct.SEND, to, new TextBody(content));
    }

    public void addContent(VisitorTrack track) {
        attributes.put("msgtype", new JSONObject(Collections.singletonMap("track", track.toJson())));
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getTo() {
        return to;
    }

    public TextBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new HyphenateException("no JSON attribute " + key);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        throw new HyphenateException("no string attribute " + key);
    }

    /** The text of a text message. */
    public static class TextBody {
        private final String message;

        TextBody(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "txt:\"" + message + "\"";
        }
    }
}
