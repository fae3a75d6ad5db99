/*
 * Presenter for a BasePagerFragment view that fetches history news, history projects, credit
 * estimation data and risk scores through the Api service, and reports each outcome back to the
 * view. Every request passes through XApi's API transformer and scheduler, is bound to the view's
 * lifecycle, and is handled by an ApiSubscriber. A response whose code equals
 * Const.RESPONSE_SUCCESS goes to respSuccess. Any other code shows its message as a toast, then
 * calls sessionOverdue for the token-expired code or respFail with the response otherwise. Network
 * failures reach respFail with the NetError, and dismissLoading is called on both the response and
 * failure paths.
 */
package com.pririnex.infoplatform.present;

import android.os.Handler;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.CommentRiskScoreConsumeResults;
import com.pririnex.infoplatform.model.results.CommentRiskScoreResults;
import com.pririnex.infoplatform.model.results.NewsResults;
import com.pririnex.infoplatform.model.results.ProjectResults;
import com.pririnex.infoplatform.model.results.SearchCommResults;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.ui.base.BasePagerFragment;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.ViewUtils;

import java.util.Map;

import okhttp3.RequestBody;

public class PBaseFragmentPager extends XPresent<BasePagerFragment> {
    /**
     * Page size of 10 items, visible to subclasses.
     */
    protected static final int PAGE_SIZE = 10;


    public void login(RequestBody requestBody) {
    }
   

    /**
     * Hides the loading indicator and closes the swipe-refresh layout 600 ms later. new Handler()
     * binds to the calling thread's Looper, so this must run on a thread that has one, such as the
     * main thread.
     */
    private void showContent() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getV().dismissLoading();
                getV().colseSwipeRefreshLayout();
            }
        }, 600);
    }


    /**
     * Loads the history news list for the token and query params. Loading is dismissed before the
     * result code is inspected, so the indicator is already hidden when the view's success or
     * failure handler runs. Unlike the credit and project loaders, exceptions thrown while
     * dispatching the result are not caught here.
     */
    public void getRecordNewsData(String token, Map<String, Object> params) {
        Api.getApiService().getHistoryNewsListData(token, params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsResults>() {
                    @Override
                    public void onNext(NewsResults newsResults) {

                        getV().dismissLoading();

                        // Example: code RESPONSE_SUCCESS calls respSuccess; code
                        // RESP_TOKEN_OVERDUE shows a toast, then calls sessionOverdue; any other
                        // code shows a toast, then calls respFail(newsResults).
                        if (newsResults.getCode() == Const.RESPONSE_SUCCESS) {
                            getV().respSuccess(newsResults);
                        } else {
                            ViewUtils.toast(newsResults.getMsg());
                            if (newsResults.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(newsResults);
                            }
                        }
                    }

                    // Transport and transformer errors arrive here as a NetError. In this loader
                    // respFail is called before the indicator is dismissed, the reverse of the
                    // order used by the other loaders.
                    @Override
                    protected void onFail(NetError error) {
                        getV().respFail(error);
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * Requests credit estimation data, giving explicit SearchCommResults type arguments to the
     * transformers so the chain stays typed. The whole result handler is wrapped in a try block,
     * so an exception raised while dispatching to the view becomes a generic failure instead of
     * propagating out of onNext.
     */
    public void getCreditEstimationData(String token, Map<String, Object> params) {
        Api.getApiService().getCreditEstimationData(token, params)
                .compose(XApi.<SearchCommResults>getApiTransformer())
                .compose(XApi.<SearchCommResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchCommResults>() {
                    @Override
                    public void onNext(SearchCommResults results) {

                        try {
                            getV().dismissLoading();
                            if (results.getCode() == Const.RESPONSE_SUCCESS) {
                                getV().respSuccess(results);
                            } else {
                                ViewUtils.toast(results.getMsg());
                                if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                    getV().sessionOverdue();
                                } else {
                                    getV().respFail(results);
                                }
                            }
                        } catch (Exception e) {
                            // respFail receives null here, so view implementations must accept a
                            // null argument. dismissLoading is called again because the exception
                            // may have been thrown before or by the first call.
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().dismissLoading();
                        }
                    }

                    // The indicator is hidden first, then respFail is called with the NetError.
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        getV().respFail(error);
                    }
                });
    }

    /**
     * Fetches the risk score using only the token. Unlike the list loaders, dismissLoading runs
     * after the result has been dispatched, so the view's respSuccess, respFail or sessionOverdue
     * handler runs while the indicator is still showing.
     */
    public void getRiskScore(String token) {
        Api.getApiService().getRiskScore(token)
                .compose(XApi.<CommentRiskScoreResults>getApiTransformer())
                .compose(XApi.<CommentRiskScoreResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentRiskScoreResults>() {
                    @Override
                    public void onNext(CommentRiskScoreResults results) {
                        if (results.getCode() == Const.RESPONSE_SUCCESS) {
                            getV().respSuccess(results);
                        } else {
                            ViewUtils.toast(results.getMsg());
                            if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(results);
                            }
                        }
                        // Reached after all three branches, so the indicator is hidden whichever
                        // outcome was reported, unless a view call above threw.
                        getV().dismissLoading();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        getV().respFail(error);
                    }
                });
    }

    /**
     * Submits a risk-score consumption request with string-valued params. The result is dispatched
     * the same way as in getRiskScore, with the loading indicator hidden last.
     */
    public void cosumeRiskScore(String token, Map<String, String> params) {
        Api.getApiService().cosumeRiskScore(token, params)
                .compose(XApi.<CommentRiskScoreConsumeResults>getApiTransformer())
                .compose(XApi.<CommentRiskScoreConsumeResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentRiskScoreConsumeResults>() {
                    @Override
                    public void onNext(CommentRiskScoreConsumeResults results) {
                        if (results.getCode() == Const.RESPONSE_SUCCESS) {
                            getV().respSuccess(results);
                        } else {
                            ViewUtils.toast(results.getMsg());
                            if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(results);
                            }
                        }
                        getV().dismissLoading();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        getV().respFail(error);
                    }
                });
    }

    /**
     * Loads the history project list using the same guarded dispatch as getCreditEstimationData.
     * Any exception in the result handler is turned into respFail(null) plus a system-error toast.
     */
    public void getRecordProjectData(String token, Map<String, Object> params) {
        Api.getApiService().getHistoryProjectListData(token, params)
                .compose(XApi.<ProjectResults>getApiTransformer())
                .compose(XApi.<ProjectResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ProjectResults>() {
                    @Override
                    public void onNext(ProjectResults projectResults) {

                        try {
                            getV().dismissLoading();
                            if (projectResults.getCode() == Const.RESPONSE_SUCCESS) {
                                getV().respSuccess(projectResults);
                            } else {
                                ViewUtils.toast(projectResults.getMsg());
                                if (projectResults.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                    getV().sessionOverdue();
                                } else {
                                    getV().respFail(projectResults);
                                }
                            }
                        } catch (Exception e) {
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        getV().respFail(error);
                    }
                });


    }


}
