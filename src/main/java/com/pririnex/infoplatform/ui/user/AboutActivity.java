/*
 * Shows static "about" information, with a title bar whose left icon closes the screen. Tapping
 * the phone row asks at runtime for the call permission and then dials the number shown on screen.
 * Tapping the agreement row opens the user agreement in a web view. The other bound rows only
 * display text here.
 */
package com.pririnex.infoplatform.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.router.Router;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomTitlebar;

public class AboutActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener{

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.rl_tel)
    RelativeLayout rlTel;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_agreement)
    RelativeLayout rlAgreement;

    /** 启动Activity*/
    public static void launch(Activity activity) {
        Bundle bundle = new Bundle();
        Router.newIntent(activity).to(AboutActivity.class).data(bundle)
                .launch();
    }

    @Override
    public int getLayoutId() {
         return R.layout.activity_about;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // This registers the activity as the title bar's listener, so its performAction receives
        // the title bar's clicks.
        ctNav.setAction(this);
    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showEmptyLayout(String tittle) {

    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // There is no list on this screen, so no adapter is supplied.
        return null;
    }

    /**
     * The lint warning is silenced because the permission is requested through RxPermissions just
     * before the call, which lint cannot see.
     */
    @SuppressLint("MissingPermission")
    @OnClick({R.id.rl_tel, R.id.rl_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tel://联系电话
                // ACTION_CALL dials right away, so it runs only once CALL_PHONE is granted, and
                // the number is whatever tvTel shows at tap time.
                getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvTel.getText().toString())));//拨号
                    } else {
                        ViewUtils.toast(ResUtil.getString(R.string.permission_not_call));
                    }
                });
                break;
            case R.id.rl_agreement://用户协议
                // The page title comes from string resources, and the address comes from a
                // constant.
                BusinessUtils.intoWebViewByUrl(context, ResUtil.getString(R.string.nav_user_agreement), Const.WEB_PAGE_AGREEMENT);
                break;
        }
    }

    @Override
    public void performAction(View view) {
        int id = view.getId();
        // Only the left icon is handled, and clicks on any other title bar view are ignored.
        if (id == R.id.iv_nav_left) {
            context.finish();
        }
    }
}
