/*
 * Collects a project listing (industry, province, direct or return rent type, amount, contact,
 * phone and introduction), checks it when release is tapped, and posts it as a request body
 * together with the token from BusinessUtils.returnToken. The industry arrives through
 * onActivityResult and the province through the city picker callback, and both are held on the
 * screen so the release checks can tell whether a choice was made. onViewClicked runs the checks
 * in form order and stops at the first failure with a toast. Only when every check passes does
 * releaseProject build the params, and respSuccess closes the screen once a CommonResults reply
 * comes back.
 */
package com.pririnex.infoplatform.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.ProjectReleaseParams;
import com.pririnex.infoplatform.model.results.CommonResults;
import com.pririnex.infoplatform.model.results.IndustryListResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.RegexUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

/**
 * 发布项目
 */
public class ProjectAddActivity extends BasePagerActivity<PBaseActivityPager>
        implements CustomTitlebar.TitleBarOnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Starts this screen with an empty Bundle; initData reads no extras, so the form always opens
     * from the layout's defaults.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ProjectAddActivity.class).data(new Bundle()).launch();
    }

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    //项目类别
    @BindView(R.id.rb_direct_rent)
    RadioButton rbDirectRent;
    @BindView(R.id.rb_return_rent)
    RadioButton rbReturnRent;

    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;


    @BindView(R.id.rbtn_release)
    RadiusButton rbtnRelease;


    /**
     * Created with the activity but usable only after init(this) in initData; showCityPicker on
     * the province tap relies on that call having run.
     */
    CityPickerView mCityPickerView = new CityPickerView();

    //所选行业
    private IndustryListResults.DataBean industryListDataBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_project_add;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Binds the picker to this activity before any province tap can open it.
        mCityPickerView.init(this);
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Supplies no adapter because this page shows only the form; the list hooks below are left
        // empty for the same reason.
        return null;
    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public void showEmptyLayout(String desc) {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Registers this activity to receive title bar taps in performAction.
        ctNav.setAction(this);
    }

    @Override
    public void performAction(View view) {
        // Only the left nav icon is handled, and it closes the form without keeping anything
        // entered.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }

    }

    @OnClick({R.id.tv_industry, R.id.tv_province, R.id.rbtn_release})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_industry://所属行业
                IndustryListActivity.launch(context);
                break;
            case R.id.tv_province://所在地区
                // Hides the keyboard first so it does not cover the wheel; PRO limits the wheel to
                // provinces, and the choice comes back through cityItemClickListener.
                ViewUtils.hideKeyboard(context);
                BusinessUtils.showCityPicker(mCityPickerView, cityItemClickListener, CityConfig.WheelType.PRO);
                break;

            case R.id.rbtn_release://发布
                // Checks run in form order, and the first failure returns with its own toast, so
                // at most one message shows per tap.
                if (Utils.isEmpty(industryListDataBean)) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_select_industry));
                    return;
                }

                // If the label still reads the "please select" string, no province has been picked
                // yet; the city picker callback is what replaces that text.
                if (tvProvince.getText().toString().equals(ResUtil.getString(R.string.home_please_select))) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_select_province));
                    return;
                }

                // Both the Editable and its text are tested so neither a null nor an empty entry
                // reaches Integer.valueOf below.
                if (Utils.isEmpty(edtMoney.getText()) || Utils.isEmpty(edtMoney.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_input_money));
                    return;
                }

                int money = Integer.valueOf(edtMoney.getText().toString());
                // Amounts under 10 are refused: "9" gives the toast, while "10" passes.
                if (money < 10) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_money_must_greater_than_10));
                    return;
                }


                if (Utils.isEmpty(edtContact.getText()) || Utils.isEmpty(edtContact.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_input_contact));
                    return;
                }

                // Contact must have at least two characters: "Li" passes and "L" fails.
                if (edtContact.getText().toString().length() < 2) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_contact_length_too_short));
                    return;
                }

                if (Utils.isEmpty(edtPhone.getText()) || Utils.isEmpty(edtPhone.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_input_phone));
                    return;
                }

                // Format checking is left to RegexUtils.checkMobile; only a true result lets the
                // flow continue.
                if (!RegexUtils.checkMobile(edtPhone.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_input_phone_error));
                    return;
                }

                if (Utils.isEmpty(edtIntroduce.getText()) || Utils.isEmpty(edtIntroduce.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_input_introduce));
                    return;
                }


                // Reached only when every check above has passed, so releaseProject can use
                // industryListDataBean and the money text without testing them again.
                releaseProject();
                break;
        }

    }

    /**
     * 发布项目
     */
    private void releaseProject() {


        // The type is direct rent when rbDirectRent is checked and return rent otherwise; money is
        // parsed again from the text the click handler already checked, and both the id and the
        // name of the chosen industry are sent.
        ProjectReleaseParams params = new ProjectReleaseParams(
                rbDirectRent.isChecked() ? Const.PROJECT_TYPE_DIRECT_RENT : Const.PROJECT_TYPE_RETURN_RENT,
                Integer.valueOf(edtMoney.getText().toString()),
                industryListDataBean.getId(),
                industryListDataBean.getName(),
                tvProvince.getText().toString(),
                edtContact.getText().toString(),
                edtPhone.getText().toString(),
                edtIntroduce.getText().toString());
        // Serialises params with BusinessUtils.getRequestBody and passes it with the token to the
        // two-argument releaseProject overload; the reply is handled in respSuccess.
        releaseProject(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(params));

    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        // Only a CommonResults reply counts as a finished release, which shows the success toast
        // and closes the screen; any other data gets only the base handling.
        if (data instanceof CommonResults) {
            ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_success));
            context.finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Keeps the two rent type buttons mutually exclusive, so at most one is checked; with
        // neither checked, releaseProject falls back to return rent.
        switch (checkedId) {
            case R.id.rb_direct_rent:
                rbDirectRent.setChecked(true);
                rbReturnRent.setChecked(false);
                break;
            case R.id.rb_return_rent:
                rbDirectRent.setChecked(false);
                rbReturnRent.setChecked(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick returns here, which keeps any industry chosen earlier.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case Const.REQUEST_CODE_SELECT_INDUSTRY://行业选择返回
                // The chosen industry comes back as a Serializable extra under
                // IndustryListActivity.TAG; storing it lets the industry check pass, and its name
                // is shown in the label.
                industryListDataBean = (IndustryListResults.DataBean) data
                        .getSerializableExtra(IndustryListActivity.TAG);
                tvIndustry.setText(industryListDataBean.getName());
                break;
        }
    }


    /**
     * Writes only the province name to tvProvince and ignores the city and district; that text is
     * later sent as the location.
     */
    OnCityItemClickListener cityItemClickListener = new OnCityItemClickListener() {
        @Override
        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
            super.onSelected(province, city, district);
            tvProvince.setText(province.getName());
        }

        @Override
        public void onCancel() {
            // Cancelling leaves the label unchanged, so a form with no province picked still fails
            // the province check.
            super.onCancel();
        }
    };
}
