/*
 * Shares the signed-in user across screens through static state in App (token, userInfo,
 * lastPhone) and two preference keys. Being logged in means a non-empty token plus stored user
 * data. initUserInfo, initUserInfoBySP and bindUserReInitUserInfo write that state, and
 * clearUserData saves the phone before erasing it. The rest builds things from fixed rules: JSON
 * and file request bodies, list layouts, status texts and colours, and news share messages for
 * WeChat, QQ and Weibo, which all point at the URL built by newsWebPageUrl.
 */
package com.pririnex.infoplatform.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.TabTopTitle;
import com.pririnex.infoplatform.model.results.MessageNoticeResults;
import com.pririnex.infoplatform.model.results.NewsDetailsResults;
import com.pririnex.infoplatform.model.results.ProjectDetailsResults;
import com.pririnex.infoplatform.model.results.ProjectResults;
import com.pririnex.infoplatform.model.results.UserBindResults;
import com.pririnex.infoplatform.model.results.UserInfoResults;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.model.transmit.WebViewTransmit;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.ui.article.ArticleDetailsActivity;
import com.pririnex.infoplatform.ui.comm.WebActivity;
import com.pririnex.infoplatform.ui.news.AudioDetailsActivity;
import com.pririnex.infoplatform.ui.news.VideoDetailsActivity;
import com.pririnex.infoplatform.ui.user.AuthenticationActivity;
import com.pririnex.infoplatform.ui.user.LoginActivity;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The app's own rules shared by many screens: the signed-in user, request bodies, list settings,
 * status texts, sharing and the jumps to login and web pages.
 */
public class BusinessUtils {

    /**
     * Content type for the JSON bodies built by getRequestBody, with the charset stated.
     */
    private static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Content type given to the raw file body of getFormRequestBody.
     */
    private static final MediaType MEDIA_FORM = MediaType.parse("multipart/form-data");
    /**
     * Group 1 is the src of an img tag, quoted with ' or ", in any letter case. The lazy [^>]*?
     * keeps the match inside one tag. For example, <IMG class="a" src='x.jpg'> gives x.jpg, while
     * an unquoted src is not matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]",
            Pattern.CASE_INSENSITIVE);

    // ---- the signed-in user ----

    /**
     * The Authorization header value: "Bearer " and the stored token.
     */
    public static String returnToken() {
        // With no token this gives the prefix alone.
        return Const.REQ_TOKEN_PREFIX + (App.token == null ? "" : App.token);
    }

    private static UserInfoResults.DataBean user() {
        // Null when there is no stored user or it has no data part; every user getter below goes
        // through this.
        return App.userInfo == null ? null : App.userInfo.getData();
    }

    public static boolean isLogin() {
        // Both parts are required: a token without user data, or user data without a token, counts
        // as logged out.
        return !Utils.isEmpty(App.token) && user() != null;
    }

    public static int returnUserID() {
        // Gives Const.USER_ID_DEFAULT_VALUE when no user is stored.
        return user() == null ? Const.USER_ID_DEFAULT_VALUE : user().getId();
    }

    /**
     * The bound phone, "" when there is none.
     */
    public static String returnUserPhone() {
        return user() == null || user().getPhone() == null ? "" : user().getPhone();
    }

    public static String returnUserAvatar() {
        return user() == null ? "" : user().getImage();
    }

    public static boolean isMe(int userId) {
        // isLogin is checked first, so with no user the default ID never matches, even when userId
        // equals that default.
        return isLogin() && returnUserID() == userId;
    }

    public static boolean isAuthentication() {
        // Only USER_AUTHENTICATE_PASS counts; a submitted card or any other state gives false.
        return user() != null && user().getAuthenticate() == Const.USER_AUTHENTICATE_PASS;
    }

    /**
     * True when the user is authenticated; otherwise says why not and, unless the card is under
     * review, opens the authentication screen.
     */
    public static boolean returnOrControlAuthentication(Activity activity) {
        if (isAuthentication()) return true;
        // Having no user data at all falls to the else branch: the user is asked to authenticate
        // first and the screen opens.
        if (user() != null && user().getAuthenticate() == Const.USER_AUTHENTICATE_ALREADY_SUMBIT) {
            ViewUtils.toast(ResUtil.getString(R.string.user_msg_authentication_auditing));
        } else {
            ViewUtils.toast(ResUtil.getString(R.string.user_msg_authentication_first));
            AuthenticationActivity.launch(activity);
        }
        return false;
    }

