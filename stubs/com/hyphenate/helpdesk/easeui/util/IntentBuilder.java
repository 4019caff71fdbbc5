/*
 * Stand-in for the Hyphenate easeui IntentBuilder, written from the app's calls (ChatActivity, MineFragment,
 * newProductdetail). build() gives an Intent for the target class carrying the service IM number under "userId"
 * (ChattingActivity.onNewIntent reads that key, and ChatFragment reads it from its arguments), the nick flag under
 * "showUserNick" and the bundle under "extra_bundle" (ChattingActivity reads that key).
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentBuilder {
    public static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_SHOW_USER_NICK = "showUserNick";
    private static final String EXTRA_BUNDLE = "extra_bundle";

    private final Context context;
    private Class<?> targetClass;
    private String serviceIMNumber;
    private boolean showUserNick;
    private Bundle bundle;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra(EXTRA_USER_ID, serviceIMNumber);
        intent.putExtra(EXTRA_SHOW_USER_NICK, showUserNick);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        return intent;
    }
}
