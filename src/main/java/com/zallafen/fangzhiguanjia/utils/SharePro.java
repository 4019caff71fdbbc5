/*
 * Shares one product through OnekeyShare. The product name is used as both title and text, and the
 * given url is used as the title link, the shared link and the site link. The image address is
 * built by appending img to a fixed host. The callback posts outcome codes 1, 2 and 3 through
 * UIHandler and shows toasts with the caller's context, which is why that context is final.
 */
package com.zallafen.fangzhiguanjia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.tools.utils.UIHandler;
import com.zallafen.fangzhiguanjia.utils.shareutils.share.OnekeyShare;
import com.zallafen.fangzhiguanjia.utils.shareutils.share.OnekeyShareTheme;

import java.util.HashMap;

public class SharePro implements Handler.Callback {

    /**
     * img must be a path that fits directly after the host; for example, "/p/1.jpg" gives the host
     * followed by "/p/1.jpg".
     */
    public  void showShare(final Context context, String platformToShare, boolean showContentEdit , String productsname, String url,String img){
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!showContentEdit);

        if (platformToShare != null)
            oks.setPlatform(platformToShare);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
// 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(productsname);
        oks.setTitleUrl(url);
        oks.setText(productsname);
        // No separator is inserted, so a path without a leading slash runs straight into the host
        // name.
        oks.setImageUrl("http://img.textile-app.example"+img);
        oks.setUrl(url);
        oks.setComment("分享");
        oks.setSite("纺织管家");
        oks.setSiteUrl(url);
        oks.setVenueName("纺织管家");


        //api调用
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable t) {

                Message msg = new Message();
                msg.obj = t;
                msg.arg1 = 2;
                UIHandler.sendMessage(msg, SharePro.this);
                Log.e("onError_Share", "" + t.getMessage());
                // These toasts use the context passed in, so it must still be valid when the share
                // result arrives.
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Message msg = new Message();
                msg.obj = arg2;
                msg.arg1 = 1;
                UIHandler.sendMessage(msg, SharePro.this);
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Message msg = new Message();
                msg.arg1 = 3;
                UIHandler.sendMessage(msg, SharePro.this);
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

// 启动分享GUI
        oks.show(context);

    }


    /**
     * Returns false, so messages posted by the callbacks are left unhandled here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
