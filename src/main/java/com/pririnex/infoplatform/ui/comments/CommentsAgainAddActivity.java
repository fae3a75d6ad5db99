/*
 * Lets the user add a new comment on a company or member, or edit an existing one, depending on
 * the CommentsTransmit passed to launch. initView reads that transmit from the intent and fills
 * the name, type radio, rating and content, and initToolBar then picks the title from it. A submit
 * tap is checked in onViewClicked and sent as either an add or an edit request through inherited
 * methods. respSuccess tells the two outcomes apart by result type, posts a string on the event
 * bus so other screens can reload, and closes the screen.
 */
package com.pririnex.infoplatform.ui.comments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.CreditEstimationAddParams;
import com.pririnex.infoplatform.model.request.CreditEstimationEditParams;
import com.pririnex.infoplatform.model.results.CommentsEditResults;
import com.pririnex.infoplatform.model.results.CommonResults;
import com.pririnex.infoplatform.model.transmit.CommentsTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

public class CommentsAgainAddActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {

    /**
     * Used both as the log tag and as the intent extra key: launch stores the transmit under it
     * and initView reads it back, so both must use this same constant.
     */
    private static final String TAG = "CommentsAgainAddActivit";

    /**
     * Puts the whole transmit into the intent. Its isEdit flag decides the title, whether fields
     * are prefilled, and whether submit sends an add or an edit.
     */
    public static void launch(Activity context, CommentsTransmit commentsTransmit) {
        Router.newIntent(context)
                .to(CommentsAgainAddActivity.class)
                .putSerializable(TAG,commentsTransmit)
                .launch();
    }

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.tv_comment_object)
    TextView tvCommentObject;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.rb_member)
    RadioButton rbMember;
    @BindView(R.id.rb_comments)
    RatingBar rbComments;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;
    @BindView(R.id.rbtn_submit)
    RadiusButton rbtnSubmit;

    /**
     * Set once in initView and read by initToolBar, the submit handler and respSuccess; it stays
     * null until initData has run.
     */
    private CommentsTransmit mCommentsTransmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comments_again_add;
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
                // The counter shows the current length followed by a fixed resource suffix, so 12
                // typed characters show as "12" plus that text.
                tvTxtCount.setText(s.length() + ResUtil.getString(R.string.general_input_min_count));
                // The warning fires only when the length is exactly 100, so a paste that jumps
                // from 90 to 110 characters shows no toast. This listener does not stop the input
                // either way.
                if (s.length() == 100) {
                    ViewUtils.toast(ResUtil.getString(R.string.msg_txt_min_too_much));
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
        // initView must come first, because initToolBar reads the transmit that initView loads.
        initView();
        initToolBar();
    }

    private void initView() {

        // Expects the extra that launch put in; every later step dereferences this object.
        mCommentsTransmit = (CommentsTransmit) context.getIntent().getSerializableExtra(TAG);

        tvCommentObject.setText(mCommentsTransmit.getCommObject());

        // Only the radio button matching the transmit's type is shown and checked. For any other
        // type both stay hidden and unchecked, and the Chinese-only check on submit then never
        // applies.
        ViewUtils.showCtrl(rbCompany,mCommentsTransmit.getCommType() == Const.COMMENTS_OBJECT_COMPANY);
        ViewUtils.showCtrl(rbMember,mCommentsTransmit.getCommType() == Const.COMMENTS_OBJECT_MEMBER);
        rbCompany.setChecked(mCommentsTransmit.getCommType() == Const.COMMENTS_OBJECT_COMPANY);
        rbMember.setChecked(mCommentsTransmit.getCommType() == Const.COMMENTS_OBJECT_MEMBER);

        // Sets the counter for the empty field. In edit mode the setText below triggers
        // onTextChanged and updates it again.
        tvTxtCount.setText(edtContent.getText().toString().length() + ResUtil.getString(R.string.general_input_min_count));

        // In edit mode the stored score and text are prefilled and the cursor is moved to the end
        // of the text. Any exception is only logged, which leaves the fields at their defaults.
        if (mCommentsTransmit.isEdit()) {
            try {
                rbComments.setRating(mCommentsTransmit.getCommScore());
                edtContent.setText(mCommentsTransmit.getCommContent());
                edtContent.setSelection(edtContent.getText().toString().length());
            } catch (Exception e) {
                Log.d(TAG, "initData: " + e.toString());
            }

        }

    }

    private void initToolBar() {
        if (mCommentsTransmit.isEdit()) {
            ctNav.setTitle(ResUtil.getString(R.string.nav_comments_edit));
        } else {
            ctNav.setTitle(ResUtil.getString(R.string.nav_comments_again_add));
        }
    }

    /**
     * The rating is cast to int, which drops any half star: 3.5 is sent as 3. The object name sent
     * is whatever the text view currently shows.
     */
    private void addCreditEstimation(int  type) {
        CreditEstimationAddParams addParams = new CreditEstimationAddParams(
                type,                   // 评估类型, 1-企业，2-个人
                tvCommentObject.getText().toString(),
                (int) rbComments.getRating(),           // 评估分数
                edtContent.getText().toString()         // 评估内容
        );
        // Hands the token and the serialized body to the inherited request method. respSuccess
        // treats a CommonResults reply as the add outcome.
        addCreditEstimation(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(addParams));
    }

    /**
     * An edit identifies the comment by its ID and sends only the score and content, not the type
     * or the object name.
     */
    private void editCreditEstimation() {
        CreditEstimationEditParams editParams = new CreditEstimationEditParams(
                mCommentsTransmit.getCommID(),
                (int) rbComments.getRating(),           // 评估分数
                edtContent.getText().toString()         // 评估内容
        );
        editCreditEstimation(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(editParams));
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        // On an add, the fixed refresh string is posted, which CommentsDetailsActivity handles by
        // reloading its page. On an edit, the source page identifier from the transmit is posted
        // instead, so only subscribers that check for that string react. Posting happens before
        // finish in both branches.
        if (data instanceof CommonResults) {

            ViewUtils.toast(ResUtil.getString(R.string.comments_msg_add_success));

            // 发送 EventBus 消息, 详情页面需要获取刷新
            BusProvider.getBus().post("EBUS_CREDIT_COMMENTS_REFRESH");
            context.finish();

        } else if (data instanceof CommentsEditResults) {

            // 发送 EventBus 消息, 内容为来源页面标识
            BusProvider.getBus().post(mCommentsTransmit.getFormPage());

            ViewUtils.toast(ResUtil.getString(R.string.comments_msg_edit_success));

            context.finish();
        }
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // This screen has no list, so it supplies no adapter.
        return null;
    }

    @Override
    public void performAction(View view) {
        // Only the left nav icon is handled here; it closes the screen without saving.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }
    }

    @OnClick(R.id.rbtn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbtn_submit:
                // The checks run in order: object name not empty, company names purely Chinese,
                // content not empty. The first one that fails shows a toast, focuses its field and
                // returns without sending anything. The rating is not checked, so zero stars is
                // sent as 0.
                if (Utils.isEmpty(tvCommentObject.getText()) || Utils.isEmpty(tvCommentObject.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.comments_msg_object_empty));
                    tvCommentObject.requestFocus();

                    return;
                }
                // 企业类型，必须为纯中文,才允许提交
                if (rbCompany.isChecked() && !Utils.isChinese(tvCommentObject.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.comments_msg_object_is_not_chinese));
                    tvCommentObject.requestFocus();

                    return;
                }

                if (Utils.isEmpty(edtContent.getText()) || Utils.isEmpty(edtContent.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.comments_msg_content_empty));
                    edtContent.requestFocus();

                    return;
                }

                // The same submit button sends an edit or an add depending on the transmit's flag.
                if (mCommentsTransmit.isEdit()) {
                    editCreditEstimation();
                } else {
                    addCreditEstimation(mCommentsTransmit.getCommType());
                }

                break;
        }
    }



    /**
     * The pager base class requires these layout hooks, but this screen has no list, so they do
     * nothing.
     */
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
}