    /**
     * True when someone is logged in; otherwise asks to log in and opens the login screen.
     */
    public static boolean validateIsLogin(Activity activity) {
        if (isLogin()) return true;
        ViewUtils.toast(ResUtil.getString(R.string.user_msg_not_login_operate));
        LoginActivity.launch(activity);
        return false;
    }

    /**
     * Keeps the user (in App.userInfo and the preferences) and opens the push socket.
     */
    public static void initUserInfo(UserInfoResults userInfoResults) {
        // The same object is kept in memory and as JSON, so initUserInfoBySP can rebuild it after
        // a restart.
        App.userInfo = userInfoResults;
        SPUtil.put(Const.SP_SAVE_LOGIN_USER_DATA, new Gson().toJson(userInfoResults));
        App.connectWebSocket();
    }

    /**
     * Restores the user kept by initUserInfo.
     */
    public static void initUserInfoBySP() {
        String saved = SPUtil.getString(Const.SP_SAVE_LOGIN_USER_DATA);
        // A missing or empty saved string leaves App.userInfo null. Only the user is read here;
        // the token is restored elsewhere.
        App.userInfo = Utils.isEmpty(saved) ? null : new Gson().fromJson(saved, UserInfoResults.class);
    }

    /**
     * After binding a phone or WeChat the server answers the updated user: keep it and refresh the
     * binding list.
     */
    public static void bindUserReInitUserInfo(UserBindResults results) {
        if (results != null && results.getData() != null) {
            // The existing wrapper is kept and only its data part replaced; a new wrapper is made
            // when no user was stored.
            UserInfoResults userInfoResults = App.userInfo != null ? App.userInfo : new UserInfoResults();
            userInfoResults.setData(results.getData());
            App.userInfo = userInfoResults;
            SPUtil.put(Const.SP_SAVE_LOGIN_USER_DATA, new Gson().toJson(userInfoResults));
        }
        // The refresh event is posted even when results or their data are null, so the binding
        // list reloads either way.
        BusProvider.getBus().post(Const.EBUS_REFRESH_BIND_LIST);
    }

    public static void logOutAndClearData(Activity activity) {
        logOutAndClearData(activity, true);
    }

    /**
     * Forgets the token and the user and closes the push socket; the phone is kept to fill in the
     * next login.
     *
     * @param toLogin leave this screen for the login screen
     */
    public static void logOutAndClearData(Activity activity, boolean toLogin) {
        clearUserData();
        if (toLogin) {
            LoginActivity.launch(activity);
            // The login screen is launched before this screen finishes, so Back from login does
            // not return here.
            activity.finish();
        }
    }

    /**
     * The server no longer knows the token (code -2): log out and open the login screen over this
     * one.
     */
    public static void sessionOverdueLogOut(Activity activity) {
        clearUserData();
        LoginActivity.launch(activity);
    }

    private static void clearUserData() {
        // Must run before App.userInfo is nulled, because after that returnUserPhone gives "". An
        // empty phone leaves the previous lastPhone as it was.
        if (!Utils.isEmpty(returnUserPhone())) App.lastPhone = returnUserPhone();
        App.token = null;
        App.userInfo = null;
        // Both keys are removed, so the next start restores neither the token nor the user.
        SPUtil.remove(Const.SP_USER_TOKEN);
        SPUtil.remove(Const.SP_SAVE_LOGIN_USER_DATA);
        App.closeWebSocket();
    }

    // ---- requests ----

    public static RequestBody getRequestBody(Object params) {
        // Gson turns the params object into JSON, sent with the utf-8 JSON type.
        return RequestBody.create(MEDIA_JSON, new Gson().toJson(params));
    }

    public static RequestBody getFormRequestBody(File file) {
        // The whole file is the body, with no form fields around it.
        return RequestBody.create(MEDIA_FORM, file);
    }

    // ---- lists ----

