/*
 * Shows pages of the user's news history in an XRecyclerView and opens an item's detail screen on
 * tap. The shared pageStart drives every request. A pull-to-refresh resets it to the first page
 * after a 600 ms delay, while load-more increments it before asking. Each request goes out through
 * getRecordNewsData with the token, the page, the page size and the news history type. Answers
 * come back to respSuccess, which replaces, clears or appends the adapter's data. Failures come
 * back to respFail, which ends the loading state and gives back a page that could not be loaded.
 * initData must run first, so that the listener and adapter exist before the first refresh.
 */
package com.pririnex.infoplatform.ui.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.NewsAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.NewsResults;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.present.PBaseFragmentPager;
import com.pririnex.infoplatform.ui.base.BasePagerFragment;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

/**
 * Paged list of the news the user has opened (browsing history, news tab).
 */
public class RecordNewsFragment extends BasePagerFragment<PBaseFragmentPager> {
    /**
     * Also travels in NewsTransmit to the detail screen, which tells the detail screen that this
     * list opened it.
     */
    public static final String TAG = "RecordNewsFragment";

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * The page to request; Const.DEFAULT_START is the first page and the floor it never drops
     * below. It is an Integer and is compared with equals.
     */
    public Integer pageStart = Const.DEFAULT_START;//资讯记录列表参数
    private NewsAdapter mAdapter;
    /** Holds the delayed refresh, so onDestroy can drop it before it reaches the nulled list. */
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_news;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // No SwipeRefreshLayout is used; the XRecyclerView's own pull-to-refresh takes its place.
        return null;
    }

    /**初始化*/
    private void initView() {
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh restarts from the first page and clears the no-more flag, so
                        // load-more works again after an earlier empty page had set it.
                        pageStart = Const.DEFAULT_START;
                        mRecyclerView.setNoMore(false);
                        loadRecordNewsData();
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; respFail decrements it again if this page fails.
                pageStart++;
                loadRecordNewsData();
            }
        });
        // The adapter is set before refresh() so the first answer has somewhere to go.
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.refresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Created once and reused; a tap opens the screen matching the item's type, carrying its
        // id, this fragment's TAG and its jifen value.
        if (mAdapter == null) {
            mAdapter = new NewsAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<NewsResults.DataBean, NewsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, NewsResults.DataBean model, int tag, NewsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // 按资讯类型跳转详情
                    BusinessUtils.intoNewsDetails(context, new NewsTransmit(model.getId(), TAG, model.getJifen()), model.getType());
                }
            });
        }
        return mAdapter;
    }

    /**
     * This screen shows no error, empty or bottom layouts; an empty history appears as an empty
     * list marked no-more.
     */
    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void showBottomLayout() {

    }

    /**资讯记录请求*/
    private void loadRecordNewsData() {
        // Asks with DEFAULT_LIMIT items per page and the news history type, using the current
        // pageStart.
        getRecordNewsData(BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT, Const.USER_HISTORY_TYPE_NEWS);
    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // A failed later page is given back, so the next load-more asks for it again.
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        // For example, a failed page 3 sets pageStart back to 2, so the next load-more asks for 3
        // again; a failed first page stays at DEFAULT_START.
        if (pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respFail(Object data) {
        super.respFail(data);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        // Only a failed NewsResults gives back the page; other failing data leaves pageStart
        // alone.
        if (data instanceof NewsResults && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        if (data instanceof NewsResults) {
            NewsResults newsResults = (NewsResults) data;
            // The list is null after onDestroy, so an answer that arrives late is dropped.
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
                if (Utils.isEmpty(newsResults.getData())) {
                    // An empty first page clears old items. An empty later page keeps what is
                    // shown and only marks the list as ended. For example, page 1 with 20 items,
                    // then an empty page 2, leaves 20 items and no-more set.
                    if (Const.DEFAULT_START.equals(pageStart)) {
                        mAdapter.clearData();
                    }
                    mRecyclerView.setNoMore(true);
                } else {
                    if (Const.DEFAULT_START.equals(pageStart)) {
                        mAdapter.setData(newsResults.getData());
                    } else {
                        // A later page ends the load-more state and appends, whereas the first
                        // page replaces the whole list.
                        mRecyclerView.loadMoreComplete();
                        mAdapter.addData(newsResults.getData());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        // The list is torn down and nulled before super, so the null check in respSuccess skips
        // any answer still in flight.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        super.onDestroy();
    }
}
