/*
 * Shows one video post with a player, a header of author and like data, a paged comment list, and
 * a bottom bar for commenting, replying, liking, sharing and paying integral to unlock the video.
 * initData reads the NewsTransmit from the intent and builds the list with its header, then
 * requests the content. Each server answer returns through respSuccess, which picks a branch by
 * the answer's type. The content branch fills the header and player, then requests the first
 * comment page, so the comment branch can rely on mNewsDetailsResults. The click handlers, the
 * event-bus handler and the result branches share pageStart, replyCommentID and mLasttime.
 */
package com.pririnex.infoplatform.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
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
import cn.jzvd.JZVideoPlayer;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.CommentsAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.CommentsReplyParams;
import com.pririnex.infoplatform.model.request.NewsCommentsAddParams;
import com.pririnex.infoplatform.model.results.CommentsReplyResults;
import com.pririnex.infoplatform.model.results.NewsCommentsAddResults;
import com.pririnex.infoplatform.model.results.NewsDetailsCommentsResults;
import com.pririnex.infoplatform.model.results.NewsDetailsResults;
import com.pririnex.infoplatform.model.results.NewsFabulousResults;
import com.pririnex.infoplatform.model.results.NewsIntegralConsumptionResults;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DateUtils;
import com.pririnex.infoplatform.utils.NetUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomDialog.adapter.DialogForBottomGridAdapter;
import com.pririnex.infoplatform.widget.CustomDialog.model.DialogBottomMenuModel;
import com.pririnex.infoplatform.widget.CustomVideoPlayer;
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

/**视频详情界面
 */