    public static void closeRefreshOrLoadMore(XRecyclerView recyclerView) {
        // Both states are ended because the caller does not track whether a refresh or a load-more
        // was running.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    public static void setLinearLayoutManager(Activity activity, XRecyclerView recyclerView) {
        // Vertical and not reversed: the first item is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    }

    public static void setGridLayoutManager(Activity activity, XRecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
    }

    /**
     * Pull to refresh and load more.
     */
    public static void setRecyclerViewSettings(XRecyclerView recyclerView) {
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
    }

    /**
     * A plain list: neither pull to refresh nor load more.
     */
    public static void setRecyclerViewNoFreshSettings(XRecyclerView recyclerView) {
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * The cancel button of a dialog: the dialog closes itself, nothing else happens.
     */
    public static View.OnClickListener getCancelClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    public static ILoader.Options getLoaderNormalOptions() {
        // Placeholders are colour resources: one while loading, another on error, with the image
        // centre-cropped.
        return new ILoader.Options(R.color.colorImgLoading, R.color.colorImgError, ImageView.ScaleType.CENTER_CROP);
    }

    public static ILoader.Options getLoaderUserOptions() {
        // The avatar uses the same colour for loading and error.
        return new ILoader.Options(R.color.colorAvatarDefault, R.color.colorAvatarDefault, ImageView.ScaleType.CENTER_CROP);
    }

    // ---- texts ----

    public static String getArticleStatusStr(int status) {
        // An unknown status gives "" as text, while getArticleStatusColor gives it the draft
        // colour.
        switch (status) {
            case Const.ARTICLE_STATUS_NOT_REPLY:
                return ResUtil.getString(R.string.article_status_draft);
            case Const.ARTICLE_STATUS_WAIT_AUDITING:
                return ResUtil.getString(R.string.status_auditing);
            case Const.ARTICLE_STATUS_AUDITING_NOT_PASS:
                return ResUtil.getString(R.string.status_not_pass);
            case Const.ARTICLE_STATUS_ALREADY_REPLY:
                return ResUtil.getString(R.string.status_released);
            default:
                return "";
        }
    }

    public static int getArticleStatusColor(int status) {
        switch (status) {
            case Const.ARTICLE_STATUS_WAIT_AUDITING:
                return ResUtil.getColor(R.color.colorStatusAuditing);
            case Const.ARTICLE_STATUS_AUDITING_NOT_PASS:
                return ResUtil.getColor(R.color.colorStatusNotPass);
            case Const.ARTICLE_STATUS_ALREADY_REPLY:
                return ResUtil.getColor(R.color.colorStatusReleased);
            default:
                return ResUtil.getColor(R.color.colorStatusDraft);
        }
    }

    /**
     * An unknown status gives "" as text.
     */
    public static String getCommentsStatusStr(int status) {
        switch (status) {
            case Const.COMMENTS_STATUS_NOT_AUDITING:
                return ResUtil.getString(R.string.status_auditing);
            case Const.COMMENTS_STATUS_ALREADY_RELEASE:
                return ResUtil.getString(R.string.status_released);
            case Const.COMMENTS_STATUS_NOT_PASS:
                return ResUtil.getString(R.string.status_not_pass);
            default:
                return "";
        }
    }

    public static int getCommentsStatusColor(int status) {
        // NOT_AUDITING and any unknown status both fall to the default auditing colour.
        switch (status) {
            case Const.COMMENTS_STATUS_ALREADY_RELEASE:
                return ResUtil.getColor(R.color.colorStatusReleased);
            case Const.COMMENTS_STATUS_NOT_PASS:
                return ResUtil.getColor(R.color.colorStatusNotPass);
            default:
                return ResUtil.getColor(R.color.colorStatusAuditing);
        }
    }

    public static String getProjectStatusStr(int status) {
        switch (status) {
            case Const.PROJECT_STATUS_NOT_REPLY:
                return ResUtil.getString(R.string.project_status_not_release);
            case Const.PROJECT_STATUS_WAIT_AUDITING:
                return ResUtil.getString(R.string.status_auditing);
            case Const.PROJECT_STATUS_ALREADY_REPLY:
                return ResUtil.getString(R.string.status_released);
            case Const.PROJECT_STATUS_ABUTMENT_FINISHED:
                return ResUtil.getString(R.string.project_status_finished);
            case Const.PROJECT_STATUS_AUDITING_NOT_PASS:
                return ResUtil.getString(R.string.status_not_pass);
            default:
                return "";
        }
    }

    /**
     * NOT_REPLY, ABUTMENT_FINISHED and unknown values all get the draft colour.
     */
    public static int getProjectStatusColor(int status) {
        switch (status) {
            case Const.PROJECT_STATUS_WAIT_AUDITING:
                return ResUtil.getColor(R.color.colorStatusAuditing);
            case Const.PROJECT_STATUS_ALREADY_REPLY:
                return ResUtil.getColor(R.color.colorStatusReleased);
            case Const.PROJECT_STATUS_AUDITING_NOT_PASS:
                return ResUtil.getColor(R.color.colorStatusNotPass);
            default:
                return ResUtil.getColor(R.color.colorStatusDraft);
        }
    }

    /**
     * The like count.
     */
    public static String getFabulous(int diggs) {
        // No cap here, unlike returnMsgCount: 1500 shows as "1500".
        return String.valueOf(diggs);
    }

    /**
     * The comment count on a badge: above 99 it shows "99+".
     */
    public static String returnMsgCount(int count) {
        // For example, 99 shows "99" and 100 shows "99+".
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * Only the first character of a contact's name shows, e.g. "Wang" becomes "W***".
     */
    public static String getHideContactName(String name) {
        if (Utils.isEmpty(name)) return "";
        // The result is always four characters whatever the name's length; "W" alone also gives
        // "W***".
        return name.substring(0, 1) + "***";
    }

    /**
     * The first image of an article's HTML, "" when it has none.
     */
    public static String getNewsImgByHtmlContent(String html) {
        // Null HTML or HTML with no matching img tag both give "".
        if (html == null) return "";
        Matcher matcher = IMG_SRC.matcher(html);
        return matcher.find() ? matcher.group(1) : "";
    }

    public static String getProjectName(ProjectResults.DataBean project) {
        // Both overloads read the same four fields and share one formatter.
        return projectName(project.getType(), project.getIndustry(), project.getMoney(), project.getProvince());
    }

    public static String getProjectName(ProjectDetailsResults.DataBean project) {
        return projectName(project.getType(), project.getIndustry(), project.getMoney(), project.getProvince());
    }

    /**
     * E.g. "Direct lease · Energy · 500 (10k yuan) · Zhejiang".
     */
    private static String projectName(int type, String industry, int money, String province) {
        // Any type other than PROJECT_TYPE_RETURN_RENT is named direct rent.
        String typeName = ResUtil.getString(type == Const.PROJECT_TYPE_RETURN_RENT
                ? R.string.project_type_return_rent : R.string.project_type_direct_rent);
        // Null industry or province become empty text. The money gets the unit text appended, so
        // 500 becomes "500" followed by the unit.
        return String.format(ResUtil.getString(R.string.project_name_format), typeName,
                industry == null ? "" : industry, money + ResUtil.getString(R.string.project_money_unit),
                province == null ? "" : province);
    }

    /**
     * A notice's text: its title, then its content.
     */
    public static String retrunMsg(MessageNoticeResults.DataBean notice) {
        // Either part may be empty. An empty title gives the content as is, an empty content gives
        // the title, and with both present they are joined by ": ".
        if (Utils.isEmpty(notice.getTitle())) return notice.getContent();
        if (Utils.isEmpty(notice.getContent())) return notice.getTitle();
        return notice.getTitle() + ": " + notice.getContent();
    }

    /**
     * The risk-warning page of a company, served by the backend.
     */
    public static String returnRiskWarning(String name) {
        // The name is URL-encoded as UTF-8, so "a b" is sent as "a+b"; a null name is sent as an
        // empty value.
        return Api.API_BASE_URL + "api/Estimation/RiskWarning?name=" + encode(name);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    // ---- jumps ----

    public static void intoWebViewByUrl(Activity activity, String title, String url) {
        WebActivity.launch(activity, new WebViewTransmit(title, url));
    }

    /**
     * Opens a news item's detail screen by its type (Const.NEWS_TYPE_*).
     */
    public static void intoNewsDetails(Activity activity, NewsTransmit transmit, int type) {
        // A type outside the three known ones opens nothing.
        switch (type) {
            case Const.NEWS_TYPE_ARTICLE:
                ArticleDetailsActivity.launch(activity, transmit);
                break;
            case Const.NEWS_TYPE_VIDEO:
                VideoDetailsActivity.launch(activity, transmit);
                break;
            case Const.NEWS_TYPE_AUDIO:
                AudioDetailsActivity.launch(activity, transmit);
                break;
            default:
                break;
        }
    }

    /**
     * A banner's link opens in the web page screen (which takes the page's own title).
     */
    public static void intoAdvTargetPage(Activity activity, String url) {
        intoWebViewByUrl(activity, "", url);
    }

    /**
     * Tab strip over a pager, one tab per title.
     *
     * @param showCount  add each title's count (when above 0) after it
     * @param themeColor the selected tab in the theme colour (else in the normal text colour)
     */
    public static void initMagicIndicator(Activity activity, MagicIndicator indicator, List<TabTopTitle> tabTitles,
                                          ViewPager viewPager, boolean showCount, boolean themeColor) {
        // For example, title "News" with count 3 shows "News (3)" when showCount is true; a count
        // of 0 shows "News".
        List<String> titles = new ArrayList<>();
        for (TabTopTitle tabTitle : tabTitles) {
            titles.add(showCount && tabTitle.getCount() > 0
                    ? tabTitle.getTitle() + " (" + tabTitle.getCount() + ")" : tabTitle.getTitle());
        }
        // With themeColor false, both colour arguments are the normal tab colour.
        indicator.setColors(ResUtil.getColor(R.color.colorTabNormal),
                ResUtil.getColor(themeColor ? R.color.colorTheme : R.color.colorTabNormal));
        indicator.bind(viewPager, titles);
    }

    public static void showCityPicker(CityPickerView cityPickerView, OnCityItemClickListener listener,
                                      CityConfig.WheelType wheelType) {
        // A fresh config is built on each call; the listener is set before the picker is shown.
        cityPickerView.setConfig(new CityConfig.Builder()
                .title(ResUtil.getString(R.string.city_picker_title))
                .setCityWheelType(wheelType)
                .build());
        cityPickerView.setOnCityItemClickListener(listener);
        cityPickerView.showCityPicker();
    }

    // ---- WeChat, QQ, Weibo ----

    /**
     * Asks WeChat to sign in; its answer comes back through wxapi.WXEntryActivity.
     */
    public static void wxAuthorization(Activity activity) {
        // The API is created with signature checking on and registered under the app id before any
        // request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Const.PAY_WEIXIN_APP_ID, true);
        api.registerApp(Const.PAY_WEIXIN_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = Const.WX_LOGIN_SCOPE;
        // WeChat returns state in its answer, so the receiver can compare it with the package
        // name.
        req.state = activity.getPackageName();
        api.sendReq(req);
    }

    /**
     * The public page of a news item.
     */
    private static String newsWebPageUrl(int newsId) {
        // The page is the base URL, the fixed page path and the news id joined with no separator.
        return Api.API_BASE_URL + Const.WEB_PAGE_FOOTER_URL + newsId;
    }

    /**
     * @param scene 0 a chat, 1 the moments
     */
    public static void shareArticleWebPageToWx(NewsDetailsResults news, IWXAPI api, Activity activity, int scene, int newsId) {
        // The article and media variants differ only in the description text.
        shareWebPageToWx(news, api, scene, newsId, ResUtil.getString(R.string.share_article_description));
    }

    /**
     * @param scene 0 a chat, 1 the moments
     */
    public static void shareMediaWebPageToWx(NewsDetailsResults news, IWXAPI api, Activity activity, int scene, int newsId) {
        shareWebPageToWx(news, api, scene, newsId, ResUtil.getString(R.string.share_media_description));
    }

    private static void shareWebPageToWx(NewsDetailsResults news, IWXAPI api, int scene, int newsId, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = newsWebPageUrl(newsId);
        WXMediaMessage message = new WXMediaMessage(webpage);
        // news.getData() must not be null; its title becomes the message title.
        message.title = news.getData().getTitle();
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each transaction id distinct, so WeChat's answer can be matched
        // to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Scene 1 goes to the moments; any other value goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareNewsWebPageToQQ(NewsDetailsResults news, Activity activity, Tencent tencent) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, news.getData().getTitle());
        // The link and image come from the news data, the share type is the default one, and the
        // app name comes from resources.
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, newsWebPageUrl(news.getData().getId()));
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, news.getData().getThumbnail());
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, ResUtil.getString(R.string.app_name));
        tencent.shareToQQ(activity, params, getQQShareListener());
    }

    public static void shareNewsWebPageToWeibo(WbShareHandler shareHandler, NewsDetailsResults news, Activity activity) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject text = new TextObject();
        // The title serves as the text, the web page title and the default text; the description
        // is the article one even for media.
        text.text = news.getData().getTitle();
        message.textObject = text;
        WebpageObject webpage = new WebpageObject();
        webpage.title = news.getData().getTitle();
        webpage.description = ResUtil.getString(R.string.share_article_description);
        webpage.actionUrl = newsWebPageUrl(news.getData().getId());
        webpage.defaultText = news.getData().getTitle();
        message.mediaObject = webpage;
        shareHandler.shareMessage(message, false);
    }

    /**
     * Tells how a QQ share ended.
     */
    public static IUiListener getQQShareListener() {
        // A new listener is made on each call; each outcome is reported only as a toast.
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                ViewUtils.toast(ResUtil.getString(R.string.share_success));
            }

            @Override
            public void onError(UiError error) {
                ViewUtils.toast(ResUtil.getString(R.string.share_error));
            }

            @Override
            public void onCancel() {
                ViewUtils.toast(ResUtil.getString(R.string.share_cancel));
            }
        };
    }
}
