/*
 * Lets a newly registered user submit an invitation code for the phone number passed in the "phon"
 * extra. The finish button trims the entered code and posts it together with the phone. Only a
 * reply whose status is "1" opens ShouYeActivity; any other status or a failed request leaves the
 * user on this screen.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.findPWDCode;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class YqmActivity extends BaseActivity {

    private CustomToolBar tool;
    private Button btnWc;
    private String phon;
    private String trim = "";
    private EditText yzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_yqm);
        tool = (CustomToolBar) findViewById(R.id.tool);
        btnWc = (Button) findViewById(R.id.btn_wc);
        yzm = (EditText) findViewById(R.id.yqm);

        // getStringExtra gives null if the launching Intent lacks this extra. ZhuceActivity
        // supplies it after a successful login.
        phon = getIntent().getStringExtra("phon");

        btnWc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read when the button is clicked, so the latest edit is used. An
                // empty code is still sent.
                trim = yzm.getText().toString().trim();
                writeyqm(phon,trim);
            }
        });
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });
    }

    /**
     * Takes the phone and code from its arguments, not from the fields.
     */
    public void writeyqm(String phone ,String trim){
        OkHttpUtils
                .post()
                .url("https://api.service.example/user/upInvitationcode.do")
                .addParams("phone",phone)
                .addParams("invitationcode",trim)
                .build()
                .execute(new GenericsCallback<findPWDCode>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(findPWDCode response, int id) {
                        // Success opens the home screen without finishing this activity, so this
                        // screen stays on the back stack.
                        if(response.getStatus().equals("1")){
                            Intent it = new Intent(getApplicationContext(),ShouYeActivity.class);
                            startActivity(it);
                        }

                    }
                });
    }
}
