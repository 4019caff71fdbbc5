/*
 * Collects a feedback text and submits it together with the token, user name and phone read when
 * the screen opens. The activity finishes once CommitFeedback reports back; an empty text is
 * ignored.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.okhttputils.CommitFeedback;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;

public class SuggestionsActivity extends BaseActivity implements View.OnClickListener {
    private CustomToolBar tool;
    private Button btnTj;
    private String token, usersname, phone;
    private Intent it;
    private EditText suggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences share;
        // These values are read once in onCreate, so a token set later on the application is not
        // picked up. Missing user name and phone default to empty strings.
        share = getSharedPreferences("fzgj", Context.MODE_PRIVATE);
        MyAppalication app = (MyAppalication) getApplication();
        token = app.getToken();
        usersname = share.getString("username", "");
        phone = share.getString("phone", "");
        baseSetContentView(R.layout.activity_suggestions);
        initView();
    }

    private void initView() {
        tool = (CustomToolBar) findViewById(R.id.tool);
        suggest = (EditText) findViewById(R.id.suggest);
        btnTj = (Button) findViewById(R.id.btn_tj);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });
        btnTj.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tj:
                String suggestion = suggest.getText().toString();
                CommitFeedback commitFeedback = new CommitFeedback();
                // Empty input is ignored and the screen stays open.
                if (!TextUtils.isEmpty(suggestion)) {
                    // Each tap with text creates a new CommitFeedback and sends again, so repeated
                    // taps before the reply can send duplicates.
                    commitFeedback.get(token, usersname, phone, suggestion);
                    // The screen closes whenever getdata is called; the returned Baojia is not
                    // inspected.
                    commitFeedback.setSetsaveFeedback(new CommitFeedback.SetsaveFeedback() {
                        @Override
                        public void getdata(Baojia baojia) {
                            finish();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
