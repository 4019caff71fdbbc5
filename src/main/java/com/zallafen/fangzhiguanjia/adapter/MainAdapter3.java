/*
 * Fills a list of recommended products. Each row shows the first product image, the price with its
 * supply unit, the name, and a struck-through figure of twice the price. Tapping a row opens
 * newProductdetail with that product's id. Rows come only from setData, which has to run before
 * the list first asks for its count.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.HQXP;
import com.zallafen.fangzhiguanjia.ui.activity.newProductdetail;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;

public class MainAdapter3 extends BaseAdapter {

    private List<HQXP.DataBean> data;
    private Context context;
/**
 * These fields are overwritten each time a row is drawn, so they only hold the most recently bound
 * row; the click handler reads the id from its captured item instead.
 */
String productspic=null;
    double productsprice=0;
    String productssupplyunit=null;
    String productsname=null;
    String productsid=null;

    public void setData(List<HQXP.DataBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setData was never called.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position, so callers cannot look
        // up rows through them.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final HQXP.DataBean s = data.get(i);
        ViewHolder holder;
          if(view==null){
              holder=new ViewHolder();
              // The context is taken only when a row is first inflated; recycled rows reuse the
              // one already stored.
              context = viewGroup.getContext();
              view = View.inflate(context, R.layout.new_cg_recyclerview, null);
              holder.old = (TextView) view.findViewById(R.id.xp_oldprice);// 原价
              holder.lin = (LinearLayout) view.findViewById(R.id.rel_sy1);
              holder.imgXp = (RoundImageView) view.findViewById(R.id.img_xp);// 图片
              holder.txtXpPm = (TextView) view.findViewById(R.id.txt_xp_pm);// 名称
              holder.xpPrice = (TextView) view.findViewById(R.id.xp_price);// 现价
              view.setTag(holder);
          }else {
              holder = (ViewHolder) view.getTag();
          }
            Utils u=new Utils();
            productspic=s.getProductspic();// 取出图片更换内容

            productspic=u.getsplitefirst(productspic);
            productsprice = s.getProductsprice();// 取出价格更换内容
            productssupplyunit = s.getProductssupplyunit();// 取出单位更换内容
            productsname = s.getProductsname();// 取出title更换内容
            productsid = s.getProductsid();
        u.getbigimg_list(context, productspic, holder.imgXp);// 图片
            // Example: price 12.5 with unit kg shows "￥12.5/kg"; a whole price such as 20 shows
            // "20.0" because the value is a double.
            holder.xpPrice.setText("￥" + productsprice + "/" + productssupplyunit);// 现价
            holder.txtXpPm.setText(productsname);// 名称
            // setFlags replaces every paint flag with the strike-through flag alone, instead of
            // adding it to the existing flags.
            holder.old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 原价
            // The struck-through figure is computed, not read: a price of 12.5 shows "25.0".
            holder.old.setText(s.getProductsprice() * 2 + "");
            // A new listener is set on every bind and captures s, so a recycled row still opens
            // the product it currently shows.
            holder.lin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    productsid = s.getProductsid();//取出id更换内容
                    Intent it = new Intent(context, newProductdetail.class);
                    it.putExtra("shop_productsid", productsid);
                    it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    context.startActivity(it);// 启动意图
                }
            });

        return view;
    }
    class ViewHolder{
        private TextView xpPrice;
        private TextView txtXpPm;
        private TextView old;
        private RoundImageView imgXp;
        private LinearLayout lin;
    }
}
