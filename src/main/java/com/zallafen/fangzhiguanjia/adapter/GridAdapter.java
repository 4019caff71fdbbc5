/*
 * Grid adapter that turns a list of local photo paths into tiles, reusing each tile's views
 * through a ViewHolder kept in the view's tag. The caller sets the list, the add-tile style flag
 * and the delete callback before the grid draws. Each click on a tile's delete button hands that
 * tile's position back to the callback, and the caller then changes the list and refreshes.
 */
package com.zallafen.fangzhiguanjia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Photo grid of local file paths. The path "000000" is the add-photo tile: setF(0) shows the
 * plain add tile, setF(1) the ID-photo add tile. Every other tile shows its picture and, once a
 * Delete is set, a delete button that reports the tile's position.
 */
public class GridAdapter extends BaseAdapter {
    /**
     * Must be set before the grid asks for its count, since getCount reads it directly; the setter
     * keeps the caller's list by reference, so the caller's later changes show after a refresh.
     */
    private ArrayList<String> listUrls;
    private int f;
    private Delete delete;

    public void setListUrls(ArrayList<String> listUrls) {
        this.listUrls = listUrls;
    }

    public void setF(int f) {
        this.f = f;
    }

    public void setDelete(Delete delete) {
        this.delete = delete;
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_photo, parent, false);
            vh = new ViewHolder();
            vh.img = (ImageView) convertView.findViewById(R.id.grid_photo_img);
            vh.delete = (ImageView) convertView.findViewById(R.id.grid_photo_delete);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        String path = listUrls.get(position);
        if (path.equals("000000")) {
            vh.img.setImageResource(f == 1 ? R.drawable.grid_add_id_photo : R.drawable.grid_add_photo);
            vh.delete.setVisibility(View.GONE);
        } else {
            // Runs on every bind, so a recycled tile gets the picture of its new position.
            new Utils().getresizeimg_s_f(parent.getContext(), new File(path), vh.img);
            vh.delete.setVisibility(delete != null ? View.VISIBLE : View.GONE);
            // The listener is replaced on each bind so that it captures this call's position; a
            // recycled view would otherwise report its old one.
            vh.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete.onclick(v, position);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        ImageView delete;
    }

    public interface Delete {
        void onclick(View v, int position);
    }
}
