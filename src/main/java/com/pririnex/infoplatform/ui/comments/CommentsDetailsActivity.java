/*
 * Shows one company or member with a header (name, comment count, average score), a paged list of
 * comments, and, for companies only, risk assessment and risk warning buttons. Every refresh or
 * load-more first requests the header; respSuccess stores it and then requests the list page given
 * by pageStart, so the two requests always run in that order. The risk buttons ask the user to
 * confirm a points cost, then send a consume request whose reply, together with riskType, decides
 * what opens next. Event bus strings trigger a page reload after a new comment is added, or a new
 * risk score request after login.
 */
package com.pririnex.infoplatform.ui.comments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.pririnex.infoplatform.adapter.CreditCommentsListAdapter;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.CommentRiskScoreConsumeResults;
import com.pririnex.infoplatform.model.results.CreditCommDetailsHeaderResults;
import com.pririnex.infoplatform.model.results.CreditCommDetailsListResults;
import com.pririnex.infoplatform.model.transmit.CommentsTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.ui.user.FeedbackActivity;
import com.pririnex.infoplatform.ui.user.LoginActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;

public class CommentsDetailsActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {

    /**
     * Public because it is also the intent extra key that launch writes and initData reads.
     */
    public static final String TAG = "CommentsDetailsActivity";

