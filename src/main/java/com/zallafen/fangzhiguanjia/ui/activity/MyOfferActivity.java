/*
 * Lists the user's offers under five tabs built with TabsHelper over the shared tabs layout. Each
 * title maps by position to one list fragment. TabsHelper makes that fragment the first time its
 * tab is chosen, and the first tab is selected when the screen opens.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.fragment.MyOfferAllFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.MyOfferDFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.MyOfferYFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.MyOfferWFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.MyOfferOKFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.TabsHelper;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;

/**
 * 我的报价: tabs 全部/待审核/已通过/未通过/已完成 over the list fragments.
 */
public class MyOfferActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_tabs);
        // The toolbar is in the layout set by baseSetContentView, so this lookup must come after
        // that call.
        CustomToolBar tool = (CustomToolBar) findViewById(R.id.tool);
        tool.settitle("我的报价");
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View v) {
                finish();
            }
        });
        // The order of the titles fixes the positions newTab receives, so the cases below must
        // stay in the same order as these five strings.
        new TabsHelper(getSupportFragmentManager(), (LinearLayout) findViewById(R.id.tab_row), R.id.tab_container,
                "全部", "待审核", "已通过", "未通过", "已完成") {
            @Override
            protected Fragment newTab(int position) {
                switch (position) {
                    case 0:
                        return new MyOfferAllFragment();
                    case 1:
                        return new MyOfferDFragment();
                    case 2:
                        return new MyOfferYFragment();
                    case 3:
                        return new MyOfferWFragment();
                    // Position 4, 已完成, lands here because it is the only index left after cases 0
                    // to 3.
                    default:
                        return new MyOfferOKFragment();
                }
            }
        }.select(0);
    }
}
