/*
 * Tests business-card authentication for a signed-in user. A JPEG drawn in memory is handed to the
 * screen as a gallery pick, and the screen must show its preview. Submitting changes the user's
 * authenticate value on the server and shows a confirmation dialog. setUp builds a fresh screen
 * per test. pickPhoto runs permission, picker and result in that order, and serverAuthenticate
 * reads the server's value so a refused submit can be shown to change nothing.
 */
package com.pririnex.infoplatform.ui.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.utils.BusinessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    private AuthenticationActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
    }

    /** A business-card photo as a gallery app would hand it over. */
    private static byte[] photo() throws IOException {
        // A 1600×900 white image with one blue rectangle, encoded as JPEG, gives the screen real
        // image bytes to decode.
        BufferedImage image = new BufferedImage(1600, 900, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1600, 900);
        g.setColor(Color.BLUE);
        g.fillRect(100, 100, 800, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static int serverAuthenticate() {
        // Reads the authenticate value from the server for the current token, apart from anything
        // the screen shows.
        return Api.getApiService().getUserInfo(BusinessUtils.returnToken()).blockingFirst().getData().getAuthenticate();
    }

    /** Picks a photo from the gallery and waits for its preview. */
    private View pickPhoto() throws IOException {
        activity.findViewById(R.id.iv_upload_business_card_bg).performClick();
        // Tapping the upload area must request read, then write external storage, in that order,
        // before the gallery pick starts.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                AppTestSupport.answerPermissions(activity, true));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering the JPEG stream for this content URI on the shadow resolver makes opening
        // that URI return the drawn photo.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo()));
        // RESULT_OK with the URI as data completes the pick the screen started for a result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        View preview = activity.findViewById(R.id.iv_upload_business_card);
        // The preview turns visible only once the photo has been handled, which happens
        // asynchronously, so it is polled for.
        AppTestSupport.waitFor("the compressed photo", () -> preview.getVisibility() == View.VISIBLE);
        return preview;
    }

    @Test
    public void uploadBusinessCardPickedFromGallery() throws IOException {
        pickPhoto();
        activity.findViewById(R.id.rbtn_submit).performClick();
        // The wait ends only when the latest dialog has a tv_dialog_msg view. By then the server
        // must record the submission as Const.USER_AUTHENTICATE_ALREADY_SUMBIT.
        AppTestSupport.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg) != null);
        assertEquals(Const.USER_AUTHENTICATE_ALREADY_SUMBIT, serverAuthenticate());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.user_msg_auth_submit_success),
                ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // The confirmation's right-hand button must close the screen.
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingThePreviewPicksAnotherPhoto() throws IOException {
        // Tapping the shown preview must start the gallery picker again.
        pickPhoto().performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void submitWithoutPhotoIsRefused() {
        int before = serverAuthenticate();
        activity.findViewById(R.id.rbtn_submit).performClick();
        // Idling the main looper runs posted work before the toast is read. The empty-photo toast
        // must show, and the server's value must be what it was before the tap.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.user_msg_auth_img_is_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, serverAuthenticate());
    }
}
