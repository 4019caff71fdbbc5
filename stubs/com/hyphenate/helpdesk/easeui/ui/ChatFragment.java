/*
 * Stand-in for the Hyphenate easeui chat screen, written from the app's subclass (chatting.CustomChatFragment:
 * setUpView, registerExtendMenuItem, onMessageSent, setChatFragmentListener, titleBar, messageList). Customer-service
 * chat cannot be had here: the screen shows the in-memory conversation with the IM number given in the arguments
 * under "userId" (see IntentBuilder), with an input box and a send button that sends the typed text to that number.
 * Rows come from the listener's CustomChatRowProvider where it gives one; a tap on a row goes to
 * onMessageBubbleClick, a long press to onMessageBubbleLongClick. There is no extend menu (pictures, location):
 * registerExtendMenuItem registers nothing. Views are built in code.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.widget.EaseTitleBar;
import com.hyphenate.helpdesk.easeui.widget.MessageList;

public class ChatFragment extends Fragment {
    protected EaseTitleBar titleBar;
    protected MessageList messageList;
    private String toChatUsername;
    private EditText inputText;
    private EaseChatFragmentListener chatFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(context);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        messageList = new MessageList(context);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputText = new EditText(context);
        inputText.setHint("请输入消息");
        inputBar.addView(inputText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    sendTextMessage(text);
                    inputText.setText("");
                }
            }
        });
        inputBar.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        toChatUsername = args == null ? null : args.getString(IntentBuilder.EXTRA_USER_ID);
        setUpView();
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        Conversation conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        CustomChatRowProvider provider = chatFragmentListener == null
                ? null : chatFragmentListener.onSetCustomChatRowProvider();
        messageList.init(conversation, provider);
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentListener != null) {
                    // The listener's boolean answer is dropped here. In easeui, false lets the row
                    // do its own default handling of the tap, and this stub has no such handling.
                    chatFragmentListener.onMessageBubbleClick(messageList.getItem(position));
                }
            }
        });
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onMessageBubbleLongClick(messageList.getItem(position));
                }
                return true;
            }
        });
        registerExtendMenuItem();
        messageList.refreshSelectLast();
    }

    protected void registerExtendMenuItem() {
    }

    private void sendTextMessage(String text) {
        ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(text, toChatUsername));
        onMessageSent();
    }

    public void onMessageSent() {
        messageList.refreshSelectLast();
    }

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        chatFragmentListener = listener;
    }

    public interface EaseChatFragmentListener {
        /**
         * Never called in this stub: rows show no avatar and there is no extend menu, so
         * onAvatarClick and onExtendMenuItemClick never fire.
         */
        void onAvatarClick(String username);

        boolean onMessageBubbleClick(Message message);

        void onMessageBubbleLongClick(Message message);

        boolean onExtendMenuItemClick(int itemId, View view);

        CustomChatRowProvider onSetCustomChatRowProvider();
    }
}
