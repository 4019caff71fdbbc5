/*
 * Stand-in for the Hyphenate chat SDK's log helper, written from the app's call (CallReceiver): d(tag, msg) writes
 * a debug line to the Android log.
 */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
