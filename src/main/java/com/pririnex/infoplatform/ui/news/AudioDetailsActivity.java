/*
 * Shows one audio news item: its details, a player driven by a seek bar, likes, sharing to four
 * services, and a paged comment list whose first rows are an inflated header. Loading runs as a
 * chain through respSuccess. The details answer fills the header, sends the resource check and
 * requests comment page one. A CommonResults answer builds the player from the content URL, while
 * a NET_STATE_NOT_FOUND answer disables the playback controls. Until an item with a price is
 * consumed, playback is held at bar position 60000 and sharing is refused. Posting and replying
 * share one input box, switched by replyCommentID, and event-bus strings trigger comment reloads,
 * detail reloads and pauses.
 */
package com.pririnex.infoplatform.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.kit.StatusBarCompat;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.CommentsAdapter;
import com.pririnex.infoplatform.app.osbug.AndroidBug5497Workaround;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.CommentsReplyParams;
import com.pririnex.infoplatform.model.request.NewsCommentsAddParams;
import com.pririnex.infoplatform.model.results.CommentsReplyResults;
import com.pririnex.infoplatform.model.results.CommonResults;
import com.pririnex.infoplatform.model.results.NewsCommentsAddResults;
import com.pririnex.infoplatform.model.results.NewsDetailsCommentsResults;
import com.pririnex.infoplatform.model.results.NewsDetailsResults;
import com.pririnex.infoplatform.model.results.NewsFabulousResults;
import com.pririnex.infoplatform.model.results.NewsIntegralConsumptionResults;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DateUtils;
import com.pririnex.infoplatform.utils.NetUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.AudioPlayer.AudioPlayerManager;
import com.pririnex.infoplatform.widget.AudioPlayer.PlayerCallback;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomDialog.adapter.DialogForBottomGridAdapter;
import com.pririnex.infoplatform.widget.CustomDialog.model.DialogBottomMenuModel;
import com.pririnex.infoplatform.widget.ObservableScrollView;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RadiusImageView;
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

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the comment box's focus listener and as the Weibo share callback. After the header
 * image's first layout it also becomes the scroll listener that fades the title bar.
 */
public class AudioDetailsActivity extends BasePagerActivity<PBaseActivityPager> implements View.OnFocusChangeListener, WbShareCallback, ObservableScrollView.OnObservableScrollViewListener {

