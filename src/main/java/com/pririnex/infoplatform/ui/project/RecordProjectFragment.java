/*
 * Shows the signed-in user's project history as a paged list, and tapping a row opens that
 * project's details. Pull-to-refresh resets pageStart to the first page after a 600 ms delay, and
 * load-more moves it on by one. Both then send the same request, whose result comes back through
 * respSuccess or respFail. On success the first page replaces the list, later pages are appended,
 * and an empty page turns load-more off. On failure the loading state is closed and a page advance
 * is rolled back, so pageStart always names the page being shown or requested next.
 */
package com.pririnex.infoplatform.ui.project;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.ProjectAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.ProjectResults;
import com.pririnex.infoplatform.model.transmit.ProjectTransmit;
import com.pririnex.infoplatform.present.PBaseFragmentPager;
import com.pririnex.infoplatform.ui.base.BasePagerFragment;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class RecordProjectFragment extends BasePagerFragment<PBaseFragmentPager>{
    /**
     * Sent as the origin tag in the ProjectTransmit given to the details screen.
     */
    public static final String TAG = "RecordProjectFragment";

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * Read by every response callback to decide between replacing and appending, so it must be
     * changed before a request is sent, never after.
     */
    public Integer pageStart = Const.DEFAULT_START;//项目记录列表参数
    private ProjectAdapter mAdapter;
    /** Holds the delayed refresh, so onDestroy can drop it before it reaches the nulled list. */
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // Returning null means no SwipeRefreshLayout is used, and refreshing comes only from the
        // XRecyclerView's own pull gesture.
        return null;
    }

    /**初始化*/
    private void initView(){
        BusinessUtils.setLinearLayoutManager(context,mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageStart = Const.DEFAULT_START;
                        // Load-more is turned back on here, because an empty page earlier may have
                        // set no-more to true.
                        mRecyclerView.setNoMore(false);
                        loadRecordProjectData();
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {
                // Example: with pageStart at the first page, one load-more asks for the next page,
                // and if that request fails, respFail moves pageStart back to the first page.
                pageStart++;
                loadRecordProjectData();
            }
        });
        mRecyclerView.setAdapter(getAdapter());
        // refresh() goes through onRefresh, so the first page loads by the same delayed path as a
        // pull by the user.
        mRecyclerView.refresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // The adapter is built only once, so the list and the response callbacks share one adapter
        // and one click callback.
        if (mAdapter ==null){
            mAdapter = new ProjectAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<ProjectResults.DataBean, ProjectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ProjectResults.DataBean model, int tag, ProjectAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    ProjectDetailsActivity.launch(context, new ProjectTransmit(model.getId(),TAG));//跳转项目详情
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showEmptyLayout(String tittle) {

    }

    @Override
    public void showBottomLayout() {

    }

    /**项目记录请求*/
    private void loadRecordProjectData() {
        // The token, page, page size, and project-history type make up the request, and its result
        // comes back through respSuccess or respFail.
        getRecordProjectData(BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT,Const.USER_HISTORY_TYPE_PROJECT);
    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // Both failure paths must close the refresh or load-more state, or the list stays in its
        // loading state, and give a failed later page back, so the next load-more asks for it
        // again.
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        if (pageStart > Const.DEFAULT_START){
            pageStart--;
        }
    }

    @Override
    public void respFail(Object msg) {
        super.respFail(msg);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        // Only a failed project result rolls back the page, and the rollback never goes below the
        // first page.
        if (msg instanceof ProjectResults && pageStart > Const.DEFAULT_START){
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        if (data instanceof ProjectResults){
            ProjectResults projectResults = (ProjectResults)data;
            // The list is null once onDestroy has run, so a late response does no work here.
            if (mRecyclerView !=null){
                mRecyclerView.refreshComplete();
                // An empty first page clears old rows, while an empty later page keeps the rows
                // already loaded, and in both cases load-more is turned off.
                if (Utils.isEmpty(projectResults.getData())){
                    if (pageStart == Const.DEFAULT_START){
                        mAdapter.clearData();
                    }
                    mRecyclerView.setNoMore(true);
                }else{
                    // The first page replaces the adapter's rows. A later page first ends the
                    // load-more state and then appends its rows below the current ones.
                    if (pageStart == Const.DEFAULT_START){
                        mAdapter.setData(projectResults.getData());
                    }else{
                        mRecyclerView.loadMoreComplete();
                        mAdapter.addData(projectResults.getData());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The pending refresh is dropped, and the list destroyed and nulled before
        // super.onDestroy(), so late callbacks see null and skip their work.
        mHandler.removeCallbacksAndMessages(null);
        if (mRecyclerView !=null){
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        super.onDestroy();
    }

}
