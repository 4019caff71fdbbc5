/*
 * Lists the user's purchase requests under four tabs, using TabsHelper over the shared tabs
 * layout. Each title maps by position to a list fragment, which is made the first time its tab is
 * chosen. The 全部 tab is selected when the screen opens.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.fragment.MyPurchaseAllFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.MyPurchaseLookingFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.MyPurchaseDoneFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.MyPurchaseClosedFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.TabsHelper;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;

/**
 * 我的采购: tabs 全部/寻找中/已完成/已关闭 over the list fragments.
 */
public class MyPurchaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the common tabs layout, which holds the toolbar, the tab row and the container used
        // below.
        baseSetContentView(R.layout.activity_tabs);
        CustomToolBar tool = (CustomToolBar) findViewById(R.id.tool);
        tool.settitle("我的采购");
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });
        // Four titles give positions 0 to 3; the switch in newTab must follow this order.
        new TabsHelper(getSupportFragmentManager(), (LinearLayout) findViewById(R.id.tab_row), R.id.tab_container,
                "全部", "寻找中", "已完成", "已关闭") {
            @Override
            protected Fragment newTab(int position) {
                switch (position) {
                    case 0:
                        return new MyPurchaseAllFragment();
                    case 1:
                        return new MyPurchaseLookingFragment();
                    case 2:
                        return new MyPurchaseDoneFragment();
                    // Position 3, 已关闭, is the only index that reaches the default branch.
                    default:
                        return new MyPurchaseClosedFragment();
                }
            }
        }.select(0);
    }
}
