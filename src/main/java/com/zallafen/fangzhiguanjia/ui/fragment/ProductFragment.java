/*
 * Hosts nested order tabs. initView builds a TabsHelper on the child fragment manager, so the list
 * fragments live inside this fragment, and initData selects the first tab. Because the first
 * select happens in initData, NeedFragment can delay it until it is shown.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.zallafen.fangzhiguanjia.R;

/**
 * MyOrderActivity's 产品订单 tab: the order lists 全部/待付款/待发货/待收货/完成 as child tabs. The
 * children read the order type from MyOrderActivity.getType() when they are made.
 */
public class ProductFragment extends BaseFragment {

    private TabsHelper tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tabs;
    }

    @Override
    protected void initView() {
        // findView works here because BaseFragment inflates the root view before it calls
        // initView.
        tabs = new TabsHelper(getChildFragmentManager(), (LinearLayout) findView(R.id.tab_row), R.id.tab_container,
                "全部", "待付款", "待发货", "待收货", "完成") {
            @Override
            protected Fragment newTab(int position) {
                switch (position) {
                    case 0:
                        return new MyOrderAllFragment();
                    case 1:
                        return new MyOrderDFKFragment();
                    case 2:
                        return new MyOrderDFHFragment();
                    case 3:
                        return new MyOrderDSHFragment();
                    default:
                        return new MyOrderOKFragment();
                }
            }
        };
    }

    @Override
    protected void initData() {
        // Runs once per view creation; NeedFragment overrides initData to postpone this call.
        tabs.select(0);
    }
}
