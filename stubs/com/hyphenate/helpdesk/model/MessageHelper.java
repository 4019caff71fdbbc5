/*
 * Stand-in for the Hyphenate customer-service SDK's MessageHelper, written from the app's calls
 * (CustomChatFragment tells its custom rows apart by these, each compared with null). Each reads the message's
 * "msgtype" attribute: an "evaluation" or "order" entry, or a "track" entry that comes back as a VisitorTrack.
 * In this app only tracks are ever attached (ChattingActivity).
 */
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

public class MessageHelper {

    public static JSONObject getEvalRequest(Message message) {
        return msgtypeEntry(message, "evaluation");
    }

    public static JSONObject getOrderInfo(Message message) {
        return msgtypeEntry(message, "order");
    }

    public static VisitorTrack getVisitorTrack(Message message) {
        JSONObject track = msgtypeEntry(message, "track");
        return track == null ? null : ContentFactory.createVisitorTrack(track);
    }

    private static JSONObject msgtypeEntry(Message message, String name) {
        try {
            return message.getJSONObjectAttribute("msgtype").optJSONObject(name);
        } catch (HyphenateException e) {
            return null;
        }
    }
}
