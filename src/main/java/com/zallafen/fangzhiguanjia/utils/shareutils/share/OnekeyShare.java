/*
 * The content setters fill one parameter map that is kept between shares, so a value set once is
 * sent with every later share until it is replaced; the setters with empty bodies change nothing.
 */
package com.zallafen.fangzhiguanjia.utils.shareutils.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享：未指定平台时先弹出平台选择框（微信、朋友圈、QQ、QQ空间、微博），
 * 再通过 ShareSDK 把设置的内容分享出去，结果回调给 setCallback 设置的监听。
 * 没有内容编辑页：分享总是直接发出。
 */
public class OnekeyShare {
    /**
     * Parallel arrays: the dialog shows PLATFORM_LABELS, and item which shares to the ShareSDK
     * platform name at the same index, so both must keep the same order and length.
     */
    private static final String[] PLATFORM_NAMES = {"Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo"};
    private static final String[] PLATFORM_LABELS = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};

    /**
     * Keys are ShareSDK share field names; the map is read only when share runs, so setters called
     * while the chooser is still open are included.
     */
    private final HashMap<String, Object> params = new HashMap<>();
    private String platform;
    private PlatformActionListener callback;

    //没有内容编辑页，静默与否分享都直接发出
    public void setSilent(boolean silent) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    //只有经典主题
    public void setTheme(OnekeyShareTheme theme) {
    }

    //编辑页的显示方式；没有编辑页
    public void setDialogMode() {
    }

    //授权方式；分享不经过客户端授权
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setVenueName(String venueName) {
        params.put("venueName", venueName);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        // A platform set with setPlatform skips the chooser and shares at once.
        if (platform != null) {
            share(platform);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(PLATFORM_LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chooser is closed before sharing starts.
                        dialog.dismiss();
                        share(PLATFORM_NAMES[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(String name) {
        Platform plat = ShareSDK.getPlatform(name);
        // The listener is attached before share is called so the result of this share reaches the
        // callback.
        plat.setPlatformActionListener(callback);
        plat.share(new Platform.ShareParams(params));
    }
}
