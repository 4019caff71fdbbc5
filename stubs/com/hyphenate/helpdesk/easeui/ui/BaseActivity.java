/*
 * Stand-in for the Hyphenate easeui base screen, written from the app's subclass (ChattingActivity, which adds its
 * chat fragment through getSupportFragmentManager()): a plain support FragmentActivity.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
