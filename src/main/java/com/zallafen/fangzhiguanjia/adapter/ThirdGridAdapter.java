/*
 * Fills a grid of four service cells, each a TextView with a label from names and a drawable from
 * imgs drawn above the text. Both lists must hold at least four entries, since getCount is fixed
 * at four and getView indexes them by position.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;

import java.util.ArrayList;

public class ThirdGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> names;
    private LayoutInflater inflater;
    private ArrayList<Integer> imgs;

    public ThirdGridAdapter(Context context,ArrayList<String> names,ArrayList<Integer> imgs) {
        this.names=names;
        this.imgs=imgs;
        // The inflater comes from the constructor's context; the context field is set later in
        // getView from the parent.
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Always four cells, whatever the list sizes.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        context = viewGroup.getContext();

        if (convertView==null){
            // Inflating with a null root means the cell's root layout params are not resolved
            // against a parent.
            convertView=inflater.inflate(R.layout.sy_fuwu,null);
            holder=new ViewHolder();

            holder.textView= (TextView) convertView.findViewById(R.id.txt_one);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(names.get(position));

        // imgs holds drawable resource ids; the context comes from the grid that is asking for the
        // cell.
        Drawable topDrawable = context.getResources().getDrawable(imgs.get(position));
        // setCompoundDrawables draws a drawable only within its bounds, so they are set to its
        // minimum size; a 48 by 48 icon gets bounds 0,0,48,48.
        topDrawable.setBounds(0,0,topDrawable.getMinimumWidth(),topDrawable.getMinimumHeight());

        // The second argument is the top slot, which puts the icon above the label.
        holder.textView.setCompoundDrawables(null,topDrawable,null,null);

        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
