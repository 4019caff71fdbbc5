/*
 * Stand-in for the Hyphenate easeui permission helper's result action, written from the app's anonymous subclass
 * (ShouYeActivity): onGranted once every asked permission is granted, onDenied for each one that is not.
 */
package com.hyphenate.helpdesk.easeui.runtimepermission;

public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
