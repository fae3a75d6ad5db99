package com.pririnex.infoplatform.ui.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririnex.infoplatform.model.results.MyCommentsResults;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.utils.BusinessUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the shown row of a list that holds a text, as a user looks for it, and reads the logged-in
 * user's reviews from the server.
 */
final class CommentsTestSupport {

    private CommentsTestSupport() {
    }

    static View row(RecyclerView list, String text) {
        if (list == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static List<MyCommentsResults.DataBean> myReviews() {
        Map<String, Object> page = new HashMap<>();
        page.put("Index", 1);
        page.put("Size", 20);
        return Api.getApiService().getMyCommentsData(BusinessUtils.returnToken(), page).blockingFirst().getData();
    }
}
