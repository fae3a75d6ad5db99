/*
 * Account-binding screen: a menu list whose first row binds or verifies a phone number and whose
 * second row starts WeChat authorization. initData attaches the adapter and starts the first menu
 * load. Row taps are handled in the adapter's item callback. With useEventBus returning true, the
 * WeChat authorization code arrives as a WeiXinTransmit event and is turned into a bind request,
 * and a refresh string event reloads the menu. When a UserBindResults response arrives,
 * respSuccess stores the new user info, reloads the menu and shows a toast.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.GroupListAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.GroupListMenuModel;
import com.pririnex.infoplatform.model.request.UserBindParams;
import com.pririnex.infoplatform.model.results.UserBindResults;
import com.pririnex.infoplatform.model.transmit.WeiXinTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.AppUtils;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;

/**
 * The type User bind activity.
 * [用户信息绑定]
 * 绑定手机与微信等功能
 */
public class UserBindActivity extends BasePagerActivity<PBaseActivityPager>
        implements CustomTitlebar.TitleBarOnClickListener {

    /**
     * The Nav.
     */
    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    /**
     * The Recycler view.
     */
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * The M adapter.
     */
    GroupListAdapter mAdapter;

    /**
     * Launch.
     *
     * @param context the context
     */
    public static void launch(Activity context) {
        // Routed with an empty Bundle, because the screen reads everything from stored user data.
        Router.newIntent(context)
                .to(UserBindActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_bind;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Registering this activity as the title bar's listener is what sends back-icon taps to
        // performAction.
        ctNav.setAction(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter is attached before the first load is started.
        initAdapter();
        // true marks the first load; later reloads, after a bind or a refresh event, pass false.
        loadUserBindMenu(true);
    }

    @Override
    public boolean useEventBus() {
        // Opts this activity into the event bus, which onEventMainThread below relies on.
        return true;
    }

    private void initAdapter() {
        // The layout manager and refresh settings are applied before the adapter is set.
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewNoFreshSettings(mRecyclerView);
        mRecyclerView.setAdapter(getAdapter());
    }

    /**
     * 加载用户绑定菜单
     * @param startLoad 是否首次加载数据
     */
    private void loadUserBindMenu(boolean startLoad) {
        // Passes the first-load flag unchanged to the inherited getUserBindMenu request.
        getUserBindMenu(startLoad);
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Created lazily and only once, so initAdapter and any later caller get the same instance
        // and the same item callback.
        if (mAdapter == null) {
            mAdapter = new GroupListAdapter(context);
            //RecyclerItemCallback
            mAdapter.setRecItemClick(new RecyclerItemCallback<GroupListMenuModel.Item, GroupListAdapter.ViewHolder>() {

                @Override
                public void onItemClick(int position, GroupListMenuModel.Item model, int tag, GroupListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Rows are told apart by position, not by item content, so phone binding must
                    // stay at index 0 and WeChat at index 1; other positions do nothing.
                    switch (position) {
                        // An empty stored phone number opens BindPhoneActivity; otherwise
                        // ValidPhoneActivity opens.
                        case 0:
                            //账号绑定
                            if (Utils.isEmpty(BusinessUtils.returnUserPhone())) {
                                //未绑定
                                BindPhoneActivity.launch(context);
                            } else {
                                //已绑定
                                ValidPhoneActivity.launch(context);
                            }
                            break;
                        // Authorization starts only if WeChat is installed; otherwise a toast is
                        // shown and nothing is sent. The actual binding happens later, when the
                        // code comes back through onEventMainThread.
                        case 1:
                            //微信绑定
                            if (AppUtils.isWeixinAvilible(context)) {
                                BusinessUtils.wxAuthorization(context);//微信授权登录
                            } else {
                                ViewUtils.toast(ResUtil.getString(R.string.wx_not_installed));
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        return mAdapter;
    }

    @Subscribe
    public void onEventMainThread(Object msg) {
        // WeiXinTransmit carries the authorization code, which becomes a bind request of type
        // Const.USER_LOGIN_TYPE_WX.
        if (msg instanceof WeiXinTransmit) {
            //绑定微信号,账号类型为2
            bindUserByType(((WeiXinTransmit) msg).getCode(), Const.USER_LOGIN_TYPE_WX);
        } else if (msg instanceof String && msg.equals("EBUS_REFRESH_BIND_LIST")) {
            // Any other event object or string is ignored.
            loadUserBindMenu(false);
        }
    }

    /**
     * 根据不同类型进行绑定
     *
     * @param authCode 授权码
     * @param type     账号类型, 2=微信
     */
    private void bindUserByType(String authCode, int type) {
        // This overload only builds the request parameters from the type and code; the two-string
        // overload below sends them.
        UserBindParams bindParams = new UserBindParams(type, "", authCode);
        // The session token and the body built from bindParams go to the inherited two-argument
        // bindUserByType.
        bindUserByType(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(bindParams));
    }

    @Override
    public void respSuccess(Object o) {
        // The base handling runs first; this screen reacts only to UserBindResults.
        super.respSuccess(o);
        // The order matters: stored user info is updated first, so the reload with false that
        // follows shows the new binding, and then the toast is shown.
        if (o instanceof UserBindResults) {
            //绑定成功
            BusinessUtils.bindUserReInitUserInfo((UserBindResults) o);
            //刷新列表获取最新数据
            loadUserBindMenu(false);
            //Toast提示
            ViewUtils.toast(ResUtil.getString(R.string.user_msg_bind_success));
        }
    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void showErrorLayout() {
    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                //返回
                context.finish();
                break;
            default:
                break;
        }
    }
}
