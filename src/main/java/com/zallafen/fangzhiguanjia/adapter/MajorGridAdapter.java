/*
 * Fills a grid of hot items, one rounded image per cell. Each image is loaded from IMGURL joined
 * to the item's relative image URL, and convertView holders are reused so cells avoid repeated
 * lookups.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallafen.fangzhiguanjia.Contst;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.Hot;
import com.zallafen.fangzhiguanjia.ui.view.round.RoundImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.List;

public class MajorGridAdapter extends BaseAdapter {

    private List<Hot.DataBean> data_hot;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The constructor context is used only to get the inflater; the context field is set later in
     * getView from the parent.
     */
    public MajorGridAdapter(Context context, List<Hot.DataBean> data_hot) {
        this.data_hot = data_hot;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

        return data_hot.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the data item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        context = viewGroup.getContext();
        ViewHolder viewHolder = null;
        if (view == null) {
            // Inflating with a null parent means the layout params of the item layout's root are
            // not applied.
            view = inflater.inflate(R.layout.sy_item_major, null);
            viewHolder = new ViewHolder();
            viewHolder.roundImageView = (RoundImageView) view.findViewById(R.id.img_big1);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String url = data_hot.get(position).getImg_url();
        Utils utils = new Utils();
        // The relative URL is appended with no separator, so a stored value like "/p/1.jpg" must
        // already start with a slash.
        utils.getbigimg_list(context, Contst.IMGURL + url, viewHolder.roundImageView);

        return view;
    }

    static class ViewHolder {
        RoundImageView roundImageView;
    }
}
