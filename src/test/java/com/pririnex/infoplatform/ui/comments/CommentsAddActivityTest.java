/*
 * Fills in the add-review form as a logged-in user against the stub server and checks both an
 * accepted review and the checks that refuse incomplete ones. An accepted review finishes the
 * screen and appears first in CommentsTestSupport.myReviews. A refused one must show a toast, move
 * focus to the field at fault, and leave the count of the user's reviews unchanged.
 */
package com.pririnex.infoplatform.ui.comments;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.results.MyCommentsResults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentsAddActivityTest {

    private CommentsAddActivity activity;
    private EditText object;
    private EditText content;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        activity = Robolectric.buildActivity(CommentsAddActivity.class).setup().visible().get();
        object = activity.findViewById(R.id.edt_comment_object);
        content = activity.findViewById(R.id.edt_content);
    }

    @Test
    public void addsReviewOfSuggestedMember() {
        // Chooses a member review. Typing part of a name brings up suggestions, and choosing one
        // fills the field and hides the list.
        activity.findViewById(R.id.rb_member).performClick();
        object.setText("Wang");
        RecyclerView suggestions = activity.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("suggestions", () -> AppTestSupport.rowShowing(suggestions, "Wang Fang") != null);
        AppTestSupport.rowShowing(suggestions, "Wang Fang").performClick();
        assertEquals("Wang Fang", object.getText().toString());
        assertFalse(suggestions.isShown());

        ((RatingBar) activity.findViewById(R.id.rb_comments)).setRating(4);
        content.setText("Knows the leasing market well.");
        activity.findViewById(R.id.rbtn_submit).performClick();
        AppTestSupport.waitFor("review sent", activity::isFinishing);

        assertEquals("Review submitted", ShadowToast.getTextOfLatestToast());
        MyCommentsResults.DataBean mine = CommentsTestSupport.myReviews().get(0);
        assertEquals("Wang Fang", mine.getName());
        // A member review is stored with type 2 and with the star rating as its score.
        assertEquals(2, mine.getType());
        assertEquals(4, mine.getScore());
    }

    @Test
    public void refusesIncompleteReviews() {
        content.setText("Good partner.");
        submitRefused("Please enter who you are reviewing", object);

        // With rb_member not yet checked, the name is checked as a company name, which must be in
        // Chinese characters.
        object.setText("Huaxin Leasing");
        submitRefused("Company names must be in Chinese characters", object);

        activity.findViewById(R.id.rb_member).performClick();
        content.setText("");
        submitRefused("Please enter your review", content);
    }

    private void submitRefused(String message, EditText field) {
        // Counts the user's reviews before the tap, to prove afterwards that nothing was sent.
        int reviews = CommentsTestSupport.myReviews().size();
        activity.findViewById(R.id.rbtn_submit).performClick();
        // Runs pending main-thread work so the toast and the focus change are in place before they
        // are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(field.hasFocus());
        assertFalse(activity.isFinishing());
        assertEquals(reviews, CommentsTestSupport.myReviews().size());
    }
}
