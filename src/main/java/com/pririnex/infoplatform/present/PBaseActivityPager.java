/*
 * Issues the server requests that the pager activities need and sends each outcome back to the
 * attached BasePagerActivity. Nearly every public method builds one call on the shared API
 * service, composes the library's API transformer, the scheduler transformer and the view's
 * lifecycle binding, then subscribes an ApiSubscriber whose onNext branches on the reply's code.
 * In most methods a success code goes to respSuccess, the token-overdue code to sessionOverdue,
 * and any other code is toasted and passed to respFail, while transport or parsing failures reach
 * onFail and become respFail with the NetError. Most callbacks also dismiss the view's loading
 * indicator. The one method that makes no request builds a local bind menu straight into the
 * view's adapter.
 */
package com.pririnex.infoplatform.present;

import android.os.Handler;
import android.util.Log;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.stream.MalformedJsonException;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.GroupListMenuModel;
import com.pririnex.infoplatform.model.html.HtmlParser;
import com.pririnex.infoplatform.model.html.IHtmlElement;
import com.pririnex.infoplatform.model.results.ArticleDeleteResults;
import com.pririnex.infoplatform.model.results.ArticleImgUploadResults;
import com.pririnex.infoplatform.model.results.ArticleReleaseCancelResults;
import com.pririnex.infoplatform.model.results.BusinessCardUploadResults;
import com.pririnex.infoplatform.model.results.ChatPageResults;
import com.pririnex.infoplatform.model.results.CommentRiskScoreConsumeResults;
import com.pririnex.infoplatform.model.results.CommentRiskScoreResults;
import com.pririnex.infoplatform.model.results.CommentsDeleteResults;
import com.pririnex.infoplatform.model.results.CommentsEditResults;
import com.pririnex.infoplatform.model.results.CommentsReplyResults;
import com.pririnex.infoplatform.model.results.CommonResults;
import com.pririnex.infoplatform.model.results.ConsultationResults;
import com.pririnex.infoplatform.model.results.ConsumeChatIntegralResults;
import com.pririnex.infoplatform.model.results.CreditCommDetailsHeaderResults;
import com.pririnex.infoplatform.model.results.CreditCommDetailsListResults;
import com.pririnex.infoplatform.model.results.GetAuthTokenResults;
import com.pririnex.infoplatform.model.results.HomeBannerResults;
import com.pririnex.infoplatform.model.results.IndustryListResults;
import com.pririnex.infoplatform.model.results.IntegralListResults;
import com.pririnex.infoplatform.model.results.MessageNoticeResults;
import com.pririnex.infoplatform.model.results.MyArticleResults;
import com.pririnex.infoplatform.model.results.MyCommentsResults;
import com.pririnex.infoplatform.model.results.MyProjectResults;
import com.pririnex.infoplatform.model.results.NewsCommentsAddResults;
import com.pririnex.infoplatform.model.results.NewsDetailsCommentsResults;
import com.pririnex.infoplatform.model.results.NewsDetailsResults;
import com.pririnex.infoplatform.model.results.NewsFabulousResults;
import com.pririnex.infoplatform.model.results.NewsIntegralConsumptionResults;
import com.pririnex.infoplatform.model.results.NewsResults;
import com.pririnex.infoplatform.model.results.ProjectAbutmentCloseResults;
import com.pririnex.infoplatform.model.results.ProjectAbutmentFinishResults;
import com.pririnex.infoplatform.model.results.ProjectAgainReleaseResults;
import com.pririnex.infoplatform.model.results.ProjectCommentsAddResults;
import com.pririnex.infoplatform.model.results.ProjectDeleteResults;
import com.pririnex.infoplatform.model.results.ProjectDetailsResults;
import com.pririnex.infoplatform.model.results.ProjectEditDataResults;
import com.pririnex.infoplatform.model.results.ProjectGetContactResults;
import com.pririnex.infoplatform.model.results.ProjectReleaseCancelResults;
import com.pririnex.infoplatform.model.results.ProjectResults;
import com.pririnex.infoplatform.model.results.ReChargeAliPayPrepareResults;
import com.pririnex.infoplatform.model.results.ReChargeWxPrepareResults;
import com.pririnex.infoplatform.model.results.RecommProjectResults;
import com.pririnex.infoplatform.model.results.RecoveryNotReleaseArticleResults;
import com.pririnex.infoplatform.model.results.SaveOrReleaseArticleResults;
import com.pririnex.infoplatform.model.results.SearchCompanyOrMemberByKeysResults;
import com.pririnex.infoplatform.model.results.UserAvatarUploadResults;
import com.pririnex.infoplatform.model.results.UserBindResults;
import com.pririnex.infoplatform.model.results.UserInfoResults;
import com.pririnex.infoplatform.model.results.UserPushSettingsResults;
import com.pririnex.infoplatform.model.results.UserPushSettingsSyncResults;
import com.pririnex.infoplatform.model.results.ValidPhoneResults;
import com.pririnex.infoplatform.model.results.WriteBarImgDelResults;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter tied to BasePagerActivity through XPresent, whose getV() returns the attached
 * activity. Every callback looks the view up through getV() when it runs instead of keeping its
 * own reference. Apart from the log tag the class holds no state, so requests may overlap, and
 * each one reports to the same respSuccess, respFail and sessionOverdue handlers, which receive
 * different result types depending on the call.
 */
public class PBaseActivityPager extends XPresent<BasePagerActivity> {
    /**
     * Log tag, used only by the catch branch of getPushSettings.
     */
    private static final String TAG = "PBaseActivityPager";


