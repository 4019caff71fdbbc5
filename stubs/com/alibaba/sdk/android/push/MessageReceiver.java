/*
 * Stand-in for the Aliyun push SDK's receiver, written from the app's subclass (MyMessageReceiver). The push service
 * cannot be had here; a push is handed to the app as a broadcast with the action ACTION below, which the manifest
 * must declare for the subclass. The extra "type" says what happened (TYPE_NOTIFICATION when absent):
 * - TYPE_NOTIFICATION: onNotification(title, summary, extraMap), extraMap read from "extra" (a JSON object of
 *   strings; null when absent);
 * - TYPE_OPENED: onNotificationOpened(title, summary, "extra" as given);
 * - TYPE_CLICKED_WITH_NO_ACTION: onNotificationClickedWithNoAction(title, summary, "extra" as given);
 * - TYPE_REMOVED: onNotificationRemoved(messageId from "messageId").
 * Each callback does nothing unless overridden.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXTRA = "extra";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_OPENED = "opened";
    public static final String TYPE_CLICKED_WITH_NO_ACTION = "clickedWithNoAction";
    public static final String TYPE_REMOVED = "removed";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extra = intent.getStringExtra(EXTRA_EXTRA);
        if (type == null || TYPE_NOTIFICATION.equals(type)) {
            onNotification(context, title, summary, toMap(extra));
        } else if (TYPE_OPENED.equals(type)) {
            onNotificationOpened(context, title, summary, extra);
        } else if (TYPE_CLICKED_WITH_NO_ACTION.equals(type)) {
            onNotificationClickedWithNoAction(context, title, summary, extra);
        } else if (TYPE_REMOVED.equals(type)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        }
    }

    private static Map<String, String> toMap(String extra) {
        if (extra == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(extra);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }
}
