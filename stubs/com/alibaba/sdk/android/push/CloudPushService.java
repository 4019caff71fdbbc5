/*
 * Stand-in for the Aliyun push SDK's push service, written from the app's calls (MyAppalication: register;
 * LoginActivity, ZhuceActivity: bindAccount; SetActivity, ShouYeActivity: unbindAccount). The push service cannot
 * be had here: register gives this device an id, bindAccount ties an account to it and unbindAccount drops it,
 * each answering onSuccess at once (unbindAccount answers onFailed while setUnbindFailure holds a reason). Pushes
 * themselves reach the app as broadcasts (see MessageReceiver).
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;
    private String account;
    private static String unbindFailure;

    /** While reason is not null, unbindAccount fails with it, as when the push service cannot be reached. */
    public static void setUnbindFailure(String reason) {
        unbindFailure = reason;
    }

    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        // Answers at once, on the calling thread; the Aliyun SDK answers after its server replies.
        callback.onSuccess(deviceId);
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        if (unbindFailure != null) {
            callback.onFailed("-1", unbindFailure);
            return;
        }
        String old = account;
        account = null;
        callback.onSuccess(old);
    }
}
