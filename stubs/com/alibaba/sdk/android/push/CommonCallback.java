/*
 * Stand-in for the Aliyun push SDK's result callback, written from the app's anonymous implementations
 * (LoginActivity, ZhuceActivity, SetActivity, ShouYeActivity, MyAppalication).
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
