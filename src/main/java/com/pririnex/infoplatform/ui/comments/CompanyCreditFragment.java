/*
 * Lists companies matching the search text of the host CreditEnquiryActivity, page by page, and
 * offers two paid risk actions below the list. A load from the first page starts when the text
 * changes while this page is visible, when pager page 0 is selected, when the visible fragment
 * resumes, or when search is called; reaching the end of the list advances pageStart and loads the
 * next page. Every response comes back through respSuccess or respFail, which branch on the result
 * type and rely on pageStart still holding the requested page. Risk costs are fetched into App's
 * static fields after login and read on each button click; a confirmed charge sets riskType, which
 * the consume response uses to pick what to open.
 */
package com.pririnex.infoplatform.ui.comments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.SearchCommAdapter;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.database.CreditEnquiryCache;
import com.pririnex.infoplatform.model.results.CommentRiskScoreConsumeResults;
import com.pririnex.infoplatform.model.results.CommentRiskScoreResults;
import com.pririnex.infoplatform.model.results.SearchCommResults;
import com.pririnex.infoplatform.model.transmit.CommentsTransmit;
import com.pririnex.infoplatform.present.PBaseFragmentPager;
import com.pririnex.infoplatform.ui.base.BasePagerFragment;
import com.pririnex.infoplatform.ui.user.FeedbackActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DBUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 企业信用调查
 *
 */
public class CompanyCreditFragment extends BasePagerFragment<PBaseFragmentPager> {
    private static final String TAG = "CompanyCreditFragment";

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    @BindView(R.id.rbtn_risk_warning)
    RadiusButton rbtnRiskWarning;
    @BindView(R.id.rbtn_risk_assessment)
    RadiusButton rbtnRiskAssessment;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;//点击按钮的容器


    /**
     * Shared by every load path and read by the response handlers to tell a first page from a
     * later one; changing it between a request and its response makes that response be handled as
     * the wrong page.
     */
    public Integer pageStart = Const.DEFAULT_START;

