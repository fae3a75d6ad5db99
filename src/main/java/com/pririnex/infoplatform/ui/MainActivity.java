/*
 * Runs the home screen. initData sets up the news list and the drawer, then requests the banner,
 * the news and, when a token exists, the user's profile; respSuccess receives each reply and
 * switches on its result type. A user-info reply stores the user, refreshes the drawer header,
 * posts EBUS_SELECT_USER_MONEY and then requests notices so the unread mark can be set. Event-bus
 * messages reload the user or the news, and onResume redraws the header from App.userInfo, the
 * state this screen shares with other screens.
 */
package com.pririnex.infoplatform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.HomeBannerPicAdapter;
import com.pririnex.infoplatform.adapter.NewsAdapter;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.HomeBannerResults;
import com.pririnex.infoplatform.model.results.MessageNoticeResults;
import com.pririnex.infoplatform.model.results.NewsResults;
import com.pririnex.infoplatform.model.results.UserInfoResults;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.router.Router;
import com.pririnex.infoplatform.ui.article.MyArticleActivity;
import com.pririnex.infoplatform.ui.article.WriteArticleActivity;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.ui.comments.CommentsAddActivity;
import com.pririnex.infoplatform.ui.comments.CreditEnquiryActivity;
import com.pririnex.infoplatform.ui.comments.MyCommentsActivity;
import com.pririnex.infoplatform.ui.integral.MyIntegralActivity;
import com.pririnex.infoplatform.ui.msg.ConsultationActivity;
import com.pririnex.infoplatform.ui.msg.MessageNoticeActivity;
import com.pririnex.infoplatform.ui.project.MyProjectActivity;
import com.pririnex.infoplatform.ui.project.ProjectAddActivity;
import com.pririnex.infoplatform.ui.project.ProjectFindActivity;
import com.pririnex.infoplatform.ui.user.AuthenticationActivity;
import com.pririnex.infoplatform.ui.user.RecordActivity;
import com.pririnex.infoplatform.ui.user.LoginActivity;
import com.pririnex.infoplatform.ui.user.SettingsActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.ObservableScrollView;
import com.pririnex.infoplatform.widget.SuperBanner.CircleIndicator;
import com.pririnex.infoplatform.widget.SuperBanner.LoopViewPager;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the banner, the recommended news and a drawer that opens the user's own screens.
 */
public class MainActivity extends BasePagerActivity<PBaseActivityPager> {

    /**
     * Page tag handed to the detail screens; they post it back when the list should reload.
     */
    public static final String TAG = "MainActivity";

