/*
 * Stand-in for ShareSDK's share result listener, written from the app's anonymous implementations (ShareApp,
 * SharePro): a share answers onComplete, onError or onCancel.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
