/*
 * Stand-in for the Hyphenate customer-service SDK's client, written from the app's calls (MyAppalication,
 * LoginActivity, ZhuceActivity, ShouYeActivity, newProductdetail, SetActivity, ChatActivity, MineFragment,
 * CallReceiver). The chat service cannot be had here: login takes any user and password, answers onSuccess
 * and tells the connection listeners onConnected; logout forgets the user. Conversations are kept in memory by the
 * one ChatManager that getChat() and chatManager() both return.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatClient {
    private static ChatClient instance;
    private final ChatManager chatManager = new ChatManager();
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private String currentUserName;

    private ChatClient() {
    }

    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    /** Nothing to set up: there is no chat service to reach. */
    public boolean init(Context context, Options options) {
        return true;
    }

    /**
     * Answers at once, on the caller's thread, before this method returns; the SDK answers only
     * after the chat service replies.
     */
    public void login(String userName, String password, Callback callback) {
        currentUserName = userName;
        callback.onSuccess();
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        currentUserName = null;
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUserName != null;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public ChatManager getChat() {
        return chatManager;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int errorCode);
    }

    /** The app key and tenant id of the chat service; unused here, as there is no service to reach. */
    public static class Options {

        public Options setAppkey(String appkey) {
            return this;
        }

        public Options setTenantId(String tenantId) {
            return this;
        }
    }
}
