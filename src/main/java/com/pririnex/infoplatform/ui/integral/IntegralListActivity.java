/*
 * Shows the user's points history as a paged list with pull-to-refresh and load-more. pageStart
 * holds the page being requested: the refresh callback resets it to Const.DEFAULT_START, load-more
 * increments it, and the failure handlers step it back. respSuccess replaces the list on the first
 * page, appends later pages and turns load-more off when a page comes back empty. Items have no
 * actions; a tap only runs the default callback.
 */
package com.pririnex.infoplatform.ui.integral;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.IntegralListAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.IntegralListResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

/**
 * @describe 积分明细
 */
public class IntegralListActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    IntegralListAdapter mAdapter;

    /**
     * Equal to Const.DEFAULT_START for the first page. respSuccess uses that test to choose
     * between replacing and appending.
     */
    public Integer pageStart = Const.DEFAULT_START;

    /**
     * 跳转界面方法
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        // Opens the screen with an empty Bundle.
        Router.newIntent(activity).to(IntegralListActivity.class).data(new Bundle()).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        initView();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        ctNav.setAction(this);
    }

    /**
     * @describe 初始化view
     */
    private void initView() {
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Runs the reset after 600 ms. setNoMore(false) turns load-more back on after an
                // earlier empty page switched it off.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageStart = Const.DEFAULT_START;
                        mRecyclerView.setNoMore(false);
                        loadIntegralListData();
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {
                // Example: with pageStart at DEFAULT_START + 1, a load-more asks for DEFAULT_START
                // + 2, and a failed request brings it back to DEFAULT_START + 1.
                pageStart++;
                loadIntegralListData();
            }
        });
        mRecyclerView.setAdapter(getAdapter());
        // Triggers the initial load through onRefresh.
        mRecyclerView.refresh();
    }

    private void loadIntegralListData() {
        // Each request sends the current token, pageStart and Const.DEFAULT_LIMIT.
        getIntegralListData(BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT);
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Created once and cached for later calls.
        if (mAdapter == null) {
            mAdapter = new IntegralListAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<IntegralListResults.DataBean, IntegralListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, IntegralListResults.DataBean model, int tag, IntegralListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                }
            });
        }
        return mAdapter;
    }

    /**
     * 网络请求失败监听(NET::)
     */
    @Override
    public void respFail(NetError error) {
        super.respFail(error);

        // Closes the refresh or load-more indicator after a failed request, and gives a failed
        // later page back, so the next load-more asks for it again.
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        if (pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respFail(Object error) {
        super.respFail(error);

        // Closes the indicator, and gives back the page only when the failed result is a points
        // page beyond the first.
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        if (error instanceof IntegralListResults && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    /**
     * 网络请求成功监听(NET::)
     */
    @Override
    public void respSuccess(Object object) {
        super.respSuccess(object);

        if (object instanceof IntegralListResults) {
            IntegralListResults result = (IntegralListResults) object;
            // Skips the response if the views are already unbound.
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
                // An empty page clears the list only when it is the first page, and always
                // switches load-more off.
                if (Utils.isEmpty(result.getData())) {
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.clearData();
                    }
                    mRecyclerView.setNoMore(true);
                } else {
                    // The first page replaces the data. Later pages end the load-more indicator
                    // and are appended.
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.setData(result.getData());
                    } else {
                        mRecyclerView.loadMoreComplete();
                        mAdapter.addData(result.getData());
                    }
                }
            }
        }
    }

    /**
     * @param v
     * @describe 点击监听
     */
    @Override
    public void performAction(View v) {
        // Only the back icon is handled.
        switch (v.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }
    }

    /**
     * The layout hooks are empty, so no extra empty, error or bottom layout is shown.
     */
    @Override
    public void showBottomLayout() {

    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_list;
    }

}
