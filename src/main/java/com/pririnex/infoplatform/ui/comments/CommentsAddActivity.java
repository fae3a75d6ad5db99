/*
 * Screen for adding a credit evaluation of a company or a member. Typing in the object field
 * searches for matching names and shows them in a suggestion list; picking one fills the field.
 * Submit validates the inputs and sends the object type, name, rating and text as a request body.
 * respSuccess tells the two responses apart by their result type: a search result fills or hides
 * the list, and an add result closes the screen.
 */
package com.pririnex.infoplatform.ui.comments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.CompanySearchListAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.CreditEstimationAddParams;
import com.pririnex.infoplatform.model.results.CommonResults;
import com.pririnex.infoplatform.model.results.SearchCompanyOrMemberByKeysResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class CommentsAddActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener, RadioGroup.OnCheckedChangeListener {

    public static void launch(Activity activity) {
        // The bundle is empty; the screen needs no input.
        Bundle bundle = new Bundle();
        Router.newIntent(activity)
                .to(CommentsAddActivity.class)
                .data(bundle)
                .launch();
    }

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.edt_comment_object)
    EditText edtCommentObject;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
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

    private CompanySearchListAdapter mAdapter;
    /**
     * Holds the name last picked from the suggestion list, so the text watcher can skip a new
     * search when the field holds exactly that name.
     */
    private String currName = null;

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);

        edtCommentObject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Picking a suggestion calls setText, which fires this watcher again; because the
                // text then equals currName, the list is hidden instead of searching again.
                // Example: after picking "ABC", typing "ABCD" differs from currName and starts a
                // new search, while clearing the field hides the list.
                if (!Utils.isEmpty(s.toString()) && (Utils.isEmpty(currName) || !s.toString().equals(currName))) {
                    loadCompanyOrMemberByKeys(s.toString());
                } else {
                    ViewUtils.showCtrl(mRecyclerView, false);
                }
            }
        });

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length followed by a suffix string, e.g. 42 plus
                // the suffix.
                tvTxtCount.setText(s.length() + ResUtil.getString(R.string.general_input_min_count));
                // The warning fires when the length becomes exactly 100.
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

        initView();

    }

    private void initView(){
        // Sets the counter before any typing, so it starts from the current text length.
        tvTxtCount.setText(edtContent.getText().toString().length() + ResUtil.getString(R.string.general_input_min_count));
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewNoFreshSettings(mRecyclerView);
        // getAdapter creates mAdapter here, and respSuccess later relies on it when filling the
        // list.
        mRecyclerView.setAdapter(getAdapter());
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // The adapter is created once and reused, so the click callback below is attached only
        // once.
        if (mAdapter == null) {
            mAdapter = new CompanySearchListAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<SearchCompanyOrMemberByKeysResults.DataBean, CompanySearchListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SearchCompanyOrMemberByKeysResults.DataBean model, int tag, CompanySearchListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // currName is set before setText, so the watcher that setText triggers sees a
                    // matching name and does not search.
                    currName = model.getName();
                    edtCommentObject.setText(model.getName());
                    // Moves the cursor to the end of the inserted name.
                    edtCommentObject.setSelection(model.getName().length());
                    ViewUtils.showCtrl(mRecyclerView, false);
                }
            });
        }
        return mAdapter;
    }

    private void addCreditEstimation(int rbType){
        // The float rating is truncated to an int, e.g. 3.5 stars is sent as 3.
        CreditEstimationAddParams params = new CreditEstimationAddParams(rbType, edtCommentObject.getText().toString(), (int) rbComments.getRating(), edtContent.getText().toString());
        addCreditEstimation(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(params));
    }

    private void loadCompanyOrMemberByKeys(String name){
        // The search reads the company-or-member choice from the radio button at the time of
        // typing, the same choice the submit uses.
        int rbType = rbCompany.isChecked() ? Const.COMMENTS_OBJECT_COMPANY : Const.COMMENTS_OBJECT_MEMBER;
        getCompanyOrMemberByKeys(BusinessUtils.returnToken(), rbType, Const.DEFAULT_START, Const.DEFAULT_LIMIT, name);
    }

    @Override
    public void respSuccess(Object model) {
        super.respSuccess(model);
        // A CommonResults response is taken as a successful add, so the screen shows a toast and
        // closes.
        if (model instanceof CommonResults) {
            ViewUtils.toast(ResUtil.getString(R.string.comments_msg_add_success));
            context.finish();
        }else if (model instanceof SearchCompanyOrMemberByKeysResults){
            final SearchCompanyOrMemberByKeysResults rs = (SearchCompanyOrMemberByKeysResults) model;
            // Skips list updates once the view field is null, as it is after the bindings are
            // cleared.
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
                // An empty result clears old suggestions and hides the list.
                if (Utils.isEmpty(rs.getData())) {
                    mAdapter.clearData();
                    ViewUtils.showCtrl(mRecyclerView, false);
                }else{
                    mAdapter.setData(rs.getData());
                    ViewUtils.showCtrl(mRecyclerView, true);
                }
            }
        }
    }

    @Override
    public void performAction(View view) {
        if(view.getId() == R.id.iv_nav_left){
            context.finish();
        }
    }

    @OnClick(R.id.rbtn_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rbtn_submit) {
            // Checks run in order and stop at the first failure: the object name must be present,
            // a company name must pass the Chinese check, and then the content must be present.
            // Each failure shows a toast and focuses the field at fault.
            if (Utils.isEmpty(edtCommentObject.getText()) || Utils.isEmpty(edtCommentObject.getText().toString())) {
                ViewUtils.toast(ResUtil.getString(R.string.comments_msg_object_empty));
                edtCommentObject.requestFocus();
            } else if (rbCompany.isChecked() && !Utils.isChinese(edtCommentObject.getText().toString())) {
                ViewUtils.toast(ResUtil.getString(R.string.comments_msg_object_is_not_chinese));
                edtCommentObject.requestFocus();
            } else if (Utils.isEmpty(edtContent.getText()) || Utils.isEmpty(edtContent.getText().toString())) {
                ViewUtils.toast(ResUtil.getString(R.string.comments_msg_content_empty));
                edtContent.requestFocus();
            } else {
                addCreditEstimation(rbCompany.isChecked() ? Const.COMMENTS_OBJECT_COMPANY : Const.COMMENTS_OBJECT_MEMBER);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Keeps the two buttons mutually exclusive by setting both explicitly; other ids are
        // ignored.
        switch (id) {
            case R.id.rb_company:
                rbCompany.setChecked(true);
                rbMember.setChecked(false);
                break;
            case R.id.rb_member:
                rbCompany.setChecked(false);
                rbMember.setChecked(true);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comments_add;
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
