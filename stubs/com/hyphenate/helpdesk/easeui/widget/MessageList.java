/*
 * Stand-in for the Hyphenate easeui message list of the chat screen, written from the app's call
 * (CustomChatFragment: messageList.refreshSelectLast()). It lists a conversation's messages: a plain text row per
 * message (sent on the right, received on the left), or the row of the app's CustomChatRowProvider when that
 * provider gives the message a type (-1 = none).
 */
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

import java.util.ArrayList;
import java.util.List;

public class MessageList extends ListView {
    private static final int TYPE_TEXT_SENT = 0;
    private static final int TYPE_TEXT_RECEIVED = 1;

    private Conversation conversation;
    private CustomChatRowProvider provider;
    private final MessageAdapter adapter = new MessageAdapter();

    public MessageList(Context context) {
        super(context);
    }

    public void init(Conversation conversation, CustomChatRowProvider provider) {
        this.conversation = conversation;
        this.provider = provider;
        setAdapter(adapter);
    }

    public Message getItem(int position) {
        return adapter.getItem(position);
    }

    public void refreshSelectLast() {
        adapter.refresh();
        if (adapter.getCount() > 0) {
            setSelection(adapter.getCount() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        private List<Message> messages = new ArrayList<>();

        void refresh() {
            messages = conversation == null ? new ArrayList<Message>() : conversation.getAllMessages();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2 + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            Message message = getItem(position);
            int custom = provider == null ? -1 : provider.getCustomChatRowType(message);
            if (custom >= 0) {
                return 2 + custom;
            }
            return message.direct() == Message.Direct.SEND ? TYPE_TEXT_SENT : TYPE_TEXT_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = getItem(position);
            if (getItemViewType(position) >= 2) {
                ChatRow row = convertView instanceof ChatRow
                        ? (ChatRow) convertView : provider.getCustomChatRow(message, position, this);
                if (row != null) {
                    row.setUpView(message);
                    return row;
                }
            }
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            text.setPadding(padding, padding, padding, padding);
            // Rows that are not custom are bare text views with no avatar or bubble, unlike the
            // real easeui list, which gives images, voice and files rows of their own.
            text.setGravity(message.direct() == Message.Direct.SEND ? Gravity.END : Gravity.START);
            text.setText(message.getBody().getMessage());
            return text;
        }
    }
}
