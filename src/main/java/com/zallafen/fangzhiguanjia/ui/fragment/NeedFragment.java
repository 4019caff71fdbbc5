package com.zallafen.fangzhiguanjia.ui.fragment;

/**
 * MyOrderActivity's 采购订单 tab, the same lists as ProductFragment. It is added hidden while the
 * activity's type is still "1", so its first list is made only when it is first shown (type "2").
 */
public class NeedFragment extends ProductFragment {

    private boolean started;

    @Override
    protected void initData() {
        // When the fragment is added hidden, the first list is put off. started ensures it is made
        // only once.
        if (!isHidden()) {
            started = true;
            super.initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the first time the fragment is shown does it load; later shows change nothing.
        if (!hidden && !started) {
            started = true;
            super.initData();
        }
    }
}
