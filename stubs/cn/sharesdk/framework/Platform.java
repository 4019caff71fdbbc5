/*
 * Stand-in for ShareSDK's share platform (WeChat, QQ, Weibo ...), written from the app's calls: the listeners
 * receive it, and the app's OnekeyShare shares through it. Sharing to outside services cannot be had here:
 * share(params) records the share in ShareSDK (platform name and every parameter the app set) and answers the
 * listener's onComplete with ACTION_SHARE; while ShareSDK.setFailure holds a failure (the platform refuses), it is
 * not recorded and answers onError with that failure.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        // Answers the listener at once, on the calling thread; ShareSDK answers later, after the
        // platform replies.
        Throwable failure = ShareSDK.failure;
        if (failure != null) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, failure);
            }
            return;
        }
        ShareSDK.record(this, params);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What is shared, by parameter name (title, titleUrl, text, imageUrl, url, comment, site, siteUrl, venueName). */
    public static class ShareParams extends HashMap<String, Object> {

        public ShareParams(HashMap<String, Object> params) {
            super(params);
        }
    }
}
