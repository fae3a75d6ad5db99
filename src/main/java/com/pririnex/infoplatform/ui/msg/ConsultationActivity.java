/*
 * Shows consultations in a two-column paged list and opens a chat screen for the tapped entry.
 * pageStart is the shared page cursor. Pull-to-refresh and the list-refresh bus event reset it to
 * Const.DEFAULT_START, load-more raises it by one, and failed responses lower it again. Each
 * request goes out with the user token and Const.DEFAULT_LIMIT. respSuccess then replaces, appends
 * or clears the adapter data, depending on whether pageStart is the first page.
 */
package com.pririnex.infoplatform.ui.msg;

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
import com.pririnex.infoplatform.adapter.ConsultationAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.ConsultationResults;
import com.pririnex.infoplatform.model.transmit.ChatTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 咨询列表页面
 */
public class ConsultationActivity extends BasePagerActivity<PBaseActivityPager>
        implements CustomTitlebar.TitleBarOnClickListener {

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    private ConsultationAdapter mAdapter = null;
    /**
     * Stays at or above Const.DEFAULT_START, since only load-more raises it and both failure
     * handlers lower it only while it is above that start.
     */
    private Integer pageStart = Const.DEFAULT_START; // 开始页码

    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(ConsultationActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consultation;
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

    private void initView() {
        // recyclerview
        BusinessUtils.setGridLayoutManager(context, mRecyclerView, 2);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);

        // set listener
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh waits 600 ms before resetting the cursor and loading the first page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageStart = Const.DEFAULT_START;
                        mRecyclerView.setNoMore(false); // 开始刷新，不禁用加载而已
                        loadConsultationListData();
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request, so the request asks for the next
                // page; a failure hands that page back.
                pageStart++;
                loadConsultationListData();
            }
        });

        // set adpater
        mRecyclerView.setAdapter(getAdapter());
        // No request is made directly here; the first page depends on this refresh call.
        mRecyclerView.refresh();
    }

    private void loadConsultationListData() {
        getConsultationListData(BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Any other string posted on the bus is ignored. This one reloads from the first page
        // without the 600 ms delay that pull-to-refresh uses.
        switch (event) {
            case "EBUS_CONSULTATION_LIST_REFRESH":
                pageStart = Const.DEFAULT_START;
                mRecyclerView.setNoMore(false);
                loadConsultationListData();
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Created once and reused, because respSuccess works on mAdapter directly and needs the
        // same instance the list shows.
        if (mAdapter == null) {
            mAdapter = new ConsultationAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<ConsultationResults.DataBean, ConsultationAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ConsultationResults.DataBean model, int tag,
                                        ConsultationAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Copies the tapped entry's id, JiFen value, image and nickname into the data
                    // passed to ChatActivity.
                    ChatTransmit chatTransmit = new ChatTransmit();
                    chatTransmit.setUserID(model.getId());
                    chatTransmit.setIntegral(model.getJiFen());
                    chatTransmit.setAvatar(model.getImage());
                    chatTransmit.setNikeName(model.getNickname());
                    ChatActivity.launch(context, chatTransmit);
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // Both failure paths close the refresh or load-more indicator so the list is not left
        // spinning, and give a failed later page back, so the next load-more asks for it again.
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        if (pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respFail(Object object) {
        super.respFail(object);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        // Only a failed ConsultationResults response gives the page back; other failure objects
        // just close the indicator.
        if (object instanceof ConsultationResults && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object object) {
        super.respSuccess(object);
        if (object instanceof ConsultationResults) {
            ConsultationResults model = (ConsultationResults) object;
            // Worked cases: an empty first page clears the list and stops load-more. An empty
            // later page keeps the shown items and stops load-more. A non-empty first page
            // replaces the items, and a non-empty later page ends load-more and appends.
            if (mRecyclerView != null) {
                // refreshComplete runs for every result, first page or not, before the data is
                // applied.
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
        }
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
