/*
 * Builds a product-card chat row in code rather than from a layout. onInflateView creates the
 * picture and three text lines, and onSetUpView fills them from the message's visitor-track
 * payload and aligns the row by its direction. onInflateView must run first, because onSetUpView
 * writes into the view fields it creates.
 */
package com.zallafen.fangzhiguanjia.chatting;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.VisitorTrack;
import com.zallafen.fangzhiguanjia.utils.Utils;

/**
 * 访客轨迹（商品卡片）消息的聊天行：图片、标题、商品名、价格。发送的靠右，接收的靠左。
 */
public class ChatRowTrack extends ChatRow {
    private ImageView imgTrack;
    private TextView txtTitle;
    private TextView txtDesc;
    private TextView txtPrice;

    public ChatRowTrack(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // All spacing is given in dp and converted to pixels for the screen density; for example,
        // 10 dp becomes 20 px at density 2.
        int padding = dp(10);
        setPadding(padding, padding, padding, padding);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(HORIZONTAL);
        card.setBackgroundColor(Color.parseColor("#F2F2F2"));
        card.setPadding(padding, padding, padding, padding);
        imgTrack = new ImageView(context);
        imgTrack.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture is a fixed 60×60 dp square; CENTER_CROP fills the square and trims the
        // overflow instead of distorting the image.
        card.addView(imgTrack, new LayoutParams(dp(60), dp(60)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Left padding only, to keep the texts apart from the picture.
        texts.setPadding(padding, 0, 0, 0);
        txtTitle = new TextView(context);
        txtTitle.setTextColor(Color.parseColor("#999999"));
        texts.addView(txtTitle);
        txtDesc = new TextView(context);
        txtDesc.setTextColor(Color.parseColor("#333333"));
        texts.addView(txtDesc);
        txtPrice = new TextView(context);
        txtPrice.setTextColor(Color.parseColor("#FF5722"));
        texts.addView(txtPrice);
        card.addView(texts);
        // The card wraps its content, so the row's gravity can push it to either side.
        addView(card, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onSetUpView() {
        // Received messages sit at the start edge and sent ones at the end.
        setGravity(message.direct() == Message.Direct.RECEIVE ? Gravity.START : Gravity.END);
        VisitorTrack track = MessageHelper.getVisitorTrack(message);
        txtTitle.setText(track.getTitle());
        txtDesc.setText(track.getDesc());
        txtPrice.setText(track.getPrice());
        // The picture is loaded through the app's Utils helper into the fixed-size view.
        new Utils().getbigimg_list(context, track.getImageUrl(), imgTrack);
    }

    private int dp(int value) {
        // applyDimension returns a float, and the cast truncates it: at density 1.5, 10 dp gives
        // 15 and 9 dp gives 13, from 13.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
