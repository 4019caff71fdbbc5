/*
 * Keeps one lazily created manager that holds a list of listeners without duplicates. Each
 * broadcast event and payload is passed to every registered listener in registration order.
 */
package com.zallafen.fangzhiguanjia.chatting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件监听的管理类.
 *
 */
public class ListenerManager {

    /**
     * A copy-on-write list lets a listener register or unregister while sendBroadCast iterates.
     * The loop keeps going over the snapshot taken when it began.
     */
    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();

    public static ListenerManager instance;

    public static ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    /**
     * 注册
     * @param iListener
     */
    public void registerListener(IListener iListener) {
        // contains uses equals, so a listener equal to one already present is not added twice.
        if (!iListenerList.contains(iListener)) {
            iListenerList.add(iListener);
        }
    }

    /**
     * 移除
     * @param iListener
     */
    public void unRegisterListener(IListener iListener) {
        if (iListenerList.contains(iListener)) {
            iListenerList.remove(iListener);
        }
    }

    /**通知所有已注册的监听者
     * @param event
     * @param data
     */
    public void sendBroadCast(String event, Object data) {
        for (IListener iListener : iListenerList) {
            iListener.notifyEvent(event, data);
        }
    }
}
