/*
 * Fetches the current user's reviews straight from the server and blocks until they arrive, so
 * tests can check server state apart from any screen.
 */
package com.pririnex.infoplatform.ui.comments;

import com.pririnex.infoplatform.model.results.MyCommentsResults;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.utils.BusinessUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the logged-in user's reviews from the server.
 */
final class CommentsTestSupport {

    private CommentsTestSupport() {
    }

    static List<MyCommentsResults.DataBean> myReviews() {
        Map<String, Object> page = new HashMap<>();
        // Only the first page, of 20, is asked for.
        page.put("Index", 1);
        page.put("Size", 20);
        return Api.getApiService().getMyCommentsData(BusinessUtils.returnToken(), page).blockingFirst().getData();
    }
}
