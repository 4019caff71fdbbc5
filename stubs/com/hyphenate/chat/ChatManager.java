/*
 * Stand-in for the Hyphenate customer-service SDK's chat manager, written from the app's calls (ShouYeActivity,
 * ChatActivity, MineFragment, ChattingActivity, and loadAllConversations through EMClient). Chat cannot be had here:
 * conversations are kept in memory, keyed by IM number; a sent message is added to the conversation of its
 * receiver and the message listeners hear onMessageSent. Nothing arrives from outside.
 * getConversation makes an empty conversation when there is none yet; getAllConversations lists those that hold
 * messages.
 */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();

    ChatManager() {
    }

    public synchronized Map<String, Conversation> getAllConversations() {
        Map<String, Conversation> all = new LinkedHashMap<>();
        for (Map.Entry<String, Conversation> entry : conversations.entrySet()) {
            if (entry.getValue().getLastMessage() != null) {
                all.put(entry.getKey(), entry.getValue());
            }
        }
        return all;
    }

    public synchronized Conversation getConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** The conversations are already in memory; there is nothing stored to load. */
    public void loadAllConversations() {
    }

    public void sendMessage(Message message) {
        getConversation(message.getTo()).appendMessage(message);
        for (MessageListener listener : messageListeners) {
            listener.onMessageSent();
        }
    }

    public void addMessageListener(MessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageSent();

        void onMessageStatusUpdate();
    }
}
