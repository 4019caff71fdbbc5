/*
 * Process-wide singleton for the customer-service chat. getInstance creates it lazily, init stores
 * the application context and creates the Notifier, and the activity list tracks foreground
 * screens with the newest first. init must run before getNotifier or onNewMesg, since both rely on
 * what it sets.
 */
package com.zallafen.fangzhiguanjia.chatting;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.hyphenate.chat.Message;
import com.zallafen.fangzhiguanjia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服聊天的全局帮助类：在 MyAppalication 中 init，记录前台的 Activity，新消息由 Notifier 通知。
 */
public class DemoHelper {
    private static DemoHelper instance;
    private Context appContext;
    private Notifier notifier;
    private final List<Activity> activityList = new ArrayList<>();

    private DemoHelper() {
    }

    /**
     * synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The static instance keeps the application context rather than the one passed in, so it
        // never holds on to an Activity.
        appContext = context.getApplicationContext();
        notifier = new Notifier();
    }

    public Notifier getNotifier() {
        return notifier;
    }

    //Activity 到前台（onResume）
    public void pushActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once, and inserting at index
        // 0 keeps the most recent screen first.
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    //Activity 离开前台（onStop）
    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 新消息提醒：在通知栏显示“您有N条新消息”。
     */
    public class Notifier {
        private static final int NOTIFY_ID = 341;
        private static final String CHANNEL_ID = "kefu";

        public void onNewMesg(List<Message> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // Notification channels exist from API 26 on; creating a channel whose id already
            // exists changes nothing, so this can run for every notification.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "客服消息", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(appContext, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(appContext);
            }
            builder.setSmallIcon(R.mipmap.ic)
                    .setContentTitle("客服消息")
                    .setContentText("您有" + messages.size() + "条新消息")
                    .setAutoCancel(true);
            // A fixed id makes each new batch replace the previous notice rather than add another
            // one; after 3 messages and then 2, the bar shows only the count 2.
            manager.notify(NOTIFY_ID, builder.build());
        }
    }
}
