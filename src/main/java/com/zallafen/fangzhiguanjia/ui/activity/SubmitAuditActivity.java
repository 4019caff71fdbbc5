/*
 * Shows the screen displayed after a submission for audit. It has a toolbar back button that
 * finishes the activity and a contact text that opens the customer-service chat.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.chatting.ChattingActivity;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;

public class SubmitAuditActivity extends BaseActivity {
    private RelativeLayout activitySubmitAudit;
    private CustomToolBar tool;
    private TextView txtLxkf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_submit_audit);
        activitySubmitAudit = (RelativeLayout) findViewById(R.id.activity_submit_audit);
        tool= (CustomToolBar)findViewById(R.id.tool);
        txtLxkf = (TextView) findViewById(R.id.txt_lxkf);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });
        txtLxkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an earlier chat session the tap does nothing; no login is attempted
                // here.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    // The intent targets ChattingActivity with the fixed service IM number, shows
                    // user nicknames and passes an empty bundle.
                    Intent intent = new IntentBuilder(SubmitAuditActivity.this)
                            .setTargetClass(ChattingActivity.class)
                            .setServiceIMNumber("13800000000")
                            .setShowUserNick(true)
                            .setBundle(new Bundle())
                            .build();
                    startActivity(intent);
                }
            }
        });

    }
}
