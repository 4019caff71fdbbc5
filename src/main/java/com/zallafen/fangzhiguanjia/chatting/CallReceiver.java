/*
 * Ignores the broadcast unless a chat login has happened before. It then logs a debug line only
 * when the intent's "to" extra equals the current user name.
 */
package com.zallafen.fangzhiguanjia.chatting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.util.EMLog;

/**
 * 监听语音通话的广播接收者
 *
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //判断是否已经登录过，没有则不进行处理
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            return;
        }

        // The "from" and "type" extras are read and discarded.
        intent.getStringExtra("from");
        intent.getStringExtra("type");
        String to = intent.getStringExtra("to");

        // to must be non-null here, because equals is called on it.
        if(to.equals(ChatClient.getInstance().getCurrentUserName())){

            EMLog.d("callreceiver", "app receiver");
        }
    }
}
