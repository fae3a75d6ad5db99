/*
 * Runs the screen for writing a new article or editing a draft: a title field, a rich-text body
 * with inline images, and a bar of formatting, link, image and save buttons. A picked image goes
 * into the editor, whose upload engine calls uploadArticleImage. That method compresses the file
 * with Luban and sends it as a multipart request, and respSuccess or respFail then marks the
 * current image as uploaded or failed. Save and publish both go through syncArticleToServer and
 * requestValid. respSuccess tells the replies apart by their result type and uses articleState to
 * choose the toast and follow-up. Event-bus messages reload the draft after login or delete an
 * image from the server.
 */
package com.pririnex.infoplatform.ui.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.html.HtmlParser;
import com.pririnex.infoplatform.model.html.IHtmlElement;
import com.pririnex.infoplatform.model.html.PElement;
import com.pririnex.infoplatform.model.request.SaveOrReleaseArticleParams;
import com.pririnex.infoplatform.model.results.ArticleImgUploadResults;
import com.pririnex.infoplatform.model.results.RecoveryNotReleaseArticleResults;
import com.pririnex.infoplatform.model.results.SaveOrReleaseArticleResults;
import com.pririnex.infoplatform.model.results.WriteBarImgDelResults;
import com.pririnex.infoplatform.model.transmit.DataImageViewTransmit;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomDialog.model.HyperLinkModel;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RichEditText.DataImageView;
import com.pririnex.infoplatform.widget.RichEditText.IImageLoader;
import com.pririnex.infoplatform.widget.RichEditText.IUploadEngine;
import com.pririnex.infoplatform.widget.RichEditText.RichEditText;
import com.pririnex.infoplatform.widget.RichEditText.YUtils;

import java.io.File;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

