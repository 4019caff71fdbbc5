/*
 * Stand-in for ShareSDK's entry point, written from the app's calls (SplashActivity: initSDK; the app's
 * OnekeyShare: getPlatform). Sharing cannot be had here: every share is recorded in memory, in order, and can be
 * read back with getShareRecords() (each record: the platform name and the parameters the app set).
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareSDK {
    private static final List<ShareRecord> records = Collections.synchronizedList(new ArrayList<ShareRecord>());
    static volatile Throwable failure;

    /** Nothing to set up: shares are only recorded. */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** What the outside platforms answer from now on: null (the default) completes each share; otherwise each fails with it. */
    public static void setFailure(Throwable t) {
        failure = t;
    }

    public static List<ShareRecord> getShareRecords() {
        return new ArrayList<>(records);
    }

    static void record(Platform platform, Platform.ShareParams params) {
        records.add(new ShareRecord(platform.getName(), params));
    }

    /** One share: the platform it went to and its parameters. */
    public static class ShareRecord {
        public final String platform;
        public final Platform.ShareParams params;

        ShareRecord(String platform, Platform.ShareParams params) {
            this.platform = platform;
            this.params = params;
        }
    }
}
