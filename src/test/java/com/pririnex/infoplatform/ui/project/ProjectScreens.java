package com.pririnex.infoplatform.ui.project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.model.results.MyProjectResults;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.utils.BusinessUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the project screens' tests share: opening a screen, finding and clicking views by their
 * text, the latest toast, and the signed-in user's projects as the server holds them.
 */
final class ProjectScreens {

    private ProjectScreens() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The view showing exactly this text under root (laid out first, e.g. a dialog's list), or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            if (group instanceof RecyclerView && group.getChildCount() == 0) {
                group.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                group.layout(0, 0, 480, 1600);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a row (or any view) showing this text, then taps the view that holds the click. */
    static void clickText(View root, String text) {
        AppTestSupport.waitFor(text, () -> findText(root, text) != null);
        View view = findText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), text);
    }

    /** The text of a view, "" while no such view is shown (e.g. a list row not laid out yet). */
    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Closes the docking of one of the signed-in user's released projects, as My projects does. */
    static void closeProject(int id) {
        Map<String, Object> query = new HashMap<>();
        query.put("id", id);
        Api.getApiService().closeAbutmentProject(BusinessUtils.returnToken(), query).blockingFirst();
    }

    /** The signed-in user's projects, newest first, as the server holds them. */
    static List<MyProjectResults.DataBean> myProjects() {
        Map<String, Object> page = new HashMap<>();
        page.put("Index", 1);
        page.put("Size", 20);
        return Api.getApiService().getMyProjectData(BusinessUtils.returnToken(), page).blockingFirst().getData();
    }
}
