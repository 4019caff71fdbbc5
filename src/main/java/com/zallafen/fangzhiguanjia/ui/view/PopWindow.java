/*
 * Shows a small drop-down menu with message, home and share entries, anchored under a view. The
 * constructor sizes and styles the popup from the screen width, wires the three entries and calls
 * getMessage. getMessage asks findNotice_OK for the phone's notices and sets the message entry's
 * icon from the reply. Each entry dismisses the popup after acting, and share forwards to the
 * Share callback set through setShare.
 */
package com.zallafen.fangzhiguanjia.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.okhttputils.findNotice_OK;
import com.zallafen.fangzhiguanjia.ui.activity.ChatActivity;
import com.zallafen.fangzhiguanjia.ui.activity.ShouYeActivity;

import java.util.List;

/**
 * Description:自定义消息弹窗PopWindow
 */
public class PopWindow extends PopupWindow {

    private View conentView;
    private Context mcontext;
    private TextView txtSy;
    private TextView txtMessage;
    private TextView txtShare;
    private Drawable drawable;
    private Intent it;
    //分享按钮的监听
    private Share share;
    public void setShare(Share share) {
        this.share = share;
    }

    public PopWindow(final Activity context, String phone) {
        mcontext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_dian, null);
        // 获取屏幕的高度和宽度
        context.getWindowManager().getDefaultDisplay().getHeight();
        // Width is a third of the screen width plus 40 pixels. On a 1080-pixel-wide display that
        // is 360 + 40 = 400.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        //设置弹出窗体的宽
        this.setWidth(w / 3 + 40);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable and outside-touchable, together with the non-null transparent background set
        // below, let a touch outside the popup or a back press dismiss it.
        this.setOutsideTouchable(true);
        this.update();
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        txtMessage = (TextView) conentView.findViewById(R.id.txt_message);
        txtSy = (TextView) conentView.findViewById(R.id.txt_sy);
        txtShare = (TextView) conentView.findViewById(R.id.txt_share);
        getMessage(phone);
        txtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat screen and keeps the current Activity on the back stack.
                it = new Intent(context, ChatActivity.class);
                context.startActivity(it);
                dismiss();
            }
        });
        txtSy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                it = new Intent(context, ShouYeActivity.class);
                context.startActivity(it);
                // The home entry also finishes the current Activity, so going back from home does
                // not return here.
                context.finish();
                dismiss();
            }
        });
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share is read at click time and must have been set with setShare before this
                // entry is tapped.
                share.onclick();
                dismiss();
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: a call while the popup is showing closes it, otherwise it opens below
        // parent, shifted 20 pixels down.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            this.showAsDropDown(parent, 0, 20);
        } else {
            this.dismiss();
        }
    }

    public void getMessage(String phone){
        findNotice_OK fno = new findNotice_OK();
        fno.getdata(phone);
        // The callback is registered on the same findNotice_OK instance that getdata was started
        // on. The reply only changes the left icon of the message entry.
        fno.setGetData(new findNotice_OK.GetData() {
            @Override
            public void data(findNotice_OK.Notification data) {
                findNotice_OK.Notification.DataBean date = data.getData();
                // A null data body falls back to the plain message icon.
                if (date == null) {
                    drawable=mcontext.getResources().getDrawable(R.drawable.sy_message);
                    // setCompoundDrawables draws the drawable with its own bounds, so they are set
                    // to its minimum size first; without bounds the icon would have no size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    txtMessage.setCompoundDrawables(drawable,null,null,null);
                } else {
                    List<findNotice_OK.Notification.DataBean.NoticeBean> notice = date.getNotice();
                    // Only the first notice decides the icon: a message_status of "0" picks the
                    // new-message icon, and any other value picks the plain one. The list must
                    // hold at least one notice.
                    if (notice.get(0).getMessage_status().equals("0")){
                        drawable=mcontext.getResources().getDrawable(R.drawable.sy_message_new);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        txtMessage.setCompoundDrawables(drawable,null,null,null);
                    }else {
                        drawable=mcontext.getResources().getDrawable(R.drawable.sy_message);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        txtMessage.setCompoundDrawables(drawable,null,null,null);
                    }
                }

            }
        });
    }

    public interface Share{
        public void onclick();
    }

}
