/*
 * Stand-in for the Hyphenate easeui custom row provider, written from the app's implementation
 * (CustomChatFragment.DemoCustomChatRowProvider): MessageList asks it for a row type per message (-1 = the plain
 * text row) and for the row view of such types.
 */
package com.hyphenate.helpdesk.easeui.provider;

import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

public interface CustomChatRowProvider {

    int getCustomChatRowTypeCount();

    int getCustomChatRowType(Message message);

    ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter);
}