    @BindView(R.id.viewpager)
    LoopViewPager mLooperViewPager;
    @BindView(R.id.sv_main_content)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.rl_top_content)
    RelativeLayout rlTopContent;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.iv_personalcenter)
    ImageView ivPersonalcenter;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_banner_search)
    TextView tvBannerSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    /**
     * Small unread mark beside the message icon, shown by respSuccess when any notice in the
     * latest page is unread.
     */
    @BindView(R.id.iv_new_msg)
    ImageView ivNewMsg;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;

    /**
     * Created on the first call to getAdapter and reused after that; use getAdapter rather than
     * this field.
     */
    private NewsAdapter mNewsAdapter;
    private TextView tvNavUserName;
    private TextView tvNavUserInfo;

    /**
     * A screen a drawer entry opens, e.g. SettingsActivity::launch.
     */
    private interface Screen {
        void launch(Activity activity);
    }

    /**
     * Starts the home screen from any activity with an empty bundle, so no extras are passed.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MainActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The list is set up before any request is sent, so replies always find an adapter in
        // place.
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewNoFreshSettings(mRecyclerView);
        mRecyclerView.setAdapter(getAdapter());
        // Must run before the first onResume, because showUserInfo writes to the header views that
        // initNavView finds.
        initNavView();

        // A token kept from an earlier session, or from a first login that went on to the nickname
        // screen, gets its user loaded.
        if (!Utils.isEmpty(App.token)) {
            getUserInfo(false, BusinessUtils.returnToken());
        }
        // Banner and news are requested for every visitor, logged in or not.
        getHomeBannerData(BusinessUtils.returnToken());
        getHomeNewsData(BusinessUtils.returnToken());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login and logout happen on other screens; the header follows them.
        showUserInfo();
    }

    private void initNavView() {
        // The drawer's first header view holds the name and points lines.
        View header = navView.getHeaderView(0);
        tvNavUserName = header.findViewById(R.id.tv_nav_user_name);
        tvNavUserInfo = header.findViewById(R.id.tv_nav_user_info);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user who taps the header gets no action; only visitors are sent to
                // log in.
                if (!BusinessUtils.isLogin()) {
                    drawerLayout.closeDrawers();
                    LoginActivity.launch(context);
                }
            }
        });

        // Entries are added in code in this order, so the menu shows them top to bottom as listed.
        addDrawerEntry(R.string.home_nav_my_articles, MyArticleActivity::launch);
        addDrawerEntry(R.string.home_nav_write_article, WriteArticleActivity::launch);
        addDrawerEntry(R.string.home_nav_my_projects, MyProjectActivity::launch);
        addDrawerEntry(R.string.home_nav_add_project, ProjectAddActivity::launch);
        addDrawerEntry(R.string.home_nav_find_projects, ProjectFindActivity::launch);
        addDrawerEntry(R.string.home_nav_add_review, CommentsAddActivity::launch);
        addDrawerEntry(R.string.home_nav_my_reviews, MyCommentsActivity::launch);
        addDrawerEntry(R.string.home_nav_points, MyIntegralActivity::launch);
        addDrawerEntry(R.string.home_nav_consultation, ConsultationActivity::launch);
        addDrawerEntry(R.string.home_nav_authentication, AuthenticationActivity::launch);
        addDrawerEntry(R.string.home_nav_history, RecordActivity::launch);
        addDrawerEntry(R.string.home_nav_settings, SettingsActivity::launch);
    }

    /**
     * Adds a drawer entry; a visitor who is not logged in is sent to log in first.
     */
    private void addDrawerEntry(int titleId, final Screen screen) {
        navView.getMenu().add(titleId).setOnMenuItemClickListener(item -> {
            drawerLayout.closeDrawers();
            if (BusinessUtils.validateIsLogin(context)) {
                screen.launch(context);
            }
            // Returning true marks the click as handled, so no other listener runs for it.
            return true;
        });
    }

    private void showUserInfo() {
        // All three checks are needed: a token with no profile loaded yet, or a profile reply
        // without data, falls back to the login prompt instead of failing on a null.
        if (BusinessUtils.isLogin() && !Utils.isEmpty(App.userInfo) && !Utils.isEmpty(App.userInfo.getData())) {
            UserInfoResults.DataBean user = App.userInfo.getData();
            // With an empty username, the phone number passed through Utils.hideMobile is shown
            // instead.
            tvNavUserName.setText(Utils.isEmpty(user.getUsername()) ? Utils.hideMobile(user.getPhone()) : user.getUsername());
            // The points count fills the home_nav_points_count format string, so its placeholder
            // must accept an int.
            tvNavUserInfo.setText(String.format(ResUtil.getString(R.string.home_nav_points_count), user.getJiFen()));
        } else {
            tvNavUserName.setText(R.string.home_nav_login);
            tvNavUserInfo.setText(R.string.home_nav_login_hint);
        }
    }

    /**
     * Builds two parallel lists, so index i in images and in urls belongs to the same banner; a
     * null list gives an empty banner rather than an error.
     */
    private void showBanner(List<HomeBannerResults.DataBean> banners) {
        List<String> images = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        if (banners != null) {
            for (HomeBannerResults.DataBean banner : banners) {
                images.add(banner.getImage());
                urls.add(banner.getUrl());
            }
        }
        mLooperViewPager.setAdapter(new HomeBannerPicAdapter(context, images, urls));
        indicator.setViewPager(mLooperViewPager);
    }

    /**
     * Receives every bus post as an Object and compares it with the known string tags; it ignores
     * any other event.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (Const.EBUS_USER_INFO_UPDATE.equals(event)) {
            // A profile update reloads the user only when a token is held, since a logged-out user
            // has nothing to fetch.
            if (!Utils.isEmpty(App.token)) {
                getUserInfo(false, BusinessUtils.returnToken());
            }
        } else if (TAG.equals(event)) {
            getHomeNewsData(BusinessUtils.returnToken());
        }
    }

    @Override
    public void respSuccess(Object data) {
        // The base class handles the reply first; the branches below then choose by result type,
        // so each request type needs its own branch here.
        super.respSuccess(data);
        if (data instanceof HomeBannerResults) {
            showBanner(((HomeBannerResults) data).getData());
        } else if (data instanceof NewsResults) {
            List<NewsResults.DataBean> news = ((NewsResults) data).getData();
            getAdapter().setData(news);
            // An empty or missing list shows the empty message; otherwise the error and empty
            // views are hidden.
            if (Utils.isEmpty(news)) {
                showEmptyLayout(ResUtil.getString(R.string.home_news_empty));
            } else {
                hideErrorLayout();
            }
        } else if (data instanceof UserInfoResults) {
            // Runs before showUserInfo, which reads App.userInfo.
            BusinessUtils.initUserInfo((UserInfoResults) data);
            showUserInfo();
            BusProvider.getBus().post(Const.EBUS_SELECT_USER_MONEY);
            // The unread mark follows the newest notices.
            getMessageNoticeData(BusinessUtils.returnToken(), Const.DEFAULT_START, Const.DEFAULT_LIMIT);
        } else if (data instanceof MessageNoticeResults) {
            boolean unread = false;
            // unread ends true if any notice on this first page is unread; an empty page leaves
            // the mark hidden.
            for (MessageNoticeResults.DataBean notice : ((MessageNoticeResults) data).getData()) {
                // Example: if three notices read as read, unread, read, the |= leaves unread true
                // from the second one on.
                unread |= !Utils.getBoolean(notice.getIsRead());
            }
            ViewUtils.showCtrl(ivNewMsg, unread);
        }
    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // Any failed request, whether for the banner, news, profile or notices, shows the network
        // error view and clears the news list.
        showErrorLayout();
    }

    @OnClick({R.id.iv_personalcenter, R.id.tv_search, R.id.tv_banner_search, R.id.iv_message})
    public void onViewClicked(View view) {
        // The search box in the title bar and the one on the banner open the same screen.
        switch (view.getId()) {
            case R.id.iv_personalcenter:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.tv_search:
            case R.id.tv_banner_search:
                CreditEnquiryActivity.launch(context);
                break;
            case R.id.iv_message:
                // Messages need a login, while the drawer opens for everyone.
                if (BusinessUtils.validateIsLogin(context)) {
                    MessageNoticeActivity.launch(context);
                }
                break;
        }
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        if (mNewsAdapter == null) {
            mNewsAdapter = new NewsAdapter(context);
            // The click listener is attached once, when the adapter is first created.
            mNewsAdapter.setRecItemClick(new RecyclerItemCallback<NewsResults.DataBean, NewsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, NewsResults.DataBean model, int tag, NewsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes TAG so the detail screen can post it back and trigger a news reload
                    // in onEventMainThread, and hands on the item's id, points and type.
                    BusinessUtils.intoNewsDetails(context, new NewsTransmit(model.getId(), TAG, model.getJifen()), model.getType());
                }
            });
        }
        return mNewsAdapter;
    }

    @Override
    public void showErrorLayout() {
        emptyIvIcon.setImageResource(R.mipmap.ic_error_view);
        emptyTvMsg.setText(ResUtil.getString(R.string.msg_net_abnormal));
        ViewUtils.showCtrl(emptyIvIcon, true);
        ViewUtils.showCtrl(emptyTvMsg, true);
        // The list is emptied so stale rows do not sit beside the error message.
        getAdapter().clearData();
    }

    @Override
    public void hideErrorLayout() {
        ViewUtils.showCtrl(emptyIvIcon, false);
        ViewUtils.showCtrl(emptyTvMsg, false);
    }

    @Override
    public void showEmptyLayout(String msg) {
        emptyTvMsg.setText(msg);
        // The empty state shows text only; the error icon is hidden.
        ViewUtils.showCtrl(emptyIvIcon, false);
        ViewUtils.showCtrl(emptyTvMsg, true);
    }

    @Override
    public void showBottomLayout() {

    }
}
