/*
 * Stand-in for the Hyphenate customer-service (helpdesk) SDK's result callback, written from the app's anonymous
 * implementations (login and logout in LoginActivity, ZhuceActivity, ShouYeActivity, newProductdetail, SetActivity).
 */
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String msg);

    void onProgress(int progress, String status);
}
