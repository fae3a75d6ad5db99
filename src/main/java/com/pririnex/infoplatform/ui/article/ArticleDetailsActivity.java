/*
 * Shows one article's details and its paged comments, and lets the user like, comment, reply and
 * share, and lets the author delete, edit, release or cancel the article. initData reads the
 * NewsTransmit extra, builds the header view and the adapters, then requests the details.
 * respSuccess dispatches on the result type, and the details branch fills the header and then
 * requests the first comment page. pageStart, mNewsDetailsResults, replyCommentID and mLasttime
 * are shared by the click handlers, the network callbacks and the event-bus handler. Successful
 * article actions reload data or finish the screen, and most of them post the origin page's tag on
 * the bus.
 */
package com.pririnex.infoplatform.ui.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.ArticleDetailsAdapter;
import com.pririnex.infoplatform.adapter.CommentsAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.CommentsReplyParams;
import com.pririnex.infoplatform.model.request.NewsCommentsAddParams;
import com.pririnex.infoplatform.model.request.SaveOrReleaseArticleParams;
import com.pririnex.infoplatform.model.results.ArticleDeleteResults;
import com.pririnex.infoplatform.model.results.ArticleReleaseCancelResults;
import com.pririnex.infoplatform.model.results.CommentsReplyResults;
import com.pririnex.infoplatform.model.results.NewsCommentsAddResults;
import com.pririnex.infoplatform.model.results.NewsDetailsCommentsResults;
import com.pririnex.infoplatform.model.results.NewsDetailsResults;
import com.pririnex.infoplatform.model.results.NewsFabulousResults;
import com.pririnex.infoplatform.model.results.NewsIntegralConsumptionResults;
import com.pririnex.infoplatform.model.results.SaveOrReleaseArticleResults;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DateUtils;
import com.pririnex.infoplatform.utils.NetUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomDialog.adapter.DialogForBottomGridAdapter;
import com.pririnex.infoplatform.widget.CustomDialog.model.DialogBottomMenuModel;
import com.pririnex.infoplatform.widget.CustomPopupWindow.ContextMenuItem;
import com.pririnex.infoplatform.widget.CustomPopupWindow.PopContextMenu;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RoundImageView;
import com.pririnex.infoplatform.widget.SelectorImageView;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import static com.pririnex.infoplatform.utils.BusinessUtils.closeRefreshOrLoadMore;
import static com.pririnex.infoplatform.utils.BusinessUtils.getRequestBody;
import static com.pririnex.infoplatform.utils.BusinessUtils.returnToken;
import static com.pririnex.infoplatform.utils.BusinessUtils.setLinearLayoutManager;
import static com.pririnex.infoplatform.utils.BusinessUtils.setRecyclerViewNoFreshSettings;
import static com.pririnex.infoplatform.utils.BusinessUtils.setRecyclerViewSettings;
import static com.pririnex.infoplatform.utils.Utils.getBoolean;
import static com.pririnex.infoplatform.utils.Utils.isEmpty;
import static com.pririnex.infoplatform.utils.ViewUtils.showCtrl;

/**
 * 文章详情
 */
