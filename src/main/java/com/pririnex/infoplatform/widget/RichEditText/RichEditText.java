/*
 * Holds an article as a vertical column of blocks inside a scroll view: editable text blocks and
 * image blocks, each image block carrying a caption and a delete button. Inserting and loading
 * both place a text block on each side of every image. lastFocusEdit is the text block that
 * formatting, link and image actions act on, and focus listeners keep it up to date.
 * currentImageView and currentImageDesc track the last inserted image so that a later upload
 * result reaches it. getHtmlContent walks the children in order to build the HTML; setHtmlContent
 * splits HTML at img tags and rebuilds the blocks.
 */
package com.pririnex.infoplatform.widget.RichEditText;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.transmit.DataImageViewTransmit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The article editor: text blocks with bold, italic, underline and links, and images with a
 * caption each, in a scrolling column. getHtmlContent writes it as HTML and setHtmlContent reads it
 * back. An inserted image goes to the upload engine at once; deleting an uploaded image posts a
 * DataImageViewTransmit so that the screen deletes it on the server too.
 */
public class RichEditText extends ScrollView {

    /**
     * Group 1 is the value of the src attribute, in either single or double quotes. Matching
     * ignores case, so IMG and Src also match.
     */
    private static final Pattern IMG = Pattern.compile("<img[^>]*\\ssrc\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>",
            Pattern.CASE_INSENSITIVE);
    /**
     * Anchored at the start of the text that follows an img, after optional whitespace, so a
     * caption only counts when it comes directly after its image. The lazy group stops at the
     * first </p>, and DOTALL lets the caption span line breaks.
     */
    private static final Pattern CAPTION = Pattern.compile("^\\s*<p class=\"img-desc\">(.*?)</p>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private final LinearLayout allLayout;
    /**
     * Never null once the constructor has run, because every path that empties the layout adds at
     * least one text block again.
     */
    private EditText lastFocusEdit;
    /**
     * Set only by insertImage. It is cleared when the content is replaced or when this image is
     * deleted.
     */
    private DataImageView currentImageView;
    private EditText currentImageDesc;
    private IImageLoader imageLoader;
    private IUploadEngine uploadEngine;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starting with one empty text block gives the user somewhere to type and gives
        // lastFocusEdit a value before any focus change.
        lastFocusEdit = addTextBlock(0, "");
        lastFocusEdit.setHint(R.string.write_hint_body);
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setUploadEngine(IUploadEngine uploadEngine) {
        this.uploadEngine = uploadEngine;
    }

    /** The image whose upload the screen follows: the one inserted last. Null when there is none. */
    public DataImageView getCurrentImageView() {
        return currentImageView;
    }

    public EditText getCurrentImageDesc() {
        return currentImageDesc;
    }

    /** The current image is now at this server address. */
    public void upDateImgPath(String serverPath) {
        // If the current image was deleted or the content was replaced, the field is null and a
        // late result is ignored.
        if (currentImageView != null) {
            currentImageView.setServerPath(serverPath);
        }
    }

    public void toggleBoldSelectText() {
        // The Typeface style is compared against StyleSpan styles. Underline passes -1, which
        // matches and newSpan read as "UnderlineSpan, no style to compare".
        toggleSelectText(StyleSpan.class, Typeface.BOLD);
    }

    public void toggleItalicSelectText() {
        toggleSelectText(StyleSpan.class, Typeface.ITALIC);
    }

    public void toggleUnderLineSelectText() {
        toggleSelectText(UnderlineSpan.class, -1);
    }

    /** Puts the link in place of the selection of the text block being edited. */
    public void insertHyperlink(String text, String url) {
        // An empty url inserts nothing. An empty text makes the url itself the visible link text.
        if (TextUtils.isEmpty(url)) return;
        String shown = TextUtils.isEmpty(text) ? url : text;
        SpannableStringBuilder link = new SpannableStringBuilder(shown);
        link.setSpan(new URLSpan(url), 0, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = lastFocusEdit.getText();
        // Taking min and max handles a selection made backwards. Clamping to 0 places the link at
        // the start when the block reports no selection (-1).
        int start = Math.max(0, Math.min(lastFocusEdit.getSelectionStart(), lastFocusEdit.getSelectionEnd()));
        int end = Math.max(0, Math.max(lastFocusEdit.getSelectionStart(), lastFocusEdit.getSelectionEnd()));
        editable.replace(start, end, link);
        // Places the cursor just after the inserted link.
        lastFocusEdit.setSelection(start + shown.length());
    }

    /**
     * Splits the text block being edited at the cursor, puts the image between the two halves and
     * starts its upload.
     */
    public void insertImage(Uri uri) {
        if (uri == null) return;
        int index = allLayout.indexOfChild(lastFocusEdit);
        Editable editable = lastFocusEdit.getText();
        // Everything from the cursor to the end moves into a new block below the image. For
        // example, with "Hello world" and the cursor at 5, "Hello" stays and " world" moves.
        int cursor = Math.max(0, lastFocusEdit.getSelectionStart());
        CharSequence after = editable.subSequence(cursor, editable.length());
        editable.delete(cursor, editable.length());

        // The image goes directly after the edited block, and the moved text goes directly after
        // the image.
        ImageBlock imageBlock = addImageBlock(index + 1, uri, null, "");
        EditText next = addTextBlock(index + 2, after);
        next.requestFocus();
        // Assigned directly as well, so later actions target the new block even if requestFocus
        // did not give it focus.
        lastFocusEdit = next;

        currentImageView = imageBlock.image;
        currentImageDesc = imageBlock.caption;
        // The caption of a freshly inserted image cannot take focus or show a cursor. The screen
        // reaches it through getCurrentImageDesc.
        currentImageDesc.setFocusable(false);
        currentImageDesc.setFocusableInTouchMode(false);
        currentImageDesc.setCursorVisible(false);
        // doUpload does nothing when no upload engine was set when the block was built, or when
        // there is no local Uri.
        currentImageView.doUpload();
    }

    /**
     * The text blocks as HTML paragraphs; each uploaded image as an img with its caption in a
     * paragraph of class img-desc. Images not uploaded are left out: no reader could load them.
     */
    public String getHtmlContent() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) {
                Editable text = ((EditText) child).getText();
                // Blocks that are empty or hold only whitespace produce no paragraph.
                if (text.toString().trim().length() > 0) {
                    // Html.toHtml writes the block as paragraphs, turning the bold, italic,
                    // underline and URL spans into tags.
                    html.append(Html.toHtml(text));
                }
            } else {
                DataImageView image = ((ImageBlock) child).image;
                if (TextUtils.isEmpty(image.getServerPath())) continue;
                // Encoding the path keeps a quote or ampersand from breaking the attribute.
                // setHtmlContent decodes it again.
                html.append("<img src=\"").append(TextUtils.htmlEncode(image.getServerPath())).append("\"/>");
                String caption = ((ImageBlock) child).caption.getText().toString().trim();
                if (caption.length() > 0) {
                    // Captions are only written when non-empty, which matches the caption being
                    // optional when CAPTION is matched on reading.
                    html.append("<p class=\"img-desc\">").append(TextUtils.htmlEncode(caption)).append("</p>");
                }
            }
        }
        return html.toString();
    }

    /** Replaces the whole content with the article in html, as getHtmlContent writes it. */
    public void setHtmlContent(String html) {
        // Every old view is dropped, so the references to the current image are cleared with them.
        allLayout.removeAllViews();
        currentImageView = null;
        currentImageDesc = null;
        String rest = html == null ? "" : html;
        EditText first = null;
        Matcher img = IMG.matcher(rest);
        int from = 0;
        while (img.find()) {
            // The text before each image becomes its own block, even when empty, so every image
            // has a text block above it.
            EditText text = addTextBlock(allLayout.getChildCount(), fromHtml(rest.substring(from, img.start())));
            if (first == null) first = text;
            String tail = rest.substring(img.end());
            Matcher caption = CAPTION.matcher(tail);
            String desc = "";
            // caption.end() is counted within tail, which begins at img.end(). Adding it to from
            // skips the caption paragraph so it is not read again as body text.
            from = img.end();
            if (caption.find()) {
                desc = Html.fromHtml(caption.group(1)).toString();
                from += caption.end();
            }
            // Html.fromHtml undoes the htmlEncode that getHtmlContent applied, for example
            // "a&amp;b" becomes "a&b". The block is built without a local Uri and with a server
            // path, so it counts as uploaded.
            addImageBlock(allLayout.getChildCount(), null, Html.fromHtml(img.group(1)).toString(), desc);
        }
        // Text after the last image, or the whole input when there is no image, becomes the final
        // block.
        EditText last = addTextBlock(allLayout.getChildCount(), fromHtml(rest.substring(from)));
        // With images present, editing actions target the first block; otherwise they target the
        // only block.
        lastFocusEdit = first != null ? first : last;
        lastFocusEdit.setHint(R.string.write_hint_body);
    }

    private CharSequence fromHtml(String html) {
        Spanned spanned = Html.fromHtml(html);
        int end = spanned.length();
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) end--;
        return spanned.subSequence(0, end);
    }

    private EditText addTextBlock(int index, CharSequence text) {
        EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setGravity(Gravity.TOP);
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edit.setTextSize(16);
        edit.setText(text);
        // Focusing any text block makes it the target of later toolbar actions.
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) lastFocusEdit = (EditText) v;
        });
        allLayout.addView(edit, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /** An image with its caption below and a delete button on it. */
    private ImageBlock addImageBlock(int index, Uri localUri, String serverPath, String desc) {
        ImageBlock block = new ImageBlock(getContext());

        RelativeLayout frame = new RelativeLayout(getContext());
        DataImageView image = new DataImageView(getContext(), uploadEngine);
        image.setLocalUri(localUri);
        image.setServerPath(serverPath);
        // An image loaded from HTML already has a server address and counts as uploaded. An
        // inserted image stays WAITING until doUpload runs.
        if (serverPath != null) image.setUploadStatus(DataImageView.UPLOAD_STATUS_SUCCESS);
        frame.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView delete = new TextView(getContext());
        delete.setText(R.string.article_del);
        delete.setPadding(16, 8, 16, 8);
        delete.setBackgroundColor(0xCCFFFFFF);
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        frame.addView(delete, deleteParams);
        block.addView(frame);

        EditText caption = new EditText(getContext());
        caption.setHint(R.string.write_hint_caption);
        caption.setTextSize(13);
        caption.setGravity(Gravity.CENTER_HORIZONTAL);
        caption.setText(desc);
        block.addView(caption, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        block.image = image;
        block.caption = caption;
        // The delete button removes the whole block, image and caption together.
        delete.setOnClickListener(v -> removeImageBlock(block));
        allLayout.addView(block, index);
        if (imageLoader != null) {
            // The local picture is shown while it exists; otherwise the server path is parsed as a
            // Uri.
            imageLoader.loadIntoImageView(image, localUri != null ? localUri : Uri.parse(serverPath));
        }
        return block;
    }

    /** Joins the text around the image again; an uploaded image is to be deleted on the server. */
    private void removeImageBlock(ImageBlock block) {
        DataImageView image = block.image;
        int index = allLayout.indexOfChild(block);
        // ViewGroup.getChildAt returns null outside the range, so a block at either end fails the
        // instanceof checks below and nothing is merged.
        View before = allLayout.getChildAt(index - 1);
        View after = allLayout.getChildAt(index + 1);
        allLayout.removeView(block);
        if (before instanceof EditText && after instanceof EditText) {
            EditText previous = (EditText) before;
            // The cursor goes to the join point. For example, "Hello" plus " world" leaves the
            // cursor at 5, between the two parts.
            int cursor = previous.length();
            previous.getText().append(((EditText) after).getText());
            allLayout.removeView(after);
            previous.requestFocus();
            previous.setSelection(cursor);
            lastFocusEdit = previous;
        }
        if (image == currentImageView) {
            currentImageView = null;
            currentImageDesc = null;
        }
        // An uploaded image is reported on the bus with its server path. An image not yet uploaded
        // has its upload cancelled by local Uri instead.
        if (!TextUtils.isEmpty(image.getServerPath())) {
            BusProvider.getBus().post(new DataImageViewTransmit(Const.EBUS_WRITE_BAR_IMG_DEL, image.getServerPath()));
        } else if (uploadEngine != null && image.getLocalUri() != null) {
            uploadEngine.cancelUpload(image.getLocalUri());
        }
    }

    /**
     * Sets the style on the selection of the text block being edited, or takes it off where the
     * whole selection already has it.
     */
    private void toggleSelectText(Class<? extends CharacterStyle> type, int style) {
        EditText edit = lastFocusEdit;
        int start = Math.min(edit.getSelectionStart(), edit.getSelectionEnd());
        int end = Math.max(edit.getSelectionStart(), edit.getSelectionEnd());
        // A missing or collapsed selection changes nothing.
        if (start < 0 || start == end) return;
        Editable text = edit.getText();
        boolean covered = false;
        for (CharacterStyle span : text.getSpans(start, end, type)) {
            // The selection counts as covered only if a single matching span spans all of it. Two
            // adjacent bold spans that cover it together do not count, so a new span is added.
            if (matches(span, style) && text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) {
                covered = true;
            }
        }
        if (!covered) {
            // EXCLUSIVE_INCLUSIVE makes text typed right after the span's end take the style, but
            // not text typed before its start.
            text.setSpan(newSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return;
        }
        for (CharacterStyle span : text.getSpans(start, end, type)) {
            if (!matches(span, style)) continue;
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            // Parts of a removed span that lie outside the selection are put back. For example,
            // bold 0–10 with selection 3–6 becomes bold 0–3 and 6–10.
            if (spanStart < start) text.setSpan(newSpan(style), spanStart, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if (spanEnd > end) text.setSpan(newSpan(style), end, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    private static boolean matches(CharacterStyle span, int style) {
        // For underline, every UnderlineSpan matches and no cast happens. For a StyleSpan only an
        // equal style matches, so a BOLD_ITALIC span does not count as bold.
        return style < 0 || ((StyleSpan) span).getStyle() == style;
    }

    private static CharacterStyle newSpan(int style) {
        return style < 0 ? new UnderlineSpan() : new StyleSpan(style);
    }

    /**
     * A vertical pair: a frame holding the image with the delete button at its top right, then the
     * caption. The fields let getHtmlContent and removeImageBlock reach both.
     */
    private static class ImageBlock extends LinearLayout {

        DataImageView image;
        EditText caption;

        ImageBlock(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }
    }
}
