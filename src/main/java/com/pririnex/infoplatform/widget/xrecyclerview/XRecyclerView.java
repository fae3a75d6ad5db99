/*
 * WrapAdapter maps each outer position to the inner adapter by subtracting getItemOffset, and
 * DataObserver moves the inner adapter's change notices forward by the same offset. onTouchEvent
 * divides finger moves at the top by DRAG_RATE and feeds them to the refresh header; the header's
 * releaseAction then decides whether onRefresh fires. onScrollStateChanged starts a load-more by
 * setting isLoadingData and the footer's loading look before it calls onLoadMore. isLoadingData
 * blocks further loads until loadMoreComplete or setNoMore, and isNoMore blocks them until
 * setNoMore(false).
 */
package com.pririnex.infoplatform.widget.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter given to setAdapter is wrapped:
 * position 0 is the refresh header (always there, 0 high while closed), then the views of
 * addHeaderView, then the adapter's items, then the load-more footer when loading more is enabled.
 * Pulling down at the top past the header's height calls LoadingListener.onRefresh; coming to rest
 * with the end of the list in view calls LoadingListener.onLoadMore (until setNoMore(true)).
 */
public class XRecyclerView extends RecyclerView {

    /**
     * The i-th header view gets TYPE_HEADER_FIRST + i. The inner adapter's view types pass through
     * unchanged, so they must not equal these numbers, or onCreateViewHolder would return a header
     * or the footer for them.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_FIRST = 10002;
    /**
     * The header opens by a third of the finger's move.
     */
    private static final float DRAG_RATE = 3;

    private final List<View> mHeaderViews = new ArrayList<>();
    private ArrowRefreshHeader mRefreshHeader;
    private final LoadingMoreFooter mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    /**
     * -1 means no gesture is being tracked; onTouchEvent sets it from the first event it sees and
     * resets it on UP or CANCEL.
     */
    private float mLastY = -1;
    /**
     * One instance is kept so setAdapter can unregister it from the previous inner adapter.
     */
    private final AdapterDataObserver mDataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            // Disabling hides the footer, and the notify below removes the footer row from the
            // item count.
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the default header; call it before setAdapter.
     */
    public void setRefreshHeader(ArrowRefreshHeader refreshHeader) {
        // The holder of row 0 is built from mRefreshHeader when the row is first created, so a
        // header set after that is not the one on screen.
        mRefreshHeader = refreshHeader;
    }

    public void addHeaderView(View view) {
        // Header views follow the refresh header in the order added; a full notify is needed
        // because every item's outer position moves by one.
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public LoadingMoreFooter getDefaultFootView() {
        return mFootView;
    }

    /**
     * Opens the header and calls onRefresh, as a pull would.
     */
    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            // STATE_REFRESHING animates the header open, so a call here looks like a pull. Nothing
            // happens without a listener or with pull refresh disabled.
            mRefreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    /**
     * true from the call to onLoadMore until loadMoreComplete or setNoMore.
     */
    public boolean isLoadingMore() {
        return isLoadingData;
    }

    public void loadMoreComplete() {
        // The footer shows the no-more hint if setNoMore(true) was called, and is hidden
        // otherwise.
        isLoadingData = false;
        mFootView.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * true: the list has ended, the footer shows the no-more hint and onLoadMore is not called.
     */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void destroy() {
        mRefreshHeader.destroy();
        // Hides the footer after the refresh header releases its indicator.
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            // Stops the previous inner adapter's notices, which would otherwise move rows of the
            // new one.
            mWrapAdapter.mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            // Header and footer rows take the whole width of a grid.
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with one header view and 3 columns: positions 0 (refresh header) and
                    // 1 (header view) span 3, items from 2 on span 1, and the footer after them
                    // spans 3. Before setAdapter every position spans 1.
                    return mWrapAdapter != null && !mWrapAdapter.isItem(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If this view never saw the gesture's DOWN, mLastY is set from the first event it does
        // see, so the first move gives a delta of 0 instead of a jump from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used, so the delta does not change when the list moves under the
                // finger. Example: a 90 px finger move opens the header by 30 px.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    // Skipping super stops the list from scrolling by the same move. While
                    // REFRESHING or DONE, moves reach the list as usual, even though onMove still
                    // resizes the header.
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        // The move opened the header instead of scrolling the list.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the next gesture starts fresh.
                mLastY = -1;
                // CANCEL counts as a release. onRefresh fires only when releaseAction starts a
                // refresh now, not when the header was already refreshing.
                if (pullRefreshEnabled && isOnTop() && mRefreshHeader.releaseAction() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only when scrolling comes to rest. It also returns early while a refresh runs or
        // its done text shows (state REFRESHING or higher).
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore
                || mRefreshHeader.getState() >= ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids load more too; other layout
        // managers never do.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        // The last item (or the footer after it) is in view.
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Example: the refresh header, 18 items and the footer make 20 rows; seeing position 18
        // (the last item) or 19 (the footer) starts a load.
        if (lastVisible >= layoutManager.getItemCount() - 2) {
            // The flag is set before onLoadMore, so a listener that calls loadMoreComplete right
            // away leaves it false again.
            isLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    private boolean isOnTop() {
        // The list counts as at the top whenever the refresh header view has a parent, that is,
        // while row 0 is among the list's child views.
        return mRefreshHeader.getParent() != null;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            this.mAdapter = adapter;
        }

        /**
         * Position of the adapter's first item.
         */
        int getItemOffset() {
            // Example: two header views put the first item at 3, after the refresh header at 0 and
            // the header views at 1 and 2.
            return 1 + mHeaderViews.size();
        }

        boolean isItem(int position) {
            return position >= getItemOffset() && position < getItemOffset() + mAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // The footer row is counted whenever loading more is enabled, even while the footer
            // view is GONE.
            return getItemOffset() + mAdapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getItemOffset()) {
                // Header view at position p gets type TYPE_HEADER_FIRST + p - 1;
                // onCreateViewHolder subtracts TYPE_HEADER_FIRST to pick the view back.
                return TYPE_HEADER_FIRST + position - 1;
            }
            if (isItem(position)) {
                return mAdapter.getItemViewType(position - getItemOffset());
            }
            // Only the footer row can remain here: it sits past the items and exists only while
            // loading more is enabled.
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The refresh header and the footer are single views, so each holder of these
                // types wraps the same instance.
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            }
            if (viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + mHeaderViews.size()) {
                return new SimpleViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_FIRST));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The extra rows are fixed views and are not bound; items are bound at their inner
            // position.
            if (isItem(position)) {
                mAdapter.onBindViewHolder(holder, position - getItemOffset());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isItem(position)) {
                mAdapter.onBindViewHolder(holder, position - getItemOffset(), payloads);
            }
        }
    }

    /**
     * Passes the wrapped adapter's changes on, moved by the rows in front of its items.
     */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Example with one header view: an inner change at 0 is reported at outer position 2.
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getItemOffset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getItemOffset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.getItemOffset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.getItemOffset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition + mWrapAdapter.getItemOffset(), toPosition + mWrapAdapter.getItemOffset());
        }
    }
}