    /**
     * Created lazily by getAdapter, so the setAdapter call in initView creates it.
     */
    private SearchCommAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_credit;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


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
                // The search box is shared with the other pager pages, so only the page the user
                // can see reloads; each edit restarts from the first page.
                if (getUserVisibleHint()) {
                    pageStart = Const.DEFAULT_START;
                    loadCompanyCreditData(s.toString());
                }
            }
        });

        ((CreditEnquiryActivity) getActivity()).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager position 0 is treated as this fragment's page; selecting it reloads the
                // first page for the current box text.
                if (0 == position) {
                    pageStart = Const.DEFAULT_START;
                    loadCompanyCreditData(((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /** Searches the box's text from the first page; the activity's Search button calls it on the open page. */
    void search() {
        // Reset before loading, so the response replaces the list instead of being appended to it.
        pageStart = Const.DEFAULT_START;
        loadCompanyCreditData(((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString());
    }


    /**
     * 初始化控件
     */
    private void initView() {
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);
        mRecyclerView.setPullRefreshEnabled(false);//禁止下拉刷新
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(() -> {
                        }
                        , 600);
            }

            @Override
            public void onLoadMore() {
                // Advances before the request is sent; respFail steps it back if that load fails.
                // Example: after the first page, onLoadMore asks for DEFAULT_START + 1 and
                // respSuccess appends those rows.
                pageStart++;
                loadCompanyCreditData(((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString());
            }
        });

        mRecyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the first page each time the visible fragment resumes, so the list is
        // fetched again after returning from the details screen.
        if (getUserVisibleHint()) {
            pageStart = Const.DEFAULT_START;
            loadCompanyCreditData(((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();

        //登录后才获取风险积分
        if (BusinessUtils.isLogin()) {
            // If the user is not logged in yet, onEventMainThread fetches the costs once the
            // login-success event arrives.
            getRiskScore();
        }
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Builds the adapter and its click callback once; later calls return the same instance.
        if (mAdapter == null) {
            mAdapter = new SearchCommAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<SearchCommResults.DataBean, SearchCommAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SearchCommResults.DataBean model, int tag, SearchCommAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    //增加缓存
                    DBUtils.insertOrReplaceCreditData(new CreditEnquiryCache(BusinessUtils.returnUserID(), System.currentTimeMillis()
                            , model.getName()));

                    // Opens details for the tapped item's id and type, after the cache row above
                    // stores the current user id, the tap time and the company name.
                    CommentsDetailsActivity.launch(context, new CommentsTransmit(model.getId(), model.getType()));
                }
            });
        }

        return mAdapter;
    }

    private void loadCompanyCreditData(String search) {
        // The type is always COMMENTS_OBJECT_COMPANY; callers must set pageStart before calling.
        getCreditEstimationData(BusinessUtils.returnToken(), Const.COMMENTS_OBJECT_COMPANY, pageStart, Const.DEFAULT_LIMIT, search);
    }

    /**
     * Set to 11 for a confirmed warning or 12 for a confirmed assessment, and 0 before any;
     * respSuccess reads it when the consume response arrives.
     */
    private int riskType = 0;

    /**
     * 获取风险预警与风险评估所需积分
     */
    private void getRiskScore() {
        // The result arrives in respSuccess as CommentRiskScoreResults and fills App's two static
        // cost fields.
        getRiskScore(false, BusinessUtils.returnToken());
    }

    private void cosumeRiskScore(int type) {
        // Passes true where getRiskScore passes false; the result arrives in respSuccess as
        // CommentRiskScoreConsumeResults.
        cosumeRiskScore(true, BusinessUtils.returnToken(), type);
    }


    @Subscribe
    public void onEventMainThread(String busCode) {
        // The bus delivers plain strings; only the login-success code refetches the costs, and
        // every other string is ignored.
        if (busCode.equals("EBUS_LOGIN_SUCCESS")) {
            getRiskScore();
        }
    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // Stops any refresh or load-more indicator on failure. Nothing here clears the list. A
        // failed load-more gives its page back, so the next load-more asks for it again.
        if (mRecyclerView.isLoadingMore() && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
    }

    @Override
    public void respFail(Object tag) {
        super.respFail(tag);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        // Steps back only when the tag is a SearchCommResults, so failed cost or consume requests
        // leave paging untouched; unlike the NetError variant it does not check isLoadingMore.
        if (tag instanceof SearchCommResults && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object o) {
        super.respSuccess(o);
        // List, cost and consume requests all report here, so the branch is chosen by the response
        // type.
        if (o instanceof SearchCommResults) {
            SearchCommResults response = (SearchCommResults) o;
            // onDestroy sets the list to null, so a response arriving after that skips every list
            // update.
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
                // Passes true only for an empty first page, such as a search with no matches; an
                // empty later page or any non-empty page passes false.
                ViewUtils.showCtrl(llBottomBtn, Utils.isEmpty(response.getData()) && pageStart == Const.DEFAULT_START);
                if (Utils.isEmpty(response.getData())) {
                    if (pageStart == Const.DEFAULT_START) {
                        // An empty first page clears rows left from an earlier search; an empty
                        // later page keeps the rows already shown.
                        mAdapter.clearData();
                    }

                    if (pageStart == Const.DEFAULT_START) {
                        // The footer text differs by case: an empty first page gets the first-page
                        // text, an empty later page the load-more text, and setNoMore then stops
                        // further load-more.
                        mRecyclerView.getDefaultFootView().setNoMoreHint(ResUtil.getString(R.string.home_company_not_comments_data));
                    } else {
                        mRecyclerView.getDefaultFootView().setNoMoreHint(ResUtil.getString(R.string.recylcerview_nomore_loading));
                    }

                    mRecyclerView.setNoMore(true);
                } else {
                    // Restores the load-more text, which an earlier empty first page may have
                    // replaced.
                    mRecyclerView.getDefaultFootView().setNoMoreHint(ResUtil.getString(R.string.recylcerview_nomore_loading));
                    if (pageStart == Const.DEFAULT_START) {
                        // The first page replaces the rows; a later page ends the load-more
                        // indicator and appends.
                        mAdapter.setData(response.getData());
                    } else {
                        mRecyclerView.loadMoreComplete();
                        mAdapter.addData(response.getData());
                    }
                }
            }
        } else if (o instanceof CommentRiskScoreResults) {
            CommentRiskScoreResults scoreResults = (CommentRiskScoreResults) o;
            // onClick reads these two static fields, which keep whatever they held until this
            // response arrives.
            App.riskWarningIntegral = scoreResults.getData().getFxts();
            App.riskAssessmentIntegral = scoreResults.getData().getSdfxpgsq();
        } else if (o instanceof CommentRiskScoreConsumeResults) {
            // 11 opens the risk-warning page for the current box text; any other value, including
            // 12, shows the assessment notice whose button opens FeedbackActivity.
            if (riskType == 11) {
                BusinessUtils.intoWebViewByUrl(context, ((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString()
                        , BusinessUtils.returnRiskWarning(((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString()));
            } else {
                ShowDlgAction.showInfoDialogOfCustom(context
                        , ResUtil.getString(R.string.dialog_title_tips)
                        , ResUtil.getString(R.string.user_msg_risk_assessment)
                        , ResUtil.getString(R.string.dialog_btn_know)
                        , view -> FeedbackActivity.launch(context));
            }
        }
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // Returns null, so the base class gets no SwipeRefreshLayout from this fragment.
        return null;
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
    public void showBottomLayout() {

    }

    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            // The list is destroyed and nulled before super.onDestroy; respSuccess checks for this
            // null when a late response arrives.
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.rbtn_risk_warning, R.id.rbtn_risk_assessment})
    public void onClick(View view) {
        // Any exception in the handler, such as one from getActivity returning null, is logged and
        // swallowed.
        try {
            switch (view.getId()) {
                case R.id.rbtn_risk_warning://风险预警
                    // When validateIsLogin returns false, nothing else happens for this click.
                    if (BusinessUtils.validateIsLogin(context)) {
                        // Example: a cost of 5 asks for confirmation and charges on OK, a cost of
                        // 0 opens the page at once with no consume request, and a cost of -1 does
                        // nothing.
                        if (App.riskWarningIntegral > 0) {
                            ShowDlgAction.showInfoDialogOfCustom(context
                                    , ResUtil.getString(R.string.dialog_title_tips)
                                    , String.format(ResUtil.getString(R.string.user_msg_see_more_content_consume_integral_tips), App.riskWarningIntegral)
                                    , ResUtil.getString(R.string.dialog_btn_cancel)
                                    , ResUtil.getString(R.string.dialog_btn_ok)
                                    , BusinessUtils.getCancelClick(), view1 -> {
                                // Set before the consume request, so respSuccess knows which
                                // action was paid for.
                                riskType = 11;
                                cosumeRiskScore(11);
                            });
                        } else if (App.riskWarningIntegral != -1) {
                            BusinessUtils.intoWebViewByUrl(context, ((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString()
                                    , BusinessUtils.returnRiskWarning(((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString()));
                            Log.d(TAG, "XDroid_Net: " + BusinessUtils.returnRiskWarning(((CreditEnquiryActivity) getActivity()).cetSearch.getText().toString()));
                        }
                    }

                    break;
                case R.id.rbtn_risk_assessment://风险评估
                    if (BusinessUtils.validateIsLogin(context)) {
                        // The same three cases as the warning button, but without a charge the
                        // assessment notice is shown instead of a web page.
                        if (App.riskAssessmentIntegral > 0) {
                            ShowDlgAction.showInfoDialogOfCustom(context
                                    , ResUtil.getString(R.string.dialog_title_tips)
                                    , String.format(ResUtil.getString(R.string.user_msg_see_more_content_consume_integral_tips), App.riskAssessmentIntegral)
                                    , ResUtil.getString(R.string.dialog_btn_cancel)
                                    , ResUtil.getString(R.string.dialog_btn_ok)
                                    , BusinessUtils.getCancelClick(), view1 -> {
                                riskType = 12;
                                cosumeRiskScore(12);
                            });
                        } else if (App.riskAssessmentIntegral != -1) {
                            ShowDlgAction.showInfoDialogOfCustom(context
                                    , ResUtil.getString(R.string.dialog_title_tips)
                                    , ResUtil.getString(R.string.user_msg_risk_assessment)
                                    , ResUtil.getString(R.string.dialog_btn_know)
                                    , view1 -> FeedbackActivity.launch(context));
                        }
                    }

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, "onClick: " + e.toString());
        }
    }
}
