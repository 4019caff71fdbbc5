/*
 * Stand-in for the Aliyun push SDK's service factory, written from the app's calls: init(Context) once at start
 * (MyAppalication), then getCloudPushService() hands out the one CloudPushService.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService service = new CloudPushService();

    /** Nothing to set up: the service is in memory. */
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
