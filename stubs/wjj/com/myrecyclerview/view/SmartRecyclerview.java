/*
 * Stand-in for the myrecyclerview library's SmartRecyclerview, written from the app's calls: a RecyclerView
 * with pull-to-refresh and load-more. setAdapter wraps the app's adapter: position 0 is the pull-to-refresh
 * row (no height until the list is pulled down at its top, or while refreshing), then the rows added with
 * addHeaderView, then the adapter's rows, then (unless load-more is disabled) the load-more row. Pulling
 * the list down past the threshold and letting go, or calling refresh(), calls the LoadingListener set at
 * that time; scrolling down until the adapter's last row shows calls its onLoadMore, unless a load is
 * running or setNoMore(true) was called. refreshComplete ends the refresh and clears "no more".
 */
package wjj.com.myrecyclerview.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SmartRecyclerview extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 2; // plus the header's index

    private final List<View> headerViews = new ArrayList<>();
    private final TextView refreshView;
    private final TextView footerView;
    private final int refreshHeight;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private boolean loadingMoreEnabled = true;
    private float lastY;

    public SmartRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        float density = getResources().getDisplayMetrics().density;
        refreshHeight = (int) (60 * density);
        refreshView = newStateView(context);
        refreshView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerView = newStateView(context);
        int pad = (int) (12 * density);
        footerView.setPadding(0, pad, 0, pad);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        updateFooter();
    }

    private static TextView newStateView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the refreshing row and calls the listener's onRefresh; without a listener it does nothing. */
    public void refresh() {
        if (loadingListener != null) {
            scrollToPosition(0);
            startRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setRefreshHeight(0);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    private void startRefresh() {
        refreshing = true;
        setRefreshHeight(refreshHeight);
        loadingListener.onRefresh();
    }

    private void setRefreshHeight(int height) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) refreshView.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshView.setLayoutParams(lp);
        refreshView.setText(refreshing ? "正在刷新..." : lp.height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
    }

    private void updateFooter() {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) footerView.getLayoutParams();
        lp.height = loadingMore || noMore ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        footerView.setLayoutParams(lp);
        footerView.setText(loadingMore ? "正在加载..." : "没有更多了");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int pulled = refreshView.getLayoutParams().height;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!refreshing && loadingListener != null && atTop() && (dy > 0 || pulled > 0)) {
                    setRefreshHeight(pulled + (int) (dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && pulled > 0) {
                    if (pulled >= refreshHeight && loadingListener != null
                            && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        setRefreshHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** Whether the pull-to-refresh row (position 0) is shown at the top, that is the list is scrolled to its top. */
    private boolean atTop() {
        return getChildCount() > 0 && getChildAdapterPosition(getChildAt(0)) == 0 && getChildAt(0).getTop() >= 0;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 || loadingListener == null || !loadingMoreEnabled || loadingMore || noMore || refreshing
                || wrapAdapter == null || getChildCount() == 0) {
            return;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        // the adapter's last row is the one before the load-more row
        if (last >= wrapAdapter.getItemCount() - 2) {
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Adapter adapter;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(observer);
        }

        private int itemStart() {
            return 1 + headerViews.size();
        }

        @Override
        public int getItemCount() {
            return itemStart() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            if (position < itemStart()) {
                return TYPE_HEADER + position - 1;
            }
            int p = position - itemStart();
            return p < adapter.getItemCount() ? adapter.getItemViewType(p) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) {
                return new FixedHolder(refreshView);
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(footerView);
            }
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                return new FixedHolder(headerViews.get(viewType - TYPE_HEADER));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - itemStart();
            if (p >= 0 && p < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, p);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                // the refresh, header and load-more rows take the whole width
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int p = position - itemStart();
                        return p >= 0 && p < adapter.getItemCount() ? 1 : grid.getSpanCount();
                    }
                });
            }
        }
    }
}