public class WriteArticleActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {
    /**
     * Set in initData and cleared in onDestroy, so it points at the live editor screen and is null
     * once that screen is destroyed.
     */
    public static WriteArticleActivity instance;
    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.btn_font_bold)
    ImageView btnFontBold;
    @BindView(R.id.btn_font_italic)
    ImageView btnFontItalic;
    @BindView(R.id.btn_font_underline)
    ImageView btnFontUnderLine;
    @BindView(R.id.btn_img)
    ImageView btnImg;
    @BindView(R.id.btn_font_link)
    ImageView btnFontLink;
    @BindView(R.id.btn_save)
    ImageView btnSave;
    @BindView(R.id.redt_content)
    RichEditText redtContent;

    private static final String TAG = "WriteArticleActivity";
    /**
     * Also picks which branch respSuccess follows for a SaveOrReleaseArticleResults, so it must be
     * set before syncArticleToServer sends its request.
     */
    private int articleState = Const.ARTICLE_STATUS_SAVE;// 1：保存，2：发布，3：图片删除
    private static final String KEY_CONTENT = "key_content";
    /**
     * Passed to Luban.setMaxSize as the size limit for the compressed image.
     */
    private static final int  PHOTO_MAX_SIZE = 2048;
    /**
     * These three flags only track which icon each style button shows; they flip on every click
     * whatever the selected text looks like.
     */
    private boolean isPressBold = false;
    private boolean isPressItalic = false;
    private boolean isPressUnderLine = false;

    /**
     * Holds the last draft reply; respSuccess fills the title and body from its data.
     */
    private RecoveryNotReleaseArticleResults mRecoveryNotReleaseArticleResults;
    private int articleID = 0; // 0：新增文章，否则更新文章
    /**
     * Read from the launch intent under the key TAG; null when the screen was opened without a
     * draft.
     */
    private NewsTransmit mNewsTransmit;

    /**
     * Opens the editor with no NewsTransmit, so articleID starts at 0 and the first save creates a
     * new article.
     */
    public static void launch(Activity context) {
        Router.newIntent(context).to(WriteArticleActivity.class).data(new Bundle()).launch();
    }

    /**
     * Passes the draft under the key TAG; initData reads it back and loads that draft.
     */
    public static void launch(Activity context, NewsTransmit newsTransmit) {
        Router.newIntent(context).to(WriteArticleActivity.class)
                .putSerializable(TAG, newsTransmit)
                .launch();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.instance = this;
        // Must run before loadRecoveryNotReleaseArticleData, which needs the transmit to decide
        // whether there is a draft to fetch.
        mNewsTransmit = (NewsTransmit) context.getIntent().getSerializableExtra(TAG);
        initRichEditor();
        loadRecoveryNotReleaseArticleData();
    }

    /**
     * Does nothing without a transmit. Otherwise it adopts the draft id and asks for the draft,
     * whose reply reaches respSuccess as a RecoveryNotReleaseArticleResults. It runs again after a
     * login-success event.
     */
    private void loadRecoveryNotReleaseArticleData() {
        if (!Utils.isEmpty(mNewsTransmit)) {
            articleID = mNewsTransmit.getNewsID(); // 草稿箱文章id
            getRecoveryNotReleaseArticleData(BusinessUtils.returnToken(), mNewsTransmit.getNewsID());
        }
    }

    /**
     * 删除本地已上传到服务器的图片
     */
    private void delServerImgForWriteBar(DataImageViewTransmit dataImageViewTransmit) {
        // Sends only the file name after the last slash, for example "x/y/pic.jpg" gives
        // "pic.jpg". A URL with no slash sends nothing. A successful reply comes back as
        // WriteBarImgDelResults.
        if (dataImageViewTransmit.getImgUrl().lastIndexOf("/") != -1) {
            String delImgUrl = dataImageViewTransmit.getImgUrl().substring(dataImageViewTransmit.getImgUrl().lastIndexOf("/") + 1, dataImageViewTransmit.getImgUrl().length());
            delServerImgForWriteBar(BusinessUtils.returnToken(), delImgUrl);
        }
    }

    private void initRichEditor() {
        // The editor draws its images through the shared image loader with the normal options.
        redtContent.setImageLoader(new IImageLoader() {
            @Override
            public void loadIntoImageView(ImageView view, Uri uri) {
                ILFactory.getLoader().loadUri(view, uri, BusinessUtils.getLoaderNormalOptions());
            }
        });

        // Every image the editor asks to upload goes through compression and then the multipart
        // request; the progress listener is not passed on.
        redtContent.setUploadEngine(new IUploadEngine() {
            @Override
            public void uploadImage(Uri uri, UploadProgressListener listener) {
                uploadArticleImage(uri);
            }

            @Override
            public void cancelUpload(Uri uri) {

            }
        });

        // HTML passed under KEY_CONTENT is shown in the editor when it is present and not empty.
        String content = getIntent().getStringExtra(KEY_CONTENT);
        if(!YUtils.isEmpty(content)){
            redtContent.setHtmlContent(content);
        }
    }

    /**
     * Resolves the picked URI to a file path and compresses the file into the app folder on
     * external storage, creating that folder first if needed. The upload itself starts from the
     * compression callback.
     */
    public void  uploadArticleImage(
            Uri uri) {
        File file = new File(Utils.getRealFilePath(context, uri));
        File outputDir  = new File(Environment.getExternalStorageDirectory(), Const.DEFAULT_FOLDER_NAME);
        if (!outputDir.exists()){
            outputDir.mkdirs();
        }
        Luban luban = Luban.compress(file, outputDir);
        luban.setMaxSize(PHOTO_MAX_SIZE);
        luban.launch(new OnCompressListener() {


            @Override
            public void onStart() {
                // The texts set here and in onSuccess are what onPause and respFail compare
                // against to decide that an upload was still in progress.
                if(!Utils.isEmpty(redtContent.getCurrentImageView())){
                    redtContent.getCurrentImageDesc().setText(ResUtil.getString(R.string.tip_compress));
                }
            }

            @Override
            public void onSuccess(File file) {
                if(!Utils.isEmpty(redtContent.getCurrentImageView())){
                    redtContent.getCurrentImageDesc().setText(ResUtil.getString(R.string.msg_uploading));
                }
                // The server reads the file from the form field "NewsImage"; the token-taking
                // overload sends it, and its reply reaches respSuccess or respFail.
                RequestBody requestFile = BusinessUtils.getFormRequestBody(file);
                MultipartBody.Part  fileLogo =
                        MultipartBody.Part.createFormData("NewsImage", file.getName(), requestFile);
                uploadArticleImage(BusinessUtils.returnToken(), fileLogo);
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression locks the caption so it cannot be typed into. No retry
                // listener is set here, unlike the network failure paths.
                if(!Utils.isEmpty(redtContent.getCurrentImageView())){
                    setEditTextNoEdit(redtContent.getCurrentImageDesc());
                    redtContent.getCurrentImageDesc().setText(ResUtil.getString(R.string.msg_compress_failed));
                }
            }
        });
    }

    /**
     * An image still compressing or uploading when the screen pauses is shown as failed. Its
     * caption is locked and a tap on the image or caption retries it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(!Utils.isEmpty(redtContent.getCurrentImageDesc())) {
            if (redtContent.getCurrentImageDesc().getText().toString().equals(ResUtil.getString(R.string.tip_compress)) || redtContent.getCurrentImageDesc().getText().toString().equals(ResUtil.getString(R.string.msg_uploading))) {
                setUploadFailTips();
                if (!Utils.isEmpty(redtContent.getCurrentImageView())) {
                    redtContent.getCurrentImageView().setUploadStatus(DataImageView.UPLOAD_STATUS_FAILED);
                    setEditTextNoEdit(redtContent.getCurrentImageDesc());
                    uploadImgFailOnClick();
                }
            }
        }
    }

    /**
     * Dispatches on the type of reply: uploaded image, save or publish, recovered draft, or
     * deleted image. Any exception raised while handling one is only logged.
     */
    @Override
    public void respSuccess(Object result) {
        super.respSuccess(result);
        try {
            if (result instanceof ArticleImgUploadResults) {
                ArticleImgUploadResults articleImgUploadResult = (ArticleImgUploadResults) result;
                // The local path is swapped for the server address first, then the image is marked
                // as uploaded and its caption is unlocked and cleared.
                redtContent.upDateImgPath(articleImgUploadResult.getData());//替换地址
                redtContent.getCurrentImageView().setUploadStatus(DataImageView.UPLOAD_STATUS_SUCCESS);
                setEditTextEnableEdit(redtContent.getCurrentImageDesc());
                if (!Utils.isEmpty(redtContent.getCurrentImageView())) {
                    redtContent.getCurrentImageDesc().setText(null);
                }
            } else if (result instanceof SaveOrReleaseArticleResults) {
                SaveOrReleaseArticleResults saveOrReleaseArticleResults = (SaveOrReleaseArticleResults) result;
                // A missing id becomes 0, so the next save without a transmit creates a new
                // article again.
                articleID = !Utils.isEmpty(saveOrReleaseArticleResults.getData()) ? saveOrReleaseArticleResults.getData() : 0;
                // The article list page is told to refresh unless it opened this screen itself; in
                // that case it is refreshed by the form-page post below instead.
                if (!Utils.isEmpty(mNewsTransmit) && !MyArticleActivity.TAG.equals(mNewsTransmit.getFormPage())) {
                    BusProvider.getBus().post(MyArticleActivity.TAG);
                }
                if (articleState == Const.ARTICLE_STATUS_SAVE) {
                    ViewUtils.toast(ResUtil.getString(R.string.article_msg_article_uploading_success));
                    if (!Utils.isEmpty(mNewsTransmit) && !Utils.isEmpty(mNewsTransmit.getFormPage())) {
                        BusProvider.getBus().post(mNewsTransmit.getFormPage());
                    }
                } else if (articleState == Const.ARTICLE_STATUS_RELEASE) {
                    ViewUtils.toast(ResUtil.getString(R.string.article_msg_article_already_release));
                    context.finish();
                    if (!Utils.isEmpty(mNewsTransmit) && !Utils.isEmpty(mNewsTransmit.getFormPage())) {
                        BusProvider.getBus().post(mNewsTransmit.getFormPage());
                    }
                }
            } else if (result instanceof RecoveryNotReleaseArticleResults) {
                mRecoveryNotReleaseArticleResults = (RecoveryNotReleaseArticleResults) result;
                // With no draft data the fields are left as they are.
                if (Utils.isEmpty(mRecoveryNotReleaseArticleResults.getData())) {
                    return;
                }
                edtTitle.setText(mRecoveryNotReleaseArticleResults.getData().getTitle());
                redtContent.setHtmlContent(mRecoveryNotReleaseArticleResults.getData().getContent());
                // Puts the cursor at the end of the recovered title.
                edtTitle.setSelection(edtTitle.getText().toString().length());
            } else if (result instanceof WriteBarImgDelResults) {
                // For this state requestValid returns true, so syncArticleToServer stops before
                // building a request.
                articleState = Const.ARTICLE_STATUS_DEL_IMG_SAVE;
                syncArticleToServer(false);
            }
        } catch (Exception e) {
            Log.d(TAG, "WriteArticleActivityrespSuccess: " + e.toString());
        }
    }

    @Override
    public void respFail(Object result) {
        super.respFail(result);
        // Without a current image view there is nothing to mark as failed. Only a failed image
        // upload marks it; a failed save or release, and the -1 of BaseActivity.onStop, leave the
        // image as it is.
        if (Utils.isEmpty(redtContent.getCurrentImageView()) || !(result instanceof ArticleImgUploadResults)) {
            return;
        }
        // The red retry tip replaces the text only while the progress text is still showing.
        if (redtContent.getCurrentImageDesc().getText().toString().equals(ResUtil.getString(R.string.tip_compress)) || redtContent.getCurrentImageDesc().getText().toString().equals(ResUtil.getString(R.string.msg_uploading))) {
            setUploadFailTips();
        }
        redtContent.getCurrentImageView().setUploadStatus(DataImageView.UPLOAD_STATUS_FAILED);
        setEditTextNoEdit(redtContent.getCurrentImageDesc());
        uploadImgFailOnClick();
    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // An image already uploaded (status 3) stays so when another request fails.
        if (Utils.isEmpty(redtContent.getCurrentImageView()) || redtContent.getCurrentImageView().getUploadStatus() == DataImageView.UPLOAD_STATUS_SUCCESS) {
            return;
        }
        if (redtContent.getCurrentImageDesc().getText().toString().equals(ResUtil.getString(R.string.tip_compress)) || redtContent.getCurrentImageDesc().getText().toString().equals(ResUtil.getString(R.string.msg_uploading))) {
            setUploadFailTips();
        }
        redtContent.getCurrentImageView().setUploadStatus(DataImageView.UPLOAD_STATUS_FAILED);
        setEditTextNoEdit(redtContent.getCurrentImageDesc());
        uploadImgFailOnClick();
    }

    /**
     * Colours all of the upload-failed message red except its last four characters, which take the
     * theme colour. For a 10-character message, characters 0 to 5 are red and 6 to 9 themed. The
     * message needs at least four characters for both span bounds to be valid.
     */
    private void setUploadFailTips() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ResUtil.getString(R.string.msg_upload_failed));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        spannableStringBuilder.setSpan(foregroundColorSpan,
                0, spannableStringBuilder.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        foregroundColorSpan = new ForegroundColorSpan(ResUtil.getColor(R.color.colorTheme));
        spannableStringBuilder.setSpan(foregroundColorSpan,
                spannableStringBuilder.length() - 4, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        redtContent.getCurrentImageDesc().setText(spannableStringBuilder);
    }

    /**
     * Both listeners look up the current image when tapped, not when set, so a retry acts on
     * whichever image is current at that moment. A failure in the caption listener is logged
     * rather than thrown.
     */
    private void uploadImgFailOnClick() {
        redtContent.getCurrentImageView().setOnClickListener(view -> redtContent.getCurrentImageView().doUpload());
        redtContent.getCurrentImageDesc().setOnClickListener(view -> {
            try {
                redtContent.getCurrentImageView().doUpload();
            } catch (Exception e) {
                Log.d(TAG, "redtContent: " + e.toString());
            }
        });
    }

    /**
     * Removing focus and cursor keeps a tap on a failed caption from editing it, so the tap
     * reaches the retry listener.
     */
    private void setEditTextNoEdit(EditText edt) {
        edt.setCursorVisible(false);
        edt.setFocusable(false);
        edt.setFocusableInTouchMode(false);
    }

    /**
     * Undoes setEditTextNoEdit and moves focus to the caption so the user can type a description.
     */
    private void setEditTextEnableEdit(EditText edt) {
        edt.setFocusable(true);
        edt.setCursorVisible(true);
        edt.setFocusableInTouchMode(true);
        edt.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Asks the runtime for a garbage collection after the screen is destroyed.
        System.gc();
    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left://返回
                context.finish();
                break;
            // The right title-bar button publishes; articleState must be set before the request so
            // respSuccess takes the publish branch.
            case R.id.tv_nav_right://发布
                articleState = Const.ARTICLE_STATUS_RELEASE;
                syncArticleToServer(true);
                break;
        }
    }

    /**
     * Builds the save or publish request from the title and the editor's HTML. requestValid may
     * stop it first. Any exception while building it shows the format-error toast, and nothing is
     * sent.
     */
    private void syncArticleToServer(boolean isRelease) {
        try {
            // With no transmit, a save or release keeps the id returned by the last save (0, a new
            // article, until then); with a transmit, the draft's id is always used.
            articleID = Utils.isEmpty(mNewsTransmit) ? articleID : mNewsTransmit.getNewsID();   //articleID = 0：新增文章，否则更新文章
            String articleTitle = edtTitle.getText().toString();
            String articleContent = redtContent.getHtmlContent();
            if (requestValid(articleTitle)) return;
            // The state sent to the server follows the argument, not articleState.
            int state = isRelease ? Const.ARTICLE_STATUS_RELEASE : Const.ARTICLE_STATUS_SAVE;
            SaveOrReleaseArticleParams saveOrReleaseArticleParams = new SaveOrReleaseArticleParams(articleTitle, articleContent, articleID, state);
            saveOrReleaseArticle(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(saveOrReleaseArticleParams));
        } catch (Exception e) {
            ViewUtils.toast(ResUtil.getString(R.string.article_msg_format_error));
        }
    }

    /**
     * Returns true when the request must not be sent. The checks run in order: the image-delete
     * state, then an empty title, then body text over ARTICLE_MAX_LENGTH, then empty body text. An
     * exception shows the format-error toast but returns false, so the request still goes out.
     */
    private boolean requestValid(String articleTitle) {
        try {
            if (articleState == Const.ARTICLE_STATUS_DEL_IMG_SAVE) return true;
            if (Utils.isEmpty(articleTitle)) {
                ViewUtils.toast(ResUtil.getString(R.string.article_msg_no_article_title));
                return true;
            }
            StringBuilder articleContent = getArticleString();
            // Only paragraph text is counted, so a body holding nothing but images has length 0
            // and is rejected by the next check.
            if (articleContent.length() > Const.ARTICLE_MAX_LENGTH) {
                ViewUtils.toast(ResUtil.getString(R.string.article_msg_no_article_content) + "10000字！");
                return true;
            }
            if (articleContent.length() <= 0) {
                ViewUtils.toast(ResUtil.getString(R.string.article_msg_no_article_content));
                return true;
            }
        } catch (Exception e) {
            ViewUtils.toast(ResUtil.getString(R.string.article_msg_format_error));
            return false;
        }
        return false;
    }

    /**
     * Parses the editor HTML and joins the text of the paragraph elements only. Paragraphs "ab"
     * and "cde" give "abcde", length 5.
     */
    @NonNull
    private StringBuilder getArticleString() throws Exception {
        List<IHtmlElement> elements = HtmlParser.parse(redtContent.getHtmlContent());
        StringBuilder substring = new StringBuilder();
        for (IHtmlElement element : elements) {
            if (element instanceof PElement) {
                substring.append(((PElement) element).getText());
            }
        }
        return substring;
    }

    /**
     * Each style button flips its flag, swaps its icon, and toggles that style on the selected
     * text in the editor.
     */
    @OnClick({R.id.btn_font_bold, R.id.btn_font_italic, R.id.btn_font_underline, R.id.btn_img, R.id.btn_font_link, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_font_bold:
                isPressBold = !isPressBold;
                if (isPressBold) {
                    btnFontBold.setImageResource(R.drawable.ic_write_bar_bold_active);
                } else {
                    btnFontBold.setImageResource(R.drawable.ic_write_bar_bold_normal);
                }
                redtContent.toggleBoldSelectText();
                break;
            case R.id.btn_font_italic:
                isPressItalic = !isPressItalic;
                if (isPressItalic) {
                    btnFontItalic.setImageResource(R.drawable.ic_write_bar_italic_active);
                } else {
                    btnFontItalic.setImageResource(R.drawable.ic_write_bar_italic_normal);
                }
                redtContent.toggleItalicSelectText();
                break;
            case R.id.btn_font_underline:
                isPressUnderLine = !isPressUnderLine;
                if (isPressUnderLine) {
                    btnFontUnderLine.setImageResource(R.drawable.ic_write_bar_underline_active);
                } else {
                    btnFontUnderLine.setImageResource(R.drawable.ic_write_bar_underline_normal);
                }
                redtContent.toggleUnderLineSelectText();
                break;
            case R.id.btn_img:
                // The picked image comes back through onActivityResult under
                // REQUEST_CODE_PICK_IMAGE.
                ViewUtils.hideKeyboard(context);
                Intent getImgFormLocal = new Intent(Intent.ACTION_PICK);
                getImgFormLocal.setType("image/*");
                startActivityForResult(getImgFormLocal, Const.REQUEST_CODE_PICK_IMAGE);
                break;
            case R.id.btn_font_link:
                // The OK button inserts the link through getHyperLinkPositive. The keyboard is
                // shown afterwards for typing in the dialog.
                ShowDlgAction.showHyperLinkModalityDialog(context, ResUtil.getString(R.string.dialog_add_hyperlink),
                        ResUtil.getString(R.string.dialog_btn_cancel), ResUtil.getString(R.string.dialog_btn_ok),
                        BusinessUtils.getCancelClick(), getHyperLinkPositive());
                ViewUtils.showKeyboard(context, btnFontLink);
                break;
            case R.id.btn_save:
                // Saving sets the save state again, which also clears a state left by an image
                // delete.
                articleState = Const.ARTICLE_STATUS_SAVE;
                syncArticleToServer(false);
                break;
        }
    }

    /**
     * The dialog must put a HyperLinkModel in the clicked view's tag; the link's text and URL are
     * read from it.
     */
    @NonNull
    private View.OnClickListener getHyperLinkPositive() {
        return view -> {
            HyperLinkModel hyperLinkModel = (HyperLinkModel) view.getTag();
            redtContent.insertHyperlink(hyperLinkModel.getaText(), hyperLinkModel.getUrl());
        };
    }

    /**
     * Returning true has the base class register this screen on the bus, which is how
     * onEventMainThread gets its events.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any String other than the login-success event is ignored, as is an image transmit without a
     * URL.
     */
    @Subscribe
    public void onEventMainThread(Object t) {
        //接收登录成功事件，重新加载草稿
        if (t instanceof String) {
            if (((String) t).equals(Const.EBUS_LOGIN_SUCCESS)) {
                loadRecoveryNotReleaseArticleData();
            }
        } else if (t instanceof DataImageViewTransmit) {
            DataImageViewTransmit dataImageViewTransmit = (DataImageViewTransmit) t;
            if (Utils.isEmpty(dataImageViewTransmit) || Utils.isEmpty(dataImageViewTransmit.getImgUrl())) {
                return;
            }
            delServerImgForWriteBar(dataImageViewTransmit);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored.
        switch (resultCode) {
            case RESULT_OK:
                // REQUEST_CODE_PICK_IMAGE is the request code used by the image picker on btn_img.
                if (requestCode == Const.REQUEST_CODE_PICK_IMAGE) {
                    Uri uri = data.getData();
                    redtContent.insertImage(uri);
                }
                break;
        }
    }

    /**
     * This screen shows no list, so no adapter is given and the page layout hooks below do
     * nothing.
     */
    @Override
    public SimpleRecAdapter getAdapter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_article;
    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void showBottomLayout() {

    }
}
