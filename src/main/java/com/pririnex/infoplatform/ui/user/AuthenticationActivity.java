/*
 * Lets the user pick a business-card photo from the gallery, compress it, preview it and submit it
 * as a multipart upload. Tapping either upload image first requests storage read/write permission;
 * if granted, getPickFromGallery configures the TakePhoto helper with Luban compression and opens
 * the gallery. takeSuccess hands the compressed file to uploadBusinessCardImage(File), which
 * compresses it again into an external-storage folder and, on success, stores it in mUploadImgFile
 * and shows it in the preview image. Submit reads that field, so it is rejected until a
 * compression has finished. The TakePhoto helper needs onCreate, onSaveInstanceState and
 * onActivityResult forwarded to it to deliver results.
 */
package com.pririnex.infoplatform.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.results.BusinessCardUploadResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.takephoto.app.TakePhoto;
import com.pririnex.infoplatform.widget.takephoto.app.TakePhotoImpl;
import com.pririnex.infoplatform.widget.takephoto.compress.CompressConfig;
import com.pririnex.infoplatform.widget.takephoto.model.InvokeParam;
import com.pririnex.infoplatform.widget.takephoto.model.LubanOptions;
import com.pririnex.infoplatform.widget.takephoto.model.TContextWrap;
import com.pririnex.infoplatform.widget.takephoto.model.TResult;
import com.pririnex.infoplatform.widget.takephoto.model.TakePhotoOptions;
import com.pririnex.infoplatform.widget.takephoto.permission.InvokeListener;
import com.pririnex.infoplatform.widget.takephoto.permission.PermissionManager;
import com.pririnex.infoplatform.widget.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthenticationActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    private static final int PHOTO_HEIGHT = 1000;
    /**
     * 10 * 1024 = 10240; this same limit goes to the gallery Luban options and to the second,
     * direct Luban compression.
     */
    private static final int PHOTO_MAX_SIZE = 10 * 1024;
    private static final int PHOTO_WIDTH = 1000;
    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.tv_click_upload_business_card)
    TextView tvClickUploadBusinessCard;
    @BindView(R.id.iv_upload_business_card_bg)
    ImageView ivUploadBusinessCardBg;
    @BindView(R.id.iv_upload_business_card)
    ImageView ivUploadBusinessCard;
    @BindView(R.id.tv_upload_business_card_tips)
    TextView tvUploadBusinessCardTips;
    @BindView(R.id.rbtn_submit)
    RadiusButton rbtnSubmit;
    /**
     * Stays null until a Luban compression succeeds; submit checks it and sends whatever file it
     * last held.
     */
    private File mUploadImgFile;
    /**
     * Created lazily by getTakePhoto; use that method rather than this field so the helper exists
     * before use.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when invoke() gets a WAIT permission result, so the pending TakePhoto call is kept.
     */
    private InvokeParam invokeParam;

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(AuthenticationActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }
    }

    @OnClick({R.id.iv_upload_business_card_bg, R.id.iv_upload_business_card, R.id.rbtn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_business_card:
            case R.id.iv_upload_business_card_bg:
                // Either upload image starts the same flow: both storage permissions are requested
                // together, and granted is true only if all of them were granted.
                getRxPermissions()
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                getPickFromGallery();
                            } else {
                                // On denial the app settings screen is opened and a toast explains
                                // that storage permission is needed.
                                Utils.goAppDetailSettingIntent(context);
                                ViewUtils.toast(ResUtil.getString(R.string.permission_save_sdcard_not_open));
                                return;
                            }
                        });
                break;
            case R.id.rbtn_submit:
                if (Utils.isEmpty(mUploadImgFile)) {
                    ViewUtils.toast(ResUtil.getString(R.string.user_msg_auth_img_is_empty));
                    return;
                }
                // The image is sent under the form field name "CardImage" with the compressed
                // file's own name, and the request is authorised by the current token.
                RequestBody requestFile = BusinessUtils.getFormRequestBody(mUploadImgFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData("CardImage", mUploadImgFile.getName(), requestFile);
                uploadBusinessCardImage(BusinessUtils.returnToken(), body);
                break;
        }
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        return null;
    }

    @Override
    public void showBottomLayout() {
    }

    @Override
    public void showEmptyLayout(String emptyHints) {
    }

    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void showErrorLayout() {
    }

    @Override
    public void respSuccess(Object object) {
        super.respSuccess(object);
        // Other response types are left to the base class; only a card upload result triggers the
        // user-info refresh event and the modal dialog whose OK button closes this screen.
        if (object instanceof BusinessCardUploadResults) {
            BusProvider.getBus().post("EBUS_USER_INFO_UPDATE");
            ShowDlgAction.showFakeModalityDialog(context
                    , ResUtil.getString(R.string.dialog_title_tips)
                    , ResUtil.getString(R.string.user_msg_auth_submit_success)
                    , ResUtil.getString(R.string.dialog_btn_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.finish();
                        }
                    });
        }
    }

    /**
     * The gallery file is compressed here a second time, with only the size limit set. The output
     * goes to a folder on external storage, which is created first if it is missing. The loading
     * dialog opened in onStart is closed on both success and error.
     */
    public void uploadBusinessCardImage(File localFile) {
        // 压缩
        File outDir = new File(Environment.getExternalStorageDirectory(), "/YZYP/");
        if (!outDir.exists()) {
            outDir.mkdirs();
        }

        Luban compressor = Luban.compress(localFile, outDir);
        compressor.setMaxSize(PHOTO_MAX_SIZE);
        compressor.launch(new OnCompressListener() {
            @Override
            public void onStart() {
                showLoading(context, ResUtil.getString(R.string.tip_compress));
            }

            @Override
            public void onSuccess(File file) {
                dismissLoading();
                // The new file replaces any earlier choice, so a later submit uploads the most
                // recent image.
                mUploadImgFile = file;
                ViewUtils.showCtrl(ivUploadBusinessCard, true);
                ILFactory.getLoader().loadFile(ivUploadBusinessCard, mUploadImgFile, BusinessUtils.getLoaderNormalOptions());
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ViewUtils.toast(ResUtil.getString(R.string.msg_compress_failed));
            }
        });
    }

    /**
     * The helper is wrapped by TakePhotoInvocationHandler bound to this activity, which as the
     * InvokeListener receives invoke() for the helper's calls.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper gets the saved state before the base class's onCreate runs, so it can restore
        // its state before setup.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result reaches TakePhoto first; this is how a gallery pick returns through
        // takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取照片（从相册获取）
     */
    private void getPickFromGallery() {
        //自己配置compress参数（看自己需求）
        File file = new File(Environment.getExternalStorageDirectory(), "/YZYP/" + System.currentTimeMillis() + ".jpg");
        // Only the parent directory is created here, so that compressed output has a folder to go
        // to.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The picked image is limited to 1000 by 1000 and to the 10240 size limit.
        // enableReserveRaw keeps the original picture, and the true flag on onEnableCompress shows
        // TakePhoto's compress progress.
        LubanOptions option = new LubanOptions.Builder()
                .setMaxHeight(PHOTO_HEIGHT)
                .setMaxWidth(PHOTO_WIDTH)
                .setMaxSize(PHOTO_MAX_SIZE)
                .create();
        CompressConfig config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(true);
        //自己压缩参数
        getTakePhoto().onEnableCompress(config, true);
        //拍照参数
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // The system gallery is used instead of TakePhoto's built-in one.
        builder.setWithOwnGallery(false);
        getTakePhoto().setTakePhotoOptions(builder.create());

        getTakePhoto().onPickFromGallery();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first selected image is used, and its compressed path is taken, not the
        // original.
        String path = result.getImages().get(0).getCompressPath();
        File file = new File(path);
        uploadBusinessCardImage(file);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The permission needed by the called TakePhoto method is checked and the result returned
        // to the proxy, which decides whether the call goes ahead.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

}
