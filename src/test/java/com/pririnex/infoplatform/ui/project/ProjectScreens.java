package com.pririnex.infoplatform.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pririnex.infoplatform.model.results.MyProjectResults;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.utils.BusinessUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the project screens' tests share: opening a screen, a view's text, the latest toast, and
 * the signed-in user's projects as the server holds them.
 */
final class ProjectScreens {

    private ProjectScreens() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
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
