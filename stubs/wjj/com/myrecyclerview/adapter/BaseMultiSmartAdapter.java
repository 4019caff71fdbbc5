/*
 * Stand-in for the myrecyclerview library's BaseMultiSmartAdapter, written from the app's calls: a
 * RecyclerView adapter whose rows carry an item type (SmartMultiEntity); each type registered with
 * addItemType gets its own row layout, filled by the subclass in bindData.
 */
package wjj.com.myrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import wjj.com.myrecyclerview.entity.SmartMultiEntity;
import wjj.com.myrecyclerview.viewholder.SmarViewHolder;

public abstract class BaseMultiSmartAdapter<T extends SmartMultiEntity> extends RecyclerView.Adapter<SmarViewHolder> {
    private final Context context;
    private final List<T> lists;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiSmartAdapter(Context context, List<T> lists) {
        this.context = context;
        this.lists = lists;
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected abstract void bindData(SmarViewHolder holder, T t);

    @Override
    public int getItemViewType(int position) {
        return lists.get(position).getItemType();
    }

    @Override
    public SmarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmarViewHolder(LayoutInflater.from(context).inflate(layouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(SmarViewHolder holder, int position) {
        bindData(holder, lists.get(position));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
