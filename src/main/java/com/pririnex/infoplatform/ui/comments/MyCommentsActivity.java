/*
 * Shows the signed-in user's own comments as a paged list with pull-to-refresh and load-more, and
 * lets each comment be edited or deleted. pageStart tracks the page being requested: refreshes and
 * deletes reset it to Const.DEFAULT_START, load-more increments it, and the two respFail overloads
 * step it back when a later page fails. Both list pages and delete results come back through
 * respSuccess, which tells them apart by type. A page at DEFAULT_START replaces the adapter data
 * and a later page is appended. A string event equal to TAG on the event bus reloads the first
 * page.
 */
package com.pririnex.infoplatform.ui.comments;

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
import com.pririnex.infoplatform.adapter.MyCommentsAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.CommentsDeleteResults;
import com.pririnex.infoplatform.model.results.MyCommentsResults;
import com.pririnex.infoplatform.model.transmit.CommentsTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 我的评论
 */
public class MyCommentsActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {

    /**
     * TAG is both the origin marker passed to the edit screen in CommentsTransmit and the event
     * string that makes onEventMainThread reload the list.
     */
    private static final String TAG = "MyCommentsActivity";

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    MyCommentsAdapter mAdapter;

    /**
     * Page index sent with each request. It equals Const.DEFAULT_START for the first page, and
     * respSuccess checks that equality to choose between replacing and appending data.
     */
    public Integer pageStart = Const.DEFAULT_START;

    /**
     * 跳转界面方法
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        // Starts the screen with an empty Bundle, because it takes no arguments.
        Router.newIntent(activity).to(MyCommentsActivity.class).data(new Bundle()).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The list is set up here rather than in bindEvent. initView ends with refresh(), which
        // triggers the first load.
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
                // The page reset and reload run after 600 ms, so pageStart keeps its old value
                // until then. setNoMore(false) turns load-more back on after an earlier empty page
                // switched it off.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageStart = Const.DEFAULT_START;
                        mRecyclerView.setNoMore(false);
                        loadMyCommentsData();
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {
                // Increments before requesting, so from DEFAULT_START the first load-more asks for
                // DEFAULT_START + 1. The failure handlers undo this step.
                pageStart++;
                loadMyCommentsData();
            }
        });
        mRecyclerView.setAdapter(getAdapter());
        // Starts a refresh, which goes through onRefresh above and so loads the first page after
        // the delay.
        mRecyclerView.refresh();
    }

    private void loadMyCommentsData() {
        // Every request carries the current token and asks for Const.DEFAULT_LIMIT items per page.
        getMyCommentsData(BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT);
    }

    private void deleteComments(int id) {
        deleteComments(BusinessUtils.returnToken(), id);
    }

    /**
     * Reloads the first page directly, without the refresh delay or the setNoMore reset done in
     * onRefresh.
     */
    private void refreshPageData() {
        pageStart = Const.DEFAULT_START;
        loadMyCommentsData();
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // The adapter is built once and cached, so later calls return the same instance with its
        // listeners attached.
        if (mAdapter == null) {
            mAdapter = new MyCommentsAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<MyCommentsResults.DataBean, MyCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyCommentsResults.DataBean model, int tag, MyCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                }
            });
            mAdapter.setOnBtnClick(new MyCommentsAdapter.OnBtnClick() {
                @Override
                public void onCommEditClick(int position, MyCommentsResults.DataBean model, MyCommentsAdapter.ViewHolder holder) {
                    // Opens the edit screen prefilled from the tapped comment. The final true flag
                    // and TAG are passed along in CommentsTransmit.
                    CommentsAgainAddActivity.launch(context, new CommentsTransmit(model.getId(), model.getName(), model.getType(), model.getScore(), model.getComment(), true, TAG));
                }

                @Override
                public void onCommDeleteClick(int position, MyCommentsResults.DataBean model, MyCommentsAdapter.ViewHolder holder) {
                    // Deletion happens only from the confirm button's listener, using the
                    // comment's id. Cancel uses the shared cancel handler and sends nothing.
                    ShowDlgAction.showInfoDialogOfCustom(context,
                            ResUtil.getString(R.string.dialog_title_tips),
                            ResUtil.getString(R.string.msg_confirm_delete),
                            ResUtil.getString(R.string.dialog_btn_cancel),
                            ResUtil.getString(R.string.dialog_btn_delete),
                            BusinessUtils.getCancelClick(),
                            v -> deleteComments(model.getId()));
                }
            });
        }
        return mAdapter;
    }

    @Subscribe
    public void onEventMainThread(String action) {
        // Any other string posted on the bus is ignored.
        if (action.equals(TAG)) {
            refreshPageData();
        }
    }

    /**
     * 网络请求失败监听(NET::)
     */
    @Override
    public void respFail(NetError error) {
        super.respFail(error);

        // Ends the refresh or load-more indicator so the list does not stay in its loading state
        // after a failed request, and gives a failed load-more's page back, so the next load-more
        // asks for it again.
        if (mRecyclerView.isLoadingMore() && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
    }

    @Override
    public void respFail(Object error) {
        super.respFail(error);

        // Closes the indicator first, then gives back the page only when the failed result is a
        // comments page beyond the first. A failed delete leaves pageStart as it is.
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        if (error instanceof MyCommentsResults && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    /**
     * 网络请求成功监听(NET::)
     */
    @Override
    public void respSuccess(Object object) {
        super.respSuccess(object);

        if (object instanceof MyCommentsResults) {
            MyCommentsResults result = (MyCommentsResults) object;
            // The response is dropped if mRecyclerView is null, which is the case once the views
            // are unbound.
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
                // An empty page clears the list only when it is the first page, and in both cases
                // switches load-more off.
                if (Utils.isEmpty(result.getData())) {
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.clearData();
                    }
                    mRecyclerView.setNoMore(true);
                } else {
                    // A first page replaces the data. A later page ends the load-more indicator
                    // and is appended.
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.setData(result.getData());
                    } else {
                        mRecyclerView.loadMoreComplete();
                        mAdapter.addData(result.getData());
                    }
                }
            }
        } else if (object instanceof CommentsDeleteResults) {
            // After a delete the whole list is reloaded from the first page rather than the row
            // being removed locally.
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_delete_success));

            refreshPageData();
        }
    }

    /**
     * @param v
     * @describe 点击监听
     */
    @Override
    public void performAction(View v) {
        // Only the back icon is handled; other title bar clicks do nothing.
        switch (v.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }
    }

    /**
     * The layout hooks are left empty, so this screen shows no empty, error or bottom layout of
     * its own.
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
    public boolean useEventBus() {
        // Opts the screen into the event bus, which onEventMainThread relies on.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comments;
    }

}