    /**
     * 显示内容
     */
    private void showContent() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getV().dismissLoading();
            }
        }, 600);
    }

    /**
     * Requests an SMS code, passing the token and the string field map through unchanged. On a
     * success code the view handles the reply first and the "code sent" toast follows. On any
     * other code the server's message is toasted before the view is told. The token-overdue code
     * goes to sessionOverdue instead of respFail. Loading is hidden only after the branch, so the
     * view's handlers run while the indicator is still showing.
     */
    public void smsCode(String token, Map<String, String> fields) {
        // Every request in this class uses the same chain order. The API transformer is applied to
        // the reply, the scheduler transformer sets the threads for the call and its callbacks,
        // and bindToLifecycle comes last so the subscription ends with the activity's lifecycle
        // and callbacks stop reaching a finished view.
        Api.getApiService()
                .smsCode(token, fields)
                .compose(XApi.<CommonResults>getApiTransformer())
                .compose(XApi.<CommonResults>getScheduler())
                .compose(getV().<CommonResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommonResults>() {
                    // Called with the parsed reply object. The branch below is chosen by the
                    // reply's code field. Network and HTTP errors, and replies that cannot be
                    // parsed, do not arrive here; they go to onFail.
                    @Override
                    public void onNext(CommonResults results) {
                        // Worked case: code equal to Const.RESPONSE_SUCCESS calls respSuccess and
                        // shows the sent toast. Const.RESP_TOKEN_OVERDUE toasts the reply's msg
                        // and calls sessionOverdue only. Any third code toasts msg and calls
                        // respFail with the reply.
                        if (results.getCode() == Const.RESPONSE_SUCCESS) {
                            getV().respSuccess(results);
                            // The toast text comes from resources and appears only on the success
                            // path, after the view has handled the reply.
                            ViewUtils.toast(ResUtil.getString(R.string.msg_code_send_success));
                        } else {
                            ViewUtils.toast(results.getMsg());
                            // Because the expiry check sits inside the failure branch, an expired
                            // token is reported once, through sessionOverdue, and respFail is not
                            // called for it.
                            if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(results);
                            }
                        }
                        // Placed after both branches, so the indicator is hidden whichever code
                        // came back.
                        getV().dismissLoading();
                    }

                    // Receives a NetError that wraps the underlying exception; testResourceEnable
                    // shows how that exception can be inspected. Loading is hidden before
                    // respFail, so the view's failure handling runs with the indicator already
                    // gone.
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * Fetches user info by token alone. It follows the standard shape and hides loading after the
     * branch, as smsCode does.
     */
    public void getUserInfo(String token) {
        Api.getApiService()
                .getUserInfo(token)
                .compose(XApi.<UserInfoResults>getApiTransformer())
                .compose(XApi.<UserInfoResults>getScheduler())
                .compose(getV().<UserInfoResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoResults>() {
                    @Override
                    public void onNext(UserInfoResults results) {
                        // The reply object itself goes to respSuccess; this presenter keeps no
                        // copy of the user info, and any caching is up to the view.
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
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * Asks for the comment risk score, passing a single apiUrl string straight to the service
     * method with no separate token argument. The result goes through the shared branch: success
     * to respSuccess, token expiry to sessionOverdue, any other code toasted and sent to respFail.
     * Loading is hidden after the branch, as in smsCode.
     */
    public void getRiskScore(String apiUrl) {
        Api.getApiService()
                .getRiskScore(apiUrl)
                .compose(XApi.<CommentRiskScoreResults>getApiTransformer())
                .compose(XApi.<CommentRiskScoreResults>getScheduler())
                .compose(getV().<CommentRiskScoreResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentRiskScoreResults>() {
                    @Override
                    public void onNext(CommentRiskScoreResults results) {
                        // CommentRiskScoreResults is the type the view receives here, and that
                        // type is how it can tell this reply apart from the consumption reply of
                        // cosumeRiskScore.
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
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * Submits a risk-score consumption, sending apiUrl and a map whose keys and values are both
     * strings, unlike the Object-valued maps the list requests use. Handling is the same as in
     * getRiskScore, apart from the result type, CommentRiskScoreConsumeResults.
     */
    public void cosumeRiskScore(String apiUrl, Map<String, String> fields) {
        Api.getApiService()
                .cosumeRiskScore(apiUrl, fields)
                .compose(XApi.<CommentRiskScoreConsumeResults>getApiTransformer())
                .compose(XApi.<CommentRiskScoreConsumeResults>getScheduler())
                .compose(getV().<CommentRiskScoreConsumeResults>bindToLifecycle())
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

                    // Same failure path as the other requests: loading hidden, then respFail with
                    // the NetError. This method sends no system-error toast and does not finish
                    // the activity.
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }



    /**
     * 获取推送设置
     * @param token
     */
    public void getPushSettings(String token) {
        // Loads the user's push settings for the token. The whole branch sits in a try block. If a
        // view handler throws, the catch hides loading and writes the exception to the debug log,
        // and that is all: the view gets no respFail and the activity stays open. That is the
        // mildest of the catch variants in this class.
        Api.getApiService()
                .getPushSettings(token)
                .compose(XApi.<UserPushSettingsResults>getApiTransformer())
                .compose(XApi.<UserPushSettingsResults>getScheduler())
                .compose(getV().<UserPushSettingsResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserPushSettingsResults>() {
                    @Override
                    public void onNext(UserPushSettingsResults results) {
                        try {
                            // Same three-way branch on the code as elsewhere, but inside try, so
                            // an exception from respSuccess, respFail or sessionOverdue is caught
                            // below.
                            if(results.getCode() == Const.RESPONSE_SUCCESS) {
                                getV().respSuccess(results);
                            } else {
                                ViewUtils.toast(results.getMsg());
                                if(results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                    getV().sessionOverdue();
                                } else {
                                    getV().respFail(results);
                                }
                            }
                            // If a handler throws, this line is skipped, and the catch hides
                            // loading in its place.
                            getV().dismissLoading();
                        } catch (Exception e) {
                            getV().dismissLoading();
                            // Written at debug level with the class tag and the exception's
                            // toString, so the stack trace is not recorded.
                            Log.d(TAG, "onNext: "+e.toString());
                        }

                    }

                    // Network-level failures bypass the try block above. They hide loading and
                    // reach respFail directly.
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取首页banner数据
     * @param token
     */
    public void getHomeBannerData(String token) {
        // Fetches the home banner data for the token. Here loading is hidden first, before the
        // code is checked, so the view's handlers run with the indicator already gone. No try
        // block wraps the branch, so an exception from a handler is not caught in this method.
        Api.getApiService()
                .getHomeBannerData(token)
                .compose(XApi.<HomeBannerResults>getApiTransformer())
                .compose(XApi.<HomeBannerResults>getScheduler())
                .compose(getV().<HomeBannerResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeBannerResults>() {
                    @Override
                    public void onNext(HomeBannerResults results) {
                        getV().dismissLoading();
                        // Success hands HomeBannerResults to respSuccess. The banner list inside
                        // it is not unpacked or checked for emptiness here.
                        if(results.getCode() == Const.RESPONSE_SUCCESS) {
                            getV().respSuccess(results);
                        } else {
                            ViewUtils.toast(results.getMsg());
                            if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(results);
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 发布项目
     * @param token
     * @param body
     */
    public void releaseProject(String token, RequestBody body) {
        // Posts a new project as a request body that the caller prepared and this method passes on
        // untouched. The reply is a CommonResults. Several methods here hand that same type to
        // respSuccess (smsCode, setNickName, feedBacks, readMessageNotice, addCreditEstimation,
        // testResourceEnable), so the type alone does not show which request succeeded.
        Api.getApiService()
                .releaseProject(token, body)
                .compose(XApi.<CommonResults>getApiTransformer())
                .compose(XApi.<CommonResults>getScheduler())
                .compose(getV().<CommonResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommonResults>() {
                    @Override
                    public void onNext(CommonResults results) {
                        // Hidden before branching, the same order as getHomeBannerData and unlike
                        // smsCode.
                        getV().dismissLoading();
                        if(results.getCode() == Const.RESPONSE_SUCCESS) {
                            getV().respSuccess(results);
                        } else {
                            ViewUtils.toast(results.getMsg());
                            if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(results);
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取支付宝支付功能所需数据
     * @param apiUrl
     * @param body
     */
    public void getAliPayData(String apiUrl, RequestBody body) {
        // Requests the data needed to start an Alipay payment, sending the body to the endpoint
        // given by apiUrl. Loading is hidden before the branch. The prepared payment data reaches
        // the view only through respSuccess; this presenter does not start the payment.
        Api.getApiService()
                .getAliPayData(apiUrl, body)
                .compose(XApi.<ReChargeAliPayPrepareResults>getApiTransformer())
                .compose(XApi.<ReChargeAliPayPrepareResults>getScheduler())
                .compose(getV().<ReChargeAliPayPrepareResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ReChargeAliPayPrepareResults>() {
                    @Override
                    public void onNext(ReChargeAliPayPrepareResults results) {
                        getV().dismissLoading();
                        if(results.getCode() == Const.RESPONSE_SUCCESS) {
                            getV().respSuccess(results);
                        } else {
                            ViewUtils.toast(results.getMsg());
                            if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(results);
                            }
                        }
                    }

                    // A failed payment preparation is reported like any other failure: loading
                    // hidden, then respFail with the NetError, and no toast from this method.
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取微信支付数据
     * @param apiUrl
     * @param body
     */
    public void getWxPayData(String apiUrl, RequestBody body) {
        // Requests the WeChat payment data for apiUrl with the given body. This is the fully
        // guarded form that most later methods copy. The branch runs inside try, and any exception
        // from it makes the view receive respFail(null), shows the generic system-error toast,
        // finishes the activity and hides loading.
        Api.getApiService()
                .getWxPayData(apiUrl, body)
                .compose(XApi.<ReChargeWxPrepareResults>getApiTransformer())
                .compose(XApi.<ReChargeWxPrepareResults>getScheduler())
                .compose(getV().<ReChargeWxPrepareResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ReChargeWxPrepareResults>() {
                    @Override
                    public void onNext(ReChargeWxPrepareResults results) {
                        try {
                            // Dismissal is the first statement in the try, so on the normal path
                            // it has already run before any view handler can throw.
                            getV().dismissLoading();
                            if(results.getCode() == Const.RESPONSE_SUCCESS) {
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
                            // The null argument marks this path: the view gets respFail with
                            // neither a reply nor a NetError, so its respFail handler has to
                            // accept null.
                            getV().respFail(null);
                            // The generic system-error text stands in for the server message,
                            // which may not be available once the handler has thrown.
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            // The activity is asked to finish after the toast is queued. Loading
                            // is hidden as the last step, after finish has been requested.
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 上传名片识别图片
     * @param token
     * @param file
     */
    public void uploadBusinessCardImage(String token, MultipartBody.Part file) {
        // Uploads one business-card image as a multipart part that the caller builds. The result
        // object, carrying whatever the server returned, goes to respSuccess as is on a success
        // code.
        Api.getApiService()
                .uploadBusinessCardImage(token, file)
                .compose(XApi.<BusinessCardUploadResults>getApiTransformer())
                .compose(XApi.<BusinessCardUploadResults>getScheduler())
                .compose(getV().<BusinessCardUploadResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BusinessCardUploadResults>() {
                    @Override
                    public void onNext(BusinessCardUploadResults results) {
                        getV().dismissLoading();
                        if(results.getCode() == Const.RESPONSE_SUCCESS) {
                            getV().respSuccess(results);
                        } else {
                            ViewUtils.toast(results.getMsg());
                            if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(results);
                            }
                        }
                    }

                    // An upload that fails in transport hides loading and passes the NetError on.
                    // There is no retry, and the part is not kept for resending.
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取行业列表
     * @param token
     */
    public void getIndustryListData(String token) {
        // Loads the industry list for the token. Loading is hidden after the branch, as in smsCode
        // and getUserInfo, rather than before it.
        Api.getApiService()
                .getIndustryListData(token)
                .compose(XApi.<IndustryListResults>getApiTransformer())
                .compose(XApi.<IndustryListResults>getScheduler())
                .compose(getV().<IndustryListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<IndustryListResults>() {
                    @Override
                    public void onNext(IndustryListResults results) {
                        if(results.getCode() == Const.RESPONSE_SUCCESS) {
                            // Success passes IndustryListResults to the view. An empty list is
                            // still a success here, since only the code is checked.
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
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取推荐项目数据
     * @param token
     */
    public void getRecommProjectData(String token) {
        // Loads the recommended projects for the token. Loading is hidden before the code is
        // checked, and no try block guards the view's handlers.
        Api.getApiService()
                .getRecommProjectData(token)
                .compose(XApi.<RecommProjectResults>getApiTransformer())
                .compose(XApi.<RecommProjectResults>getScheduler())
                .compose(getV().<RecommProjectResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<RecommProjectResults>() {
                    @Override
                    public void onNext(RecommProjectResults results) {
                        getV().dismissLoading();
                        // As with every list reply in this class, an empty result with a success
                        // code goes to respSuccess. This presenter does not treat emptiness as a
                        // failure.
                        if(results.getCode() == Const.RESPONSE_SUCCESS) {
                            getV().respSuccess(results);
                        } else {
                            ViewUtils.toast(results.getMsg());
                            if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(results);
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取授权Token
     * @param body
     */
    public void getAuthToken(RequestBody body) {
        // Requests an auth token. The body carries everything; there is no token argument. This is
        // the only request whose non-success codes are toasted and nothing more.
        Api.getApiService()
                .getAuthToken(body)
                .compose(XApi.<GetAuthTokenResults>getApiTransformer())
                .compose(XApi.<GetAuthTokenResults>getScheduler())
                .compose(getV().<GetAuthTokenResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<GetAuthTokenResults>() {
                    // Loading goes first. With no token-overdue branch here, respFail is reached
                    // only through onFail for this request.
                    @Override
                    public void onNext(GetAuthTokenResults results) {
                        getV().dismissLoading();
                        if(results.getCode() == Const.RESPONSE_SUCCESS) {
                            // The token object is handed to the view as GetAuthTokenResults;
                            // storing it for later requests is not done in this presenter.
                            getV().respSuccess(results);
                        } else {
                            ViewUtils.toast(results.getMsg());
                        }
                    }

                    // Transport failures still call respFail with the NetError, so for this
                    // request respFail always carries a NetError and never a reply.
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取项目详情数据
     * @param token
     */
    public void getProjectContentData(String token, int projectId) {
        // Loads one project's details by token and numeric projectId. Guarded form: if a view
        // handler throws while dealing with the details, the view receives respFail(null), the
        // system-error toast is shown and the page closes instead of staying half filled.
        Api.getApiService()
                .getProjectContentData(token, projectId)
                .compose(XApi.<ProjectDetailsResults>getApiTransformer())
                .compose(XApi.<ProjectDetailsResults>getScheduler())
                .compose(getV().<ProjectDetailsResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProjectDetailsResults>() {
                    @Override
                    public void onNext(ProjectDetailsResults results) {
                        try {
                            getV().dismissLoading();
                            if(results.getCode() == Const.RESPONSE_SUCCESS) {
                                // The id is not checked on the client. An unknown or deleted id
                                // reaches the view only through whatever non-success code the
                                // server returns.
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
                            // From here the catch sequence runs in a fixed order: respFail(null),
                            // then the toast, then finish, then loading hidden. A view handler
                            // that reacts to respFail(null) still has a live activity at that
                            // moment.
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 项目取消发布
     * @param token
     * @param paramsMap
     */
    public void cancelReleaseProject(String token, Map<String, Object> paramsMap) {
        // Withdraws a published project. The parameters travel as a String-to-Object map whose
        // keys and values the caller supplies; nothing in this method checks them.
        Api.getApiService()
                .cancelReleaseProject(token, paramsMap)
                .compose(XApi.<ProjectReleaseCancelResults>getApiTransformer())
                .compose(XApi.<ProjectReleaseCancelResults>getScheduler())
                .compose(getV().<ProjectReleaseCancelResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProjectReleaseCancelResults>() {
                    @Override
                    public void onNext(ProjectReleaseCancelResults results) {
                        try {
                            getV().dismissLoading();
                            // Three outcomes as elsewhere; the toast of the server message on
                            // failure comes before sessionOverdue or respFail.
                            if(results.getCode() == Const.RESPONSE_SUCCESS) {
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
                            // Same catch sequence as getWxPayData: null failure, system-error
                            // toast, finish, then loading hidden.
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }


    /**
     * Withdraws a published article identified by an int id. Handling matches
     * cancelReleaseProject, but the view receives ArticleReleaseCancelResults, which keeps the two
     * withdrawals apart in respSuccess.
     */
    public void cancelReleaseArticle(String token,int id) {
        Api.getApiService()
                .cancelReleaseArticle(token,id)
                .compose(XApi.<ArticleReleaseCancelResults>getApiTransformer())
                .compose(XApi.<ArticleReleaseCancelResults>getScheduler())
                .compose(getV().<ArticleReleaseCancelResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ArticleReleaseCancelResults>() {
                    @Override
                    public void onNext(ArticleReleaseCancelResults results) {
                        try {
                            getV().dismissLoading();
                            if(results.getCode() == Const.RESPONSE_SUCCESS) {
                                // No local state changes on success. Updating the list that showed
                                // the article is left to the view's handler.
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取编辑的项目数据
     * @param token
     * @param projectId
     */
    public void getProjectEditData(String token, int projectId) {
        // Loads the stored fields of a project so it can be edited. If a view handler throws, the
        // edit screen is finished rather than left open with partial data.
        Api.getApiService()
                .getProjectEditData(token, projectId)
                .compose(XApi.<ProjectEditDataResults>getApiTransformer())
                .compose(XApi.<ProjectEditDataResults>getScheduler())
                .compose(getV().<ProjectEditDataResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProjectEditDataResults>() {
                    @Override
                    public void onNext(ProjectEditDataResults results) {
                        try {
                            getV().dismissLoading();
                            if(results.getCode() == Const.RESPONSE_SUCCESS) {
                                // Success hands over ProjectEditDataResults. The form fields are
                                // not filled in this presenter.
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 项目对接关闭
     * @param token
     * @param paramsMap
     */
    public void closeAbutmentProject(String token, Map<String, Object> paramsMap) {
        // Closes a project's abutment with the caller's parameter map. This is the guarded form:
        // any handler exception ends in respFail(null), the system-error toast and finish.
        Api.getApiService()
                .closeAbutmentProject(token, paramsMap)
                .compose(XApi.<ProjectAbutmentCloseResults>getApiTransformer())
                .compose(XApi.<ProjectAbutmentCloseResults>getScheduler())
                .compose(getV().<ProjectAbutmentCloseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProjectAbutmentCloseResults>() {
                    @Override
                    public void onNext(ProjectAbutmentCloseResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 项目完结
     * @param token
     * @param paramsMap
     */
    public void finishAbutmentProject(String token, Map<String, Object> paramsMap) {
        // Marks a project's abutment as finished with the caller's parameter map. It mirrors
        // closeAbutmentProject and differs only in the endpoint and in passing
        // ProjectAbutmentFinishResults to the view.
        Api.getApiService()
                .finishAbutmentProject(token, paramsMap)
                .compose(XApi.<ProjectAbutmentFinishResults>getApiTransformer())
                .compose(XApi.<ProjectAbutmentFinishResults>getScheduler())
                .compose(getV().<ProjectAbutmentFinishResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProjectAbutmentFinishResults>() {
                    @Override
                    public void onNext(ProjectAbutmentFinishResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 删除项目
     * @param token
     * @param projectId
     */
    public void deleteProject(String token, int projectId) {
        // Deletes the project with the given id. Stale or repeated ids are not checked here; the
        // returned code decides the branch, and a non-success code is toasted and passed to
        // respFail.
        Api.getApiService()
                .deleteProject(token, projectId)
                .compose(XApi.<ProjectDeleteResults>getApiTransformer())
                .compose(XApi.<ProjectDeleteResults>getScheduler())
                .compose(getV().<ProjectDeleteResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProjectDeleteResults>() {
                    @Override
                    public void onNext(ProjectDeleteResults results) {
                        try {
                            getV().dismissLoading();
                            if (results.getCode() == Const.RESPONSE_SUCCESS) {
                                getV().respSuccess(results);
                            } else {
                                ViewUtils.toast(results.getMsg());
                                if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                    getV().sessionOverdue();
                                } else {
                                    // respFail gets the full reply, so the view can read the same
                                    // msg that was just toasted.
                                    getV().respFail(results);
                                }
                            }
                        } catch (Exception e) {
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 删除文章
     * @param token
     * @param articleId
     */
    public void deleteArticle(String token, int articleId) {
        // Deletes the article with the given id. This is the guarded form, and the view receives
        // ArticleDeleteResults on success.
        Api.getApiService()
                .deleteArticle(token, articleId)
                .compose(XApi.<ArticleDeleteResults>getApiTransformer())
                .compose(XApi.<ArticleDeleteResults>getScheduler())
                .compose(getV().<ArticleDeleteResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ArticleDeleteResults>() {
                    @Override
                    public void onNext(ArticleDeleteResults results) {
                        try {
                            getV().dismissLoading();
                            if (results.getCode() == Const.RESPONSE_SUCCESS) {
                                // A second delete of the same id is sent to the server again.
                                // Whatever code comes back is handled like any other.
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 删除评论（项目/新闻）
     * @param token
     * @param commentId
     */
    public void deleteComments(String token, int commentId) {
        // Deletes one comment by id. The request carries only that id, with nothing to say whether
        // the comment sits under a project or a news item.
        Api.getApiService()
                .deleteComments(token, commentId)
                .compose(XApi.<CommentsDeleteResults>getApiTransformer())
                .compose(XApi.<CommentsDeleteResults>getScheduler())
                .compose(getV().<CommentsDeleteResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentsDeleteResults>() {
                    @Override
                    public void onNext(CommentsDeleteResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 保存或发布文章信息
     * @param token
     * @param body
     */
    public void saveOrReleaseArticle(String token, RequestBody body) {
        // Saves or publishes an article. Which of the two happens depends entirely on the caller's
        // body, not on anything in this method. Loading is hidden before the branch, and no try
        // block guards the view's handlers.
        Api.getApiService()
                .saveOrReleaseArticle(token, body)
                .compose(XApi.<SaveOrReleaseArticleResults>getApiTransformer())
                .compose(XApi.<SaveOrReleaseArticleResults>getScheduler())
                .compose(getV().<SaveOrReleaseArticleResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<SaveOrReleaseArticleResults>() {
                    @Override
                    public void onNext(SaveOrReleaseArticleResults results) {
                        getV().dismissLoading();
                        // Both outcomes, saved and published, arrive as
                        // SaveOrReleaseArticleResults; this method does not tell them apart.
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
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 恢复写信吧文章的内容
     * @param token
     * @param articleId
     */
    public void getRecoveryNotReleaseArticleData(String token, int articleId) {
        // Restores the content of an unpublished article for further editing. Loading is hidden
        // before the try block, so the catch does not hide it again. If a handler throws, the
        // catch toasts the system error and finishes the activity without calling respFail.
        Api.getApiService()
                .getRecoveryNotReleaseArticle(token, articleId)
                .compose(XApi.<RecoveryNotReleaseArticleResults>getApiTransformer())
                .compose(XApi.<RecoveryNotReleaseArticleResults>getScheduler())
                .compose(getV().<RecoveryNotReleaseArticleResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<RecoveryNotReleaseArticleResults>() {
                    @Override
                    public void onNext(RecoveryNotReleaseArticleResults results) {
                        getV().dismissLoading();
                        // The try starts after the dismissal, so the indicator is already gone
                        // whichever path follows.
                        try {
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
                            // This catch sends the view no respFail(null), unlike most guarded
                            // methods; the view learns of the problem only through the finish.
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 删除文章内容中的图片
     * @param token
     * @param imagePath
     */
    public void delServerImgForWriteBar(String token, String imagePath) {
        // Deletes an image already uploaded for an article, identified by its server path string.
        // Its catch toasts the system error, finishes the activity and hides loading, but sends
        // the view no respFail(null).
        Api.getApiService()
                .delServerImgForWriteBar(token, imagePath)
                .compose(XApi.<WriteBarImgDelResults>getApiTransformer())
                .compose(XApi.<WriteBarImgDelResults>getScheduler())
                .compose(getV().<WriteBarImgDelResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<WriteBarImgDelResults>() {
                    @Override
                    public void onNext(WriteBarImgDelResults results) {
                        try {
                            getV().dismissLoading();
                            // On success the view gets WriteBarImgDelResults. Removing the image
                            // from the editor is done by the view, not here.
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
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 上传图片
     * @param token
     * @param file
     */
    public void uploadArticleImage(String token, MultipartBody.Part file) {
        // Uploads one article image as a multipart part. On a success code the result, which
        // carries the server's reply for that image, goes to respSuccess.
        Api.getApiService()
                .uploadArticleImage(token, file)
                .compose(XApi.<ArticleImgUploadResults>getApiTransformer())
                .compose(XApi.<ArticleImgUploadResults>getScheduler())
                .compose(getV().<ArticleImgUploadResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ArticleImgUploadResults>() {
                    @Override
                    public void onNext(ArticleImgUploadResults results) {
                        if(results.getCode() == Const.RESPONSE_SUCCESS) {
                            getV().respSuccess(results);
                        } else {
                            ViewUtils.toast(results.getMsg());
                            if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(results);
                            }
                        }
                    }

                    // Transport failures hide loading and hand over the NetError. The part is not
                    // kept for a retry.
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * （新闻）点赞
     * @param token
     * @param newsId
     */
    public void fabulousNews(String token, int newsId) {
        // Sends a like for the news item with the given id. The catch branch sends respFail(null),
        // toasts the system error, finishes the activity and then hides loading.
        Api.getApiService()
                .fabulousNews(token, newsId)
                .compose(XApi.<NewsFabulousResults>getApiTransformer())
                .compose(XApi.<NewsFabulousResults>getScheduler())
                .compose(getV().<NewsFabulousResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsFabulousResults>() {
                    @Override
                    public void onNext(NewsFabulousResults results) {
                        try {
                            if (results.getCode() == Const.RESPONSE_SUCCESS) {
                                // The reply is passed as NewsFabulousResults; no like count is
                                // updated in this presenter.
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 添加新闻评论
     * @param token
     * @param body
     */
    public void addNewsComments(String token, RequestBody body) {
        // Adds a comment to a news item using the caller's body. Guarded form, with the view
        // receiving NewsCommentsAddResults on success.
        Api.getApiService()
                .addNewsComments(token, body)
                .compose(XApi.<NewsCommentsAddResults>getApiTransformer())
                .compose(XApi.<NewsCommentsAddResults>getScheduler())
                .compose(getV().<NewsCommentsAddResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsCommentsAddResults>() {
                    @Override
                    public void onNext(NewsCommentsAddResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 提交推送设置
     * @param token
     * @param body
     */
    public void syncPushSettings(String token, RequestBody body) {
        // Sends edited push settings as a body; getPushSettings is the call that reads them.
        // Unlike getPushSettings, a handler exception here closes the activity with the
        // system-error toast instead of only being logged.
        Api.getApiService()
                .syncPushSettings(token, body)
                .compose(XApi.<UserPushSettingsSyncResults>getApiTransformer())
                .compose(XApi.<UserPushSettingsSyncResults>getScheduler())
                .compose(getV().<UserPushSettingsSyncResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserPushSettingsSyncResults>() {
                    @Override
                    public void onNext(UserPushSettingsSyncResults results) {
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
                            // respFail(null) reaches the view before finish, so it can still react
                            // before the screen closes.
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 添加项目评论
     * @param token
     * @param body
     */
    public void addProjectComments(String token, RequestBody body) {
        // Adds a comment to a project using the caller's body. Guarded form with
        // ProjectCommentsAddResults on success.
        Api.getApiService()
                .addProjectComments(token, body)
                .compose(XApi.<ProjectCommentsAddResults>getApiTransformer())
                .compose(XApi.<ProjectCommentsAddResults>getScheduler())
                .compose(getV().<ProjectCommentsAddResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProjectCommentsAddResults>() {
                    @Override
                    public void onNext(ProjectCommentsAddResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 重新发布项目
     * @param token
     * @param body
     */
    public void releaseAgainProject(String token, RequestBody body) {
        // Republishes a project from the caller's body. The view receives
        // ProjectAgainReleaseResults, a different type from the CommonResults returned by
        // releaseProject.
        Api.getApiService()
                .releaseAgainProject(token, body)
                .compose(XApi.<ProjectAgainReleaseResults>getApiTransformer())
                .compose(XApi.<ProjectAgainReleaseResults>getScheduler())
                .compose(getV().<ProjectAgainReleaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProjectAgainReleaseResults>() {
                    @Override
                    public void onNext(ProjectAgainReleaseResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 回复项目留言
     * @param token
     * @param body
     */
    public void replyProjectComments(String token, RequestBody body) {
        // Replies to a project comment using the caller's body. On success the view receives
        // CommentsReplyResults; on any handler exception the guarded catch finishes the activity.
        Api.getApiService()
                .replyProjectComments(token, body)
                .compose(XApi.<CommentsReplyResults>getApiTransformer())
                .compose(XApi.<CommentsReplyResults>getScheduler())
                .compose(getV().<CommentsReplyResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentsReplyResults>() {
                    @Override
                    public void onNext(CommentsReplyResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 新增授信评估
     * @param token
     * @param body
     */
    public void addCreditEstimation(String token, RequestBody body) {
        // Adds a credit estimation from the caller's body. The reply is a CommonResults, so the
        // view cannot tell it apart by type from the other CommonResults requests.
        Api.getApiService()
                .addCreditEstimation(token, body)
                .compose(XApi.<CommonResults>getApiTransformer())
                .compose(XApi.<CommonResults>getScheduler())
                .compose(getV().<CommonResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommonResults>() {
                    @Override
                    public void onNext(CommonResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 编辑授信评估
     * @param token
     * @param body
     */
    public void editCreditEstimation(String token, RequestBody body) {
        // Edits a credit estimation from the caller's body. The reply type is CommentsEditResults,
        // not the CommonResults that addCreditEstimation uses, so add and edit reach the view as
        // different types.
        Api.getApiService()
                .editCreditEstimation(token, body)
                .compose(XApi.<CommentsEditResults>getApiTransformer())
                .compose(XApi.<CommentsEditResults>getScheduler())
                .compose(getV().<CommentsEditResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentsEditResults>() {
                    @Override
                    public void onNext(CommentsEditResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 设置昵称
     * @param token
     * @param body
     */
    public void setNickName(String token, RequestBody body) {
        // Sets the nickname from the caller's body. A CommonResults reply goes to the view;
        // nothing cached in the app is changed by this method.
        Api.getApiService()
                .setNickName(token, body)
                .compose(XApi.<CommonResults>getApiTransformer())
                .compose(XApi.<CommonResults>getScheduler())
                .compose(getV().<CommonResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommonResults>() {
                    @Override
                    public void onNext(CommonResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 反馈意见
     * @param token
     * @param body
     */
    public void feedBacks(String token, RequestBody body) {
        // Submits feedback from the caller's body. Guarded form with a CommonResults reply, so its
        // success looks the same by type as setNickName's.
        Api.getApiService()
                .feedBacks(token, body)
                .compose(XApi.<CommonResults>getApiTransformer())
                .compose(XApi.<CommonResults>getScheduler())
                .compose(getV().<CommonResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommonResults>() {
                    @Override
                    public void onNext(CommonResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 绑定微信或手机号
     * @param token
     * @param body
     */
    public void bindUserByType(String token, RequestBody body) {
        // Binds the account to a phone number or to WeChat, depending on the caller's body. The
        // bind menu built by getUserBindMenuData reads the bound values from BusinessUtils and
        // App.userInfo, which this method does not update.
        Api.getApiService()
                .bindUserByType(token, body)
                .compose(XApi.<UserBindResults>getApiTransformer())
                .compose(XApi.<UserBindResults>getScheduler())
                .compose(getV().<UserBindResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBindResults>() {
                    @Override
                    public void onNext(UserBindResults results) {
                        try {
                            getV().dismissLoading();
                            if (results.getCode() == Const.RESPONSE_SUCCESS) {
                                // UserBindResults goes to respSuccess. Refreshing the stored user
                                // info and rebuilding the menu are left to the view.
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 标记消息为已读
     * @param token
     * @param body
     */
    public void readMessageNotice(String token, RequestBody body) {
        // Marks message notices as read with the caller's body. The reply is a CommonResults, and
        // any unread counts shown elsewhere are not changed here.
        Api.getApiService()
                .readMessageNotice(token, body)
                .compose(XApi.<CommonResults>getApiTransformer())
                .compose(XApi.<CommonResults>getScheduler())
                .compose(getV().<CommonResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommonResults>() {
                    @Override
                    public void onNext(CommonResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 新闻评论
     * @param token
     * @param paramsMap
     */
    public void getNewsCommData(String token, Map<String, Object> paramsMap) {
        // Loads news comments. Paging and filter keys are whatever the caller puts into paramsMap;
        // this method adds none.
        Api.getApiService()
                .getNewsCommData(token, paramsMap)
                .compose(XApi.<NewsDetailsCommentsResults>getApiTransformer())
                .compose(XApi.<NewsDetailsCommentsResults>getScheduler())
                .compose(getV().<NewsDetailsCommentsResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsDetailsCommentsResults>() {
                    @Override
                    public void onNext(NewsDetailsCommentsResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 消耗新闻积分
     * @param apiUrl
     * @param paramsMap
     */
    public void consumptionIntegral(String apiUrl, Map<String, Object> paramsMap) {
        // Spends points on a news item through the endpoint in apiUrl. On success it posts a
        // user-info update event on the bus before notifying the view, so other screens can
        // refresh the point balance.
        Api.getApiService()
                .consumptionIntegral(apiUrl, paramsMap)
                .compose(XApi.<NewsIntegralConsumptionResults>getApiTransformer())
                .compose(XApi.<NewsIntegralConsumptionResults>getScheduler())
                .compose(getV().<NewsIntegralConsumptionResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsIntegralConsumptionResults>() {
                    @Override
                    public void onNext(NewsIntegralConsumptionResults results) {
                        try {
                            getV().dismissLoading();
                            if (results.getCode() == Const.RESPONSE_SUCCESS) {
                                // Posting comes first, so the update event is already sent even if
                                // the view's success handler then throws and the catch finishes
                                // the activity.
                                BusProvider.getBus().post("EBUS_USER_INFO_UPDATE");
                                getV().respSuccess(results);
                            } else {
                                ViewUtils.toast(results.getMsg());
                                if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                    getV().sessionOverdue();
                                } else {
                                    // On failure no bus event is posted, so listeners refresh only
                                    // after a successful spend.
                                    getV().respFail(results);
                                }
                            }
                        } catch (Exception e) {
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 探测资源是否可用
     * @param fileName
     */
    public void testResourceEnable(String fileName) {
        // Checks whether the resource named by fileName can be reached. All three outcomes end in
        // respSuccess; this method never calls respFail or sessionOverdue, and it shows no toast.
        Api.getApiService()
                .testResourceEnable(fileName)
                .compose(XApi.<CommonResults>getApiTransformer())
                .compose(XApi.<CommonResults>getScheduler())
                .compose(getV().<CommonResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommonResults>() {
                    // The reply's code is not examined. Any parsed reply, whatever its code,
                    // counts as reachable and goes to respSuccess as is.
                    @Override
                    public void onNext(CommonResults results) {
                        getV().dismissLoading();
                        getV().respSuccess(results);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // A reply that arrived but was not valid JSON is still reported as a
                        // success: the view gets an empty new CommonResults instead of the parsed
                        // one.
                        if (e.getException() instanceof MalformedJsonException) {
                            getV().dismissLoading();
                            getV().respSuccess(new CommonResults());
                        } else {
                            getV().dismissLoading();
                            // Every other failure, such as no connection or an HTTP error, gives
                            // respSuccess the Const.NET_STATE_NOT_FOUND constant. The view
                            // therefore sees either a CommonResults or that constant and branches
                            // on which one it received.
                            getV().respSuccess(Const.NET_STATE_NOT_FOUND);
                        }
                    }
                });
    }

    /**
     * 项目评论
     * @param token
     * @param paramsMap
     */
    public void getProjectCommData(String token, Map<String, Object> paramsMap) {
        // Loads project comments but parses the reply as NewsDetailsCommentsResults, the same type
        // getNewsCommData uses. Both calls reach the view's respSuccess with one type.
        Api.getApiService()
                .getProjectCommData(token, paramsMap)
                .compose(XApi.<NewsDetailsCommentsResults>getApiTransformer())
                .compose(XApi.<NewsDetailsCommentsResults>getScheduler())
                .compose(getV().<NewsDetailsCommentsResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsDetailsCommentsResults>() {
                    @Override
                    public void onNext(NewsDetailsCommentsResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取联系方式
     * @param apiUrl
     * @param projectId
     */
    public void getContact(String apiUrl, int projectId) {
        // Fetches a project's contact details from the endpoint in apiUrl for the given projectId.
        // Guarded form.
        Api.getApiService()
                .getContact(apiUrl, projectId)
                .compose(XApi.<ProjectGetContactResults>getApiTransformer())
                .compose(XApi.<ProjectGetContactResults>getScheduler())
                .compose(getV().<ProjectGetContactResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProjectGetContactResults>() {
                    @Override
                    public void onNext(ProjectGetContactResults results) {
                        try {
                            getV().dismissLoading();
                            if (results.getCode() == Const.RESPONSE_SUCCESS) {
                                // The contact data stays inside ProjectGetContactResults. This
                                // method does not post the point-change event that
                                // consumptionIntegral sends.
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取聊天记录
     * @param token
     * @param paramsMap
     */
    public void getChatListData(String token, Map<String, Object> paramsMap) {
        // Loads a page of chat records; the caller's map decides which conversation and page.
        // Guarded form with ChatPageResults on success.
        Api.getApiService()
                .getChatListData(token, paramsMap)
                .compose(XApi.<ChatPageResults>getApiTransformer())
                .compose(XApi.<ChatPageResults>getScheduler())
                .compose(getV().<ChatPageResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ChatPageResults>() {
                    @Override
                    public void onNext(ChatPageResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * Spends an int number of points on chat through the endpoint in apiUrl. Unlike
     * consumptionIntegral, success posts no bus event, so any user-info refresh after spending is
     * left to the view.
     */
    public void ConsumeChatIntegral(String apiUrl, int integral) {
        Api.getApiService()
                .ConsumeChatIntegral(apiUrl, integral)
                .compose(XApi.<ConsumeChatIntegralResults>getApiTransformer())
                .compose(XApi.<ConsumeChatIntegralResults>getScheduler())
                .compose(getV().<ConsumeChatIntegralResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ConsumeChatIntegralResults>() {
                    @Override
                    public void onNext(ConsumeChatIntegralResults results) {
                        try {
                            getV().dismissLoading();
                            if (results.getCode() == Const.RESPONSE_SUCCESS) {
                                // The amount sent is the caller's integral argument unchanged; a
                                // zero or negative value is not filtered out here.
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取数据，显示到搜索结果列表中
     *
     * @param token
     * @param paramsMap
     */
    public void getSearchNewsListData(String token, Map<String, Object> paramsMap) {
        // Loads news search results from the caller's parameters. Loading is hidden before the
        // branch, and no try block guards the view's handlers.
        Api.getApiService()
                .getSearchNewsListData(token, paramsMap)
                .compose(XApi.<NewsResults>getApiTransformer())
                .compose(XApi.<NewsResults>getScheduler())
                .compose(getV().<NewsResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsResults>() {
                    @Override
                    public void onNext(NewsResults results) {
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
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // In this onFail, respFail runs before dismissLoading, the reverse of most
                        // methods, so the view's failure handler runs while the indicator is still
                        // up.
                        getV().respFail(e);
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * 上传用户头像
     *
     * @param token
     * @param file
     */
    public void uploadUserAvatar(String token, MultipartBody.Part file) {
        // Uploads a new user avatar as a multipart part. UserAvatarUploadResults goes to
        // respSuccess; the stored user info is not updated here.
        Api.getApiService()
                .uploadUserAvatar(token, file)
                .compose(XApi.<UserAvatarUploadResults>getApiTransformer())
                .compose(XApi.<UserAvatarUploadResults>getScheduler())
                .compose(getV().<UserAvatarUploadResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserAvatarUploadResults>() {
                    @Override
                    public void onNext(UserAvatarUploadResults results) {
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
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取首页专栏数据
     *
     * @param token
     */
    public void getHomeNewsData(String token) {
        // Loads the home column news for the token. As in getSearchNewsListData, onFail reports
        // the failure before hiding loading.
        Api.getApiService()
                .getHomeNewsData(token)
                .compose(XApi.<NewsResults>getApiTransformer())
                .compose(XApi.<NewsResults>getScheduler())
                .compose(getV().<NewsResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsResults>() {
                    @Override
                    public void onNext(NewsResults results) {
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
                    }

                    // respFail first, then the indicator is hidden.
                    @Override
                    protected void onFail(NetError e) {
                        getV().respFail(e);
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * 获取资讯数据
     *
     * @param token
     */
    public void getNewsContentData(String token, int newsId) {
        // Loads one news item by id. For article-type items it also parses the HTML content into a
        // list of elements and loads it into the view's adapter before the view hears of the
        // success.
        Api.getApiService()
                .getNewsContentData(token, newsId)
                .compose(XApi.<NewsDetailsResults>getApiTransformer())
                .compose(XApi.<NewsDetailsResults>getScheduler())
                .compose(getV().<NewsDetailsResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsDetailsResults>() {
                    @Override
                    public void onNext(NewsDetailsResults results) {
                        getV().dismissLoading();
                        if (results.getCode() == Const.RESPONSE_SUCCESS) {
                            // Only items whose type equals Const.NEWS_TYPE_ARTICLE are parsed. Any
                            // other type goes straight to respSuccess with its content untouched,
                            // and the adapter is left as it was.
                            if (results.getData().getType() == Const.NEWS_TYPE_ARTICLE) {
                                // HtmlParser.parse turns the content string into IHtmlElement
                                // entries for the adapter to display.
                                List<IHtmlElement> parsedData = HtmlParser.parse(results.getData().getContent());
                                // The parsed list is applied only when Utils.isEmpty reports the
                                // adapter as present; otherwise it is dropped, but respSuccess is
                                // still called.
                                if (!Utils.isEmpty(getV().getAdapter())) {
                                    getV().getAdapter().setData(parsedData);
                                }
                            }
                            // Called after the adapter has been filled, so the view's success
                            // handler already sees the parsed article in its list.
                            getV().respSuccess(results);
                        } else {
                            ViewUtils.toast(results.getMsg());
                            if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(results);
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().respFail(e);
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * 验证原手机号
     *
     * @param token
     * @param smsCode
     */
    public void validateOldPhone(String token, String smsCode) {
        // Checks the SMS code entered for the original phone number; the token and the code string
        // go as separate arguments. Loading is hidden first, and failures reach the view before
        // loading is hidden.
        Api.getApiService()
                .validateOldPhone(token, smsCode)
                .compose(XApi.<ValidPhoneResults>getApiTransformer())
                .compose(XApi.<ValidPhoneResults>getScheduler())
                .compose(getV().<ValidPhoneResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ValidPhoneResults>() {
                    @Override
                    public void onNext(ValidPhoneResults results) {
                        getV().dismissLoading();
                        if (results.getCode() == Const.RESPONSE_SUCCESS) {
                            // ValidPhoneResults goes to the view. What to do next after a
                            // successful check is left entirely to the view.
                            getV().respSuccess(results);
                        } else {
                            ViewUtils.toast(results.getMsg());
                            if (results.getCode() == Const.RESP_TOKEN_OVERDUE) {
                                getV().sessionOverdue();
                            } else {
                                getV().respFail(results);
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().respFail(e);
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * 获取资讯一览列表
     * @param token
     * @param paramsMap
     */
    public void getConsultationListData(String token, Map<String, Object> paramsMap) {
        // Loads the consultation list from the caller's parameter map. Guarded form with
        // ConsultationResults on success.
        Api.getApiService()
                .getConsultationListData(token, paramsMap)
                .compose(XApi.<ConsultationResults>getApiTransformer())
                .compose(XApi.<ConsultationResults>getScheduler())
                .compose(getV().<ConsultationResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ConsultationResults>() {
                    @Override
                    public void onNext(ConsultationResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取积分明细数据
     *
     * @param token
     * @param paramsMap
     */
    public void getIntegralListData(String token, Map<String, Object> paramsMap) {
        // Loads the point detail list for the caller's map. Guarded form; an exception in the
        // view's handler closes the screen after respFail(null) and the system-error toast.
        Api.getApiService()
                .getIntegralListData(token, paramsMap)
                .compose(XApi.<IntegralListResults>getApiTransformer())
                .compose(XApi.<IntegralListResults>getScheduler())
                .compose(getV().<IntegralListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<IntegralListResults>() {
                    @Override
                    public void onNext(IntegralListResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取授信评估明细页面头部
     * @param token
     * @param paramsMap
     */
    public void getCreditCommDetailsHeaderData(String token, Map<String, Object> paramsMap) {
        // Loads the header section of the credit estimation detail page. It shares the page with
        // getCreditCommDetailsListData, but the two are separate requests with separate result
        // types, so their replies can arrive in either order.
        Api.getApiService()
                .getCreditCommDetailsHeaderData(token, paramsMap)
                .compose(XApi.<CreditCommDetailsHeaderResults>getApiTransformer())
                .compose(XApi.<CreditCommDetailsHeaderResults>getScheduler())
                .compose(getV().<CreditCommDetailsHeaderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreditCommDetailsHeaderResults>() {
                    @Override
                    public void onNext(CreditCommDetailsHeaderResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取授信评估明细页面列表（其中包括搜索按钮的逻辑）
     * @param token
     * @param paramsMap
     */
    public void getCreditCommDetailsListData(String token, Map<String, Object> paramsMap) {
        // Loads the list part of the credit estimation detail page. Searches reuse this call with
        // different entries in paramsMap; this method does not tell a search from a plain load.
        Api.getApiService()
                .getCreditCommDetailsListData(token, paramsMap)
                .compose(XApi.<CreditCommDetailsListResults>getApiTransformer())
                .compose(XApi.<CreditCommDetailsListResults>getScheduler())
                .compose(getV().<CreditCommDetailsListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreditCommDetailsListResults>() {
                    @Override
                    public void onNext(CreditCommDetailsListResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取项目列表数据
     *
     * @param token
     * @param paramsMap
     */
    public void getProjectListData(String token, Map<String, Object> paramsMap) {
        // Loads the project list using the caller's map. Guarded form, with ProjectResults on
        // success.
        Api.getApiService()
                .getProjectListData(token, paramsMap)
                .compose(XApi.<ProjectResults>getApiTransformer())
                .compose(XApi.<ProjectResults>getScheduler())
                .compose(getV().<ProjectResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProjectResults>() {
                    @Override
                    public void onNext(ProjectResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取我发布的项目列表数据
     *
     * @param token
     * @param paramsMap
     */
    public void getMyProjectData(String token, Map<String, Object> paramsMap) {
        // Loads the projects published by the current user; which user is determined by the token.
        // Guarded form with MyProjectResults.
        Api.getApiService()
                .getMyProjectData(token, paramsMap)
                .compose(XApi.<MyProjectResults>getApiTransformer())
                .compose(XApi.<MyProjectResults>getScheduler())
                .compose(getV().<MyProjectResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyProjectResults>() {
                    @Override
                    public void onNext(MyProjectResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取我发出的留言数据
     *
     * @param token
     * @param paramsMap
     */
    public void getMyCommentsData(String token, Map<String, Object> paramsMap) {
        // Loads the comments the current user has sent. Guarded form; the view receives
        // MyCommentsResults.
        Api.getApiService()
                .getMyCommentsData(token, paramsMap)
                .compose(XApi.<MyCommentsResults>getApiTransformer())
                .compose(XApi.<MyCommentsResults>getScheduler())
                .compose(getV().<MyCommentsResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCommentsResults>() {
                    @Override
                    public void onNext(MyCommentsResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }

                });
    }

    /**
     * 搜索机构或代表查询
     *
     * @param token
     * @param paramsMap
     */
    public void getCompanyOrMemberByKeys(String token, Map<String, Object> paramsMap) {
        // Searches organizations or representatives by the keywords in paramsMap. An empty result
        // with a success code still goes to respSuccess.
        Api.getApiService()
                .getCompanyOrMemberByKeys(token, paramsMap)
                .compose(XApi.<SearchCompanyOrMemberByKeysResults>getApiTransformer())
                .compose(XApi.<SearchCompanyOrMemberByKeysResults>getScheduler())
                .compose(getV().<SearchCompanyOrMemberByKeysResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchCompanyOrMemberByKeysResults>() {
                    @Override
                    public void onNext(SearchCompanyOrMemberByKeysResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 获取我的写信吧文档
     *
     * @param token
     * @param paramsMap
     */
    public void getMyArticleData(String token, Map<String, Object> paramsMap) {
        // Loads the current user's articles using the caller's map. Guarded form with
        // MyArticleResults on success.
        Api.getApiService()
                .getMyArticleData(token, paramsMap)
                .compose(XApi.<MyArticleResults>getApiTransformer())
                .compose(XApi.<MyArticleResults>getScheduler())
                .compose(getV().<MyArticleResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyArticleResults>() {
                    @Override
                    public void onNext(MyArticleResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

    /**
     * 用户绑定
     */
    public void getUserBindMenu() {
        // Public entry that builds the bind menu synchronously. No request is made, so respSuccess
        // and respFail are never called for it.
        getUserBindMenuData();
    }

    /**
     * Builds the two bind rows, phone first and then WeChat, from locally held user data and puts
     * them straight into the view's adapter. It needs App.userInfo and its data to be set, since
     * the WeChat row reads them without any check.
     */
    private void getUserBindMenuData() {
        // The menu model acts only as a holder; its list is read back just below to feed the
        // adapter.
        GroupListMenuModel menu = new GroupListMenuModel();
        List<GroupListMenuModel.Item> items = new ArrayList<>();

        GroupListMenuModel.Item phoneItem = new GroupListMenuModel.Item();
        // Both rows hide the right-hand icon and show the content layout and the large menu icon,
        // so they differ only in icon, labels and the bottom divider.
        phoneItem.setShowRightIcon(false);
        phoneItem.setShowContentLayout(true);
        phoneItem.setShowMenuMaxIcon(true);
        phoneItem.setIntIconRes(R.drawable.ic_phone);
        phoneItem.setStrMenuName(ResUtil.getString(R.string.user_bind_phone));
        // If BusinessUtils reports no phone, the right text is the "not bound" string; otherwise
        // it shows the number as masked by Utils.hideMobile.
        phoneItem.setStrRightTxt(Utils.isEmpty(BusinessUtils.returnUserPhone())
                ? ResUtil.getString(R.string.user_not_bind) : Utils.hideMobile(BusinessUtils.returnUserPhone()));
        phoneItem.setStrRightTxtColorRes(R.color.colorDayThreeTxt);
        phoneItem.setShowDivider(false);
        // Only the phone row has a bottom divider, which separates it from the WeChat row below;
        // the last row has none.
        phoneItem.setShowBottomDivider(true);
        items.add(phoneItem);

        GroupListMenuModel.Item weChartItem = new GroupListMenuModel.Item();
        weChartItem.setShowRightIcon(false);
        weChartItem.setShowContentLayout(true);
        weChartItem.setShowMenuMaxIcon(true);
        weChartItem.setIntIconRes(R.drawable.ic_wechat);
        weChartItem.setStrMenuName(ResUtil.getString(R.string.user_bind_wechat));
        // The WeChat row shows the stored WeChat nickname, or the "not bound" string when
        // Utils.isEmpty reports it as empty.
        weChartItem.setStrRightTxt(Utils.isEmpty(App.userInfo.getData().getWxNickname())
                ? ResUtil.getString(R.string.user_not_bind) : App.userInfo.getData().getWxNickname());
        weChartItem.setStrRightTxtColorRes(R.color.colorDayThreeTxt);
        weChartItem.setShowDivider(false);
        weChartItem.setShowBottomDivider(false);
        items.add(weChartItem);

        // The item order set here, phone then WeChat, is the order the adapter shows.
        menu.setResults(items);

        // Replaces the adapter's data with the two rows before loading is hidden, so the list is
        // filled by the time the indicator goes away.
        getV().getAdapter().setData(menu.getResults());
        getV().dismissLoading();
    }

    /**
     * 获取消息通知数据
     *
     * @param token
     * @param paramsMap
     */
    public void getMessageNoticeData(String token, Map<String, Object> paramsMap) {
        // Loads message notices using the caller's map. Guarded form with MessageNoticeResults;
        // marking them as read is a separate call, readMessageNotice.
        Api.getApiService()
                .getMessageNoticeData(token, paramsMap)
                .compose(XApi.<MessageNoticeResults>getApiTransformer())
                .compose(XApi.<MessageNoticeResults>getScheduler())
                .compose(getV().<MessageNoticeResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<MessageNoticeResults>() {
                    @Override
                    public void onNext(MessageNoticeResults results) {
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
                            getV().respFail(null);
                            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
                            getV().finish();
                            getV().dismissLoading();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        getV().respFail(e);
                    }
                });
    }

}
