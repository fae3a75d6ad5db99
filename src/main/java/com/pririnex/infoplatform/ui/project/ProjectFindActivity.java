/*
 * Shows a paged project list that can be filtered by amount range and province. initView sets up
 * refresh and load-more on the list and starts the first refresh. Each load sends currMoneyID,
 * currProvince and pageStart through loadProjectListData. respSuccess replaces the rows for the
 * first page and appends them for later pages, and the failure handlers step pageStart back. A
 * filter change or a bus event equal to TAG restarts from the first page. Tapping a row opens the
 * details screen with TAG as the source page, so a later release there can make this list reload.
 */
package com.pririnex.infoplatform.ui.project;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.ProjectAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.ProjectResults;
import com.pririnex.infoplatform.model.transmit.ProjectTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomDialog.adapter.DialogAdapter;
import com.pririnex.infoplatform.widget.CustomDialog.model.DialogItem;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProjectFindActivity extends BasePagerActivity<PBaseActivityPager>
        implements CustomTitlebar.TitleBarOnClickListener {
    private static final String TAG = "ProjectFindActivity";

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.ll_filter_money)
    LinearLayout llFilterMoney;
    @BindView(R.id.tv_filter_money)
    TextView tvFilterMoney;
    @BindView(R.id.ll_filter_province)
    LinearLayout llFilterProvince;
    @BindView(R.id.tv_filter_province)
    TextView tvFilterProvince;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * Created on first use in getAdapter, and respSuccess writes rows into it.
     */
    ProjectAdapter mAdapter;

    /**
     * The page to request next. It is reset to DEFAULT_START on refresh, on a filter change or on
     * a matching event, raised by load-more, and lowered again when a later page fails.
     */
    public Integer pageStart = Const.DEFAULT_START;

    /**
     * Filled once by initMoneyItem; the chosen item's menu ID becomes currMoneyID.
     */
    private List<DialogItem> moneyItems = new ArrayList<>();

    private CityPickerView mCityPickerView = new CityPickerView();

    /**
     * Null means that filter is not set; both values are passed to the request as they stand.
     */
    private Integer currMoneyID = null;
    private String currProvince = null;

    public static void launch(Activity context) {
        Router.newIntent(context).to(ProjectFindActivity.class).data(new Bundle()).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initView starts the first refresh with both filters still null; initMoneyItem only
        // prepares the dialog entries.
        initView();
        initMoneyItem();
        // The initial labels come from string literals, while later labels are built from resource
        // prefixes plus the chosen name.
        tvFilterMoney.setText("\u91d1\u989d\uff1a\u4e0d\u9650");
        tvFilterProvince.setText("\u7701\u4efd\uff1a\u4e0d\u9650");
    }

    private void initMoneyItem() {
        // The first entry has ID 5 and the rest have 1 to 4; the ID of the tapped entry is what
        // the request sends.
        moneyItems.add(new DialogItem(5, ResUtil.getString(R.string.project_money_nothing)));
        moneyItems.add(new DialogItem(1, ResUtil.getString(R.string.project_money_less_than_500w)));
        moneyItems.add(new DialogItem(2, ResUtil.getString(R.string.project_money_1000w)));
        moneyItems.add(new DialogItem(3, ResUtil.getString(R.string.project_money_4000w)));
        moneyItems.add(new DialogItem(4, ResUtil.getString(R.string.project_money_greater_than_4000w)));
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
    }

    private void initView() {
        mCityPickerView.init(this);
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a 600 ms delay, the refresh resets to the first page and turns load-more
                // back on before loading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageStart = Const.DEFAULT_START;
                        mRecyclerView.setNoMore(false);
                        loadProjectListData();
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. If page 3 fails, respFail sets it back to
                // 2, so the next load-more asks for 3 again.
                pageStart++;
                loadProjectListData();
            }
        });
        // The adapter is attached before refresh() so the first reply has rows to fill; refresh
        // triggers onRefresh and with it the first load.
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.refresh();
    }

    private void loadProjectListData() {
        getProjectListData(BusinessUtils.returnToken(), currMoneyID, currProvince, pageStart, Const.DEFAULT_LIMIT);
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ProjectAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<ProjectResults.DataBean, ProjectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ProjectResults.DataBean model, int tag, ProjectAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // TAG is passed as the source page, so the edit screen posts it back after a
                    // release.
                    ProjectDetailsActivity.launch(context, new ProjectTransmit(model.getId(), TAG));
                }
            });
        }
        return mAdapter;
    }

    @Override
    public boolean useEventBus() {
        // Turns on event bus registration so onEventMainThread receives posted strings.
        return true;
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Other strings are ignored. The reload uses the current filters from the first page, with
        // load-more back on.
        if (event.equals(TAG)) {
            pageStart = Const.DEFAULT_START;
            mRecyclerView.setNoMore(false);
            loadProjectListData();
        }
    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // Both failure paths end the refresh or load-more indicator so the list does not stay
        // stuck loading, and give a failed later page back, so the next load-more asks for it
        // again.
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        if (pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respFail(Object o) {
        super.respFail(o);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        // Only a failed list request steps the page back; other failures just close the indicator.
        if (o instanceof ProjectResults && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object o) {
        super.respSuccess(o);
        if (o instanceof ProjectResults) {
            ProjectResults results = (ProjectResults) o;
            // UI updates are skipped when the list view is not bound. refreshComplete runs for
            // every list reply, including load-more replies.
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
                // An empty first page clears the old rows, for example after a filter that matches
                // nothing. An empty page of any kind turns load-more off.
                if (Utils.isEmpty(results.getData())) {
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.clearData();
                    }
                    mRecyclerView.setNoMore(true);
                } else {
                    // A non-empty first page replaces the rows. A later page ends the load-more
                    // indicator and appends its rows.
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.clearData();
                        mAdapter.setData(results.getData());
                    } else {
                        mRecyclerView.loadMoreComplete();
                        mAdapter.addData(results.getData());
                    }
                }
            }
        }
    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }
    }

    @OnClick({R.id.ll_filter_money, R.id.ll_filter_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_filter_money:
                ShowDlgAction.showListDialog(context, moneyItems, new RecyclerItemCallback<DialogItem, DialogAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, DialogItem model, int tag, DialogAdapter.ViewHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        // A filter change restarts at the first page, so its result replaces the
                        // current rows, and turns load-more back on.
                        pageStart = Const.DEFAULT_START;
                        mRecyclerView.setNoMore(false);
                        // The label is the resource prefix followed by the chosen entry's name.
                        tvFilterMoney.setText(ResUtil.getString(R.string.project_money_label) + model.getMenuName());
                        currMoneyID = model.getMenuID();
                        loadProjectListData();
                    }
                });
                break;
            case R.id.ll_filter_province:
                // The picker works at province level only, and its choice reaches
                // cityItemClickListener.
                BusinessUtils.showCityPicker(mCityPickerView, cityItemClickListener, CityConfig.WheelType.PRO);
                break;
        }
    }

    /**
     * Works like the amount filter: it resets to the first page, turns load-more on, stores the
     * province name and reloads. Cancelling keeps the current filter.
     */
    OnCityItemClickListener cityItemClickListener = new OnCityItemClickListener() {
        @Override
        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
            super.onSelected(province, city, district);
            pageStart = Const.DEFAULT_START;
            mRecyclerView.setNoMore(false);
            tvFilterProvince.setText(ResUtil.getString(R.string.project_province_label) + province.getName());
            currProvince = province.getName();
            loadProjectListData();
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_find;
    }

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
