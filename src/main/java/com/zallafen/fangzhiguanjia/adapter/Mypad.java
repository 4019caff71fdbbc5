/*
 * Lists the offers for a demand, one row per Storesoffer.DataBean, showing product image, name,
 * offer time, price per unit and the service phone. setData_lookoffer supplies the rows. Tapping
 * either the order text or the whole row opens MyOffDetialActivity with the offer's price id under
 * "textilesdemandpriceid". Looked-up views are kept in a ViewHolder on the view's tag so recycled
 * rows skip the lookups.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.Storesoffer;
import com.zallafen.fangzhiguanjia.ui.activity.MyOffDetialActivity;
import com.zallafen.fangzhiguanjia.ui.view.NoUnderlineSpan;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;

public class Mypad extends BaseAdapter {


    private Context context;
    private OnButtonClickLisenter onButtonClickLisenter;
    private OnItemClickLisenter onItemClickLisenter;
    private List<Storesoffer.DataBean> data_lookoffer;

    /**
     * Keeps the reference as given and does not notify the list, so the caller must call
     * notifyDataSetChanged after replacing it.
     */
    public void setData_lookoffer(List<Storesoffer.DataBean> data_lookoffer) {
        this.data_lookoffer = data_lookoffer;
    }

    public interface OnButtonClickLisenter {
        void onButtonClick(int position);
    }
    public void setOnButtonClickLisenter(OnButtonClickLisenter onButtonClickLisenter){
        this.onButtonClickLisenter=onButtonClickLisenter;
    }

    public interface OnItemClickLisenter {
        void onItemClick(int position);
    }
    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter){
        this.onItemClickLisenter=onItemClickLisenter;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list is empty until data is set.
        int count = 0;
        if (data_lookoffer != null) {
            count = data_lookoffer.size();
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null root means the row's root layout params are not resolved
            // against a parent, so ListView gives the row default params.
            convertView = View.inflate(context, R.layout.pricemaker, null);
            viewHolder = new ViewHolder();
            viewHolder.lin = (LinearLayout) convertView.findViewById(R.id.lin);
            viewHolder.linItem = (LinearLayout) convertView.findViewById(R.id.lin_item);
            viewHolder.imgP = (RoundImageView) convertView.findViewById(R.id.img_p);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
            viewHolder.txtNum = (TextView) convertView.findViewById(R.id.txt_num);
            viewHolder.rel = (LinearLayout) convertView.findViewById(R.id.rel);
            viewHolder.txtLjxd = (TextView) convertView.findViewById(R.id.txt_ljxd);
            viewHolder.call = (TextView) convertView.findViewById(R.id.call);
            viewHolder.txtLxmj = (TextView) convertView.findViewById(R.id.txt_lxmj);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Utils utils = new Utils();
        // dataBean is final so the listeners below capture this row's bean; when the view is
        // recycled, the next bind sets new listeners that replace them.
        final Storesoffer.DataBean dataBean = data_lookoffer.get(position);
        //商品图
        String productspic = dataBean.getProductspic();
        String getsplitefirst = utils.getsplitefirst(productspic);
        // Only the first image that getsplitefirst takes from productspic is shown.
        utils.getbigimg_list(context, getsplitefirst, viewHolder.imgP);

        //商品名称
        String productsname = dataBean.getProductsname();
        viewHolder.txtName.setText(productsname);

        viewHolder.txtTime.setText(utils.gettime_format(dataBean.getPublishdemandpricetime()));

        // For example, a price of 12.5 with unit kg shows as "￥12.5元/kg".
        viewHolder.txtNum.setText("￥" + dataBean.getProductsprice() + "元/" + dataBean.getProductssupplyunit());

        viewHolder.txtLjxd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the same detail screen as a tap on the whole row, with the same extra key.
                Intent it = new Intent(context, MyOffDetialActivity.class);

                String buytextilesdemandpriceid = dataBean.getBuytextilesdemandpriceid();

                //buytextilesdemandpriceid
                it.putExtra("textilesdemandpriceid", buytextilesdemandpriceid);
                 it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(it);

            }
        });
        // Makes the whole row open the offer detail, so users need not hit the small order text.
        viewHolder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, MyOffDetialActivity.class);
                //buytextilesdemandpriceid
                String buytextilesdemandpriceid = dataBean.getBuytextilesdemandpriceid();
                it.putExtra("textilesdemandpriceid", buytextilesdemandpriceid);
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(it);

            }
        });

        // getText returns the TextView's own buffer, so a span set on it below changes the shown
        // text directly.
        viewHolder.call.setText(dataBean.getServicephone());
        NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
        // The text is Spannable only if the view stores it that way, for example with autoLink
        // set, so plain text skips the span.
        if (viewHolder.call.getText() instanceof Spannable) {
            Spannable s = (Spannable) viewHolder.call.getText();
            // The span covers the whole number, from 0 to its length; with
            // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start is also covered, but text
            // appended at the end is not.
            s.setSpan(mNoUnderlineSpan, 0, s.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return convertView;
    }

    public class ViewHolder {
        private RoundImageView imgP;
        private TextView txtName;
        private TextView txtTime;
        private TextView txtNum;
        private LinearLayout rel;
        private LinearLayout linItem;
        private TextView txtLjxd;
        private TextView call;
        private LinearLayout lin;
        private TextView txtLxmj;
    }

}
