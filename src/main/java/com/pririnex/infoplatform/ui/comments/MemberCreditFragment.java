/*
 * Member credit results page, shown at pager position 1 of CreditEnquiryActivity. It requests
 * paged results with the activity's search text whenever the text changes while the page is
 * visible, when its tab is selected, on resume while visible, on the search button, and on
 * load-more. The base class returns results through respSuccess and respFail, which use the shared
 * pageStart to choose between replacing and appending, and to step back after a failed later page.
 * Tapping a result saves its name for the current user and opens the detail screen.
 */
package com.pririnex.infoplatform.ui.comments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.SearchCommAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.database.CreditEnquiryCache;
import com.pririnex.infoplatform.model.results.SearchCommResults;
import com.pririnex.infoplatform.model.transmit.CommentsTransmit;
import com.pririnex.infoplatform.present.PBaseFragmentPager;
import com.pririnex.infoplatform.ui.base.BasePagerFragment;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DBUtils;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

/**
 * 从业人员信用估价
 */
public class MemberCreditFragment extends BasePagerFragment<PBaseFragmentPager>{

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    /*适配器*/
    private SearchCommAdapter mAdapter;
    /**
     * Page counter for the current query: reset to DEFAULT_START for each new query and advanced
     * by one on each load-more. respSuccess reads it to decide whether to replace or append, so it
     * must be set before each request.
     */
    public Integer pageStart = Const.DEFAULT_START;

    @Override
    public void bindEvent() {
        super.bindEvent();
        ((CreditEnquiryActivity) getActivity()).cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the visible page reloads on typing; a hidden page catches up through
                // onPageSelected when its tab is opened.
                if (getUserVisibleHint()) {
                    pageStart = Const.DEFAULT_START;
                    loadMemberCreditData(s.toString());
                }
            }
        });
        /*滑动事件*/
        ((CreditEnquiryActivity) getActivity()).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is this fragment's tab in the activity's fragment order.
                if (1 == position) {
                    pageStart = Const.DEFAULT_START;
                    loadMemberCreditData(((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     *搜索
     */
    void search() {
        pageStart = Const.DEFAULT_START;
        loadMemberCreditData(((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString());
    }

    /**
     * 初始化view
     */
    private void initView() {
        /*RecyclerView*/
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {
                // For example, a DEFAULT_START first page is followed by a request for
                // DEFAULT_START + 1. If that request fails, respFail steps the counter back.
                pageStart = pageStart + 1;
                loadMemberCreditData(((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString());
            }
        });
        mRecyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the first page on resume, but only on the visible page, so the hidden tab
        // does not issue a request.
        if (getUserVisibleHint()) {
            pageStart = Const.DEFAULT_START;
            loadMemberCreditData(((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new SearchCommAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<SearchCommResults.DataBean, SearchCommAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SearchCommResults.DataBean model, int tag, SearchCommAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Saves the tapped name with the current time under the current user. The
                    // activity's history list shows these names once the box is cleared.
                    DBUtils.insertOrReplaceCreditData(new CreditEnquiryCache(BusinessUtils.returnUserID(),
                            System.currentTimeMillis(), model.getName()));
                    CommentsDetailsActivity.launch(context, new CommentsTransmit(model.getId(), model.getType()));
                }
            });
        }
        return mAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_credit;
    }

    /**
     * 加载信用估价数据
     */
    private void loadMemberCreditData(String name) {
        // Sends the request with the user token, the member object type, the current page, the
        // page size and the query text.
        getCreditEstimationData(BusinessUtils.returnToken(), Const.COMMENTS_OBJECT_MEMBER, pageStart, Const.DEFAULT_LIMIT, name);
    }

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

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // Ends any pending load-more so the list footer does not stay in loading state after a
        // failure, and gives a failed later page back, so the next load-more asks for it again.
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        if (pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respFail(Object data) {
        super.respFail(data);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        // Only a failed search-result response rolls back the page; other data types leave the
        // counter as it is.
        if (data instanceof SearchCommResults && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        if (data instanceof SearchCommResults) {
            SearchCommResults results = (SearchCommResults) data;
            // The view may already be destroyed when a late response arrives, because onDestroy
            // nulls it.
            if (mRecyclerView == null) return;
            mRecyclerView.refreshComplete();
            // With no results on the first page, old results are cleared, so a query with no
            // matches shows an empty list. In every empty case, setNoMore stops further load-more.
            if (Utils.isEmpty(results.getData())) {
                if (pageStart.equals(Const.DEFAULT_START)) {
                    mAdapter.clearData();
                }
                mRecyclerView.setNoMore(true);
            } else {
                // A first page replaces the list; a later page closes the load-more footer and
                // appends.
                if (pageStart.equals(Const.DEFAULT_START)) {
                    mAdapter.setData(results.getData());
                } else {
                    mRecyclerView.loadMoreComplete();
                    mAdapter.addData(results.getData());
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // The recycler is released before super.onDestroy. Nulling it makes any later success
        // response return early.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        super.onDestroy();
    }
}
