/*
 * Lists a seller's demand orders, one row per SellData.DataBean.DemOrderBean, showing order
 * number, status text, first product image, name, quantity and full order time. The ship area
 * lin_fh is visible only for status "1". Tapping the row opens SellrOdersDetailActivity with the
 * demand order id under "productsordersid", and tapping txt_sh_fk opens FHActivity with the same
 * id under "sordersid". setDorder supplies the rows, and views are recycled through a ViewHolder
 * on each row's tag.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.SellData;
import com.zallafen.fangzhiguanjia.ui.activity.FHActivity;
import com.zallafen.fangzhiguanjia.ui.activity.SellrOdersDetailActivity;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;

public class SCDDAdapter extends BaseAdapter{


    private Context context;
    private List<SellData.DataBean.DemOrderBean> demOrder;
    private String productsordersid;
    private String ordersstatus;
    private Utils utils;

    /**
     * Stores the list reference without notifying the list, so the caller must call
     * notifyDataSetChanged after setting it.
     */
    public void setDorder(List<SellData.DataBean.DemOrderBean> demOrder) {
        this.demOrder = demOrder;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows before setDorder is called.
        int count =0;
        if (demOrder!=null){
            count = demOrder.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        context = parent.getContext();
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();

            // attachToRoot is false so ListView adds the row itself while the root keeps its
            // parent-based layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scdd, parent, false);

            vh.txtBn = (TextView)convertView. findViewById(R.id.txt_bn);
            vh.txtType = (TextView)convertView. findViewById(R.id.txt_type);
            vh.linItem = (LinearLayout)convertView. findViewById(R.id.lin_item);
            vh.imgP = (RoundImageView)convertView. findViewById(R.id.img_p);
            vh.txtName = (TextView)convertView. findViewById(R.id.txt_name);
            vh.txtTime = (TextView)convertView. findViewById(R.id.txt_time);
            vh.txtNum = (TextView)convertView. findViewById(R.id.txt_num);
            vh.txtShFk = (TextView)convertView. findViewById(R.id.txt_sh_fk);
            vh.linFh = (RelativeLayout)convertView. findViewById(R.id.lin_fh);


            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // A new Utils is made on every bind and kept in the field.
        utils = new Utils();


        SellData.DataBean.DemOrderBean demOrderBean = demOrder.get(position);
        //订单编号
        vh.txtBn.setText(utils.setxmlString(context,R.string.orderid,demOrderBean.getDemandorderid()));

        //订单状态
        ordersstatus = demOrderBean.getOrdersstatus();
        vh.txtType.setText(utils.getordersstatus(ordersstatus));
        //商品图
        utils.getbigimg_list(context,utils.getsplitefirst(demOrderBean.getProductspic()),vh.imgP);
        //商品名称
        vh.txtName.setText(demOrderBean.getProductsname());
        //  商品数量
        vh.txtNum.setText("求购数量："+demOrderBean.getProductsnum() + demOrderBean.getProductsnumunit());
        //订单时间
        vh.txtTime.setText(utils.gettime_all(demOrderBean.getOrderstime()));
        // The status must be non-null. Visibility is set in both branches so a recycled row does
        // not keep its earlier state: a view first bound to a "1" order and reused for a "2" order
        // becomes GONE.
        if (ordersstatus.equals("1")){
            vh.linFh.setVisibility(View.VISIBLE);
        }else {
            vh.linFh.setVisibility(View.GONE);
        }
        vh.linItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time from demOrder by the captured position and also
                // written to the shared productsordersid field.
                Intent it = new Intent(context, SellrOdersDetailActivity.class);
                productsordersid = demOrder.get(position).getDemandorderid();
                //商家订单详情传过去的是订单id
                it.putExtra("productsordersid",productsordersid);
                context.startActivity(it);
            }
        });
        vh.txtShFk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FHActivity for this row's demand order id, passed under the key
                // "sordersid".
                Intent it = new Intent(context, FHActivity.class);
                productsordersid = demOrder.get(position).getDemandorderid();
                it.putExtra("sordersid",demOrder.get(position).getDemandorderid());
                context.startActivity(it);
            }
        });
        return convertView;
    }

    class ViewHolder{

        private TextView txtBn;
        private TextView txtType;
        private RoundImageView imgP;
        private TextView txtName;
        private TextView txtTime;
        private TextView txtNum;
        private TextView txtShFk;
        private LinearLayout linItem;
        private RelativeLayout linFh;
    }
}
