/*
 * Stand-in for the Hyphenate customer-service SDK's conversation, written from the app's calls (ChatActivity,
 * ShouYeActivity): the messages exchanged with one IM number, kept in memory in the order they were added.
 * Received messages count as unread; none arrive in this stand-in.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final List<Message> messages = new ArrayList<>();

    Conversation() {
    }

    public List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public Message getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (Message message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    void appendMessage(Message message) {
        messages.add(message);
    }
}
