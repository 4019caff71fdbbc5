/*
 * Handles push SDK callbacks. On each arriving notification it logs any extra key/value pairs and
 * stores the int 1 under "notification" in the private "fzgj" preferences. Opened, removed and
 * clicked-without-action events are only logged.
 */
package com.zallafen.fangzhiguanjia;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;

import java.util.Map;
import java.util.Set;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";
    /**
     * Both fields are fetched again on every notification, so they only hold the ones last used.
     */
    private SharedPreferences.Editor edit;
    private SharedPreferences share;

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        if (extraMap != null) {
            Set<Map.Entry<String, String>> entries = extraMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                Log.e(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.e(REC_TAG, "@收到通知 && 自定义消息为空");
        }
        share = context.getSharedPreferences("fzgj", Context.MODE_PRIVATE);
        edit = share.edit();
        // The flag is set to 1 on each push and never counted up, so several pushes leave the same
        // value; nothing in this class clears it.
        edit.putInt("notification", 1);
        // apply() writes to disk in the background, so the callback returns without waiting for
        // the write.
        edit.apply();
        Log.e(REC_TAG, "收到一条推送通知 ： " + title);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e(REC_TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.e(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e(REC_TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
    }
}
