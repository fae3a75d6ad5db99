package com.pririnex.infoplatform.ui.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.request.NewsCommentsAddParams;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opening the news screens as their callers do (through their launch methods), and finding what a
 * user sees on them.
 */
public final class NewsScreens {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private NewsScreens() {
    }

    /** Runs the launch call from a plain screen and starts the activity it asked for. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Consumer<Activity> launch) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        OPENED.add(controller);
        return controller;
    }

    /**
     * Closes the screens a test opened, so that none is left listening on the event bus or
     * playing in the next test.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Waits until the screen shows the text, and gives its view. */
    public static TextView waitForText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        AppTestSupport.waitFor("\"" + text + "\"", () -> AppTestSupport.findShownText(root, text) != null);
        return AppTestSupport.findShownText(root, text);
    }

    /** Waits for the comments to load, then taps the comment button, which scrolls down to them. */
    public static void showComments(Activity activity) {
        TextView label = activity.findViewById(R.id.tv_comm);
        AppTestSupport.waitFor("the comments", () -> label.getText().toString().matches("Comments \\d+"));
        AppTestSupport.tap(activity, R.id.iv_comm);
    }

    /** The row of a list that holds the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Posts count comments on the news item as the logged-in user. */
    public static void comment(int newsId, int count) {
        for (int i = 1; i <= count; i++) {
            Api.getApiService().addNewsComments(BusinessUtils.returnToken(),
                    BusinessUtils.getRequestBody(new NewsCommentsAddParams(newsId, "Comment " + i))).blockingFirst();
        }
    }

    /** Waits until the screen's comment list holds this many comments. */
    public static void waitForComments(BasePagerActivity<?> activity, int count) {
        AppTestSupport.waitFor(count + " comments", () -> activity.getAdapter().getItemCount() == count);
    }

    /** Taps the item at position in the list of the dialog shown last. */
    public static void chooseInDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_dialog_list);
        AppTestSupport.waitFor("the dialog's list", () -> list.getChildCount() > position);
        AppTestSupport.tap(list.getChildAt(position));
        AppTestSupport.waitFor("the dialog to close", () -> !dialog.isShowing());
    }
}
