/*
 * Second step of the company form. It takes the seven values CompanyFragment put in the Intent,
 * asks for a payee name and account, and submits everything with the stored token through
 * FrimIdentity. On a reply with status "1" it opens SubmitAuditActivity, shows the server message
 * and finishes. Any other status only shows the message. The toolbar's left button finishes
 * without submitting.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.PublishUpimg;
import com.zallafen.fangzhiguanjia.okhttputils.FrimIdentity;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.ArrayList;

public class CompanyNextActivity extends BaseActivity {

    private CustomToolBar tool;
    private EditText edtName;
    private TextView commit;
    private EditText edtZh;
    private Spinner spinZh;
    private Intent it;
    private String p1;
    private String pic;
    private String name;
    private String city;
    private String address;
    private String phon;
    private String p2;
    private String skxm;
    private String skzh;
    private LinearLayout activityCompanyNext;
    private String token;
    private ArrayAdapter Spin_Ad;
    private String select;
    private Utils utils;
    private ArrayList<String> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_company_next);
        // The token is read once from the application object when the screen is created and is
        // sent with the submission.
        token = ((MyAppalication) getApplication()).getToken();
        utils = new Utils();
        it = getIntent();
        // The keys match the ones CompanyFragment.updata puts. A missing extra yields null, which
        // is passed on to getdata unchanged.
        p1 = it.getStringExtra("p1");
        pic = it.getStringExtra("pic");
        name = it.getStringExtra("company_name");
        city = it.getStringExtra("city");
        address = it.getStringExtra("address");
        phon = it.getStringExtra("phon");
        p2 = it.getStringExtra("p2");
        data = new ArrayList<>();
        // These two entries are the only choices the spinner offers.
        data.add("银行卡");
        data.add("支付宝");
        commit = (TextView) findViewById(R.id.commit);
        activityCompanyNext = (LinearLayout) findViewById(R.id.activity_company_next);
        tool = (CustomToolBar) findViewById(R.id.tool);
        edtZh = (EditText) findViewById(R.id.edt_zh);
        spinZh = (Spinner) findViewById(R.id.spin_zh);
        edtName = (EditText) findViewById(R.id.edt_name);

        Spin_Ad = new ArrayAdapter<>(this, R.layout.spin_textview, data);
        spinZh.setAdapter(Spin_Ad);
        // select is set to the first option up front so that it matches setSelection(0) before any
        // listener call.
        select = data.get(0);
        spinZh.setSelection(0);
        spinZh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                select = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account is checked before the name, so when both are empty only the account
                // prompt appears.
                skxm = edtName.getText().toString();
                skzh = edtZh.getText().toString();
                if (!TextUtils.isEmpty(skzh)) {
                    if (!TextUtils.isEmpty(skxm)) {
                        FrimIdentity frimIdentity = new FrimIdentity();
                        // Arguments are positional, so this order must match the parameters of
                        // FrimIdentity.getdata.
                        frimIdentity.getdata(token, city, address, name, p1, phon, pic, p2, skxm, skzh);
                        frimIdentity.setGetFrim(new FrimIdentity.GetFrim() {
                            @Override
                            public void getbackdata(PublishUpimg o) {
                                // A refused submission only shows the server's message.
                                if (!o.getStatus().equals("1")) {
                                    utils.toast(getApplicationContext(), o.getMessage());
                                    return;
                                }
                                // SubmitAuditActivity is started before finish, so this screen is
                                // removed from the back stack once the submission is accepted.
                                Intent it = new Intent(getApplicationContext(), SubmitAuditActivity.class);
                                startActivity(it);
                                utils.toast(getApplicationContext(), o.getMessage());
                                finish();
                            }
                        });
                    } else {
                        utils.toast(getApplicationContext(), "请填写收款账号对应的姓名");
                    }
                } else {
                    utils.toast(getApplicationContext(), "请填写收款账号");
                }
            }
        });
    }
}
