/*
 * Binds a list of GdYhYc.DataBean entries into rows of the third_other layout, showing a name, a
 * city, a formatted phone line, a formatted price line and the raw phone. Each row shows one of
 * two avatars: a text avatar built from the user name when note_1 is empty, or a network image
 * otherwise.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.GdYhYc;
import com.zallafen.fangzhiguanjia.ui.view.CircleTextImage;
import com.zallafen.fangzhiguanjia.ui.view.round.CircleImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;

public class YHAd extends BaseAdapter {
    List<GdYhYc.DataBean> data;
    private Context context;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<GdYhYc.DataBean> data) {
        this.data = data;
    }

    /**
     * Returns 0 until setData is called with a non-null list.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (data != null) {
            count = data.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Context is taken from the parent on every bind, so it is set before the string resources
        // and the image loader use it.
        context = parent.getContext();
        ViewHolder vh;
        if (null == convertView) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.third_other, null);
            vh.txtHead = (CircleTextImage) convertView.findViewById(R.id.txt_head);
            vh.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            vh.txtPlace = (TextView) convertView.findViewById(R.id.txt_place);
            vh.txtPhone = (TextView) convertView.findViewById(R.id.txt_phone);
            vh.txtCall = (TextView) convertView.findViewById(R.id.txt_call);
            vh.txtJg = (TextView) convertView.findViewById(R.id.txt_jg);
            vh.imgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();

        }
        GdYhYc.DataBean gdYhYc = data.get(position);
        Utils p = new Utils();
        // equals is called on note_1, so each entry needs a non-null note_1; both branches set the
        // two avatar views in opposite ways, so a recycled row never shows both.
        if (gdYhYc.getNote_1().equals("")) {
            vh.txtHead.setText4CircleImage(gdYhYc.getUser_name());
            vh.txtHead.setVisibility(View.VISIBLE);
            vh.imgHead.setVisibility(View.GONE);
        } else {
            vh.txtHead.setVisibility(View.GONE);
            vh.imgHead.setVisibility(View.VISIBLE);
            // The image address is note_1 appended to a fixed host prefix, so note_1 is used as a
            // path under that host.
            p.getbigimg_list(context, "http://oss.example" + gdYhYc.getNote_1(), vh.imgHead);
        }

        vh.txtPlace.setText(gdYhYc.getCity());
        vh.txtName.setText(gdYhYc.getUser_name());
        String phone = gdYhYc.getPhone();
        // Fills the wl_phon resource format with the phone string; txtCall below shows the same
        // number without formatting.
        vh.txtPhone.setText(String.format(context.getResources().getString(R.string.wl_phon), phone));
        String priceInfo = gdYhYc.getPrice_info();
        vh.txtJg.setText(String.format(context.getResources().getString(R.string.wl_price), priceInfo));
        vh.txtCall.setText(phone);

        return convertView;
    }

    class ViewHolder {
        private TextView txtPerson;
        private TextView txtPersonphone;
        private TextView txtCall, txtPhone, txtPrices, txtJg;
        private CircleImageView imgHead;
        private TextView txtName;
        private TextView txtPlace;
        private CircleTextImage txtHead;
    }
}
