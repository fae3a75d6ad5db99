/*
 * Activity base that fixes the presenter to PBaseActivityPager and gives subclasses one thin
 * method per request. Each method may show the loading dialog, builds any query map from its
 * arguments, and passes the token and payload to the presenter method of the same name; none waits
 * for or returns a result. For requests that show the dialog, dismissLoading must be called once
 * the response is handled, otherwise BaseActivity's timeout closes the dialog and reports a
 * network failure. Paging requests share the keys Index and Size, while id keys are spelled
 * differently from method to method.
 */
package com.pririnex.infoplatform.ui.base;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.utils.NetUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * T types the data passed to showData, whose default here ignores it.
 */
public abstract class BasePagerActivity<T> extends BaseActivity<PBaseActivityPager> {

    // 分页查询的最大页面数量
    protected static final Integer MAX_PAGE = 100;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Calls through so BaseActivity still registers the network observer.
        super.initData(savedInstanceState);
    }

    @Override
    public PBaseActivityPager getP() {
        // The cast relies on the presenter having been built by newP below.
        return (PBaseActivityPager) super.getP();
    }

    @Override
    public PBaseActivityPager newP() {
        return new PBaseActivityPager();
    }

    public void showData(int tag, T o) {}

    public abstract SimpleRecAdapter getAdapter();

    /**
     * Both network hooks are empty here, so subclasses react to connectivity only by overriding
     * them.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    public void uploadUserAvatar(String token, MultipartBody.Part body) {
        // Uses the captioned dialog so the upload is named on screen; the same timeout still
        // applies.
        showLoading(context, ResUtil.getString(R.string.user_msg_avatr_uploading));
        getP().uploadUserAvatar(token, body);
    }

    /**
     * Sent without a dialog; the body map is forwarded as given.
     */
    public void smsCode(String token, Map<String, String> body) {
        getP().smsCode(token, body);
    }

    /**
     * 用户信息获取
     * @param isShow 请求时，是否需要展示Loading UI
     */
    public void getUserInfo(boolean isShow, String token) {
        // With isShow false the request goes out with no dialog and no timeout armed, so nothing
        // needs dismissing afterwards.
        if (isShow)
            showLoading(context);
        getP().getUserInfo(token);
    }

    /**
     * 从服务端获取用户信用值
     * @param isShow 请求时，是否需要展示Loading UI
     */
    public void getRiskScore(boolean isShow, String token) {
        if (isShow)
            showLoading(context);
        getP().getRiskScore(token);
    }

    /**
     * 消费信用值
     */
    public void cosumeRiskScore(boolean isShow, String token, int cosumeScoreValue) {
        if (isShow)
            showLoading(context);
        // The amount is sent as text under scoreKey: a cosumeScoreValue of 20 becomes
        // {scoreKey="20"}.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("scoreKey", String.valueOf(cosumeScoreValue));
        getP().cosumeRiskScore(token, requestMap);
    }

    /**
     * 从服务端获取用户通知设置标识
     * @param isShow 请求时，是否需要展示Loading UI
     */
    public void getPushSettings(boolean isShow, String token) {
        if (isShow)
            showLoading(context);
        getP().getPushSettings(token);
    }

    /**
     * 用户热点新闻轮播数据获取
     */
    public void getHomeBannerData(String token) {
        // Always shows the dialog, unlike the isShow variants, so the caller cannot suppress it.
        showLoading(context);
        getP().getHomeBannerData(token);
    }

    /**
     * 用户发布项目
     */
    public void releaseProject(String token, RequestBody body) {
        showLoading(context);
        getP().releaseProject(token, body);
    }

    /**
     * 用户付费（1：微信，2：支付宝）
     */
    public void getPayData(String token, int pmId, RequestBody body) {
        showLoading(context);
        // The same body is forwarded whichever payment call pmId selects, and the dialog is
        // already armed before the switch.
        switch (pmId) {
            case 1:
                getP().getWxPayData(token, body);
                break;
            case 2:
                getP().getAliPayData(token, body);
                break;
        }
    }

    /**
     * 用户获取前端行业数据
     */
    public void getIndustryListData(String token) {
        // Sent silently: no dialog is shown, so the shared timeout is left as it was.
        getP().getIndustryListData(token);
    }

    /**
     * 上传用户名片
     */
    public void uploadBusinessCardImage(String token, MultipartBody.Part body) {
        showLoading(context);
        getP().uploadBusinessCardImage(token, body);
    }

    /**
     * 获取竞杀大厅推荐项目数据
     */
    public void getRecommProjectData(String token) {
        showLoading(context);
        getP().getRecommProjectData(token);
    }

    /**
     * 获取服务端token
     */
    public void getAuthToken(RequestBody body) {
        showLoading(context);
        getP().getAuthToken(body);
    }

    /**
     * 获取新闻详情数据
     */
    public void getNewsContentData(String token, int id) {
        showLoading(context);
        getP().getNewsContentData(token, id);
    }

    /**
     * 验证用户旧手机号
     */
    public void validateOldPhone(String token, String smsCode) {
        showLoading(context);
        getP().validateOldPhone(token, smsCode);
    }

    /**
     * 获取主页新闻数据
     */
    public void getHomeNewsData(String token) {
        showLoading(context);
        getP().getHomeNewsData(token);
    }

    /**
     * 获取查询新闻列表数据
     */
    public void getSearchNewsListData(String token, int index, int pageSize, int typeId, String key) {
        // Index, Size and Type always go in. Key is added only when Utils.isEmpty rejects key, so
        // (1, 10, 3, empty key) sends {Index=1, Size=10, Type=3} with no Key entry.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("Index", index);
        requestMap.put("Size", pageSize);
        requestMap.put("Type", typeId);
        if (!Utils.isEmpty(key))
            requestMap.put("Key", key);
        getP().getSearchNewsListData(token, requestMap);
    }

    /**
     * 保存/发布文章
     */
    public void saveOrReleaseArticle(String token, RequestBody body) {
        // The captioned dialog names the article upload; the same timeout applies.
        showLoading(context, ResUtil.getString(R.string.article_msg_article_uploading));
        getP().saveOrReleaseArticle(token, body);
    }

    /**
     * 平台文章恢复为未发布状态
     */
    public void getRecoveryNotReleaseArticleData(String token, int id) {
        showLoading(context);
        getP().getRecoveryNotReleaseArticleData(token, id);
    }

    /**
     * 保存文章时删除服务端已上传的图片
     */
    public void delServerImgForWriteBar(String token, String imagePath) {
        showLoading(context);
        getP().delServerImgForWriteBar(token, imagePath);
    }

    /**
     * 上传文章图片
     */
    public void uploadArticleImage(String token, MultipartBody.Part body) {
        // Unlike most calls here it neither shows the dialog nor restarts the shared timeout, so
        // an upload started while another request is loading leaves that dialog's countdown
        // intact.
        getP().uploadArticleImage(token, body);
    }

    /**
     * 获取项目详情数据
     */
    public void getProjectContentData(String token, int id) {
        getP().getProjectContentData(token, id);
    }

    /**
     * 取消发布项目
     */
    public void cancelReleaseProject(String token, int projectId) {
        showLoading(context);
        // The id goes in a map under lowercase id, whereas deleteProject and cancelReleaseArticle
        // pass the raw int.
        Map<String, Object> parm = new HashMap<>();
        parm.put("id", projectId);
        getP().cancelReleaseProject(token, parm);
    }

    /**
     * 取消发布文章
     */
    public void cancelReleaseArticle(String token, int articleId) {
        showLoading(context);
        getP().cancelReleaseArticle(token, articleId);
    }

    /**
     * 编辑发布项目，获取原项目信息
     */
    public void getProjectEditData(String token, int projectId) {
        showLoading(context);
        getP().getProjectEditData(token, projectId);
    }

    /**
     * 关闭对接项目
     */
    public void closeAbutmentProject(String token, int projectId) {
        showLoading(context);
        // closeAbutmentProject and finishAbutmentProject build the same single-entry map as
        // cancelReleaseProject: projectId 42 gives {id=42}.
        Map<String, Object> parm = new HashMap<>();
        parm.put("id", projectId);
        getP().closeAbutmentProject(token, parm);
    }

    /**
     * 结案对接项目
     */
    public void finishAbutmentProject(String token, int projectId) {
        showLoading(context);
        Map<String, Object> parm = new HashMap<>();
        parm.put("id", projectId);
        getP().finishAbutmentProject(token, parm);
    }

    /**
     * 删除未发布项目
     */
    public void deleteProject(String token, int projectId) {
        showLoading(context);
        getP().deleteProject(token, projectId);
    }

    /**
     * 删除未发布文章
     */
    public void deleteArticle(String token, int articleId) {
        showLoading(context);
        getP().deleteArticle(token, articleId);
    }

    /**
     * 删除留言评论
     */
    public void deleteComments(String token, int id) {
        showLoading(context);
        getP().deleteComments(token, id);
    }

    /**
     * 获取项目评论数据
     */
    public void getProjectCommData(boolean isShow, String token, int index, int size, int projectId) {
        if (isShow)
            showLoading(context);
        // Paging keys Index and Size plus lowercase id for the project; getNewsCommData uses the
        // same shape for a news id.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("Index", index);
        requestMap.put("Size", size);
        requestMap.put("id", projectId);
        getP().getProjectCommData(token, requestMap);
    }

    public void getContact(boolean isShow, String token, int postBasePm) {
        if (isShow)
            showLoading(context);
        // postBasePm is passed through unchanged as its own argument, not inside a map.
        getP().getContact(token, postBasePm);
    }

    public void getChatListData(boolean isShow, String token, int index, int size, int specialistId) {
        if (isShow)
            showLoading(context);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("Index", index);
        requestMap.put("Size", size);
        // The specialist filter key is all lowercase, specialistid; keys are spelled differently
        // across these methods, so copy each exactly.
        requestMap.put("specialistid", specialistId);
        getP().getChatListData(token, requestMap);
    }

    public void ConsumeChatIntegral(boolean isShow, String token, int chatBasePm) {
        if (isShow)
            showLoading(context);
        getP().ConsumeChatIntegral(token, chatBasePm);
    }

    /**
     * 获取新闻评论数据
     */
    public void getNewsCommData(boolean isShow, String token, int index, int size, int newsId) {
        if (isShow)
            showLoading(context);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("Index", index);
        requestMap.put("Size", size);
        requestMap.put("id", newsId);
        getP().getNewsCommData(token, requestMap);
    }

    /**
     * 消费积分
     */
    public void consumptionIntegral(String token, int id, int numType) {
        showLoading(context);
        Map<String, Object> requestMap = new HashMap<>();
        // Here id is lowercase and Type is capitalised, while the credit-detail maps below use Id.
        requestMap.put("id", id);
        requestMap.put("Type", numType);
        getP().consumptionIntegral(token, requestMap);
    }

    /**
     * 服务端测试资源是否可用
     */
    public void testResourceEnable(String fileName) {
        // Sends only the file name, with no token and no dialog.
        getP().testResourceEnable(fileName);
    }

    /**
     * 新闻评论
     */
    public void addNewsComments(String token, RequestBody body) {
        showLoading(context);
        getP().addNewsComments(token, body);
    }

    /**
     * 用户通知设置
     */
    public void syncPushSettings(String token, RequestBody body) {
        // No dialog, so syncing settings neither covers the screen nor restarts the timeout.
        getP().syncPushSettings(token, body);
    }

    /**
     * 项目评论
     */
    public void addProjectComments(String token, RequestBody body) {
        showLoading(context);
        getP().addProjectComments(token, body);
    }

    /**
     * 编辑项目发布
     */
    public void releaseAgainProject(String token, RequestBody body) {
        showLoading(context);
        getP().releaseAgainProject(token, body);
    }

    /**
     * 项目回复评论
     */
    public void replyProjectComments(String token, RequestBody body) {
        showLoading(context);
        getP().replyProjectComments(token, body);
    }

    /**
     * 新增专家预测
     */
    public void addCreditEstimation(String token, RequestBody body) {
        showLoading(context);
        getP().addCreditEstimation(token, body);
    }

    /**
     * 编辑修改专家预测
     */
    public void editCreditEstimation(String token, RequestBody body) {
        showLoading(context);
        getP().editCreditEstimation(token, body);
    }

    /**
     * 用户修改昵称
     */
    public void setNickName(String token, RequestBody body) {
        showLoading(context);
        getP().setNickName(token, body);
    }

    /**
     * 意见反馈
     */
    public void feedBacks(String token, RequestBody body) {
        showLoading(context);
        getP().feedBacks(token, body);
    }

    /**
     * 绑定类型
     */
    public void bindUserByType(String token, RequestBody body) {
        showLoading(context);
        getP().bindUserByType(token, body);
    }

    public void fabulousNews(String token, int id) {
        getP().fabulousNews(token, id);
    }

    /**
     * This and the list and detail queries through getMessageNoticeData build their maps without
     * showing the dialog, so a subclass that wants one must call showLoading itself.
     */
    public void getIntegralListData(String token, int indexPage, int pageSize) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("Index", indexPage);
        parm.put("Size", pageSize);
        getP().getIntegralListData(token, parm);
    }

    public void getCreditCommDetailsHeaderData(String token, int type, int id) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("Type", type);
        // Id is capitalised here, unlike the lowercase id used by the comment and cancel methods
        // above.
        parm.put("Id", id);
        getP().getCreditCommDetailsHeaderData(token, parm);
    }

    public void getCreditCommDetailsListData(String token, int type, int id, int index, int size) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("Type", type);
        parm.put("Id", id);
        parm.put("Index", index);
        parm.put("Size", size);
        getP().getCreditCommDetailsListData(token, parm);
    }

    /**
     * 获取项目列表（未指定金额区间时使用 5）
     */
    public void getProjectListData(String token, Integer moneySpanId, String provinceName, int index, int size) {
        Map<String, Object> parm = new HashMap<>();
        // intValue is reached only when moneySpanId is not reported empty, so no unboxing happens
        // otherwise. An empty moneySpanId sends 5 and an empty provinceName sends "", so both keys
        // are always present: with index 1 and size 20 that gives {MoneySpanId=5, ProvinceName="",
        // Index=1, Size=20}.
        parm.put("MoneySpanId", Utils.isEmpty(moneySpanId) ? 5 : moneySpanId.intValue());
        parm.put("ProvinceName", Utils.isEmpty(provinceName) ? "" : provinceName);
        parm.put("Index", index);
        parm.put("Size", size);
        getP().getProjectListData(token, parm);
    }

    /**
     * 获取询价单列表
     */
    public void getConsultationListData(String token, int index, int size) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("Index", index);
        parm.put("Size", size);
        getP().getConsultationListData(token, parm);
    }

    /**
     * 获取我的项目
     */
    public void getMyProjectData(String token, int index, int size) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("Index", index);
        parm.put("Size", size);
        getP().getMyProjectData(token, parm);
    }

    /**
     * 获取我的评论
     */
    public void getMyCommentsData(String token, int index, int size) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("Index", index);
        parm.put("Size", size);
        getP().getMyCommentsData(token, parm);
    }

    /**
     * 获取我的文章
     */
    public void getMyArticleData(String token, int index, int size) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("Index", index);
        parm.put("Size", size);
        getP().getMyArticleData(token, parm);
    }

    /**
     * 获取通知
     */
    public void getMessageNoticeData(String token, int index, int size) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("Index", index);
        parm.put("Size", size);
        getP().getMessageNoticeData(token, parm);
    }

    /**
     * 标记消息已读
     */
    public void readMessageNotice(String token, RequestBody body) {
        // Marking notices read takes a prepared body and shows the dialog, unlike
        // getMessageNoticeData above, which loads silently.
        showLoading(context);
        getP().readMessageNotice(token, body);
    }

    /**
     * 获取用户权限
     */
    public void getUserBindMenu(boolean isLoading) {
        // This request takes no token argument; isLoading alone decides whether the dialog and
        // timeout are armed.
        if (isLoading)
            showLoading(context);
        getP().getUserBindMenu();
    }

    /**
     * 产业大脑搜索
     */
    public void getCompanyOrMemberByKeys(String token, int type, int index, int size, String key) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("Type", type);
        parm.put("Index", index);
        parm.put("Size", size);
        // Key is put even when null or empty, unlike getSearchNewsListData, which leaves it out.
        parm.put("Key", key);
        getP().getCompanyOrMemberByKeys(token, parm);
    }

}
