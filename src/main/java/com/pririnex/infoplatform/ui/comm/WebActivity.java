/*
 * Shows a web page in a full-size AgentWeb view inside a titled screen. launch puts a
 * WebViewTransmit in the intent under TAG, and initData reads it back, sets the title bar text and
 * loads the URL. When loading finishes, the page's own title replaces the one passed in. The
 * pause, resume and destroy callbacks forward to the web view's lifecycle.
 */
package com.pririnex.infoplatform.ui.comm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.transmit.WebViewTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.just.agentweb.AgentWeb;

public class WebActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {

    private static final String TAG = "WebActivity";

    /**
     * The serializable extra is stored under TAG, the same key initData reads, so both sides must
     * keep using that key.
     */
    public static void launch(Activity activity, WebViewTransmit params) {
        Router.newIntent(activity)
                .to(WebActivity.class)
                .putSerializable(TAG, params)
                .launch();
    }

    @BindView(R.id.nav)
    CustomTitlebar ctNav;

    @BindView(R.id.ll_webview_parent)
    LinearLayout llWebviewParent;

    private WebViewTransmit mWebViewTransmit;

    private AgentWeb mAgentWeb;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // There is no null check here: the screen expects to be opened through launch, which puts
        // this extra.
        mWebViewTransmit = (WebViewTransmit) context.getIntent().getSerializableExtra(TAG);
        ctNav.setTitle(mWebViewTransmit.getTitle());

        mAgentWeb = AgentWeb.with(context)
                .setAgentWebParent(llWebviewParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator(ResUtil.getColor(R.color.colorTheme), 3)// 设置进度条颜色与高度，单位为dp。
                .createAgentWeb()
                .ready()
                .go(mWebViewTransmit.getUrl());
        // Setting this client replaces any client already set on the web view.
        mAgentWeb.getWebCreator().getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                String subTitle = webView.getTitle();
                // If the page title is empty, the title passed in from launch stays.
                if(!Utils.isEmpty(subTitle)){
                    ctNav.setTitle(subTitle);
                }
            }
        });

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
    }

    /**
     * mAgentWeb is created in initData, so these lifecycle calls rely on it having run first; the
     * web view is destroyed with the screen.
     */
    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void performAction(View view) {
        // Only the left nav icon is handled; it closes the screen.
        if(view.getId() == R.id.iv_nav_left){
            context.finish();
        }
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showEmptyLayout(String emptyText) {

    }

    @Override
    public void showBottomLayout() {

    }
}
