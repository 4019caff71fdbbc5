/*
 * Stand-in for the myrecyclerview library's SmarViewHolder, written from the app's calls: a RecyclerView
 * holder that finds a row's views by id (kept in a cache) and fills them. setImage loads a URL with Glide.
 */
package wjj.com.myrecyclerview.viewholder;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;

public class SmarViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public SmarViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    /** Shows the text struck through (an old price). */
    public void setTextLine(int id, String text) {
        TextView tv = (TextView) getView(id);
        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setText(text);
    }

    public void setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
    }

    public void setTextBackgroundColor(int id, int color) {
        getView(id).setBackgroundColor(color);
    }

    public void setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
    }

    public void setBackground(int id, Drawable drawable) {
        getView(id).setBackground(drawable);
    }

    public void setImage(int id, String url) {
        Glide.with(itemView.getContext()).load(url).into((ImageView) getView(id));
    }

    public void setGVAdapter(int id, ListAdapter adapter) {
        ((AbsListView) getView(id)).setAdapter(adapter);
    }

    public void setRecyAdapter(int id, RecyclerView.Adapter adapter) {
        ((RecyclerView) getView(id)).setAdapter(adapter);
    }

    public void setVisible(int id) {
        getView(id).setVisibility(View.VISIBLE);
    }

    public void setGone(int id) {
        getView(id).setVisibility(View.GONE);
    }

    public Banner setbanner(int id) {
        return (Banner) getView(id);
    }
}
