/*
 * Stand-in for the Hyphenate easeui permission helper, written from the app's calls (ShouYeActivity):
 * requestAllManifestPermissionsIfNecessary asks at run time for every permission the manifest requests that is not
 * granted yet (or answers onGranted at once when none is missing); notifyPermissionsChange, fed from the activity's
 * onRequestPermissionsResult, answers the waiting action.
 */
package com.hyphenate.helpdesk.easeui.runtimepermission;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;
    private PermissionsResultAction pendingAction;

    private PermissionsManager() {
    }

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        // Only one waiting action is kept here: a second request made before the answer comes
        // replaces the first, and the first action then hears nothing. The library keeps a list of
        // waiting actions and answers each of them.
        pendingAction = action;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    public void notifyPermissionsChange(String[] permissions, int[] results) {
        PermissionsResultAction action = pendingAction;
        if (action == null) {
            return;
        }
        pendingAction = null;
        boolean allGranted = true;
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                action.onDenied(permissions[i]);
            }
        }
        if (allGranted) {
            action.onGranted();
        }
    }
}
