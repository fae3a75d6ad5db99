/*
 * Loads one existing project into an edit form, lets the user change it, and submits it again.
 * launch stores a ProjectTransmit extra. initData reads that extra and requests the project's
 * data, and respSuccess fills the form from the ProjectEditDataResults reply. The industry comes
 * back from IndustryListActivity through onActivityResult, and the province comes from the city
 * picker listener. The release button runs a chain of checks and, if they all pass, sends the
 * edited fields. On success, respSuccess posts the source page's key on the event bus and closes
 * the screen.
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
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.ProjectAgainReleaseParams;
import com.pririnex.infoplatform.model.results.IndustryListResults;
import com.pririnex.infoplatform.model.results.ProjectAgainReleaseResults;
import com.pririnex.infoplatform.model.results.ProjectEditDataResults;
import com.pririnex.infoplatform.model.transmit.ProjectTransmit;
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

public class ProjectEditActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "ProjectEditActivity";

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_province)
    TextView tvProvince;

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
     * The selected industry. It is null until the edit data arrives or the user picks an industry.
     * The release checks require it, and releaseAgainProject reads its id and name.
     */
    private IndustryListResults.DataBean industryListDataBean;

    /**
     * Created when the field is set up, but init(this) in initData must run before showCityPicker
     * can use it.
     */
    private CityPickerView mCityPickerView = new CityPickerView();

    public static void launch(Activity context, ProjectTransmit projectTransmit) {
        // The extra key TAG must match the key read back in initData.
        Router.newIntent(context).to(ProjectEditActivity.class).putSerializable(TAG, projectTransmit).launch();
    }

    /**
     * Set in initData from the launch extra. It supplies the project ID for both requests and the
     * page key posted after a successful release, so it must be present before getProjectEditData
     * runs.
     */
    private ProjectTransmit mProjectTransmit = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the same key that launch wrote; the value is cast back to ProjectTransmit.
        mProjectTransmit = (ProjectTransmit) context.getIntent().getSerializableExtra(TAG);
        mCityPickerView.init(this);
        // Runs after the extra is read because the request needs the project ID.
        getProjectEditData();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Registering this activity routes title bar clicks to performAction, where only the left
        // nav icon is handled.
        ctNav.setAction(this);
    }

    private void getProjectEditData() {
        // Uses the inherited two-argument overload with the current token. The
        // ProjectEditDataResults branch of respSuccess fills the form from the reply.
        getProjectEditData(BusinessUtils.returnToken(), mProjectTransmit.getProjectID());
    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }
    }

    @OnClick({R.id.rbtn_release, R.id.tv_industry, R.id.tv_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_industry:
                IndustryListActivity.launch(context);
                break;
            case R.id.tv_province:
                ViewUtils.hideKeyboard(context);
                // WheelType.PRO limits the wheel to provinces. The choice reaches
                // cityItemClickListener, which writes the name into tvProvince.
                BusinessUtils.showCityPicker(mCityPickerView, cityItemClickListener, CityConfig.WheelType.PRO);
                break;
            case R.id.rbtn_release:
                if (Utils.isEmpty(industryListDataBean)) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_select_industry));
                } else if (tvProvince.getText().toString().equals(ResUtil.getString(R.string.home_please_select))) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_select_province));
                } else if (Utils.isEmpty(edtMoney.getText()) || Utils.isEmpty(edtMoney.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_input_money));
                } else if (Integer.valueOf(edtMoney.getText().toString()) < 10) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_money_must_greater_than_10));
                } else if (Utils.isEmpty(edtContact.getText()) || Utils.isEmpty(edtContact.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_input_contact));
                } else if (edtContact.getText().toString().length() < 2) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_contact_length_too_short));
                } else if (Utils.isEmpty(edtPhone.getText()) || Utils.isEmpty(edtPhone.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_input_phone));
                } else if (!RegexUtils.checkMobile(edtPhone.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_input_phone_error));
                } else if (Utils.isEmpty(edtIntroduce.getText()) || Utils.isEmpty(edtIntroduce.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_not_input_introduce));
                } else {
                    releaseAgainProject();
                }
                break;
        }
    }

    private void releaseAgainProject() {
        // The type is the direct-rent constant when rbDirectRent is checked; otherwise it is the
        // return-rent constant, including when neither button is checked. The amount is parsed
        // from the text again, and the province is taken from the label text.
        ProjectAgainReleaseParams params = new ProjectAgainReleaseParams(mProjectTransmit.getProjectID(), rbDirectRent.isChecked() ? Const.PROJECT_TYPE_DIRECT_RENT : Const.PROJECT_TYPE_RETURN_RENT, Integer.valueOf(edtMoney.getText().toString()), industryListDataBean.getId(), industryListDataBean.getName(), tvProvince.getText().toString(), edtContact.getText().toString(), edtPhone.getText().toString(), edtIntroduce.getText().toString());
        // The params are turned into a request body and sent with the token. The
        // ProjectAgainReleaseResults branch of respSuccess handles the reply.
        releaseAgainProject(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(params));
    }

    @Override
    public void respSuccess(Object o) {
        super.respSuccess(o);
        if (o instanceof ProjectEditDataResults) {
            ProjectEditDataResults results = (ProjectEditDataResults) o;

            // The industry id and name are rebuilt from the loaded data, so releasing works
            // without picking an industry again.
            industryListDataBean = new IndustryListResults.DataBean();
            industryListDataBean.setId(results.getData().getId());
            industryListDataBean.setName(results.getData().getIndustryName());
            tvIndustry.setText(industryListDataBean.getName());

            tvProvince.setText(results.getData().getProvince());
            // Each radio is set from the type on its own, so a type equal to neither constant
            // leaves both unchecked.
            rbDirectRent.setChecked(results.getData().getType() == Const.PROJECT_TYPE_DIRECT_RENT);
            rbReturnRent.setChecked(results.getData().getType() == Const.PROJECT_TYPE_RETURN_RENT);
            edtMoney.setText(String.valueOf(results.getData().getMoney()));
            edtContact.setText(String.valueOf(results.getData().getContactName()));
            edtPhone.setText(String.valueOf(results.getData().getContactPhone()));
            edtIntroduce.setText(String.valueOf(results.getData().getIntroduction()));
            // Focus moves to the amount field with the cursor after its text; for a loaded amount
            // of 200, the selection is set to 3.
            edtMoney.requestFocus();
            edtMoney.setSelection(edtMoney.getText().length());
        } else if (o instanceof ProjectAgainReleaseResults) {
            // 通知刷新列表数据
            BusProvider.getBus().post(mProjectTransmit.getFormPage());
            // The posted string is the page key carried in ProjectTransmit. ProjectFindActivity
            // reloads its list when that key equals its own TAG.
            ViewUtils.toast(ResUtil.getString(R.string.project_msg_release_success));
            context.finish();
        }
    }

    /**
     * Only the province name is used; city and district are ignored. Cancelling leaves the label
     * unchanged.
     */
    OnCityItemClickListener cityItemClickListener = new OnCityItemClickListener() {
        @Override
        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
            super.onSelected(province, city, district);
            tvProvince.setText(province.getName());
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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
        // A cancelled or failed selection returns early and keeps the current industry.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // industry chosen in IndustryListActivity
            case Const.REQUEST_CODE_SELECT_INDUSTRY:
                // The chosen DataBean, read under IndustryListActivity.TAG, replaces the current
                // one, so the next release sends its id and name.
                industryListDataBean = (IndustryListResults.DataBean) data.getSerializableExtra(IndustryListActivity.TAG);
                tvIndustry.setText(industryListDataBean.getName());
                break;
        }
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // This screen has no list, so there is no adapter to supply.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_edit;
    }

    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void showBottomLayout() {
    }

    @Override
    public void showEmptyLayout(String msg) {
    }

    @Override
    public void showErrorLayout() {
    }
}
