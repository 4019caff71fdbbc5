/*
 * Stand-in for the myrecyclerview library's BaseSmartAdapter, written from the app's calls: a RecyclerView
 * adapter that inflates one row layout per item of a list and lets the subclass fill it in bindData.
 *
 * Item clicks report the holder's adapter position minus one. The app's callers rely on that: on a plain
 * RecyclerView they add one back (MarketActicity), and inside a SmartRecyclerview, whose wrapper puts its
 * pull-to-refresh row at position 0 before any header rows, the reported value is the row's index among
 * the header rows and the items (CgActivity, FlashSaleActivity, MarketActicity, MyfavoriteActivity use it
 * as is; BuyerFragment, with one header, subtracts one).
 */
package wjj.com.myrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import wjj.com.myrecyclerview.viewholder.SmarViewHolder;

public abstract class BaseSmartAdapter<T> extends RecyclerView.Adapter<SmarViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final int layoutId;
    private final List<T> lists;
    private OnRecyclerViewItemClickListener onItemClickListener;

    public BaseSmartAdapter(Context context, int layoutId, List<T> lists) {
        this.context = context;
        this.layoutId = layoutId;
        this.lists = lists;
    }

    protected abstract void bindData(SmarViewHolder holder, T t);

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public SmarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        final SmarViewHolder holder = new SmarViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition() - 1);
                }
            }
        });
        return holder;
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
