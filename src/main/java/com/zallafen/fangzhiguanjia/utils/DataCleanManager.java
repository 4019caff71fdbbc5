package com.zallafen.fangzhiguanjia.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Measures and clears the app's cache folders (internal, and external when there is one), and
 * clears the "fzgj" preferences.
 */
public class DataCleanManager {

    public String getTotalCacheSize(Context context) {
        // The external cache dir may be null, for instance with no external storage; it then
        // counts as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    public void clearAllCache(Context context) {
        // Only the contents are removed; both cache folders themselves remain.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Cleared through the SharedPreferences API, so the in-memory copy is emptied as well and a
     * write right after this does not bring the old values back.
     */
    public void cleanSharedPreference(Context context) {
        // commit() writes at once. Its false result on failure is not checked.
        context.getSharedPreferences("fzgj", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private long getFolderSize(File file) {
        long size = 0;
        // listFiles gives null for a file or an unreadable folder, which counts as 0.
        File[] files = file == null ? null : file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Only file lengths add up; folders contribute what they hold.
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // A folder is emptied first, because File.delete fails on one that is not
                    // empty.
                    deleteContents(f);
                }
                f.delete();
            }
        }
    }
}
