/*
 * Nickname editor: it opens the keyboard on the input, checks the text when confirm is pressed,
 * and sends it with the session token. The path runs from onViewClicked, which rejects empty or
 * invalid text with a toast, to setNickName, which builds the request. A CommonResults response in
 * respSuccess then posts a user-info update event, finishes this screen and opens MainActivity.
 * The white status bar with dark text is set through the SetStatusBarColor hook.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.StatusBarCompat;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.request.UserNickNameSettingsParams;
import com.pririnex.infoplatform.model.results.CommonResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.router.Router;
import com.pririnex.infoplatform.ui.MainActivity;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.RadiusButton;

/**
 * The type User nick name edit activity.
 * [修改用户昵称]
 */
public class UserNickNameEditActivity extends BasePagerActivity<PBaseActivityPager> {

    /**
     * The Edt nick name.
     */
    @BindView(R.id.edt_nick_name)
    EditText edtNickName;
    /**
     * The Rbtn confirm edit.
     */
    @BindView(R.id.rbtn_confirm_edit)
    RadiusButton rbtnConfirmEdit;

    /**
     * Launch.
     *
     * @param context the context
     */
    public static void launch(Activity context) {
        // Routed with an empty Bundle, because the screen starts with an empty input.
        Router.newIntent(context)
                .to(UserNickNameEditActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_nick_name_edit;
    }

    @Override
    protected void SetStatusBarColor() {
        // A white status bar needs dark text, or the status icons would not be visible against it.
        SetStatusBarColor(ResUtil.getColor(R.color.colorWhite));
        StatusBarCompat.setStatusBarTextBlackColor(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The keyboard is opened on the input so that the user can type straight away.
        ViewUtils.showKeyboard(context, edtNickName);
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        // Only CommonResults counts as success for the nickname request; other response types are
        // ignored here.
        if (data instanceof CommonResults) {
            //设置成功，更新用户信息并跳转到首页
            BusProvider.getBus().post("EBUS_USER_INFO_UPDATE");//更新用户信息
            // Finishing before launching takes this editor off the back stack, so pressing back in
            // MainActivity does not return here.
            context.finish();
            MainActivity.launch(context);//跳转新页面
        }
    }

    /**
     * Set nick name.
     */
    private void setNickName() {
        String token = BusinessUtils.returnToken();
        // Sends the input text as it stands, with no trimming, which is the same text
        // onViewClicked has just validated.
        UserNickNameSettingsParams params = new UserNickNameSettingsParams(edtNickName.getText().toString());
        // The body goes to the inherited two-argument setNickName, and the response comes back
        // through respSuccess.
        setNickName(token, BusinessUtils.getRequestBody(params));//请求数据
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        return null;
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

    /**
     * On view clicked.
     */
    @OnClick(R.id.rbtn_confirm_edit)
    public void onViewClicked() {
        // Both the Editable and its string must be non-empty. For example, an empty field fails
        // here and shows the empty-nickname toast, so no request is made.
        if (!Utils.isEmpty(edtNickName.getText()) && !Utils.isEmpty(edtNickName.getText().toString())) {
            //输入不为空
            if (!Utils.validateNickString(edtNickName.getText().toString())) {
                // Text rejected by validateNickString gets the error toast and is never sent.
                ViewUtils.toast(ResUtil.getString(R.string.user_msg_nickname_error));
            } else {
                // The request is made only after both the empty check and the format check have
                // passed.
                setNickName();
            }
        } else {
            //输入为空
            ViewUtils.toast(ResUtil.getString(R.string.user_msg_nickname_empty));
        }
    }
}