public class ArticleDetailsActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener,
        View.OnFocusChangeListener,WbShareCallback {
    /**
     * TAG has three uses: it is the intent extra key for NewsTransmit, the form page given to the
     * editor, and a bus string that onEventMainThread answers with refreshPageData.
     */
    public static final String TAG = "ArticleDetailsActivity";
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.btn_msg_send)
    ImageView btnMsgSend;
    @BindView(R.id.rl_btn_comm)
    RelativeLayout rlBtnComment;
    /**
     * The main list holds the inflated header (the article content) above the comment rows from
     * mCommAdapter. Load-more on this list requests the next page of comments.
     */
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.siv_collection)
    SelectorImageView sIvFabulous;
    @BindView(R.id.iv_comm)
    ImageView ivComm;
    @BindView(R.id.iv_forward)
    ImageView ivForward;
    @BindView(R.id.rbtn_comm_count)
    RadiusButton rbtnCommCount;

    /**
     * Created in initView before the list gets its adapter. respSuccess writes into it, so every
     * response handler depends on initView having run.
     */
    HeaderView headerView = null;

    /**
     * Selects which adapter getAdapter returns. It stays true until the first comment page arrives
     * and is set true again whenever the details are reloaded. showErrorLayout clears the adapter
     * that this flag selects.
     */
    private boolean isHeaderView = true;

    /**
     * Time of the last accepted like tap. The header like views and the bottom like button share
     * it, so taps on either are throttled together.
     */
    private long mLasttime = 0L;

    /**
     * Holds the header layout's views through KnifeKit. It is an inner class so that its click
     * handler can reach the activity's details, the like timer and the network calls.
     */
    class HeaderView {
        @BindView(R.id.iv_icon)
        RoundImageView ivIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_time)
        TextView tvTimeAndPlatform;
        @BindView(R.id.tv_see_count)
        TextView tvSeeCount;
        @BindView(R.id.tv_article_title)
        TextView tvTitle;
        @BindView(R.id.recyclerview)
        XRecyclerView headerRecyclerView;
        @BindView(R.id.iv_fabulous)
        ImageView ivFabulous;
        @BindView(R.id.tv_fabulous)
        TextView tvFabulous;
        @BindView(R.id.tv_comm)
        TextView tvComm;
        @BindView(R.id.rbtn_authentication)
        RadiusButton rbtnAuthentication;
        @BindView(R.id.ll_see_more)
        LinearLayout llSeeMore;
        @BindView(R.id.tv_integral)
        TextView tvIntegral;

        public HeaderView(View view) {
            KnifeKit.bind(this, view);
        }

        @OnClick({R.id.iv_icon, R.id.iv_fabulous, R.id.tv_fabulous, R.id.ll_see_more})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_icon:
                    break;
                case R.id.ll_see_more:
                    // Asks the server to spend points to unlock the full article. The wider layout
                    // and the hidden see-more row are applied only when
                    // NewsIntegralConsumptionResults arrives.
                    consumptionIntegral();
                    break;
                case R.id.tv_fabulous:
                case R.id.iv_fabulous:
                    // Taps before the details arrive, within 700 ms of the last accepted tap, or on
                    // an article already liked, are dropped. mLasttime is only updated when the tap
                    // passes.
                    if (isEmpty(mNewsDetailsResults) || System.currentTimeMillis() - mLasttime < Const.DEFAULT_FAST_CLICK_TIME || getBoolean(mNewsDetailsResults.getData().getHasDigged()))
                        return;
                    else
                        mLasttime = System.currentTimeMillis();

                    // If validateIsLogin returns false, nothing is sent and the like views stay
                    // unchanged, although mLasttime has already moved.
                    if (BusinessUtils.validateIsLogin(context)) {
                        if (!NetUtils.isNetworkAvailable(context)) {
                            ViewUtils.toast(ResUtil.getString(R.string.msg_net_abnormal));
                            return;
                        }
                        // The like is shown at once, without waiting for the answer: the flag and
                        // the count in mNewsDetailsResults are changed locally. For example, 41
                        // likes become 42, and both the header and the bottom like views show the
                        // active state.
                        fabulousNews();
                        if (!getBoolean(mNewsDetailsResults.getData().getHasDigged())) {
                            sIvFabulous.setDrawableIsKeepActive();
                            mNewsDetailsResults.getData().setHasDigged(Const.FLAG_BOOLEAN_TRUE);
                            ivFabulous.setImageResource(R.drawable.ic_like_active);
                            mNewsDetailsResults.getData().setDiggs(mNewsDetailsResults.getData().getDiggs() + 1);
                            tvFabulous.setText(mNewsDetailsResults.getData().getDiggs() + "");
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Both adapters are created lazily by their getters and reused after that.
     */
    private ArticleDetailsAdapter mHeaderAdapter;
    private CommentsAdapter mCommAdapter;

    /**
     * A menu anchored to the title bar. Its entries come from itemList, and performAction shows
     * it.
     */
    protected PopContextMenu popContextMenu;
    /**
     * Author menu entries, rebuilt on every details result. performAction matches a chosen entry
     * by its title string, so the titles added here must equal the strings compared there.
     */
    protected List<ContextMenuItem> itemList = new ArrayList<>();

    /**
     * Comment page index. onLoadMore increments it before requesting, a failed comment page gives
     * it back, and reloads reset it to Const.DEFAULT_START. respSuccess treats that value as the
     * first page.
     */
    public Integer pageStart = Const.DEFAULT_START;

    /**
     * Read from the launching intent in initToolbar. It supplies the news id, the unlock price and
     * the origin page tag.
     */
    private NewsTransmit newsTransmit;

    /**
     * Null until the first details response arrives. The like and share guards check it with
     * isEmpty before reading its data.
     */
    private NewsDetailsResults mNewsDetailsResults;
    /**
     * The last comment page received. After a new comment is added, its total is shown again.
     */
    private NewsDetailsCommentsResults mNewsDetailsCommentsResults;

    /**
     * Id of the comment being replied to, or -1 for a new top-level comment. A reply tap sets it.
     * It goes back to -1 after a successful reply, or when a touch outside the comment bar leaves
     * the field empty.
     */
    private int replyCommentID = -1;
    /*微信分享*/
    private IWXAPI api;
    /*分享辅助对象*/
    public static Tencent mTencent;
    /*微博分享*/
    private WbShareHandler mShareHandler;

    /**
     * Stores the NewsTransmit as a serializable extra under TAG, which initToolbar reads back.
     */
    public static void launch(Activity context, NewsTransmit newsTransmit) {
        Router.newIntent(context).to(ArticleDetailsActivity.class).putSerializable(
                TAG, newsTransmit).launch();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
        edtComment.setOnFocusChangeListener(this);
        ViewUtils.setOnKeyboardChangeListener(context, edtComment);
        // The send button is active only while the field holds text. Clearing the text makes the
        // button inactive again.
        edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isEmpty(s.toString())) {
                    btnMsgSend.setImageResource(R.mipmap.ic_comm_send_active);
                    btnMsgSend.setClickable(true);
                } else {
                    btnMsgSend.setImageResource(R.mipmap.ic_comm_send_normal);
                    btnMsgSend.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initToolbar must run before initView, because initHeaderView reads
        // newsTransmit.getIntegral().
        initToolbar();
        initView();
        initWeixinShare();
        // The details request comes last, once the header and the adapters exist for respSuccess
        // to fill.
        loadNewsContentData();
    }

    private void initWeixinShare() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initToolbar() {
        newsTransmit = (NewsTransmit) getIntent().getSerializableExtra(TAG);
        popContextMenu = new PopContextMenu(this, ctNav);
        ctNav.setTitle(ResUtil.getString(R.string.nav_article_details));
        ctNav.setShowRightImageButton(false);
        // The list is handed over only here. respSuccess later edits this same list instead of
        // calling setItemList again.
        popContextMenu.setItemList(itemList);
    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // Network errors show the error layout and clear the current adapter. Other failures (the
        // Object overload) only stop the refresh or load-more indicators. A failed load-more gives
        // its page back, so the next load-more asks for it again.
        if (mRecyclerView.isLoadingMore() && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
        // This also hides the title bar's menu button and clears whichever adapter isHeaderView
        // selects.
        showErrorLayout();
    }

    @Override
    public void respFail(Object error) {
        super.respFail(error);
        closeRefreshOrLoadMore(mRecyclerView);
        // Only a failed comment page gives its number back; a failed details or action request
        // leaves pageStart as it is. For example, a load-more that raised pageStart from N to N+1
        // falls back to N.
        if (error instanceof NewsDetailsCommentsResults && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object response) {
        super.respSuccess(response);
        if (response instanceof NewsDetailsCommentsResults) {
            mNewsDetailsCommentsResults = (NewsDetailsCommentsResults) response;


            // Reads the author id from the details, so a comments result relies on
            // mNewsDetailsResults already being set. The details branch below stores it before it
            // requests comments.
            mCommAdapter.setParentData(mNewsDetailsResults.getData().getAuthorId());


            headerView.tvComm.setText(ResUtil.getString(R.string.comments_comm_label) + " "
                    + mNewsDetailsCommentsResults.getData().getTotal());

            rbtnCommCount.setText(BusinessUtils.returnMsgCount(mNewsDetailsCommentsResults.getData().getTotal()));
            // The count badge on the bottom bar is shown only when the total is above zero.
            showCtrl(rbtnCommCount, mNewsDetailsCommentsResults.getData().getTotal() > 0);

            // From now on getAdapter returns the comment adapter, so an error clears the comments
            // and leaves the header alone.
            isHeaderView = false;
            if (null != mRecyclerView) {
                mRecyclerView.refreshComplete();
                // An empty page clears the old comments only when it is the first page. In every
                // case it switches load-more off.
                if (isEmpty(mNewsDetailsCommentsResults.getData().getItems())) {
                    if (pageStart == Const.DEFAULT_START) {
                        mCommAdapter.clearData();
                    }
                    mRecyclerView.setNoMore(true);
                } else {
                    hideEmptyLayout();
                    if (pageStart == Const.DEFAULT_START) {
                        // A reloaded first page opens load-more again after an earlier end of list.
                        mRecyclerView.setNoMore(false);
                        mCommAdapter.setData(mNewsDetailsCommentsResults.getData().getItems());
                    } else {
                        // Later pages stop the load-more indicator and append their rows, keeping
                        // the ones already shown.
                        mRecyclerView.loadMoreComplete();
                        mCommAdapter.addData(mNewsDetailsCommentsResults.getData().getItems());
                    }
                }
            }

        } else if (response instanceof NewsDetailsResults) {
            mNewsDetailsResults = (NewsDetailsResults) response;
            // An already unlocked article gets a header list as wide as the screen, with
            // wrap-content height. initHeaderView does the same for free articles, so only a
            // locked, priced article keeps the layout's own size.
            if (getBoolean(mNewsDetailsResults.getData().getHasConsumed())) {
                ViewGroup.LayoutParams layoutParams = headerView.headerRecyclerView.getLayoutParams();
                layoutParams.width = ViewUtils.getScreenWidth();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                headerView.headerRecyclerView.setLayoutParams(layoutParams);
            }

            // The menu is for the author only and depends on status. ARTICLE_STATUS_ALREADY_REPLY
            // hides the button. ARTICLE_STATUS_NOT_REPLY offers delete, edit and article_reply,
            // which calls releaseArticle. ARTICLE_STATUS_WAIT_AUDITING offers only cancel.
            // ARTICLE_STATUS_AUDITING_NOT_PASS offers delete and edit. Any other status leaves the
            // button visible with an empty list, which performAction ignores.
            if (BusinessUtils.isMe(mNewsDetailsResults.getData().getAuthorId())) {
                ctNav.setShowRightImageButton(true);
                // Cleared first so that repeated details loads do not add the same entries twice.
                itemList.clear();
                if (mNewsDetailsResults.getData().getStatus() == Const.ARTICLE_STATUS_ALREADY_REPLY) { //隐藏设置按钮
                    ctNav.setShowRightImageButton(false);
                } else if (mNewsDetailsResults.getData().getStatus() == Const.ARTICLE_STATUS_NOT_REPLY) {
                    itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_del)));
                    itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_edit)));
                    itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_reply)));
                } else if (mNewsDetailsResults.getData().getStatus() == Const.ARTICLE_STATUS_WAIT_AUDITING) {
                    itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_reply_cancel)));
                } else if (mNewsDetailsResults.getData().getStatus() == Const.ARTICLE_STATUS_AUDITING_NOT_PASS) {
                    itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_del)));
                    itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_edit)));
                }
            }

            String dateTime = DateUtils.getArticleDetailsDateTime(mNewsDetailsResults.getData().getPublishTime());

            ILFactory.getLoader().loadNet(headerView.ivIcon, mNewsDetailsResults.getData().getAuthorImage(),
                    BusinessUtils.getLoaderUserOptions());
            headerView.tvUserName.setText(mNewsDetailsResults.getData().getAuthorName());
            headerView.tvTimeAndPlatform.setText(dateTime);
            headerView.tvFabulous.setText(mNewsDetailsResults.getData().getDiggs() + "");
            headerView.tvTitle.setText(mNewsDetailsResults.getData().getTitle());
            headerView.tvSeeCount.setText(String.format(ResUtil.getString(R.string.video_see_count),
                    mNewsDetailsResults.getData().getViews()));
            // The unlock price comes from the launching NewsTransmit, not from the details
            // response.
            headerView.tvIntegral.setText(String.format(ResUtil.getString(R.string.video_consumption_integral_read_all),
                    newsTransmit.getIntegral()));

            showCtrl(headerView.rbtnAuthentication, getBoolean(mNewsDetailsResults.getData().getIsAuthenticated()));
            // The see-more row appears only when the article has a price above zero and has not
            // been unlocked.
            showCtrl(headerView.llSeeMore, newsTransmit.getIntegral() > 0 && !getBoolean(mNewsDetailsResults
                    .getData().getHasConsumed()));

            // Both like views follow the server flag, which also resets them to normal when a
            // reload reports the article as not liked.
            if (getBoolean(mNewsDetailsResults.getData().getHasDigged())) {
                sIvFabulous.setDrawableIsKeepActive();
                headerView.ivFabulous.setImageResource(R.drawable.ic_like_active);
            } else {
                headerView.ivFabulous.setImageResource(R.drawable.ic_like_normal);
                sIvFabulous.setDrawableIsNormal();
            }

            // Comments are always requested after the details are stored. Here isShowCoverView is
            // true.
            loadNewsCommData(true);
        } else if (response instanceof NewsCommentsAddResults) {
            pageStart = Const.DEFAULT_START;
            loadNewsCommData(true);
            edtComment.setText(null);
            // The total shown here still comes from the previous comments result. The new total is
            // written when the reloaded first page arrives.
            headerView.tvComm.setText(ResUtil.getString(R.string.comments_comm_label) + " "
                    + mNewsDetailsCommentsResults.getData().getTotal());
            rbtnCommCount.setText(BusinessUtils.returnMsgCount(mNewsDetailsCommentsResults.getData().getTotal()));
            // Scrolls to the same position that the comment button uses.
            mRecyclerView.smoothScrollToPosition(2);
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_comments_add_success));
        } else if (response instanceof NewsFabulousResults) {
            // Posting the origin page's tag lets whatever listens for it on the bus update itself.
            BusProvider.getBus().post(newsTransmit.getFormPage());
        } else if (response instanceof CommentsReplyResults) {
            pageStart = Const.DEFAULT_START;
            loadNewsCommData(true);
            edtComment.setText(null);
            // The reply has gone through, so the field goes back to writing a new top-level
            // comment.
            replyCommentID = -1;
            edtComment.setHint(ResUtil.getString(R.string.comments_hint_comm));
            mRecyclerView.smoothScrollToPosition(2);
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_comments_reply_success));
        } else if (response instanceof ArticleDeleteResults) {
            // The screen closes first, then the origin page is told to update itself.
            context.finish();
            BusProvider.getBus().post(newsTransmit.getFormPage());
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_delete_success));
        } else if (response instanceof ArticleReleaseCancelResults) {
            // Reloads the details so that the author menu follows the new status.
            refreshPageData();
            BusProvider.getBus().post(newsTransmit.getFormPage());
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_cancel_release_success));
        } else if (response instanceof SaveOrReleaseArticleResults) {
            refreshPageData();
            BusProvider.getBus().post(newsTransmit.getFormPage());
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_release_success));
        } else if (response instanceof NewsIntegralConsumptionResults) {
            // The unlock is applied locally; the details are not fetched again.
            mNewsDetailsResults.getData().setHasConsumed(1);
            showCtrl(headerView.llSeeMore, false);
            ViewGroup.LayoutParams layoutParams = headerView.headerRecyclerView.getLayoutParams();
            layoutParams.width = ViewUtils.getScreenWidth();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            headerView.headerRecyclerView.setLayoutParams(layoutParams);
        }
    }

    @OnClick({R.id.btn_msg_send, R.id.iv_comm, R.id.iv_forward, R.id.siv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comm:
                // The cast relies on the LinearLayoutManager that initView sets up. If the last
                // visible position is below 2, the list scrolls to 2; otherwise it scrolls back to
                // 0, so repeated taps move between the two.
                int itemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();

                if (itemPosition < 2) {
                    mRecyclerView.smoothScrollToPosition(2);
                } else {
                    mRecyclerView.smoothScrollToPosition(0);
                }

                break;
            case R.id.iv_forward:
                // Nothing is shared before the details arrive, and sharing is refused while paid
                // content is still locked.
                if (isEmpty(mNewsDetailsResults)) {
                    return;
                }
                if (newsTransmit.getIntegral() > 0 && !getBoolean(mNewsDetailsResults
                        .getData().getHasConsumed())) {
                    ViewUtils.toast(ResUtil.getString(R.string.news_msg_can_not_share));
                    return;
                }
                share();
                break;
            case R.id.siv_collection:
                // Same guard and throttle as the header like views, sharing mLasttime with them.
                if (isEmpty(mNewsDetailsResults) || System.currentTimeMillis() - mLasttime < Const.DEFAULT_FAST_CLICK_TIME
                        || getBoolean(mNewsDetailsResults.getData().getHasDigged()))
                    return;
                else
                    mLasttime = System.currentTimeMillis();

                if (BusinessUtils.validateIsLogin(context)) {
                    if (!NetUtils.isNetworkAvailable(context)) {
                        ViewUtils.toast(ResUtil.getString(R.string.msg_net_abnormal));
                        return;
                    }

                    fabulousNews();
                    if (!getBoolean(mNewsDetailsResults.getData().getHasDigged())) {
                        sIvFabulous.setDrawableIsKeepActive();
                        mNewsDetailsResults.getData().setHasDigged(Const.FLAG_BOOLEAN_TRUE);
                        headerView.ivFabulous.setImageResource(R.drawable.ic_like_active);
                        mNewsDetailsResults.getData().setDiggs(mNewsDetailsResults.getData().getDiggs() + 1);
                        headerView.tvFabulous.setText(mNewsDetailsResults.getData().getDiggs() + "");
                    }
                }
                break;
            case R.id.btn_msg_send:
                if (isEmpty(edtComment.getText().toString())) {
                    return;
                }

                // replyCommentID decides whether the text is sent as a reply to that comment or as
                // a new comment.
                if (replyCommentID != -1) {
                    replyProjectComments(replyCommentID);
                } else {
                    addNewsComments();
                }
                break;
        }
    }

    private void initView() {
        setLinearLayoutManager(context, mRecyclerView);
        setRecyclerViewSettings(mRecyclerView);

        // Only load-more is used; pulling down does not refresh.
        mRecyclerView.setPullRefreshEnabled(false);

        // Content is passed as the parent so that the layout params resolve. The view is not
        // attached there, because the list adds it as its header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_article_details,
                context.findViewById(android.R.id.content), false);
        // The field must be set before initHeaderView, which reads its views.
        this.headerView = new HeaderView(headerView);
        initHeaderView();
        mRecyclerView.addHeaderView(headerView);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // pageStart is raised before the request. If the page fails, respFail lowers it
                // again.
                pageStart++;
                loadNewsCommData(false);
            }
        });

        // The main list always shows comments. The article content uses the header's own list and
        // adapter.
        mRecyclerView.setAdapter(getCommViewAdapter());
    }

    private void initHeaderView() {
        setLinearLayoutManager(context, headerView.headerRecyclerView);
        setRecyclerViewNoFreshSettings(headerView.headerRecyclerView);
        headerView.headerRecyclerView.setFocusableInTouchMode(false);
        headerView.headerRecyclerView.requestFocus();
        headerView.headerRecyclerView.setAdapter(getHeaderViewAdapter());

        // A free article gets full width and wrap-content height at once, without waiting for the
        // details.
        if (newsTransmit.getIntegral() <= 0) {
            ViewGroup.LayoutParams layoutParams = headerView.headerRecyclerView.getLayoutParams();
            layoutParams.width = ViewUtils.getScreenWidth();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            headerView.headerRecyclerView.setLayoutParams(layoutParams);
        }
    }

    private void loadNewsContentData() {
        getNewsContentData(returnToken(), newsTransmit.getNewsID());
    }

    private void loadNewsCommData(boolean isShowCoverView) {
        // Requests the page given by the current pageStart, with Const.DEFAULT_LIMIT items per
        // page.
        getNewsCommData(isShowCoverView, returnToken(), pageStart, Const.DEFAULT_LIMIT, newsTransmit.getNewsID());
    }

    private void consumptionIntegral() {
        consumptionIntegral(returnToken(), newsTransmit.getNewsID(), 1);
    }

    private void addNewsComments() {
        NewsCommentsAddParams commentsAddParams = new NewsCommentsAddParams(newsTransmit.getNewsID(),
                edtComment.getText().toString());
        addNewsComments(returnToken(), getRequestBody(commentsAddParams));
    }

    private void replyProjectComments(int replyID) {
        CommentsReplyParams replyParams = new CommentsReplyParams(Const.COMMENTS_REPLY_TYPE_NEWS, replyID, edtComment.getText().toString());
        replyProjectComments(returnToken(), getRequestBody(replyParams));
    }

    private void deleteArticle() {
        // Uses the id from the details response, not the one from NewsTransmit.
        deleteArticle(returnToken(), mNewsDetailsResults.getData().getId());
    }

    private void releaseArticle() {
        int id = mNewsDetailsResults.getData().getId();
        String title = mNewsDetailsResults.getData().getTitle();
        String content = mNewsDetailsResults.getData().getContent();
        // Releasing sends the title and content from the loaded details again, with status
        // ARTICLE_STATUS_RELEASE.
        SaveOrReleaseArticleParams params = new SaveOrReleaseArticleParams(title, content, id, Const.ARTICLE_STATUS_RELEASE);
        saveOrReleaseArticle(returnToken(), getRequestBody(params));
    }

    private void cancelReleaseArticle() {
        cancelReleaseArticle(returnToken(), mNewsDetailsResults.getData().getId());
    }

    private void fabulousNews() {
        fabulousNews(returnToken(), newsTransmit.getNewsID());
    }

    private void refreshPageData() {
        // Goes back to header mode and the first page. The details response then requests comments
        // again.
        isHeaderView = true;
        pageStart = Const.DEFAULT_START;
        loadNewsContentData();
    }

    /**
     * showErrorLayout calls this to decide which adapter to clear.
     */
    @Override
    public SimpleRecAdapter getAdapter() {
        if (isHeaderView) {
            return getHeaderViewAdapter();
        }

        return getCommViewAdapter();
    }

    public SimpleRecAdapter getHeaderViewAdapter() {
        if (mHeaderAdapter == null) {
            mHeaderAdapter = new ArticleDetailsAdapter(context);
            // A link tapped in the article opens in a web view titled with the article-details
            // title.
            mHeaderAdapter.setOnPageClick(url -> BusinessUtils.intoWebViewByUrl(context,
                    ResUtil.getString(R.string.nav_article_details), url));
        }

        return mHeaderAdapter;
    }

    public SimpleRecAdapter getCommViewAdapter() {
        if (mCommAdapter == null) {
            mCommAdapter = new CommentsAdapter(context);
            // A reply tap puts the author's name in the hint, focuses the field, shows the
            // keyboard and stores the comment id for the next send.
            mCommAdapter.setOnPageClick(new CommentsAdapter.OnPageClick() {
                @Override
                public void onReplyClick(int position, NewsDetailsCommentsResults.DataBean.ItemsBean bean,
                                         CommentsAdapter.ViewHolder holder) {
                    edtComment.setHint(ResUtil.getString(R.string.comments_hint_reply_comm)
                            + bean.getComment().getUserName());
                    edtComment.requestFocus();
                    if (edtComment.hasFocus()) {
                        ViewUtils.showKeyboard(context, edtComment);
                    }
                    replyCommentID = bean.getComment().getId();
                }

                @Override
                public void onImageClick(int position, NewsDetailsCommentsResults.DataBean.ItemsBean bean, CommentsAdapter.ViewHolder holder) {

                }
            });
        }
        return mCommAdapter;
    }

    @Override
    public void showErrorLayout() {
        emptyIvIcon.setImageResource(R.mipmap.ic_error_view);
        emptyTvMsg.setText(ResUtil.getString(R.string.msg_net_abnormal));
        showCtrl(emptyIvIcon, true);
        showCtrl(emptyTvMsg, true);
        showCtrl(llEmpty, true);
        ctNav.setShowRightImageButton(false);
        closeRefreshOrLoadMore(mRecyclerView);
        // isHeaderView decides which adapter is emptied here.
        getAdapter().clearData();
    }

    @Override
    public void hideErrorLayout() {
        hideEmptyLayout();
    }

    public void hideEmptyLayout() {
        showCtrl(emptyIvIcon, false);
        showCtrl(emptyTvMsg, false);
        showCtrl(llEmpty, false);
    }

    /**
     * ********************* TitleBarOnClickListener start *****************
     */
    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
            case R.id.iv_nav_right:
                // The menu is not shown over the error layout, and not when no entries are
                // available.
                if (llEmpty.getVisibility() == View.VISIBLE)
                    return;

                if (itemList.size() < 1)
                    return;
                // The listener is set again every time the menu opens, and it maps the chosen
                // entry back to an action by its title text.
                popContextMenu.setOnItemSelectListener(index -> {
                    if (itemList.get(index).getTitle().equals(ResUtil.getString(R.string.article_del))) {
                        deleteArticle();
                    } else if (itemList.get(index).getTitle().equals(ResUtil.getString(R.string.article_edit))) {
                        // The editor gets a new transmit carrying the article id and TAG as its
                        // form page. TAG is the string that onEventMainThread answers with
                        // refreshPageData.
                        NewsTransmit newsTransmit = new NewsTransmit();
                        newsTransmit.setNewsID(mNewsDetailsResults.getData().getId());
                        newsTransmit.setFormPage(TAG);
                        WriteArticleActivity.launch(context, newsTransmit);
                    } else if (itemList.get(index).getTitle().equals(ResUtil.getString(R.string.article_reply))) {
                        releaseArticle();
                    } else if (itemList.get(index).getTitle().equals(ResUtil.getString(R.string.article_reply_cancel))) {
                        cancelReleaseArticle();
                    }
                });
                popContextMenu.showMenu(Gravity.TOP | Gravity.RIGHT);
                break;
        }
    }
    /************************ TitleBarOnClickListener end *******************/

    private void share() {
        List<DialogBottomMenuModel> models = new ArrayList<>();
        models.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_weixin), R.drawable.ic_wechat));
        models.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_friends_circle), R.drawable.ic_friends_circle));
        models.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_qq), R.drawable.ic_qq));
        models.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_weibo), R.drawable.ic_weibo));
        ShowDlgAction.showBottomGridDialog(context, models, new RecyclerItemCallback<DialogBottomMenuModel, DialogForBottomGridAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, DialogBottomMenuModel model, int tag, DialogForBottomGridAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Positions follow the order the models were added: 0 is WeChat chat, 1 is WeChat
                // friends circle, 2 is QQ and 3 is Weibo. Each choice shares the details loaded in
                // mNewsDetailsResults.
                switch (position) {
                    case 0:
                        BusinessUtils.shareArticleWebPageToWx(mNewsDetailsResults,api,context,0,newsTransmit.getNewsID());
                        break;
                    case 1:
                        BusinessUtils.shareArticleWebPageToWx(mNewsDetailsResults,api,context,1,newsTransmit.getNewsID());
                        break;
                    case 2:
                        // A new QQ instance is created on every QQ share and stored in the static
                        // field.
                        mTencent = Tencent.createInstance(Const.QQ_APP_ID, context.getApplicationContext());
                        BusinessUtils.shareNewsWebPageToQQ(mNewsDetailsResults,context,mTencent);
                        break;
                    case 3:
                        // The Weibo handler is kept in a field so that onNewIntent can hand the
                        // share result back to this activity's WbShareCallback methods.
                        mShareHandler = new WbShareHandler(context);
                        mShareHandler.registerApp();
                        BusinessUtils.shareNewsWebPageToWeibo(mShareHandler,mNewsDetailsResults,context);
                        break;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // mShareHandler is assigned only when a Weibo share is started.
        mShareHandler.doResultIntent(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ share result
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, BusinessUtils.getQQShareListener());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_comment:
                // While the field has focus, the comment count, like and forward controls are
                // hidden and the send button is shown. Losing focus reverses this.
                showCtrl(rlBtnComment, !hasFocus);
                showCtrl(sIvFabulous, !hasFocus);
                showCtrl(ivForward, !hasFocus);
                showCtrl(btnMsgSend, hasFocus);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the comment bar, the keyboard is hidden and the field loses
        // focus. If the field is empty, reply mode also ends.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ViewUtils.isShouldHideKeyboard(rlComment, ev)) {
                ViewUtils.hideKeyboard(context);
                if (edtComment.hasFocus()) {
                    edtComment.clearFocus();
                }

                if (isEmpty(edtComment.getText().toString()) || isEmpty(edtComment.getText())) {
                    replyCommentID = -1;
                    edtComment.setHint(ResUtil.getString(R.string.comments_hint_comm));
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Subscribe
    public void onEventMainThread(String tag) {
        // Comment refresh reloads the first page of comments without a cover view. Login or details
        // refresh reload details, and then comments, from the first page. The TAG string goes
        // through refreshPageData.
        if (tag.equals(Const.EBUS_COMMENTS_REFRESH)) {
            pageStart = Const.DEFAULT_START;
            loadNewsCommData(false);
        } else if (tag.equals(Const.EBUS_LOGIN_SUCCESS) || tag.equals(Const.EBUS_ARTICLE_DETAILS_REFRESH)) {
            isHeaderView = true;
            pageStart = Const.DEFAULT_START;
            loadNewsContentData();
        } else if (tag.equals(TAG)) {
            refreshPageData();
        }
    }

    @Override
    public void onWbShareSuccess() {
        ViewUtils.toast(ResUtil.getString(R.string.share_success));
    }

    @Override
    public void onWbShareCancel() {
        ViewUtils.toast(ResUtil.getString(R.string.share_cancel));
    }

    @Override
    public void onWbShareFail() {
        ViewUtils.toast(ResUtil.getString(R.string.share_error));
    }

    @Override
    public boolean useEventBus() {
        // Returning true registers the activity on the bus, so onEventMainThread receives the
        // posted strings.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_details;
    }
}
