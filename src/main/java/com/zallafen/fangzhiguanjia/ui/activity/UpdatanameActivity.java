/*
 * Edits one text value chosen by the launching Intent's flags value, which can be 0, 1, 2 or 4. On
 * create, that mode sets the field's hint and the toolbar title. The toolbar's right action
 * returns the trimmed text under a mode-specific extra key ("nc", "shop_name", "com_detail" or
 * "callphone") along with a result code. The back action returns an empty Intent whose result code
 * is the mode itself.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;

public class UpdatanameActivity extends BaseActivity {

    private CustomToolBar titlebar;
    private EditText edtName;

    private Intent it;
    private String trim = "";
    /**
     * Overwritten before each setResult on save. Modes 0 and 1 both return 1, so a caller tells
     * them apart by the extra key, not by the code.
     */
    private int resultCode = 2;
    private TextView txtBc;
    private EditText edtChange;
    private int editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_updataname);

        // The caller's Intent flags serve as the mode number. For any value other than 0, 1, 2 or
        // 4, the layout's own hint and title stay, and the save action neither sets a result nor
        // finishes.
        editMode = getIntent().getFlags();
        titlebar = (CustomToolBar) findViewById(R.id.title);
        edtChange = (EditText) findViewById(R.id.edt_change);
        if (editMode == 0) {
            edtChange.setHint("请输入昵称");
            titlebar.settitle("昵称");
        }
        if (editMode == 1) {
            edtChange.setHint("请输入店铺名称");
            titlebar.settitle("店铺名称");
        }
        if (editMode == 2) {
            edtChange.setHint("请填写公司简介");
            titlebar.settitle("公司简介");
        }
        if (editMode == 4) {
            edtChange.setHint("请填写联系电话");
            titlebar.settitle("联系电话");
        }

        titlebar.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                it = new Intent();
                // Back returns the mode as the result code with no extras. For example, mode 2
                // returns code 2 and an empty Intent.
                setResult(editMode, it);
                finish();
            }
        });
        titlebar.setRighttvOnClick(new CustomToolBar.SetRighttvOnClick() {
            @Override
            public void onclick(View v) {

                // The text is trimmed, and it is returned even when empty.
                trim = edtChange.getText().toString().trim();
                if (editMode == 0) {
                    resultCode = 1;
                    it = new Intent();
                    it.putExtra("nc", trim);
                    setResult(resultCode, it);
                    finish();

                }
                if (editMode == 1) {
                    resultCode = 1;
                    it = new Intent();
                    it.putExtra("shop_name", trim);
                    setResult(resultCode, it);
                    finish();

                }
                if (editMode == 2) {
                    resultCode = 2;
                    it = new Intent();
                    it.putExtra("com_detail", trim);
                    setResult(resultCode, it);
                    finish();

                }
                if (editMode == 4) {
                    resultCode = 4;
                    it = new Intent();
                    it.putExtra("callphone", trim);
                    setResult(resultCode, it);
                    finish();

                }


            }
        });
    }
}
