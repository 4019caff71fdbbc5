/*
 * Stand-in for the Hyphenate IM SDK's EMClient, written from the app's calls (after a chat login:
 * EMClient.getInstance().chatManager().loadAllConversations()). It hands out the customer-service client's
 * in-memory ChatManager.
 */
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public ChatManager chatManager() {
        return ChatClient.getInstance().chatManager();
    }
}
