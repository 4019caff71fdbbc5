/*
 * Lets the user pick a region into a text view through GetAddr, type a detailed address, and
 * return the result to the calling activity. Both toolbar buttons finish with result code 3. The
 * back button returns an Intent with no extras, while the right button returns an "addr" extra, so
 * the caller must check for the extra rather than the code to tell them apart.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;
import com.zallafen.fangzhiguanjia.utils.GetAddr;

/**
 * 我的地址收货地址
 */

public class ADDActivity extends BaseActivity implements View.OnClickListener {
    private CustomToolBar tool;
    private Intent it;
    private TextView editSsq;
    private EditText edtDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_add);
        initView();
    }
    private void initView() {
        tool = (CustomToolBar) findViewById(R.id.tool);
        editSsq = (TextView) findViewById(R.id.edit_ssq);
        edtDetail = (EditText) findViewById(R.id.edt_detail);
        editSsq.setOnClickListener(this);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                it  = new Intent();
                setResult(3,it);
                finish();
            }
        });
        tool.setRighttvOnClick(new CustomToolBar.SetRighttvOnClick() {
            @Override
            public void onclick(View v) {
                it = new Intent();
                // The region text and the detail are joined with no separator, so region "AB" and
                // detail "12 Road" give "AB12 Road".
                it.putExtra("addr",editSsq.getText().toString()+edtDetail.getText().toString());
                setResult(3,it);
                finish();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_ssq:
                // A new GetAddr is built on each tap and is given editSsq as the view to write
                // into.
                GetAddr getAddr = new GetAddr();
                getAddr.getaddress(this,editSsq);
                break;
        }
    }
}
