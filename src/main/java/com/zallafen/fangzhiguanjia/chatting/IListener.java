/*
 * Receives a named event with an arbitrary payload; ListenerManager calls it on each broadcast.
 */
package com.zallafen.fangzhiguanjia.chatting;

/**
 * 事件回调接口.
 *
 */
public interface IListener {
    void notifyEvent(String event, Object data);
}
