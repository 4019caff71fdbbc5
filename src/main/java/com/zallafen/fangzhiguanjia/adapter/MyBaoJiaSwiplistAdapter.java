/*
 * Fills a ListView with the user's price-offer rows from the list handed to setData_offer. Each
 * row shows product image, price per unit, a status text, name, publish time and requested
 * quantity. When the status text is anything but "待审核", tapping the row opens the offer detail
 * screen with that offer's id.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.MyOfferData;
import com.zallafen.fangzhiguanjia.ui.activity.MyOffDetialActivity;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;

public class MyBaoJiaSwiplistAdapter extends BaseAdapter {
    private Context context;
    private List<MyOfferData.DataBean> data_offer;
    private Utils utils;


    /**
     * The list is stored by reference, and the caller refreshes the ListView after setting it.
     */
    public void setData_offer(List<MyOfferData.DataBean> data_offer) {
        this.data_offer = data_offer;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return data_offer != null ? data_offer.size() : 0;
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
        // The context comes from the parent on every call and is used for inflating, loading
        // images and starting the detail screen.
        context = parent.getContext();
        ViewHolder vh;
        // Views are inflated against the parent without attaching them, and are cached in a
        // ViewHolder tag so recycled rows skip the lookups.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.myoffer_recycler,parent,false);
            vh.left= (LinearLayout) convertView.findViewById(R.id.left);
            vh.txtPrice= (TextView) convertView.findViewById(R.id.txt_price);
            vh.txtState= (TextView) convertView.findViewById(R.id.txt_state);
            vh.linItem= (LinearLayout) convertView.findViewById(R.id.lin_item);
            vh.imgP= (RoundImageView) convertView.findViewById(R.id.img_p);
            vh.txtName= (TextView) convertView.findViewById(R.id.txt_name);
            vh.txtTime= (TextView) convertView.findViewById(R.id.txt_time);
            vh.txtNum= (TextView) convertView.findViewById(R.id.txt_num);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        MyOfferData.DataBean dataBean = data_offer.get(position);
        utils = new Utils();
        // Loads the image that Utils.getsplitefirst returns for the product's picture string.
        utils.getbigimg_list(context,utils.getsplitefirst(dataBean.getProductspic()),vh.imgP);
        // For example, price "12" and unit "m" give "12元/m".
        vh.txtPrice.setText(dataBean.getProductsprice()+"元/"+dataBean.getProductssupplyunit());
        String demandpricestatus = dataBean.getDemandpricestatus();
        // The status text is worked out by Utils from both the check status and the price status,
        // and the click rule below depends on it.
        String dpcheckstatus = utils.getDpcheckstatus(dataBean.getDpcheckstatus(), demandpricestatus);
        vh.txtState.setText(dpcheckstatus);
        vh.txtName.setText(dataBean.getProductsname());
        vh.txtTime.setText(utils.gettime(dataBean.getPublishdemandpricetime()));
        // For example, supply "100" and unit "m" give "求购数量：100m".
        vh.txtNum.setText("求购数量："+dataBean.getProductssupply()+dataBean.getProductssupplyunit());
        // The literal must match the text getDpcheckstatus returns for that state, or those rows
        // would become clickable.
        if(!dpcheckstatus.equals("待审核")){
            vh.linItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it=new Intent(context,MyOffDetialActivity.class);
                    // The id is read from data_offer at tap time, so it comes from whatever entry
                    // is at that position when the row is tapped.
                    it.putExtra("textilesdemandpriceid",data_offer.get(position).getBuytextilesdemandpriceid());
                    context.startActivity(it);
                }
            });
        } else {
            // a recycled row must not keep the listener of a previous item
            vh.linItem.setOnClickListener(null);
        }

        return convertView;
    }

    public class ViewHolder{
        private LinearLayout left;
        private TextView txtPrice;
        private TextView txtState;
        private LinearLayout linItem;
        private RoundImageView imgP;
        private TextView txtName;
        private TextView txtTime;
        private TextView txtNum;

    }
}