    public static void launch(Activity context, CommentsTransmit commentsTransmit) {
        Router.newIntent(context)
                .to(CommentsDetailsActivity.class)
                .putSerializable(TAG, commentsTransmit)
                .launch();
    }

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.tv_comm_object)
    TextView tvCommObject;
    @BindView(R.id.tv_comments_count)
    TextView tvCommentsCount;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rbtn_risk_assessment)
    RadiusButton rbtnRiskAssessment;
    @BindView(R.id.rbtn_risk_warning)
    RadiusButton rbtnRiskWarning;

    /**
     * The page sent with each list request. It is reset to DEFAULT_START on refresh, incremented
     * on load-more, and stepped back when a request fails, but never below DEFAULT_START.
     */
    public Integer pageStart = Const.DEFAULT_START;
    /**
     * Records which button confirmed the points cost, so that respSuccess knows where to go when
     * the consume reply arrives. It stays 0 until a confirmation, and any value other than 11
     * leads to the dialog branch.
     */
    private int riskType = 0 ;            // 标记使用中的风险评估类型 12-风险评估，11-风险预警

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Must be read before initView, which uses its type to decide whether the bottom bar is
        // shown.
        mCommentsTransmit = (CommentsTransmit) context.getIntent().getSerializableExtra(TAG);

        initView();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
    }

    private void initView() {

        // The bottom bar with the risk buttons appears only for the company type.
        ViewUtils.showCtrl(llBottom, mCommentsTransmit.getCommType() == Const.COMMENTS_OBJECT_COMPANY);

        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);
        // Pull-to-refresh waits 600 ms, then resets the page and the no-more flag before
        // reloading. Load-more increments the page first. Both start with the header request, and
        // the list request follows from respSuccess.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 延时加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageStart = Const.DEFAULT_START;
                        mRecyclerView.setNoMore(false);
                        loadCreditCommDetailsHeaderData();
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {
                pageStart++;
                loadCreditCommDetailsHeaderData();
            }
        });
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.refresh();
    }

    private void loadCreditCommDetailsHeaderData() {
        // The header is fetched again on every load-more too, and its success is what then
        // triggers the list request.
        getCreditCommDetailsHeaderData(BusinessUtils.returnToken(), mCommentsTransmit.getCommType(), mCommentsTransmit.getCommID());
    }

    private void loadCreditCommDetailsListData() {
        // Asks for one page of DEFAULT_LIMIT items at the current pageStart.
        getCreditCommDetailsListData(BusinessUtils.returnToken(), mCommentsTransmit.getCommType(), mCommentsTransmit.getCommID(), pageStart, Const.DEFAULT_LIMIT);
    }

    private void getRiskScore() {
        getRiskScore(false, BusinessUtils.returnToken());
    }

    private void cosumeRiskScore(int type) {
        // The reply arrives in respSuccess as CommentRiskScoreConsumeResults, which reads
        // riskType, so riskType must be set before this call.
        cosumeRiskScore(true, BusinessUtils.returnToken(), type);

    }

    /**
     * 刷新页面数据
     */
    private void refreshPageData() {
        // Unlike pull-to-refresh, this does not reset the no-more flag. The reload still goes
        // header first, then the first page, which replaces the list.
        pageStart = Const.DEFAULT_START;
        loadCreditCommDetailsHeaderData();
    }

    private CommentsTransmit mCommentsTransmit;
    CreditCommentsListAdapter mAdapter;
    /**
     * Null until the first header reply. The nav comment button and the risk warning button both
     * read the name from it.
     */
    private CreditCommDetailsHeaderResults mCreditCommDetailsHeaderResults;

    @Override
    public SimpleRecAdapter getAdapter() {
        // Created once and reused. The item click callback only calls its super method, so tapping
        // a comment triggers nothing on this screen.
        if (mAdapter == null) {
            mAdapter = new CreditCommentsListAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<CreditCommDetailsListResults.DataBean, CreditCommentsListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CreditCommDetailsListResults.DataBean model, int tag, CreditCommentsListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                }
            });
        }
        return mAdapter;
    }

    /**
     * The refresh string is posted by CommentsAgainAddActivity after a successful add. The login
     * string requests the risk score again for the newly logged-in user. Any other string is
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(String msg) {
        //收到事件后的处理
        if (msg.equals("EBUS_CREDIT_COMMENTS_REFRESH")) {
            refreshPageData();
        } else if (msg.equals("EBUS_LOGIN_SUCCESS")) {
            getRiskScore();
        }
    }

    /**
     * Handles network errors. respFail(Object) below handles error replies and rolls the page back
     * based on the result type instead of the load-more state.
     */
    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // Both failure paths close the refresh or load-more indicator, so the list can be pulled
        // again, and give a failed load-more's page back, so the next load-more asks for it again.
        if (mRecyclerView.isLoadingMore() && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
    }

    @Override
    public void respFail(Object data) {
        super.respFail(data);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        // Rolls back after a failed header or list reply whenever the page is past the start. For
        // example, a load-more to page 3 whose header request fails returns pageStart to 2, so the
        // next load-more asks for page 3 again.
        if ((data instanceof CreditCommDetailsHeaderResults || data instanceof CreditCommDetailsListResults)
                && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        // Fills the header, reveals the score and name views, and only then requests the list.
        // This chaining is why each load makes two requests.
        if (data instanceof CreditCommDetailsHeaderResults) {
            mCreditCommDetailsHeaderResults = (CreditCommDetailsHeaderResults) data;
            tvCommObject.setText(mCreditCommDetailsHeaderResults.getData().getName());
            tvCommentsCount.setText(String.valueOf(mCreditCommDetailsHeaderResults.getData().getEstimationAmount()));
            tvStar.setText(String.valueOf(mCreditCommDetailsHeaderResults.getData().getEstimationScore()));

            ViewUtils.showCtrl(llStar, true);
            ViewUtils.showCtrl(tvCommObject, true);

            loadCreditCommDetailsListData();
        } else if (data instanceof CreditCommDetailsListResults) {
            CreditCommDetailsListResults results = (CreditCommDetailsListResults) data;
            // An empty page clears the list only when it is the first page; it always marks that
            // there is no more data, so a load-more that comes back empty keeps the items already
            // shown. A non-empty first page replaces the list, and later pages are appended after
            // ending the load-more indicator.
            if (null != mRecyclerView) {
            mRecyclerView.refreshComplete();
            if (Utils.isEmpty(results.getData()) ) {
                if (pageStart == Const.DEFAULT_START) mAdapter.clearData();
                mRecyclerView.setNoMore(true);
            } else {
                if (pageStart == Const.DEFAULT_START) {
                    mAdapter.setData(results.getData());
                } else {
                    mRecyclerView.loadMoreComplete();
                    mAdapter.addData(results.getData());
                }
            }
            }
        } else if (data instanceof CommentRiskScoreConsumeResults) {
            // After a confirmed risk warning (11), a web view opens with the warning URL built
            // from the header's name. Otherwise an info dialog opens whose button leads to
            // FeedbackActivity.
            if (riskType == 11) {
                BusinessUtils.intoWebViewByUrl(context, mCreditCommDetailsHeaderResults.getData().getName(), BusinessUtils.returnRiskWarning(mCreditCommDetailsHeaderResults.getData().getName()));
            } else {
                ShowDlgAction.showInfoDialogOfCustom(context,
                        ResUtil.getString(R.string.dialog_title_tips),
                        ResUtil.getString(R.string.user_msg_risk_assessment),
                        ResUtil.getString(R.string.dialog_btn_know),
                        view -> FeedbackActivity.launch(context));
            }
        }
    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
            case R.id.iv_nav_right:     // 评论
                // A user who is not logged in is sent to login. Otherwise, once the header has
                // loaded, the new comment takes type and name from it, not from the incoming
                // transmit, and carries no ID.
                if (!BusinessUtils.isLogin()) {
                    ViewUtils.toast(ResUtil.getString(R.string.user_msg_not_login_operate));
                    LoginActivity.launch(context);
                } else if (mCreditCommDetailsHeaderResults != null) {
                    CommentsTransmit commentsTransmit = new CommentsTransmit();
                    commentsTransmit.setCommType(mCreditCommDetailsHeaderResults.getData().getType());
                    commentsTransmit.setCommObject(mCreditCommDetailsHeaderResults.getData().getName());
                    CommentsAgainAddActivity.launch(context, commentsTransmit);
                }
                break;
        }
    }

    @OnClick({R.id.rbtn_risk_assessment, R.id.rbtn_risk_warning})
    public void onClick(View view) {
        // If the header has not loaded yet, reading its name throws. The catch below logs the
        // exception, so the tap does nothing.
        try {
            switch (view.getId()) {
                case R.id.rbtn_risk_assessment:     // 风险评估
                    if (BusinessUtils.validateIsLogin(context)) {
                        // A positive cost asks for confirmation, showing that cost, before
                        // consuming points. Any other value except -1 shows the info dialog that
                        // leads to feedback. A value of -1 does nothing.
                        if (App.riskAssessmentIntegral > 0) {
                            ShowDlgAction.showInfoDialogOfCustom(context,
                                    ResUtil.getString(R.string.dialog_title_tips),
                                    String.format(ResUtil.getString(R.string.user_msg_see_more_content_consume_integral_tips), App.riskAssessmentIntegral),
                                    ResUtil.getString(R.string.dialog_btn_cancel),
                                    ResUtil.getString(R.string.dialog_btn_ok),
                                    BusinessUtils.getCancelClick(),
                                    view1 -> {
                                        // Set before the request so that respSuccess can branch on
                                        // it when the consume reply arrives.
                                        riskType = 12;
                                        cosumeRiskScore(riskType);
                                    });
                        } else if (App.riskAssessmentIntegral != -1) {
                            ShowDlgAction.showInfoDialogOfCustom(context,
                                    ResUtil.getString(R.string.dialog_title_tips),
                                    ResUtil.getString(R.string.user_msg_risk_assessment),
                                    ResUtil.getString(R.string.dialog_btn_know),
                                    view1 -> FeedbackActivity.launch(context));
                        }
                    }
                    break;
                case R.id.rbtn_risk_warning:     // 风险预警

                    if (BusinessUtils.validateIsLogin(context)) {
                        // A positive cost must be confirmed and consumed before the web view
                        // opens. Any other value except -1 opens the warning page directly, with
                        // no consume request. A value of -1 does nothing.
                        if (App.riskWarningIntegral > 0) {
                            ShowDlgAction.showInfoDialogOfCustom(context,
                                    ResUtil.getString(R.string.dialog_title_tips),
                                    String.format(ResUtil.getString(R.string.user_msg_see_more_content_consume_integral_tips), App.riskWarningIntegral),
                                    ResUtil.getString(R.string.dialog_btn_cancel),
                                    ResUtil.getString(R.string.dialog_btn_ok),
                                    BusinessUtils.getCancelClick(),
                                    view1 -> {
                                        riskType = 11;
                                        cosumeRiskScore(riskType);
                                    });
                        } else if (App.riskWarningIntegral != -1){
                            BusinessUtils.intoWebViewByUrl(context, mCreditCommDetailsHeaderResults.getData().getName(), BusinessUtils.returnRiskWarning(mCreditCommDetailsHeaderResults.getData().getName()));
                            Log.d(TAG, "XDroid_Net: " + BusinessUtils.returnRiskWarning(mCreditCommDetailsHeaderResults.getData().getName()));
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, "onClick: " + e.toString());
        }
    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public void showEmptyLayout(String message) {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comments_details;
    }

    /**
     * Turns on event bus use for this screen; onEventMainThread depends on it to receive the
     * refresh and login strings.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
