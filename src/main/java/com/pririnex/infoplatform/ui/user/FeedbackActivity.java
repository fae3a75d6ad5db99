/*
 * Collects free-text feedback, shows a live character count and submits the text through the
 * inherited feedBacks request. bindEvent attaches the title bar action and the text watcher. A
 * submit click validates the text and calls feedBacks, and respSuccess closes the page once a
 * CommonResults reply arrives. The list, empty, error and bottom layout hooks of the base pager
 * are left empty, and getAdapter returns null.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.request.FeedBackParams;
import com.pririnex.infoplatform.model.results.CommonResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

/**
 * 功能描述 意见反馈页面
 */

public class FeedbackActivity extends BasePagerActivity<PBaseActivityPager>
        implements CustomTitlebar.TitleBarOnClickListener {

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;
    @BindView(R.id.rbtn_submit)
    RadiusButton rbtnSubmit;

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(FeedbackActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Seeds the counter before any typing; for example, an empty box shows 0 followed by the
        // count suffix string.
        tvTxtCount.setText(edtContent.getText().toString().length() + ResUtil.getString(R.string.general_input_long_count));
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvTxtCount.setText(s.length() + ResUtil.getString(R.string.general_input_long_count));
                // Warns only when the length lands exactly on 500, so a paste that jumps from 499
                // to 501 shows no toast; the blocking length check is in onViewClicked.
                if (s.length() == 500) {
                    ViewUtils.toast(ResUtil.getString(R.string.msg_txt_too_much));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void feedBacks() {
        // Sends the raw text, not the stripped form used for the length check, together with the
        // stored token.
        feedBacks(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(new FeedBackParams(edtContent.getText().toString())));
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        // Any other result type reaching this callback is ignored and the page stays open.
        if (data instanceof CommonResults) {
            ViewUtils.toast(ResUtil.getString(R.string.user_msg_feedback_success));
            context.finish();
        }
    }

    @OnClick(R.id.rbtn_submit)
    public void onViewClicked() {
        if (Utils.isEmpty(edtContent.getText().toString())) {
            ViewUtils.toast(ResUtil.getString(R.string.user_msg_feedback_content_is_empty));
            return;
        }
        // Length is measured after replaceSpecialStr, so a 510-character text whose stripped form
        // is 500 characters or fewer is still submitted.
        if (Utils.replaceSpecialStr(edtContent.getText().toString()).length() > 500) {
            ViewUtils.toast(ResUtil.getString(R.string.msg_txt_too_much));
            return;
        }

        feedBacks();
    }


    @Override
    public void performAction(View view) {
        // Only the left nav icon is handled; other title bar actions do nothing.
        if (view.getId() == R.id.iv_nav_left) {
            context.finish();
        }

    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Returns no adapter because the page shows no list.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showErrorLayout() {

    }
}
