/*
 * Stand-in for the Aliyun push SDK's receiver, written from the app's subclass (MyMessageReceiver). The push service
 * cannot be had here; a push reaches the app as a broadcast with one of the actions the manifest declares for the
 * subclass, with the extras "title", "summary", "extra" (a JSON object of strings) and "messageId":
 * com.alibaba.sdk.android.push.RECEIVE hands it to onNotification, com.alibaba.push2.action.NOTIFICATION_OPENED to
 * onNotificationOpened (or onNotificationClickedWithNoAction when it carries no extra), and
 * com.alibaba.push2.action.NOTIFICATION_REMOVED to onNotificationRemoved. Each callback does nothing unless overridden.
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
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extra = intent.getStringExtra("extra");
        // Only these three actions are handled; the Aliyun receiver also hands message pushes to
        // onMessage, which this stub lacks.
        if ("com.alibaba.sdk.android.push.RECEIVE".equals(intent.getAction())) {
            onNotification(context, title, summary, toMap(extra));
        } else if ("com.alibaba.push2.action.NOTIFICATION_OPENED".equals(intent.getAction())) {
            if (extra == null) {
                onNotificationClickedWithNoAction(context, title, summary, null);
            } else {
                onNotificationOpened(context, title, summary, extra);
            }
        } else if ("com.alibaba.push2.action.NOTIFICATION_REMOVED".equals(intent.getAction())) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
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