public class VideoDetailsActivity extends BasePagerActivity<PBaseActivityPager> implements View.OnFocusChangeListener, WbShareCallback {
    public static final String TAG = "VideoDetailsActivity";

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.btn_msg_send)
    ImageView btnMsgSend;
    @BindView(R.id.siv_collection)
    SelectorImageView sIvFabulous;
    @BindView(R.id.iv_forward)
    ImageView ivForward;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_btn_comm)
    RelativeLayout rlBtnComment;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.videoplayer)
    CustomVideoPlayer videoplayer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_comm)
    ImageView ivComm;
    @BindView(R.id.rbtn_comm_count)
    RadiusButton rbtnCommCount;
    @BindView(R.id.rbtn_consume_integral)
    RadiusButton rbtnConsumeIntegral;

    /**
     * Created in initView before any request is sent; every respSuccess branch writes into it, so
     * it must exist before the first answer arrives.
     */
    HeaderView headerView = null;
    /**
     * Set true when an event reloads the content and false once a comment page has arrived.
     */
    private boolean isHeaderView = true;
    /**
     * Chosen before each like request from the current hasDigged state.
     */
    private int opreateFlag;
    /**
     * Time in milliseconds of the last like click that passed the fast-click check. The two header
     * like views and the bottom-bar like icon share it, so a click on any of them blocks all three
     * for the interval.
     */
    private long mLasttime = 0;
    /**
     * Comment page index. A result for DEFAULT_START replaces the list; any later page is
     * appended. It is reset after a comment or reply is posted and on each content or comments
     * reload, incremented by load-more and given back when that load fails.
     */
    public Integer pageStart = Const.DEFAULT_START;
    /**
     * Only ever reached through getAdapter, which creates it on first use.
     */
    private CommentsAdapter mAdapter;
    /**
     * -1 means the next send posts a new comment. onReplyClick sets it; it goes back to -1 after a
     * reply succeeds or when a touch outside leaves an empty box.
     */
    private int replyCommentID = -1; //回复评论ID 默认为 -1
    /**
     * Null until the first content answer arrives. The like, share and comments-refresh paths
     * check it before acting.
     */
    private  NewsDetailsResults mNewsDetailsResults;
    /**
     * The last comment page received. Its total feeds the header count and the badge, including in
     * the comment-added branch.
     */
    private  NewsDetailsCommentsResults mNewsDetailsCommentsResults;
    /**
     * Read from the intent in initView. It supplies the news ID for every request and the integral
     * price used by the pay button and the share check.
     */
    private NewsTransmit newsTransmit;

    /**分享到微博*/
    private WbShareHandler mShareHandler;

    /** 微信*/
    private  IWXAPI api;

    /**QQ分享*/
    public static Tencent mTencent;

    /**
     * The NewsTransmit goes in as a Serializable extra under the key TAG. initView reads it back
     * with that same key, so change both places together.
     */
    public static void launch(Activity activity, NewsTransmit vo){
        Router.newIntent(activity).to(VideoDetailsActivity.class).
                putSerializable(TAG,vo).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Focus on the comment box swaps the bottom bar between its action icons and the send
        // button; see onFocusChange.
        edtComment.setOnFocusChangeListener(this);
        ViewUtils.setOnKeyboardChangeListener(context,edtComment);
        edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The send button is active and clickable only while the box holds text;
                // onViewClicked still checks for empty text before sending.
                if (!Utils.isEmpty(charSequence.toString())){
                    btnMsgSend.setImageResource(R.mipmap.ic_comm_send_active);
                    btnMsgSend.setClickable(true);
                }else {
                    btnMsgSend.setImageResource(R.mipmap.ic_comm_send_normal);
                    btnMsgSend.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initView must run before loadNewsContentData because it sets newsTransmit and
        // headerView, which the request and its answer both use.
        initView();

        //微信
        initWeixinShare();

        loadNewsContentData();
    }

    private void initWeixinShare() {
        // IWXAPI 是第三方app和微信通信的openApi接口
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /**
     * A network error shows the error layout, which also clears the comment list. If it came
     * while a later page loaded, that page is given back, so the next load-more asks for it
     * again.
     */
    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        if(mRecyclerView.isLoadingMore() && pageStart > Const.DEFAULT_START){
            pageStart--;
        }
        showErrorLayout();
    }

    /**
     * Other failures only stop the refresh and load-more indicators; the list stays as it is. A
     * later comment page that failed is given back.
     */
    @Override
    public void respFail(Object data) {
        super.respFail(data);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        if(data instanceof NewsDetailsCommentsResults && pageStart > Const.DEFAULT_START){
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        if(data instanceof NewsDetailsCommentsResults){
            mNewsDetailsCommentsResults = (NewsDetailsCommentsResults) data;

            // The content answer is already here, because comments are first requested from the
            // content branch. Its author ID is passed to the adapter.
            mAdapter.setParentData(mNewsDetailsResults.getData().getAuthorId());
            // Header and badge use the server's total. A total of 0 hides the badge; for example,
            // 7 shows it with the text that returnMsgCount builds from 7.
            headerView.tvComm.setText(ResUtil.getString(R.string.comments_comm_label)+" "+mNewsDetailsCommentsResults.getData().getTotal());
            rbtnCommCount.setText(BusinessUtils.returnMsgCount(mNewsDetailsCommentsResults.getData().getTotal()));
            ViewUtils.showCtrl(rbtnCommCount,mNewsDetailsCommentsResults.getData().getTotal()>0);

            isHeaderView = false;
            if(mRecyclerView!=null){
                mRecyclerView.refreshComplete();
                // An empty page ends load-more. On the first page it also clears the list, so a
                // reload that finds no comments removes old rows, while an empty later page keeps
                // the rows already shown.
                if(Utils.isEmpty(mNewsDetailsCommentsResults.getData().getItems())){
                    if(pageStart == Const.DEFAULT_START){
                        getAdapter().clearData();
                    }
                    mRecyclerView.setNoMore(true);
                }else {
                    hideEmptyLayout();
                    // The first page replaces the list. Any page after DEFAULT_START is appended
                    // after the rows already shown, and load-more is marked complete.
                    if(pageStart == Const.DEFAULT_START){
                        getAdapter().setData(mNewsDetailsCommentsResults.getData().getItems());
                    }else {
                        mRecyclerView.loadMoreComplete();
                        getAdapter().addData(mNewsDetailsCommentsResults.getData().getItems());
                    }
                }
            }
        }else if(data instanceof NewsDetailsResults){
            // Content answer. It is also reached on every reload that the event bus triggers.
            mNewsDetailsResults = (NewsDetailsResults) data;
            String time = DateUtils.getArticleDetailsDateTime(mNewsDetailsResults.getData().getPublishTime());

            // The avatar goes into the header; the post's content field is then passed to the
            // player as the video address.
            ILFactory.getLoader().loadNet(headerView.ivIcon, mNewsDetailsResults.getData().getAuthorImage(), BusinessUtils.getLoaderUserOptions());
            //以下代码为视频播放器填充视频地址 ----------- start
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//全屏时横屏
            // FULLSCREEN_ORIENTATION, set just above, is a static field of the player library, so
            // it affects every JZVideoPlayer in the app.
            videoplayer.setUp(mNewsDetailsResults.getData().getContent(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            JZVideoPlayer.setVideoImageDisplayType(1);
            //缩略图
            ILFactory.getLoader().loadNet(videoplayer.thumbImageView, mNewsDetailsResults.getData().getThumbnail(), BusinessUtils.getLoaderNormalOptions());
            //以上代码为视频播放器填充视频地址 ----------- end

            headerView.tvUserName.setText(mNewsDetailsResults.getData().getAuthorName());
            headerView.tvTime.setText(time);
            headerView.tvFabulous.setText(mNewsDetailsResults.getData().getDiggs()+ "");// 点赞数
            headerView.tvTitle.setText(mNewsDetailsResults.getData().getTitle()); //视频标题
            headerView.tvSeeCount.setText(String.format(ResUtil.getString(R.string.video_see_count), mNewsDetailsResults.getData().getViews()));//浏览量
            // The price comes from the NewsTransmit passed in, not from the content answer.
            rbtnConsumeIntegral.setText(String.format(ResUtil.getString(R.string.video_consumption_integral_see_all), newsTransmit.getIntegral()));
            ViewUtils.showCtrl(headerView.rbtnAuthentication,Utils.getBoolean(mNewsDetailsResults.getData().getIsAuthenticated()));
            // The pay button shows only when the video is paid and not yet consumed. With integral
            // 5 and hasConsumed false it shows; with integral 0 it stays hidden whatever
            // hasConsumed says.
            ViewUtils.showCtrl(rbtnConsumeIntegral,newsTransmit.getIntegral()>0 && !Utils.getBoolean(mNewsDetailsResults.getData().getHasConsumed()));

            // Both like icons, in the header and the bottom bar, follow the server's hasDigged, so
            // a reload replaces any local like state.
            if(Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged())){
                sIvFabulous.setDrawableIsKeepActive();
                headerView.ivFabulous.setImageResource(R.drawable.ic_like_active);
            }else{
                headerView.ivFabulous.setImageResource(R.drawable.ic_like_normal);
                sIvFabulous.setDrawableIsNormal();
            }
            // Comments are loaded only after content, because the comment branch needs the author
            // ID; a content reload starts them again from the first page.
            pageStart = Const.DEFAULT_START;
            loadNewsCommData(true);
        }else if(data instanceof NewsCommentsAddResults){
            // Comment posted: the list reloads from the first page. The count lines below read
            // mNewsDetailsCommentsResults as it stands now, so a comment page must already have
            // arrived; the reload's comment branch sets the count again when it answers.
            pageStart = Const.DEFAULT_START;
            loadNewsCommData(true);
            edtComment.setText(null);
            headerView.tvComm.setText(ResUtil.getString(R.string.comments_comm_label)+" "+mNewsDetailsCommentsResults.getData().getTotal());
            rbtnCommCount.setText(BusinessUtils.returnMsgCount(mNewsDetailsCommentsResults.getData().getTotal()));
            // Scrolls to position 2, the same target that iv_comm uses to jump to the comments.
            mRecyclerView.smoothScrollToPosition(2);
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_comments_add_success));
        }else if(data instanceof NewsFabulousResults){
            // Like succeeded: posts the NewsTransmit's form-page value as an event-bus message.
            // The local like state was already updated when the click happened.
            BusProvider.getBus().post(newsTransmit.getFormPage());
        }else if(data instanceof CommentsReplyResults){
            pageStart = Const.DEFAULT_START;
            loadNewsCommData(true);
            edtComment.setText(null);
            // Clearing the reply target and restoring the default hint makes the next send a new
            // comment.
            replyCommentID = -1;
            edtComment.setHint(ResUtil.getString(R.string.comments_hint_comm));
            mRecyclerView.smoothScrollToPosition(2);
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_comments_reply_success));
        }else if(data instanceof NewsIntegralConsumptionResults){
            // Marks the video consumed locally, so the forward check and the trial-end handler
            // treat it as paid, then hides the pay button and starts playback.
            mNewsDetailsResults.getData().setHasConsumed(1);
            ViewUtils.showCtrl(rbtnConsumeIntegral,false);
            videoplayer.startVideo();
        }
    }

    private void initView(){
        newsTransmit = (NewsTransmit) getIntent().getSerializableExtra(TAG);
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);
        // Pull-to-refresh is off, so paging happens only through load-more.
        mRecyclerView.setPullRefreshEnabled(false);

        // The content view is passed as parent only for layout params (attach is false);
        // XRecyclerView adds the view as its header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_video_details, context.findViewById(android.R.id.content), false);
        this.headerView = new HeaderView(headerView);
        mRecyclerView.addHeaderView(headerView);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page advances before the request, and respFail steps it back if that page
                // fails. For example, a failing page 2 returns pageStart to 1.
                pageStart++;
                loadNewsCommData(false);
            }
        });
        mRecyclerView.setAdapter(getAdapter());
    }

    //------------------------------ 数据网络请求 ------------------------------
    /**获得新闻详情*/
    private void loadNewsContentData(){
        getNewsContentData(BusinessUtils.returnToken(), newsTransmit.getNewsID());
    }

    /**获得新闻评论详情*/
    private void loadNewsCommData(boolean isShowPage){
        // pageStart is read at call time, so callers set it first; DEFAULT_LIMIT fixes the page
        // size.
        getNewsCommData(isShowPage, BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT, newsTransmit.getNewsID());
    }

    /**添加评论*/
    private void addNewsComments(){
        NewsCommentsAddParams newsCommentsAddParams = new NewsCommentsAddParams(newsTransmit.getNewsID(), edtComment.getText().toString());
        // Sends the box text as it is; onViewClicked has already rejected empty text.
        addNewsComments(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(newsCommentsAddParams));
    }

    /**回复评论 请求数据*/
    private void replyProjectComments(int commentsID){
        // A reply carries the news reply type and the comment ID that onReplyClick stored.
        CommentsReplyParams commentsReplyParams = new CommentsReplyParams(Const.COMMENTS_REPLY_TYPE_NEWS, commentsID, edtComment.getText().toString());
        replyProjectComments(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(commentsReplyParams));
    }

    /**点赞*/
    private void fabulousNews(){
        fabulousNews(BusinessUtils.returnToken(), newsTransmit.getNewsID());
    }

    /**消费积分*/
    private void consumptionIntegral(){
        consumptionIntegral(BusinessUtils.returnToken(), newsTransmit.getNewsID(), 2);
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Created lazily, so initView, respSuccess and the error layout all share this one adapter
        // and its reply callback.
        if(mAdapter == null){
            mAdapter = new CommentsAdapter(context);
            mAdapter.setOnPageClick(new CommentsAdapter.OnPageClick() {
                @Override
                public void onReplyClick(int position, NewsDetailsCommentsResults.DataBean.ItemsBean bean, CommentsAdapter.ViewHolder holder) {
                    // The hint names the user being replied to. The stored ID sends the next send
                    // to replyProjectComments until a reply succeeds or the box is left empty.
                    edtComment.setHint(ResUtil.getString(R.string.comments_hint_reply_comm)+bean.getComment().getUserName());
                    edtComment.requestFocus();
                    // The keyboard opens only if requestFocus actually gave the box focus.
                    if(edtComment.hasFocus()) ViewUtils.showKeyboard(context,edtComment);
                    replyCommentID = bean.getComment().getId();//记录要回复的评论的ID
                }

                @Override
                public void onImageClick(int position, NewsDetailsCommentsResults.DataBean.ItemsBean bean, CommentsAdapter.ViewHolder holder) {

                }
            });
        }
        return mAdapter;
    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void showErrorLayout() {
        // The error layout also stops the loading indicators and empties the adapter, so comment
        // rows stay gone until a later page succeeds.
        emptyIvIcon.setImageResource(R.mipmap.ic_error_view);
        emptyTvMsg.setText(ResUtil.getString(R.string.msg_net_abnormal));
        ViewUtils.showCtrl(emptyIvIcon,true);
        ViewUtils.showCtrl(emptyTvMsg,true);
        ViewUtils.showCtrl(llEmpty,true);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        getAdapter().clearData();
    }

    @Override
    public void hideErrorLayout() {
        hideEmptyLayout();
    }

    /**
     * Both hideErrorLayout and a non-empty comment page end here.
     */
    public void hideEmptyLayout(){
        ViewUtils.showCtrl(emptyIvIcon,false);
        ViewUtils.showCtrl(emptyTvMsg,false);
        ViewUtils.showCtrl(llEmpty,false);
    }
    //-------------------- 事件监听 ------------
    class HeaderView {
        @BindView(R.id.iv_icon)
        RoundImageView ivIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_fabulous)
        ImageView ivFabulous;
        @BindView(R.id.tv_fabulous)
        TextView tvFabulous;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comm)
        TextView tvComm;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_see_count)
        TextView tvSeeCount;
        @BindView(R.id.rbtn_authentication)
        RadiusButton rbtnAuthentication;

        public HeaderView(View view) {
            KnifeKit.bind(this, view);
        }

        @OnClick({R.id.iv_fabulous,R.id.iv_icon, R.id.tv_fabulous})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_fabulous:
                case R.id.tv_fabulous:
                    // Ignores the click before the content arrives, if it comes within 700 ms of
                    // the last accepted one, or if the post is already liked. Example: clicks at
                    // t=1000 and t=1500 ms leave only the first. mLasttime updates only when the
                    // click passes.
                    if(mNewsDetailsResults == null || System.currentTimeMillis()-mLasttime<Const.DEFAULT_FAST_CLICK_TIME || Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged()))return;
                    mLasttime = System.currentTimeMillis();
                    // mLasttime is already updated at this point, so a click that fails the login
                    // check still starts the fast-click window.
                    if(BusinessUtils.validateIsLogin(context)){
                        if(!NetUtils.isNetworkAvailable(context)){
                            ViewUtils.toast(ResUtil.getString(R.string.msg_net_abnormal));
                            return;
                        }else{
                            opreateFlag=(!Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged()))?Const.OPREATE_TYPE_FABULOUS:Const.OPREATE_TYPE_CANCEL_FABULOUS;
                            fabulousNews();
                            // Updates the local like state without waiting for the server. The
                            // count rises by one (12 becomes 13), and hasDigged becoming true
                            // blocks any later like click.
                            if(!Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged())){
                                sIvFabulous.setDrawableIsKeepActive();
                                mNewsDetailsResults.getData().setHasDigged(Const.FLAG_BOOLEAN_TRUE);
                                headerView.ivFabulous.setImageResource(R.drawable.ic_like_active);
                                mNewsDetailsResults.getData().setDiggs(mNewsDetailsResults.getData().getDiggs()+1);
                                headerView.tvFabulous.setText(mNewsDetailsResults.getData().getDiggs()+ "");
                            }
                        }
                    }
                    break;
                case R.id.iv_icon:
                    break;
            }
        }
    }

    @OnClick({R.id.btn_msg_send, R.id.siv_collection, R.id.iv_forward, R.id.rbtn_consume_integral, R.id.iv_back, R.id.iv_comm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_msg_send:
                // Empty text sends nothing. A stored replyCommentID chooses a reply over a new
                // comment.
                if(Utils.isEmpty(edtComment.getText().toString())) return;
                if(replyCommentID != -1){
                    this.replyProjectComments(replyCommentID);
                }else{
                    this.addNewsComments();
                }
                break;
            case R.id.iv_back:
                context.finish();
                break;
            case R.id.iv_comm:
                // Toggles between the comments and the top. If the last visible row is 1, it
                // scrolls to 2; if it is 5, it scrolls back to 0.
                if(((LinearLayoutManager)mRecyclerView.getLayoutManager()).findLastVisibleItemPosition() < 2){
                    mRecyclerView.smoothScrollToPosition(2);
                }else {
                    mRecyclerView.smoothScrollToPosition(0);
                }
                break;
            case R.id.siv_collection:
                // Same guard and steps as the header like views in HeaderView.onViewClicked,
                // sharing mLasttime with them.
                if(mNewsDetailsResults == null || System.currentTimeMillis()-mLasttime<Const.DEFAULT_FAST_CLICK_TIME || Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged()))return;
                mLasttime = System.currentTimeMillis();
                if(BusinessUtils.validateIsLogin(context)){
                    if(!NetUtils.isNetworkAvailable(context)){
                        ViewUtils.toast(ResUtil.getString(R.string.msg_net_abnormal));
                        return;
                    }else{
                        opreateFlag=(!Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged()))?Const.OPREATE_TYPE_FABULOUS:Const.OPREATE_TYPE_CANCEL_FABULOUS;
                        fabulousNews();
                        if(!Utils.getBoolean(mNewsDetailsResults.getData().getHasDigged())){
                            sIvFabulous.setDrawableIsKeepActive();
                            mNewsDetailsResults.getData().setHasDigged(Const.FLAG_BOOLEAN_TRUE);
                            headerView.ivFabulous.setImageResource(R.drawable.ic_like_active);
                            mNewsDetailsResults.getData().setDiggs(mNewsDetailsResults.getData().getDiggs()+1);
                            headerView.tvFabulous.setText(mNewsDetailsResults.getData().getDiggs()+ "");
                        }
                    }
                }
                break;
            case R.id.iv_forward:
                // Nothing is shared before the content arrives. A paid video cannot be shared
                // until its integral has been consumed.
                if(mNewsDetailsResults == null) return;
                if(newsTransmit.getIntegral() > 0 && !Utils.getBoolean(mNewsDetailsResults.getData().getHasConsumed())){
                    ViewUtils.toast(ResUtil.getString(R.string.news_msg_can_not_share));
                    return;
                }
                share();
                break;
            case R.id.rbtn_consume_integral:
                consumptionIntegral();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the player leave full screen first; the activity goes back only if the player did
        // not handle the press.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases every player, so playback stops when the activity pauses.
        JZVideoPlayer.releaseAllVideos();
    }

    private void share(){
        // The order of these items fixes the positions that onItemClick switches on.
        List<DialogBottomMenuModel> mMenuList = new ArrayList<>();

        mMenuList.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_weixin),R.drawable.ic_wechat));
        mMenuList.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_friends_circle),R.drawable.ic_friends_circle));
        mMenuList.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_qq),R.drawable.ic_qq));
        mMenuList.add(new DialogBottomMenuModel(ResUtil.getString(R.string.user_care_weibo),R.drawable.ic_weibo));

        ShowDlgAction.showBottomGridDialog(context, mMenuList, new RecyclerItemCallback<DialogBottomMenuModel, DialogForBottomGridAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, DialogBottomMenuModel model, int tag, DialogForBottomGridAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                switch (position){
                    case 0: //微信
                        // share is reached only after the forward check, so mNewsDetailsResults is
                        // set here. The values 0 and 1 match the two WeChat menu items.
                        BusinessUtils.shareMediaWebPageToWx(mNewsDetailsResults,api,context,0, mNewsDetailsResults.getData().getId());
                        break;
                    case 1: //朋友圈
                        BusinessUtils.shareMediaWebPageToWx(mNewsDetailsResults,api,context,1, mNewsDetailsResults.getData().getId());
                        break;
                    case 2: //QQ
                        // The QQ and Weibo objects are created on each choice. mShareHandler stays
                        // set so that onNewIntent can pass Weibo's result back.
                        mTencent= Tencent.createInstance(Const.QQ_APP_ID, context.getApplicationContext());
                        BusinessUtils.shareNewsWebPageToQQ(mNewsDetailsResults,context,mTencent);
                        break;
                    case 3: //微博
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
        // A handler exists only once a Weibo share has started; its result arrives as a new intent
        // and ends in the onWbShare callbacks below.
        if (mShareHandler != null) {
            mShareHandler.doResultIntent(intent, this);
        }
    }

    /**
     * QQ's share result is passed to the Tencent SDK with the shared listener, then normal result
     * handling runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 分享的回调
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode,resultCode,data,BusinessUtils.getQQShareListener());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        switch (view.getId()) {
            case R.id.edt_comment:
                // While the box has focus, the comment, like and forward icons hide and the send
                // button shows; losing focus reverses this.
                ViewUtils.showCtrl(rlBtnComment,!focus);
                ViewUtils.showCtrl(sIvFabulous, !focus);
                ViewUtils.showCtrl(ivForward, !focus);
                ViewUtils.showCtrl(btnMsgSend, focus);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down outside the comment area, the keyboard closes and the box loses
        // focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ViewUtils.isShouldHideKeyboard(rlComment, ev)) { //点击位置如果是EditText的区域，忽略它，不收起键盘。
                ViewUtils.hideKeyboard(context);

                if(edtComment.hasFocus()) edtComment.clearFocus();
                // An empty box also drops any reply target, so the next send posts a new comment.
                if(Utils.isEmpty(edtComment.getText().toString()) || Utils.isEmpty(edtComment.getText())) {
                    replyCommentID = -1;
                    edtComment.setHint(ResUtil.getString(R.string.comments_hint_comm));
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**用于eventbus注册使用*/
    @Subscribe
    public void onEventMainThread(String tag) {
        if (tag.equals(Const.EBUS_COMMENTS_REFRESH) && mNewsDetailsResults != null) { //刷新评论
            // Reloads the first page once the content is there; before that, the content's
            // answer loads the comments.
            pageStart = Const.DEFAULT_START;
            loadNewsCommData(false);
        }else if (tag.equals(Const.EBUS_LOGIN_SUCCESS) || tag.equals(Const.EBUS_ARTICLE_DETAILS_REFRESH)) { //刷新资讯内容
            isHeaderView = true;
            loadNewsContentData();
        }else if(tag.equals("EBUS_NEWS_VIDEO_TRY_SEE_FINISH")){ // 试看结束
            // When the trial viewing ends, a consumed video keeps playing; otherwise a toast shows
            // and every player is released. This branch needs mNewsDetailsResults to be set.
            if(Utils.getBoolean(mNewsDetailsResults.getData().getHasConsumed())) return;
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_try_to_see_finished));
            CustomVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Weibo share outcomes reach these callbacks through doResultIntent in onNewIntent, and each
     * one only shows a toast.
     */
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

}
