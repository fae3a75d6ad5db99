/*
 * Credit lookup screen: an empty search box shows a history list, and once text is typed it hides
 * the list and shows two tabbed result pages, company first and member second. initData builds the
 * pager, then the history adapter, then fills the history from the local database. The text
 * watcher switches between the two views on every edit and re-reads the history whenever the box
 * is cleared. Tapping a history entry copies its name into the box, and the search button asks the
 * open page to run its own search. The page fragments read this activity's cetSearch and viewPager
 * fields directly.
 */
package com.pririnex.infoplatform.ui.comments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.SearchCommAdapter;
import com.pririnex.infoplatform.adapter.TabLayoutFragmentAdapter;
import com.pririnex.infoplatform.model.TabTopTitle;
import com.pririnex.infoplatform.model.database.CreditEnquiryCache;
import com.pririnex.infoplatform.model.results.SearchCommResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DBUtils;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.ClearEditText;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 信用估价
 */
public class CreditEnquiryActivity extends BasePagerActivity<PBaseActivityPager> {

    /**
     * Fields are bound by ButterKnife. Package visibility lets the binding class assign them and
     * lets the page fragments read cetSearch and viewPager.
     */
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.cet_search)
    ClearEditText cetSearch;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.rl_history_search)
    RelativeLayout rlHistorySearch;
    @BindView(R.id.tab_home_search)
    MagicIndicator tabLayout;
    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.vp_home_search)
    ViewPager viewPager;
    /*适配器*/
    private SearchCommAdapter mAdapter;
    /**
     * The adapter is created on the first initView call and reused afterwards, so the pager keeps
     * one adapter instance.
     */
    private TabLayoutFragmentAdapter adapter;
    /**
     * The index here matches the tab index (0 company, 1 member), and onViewClicked casts
     * fragments by that index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<TabTopTitle> tabTitles = new ArrayList<>();

    /** * 供外部调用启动功能的方法 **/
    public static void launch(Activity activity) {
        // Starts this screen through Router with an empty Bundle, since the screen reads no
        // extras.
        Router.newIntent(activity).to(CreditEnquiryActivity.class).data(new Bundle()).launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initAdapter must run before loadSearchHistoryData, because mAdapter is created inside
        // getAdapter and would still be null when the history is filled.
        initView();
        initAdapter();
        loadSearchHistoryData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Sets the initial visibility: the history panel shows only when the box is empty, and the
        // tabs and pager show only when it has text.
        ViewUtils.showCtrl(rlHistorySearch, Utils.isEmpty(cetSearch.getText().toString().length()));
        ViewUtils.showCtrl(llTabs, !Utils.isEmpty(cetSearch.getText().toString().length()));
        ViewUtils.showCtrl(viewPager, !Utils.isEmpty(cetSearch.getText().toString().length()));

        fragmentList.clear();
        TabTopTitle firmCredit = new TabTopTitle(getString(R.string.comments_add_company), 0);
        TabTopTitle personCredit = new TabTopTitle(getString(R.string.comments_add_member), 0);

        tabTitles.add(firmCredit);
        tabTitles.add(personCredit);

        // size is 2 here, and the switch below turns each tab position into its fragment type, so
        // tabTitles order must match fragmentList order.
        int size = tabTitles.size();
        for (int i = 0; i < size; i++) {
            switch (i) {
                case 0:
                    /*融资公司*/
                    fragmentList.add(new CompanyCreditFragment());
                    break;
                case 1:
                    /*从业人员*/
                    fragmentList.add(new MemberCreditFragment());
                    break;
                default:
                    break;
            }
        }
        if (adapter == null) {
            adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        }
        viewPager.setAdapter(adapter);
        // Making the offscreen limit equal to the page count keeps both fragments alive, so
        // switching tabs never tears down the other page.
        viewPager.setOffscreenPageLimit(size);
        BusinessUtils.initMagicIndicator(context, tabLayout, tabTitles, viewPager, false, true);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // On each edit, empty text shows the history and reloads it from the database, so
                // names saved while browsing results appear. Non-empty text shows the tabs
                // instead.
                ViewUtils.showCtrl(rlHistorySearch, Utils.isEmpty(s.toString()));
                if (Utils.isEmpty(s.toString())) {
                    loadSearchHistoryData();
                }
                ViewUtils.showCtrl(llTabs, !Utils.isEmpty(s.toString()));
                ViewUtils.showCtrl(viewPager, !Utils.isEmpty(s.toString()));
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        /*RecyclerView*/
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        // The history list is a fixed local list, so pull-to-refresh and load-more are both turned
        // off.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.clearOnScrollListeners();
    }

    /**
     * 加载搜索历史数据
     */
    private void loadSearchHistoryData() {
        // Reads the saved enquiries. If there are none, it returns early and leaves the adapter's
        // current contents unchanged.
        List<CreditEnquiryCache> cacheList = DBUtils.queryCreditByUserID();
        if (Utils.isEmpty(cacheList)) return;
        List<SearchCommResults.DataBean> historyList = new ArrayList<>();
        for (CreditEnquiryCache enquiryCache : cacheList) {
            // Each cached entry is wrapped in a result bean with only its name set, so the same
            // SearchCommAdapter used for search results can render it.
            SearchCommResults.DataBean data = new SearchCommResults.DataBean();
            data.setName(enquiryCache.getCreditObject());
            historyList.add(data);
        }
        mAdapter.setData(historyList);
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Created lazily, once; initAdapter is the first caller.
        if (mAdapter == null) {
            mAdapter = new SearchCommAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<SearchCommResults.DataBean, SearchCommAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SearchCommResults.DataBean model, int tag, SearchCommAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Setting the text fires the text watchers: this activity's watcher hides the
                    // history, and a visible page that listens on the box reloads its results. The
                    // cursor is then placed at the end of the name.
                    cetSearch.setText(model.getName());
                    cetSearch.setSelection(model.getName().length());
                }
            });
        }
        return mAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_enquiry;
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

    @OnClick({R.id.iv_nav_left, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
            case R.id.btn_search:
                // The open page searches the box's text, once it is attached.
                if (!fragmentList.get(viewPager.getCurrentItem()).isAdded()) {
                    break;
                }
                // Page 0 is cast to CompanyCreditFragment and any other page to
                // MemberCreditFragment. This relies on the fragment order set up in initView.
                if (viewPager.getCurrentItem() == 0) {
                    ((CompanyCreditFragment) fragmentList.get(0)).search();
                } else {
                    ((MemberCreditFragment) fragmentList.get(1)).search();
                }
                break;
            default:
                break;
        }
    }

}
