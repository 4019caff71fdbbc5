/*
 * Stand-in for the Hyphenate easeui chat row, written from the app's subclass (chatting.ChatRowTrack, made with
 * (Context, Message, int, BaseAdapter)). A row is a vertical LinearLayout: the constructor lets the subclass
 * build its views (onInflateView); MessageList calls setUpView for the message it shows, which calls onSetUpView.
 */
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.Message;

public abstract class ChatRow extends LinearLayout {
    protected Context context;
    protected Message message;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        setOrientation(VERTICAL);
        onInflateView();
    }

    public void setUpView(Message message) {
        this.message = message;
        onSetUpView();
    }

    /** Builds the row's views into this layout. */
    protected abstract void onInflateView();

    /** Fills the views from message. */
    protected abstract void onSetUpView();
}
