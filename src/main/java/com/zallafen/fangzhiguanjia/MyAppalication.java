/*
 * Application entry point that, once per process, sets up the shared HTTP client, the
 * customer-service chat SDK and its helper, and the push channel. It then keeps a static
 * application context plus session state. The token and activity list live on the one Application
 * instance, so callers reach them through that object, while getContext works from anywhere once
 * onCreate has run.
 */
package com.zallafen.fangzhiguanjia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hyphenate.chat.ChatClient;
import com.zallafen.fangzhiguanjia.chatting.DemoHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyAppalication extends Application {
    /**
     * Set in onCreate; getContext returns null before that.
     */
    private static Context context;
    private String token = "";
    /**
     * addActivity adds to this list and exit empties it all at once; nothing here removes a single
     * finished activity.
     */
    private List<Activity> activityList = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        // Installs this client, with 10-second connect and read timeouts, as the one OkHttpUtils
        // uses for its requests.
        OkHttpUtils.initClient(okHttpClient);
        //环信客服
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey(Contst.APPKAY);
        options.setTenantId(Contst.TenantId);
        ChatClient.getInstance().init(this, options);
        DemoHelper.getInstance().init(this);
        //阿里推送
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("init cloudchannel", "推送通道初始化成功");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("init cloudchannel", "推送通道初始化失败：" + errorCode + " " + errorMessage);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    //添加Activity到容器中
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    //遍历所有Activity并finish
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }
}
