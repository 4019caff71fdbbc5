/*
 * Lists the orders the user has sold under five tabs, using TabsHelper over the shared tabs
 * layout. Each title maps by position to a list fragment that is made on first selection and then
 * shown or hidden. The 全部 tab opens first.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.fragment.SellAllFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.SellDFKFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.SellDFHFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.SellDSHFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.SellOKFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.TabsHelper;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;

/**
 * 售出订单: tabs 全部/待付款/待发货/待收货/完成 over the list fragments.
 */
public class SCDDActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the shared tabs layout; the toolbar, tab row and container looked up below all
        // come from it.
        baseSetContentView(R.layout.activity_tabs);
        CustomToolBar tool = (CustomToolBar) findViewById(R.id.tool);
        tool.settitle("售出订单");
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });
        // The five titles give positions 0 to 4, and newTab's cases must keep this order: 0 全部, 1
        // 待付款, 2 待发货, 3 待收货.
        new TabsHelper(getSupportFragmentManager(), (LinearLayout) findViewById(R.id.tab_row), R.id.tab_container,
                "全部", "待付款", "待发货", "待收货", "完成") {
            @Override
            protected Fragment newTab(int position) {
                switch (position) {
                    case 0:
                        return new SellAllFragment();
                    case 1:
                        return new SellDFKFragment();
                    case 2:
                        return new SellDFHFragment();
                    case 3:
                        return new SellDSHFragment();
                    // Position 4, 完成, is the only index that reaches the default branch.
                    default:
                        return new SellOKFragment();
                }
            }
        }.select(0);
    }
}
