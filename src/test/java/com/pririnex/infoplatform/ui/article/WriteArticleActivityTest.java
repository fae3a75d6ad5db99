/*
 * Drives the article editor against the stub server. The editor has a title field and a rich
 * editor whose first child holds the text blocks, with buttons to save, publish (tv_nav_right),
 * insert an image and format text. Tests type into the fields and tap buttons, then check the
 * toast, the HTML the editor produces, or what the server returns through Api, using mine to find
 * a saved article by its title. Image tests write a small PNG into a temporary folder, answer the
 * gallery pick intent with it, and wait for the upload to give the image a server path before
 * going on. setUp starts the server and logs in, and each test opens the editor itself, either new
 * or on a draft.
 */
package com.pririnex.infoplatform.ui.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.results.MyArticleResults;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.ui.news.NewsScreens;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.widget.RichEditText.DataImageView;
import com.pririnex.infoplatform.widget.RichEditText.RichEditText;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static com.pririnex.infoplatform.ui.news.NewsScreens.open;
import static com.pririnex.infoplatform.AppTestSupport.tap;
import static com.pririnex.infoplatform.ui.news.NewsScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WriteArticleActivityTest {

    /**
     * Holds the image files pickImage writes; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private WriteArticleActivity activity;
    private EditText title;
    private RichEditText editor;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
    }

    @After
    public void tearDown() {
        NewsScreens.closeAll();
    }

    private void openNew() {
        activity = open(WriteArticleActivity.class, WriteArticleActivity::launch).get();
        title = activity.findViewById(R.id.edt_title);
        editor = activity.findViewById(R.id.redt_content);
    }

    /** The text block of the editor at index (0 is the first). */
    private EditText block(int index) {
        // Relies on the editor's first child being the container of its blocks, so index counts
        // that container's children in order.
        return (EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(index);
    }

    /** The user's article with this title, as My articles lists it, or null. */
    private static MyArticleResults.DataBean mine(String title) {
        // Asks only for the first page of 20 items, so an article past that page is reported as
        // missing.
        Map<String, Object> page = new HashMap<>();
        page.put("Index", 1);
        page.put("Size", 20);
        MyArticleResults results = Api.getApiService().getMyArticleData(BusinessUtils.returnToken(), page).blockingFirst();
        MyArticleResults.DataBean found = null;
        for (MyArticleResults.DataBean item : results.getData()) {
            if (item.getTitle().equals(title)) {
                // Fails if a second article has the same title, which is how
                // savingTwiceKeepsOneArticle detects a save that made a copy.
                assertNull("one article of that title", found);
                found = item;
            }
        }
        return found;
    }

    private void pickImage() throws Exception {
        File picture = folder.newFile("excavator.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 pixel bitmap, enough to make a real PNG file to upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(activity, R.id.btn_img);
        // The image button must start a gallery pick for a result. The test hands that same intent
        // back with RESULT_OK and the file's URI, as a gallery would.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void writesSavesThenPublishesWithAnImage() throws Exception {
        openNew();
        title.setText("Leasing a crane");
        block(0).setText("We leased a crane for the bridge job.");
        block(0).setSelection(block(0).length());
        // The image is picked with the caret at the end of the first block's text.
        pickImage();
        AppTestSupport.waitFor("the upload", () -> editor.getCurrentImageView().getServerPath() != null);
        // A newly inserted image starts with an empty description.
        assertEquals("", editor.getCurrentImageDesc().getText().toString());
        editor.getCurrentImageDesc().setText("The crane on site");

        tap(activity, R.id.btn_save);
        AppTestSupport.waitFor("the save", () -> "Article saved".equals(ShadowToast.getTextOfLatestToast()));
        // After a save the article is listed with status 1; after publishing below it is listed
        // with status 2.
        assertEquals(1, mine("Leasing a crane").getStatus());

        tap(activity, R.id.tv_nav_right);
        // Publishing finishes the editor, so waiting for isFinishing waits for the server's
        // answer.
        AppTestSupport.waitFor("the release", activity::isFinishing);
        assertEquals("Article submitted for publishing", ShadowToast.getTextOfLatestToast());
        MyArticleResults.DataBean article = mine("Leasing a crane");
        assertEquals(2, article.getStatus());
        String html = Api.getApiService().getNewsContentData(BusinessUtils.returnToken(), article.getId())
                .blockingFirst().getData().getContent();
        assertTrue(html, html.contains("We leased a crane for the bridge job."));
        // The published HTML must carry the uploaded image as an img tag with its server path,
        // plus the text and the description typed under the image.
        assertTrue(html, html.contains("<img src=\"" + editor.getCurrentImageView().getServerPath() + "\"/>"));
        assertTrue(html, html.contains("The crane on site"));
    }

    @Test
    public void leavingForTheGalleryKeepsTheUploadedImage() throws Exception {
        ActivityController<WriteArticleActivity> screen = open(WriteArticleActivity.class, WriteArticleActivity::launch);
        activity = screen.get();
        editor = activity.findViewById(R.id.redt_content);
        pickImage();
        AppTestSupport.waitFor("the upload", () -> editor.getCurrentImageView().getServerPath() != null);

        // Pause, stop, restart, start and resume run the lifecycle of leaving for the gallery and
        // coming back. The uploaded image must keep its success status, and its description must
        // still take focus.
        screen.pause().stop().restart().start().resume();
        assertEquals(DataImageView.UPLOAD_STATUS_SUCCESS, editor.getCurrentImageView().getUploadStatus());
        assertTrue(editor.getCurrentImageDesc().isFocusable());
    }

    @Test
    public void savingTwiceKeepsOneArticle() {
        openNew();
        title.setText("Leasing a forklift");
        block(0).setText("A forklift for the warehouse.");
        tap(activity, R.id.btn_save);
        AppTestSupport.waitFor("the save", () -> "Article saved".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the first toast so the second wait can only pass on the toast of the second save.
        ShadowToast.reset();
        tap(activity, R.id.btn_save);
        AppTestSupport.waitFor("the second save", () -> "Article saved".equals(ShadowToast.getTextOfLatestToast()));
        // mine fails if two articles share the title, so this also checks that the second save
        // updated the first article instead of adding another.
        assertEquals(1, mine("Leasing a forklift").getStatus());
    }

    /** The HTTP status the server answers for the address. */
    private static int status(String url) {
        // Uses a new client for each call. An IOException becomes an AssertionError, so callers
        // inside waitFor lambdas need no throws clause.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void deletingAnUploadedImageDeletesItOnTheServer() throws Exception {
        openNew();
        pickImage();
        AppTestSupport.waitFor("the upload", () -> editor.getCurrentImageView().getServerPath() != null);
        String url = editor.getCurrentImageView().getServerPath();
        // The server serves the uploaded file before the delete.
        assertEquals(200, status(url));

        // Tapping the image's Delete text must remove the file on the server, which then answers
        // 404, and must leave no image in the editor or its HTML.
        tap(waitForText(activity, "Delete"));
        AppTestSupport.waitFor("the delete on the server", () -> status(url) == 404);
        assertNull(editor.getCurrentImageView());
        assertFalse(editor.getHtmlContent().contains("<img"));
    }

    @Test
    public void formatsTheSelectionAndAddsALink() {
        openNew();
        title.setText("Formatting");
        block(0).setText("bold italic underlined ");
        // In "bold italic underlined " the ranges 0–4, 5–11 and 12–22 cover the three words,
        // leaving the spaces unformatted and the end of the text at 23.
        block(0).setSelection(0, 4);
        tap(activity, R.id.btn_font_bold);
        block(0).setSelection(5, 11);
        tap(activity, R.id.btn_font_italic);
        block(0).setSelection(12, 22);
        tap(activity, R.id.btn_font_underline);
        block(0).setSelection(block(0).length());
        // The link dialog's text and address are filled in and confirmed with the right button,
        // and the resulting anchor must appear in the HTML.
        tap(activity, R.id.btn_font_link);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_link_text)).setText("rates");
        ((EditText) dialog.findViewById(R.id.edt_link_url)).setText("http://example.com/rates");
        tap(dialog.findViewById(R.id.btn_dialog_right));

        String html = editor.getHtmlContent();
        assertTrue(html, html.contains("<b>bold</b>"));
        assertTrue(html, html.contains("<i>italic</i>"));
        assertTrue(html, html.contains("<u>underlined</u>"));
        assertTrue(html, html.contains("<a href=\"http://example.com/rates\">rates</a>"));

        // After a bold tap elsewhere, tapping bold again on the already bold range 0–4 must remove
        // every b tag.
        tap(activity, R.id.btn_font_bold);
        block(0).setSelection(0, 4);
        tap(activity, R.id.btn_font_bold);
        assertFalse(editor.getHtmlContent().contains("<b>"));
    }

    @Test
    public void refusesAnEmptyTitleOrBody() {
        openNew();
        block(0).setText("A body without a title.");
        // Publishing with an empty title is refused with a toast. Saving with an empty body is
        // refused too, leaving the editor open and nothing stored under that title.
        tap(activity, R.id.tv_nav_right);
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());

        title.setText("A title without a body");
        block(0).setText("");
        tap(activity, R.id.btn_save);
        // The expected text ends with a colon and a space, exactly as the app shows it here.
        assertEquals("Body empty or over the limit: ", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(mine("A title without a body"));
    }

    @Test
    public void opensADraftToEditAndSavesIt() {
        // This is the same transmit the edit button on My articles passes: news id 8, with that
        // screen's TAG as the form page.
        NewsTransmit draft = new NewsTransmit();
        draft.setNewsID(8);
        draft.setFormPage(MyArticleActivity.TAG);
        activity = open(WriteArticleActivity.class, from -> WriteArticleActivity.launch(from, draft)).get();
        title = activity.findViewById(R.id.edt_title);
        editor = activity.findViewById(R.id.redt_content);
        // The editor loads the draft's title and body from the server, so the test waits for them
        // before editing.
        AppTestSupport.waitFor("the draft", () -> title.getText().toString().equals("Draft: notes on tax rules for leases"));
        assertEquals("Value-added tax on lease payments is charged on each instalment.", block(0).getText().toString());

        // Appending to the loaded body and saving must update draft 8 itself, as the content
        // fetched by that id shows.
        block(0).append(" Deposits are not taxed.");
        tap(activity, R.id.btn_save);
        AppTestSupport.waitFor("the save", () -> "Article saved".equals(ShadowToast.getTextOfLatestToast()));
        String html = Api.getApiService().getNewsContentData(BusinessUtils.returnToken(), 8)
                .blockingFirst().getData().getContent();
        assertTrue(html, html.contains("each instalment. Deposits are not taxed."));
    }
}
