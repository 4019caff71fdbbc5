/*
 * Shows the user's orders as two fragments stacked in one container, switched by a two-tab control
 * whose tabs read product orders and purchase orders. initView creates both fragments and adds
 * them in one transaction with only the product one visible. The switch listener then flips
 * visibility instead of replacing fragments, so each keeps its state while hidden. The type field
 * follows the visible tab, "1" for product orders and "2" for purchase orders, and is public
 * through getType and setType.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.fragment.NeedFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.ProductFragment;
import com.zallafen.fangzhiguanjia.ui.view.SwitchMultiButton;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class MyOrderActivity extends BaseActivity  {
    private Button toolbarLeftBtn;
    private TextView txtAll;
    private TextView txtDfh;
    private TextView txtDsh;
    private TextView txtDfk;
    private TextView txtOk;
    private LinearLayout lin;
    private View lin1;
    private View lin2;
    private View lin3;
    private View lin4;
    private View lin5;
    private ListView lvWddd;
    private SwitchMultiButton bynType;
    private TextView leftProd;
    private TextView rifhtNeed;
    private LinearLayout linTop;
    private LinearLayout lin_fragment;
    private List<String> tabTextList = Arrays.asList("产品订单", "采购订单");
    private Utils  utils;
    private NeedFragment needFragment;
    private ProductFragment productFragment;
    private MyAppalication app;
    /**
     * "1" means the product-order tab is showing and "2" the purchase-order tab; onCreate resets
     * it to "1" to match the fragment shown first.
     */
    private String type = "1";
    private ViewGroup.LayoutParams layoutParams;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
    //在产品订单与采购订单之间切换
    private SwitchMultiButton.OnSwitchListener onSwitchListener = new SwitchMultiButton.OnSwitchListener() {
        @Override
        public void onSwitch(int position, String tabText) {
            // The tab index follows tabTextList order, 0 for product orders and 1 for purchase
            // orders. Any other index changes neither type nor visibility and commits an empty
            // transaction.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            if(position==0){
                setType("1");
                fragmentTransaction
                        .show(productFragment)
                        .hide(needFragment);
            }
            if(position==1){
                setType("2");
                fragmentTransaction
                        .show(needFragment)
                        .hide(productFragment);
            }
            fragmentTransaction.commit();


        }};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds a new pair of order fragments each time, so none are restored beside them
        super.onCreate(null);
        baseSetContentView(R.layout.activity_my_order2);
        app=(MyAppalication) getApplication();
        setType("1");
        initView();
    }
    private void initView()
    {
        utils = new Utils();
        linTop = (LinearLayout) findViewById(R.id.lin_top);
        toolbarLeftBtn = (Button) findViewById(R.id.toolbar_left_btn);
        bynType= (SwitchMultiButton) findViewById(R.id.byn_type);
        // The listener field is initialized with the object, so it already exists here; it reads
        // productFragment and needFragment, which are assigned just below.
        bynType.setText(tabTextList).setOnSwitchListener(onSwitchListener);
        lin_fragment= (LinearLayout) findViewById(R.id.fragment);


        productFragment=new ProductFragment();
        needFragment=new NeedFragment();
        // Both fragments go into the same container, and hiding needFragment in this same
        // transaction keeps it from drawing over the product list until the second tab is chosen.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment, productFragment)
                .add(R.id.fragment, needFragment)

                .show(productFragment)
                .hide(needFragment)
                .commit();

        toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
