/*
 * Opens the share UI with the app's fixed title, text, link and logo. A PlatformActionListener
 * reports the outcome. For each outcome it posts a Message to UIHandler with this object as the
 * callback, using arg1 = 1 for complete, 2 for error and 3 for cancel, and it shows a toast
 * through the application context. handleMessage does nothing with these messages.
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
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.utils.shareutils.share.OnekeyShare;
import com.zallafen.fangzhiguanjia.utils.shareutils.share.OnekeyShareTheme;

import java.util.HashMap;

public class ShareApp implements Handler.Callback {

    public  void showShare(Context context, String platformToShare, boolean showContentEdit) {
        OnekeyShare oks = new OnekeyShare();
        // When the edit page is wanted, silent mode is off; when it is not, the share goes out
        // without showing it.
        oks.setSilent(!showContentEdit);

        // When null, no platform is set on the share object and the call leaves that choice to the
        // share UI.
        if (platformToShare != null)
            oks.setPlatform(platformToShare);

        oks.setTheme(OnekeyShareTheme.CLASSIC);
// 令编辑页面显示为Dialog模式
        oks.setDialogMode();

        oks.disableSSOWhenAuthorize();
        oks.setTitle("纺织管家");
        oks.setTitleUrl("http://www.textile-app.example/app/activity.html");
        oks.setText("免费找布，快速报价");
        oks.setImageUrl("http://img.textile-app.example/spinImages/image/logo_100x100.jpg");
        oks.setUrl("http://www.textile-app.example/app/activity.html");
        oks.setComment("分享");
        oks.setSite("纺织管家");
        oks.setSiteUrl("http://www.textile-app.example/app/activity.html");
        oks.setVenueName("纺织管家");


        //api调用
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable t) {

                // The error message carries the Throwable in obj and code 2 in arg1.
                Message msg = new Message();
                msg.obj = t;
                msg.arg1 = 2;
                UIHandler.sendMessage(msg, ShareApp.this);
                Log.e("onError_Share", "" + t.getMessage());
                // The toast uses the application context, so it does not depend on the context
                // passed to showShare still being alive.
                Toast.makeText(MyAppalication.getContext(), "分享失败", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Message msg = new Message();
                // On completion the platform's result map travels in obj with code 1.
                msg.obj = arg2;
                msg.arg1 = 1;
                UIHandler.sendMessage(msg, ShareApp.this);
                Toast.makeText(MyAppalication.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Message msg = new Message();
                // A cancel carries no payload, only code 3.
                msg.arg1 = 3;
                UIHandler.sendMessage(msg, ShareApp.this);
                Toast.makeText(MyAppalication.getContext(), "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

// 启动分享GUI
        oks.show(context);

    }

    /**
     * Returning false reports every posted message as not handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
