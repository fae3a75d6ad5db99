/*
 * Shows message notices in a single-column paged list and marks a notice read when it is tapped.
 * pageStart is the page cursor: refresh resets it to Const.DEFAULT_START, load-more raises it by
 * one, and failures lower it again. A MessageNoticeResults reply fills, appends to or clears the
 * adapter. A CommonResults reply reloads from the first page and posts EBUS_USER_INFO_UPDATE on
 * the bus.
 */
package com.pririnex.infoplatform.ui.msg;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.MessageNoticeAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.MsgNoticeReadParams;
import com.pririnex.infoplatform.model.results.CommonResults;
import com.pririnex.infoplatform.model.results.MessageNoticeResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

/**
 * @desc 消息通知列表
 */
public class MessageNoticeActivity extends BasePagerActivity<PBaseActivityPager>
        implements CustomTitlebar.TitleBarOnClickListener {

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    private MessageNoticeAdapter mAdapter = null;
    /**
     * Stays at or above Const.DEFAULT_START, since both failure handlers lower it only while it is
     * above that start.
     */
    public Integer pageStart = Const.DEFAULT_START; // 开始页码

    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(MessageNoticeActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_notice;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
    }

    private void initView() {
        // recyclerview settings
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);

        // set listener
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 600 ms before resetting to the first page and reloading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageStart = Const.DEFAULT_START;
                        mRecyclerView.setNoMore(false); // 开始刷新，不禁用加载而已
                        loadMessageNoticeData();
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; respFail hands the page back if the request fails.
                pageStart++;
                loadMessageNoticeData();
            }
        });

        // set adpater
        mRecyclerView.setAdapter(getAdapter());
        // The first page load depends on this refresh call; none is made directly.
        mRecyclerView.refresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();
    }

    private void loadMessageNoticeData() {
        getMessageNoticeData(BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT);
    }

    /**
     * Wraps the notice type and id in a MsgNoticeReadParams request body and sends it with the
     * user token through the two-argument overload.
     */
    private void readMessageNotice(int type, int id) {
        readMessageNotice(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(new MsgNoticeReadParams(type, id)));
    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // Both failure paths close the refresh or load-more indicator, and give a failed
        // load-more's page back, so the next load-more asks for it again.
        if (mRecyclerView.isLoadingMore() && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
    }

    @Override
    public void respFail(Object object) {
        super.respFail(object);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        // Only a failed MessageNoticeResults response gives the page back.
        if (object instanceof MessageNoticeResults && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object object) {
        super.respSuccess(object);
        if (object instanceof MessageNoticeResults) {
            MessageNoticeResults model = (MessageNoticeResults) object;
            // Worked cases: an empty first page clears the list and stops load-more. An empty
            // later page keeps the current items and stops load-more. A non-empty first page
            // replaces the items, and a non-empty later page ends load-more and appends.
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();

                if (Utils.isEmpty(model.getData())) {
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.clearData();
                    }
                    mRecyclerView.setNoMore(true);
                } else {
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.setData(model.getData());
                    } else {
                        mRecyclerView.loadMoreComplete();
                        mAdapter.addData(model.getData());
                    }
                }
            }
        } else if (object instanceof CommonResults) {
            // Any CommonResults reply triggers a reload from the first page with load-more turned
            // back on, and EBUS_USER_INFO_UPDATE is then posted on the bus.
            pageStart = Const.DEFAULT_START;
            mRecyclerView.setNoMore(false);
            loadMessageNoticeData();
            BusProvider.getBus().post("EBUS_USER_INFO_UPDATE");
        }
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Created once, because respSuccess uses mAdapter directly and needs the instance that
        // initView set on the list.
        if (mAdapter == null) {
            mAdapter = new MessageNoticeAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<MessageNoticeResults.DataBean, MessageNoticeAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MessageNoticeResults.DataBean model, int tag,
                                        MessageNoticeAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Tapping sends the read request for that notice; the list reloads only once a
                    // CommonResults reply reaches respSuccess.
                    readMessageNotice(model.getType(), model.getId());
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void performAction(View v) {
        // Only the left navigation icon is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }
    }

    /**
     * The error, bottom and empty-layout hooks do nothing on this screen.
     */
    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void showBottomLayout() {
    }

    @Override
    public void showEmptyLayout(String msg) {
    }

    @Override
    public void showErrorLayout() {
    }
}
