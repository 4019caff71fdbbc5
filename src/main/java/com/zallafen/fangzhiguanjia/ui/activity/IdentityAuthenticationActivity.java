/*
 * Shows the identity verification screen with either a person form or a company form, chosen by
 * the identityid stored in the fzgj preferences. Both fragments are added to the same container in
 * one transaction, and the one not matching the identity is hidden.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.fragment.CompanyFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.PersonFragment;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;

public class IdentityAuthenticationActivity extends BaseActivity {

    private CustomToolBar tool;
    private LinearLayout lin;
    private SharedPreferences fzgj;
    private int identityid;
    private PersonFragment f_per;
    private CompanyFragment f_com;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.activity_identity_authentication);
        fzgj = getSharedPreferences("fzgj", Context.MODE_PRIVATE);
        // -1 when no identity is stored.
        identityid = fzgj.getInt("identityid", -1);

        initView();

    }

    private void initView() {
        tool = (CustomToolBar) findViewById(R.id.tool);
        lin = (LinearLayout) findViewById(R.id.lin);

        f_com = new CompanyFragment();
        f_per = new PersonFragment();

        // The transaction is committed only for identity 1 or 2; with any other value, including
        // the default -1, it is never committed and neither fragment is attached.
        FragmentTransaction add = getSupportFragmentManager().beginTransaction()
                .add(R.id.lin, f_com)
                .add(R.id.lin, f_per);
        //1 为个人，2为公司
        if(identityid==1){
            add.show(f_per).hide(f_com).commit();
        }
        if(identityid==2){
            add.show(f_com).hide(f_per).commit();
        }
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc is only a request; the runtime may ignore it.
        System.gc();
    }
}
