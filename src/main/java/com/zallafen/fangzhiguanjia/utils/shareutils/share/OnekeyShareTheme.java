/*
 * CLASSIC is the only value; OnekeyShare.setTheme accepts it and ignores it.
 */
package com.zallafen.fangzhiguanjia.utils.shareutils.share;

/**
 * 一键分享界面的主题。
 */
public enum OnekeyShareTheme {
    CLASSIC
}
