/*
 * Shows up to two previews: the latest notice from the notice service, and the latest message in
 * the conversation with the customer-service number from the ChatClient SDK. initParms reads the
 * stored phone and creates the helpers, and then initView loads both previews only when a phone is
 * stored. The chat preview also needs a prior SDK login. Tapping a preview opens the notice list
 * or the chat screen.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.chatting.ChattingActivity;
import com.zallafen.fangzhiguanjia.okhttputils.findNotice_OK;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.ui.view.MyImageView;
import com.zallafen.fangzhiguanjia.utils.MyPicture;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;
import java.util.Map;

public class ChatActivity extends Base {

    private CustomToolBar tool;
    private LinearLayout linMessage;
    private MyImageView imgChat;
    private TextView messageTxt;
    private TextView txtTimeNotice;
    private TextView txtContent;

    private String phone;
    private findNotice_OK notice;
    private Utils utils;

    private MyPicture myPicture;
    private Bitmap bitmap;

    private LinearLayout linNo;
    private TextView txtNo;


    //chat

    private LinearLayout linChat;
    private RelativeLayout avatarContainer;
    private MyImageView imgChat2;
    private TextView unreadMsgNumber;
    private TextView messageTxt2;
    private TextView txtTimeNotice2;
    private TextView txtContent2;
    private Boolean flag = false;
    private int identityid;


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Intent parms) {
        // An empty phone means nothing is loaded, so only the default layout state is shown.
        SharedPreferences share = new Utils().getshare(getApplicationContext());
        phone = share.getString("phone", "");
        // Defaults to -1 when no identity has been stored.
        identityid = share.getInt("identityid", -1);
        myPicture = new MyPicture();
        utils = new Utils();
        notice = new findNotice_OK();

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView(View view) {

        tool = $(R.id.tool);
        linMessage = $(R.id.lin_message);

        imgChat = $(R.id.img_chat);
        messageTxt = $(R.id.message_txt);
        txtTimeNotice = $(R.id.txt_time_notice);
        txtContent = $(R.id.txt_content);

        linChat = $(R.id.lin_chat);
        avatarContainer = $(R.id.avatar_container);
        imgChat2 = $(R.id.img_chat2);
        unreadMsgNumber = $(R.id.unread_msg_number);
        messageTxt2 = $(R.id.message_txt2);
        txtTimeNotice2 = $(R.id.txt_time_notice2);
        txtContent2 = $(R.id.txt_content2);

        linNo = $(R.id.lin_no);
        txtNo = $(R.id.txt_no);
        // Notices depend only on the phone, while the chat preview also needs ChatClient to report
        // an earlier login.
        if (!TextUtils.isEmpty(phone)) {
            getMessage(phone);  //展示消息通知
            if (ChatClient.getInstance().isLoggedInBefore()) {
                initChat();
            }
        }
    }

    @Override
    public void setListener() {
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });
    }

    /**
     * chat
     */
    private void initChat() {
        // Looks up the conversation keyed by the customer-service number among all local
        // conversations.
        Map<String, Conversation> conversations = ChatClient.getInstance().getChat().getAllConversations();
        Conversation conversation = conversations.get("13800000000");
        // The preview is shown when the customer-service number's conversation, the only one the
        // app opens, holds a message.
        if (conversation != null && conversation.getLastMessage() != null) {
            linNo.setVisibility(View.GONE);
            linChat.setVisibility(View.VISIBLE);

            // The preview text is cut from the body's string form: the piece after the first
            // colon, with its first and last characters removed, so txt:"hello" becomes hello.
            String lastMessage = conversation.getLastMessage().getBody().toString();
            long time = conversation.getLastMessage().getMsgTime();//获取最后一条消息的时间
            txtTimeNotice2.setText(utils.gettime(time));
            String text = lastMessage.split(":")[1];
            txtContent2.setText(text.substring(1,text.length()-1));
            // The badge shows the unread count when it is positive; otherwise it is made
            // invisible, which keeps its layout space.
            int count = conversation.getUnreadMsgCount();  //获取消息数目
            if (count > 0) {
                unreadMsgNumber.setText(String.valueOf(count));
                unreadMsgNumber.setVisibility(View.VISIBLE);
            } else {
                unreadMsgNumber.setVisibility(View.INVISIBLE);
            }
            linChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toChat();
                }
            });

        }




    }


    private void toChat() {
        // Opens ChattingActivity with the same service number, an empty bundle and user nicknames
        // shown, then hides the unread badge on this screen without recounting.
        String vip_kefu = "13800000000";
        Bundle bundle = new Bundle();
            Intent intent = new IntentBuilder(getApplicationContext())
                    .setTargetClass(ChattingActivity.class)
                    .setServiceIMNumber(vip_kefu)
                    .setShowUserNick(true)
                    .setBundle(bundle)
                    .build();
            startActivity(intent);
        unreadMsgNumber.setVisibility(View.INVISIBLE);

    }


    /**
     * Shows the first returned notice, with a new-notice image when its status is "0" and the
     * default icon otherwise. Tapping it opens the notice list; when there is no data, the
     * empty-state layout is shown instead.
     */
    private void getMessage(String phone) {
        notice.getdata(phone);
        notice.setGetData(new findNotice_OK.GetData() {
            @Override
            public void data(findNotice_OK.Notification notification) {
                final findNotice_OK.Notification.DataBean bean = notification.getData();
                if (bean != null) {
                    linNo.setVisibility(View.GONE);
                    linMessage.setVisibility(View.VISIBLE);
                    messageTxt.setText(R.string.tz);
                    // This local list shadows the notice field that issued the request.
                    List<findNotice_OK.Notification.DataBean.NoticeBean> notice = bean.getNotice();
                    String body = notice.get(0).getBody();
                    long time = notice.get(0).getSend_time();
                    String message_status = notice.get(0).getMessage_status();
                    if (message_status.equals("0")) {   //未读消息
                        bitmap = myPicture.readBitMap(ChatActivity.this, R.drawable.fzgj_new);
                        imgChat.setImageBitmap(bitmap);
                    } else {

                        bitmap = myPicture.readBitMap(ChatActivity.this, R.mipmap.ic);
                        imgChat.setImageBitmap(bitmap);
                    }
                    txtContent.setText(body);
                    txtTimeNotice.setText(utils.gettime(time));
                    linMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(getApplicationContext(), chatlistActivity.class);
                            startActivity(it);
                        }
                    });

                } else {
                    linMessage.setVisibility(View.GONE);
                    linNo.setVisibility(View.VISIBLE);

                }


            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.isRecycled();
            // Drops this screen's reference to the last decoded notice image.
            bitmap = null;
        }

    }
}
