/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves. Written from the app's calls:
 * OkHttpUtils.post() builds a form (or multipart) POST that goes out through okhttp3; the callback's
 * parseNetworkResponse runs on okhttp's thread and onResponse/onError on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient okHttpClient;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        okHttpClient = client;
    }

    /** The app sets its client up once at start (MyAppalication); tests hand in the server stand-in's. */
    public static OkHttpUtils initClient(OkHttpClient client) {
        instance = new OkHttpUtils(client);
        return instance;
    }

    public static OkHttpUtils getInstance() {
        // Null until initClient has run, unlike the library, where getInstance makes a default
        // client.
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
