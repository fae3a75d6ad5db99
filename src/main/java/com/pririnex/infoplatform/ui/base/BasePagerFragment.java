/*
 * Wraps the presenter's data requests for paged fragments: each request method packs its arguments
 * into a parameter map or query map and passes it, with the token, to the presenter that newP
 * creates. getRecordProjectData and getRecordNewsData send the same Index, Size and type keys,
 * while getCreditEstimationData uses a capitalized Type key plus Key for the search text. Results
 * come back through showData, which subclasses override.
 */
package com.pririnex.infoplatform.ui.base;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.pririnex.infoplatform.present.PBaseFragmentPager;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePagerFragment<T> extends BaseFragment<PBaseFragmentPager> {

    protected static final int MAX_PAGE = 10;

    public abstract SimpleRecAdapter getAdapter();

    public void getRecordProjectData(String token, int index, int size, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("Index", index);
        params.put("Size", size);
        params.put("type", type);
        getP().getRecordProjectData(token, params);
    }

    public void getRecordNewsData(String token, int index, int size, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("Index", index);
        params.put("Size", size);
        params.put("type", type);
        getP().getRecordNewsData(token, params);
    }

    public void getCreditEstimationData(String token, int type, int index, int size, String relatedContent) {
        Map<String, Object> params = new HashMap<>();
        params.put("Type", type);
        params.put("Index", index);
        params.put("Size", size);
        params.put("Key", relatedContent);
        getP().getCreditEstimationData(token, params);
    }


    /**
     * Does nothing here; subclasses override it to render a result of type T for the given request
     * type.
     */
    public void showData(int reqtype, T rs) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void getRiskScore(boolean isShowLoading, String token) {
        if (isShowLoading) showLoading(context);
        getP().getRiskScore(token);
    }

    public void cosumeRiskScore(boolean isShowLoading, String token, int scoreKey){
        if (isShowLoading) showLoading(context);
        // The query map holds strings, so scoreKey is converted, e.g. 5 becomes "5".
        Map<String, String> query = new HashMap<>();
        query.put("scoreKey", String.valueOf(scoreKey));
        getP().cosumeRiskScore(token, query);
    }


    @Override
    public PBaseFragmentPager getP() {
        return super.getP();
    }

    @Override
    public PBaseFragmentPager newP() {
        return new PBaseFragmentPager();
    }
}
