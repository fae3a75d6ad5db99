/*
 * Checks the user's review list against the server. setUp posts one review through the API, and
 * the test edits and then deletes it. A review the server already holds shows no edit or delete
 * buttons in its row and must stay untouched. Each step waits on the list because reloads arrive
 * asynchronously, and the final count is read back with CommentsTestSupport.myReviews.
 */
package com.pririnex.infoplatform.ui.comments;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.request.CreditEstimationAddParams;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.utils.BusinessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCommentsActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        // This is the review the edit form later opens with its text and a rating of 2.
        Api.getApiService().addCreditEstimation(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(
                new CreditEstimationAddParams(2, "Wang Fang", 2, "Slow to answer."))).blockingFirst();
    }

    @Test
    public void editsAndDeletesMyReview() {
        MyCommentsActivity activity = Robolectric.buildActivity(MyCommentsActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("my reviews", () -> AppTestSupport.rowShowing(list, "Slow to answer.") != null);
        View released = AppTestSupport.rowShowing(list, "Fair terms, slow paperwork.");
        // isShown is false when the view or any ancestor is hidden, so this row offers neither
        // action.
        assertFalse(released.findViewById(R.id.rbtn_comment_edit).isShown());
        assertFalse(released.findViewById(R.id.rbtn_comment_delete).isShown());

        AppTestSupport.rowShowing(list, "Slow to answer.").findViewById(R.id.rbtn_comment_edit).performClick();
        // The form is built from the intent the list started, so it receives the same extras a
        // real tap passes.
        CommentsAgainAddActivity form = Robolectric.buildActivity(CommentsAgainAddActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        EditText content = form.findViewById(R.id.edt_content);
        RatingBar rating = form.findViewById(R.id.rb_comments);
        assertEquals("Slow to answer.", content.getText().toString());
        assertEquals(2f, rating.getRating(), 0f);
        rating.setRating(4);
        content.setText("Answers within a day now.");
        form.findViewById(R.id.rbtn_submit).performClick();
        // Waiting on isFinishing lets the submit's request complete before the toast is read.
        AppTestSupport.waitFor("edit sent", form::isFinishing);
        assertEquals("Review updated", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor("list reloaded", () -> AppTestSupport.rowShowing(list, "Answers within a day now.") != null);
        // The new rating of 4 shows as 4.0 in the row's score.
        assertEquals("4.0", ((TextView) AppTestSupport.rowShowing(list, "Answers within a day now.")
                .findViewById(R.id.tv_score)).getText().toString());

        AppTestSupport.rowShowing(list, "Answers within a day now.").findViewById(R.id.rbtn_comment_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's right button confirms the delete.
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.waitFor("deleted", () -> AppTestSupport.rowShowing(list, "Answers within a day now.") == null);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Of the user's two reviews, only the one the server already held is left on the server.
        assertEquals(1, CommentsTestSupport.myReviews().size());
        assertTrue(AppTestSupport.rowShowing(list, "Fair terms, slow paperwork.") != null);
    }
}
