/*
 * Shows a list of industries and returns the one the user taps to the screen that opened it.
 * launch starts it for a result with the industry request code. initData sets up the list and asks
 * for the data with the user's token. respSuccess puts the returned rows in the adapter, and an
 * item click sets RESULT_OK with that item as an extra under TAG before finishing.
 */
package com.pririnex.infoplatform.ui.project;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.adapter.IndustryListAdapter;
import com.pririnex.infoplatform.model.results.IndustryListResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class IndustryListActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {
    /**
     * Public because it is also the extra key under which the picked item is handed back to the
     * caller.
     */
    public static final String TAG = "IndustryListActivity";
    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    IndustryListAdapter mAdapter;

    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(IndustryListActivity.class)
                .requestCode(Const.REQUEST_CODE_SELECT_INDUSTRY)
                .launch();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        ctNav.setAction(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The adapter has to exist before the request, since respSuccess writes to mAdapter
        // directly rather than going through getAdapter.
        initAdapter();

        loadIndustryListData();
    }

    private void initAdapter() {
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewNoFreshSettings(mRecyclerView);
        mRecyclerView.setAdapter(getAdapter());
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);

        // Other response types are ignored; the whole list is handed to the adapter in one call,
        // with no paging.
        if (data instanceof IndustryListResults) {
            IndustryListResults results = (IndustryListResults) data;

            mAdapter.setData(results.getData());
        }
    }

    private void loadIndustryListData() {
        getIndustryListData(BusinessUtils.returnToken());
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new IndustryListAdapter(this.context);

            mAdapter.setRecItemClick(new RecyclerItemCallback<IndustryListResults.DataBean, IndustryListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, IndustryListResults.DataBean item, int tag, IndustryListAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, tag, holder);

                    // getIntent() is reused as the result intent, so any extras this screen was
                    // launched with go back to the caller along with the item.
                    setResult(Activity.RESULT_OK, getIntent().putExtra(TAG, item));

                    context.finish();
                }
            });
        }

        return mAdapter;
    }

    @Override
    public void performAction(View view) {
        if (view.getId() == R.id.iv_nav_left) {
            context.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_industry_list;
    }

    /**
     * The empty, error and bottom layout hooks do nothing on this screen.
     */
    @Override
    public void showEmptyLayout(String emptyText) {
    }

    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void showErrorLayout() {
    }

    @Override
    public void showBottomLayout() {
    }
}
