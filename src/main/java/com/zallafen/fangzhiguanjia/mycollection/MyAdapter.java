/*
 * Binds each favorited product bean to one row of the mycollect_item layout, filling an image, the
 * product name and a price-per-unit label; the context and list go to BaseSmartAdapter, which
 * drives the binding.
 */
package com.zallafen.fangzhiguanjia.mycollection;

import android.content.Context;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.HQXP;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;

import wjj.com.myrecyclerview.adapter.BaseSmartAdapter;
import wjj.com.myrecyclerview.viewholder.SmarViewHolder;

class MyAdapter extends BaseSmartAdapter<HQXP.DataBean> {
    private Utils utils;

    public MyAdapter(Context context, List<HQXP.DataBean> lists) {
        super(context, R.layout.mycollect_item, lists);
    }

    @Override
    public void bindData(SmarViewHolder holder, HQXP.DataBean dataBean) {
        utils=new Utils();
        holder.setImage(R.id.Myp_img, utils.getsplitefirst(dataBean.getProductspic()));
        holder.setText(R.id.Myp_name,dataBean.getProductsname());
        // The label is the yuan sign, then the price, a slash and the supply unit; for example,
        // price 12.5 and unit kg give "￥12.5/kg".
        holder.setText(R.id.Myp_price,"￥"+ dataBean.getProductsprice()+"/"+ dataBean.getProductssupplyunit());
    }
}