    /**
     * Serves both as the intent extra key for the transmit object and as the log tag.
     */
    public static final String TAG = "AudioDetailsActivity";
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.iv_forward)
    ImageView ivForward;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.iv_comm)
    ImageView ivComm;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.btn_msg_send)
    ImageView btnMsgSend;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.sv_audio_content)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.rbtn_comm_count)
    RadiusButton rbtnCommCount;
    @BindView(R.id.rl_btn_comm)
    RelativeLayout rlBtnComment;
    @BindView(R.id.siv_collection)
    SelectorImageView sIvFabulous;
    /**
     * Created in initView before any request is sent, so respSuccess, the click handlers and the
     * player callbacks can all write to it.
     */
    HeaderView headerView = null;
    private CommentsAdapter mAdapter;
    /**
     * Null until the details answer arrives. The like, share and audition checks read it, and the
     * like handlers change its hasDigged and diggs directly so the screen updates without a
     * reload.
     */
    private NewsDetailsResults mNewsDetailsResults;
    /**
     * The last comment page answer. Its total feeds the header's comment label and the count
     * badge.
     */
    private NewsDetailsCommentsResults mNewsDetailsCommentsResults;
    /**
     * Null until a CommonResults answer reaches initPlayer. Every playback control checks for
     * that, and onDestroy sets it back to null.
     */
    private AudioPlayerManager manager;
    /**
     * Static, and replaced each time the QQ share item is chosen.
     */
    public static Tencent mTencent;
    private IWXAPI api;
    private WbShareHandler mShareHandler;
    private boolean isHeaderView = true;
    private long mLasttime = 0;
    /**
     * Comment page to request next. DEFAULT_START makes the answer replace the list, and larger
     * values append. onLoadMore increments it before asking, and both failure handlers give the
     * page back.
     */
    public Integer pageStart = Const.DEFAULT_START;
    private NewsTransmit newsTransmit;
    private int opreateFlag;//标记用户是点赞还是取消点赞
    private boolean isGoOn = true;
    /**
     * Lets the audition-finished toast in onPause show only once. Fast back clears it so the toast
     * can show again.
     */
    private boolean isAlreadyTrySee = false;
    /**
     * -1 means the send button posts a new comment. Any other value is the id of the comment a
     * reply goes to. onReplyClick sets it, and it returns to -1 after a reply succeeds or when the
     * box is left empty.
     */
    private int replyCommentID = -1;
    /**
     * Set to false when the resource check answers NET_STATE_NOT_FOUND. Nothing here sets it back
     * to true, so from then on the play, seek, fast and consume controls only show a toast.
     */
    private boolean isResourceEnable = true;
    //滚动距离，超过这个值，标题栏为纯色，小于这个值，颜色渐变
    private int mHeight = (int) ResUtil.getDimens(R.dimen.nav_height);

    /**
     * Stores the transmit object under TAG, the same key initView reads it back from, so the two
     * must stay in step.
     */
    public static void launch(Activity activity, NewsTransmit newsTransmit) {
        Router.newIntent(activity)
                .to(AudioDetailsActivity.class)
                .putSerializable(TAG, newsTransmit)
                .launch();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        edtComment.setOnFocusChangeListener(this);
        ViewUtils.setOnKeyboardChangeListener(context, edtComment);
        edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!Utils.isEmpty(s.toString())) {
                    btnMsgSend.setImageResource(R.mipmap.ic_comm_send_active);
                    btnMsgSend.setClickable(true);

                } else {
                    btnMsgSend.setImageResource(R.mipmap.ic_comm_send_normal);
                    btnMsgSend.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();
        initWeixinShare();
        loadNewsContentData();
    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (mRecyclerView.isLoadingMore() && pageStart > Const.DEFAULT_START)
            pageStart--;
        showErrorLayout();
    }

    /**
     * The spinner is closed for any failed answer. Only a failed comment page gives its page back:
     * for example, pageStart 3 after a load-more drops to 2, so the next load-more asks for 3
     * again.
     */
    @Override
    public void respFail(Object data) {
        super.respFail(data);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        if (data instanceof NewsDetailsCommentsResults && pageStart > Const.DEFAULT_START)
            pageStart--;
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        if (data instanceof NewsDetailsCommentsResults) {
            mNewsDetailsCommentsResults = (NewsDetailsCommentsResults) data;
            // Reads the author id from the details, so this branch relies on the details having
            // arrived before any comment page.
            mAdapter.setParentData(mNewsDetailsResults.getData().getAuthorId());
            headerView.tvComm.setText(ResUtil.getString(R.string.comments_comm_label) + " " + mNewsDetailsCommentsResults.getData().getTotal());
            rbtnCommCount.setText(BusinessUtils.returnMsgCount(mNewsDetailsCommentsResults.getData().getTotal()));
            // The count badge is hidden when the total is 0.
            ViewUtils.showCtrl(rbtnCommCount, mNewsDetailsCommentsResults.getData().getTotal() > 0);
            isHeaderView = false;
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
                // An empty first page empties the list. An empty page of any number switches off
                // further load-more.
                if (Utils.isEmpty(mNewsDetailsCommentsResults.getData().getItems())) {
                    if (pageStart == Const.DEFAULT_START)
                        mAdapter.clearData();
                    mRecyclerView.setNoMore(true);
                } else {
                    hideEmptyLayout();
                    // Page DEFAULT_START replaces the list, which covers the first load and every
                    // reload after a post or reply. Later pages append after loadMoreComplete ends
                    // the footer spinner.
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.setData(mNewsDetailsCommentsResults.getData().getItems());
                    } else {
                        mRecyclerView.loadMoreComplete();
                        mAdapter.addData(mNewsDetailsCommentsResults.getData().getItems());
                    }
                }
            }
        } else if (data instanceof NewsDetailsResults) {
            mNewsDetailsResults = (NewsDetailsResults) data;
            String articleDetailsTime = DateUtils.getArticleDetailsDateTime(mNewsDetailsResults.getData().getPublishTime());
            ILFactory.getLoader().loadNet(headerView.ivIcon, mNewsDetailsResults.getData().getAuthorImage(), BusinessUtils.getLoaderUserOptions());
            ILFactory.getLoader().loadNet(headerView.ivImg, mNewsDetailsResults.getData().getThumbnail(), BusinessUtils.getLoaderUserOptions());
            // A blurred copy of the thumbnail fills the header background behind the sharp ivImg.
            Glide.with(context).load(mNewsDetailsResults.getData().getThumbnail())
                    .bitmapTransform(new BlurTransformation(context, 25, 3))
                    .into(headerView.ivBaseBg);
            // The resource check receives the content string with its first API_BASE_URL.length()
            // - 1 characters removed. The player is later built from the full string.
            testResourceEnable(mNewsDetailsResults.getData().getContent().substring(Api.API_BASE_URL.length() - 1, mNewsDetailsResults.getData().getContent().length()));
            headerView.tvUserName.setText(mNewsDetailsResults.getData().getAuthorName());
            headerView.tvTime.setText(articleDetailsTime);
            headerView.tvFabulous.setText("" + mNewsDetailsResults.getData().getDiggs());
            headerView.tvTitle.setText(mNewsDetailsResults.getData().getTitle());
            headerView.tvSeeCount.setText(String.format(ResUtil.getString(R.string.video_see_count), mNewsDetailsResults.getData().getViews()));
            // The price comes from newsTransmit, not from the details. The button shows only when
            // that price is above 0 and the details say the item is not consumed.
            headerView.rbtnConsumeIntegral.setText(String.format(ResUtil.getString(R.string.news_consumption_integral_listen_all), newsTransmit.getIntegral()));
            ViewUtils.showCtrl(headerView.rbtnAuthentication, Utils.getBoolean(mNewsDetailsResults.getData().getIsAuthenticated()));
            ViewUtils.showCtrl(headerView.rbtnConsumeIntegral, newsTransmit.getIntegral() > 0 && !Utils.getBoolean(mNewsDetailsResults.getData().getHasConsumed()));
            // The bottom-bar and header like views both mirror hasDigged.
            if (Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged())) {
                sIvFabulous.setDrawableIsKeepActive();
                headerView.ivFabulous.setImageResource(R.drawable.ic_like_active);
            } else {
                headerView.ivFabulous.setImageResource(R.drawable.ic_like_normal);
                sIvFabulous.setDrawableIsNormal();
            }
            // The details (again after a login or refresh) load the comments from the first page.
            pageStart = Const.DEFAULT_START;
            loadNewsCommData(true);
        } else if (data instanceof NewsCommentsAddResults) {
            pageStart = Const.DEFAULT_START;
            loadNewsCommData(true);
            edtComment.setText(null);
            headerView.tvComm.setText(ResUtil.getString(R.string.comments_comm_label) + " " + mNewsDetailsCommentsResults.getData().getTotal());
            rbtnCommCount.setText(BusinessUtils.returnMsgCount(mNewsDetailsCommentsResults.getData().getTotal()));
            // Position 2 is the same index the iv_comm button uses to jump to the comments.
            mRecyclerView.smoothScrollToPosition(2);
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_comments_add_success));
        } else if (data instanceof NewsFabulousResults) {
            BusProvider.getBus().post(newsTransmit.getFormPage());
        } else if (data instanceof CommentsReplyResults) {
            pageStart = Const.DEFAULT_START;
            loadNewsCommData(true);
            edtComment.setText(null);
            replyCommentID = -1;
            edtComment.setHint(ResUtil.getString(R.string.comments_hint_comm));
            mRecyclerView.smoothScrollToPosition(2);
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_comments_reply_success));
        } else if (data instanceof NewsIntegralConsumptionResults) {
            // Records consumption locally, which lifts the 60-second hold and the share block
            // without a reload. Playback starts once there is a player, unless it is already in
            // state 4.
            mNewsDetailsResults.getData().setHasConsumed(1);
            ViewUtils.showCtrl(headerView.rbtnConsumeIntegral, false);
            if (!Utils.isEmpty(manager) && manager.getState() != AudioPlayerManager.STATE_PLAYING)
                manager.start();
        } else if (data instanceof CommonResults) {
            // Builds the player from the full content string, not the shortened string the check
            // received.
            initPlayer(mNewsDetailsResults.getData().getContent());
        } else if (data instanceof Integer && (int) data == Const.NET_STATE_NOT_FOUND) {
            isResourceEnable = false;
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_resource_disabled));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_details;
    }

    @Override
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorTransparent));
    }

    /**
     * Order matters here. newsTransmit is read before any request, the header is added before the
     * adapter is set, and the scroll listener waits for layout.
     */
    private void initView() {
        ViewUtils.setNormalStatusBarTopPadding(context, rlTitlebar);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        newsTransmit = (NewsTransmit) context.getIntent().getSerializableExtra(TAG);
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);
        // Pull-to-refresh is off, so the empty onRefresh below never has work; only load-more
        // pages the comments.
        mRecyclerView.setPullRefreshEnabled(false);
        ViewGroup root = context.findViewById(android.R.id.content);
        // Inflated with root only for its layout params and not attached, because addHeaderView
        // places the view in the list.
        View view = LayoutInflater.from(context).inflate(R.layout.header_audio_details, root, false);
        headerView = new HeaderView(view);
        mRecyclerView.addHeaderView(view);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Increments first so the request asks for the next page. respFail undoes this
                // when the page fails.
                pageStart++;
                loadNewsCommData(false);
            }
        });
        mRecyclerView.setAdapter(getAdapter());
        // Registers the title-bar scroll listener only after the header background's first layout.
        // The listener removes itself so this happens once.
        headerView.ivBaseBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerView.ivBaseBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mObservableScrollView.setOnObservableScrollViewListener(AudioDetailsActivity.this);
            }
        });
        headerView.sbProgress.setProgress(0);
        // A one-element array so the anonymous listener can change the position it saves at drag
        // start.
        final int[] progress = {0};
        headerView.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progress[0] = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isResourceEnable) {
                    // A drag is applied to the player only in state 4. Otherwise, and before the
                    // player exists, the bar snaps back to the position saved at drag start.
                    if (!Utils.isEmpty(manager) && manager.getState() == AudioPlayerManager.STATE_PLAYING)
                        manager.seekTo(seekBar.getProgress());
                    else
                        headerView.sbProgress.setProgress(progress[0]);
                } else {
                    isResourceEnable = false;
                    ViewUtils.toast(ResUtil.getString(R.string.news_msg_resource_disabled));
                }
            }
        });
    }

    private void loadNewsContentData() {
        getNewsContentData(BusinessUtils.returnToken(), newsTransmit.getNewsID());
    }

    /**
     * Always requests DEFAULT_LIMIT items of page pageStart, so callers set pageStart before
     * calling.
     */
    private void loadNewsCommData(boolean isShowLoad) {
        getNewsCommData(isShowLoad, BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT, newsTransmit.getNewsID());
    }

    private void addNewsComments() {
        // Both send paths read the box text at call time. The box is cleared only in the success
        // branches, so a failed post keeps the typed text.
        NewsCommentsAddParams addCommentsParams = new NewsCommentsAddParams(newsTransmit.getNewsID(), edtComment.getText().toString());
        addNewsComments(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(addCommentsParams));
    }

    private void replyProjectComments(int commentID) {
        CommentsReplyParams commentsReplyParams = new CommentsReplyParams(Const.COMMENTS_REPLY_TYPE_NEWS, commentID, edtComment.getText().toString());
        replyProjectComments(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(commentsReplyParams));
    }

    private void fabulousNews() {
        fabulousNews(BusinessUtils.returnToken(), newsTransmit.getNewsID());
    }

    private void consumptionIntegral() {
        consumptionIntegral(BusinessUtils.returnToken(), newsTransmit.getNewsID(), 3);
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new CommentsAdapter(context);
            mAdapter.setOnPageClick(new CommentsAdapter.OnPageClick() {
                @Override
                public void onImageClick(int position, NewsDetailsCommentsResults.DataBean.ItemsBean item, CommentsAdapter.ViewHolder viewHolder) {

                }

                @Override
                public void onReplyClick(int position, NewsDetailsCommentsResults.DataBean.ItemsBean item, CommentsAdapter.ViewHolder viewHolder) {
                    edtComment.setHint(ResUtil.getString(R.string.comments_hint_reply_comm) + item.getComment().getUserName());
                    edtComment.requestFocus();
                    // The keyboard opens only if requestFocus actually moved focus to the box.
                    if (edtComment.hasFocus())
                        ViewUtils.showKeyboard(context, edtComment);
                    replyCommentID = item.getComment().getId();
                }
            });
        }
        return mAdapter;
    }

    /**
     * 显示错误的页面布局
     */
    @Override
    public void showErrorLayout() {
        // Besides showing the error view, this empties the comment list and closes the spinner, so
        // a failed load-more also leaves the list empty.
        emptyIvIcon.setImageResource(R.mipmap.ic_error_view);
        emptyTvMsg.setText(ResUtil.getString(R.string.msg_net_abnormal));
        ViewUtils.showCtrl(emptyIvIcon, true);
        ViewUtils.showCtrl(emptyTvMsg, true);
        ViewUtils.showCtrl(llEmpty, true);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        getAdapter().clearData();
    }

    /***
     * 隐藏错误的页面布局
     */
    @Override
    public void hideErrorLayout() {
        hideEmptyLayout();
    }

    @Override
    public void showEmptyLayout(String message) {

    }

    public void hideEmptyLayout() {
        ViewUtils.showCtrl(emptyIvIcon, false);
        ViewUtils.showCtrl(emptyTvMsg, false);
        ViewUtils.showCtrl(llEmpty, false);
    }

    @Override
    public void showBottomLayout() {

    }

    @OnClick({R.id.iv_forward, R.id.iv_nav_left, R.id.siv_collection, R.id.iv_comm, R.id.btn_msg_send})
    public void onViewClicked(View view) {
        // Handles the activity-level buttons. Header buttons go to HeaderView.onViewClicked
        // instead.
        switch (view.getId()) {
            case R.id.btn_msg_send:
                // Checked again here because the button's clickability only follows text changes.
                if (Utils.isEmpty(edtComment.getText().toString()))
                    return;
                // A stored reply id turns the send into a reply. Otherwise a new comment is
                // posted.
                if (replyCommentID != -1) {
                    replyProjectComments(replyCommentID);
                    break;
                }
                addNewsComments();
                break;
            case R.id.siv_collection:
                // The bottom bar and the header like views share mLasttime, so a second tap on
                // either within 700 ms is dropped, as is a tap before the details arrive. The
                // timestamp only advances while the item is not yet liked.
                if (!Utils.isEmpty(mNewsDetailsResults) && System.currentTimeMillis() - mLasttime >= Const.DEFAULT_FAST_CLICK_TIME) {
                    if (!Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged())) {
                        mLasttime = System.currentTimeMillis();
                        if (BusinessUtils.validateIsLogin(context)) {
                            if (!NetUtils.isNetworkAvailable(context)) {
                                ViewUtils.toast(ResUtil.getString(R.string.msg_net_abnormal));
                                return;
                            }
                            opreateFlag = !Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged()) ? Const.OPREATE_TYPE_FABULOUS : Const.OPREATE_TYPE_CANCEL_FABULOUS;
                            fabulousNews();
                            // The like is applied on screen before the server answers: for
                            // example, 12 likes become 13 and hasDigged turns true. A true
                            // hasDigged also makes later taps do nothing.
                            if (!Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged())) {
                                sIvFabulous.setDrawableIsKeepActive();
                                mNewsDetailsResults.getData().setHasDigged(Const.FLAG_BOOLEAN_TRUE);
                                headerView.ivFabulous.setImageResource(R.drawable.ic_like_active);
                                mNewsDetailsResults.getData().setDiggs(mNewsDetailsResults.getData().getDiggs() + 1);
                                headerView.tvFabulous.setText("" + mNewsDetailsResults.getData().getDiggs());
                            }
                        }
                    }
                }
                break;
            case R.id.iv_comm:
                // Toggles the view. If the last visible row is below position 2 it scrolls down to
                // 2, otherwise back to the top.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager.findLastVisibleItemPosition() < 2)
                    mRecyclerView.smoothScrollToPosition(2);
                else
                    mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.iv_nav_left:
                context.finish();
                break;
            case R.id.iv_forward:
                // Nothing is shared before the details arrive. Sharing is blocked while the item
                // has a price and is not consumed.
                if (Utils.isEmpty(mNewsDetailsResults))
                    return;
                if (newsTransmit.getIntegral() > 0 && !Utils.getBoolean(mNewsDetailsResults.getData().getHasConsumed())) {
                    ViewUtils.toast(ResUtil.getString(R.string.news_msg_can_not_share));
                    return;
                }
                share();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!Utils.isEmpty(manager))
            manager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only if the bar has moved off 0, so a player that has never played stays idle.
        if (!Utils.isEmpty(manager))
            if (headerView.sbProgress.getProgress() != 0)
                manager.start();
    }

    /**
     * Holds the header rows' views, which KnifeKit binds in the constructor. Its click handler
     * reads and changes the outer activity's state: manager, mNewsDetailsResults and mLasttime.
     */
    class HeaderView {
        @BindView(R.id.iv_icon)
        RoundImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_base_bg)
        ImageView ivBaseBg;
        @BindView(R.id.iv_img)
        RadiusImageView ivImg;
        @BindView(R.id.rl_play)
        RelativeLayout rlPlay;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.iv_fast_back)
        ImageView ivFastBack;
        @BindView(R.id.iv_fast_forward)
        ImageView ivFastForward;
        @BindView(R.id.tv_current_time)
        TextView tvCurrentTime;
        @BindView(R.id.sb_progress)
        SeekBar sbProgress;
        @BindView(R.id.tv_total_time)
        TextView tvTotalTime;
        @BindView(R.id.rbtn_consume_integral)
        RadiusButton rbtnConsumeIntegral;
        @BindView(R.id.tv_see_count)
        TextView tvSeeCount;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_fabulous)
        ImageView ivFabulous;
        @BindView(R.id.tv_fabulous)
        TextView tvFabulous;
        @BindView(R.id.tv_comm)
        TextView tvComm;
        @BindView(R.id.rbtn_authentication)
        RadiusButton rbtnAuthentication;

        public HeaderView(View view) {
            KnifeKit.bind(this, view);
        }

        @OnClick({R.id.iv_icon, R.id.iv_fast_back, R.id.iv_fast_forward, R.id.rl_play, R.id.rbtn_consume_integral, R.id.tv_fabulous, R.id.iv_fabulous})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // The same like flow as the bottom bar's siv_collection case, sharing its
                // mLasttime, so the header and bottom like views cannot both register within
                // DEFAULT_FAST_CLICK_TIME.
                case R.id.iv_fabulous:
                case R.id.tv_fabulous:
                    if (!Utils.isEmpty(mNewsDetailsResults) && System.currentTimeMillis() - mLasttime >= Const.DEFAULT_FAST_CLICK_TIME) {
                        if (!Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged())) {
                            mLasttime = System.currentTimeMillis();
                            if (BusinessUtils.validateIsLogin(context)) {
                                if (!NetUtils.isNetworkAvailable(context)) {
                                    ViewUtils.toast(ResUtil.getString(R.string.msg_net_abnormal));
                                    return;
                                }
                                opreateFlag = !Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged()) ? Const.OPREATE_TYPE_FABULOUS : Const.OPREATE_TYPE_CANCEL_FABULOUS;
                                fabulousNews();
                                if (!Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged())) {
                                    sIvFabulous.setDrawableIsKeepActive();
                                    mNewsDetailsResults.getData().setHasDigged(Const.FLAG_BOOLEAN_TRUE);
                                    headerView.ivFabulous.setImageResource(R.drawable.ic_like_active);
                                    mNewsDetailsResults.getData().setDiggs(mNewsDetailsResults.getData().getDiggs() + 1);
                                    headerView.tvFabulous.setText("" + mNewsDetailsResults.getData().getDiggs());
                                }
                            }
                        }
                    }
                    break;
                case R.id.rl_play:
                    if (isResourceEnable) {
                        // Until the resource check has made the player, the playback controls
                        // do nothing.
                        if (Utils.isEmpty(manager))
                            return;
                        // An unconsumed item at or past 60000 refuses to start. For example,
                        // progress 60000 with hasConsumed 0 only shows the toast.
                        if (headerView.sbProgress.getProgress() >= 60000 && !Utils.getBoolean(mNewsDetailsResults.getData().getHasConsumed())) {
                            ViewUtils.toast(ResUtil.getString(R.string.news_msg_audition_finished));
                            return;
                        }
                        // Acts as a toggle. When paused, a bar at its max counts as finished and
                        // is rewound to 0 in both the bar and the player before starting.
                        if (manager.getState() == AudioPlayerManager.STATE_PLAYING)
                            manager.pause();
                        else {
                            if (headerView.sbProgress.getProgress() == headerView.sbProgress.getMax()) {
                                headerView.sbProgress.setProgress(0);
                                manager.seekTo(0);
                            }
                            manager.start();
                        }
                    } else {
                        isResourceEnable = false;
                        ViewUtils.toast(ResUtil.getString(R.string.news_msg_resource_disabled));
                    }
                    break;
                case R.id.rbtn_consume_integral:
                    if (isResourceEnable) {
                        // The consume answer, NewsIntegralConsumptionResults, hides this button
                        // and starts playback.
                        consumptionIntegral();
                    } else {
                        isResourceEnable = false;
                        ViewUtils.toast(ResUtil.getString(R.string.news_msg_resource_disabled));
                    }
                    break;
                case R.id.iv_fast_back:
                    if (isResourceEnable) {
                        if (Utils.isEmpty(manager))
                            return;
                        // Going back re-arms the audition toast shown in onPause.
                        isAlreadyTrySee = false;
                        // The player is started before seeking, so the seek applies to a running
                        // player.
                        if (manager.getState() != AudioPlayerManager.STATE_PLAYING)
                            manager.start();
                        // Clamps at 0. With progress p and step s it seeks to p - s when that is
                        // positive, otherwise to 0.
                        manager.seekTo(headerView.sbProgress.getProgress() - Const.NEWS_AUDIO_FAST_BACK_OR_FORWARD_STEP > 0 ? headerView.sbProgress.getProgress() - Const.NEWS_AUDIO_FAST_BACK_OR_FORWARD_STEP : 0);
                    } else {
                        isResourceEnable = false;
                        ViewUtils.toast(ResUtil.getString(R.string.news_msg_resource_disabled));
                    }
                    break;
                case R.id.iv_fast_forward:
                    if (isResourceEnable) {
                        if (Utils.isEmpty(manager))
                            return;
                        if (manager.getState() != AudioPlayerManager.STATE_PLAYING)
                            manager.start();
                        // Clamps at the bar max, which onGetMaxDuration sets to the duration, so a
                        // step past the end seeks to the end.
                        manager.seekTo((headerView.sbProgress.getProgress() + Const.NEWS_AUDIO_FAST_BACK_OR_FORWARD_STEP > headerView.sbProgress.getMax()) ? headerView.sbProgress.getMax() : headerView.sbProgress.getProgress() + Const.NEWS_AUDIO_FAST_BACK_OR_FORWARD_STEP);
                    } else {
                        isResourceEnable = false;
                        ViewUtils.toast(ResUtil.getString(R.string.news_msg_resource_disabled));
                    }
                    break;
            }
        }
    }

    /**
     * Creates a new player for the audio URL starting at 0, after stopping and releasing the one
     * an earlier check made. Its callbacks drive the play icon, the bar and the 60-second hold.
     */
    private void initPlayer(String audioURL) {
        if (!Utils.isEmpty(manager)) {
            manager.stop();
            manager.releaseEveryThing();
        }
        manager = new AudioPlayerManager(context);
        manager.setDataSource(audioURL).setStartPosition(0).setCallback(new PlayerCallback() {

            @Override
            public void onPreparing(Object context, AudioPlayerManager manager) {
                Log.d(TAG, "onPreparing: ");
            }

            @Override
            public void onPlaying(Object context, AudioPlayerManager manager) {
                // onPlaying shows ic_audio_play, and every other callback that changes the icon
                // below sets ic_audio_pause.
                headerView.ivPlay.setImageResource(R.drawable.ic_audio_play);
                Log.d(TAG, "onPlaying: ");
            }

            @Override
            public void onPause(Object context, AudioPlayerManager manager) {
                headerView.ivPlay.setImageResource(R.drawable.ic_audio_pause);
                // The toast shows only once until fast back clears isAlreadyTrySee.
                if (!isAlreadyTrySee && headerView.sbProgress.getProgress() >= 60000 && !Utils.getBoolean(mNewsDetailsResults.getData().getHasConsumed())) {
                    isAlreadyTrySee = true;
                    ViewUtils.toast(ResUtil.getString(R.string.news_msg_audition_finished));
                }
                Log.d(TAG, "onPause: ");
            }

            @Override
            public void onCompletion(Object context, AudioPlayerManager manager) {
                headerView.ivPlay.setImageResource(R.drawable.ic_audio_pause);
                Log.d(TAG, "onCompletion: ");
            }

            @Override
            public void onStop(Object context, AudioPlayerManager manager) {
                headerView.ivPlay.setImageResource(R.drawable.ic_audio_pause);
                Log.d(TAG, "onStop: ");
            }

            @Override
            public void onError(String filePath, Object context, AudioPlayerManager manager) {
                headerView.ivPlay.setImageResource(R.drawable.ic_audio_pause);
                Log.d(TAG, "onError: " + filePath);
            }

            @Override
            public void onRelease(Object context, AudioPlayerManager manager) {
                headerView.ivPlay.setImageResource(R.drawable.ic_audio_pause);
                Log.d(TAG, "onRelease: ");
            }

            @Override
            public void onProgress(int progress, Object context, AudioPlayerManager manager) {
                try {
                    // For example, a tick of 60350 on an unconsumed item first sets the bar to
                    // 60350. The check below then pauses, seeks to 60000 and shows 60000 as the
                    // current time.
                    headerView.sbProgress.setProgress(progress);
                    // 未兑换时只允许试听前 60 秒
                    if (!Utils.getBoolean(mNewsDetailsResults.getData().getHasConsumed()) && progress >= 60000) {
                        manager.pause();
                        manager.seekTo(60000);
                        isGoOn = false;
                        progress = 60000;
                    }
                    headerView.tvCurrentTime.setText(DateUtils.returnAudioDuration(progress));
                } catch (Exception e) {
                    // Any exception in this callback is logged instead of being thrown back into
                    // the player.
                    Log.d(TAG, "onProgress: " + e.toString());
                }
                Log.d(TAG, "onProgress: " + progress);
            }

            @Override
            public void onSeeking(Object context, AudioPlayerManager manager) {
                Log.d(TAG, "onSeeking: ");
            }

            @Override
            public void onBufferingUpdate(int percent, AudioPlayerManager manager) {
                Log.d(TAG, "onBufferingUpdate: " + percent);
                // Converts the buffered percentage into bar units: 40 percent with a max of 200000
                // gives 80000.
                headerView.sbProgress.setSecondaryProgress(percent * headerView.sbProgress.getMax() / 100);
            }

            @Override
            public void onGetMaxDuration(int duration) {
                headerView.tvTotalTime.setText(DateUtils.returnAudioDuration(duration));
                // The bar's max is the reported duration, so every bar position is in the same
                // unit as the 60000 audition limit and the fast back and forward steps.
                headerView.sbProgress.setMax(duration);
                Log.d(TAG, "onGetMaxDuration: " + duration);
            }
        });
    }

    /**
     * Creates and registers the WeChat api instance that share() passes to both WeChat share
     * calls.
     */
    private void initWeixinShare() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void share() {
        // The order of items fixes the positions handled below. Positions 0 and 1 both go to
        // shareMediaWebPageToWx and differ only in its 0 or 1 argument, 2 goes to QQ and 3 to
        // Weibo.
        List<DialogBottomMenuModel> items = new ArrayList<>();
        items.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_weixin), R.drawable.ic_wechat));
        items.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_friends_circle), R.drawable.ic_friends_circle));
        items.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_qq), R.drawable.ic_qq));
        items.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_weibo), R.drawable.ic_weibo));
        ShowDlgAction.showBottomGridDialog(context, items, new RecyclerItemCallback<DialogBottomMenuModel, DialogForBottomGridAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, DialogBottomMenuModel model, int tag, DialogForBottomGridAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                switch (position) {
                    case 0:
                        BusinessUtils.shareMediaWebPageToWx(mNewsDetailsResults, api, context, 0, mNewsDetailsResults.getData().getId());
                        break;
                    case 1:
                        BusinessUtils.shareMediaWebPageToWx(mNewsDetailsResults, api, context, 1, mNewsDetailsResults.getData().getId());
                        break;
                    case 2:
                        // A new Tencent instance is stored in the static field each time, and its
                        // result comes back through onActivityResult.
                        mTencent = Tencent.createInstance(Const.QQ_APP_ID, context.getApplicationContext());
                        BusinessUtils.shareNewsWebPageToQQ(mNewsDetailsResults, context, mTencent);
                        break;
                    case 3:
                        // The handler is kept in a field because the Weibo result arrives later
                        // through onNewIntent.
                        mShareHandler = new WbShareHandler(context);
                        mShareHandler.registerApp();
                        BusinessUtils.shareNewsWebPageToWeibo(mShareHandler, mNewsDetailsResults, context);
                        break;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The handler is null until a Weibo share has started. The result is reported to this
        // activity's onWbShare methods.
        if (mShareHandler != null)
            mShareHandler.doResultIntent(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10103 is handed to the Tencent result handler, and every result still
        // reaches super.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, BusinessUtils.getQQShareListener());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean useEventBus() {
        // Turns on the bus registration that delivers onEventMainThread.
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_comment:
                ViewUtils.showCtrl(rlBtnComment, !hasFocus);
                ViewUtils.showCtrl(sIvFabulous, !hasFocus);
                ViewUtils.showCtrl(ivForward, !hasFocus);
                ViewUtils.showCtrl(btnMsgSend, hasFocus);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and the event always passes on to super so the touched
        // view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ViewUtils.isShouldHideKeyboard(rlComment, ev)) {
                ViewUtils.hideKeyboard(context);
                if (edtComment.hasFocus()) {
                    edtComment.clearFocus();
                }
                // An empty box on leaving drops reply mode, setting id -1 and the default hint, so
                // the next send posts a new comment.
                if (Utils.isEmpty(edtComment.getText().toString()) || Utils.isEmpty(edtComment.getText())) {
                    replyCommentID = -1;
                    edtComment.setHint(ResUtil.getString(R.string.comments_hint_comm));
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe
    public void onEventMainThread(String refresh) {
        // EBUS_COMMENTS_REFRESH reloads the first page without a loader, once the details are
        // there (before that, their answer loads the comments). Login or details refresh
        // reloads the details, which then reload comments.
        if (refresh.equals(Const.EBUS_COMMENTS_REFRESH) && !Utils.isEmpty(mNewsDetailsResults)) {
            pageStart = Const.DEFAULT_START;
            loadNewsCommData(false);
        } else if (refresh.equals(Const.EBUS_LOGIN_SUCCESS) || refresh.equals(Const.EBUS_ARTICLE_DETAILS_REFRESH)) {
            isHeaderView = true;
            loadNewsContentData();
        } else if (refresh.equals("EBUS_NEWS_VIDEO_TRY_SEE_FINISH")) {
            if (!Utils.getBoolean(mNewsDetailsResults.getData().getHasConsumed())) {
                ViewUtils.toast(ResUtil.getString(R.string.news_msg_audition_finished));
            }
        } else if (refresh.equals(Const.EBUS_NEWS_AUDIO_PAUSE)) {
            // Another screen can pause this player by posting this string.
            if (!Utils.isEmpty(manager))
                manager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player before super runs, and nulls manager so later checks skip
        // it.
        if (!Utils.isEmpty(manager)) {
            manager.stop();
            manager.releaseEveryThing();
            manager = null;
            headerView.sbProgress.setProgress(0);
        }
        super.onDestroy();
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
    public void onObservableScrollViewListener(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //设置标题栏背景颜色渐变
        if (scrollY <= 0) {
            rlTitlebar.setBackgroundColor(Color.argb(0, 48, 63, 159));
        } else if (scrollY > 0 && scrollY < mHeight) {
            float scale = (float) scrollY / mHeight;
            float alpha = scale * 255.0F;
            rlTitlebar.setBackgroundColor(Color.argb((int) alpha, 34, 167, 240));
        } else {
            rlTitlebar.setBackgroundColor(Color.argb(255, 34, 167, 240));
        }
    }
}
