/*
 * Ship screen for a sold order. onCreate takes the order id from the intent and the token from the
 * application. The submit button checks both inputs and posts them together with the token and the
 * order id. A reply is parsed with the Baojia model: its message is toasted, and the screen closes
 * only when status is "1".
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 发货: the seller enters the logistics company and tracking number of the sold order in extra
 * "sordersid" and sends them to /order/sellDeliver.do.
 */
public class FHActivity extends BaseActivity implements View.OnClickListener {

    private CustomToolBar tool;
    private EditText edtCompany;
    private EditText edtNum;
    private Button btnFh;
    private String sordersid;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_fh);
        sordersid = getIntent().getStringExtra("sordersid");
        // Read once here, so a token that changes while the screen is open is not picked up.
        token = ((MyAppalication) getApplication()).getToken();
        tool = (CustomToolBar) findViewById(R.id.tool);
        edtCompany = (EditText) findViewById(R.id.fh_company);
        edtNum = (EditText) findViewById(R.id.fh_num);
        btnFh = (Button) findViewById(R.id.fh_submit);
        btnFh.setOnClickListener(this);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so input made only of spaces counts as empty.
        String company = edtCompany.getText().toString().trim();
        String num = edtNum.getText().toString().trim();
        // Both fields are required; if either is blank, no request is sent.
        if (TextUtils.isEmpty(company) || TextUtils.isEmpty(num)) {
            Toast.makeText(getApplicationContext(), "请填写物流公司和物流单号", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.post()
                .url("https://api.shop.example/order/sellDeliver.do")
                .addParams("token", token)
                .addParams("orderid", sordersid)
                .addParams("logisticscompany", company)
                .addParams("logisticsnum", num)
                .build()
                .execute(new GenericsCallback<Baojia>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; the screen stays open with the inputs
                        // kept, so the user can press again.
                        Log.e("FHActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Baojia response, int id) {
                        Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        // Any status other than "1" keeps the screen open for another try.
                        if (response.getStatus().equals("1")) {
                            finish();
                        }
                    }
                });
    }
}
