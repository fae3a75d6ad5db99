package com.pririnex.infoplatform.net;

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
import com.pririnex.infoplatform.model.results.SearchCommResults;
import com.pririnex.infoplatform.model.results.SearchCompanyOrMemberByKeysResults;
import com.pririnex.infoplatform.model.results.UserAvatarUploadResults;
import com.pririnex.infoplatform.model.results.UserBindResults;
import com.pririnex.infoplatform.model.results.UserInfoResults;
import com.pririnex.infoplatform.model.results.UserPushSettingsResults;
import com.pririnex.infoplatform.model.results.UserPushSettingsSyncResults;
import com.pririnex.infoplatform.model.results.ValidPhoneResults;
import com.pririnex.infoplatform.model.results.WriteBarImgDelResults;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit service interface. Every method returns a Flowable that sends its request only on
 * subscription, and sends it again on every new subscription, so retrying or resubscribing repeats
 * the call. A non-2xx status arrives as an error, not as an item.
 */
public interface ApiService {

    /**
     * 测试 资源是否有效
     *
     * @param fileName 资源文件名
     * @return CommonResults
     */
    @GET("{fileName}")
    Flowable<CommonResults> testResourceEnable(@Path(value = "fileName", encoded = true) String fileName);


    /**
     * 上传名片认证图片
     *
     * @param authorization 身份验证Token
     * @param filePart      文件
     * @return BusinessCardUploadResults
     */
    @Multipart
    @POST("api/Users/Authenticate")
    Flowable<BusinessCardUploadResults> uploadBusinessCardImage(
            @Header("Authorization") String authorization,
            @Part MultipartBody.Part filePart);

    /**
     * 验证原手机号
     *
     * @param authorization 身份验证Token
     * @param smsCode       验证码
     * @return ValidPhoneResults
     */
    @GET("api/Users/CheckPhone/{smsCode}")
    Flowable<ValidPhoneResults> validateOldPhone(
            @Header("Authorization") String authorization,
            @Path("smsCode") String smsCode);

    /**
     * 获取短信验证码
     *
     * @param authorization 身份验证Token
     * @param mobile        手机号
     * @return CommonResults
     */
    @GET("api/Users/LoginSmsCode")
    Flowable<CommonResults> smsCode(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, String> mobile);

    /**
     * 获取用户信息
     *
     * @param authorization 身份验证Token
     * @return UserInfoResults
     */
    @GET("api/Users/GetUser")
    Flowable<UserInfoResults> getUserInfo(
            @Header("Authorization") String authorization);

    /**
     * 上传用户头像
     *
     * @param authorization 身份验证Token
     * @param filePart      文件
     * @return UserAvatarUploadResults
     */
    @Multipart
    @POST("api/Users/ChangeUserImage")
    Flowable<UserAvatarUploadResults> uploadUserAvatar(
            @Header("Authorization") String authorization,
            @Part MultipartBody.Part filePart);

    /**
     * 修改用户名称
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return CommonResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Users/SetNickName")
    Flowable<CommonResults> setNickName(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 获取用户首页 banner 图片
     *
     * @param authorization 身份验证Token
     * @return HomeBannerResults
     */
    @GET("api/Users/AdImages")
    Flowable<HomeBannerResults> getHomeBannerData(
            @Header("Authorization") String authorization);

    /**
     * 获取积分列表
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return IntegralListResults
     */
    @GET("api/Users/GetJifenLog")
    Flowable<IntegralListResults> getIntegralListData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 获取行业列表
     *
     * @param authorization 身份验证Token
     * @return IndustryListResults
     */
    @GET("api/Project/GetIndustries")
    Flowable<IndustryListResults> getIndustryListData(
            @Header("Authorization") String authorization);

    /**
     * 获取新闻首页数据
     *
     * @param authorization 身份验证Token
     * @return NewsResults
     */
    @GET("api/News/GetRecommendNewsList")
    Flowable<NewsResults> getHomeNewsData(
            @Header("Authorization") String authorization);

    /**
     * 获取所有新闻数据
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return NewsResults
     */
    @GET("api/News/GetNewsList")
    Flowable<NewsResults> getSearchNewsListData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 获取资讯消费积分
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return NewsIntegralConsumptionResults
     */
    @GET("api/News/ConsumeNews")
    Flowable<NewsIntegralConsumptionResults> consumptionIntegral(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 获取新闻详情数据
     *
     * @param authorization 身份验证Token
     * @param newsID        资讯ID
     * @return NewsDetailsResults
     */
    @GET("api/News/GetNewsDetail/{newsID}")
    Flowable<NewsDetailsResults> getNewsContentData(
            @Header("Authorization") String authorization,
            @Path("newsID") int newsID);

    /**
     * 获取个人阅读历史数据
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return NewsResults
     */
    @GET("api/Users/GetHistory")
    Flowable<NewsResults> getHistoryNewsListData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 赞新闻
     *
     * @param authorization 身份验证Token
     * @param newsID        资讯ID
     * @return NewsFabulousResults
     */
    @GET("api/News/DiggNews/{newsID}")
    Flowable<NewsFabulousResults> fabulousNews(
            @Header("Authorization") String authorization,
            @Path("newsID") int newsID);

    /**
     * 发表新闻评论
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return NewsCommentsAddResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/News/DoComment")
    Flowable<NewsCommentsAddResults> addNewsComments(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 新闻文章，最新评论
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return NewsDetailsCommentsResults
     */
    @GET("api/News/GetNewsComments")
    Flowable<NewsDetailsCommentsResults> getNewsCommData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 获取身份验证Token
     *
     * @param body 封装数据
     * @return GetAuthTokenResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Users/GetAuthToken")
    Flowable<GetAuthTokenResults> getAuthToken(@Body RequestBody body);

    /**
     * 按类型绑定用户
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return UserBindResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Users/Bind")
    Flowable<UserBindResults> bindUserByType(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 获取项目列表数据
     *
     * @param authorization 身份验证Token
     * @return ProjectResults
     */
    @GET("api/Project/FindProjects")
    Flowable<ProjectResults> getProjectListData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 获取项目推荐数据
     *
     * @param authorization 身份验证Token
     * @return RecommProjectResults
     */
    @GET("api/Project/RecommendProjects")
    Flowable<RecommProjectResults> getRecommProjectData(
            @Header("Authorization") String authorization);

    /**
     * 获取项目浏览历史数据
     *
     * @param authorization 身份验证Token
     * @return ProjectResults
     */
    @GET("api/Users/GetHistory")
    Flowable<ProjectResults> getHistoryProjectListData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 获取项目详情数据
     *
     * @param authorization 身份验证Token
     * @param projectID     项目ID
     * @return ProjectDetailsResults
     */
    @GET("api/Project/GetProjectDetail/{projectID}")
    Flowable<ProjectDetailsResults> getProjectContentData(
            @Header("Authorization") String authorization,
            @Path("projectID") int projectID);

    /**
     * 项目对接方法
     *
     * @param authorization 身份验证Token
     * @param projectID     项目ID
     * @return ProjectGetContactResults
     */
    @GET("api/Project/GetContact/{projectID}")
    Flowable<ProjectGetContactResults> getContact(
            @Header("Authorization") String authorization,
            @Path("projectID") int projectID);

    /**
     * 添加发布项目
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return CommonResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Project/PublishProject")
    Flowable<CommonResults> releaseProject(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 获取个人发布项目列表
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return MyProjectResults
     */
    @GET("api/Project/MyProjects")
    Flowable<MyProjectResults> getMyProjectData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 关闭对接项目
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return ProjectAbutmentCloseResults
     */
    @GET("api/Project/CloseProject")
    Flowable<ProjectAbutmentCloseResults> closeAbutmentProject(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 完成对接项目
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return ProjectAbutmentFinishResults
     */
    @GET("api/Project/CompleteProject")
    Flowable<ProjectAbutmentFinishResults> finishAbutmentProject(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 撤销发布项目
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return ProjectReleaseCancelResults
     */
    @GET("api/Project/CancelProject")
    Flowable<ProjectReleaseCancelResults> cancelReleaseProject(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 添加项目接洽评论
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return ProjectCommentsAddResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Project/DoComment")
    Flowable<ProjectCommentsAddResults> addProjectComments(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 获取项目接洽评论数据
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return NewsDetailsCommentsResults
     */
    @GET("api/Project/GetProjectComments")
    Flowable<NewsDetailsCommentsResults> getProjectCommData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 项目重新发布
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return ProjectAgainReleaseResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Project/PublishOldProject")
    Flowable<ProjectAgainReleaseResults> releaseAgainProject(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 删除项目
     *
     * @param authorization 身份验证Token
     * @param projectID     项目ID
     * @return ProjectDeleteResults
     */
    @DELETE("api/Project/DeleteProject/{projectID}")
    Flowable<ProjectDeleteResults> deleteProject(
            @Header("Authorization") String authorization,
            @Path("projectID") int projectID);

    /**
     * 获取用户未发布文章
     *
     * @param authorization 身份验证Token
     * @param newsID        资讯ID
     * @return RecoveryNotReleaseArticleResults
     */
    @GET("api/News/GetArticleForEdit/{newsID}")
    Flowable<RecoveryNotReleaseArticleResults> getRecoveryNotReleaseArticle(
            @Header("Authorization") String authorization,
            @Path("newsID") int newsID);

    /**
     * 工作吧上传图片接口
     *
     * @param authorization 身份验证Token
     * @return ArticleImgUploadResults
     */
    @Multipart
    @POST("api/News/UploadNewsImage")
    Flowable<ArticleImgUploadResults> uploadArticleImage(
            @Header("Authorization") String authorization,
            @Part MultipartBody.Part image);

    /**
     * 工作吧文章保存或发表
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return SaveOrReleaseArticleResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/News/WriteAritcle")
    Flowable<SaveOrReleaseArticleResults> saveOrReleaseArticle(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 获取用户文章
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return MyArticleResults
     */
    @GET("api/News/GetMyArticles")
    Flowable<MyArticleResults> getMyArticleData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 删除用户未发布的文章
     *
     * @param authorization 身份验证Token
     * @param newsID        资讯ID
     * @return ArticleDeleteResults
     */
    @DELETE("api/News/DeleteAritcle/{newsID}")
    Flowable<ArticleDeleteResults> deleteArticle(
            @Header("Authorization") String authorization,
            @Path("newsID") int newsID);

    /**
     * 删除服务器上面保存的工作吧上传的记录
     *
     * @param authorization 身份验证Token
     * @param imgName       图片名
     * @return WriteBarImgDelResults
     */
    @DELETE("api/News/DeleteNewsImage/{imgName}")
    Flowable<WriteBarImgDelResults> delServerImgForWriteBar(
            @Header("Authorization") String authorization,
            @Path("imgName") String imgName);

    /**
     * 撤销发布文章
     *
     * @param authorization 身份验证Token
     * @param newsID        资讯ID
     * @return ArticleReleaseCancelResults
     */
    @GET("api/News/CancelAritcle/{newsID}")
    Flowable<ArticleReleaseCancelResults> cancelReleaseArticle(
            @Header("Authorization") String authorization,
            @Path("newsID") int newsID);

    /**
     * 获取专家咨询列表
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return ConsultationResults
     */
    @GET("api/Users/GetOnLineSpecialists")
    Flowable<ConsultationResults> getConsultationListData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 获取聊天列表
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return ChatPageResults
     */
    @GET("api/Users/GetChatMessages")
    Flowable<ChatPageResults> getChatListData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 通过关键字搜索公司
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return SearchCommResults
     */
    @GET("api/Estimation/SearchEstimations")
    Flowable<SearchCommResults> getCreditEstimationData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 添加信用评估(点评公司)
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return CommonResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Estimation/AddEstimation")
    Flowable<CommonResults> addCreditEstimation(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 修改信用评估
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return CommentsEditResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Estimation/EditEstimation")
    Flowable<CommentsEditResults> editCreditEstimation(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 删除信用评估
     *
     * @param authorization 身份验证Token
     * @param commID        评论id
     * @return CommentsDeleteResults
     */
    @DELETE("api/Estimation/DeleteEstimation/{commID}")
    Flowable<CommentsDeleteResults> deleteComments(
            @Header("Authorization") String authorization,
            @Path("commID") int commID);

    /**
     * 回复项目评论
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return CommentsReplyResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Project/ReplayComment")
    Flowable<CommentsReplyResults> replyProjectComments(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 搜索公司或好友，通过关键字
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return SearchCompanyOrMemberByKeysResults
     */
    @GET("api/Estimation/SearchEstimations")
    Flowable<SearchCompanyOrMemberByKeysResults> getCompanyOrMemberByKeys(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 获取信用评估详情头部数据
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return CreditCommDetailsHeaderResults
     */
    @GET("api/Estimation/GetOneEstimation")
    Flowable<CreditCommDetailsHeaderResults> getCreditCommDetailsHeaderData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 信用评估分页列表数据
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return CreditCommDetailsListResults
     */
    @GET("api/Estimation/GetEstimationPages")
    Flowable<CreditCommDetailsListResults> getCreditCommDetailsListData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 获取我的点评列表
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return MyCommentsResults
     */
    @GET("api/Estimation/GetMyEstimations")
    Flowable<MyCommentsResults> getMyCommentsData(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, Object> data);

    /**
     * 获取消息通知
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return MessageNoticeResults
     */
    @GET("api/Users/GetNotifyMessages")
    Flowable<MessageNoticeResults> getMessageNoticeData(
            @Header("Authorization") String authorization, @QueryMap Map<String, Object> data);

    /**
     * 获取项目编辑数据
     *
     * @param authorization 身份验证Token
     * @param projectID     项目ID
     * @return ProjectEditDataResults
     */
    @GET("api/Project/GetProjectForEdit/{projectID}")
    Flowable<ProjectEditDataResults> getProjectEditData(
            @Header("Authorization") String authorization,
            @Path("projectID") int projectID);

    /**
     * 获取个性化推送设置
     *
     * @param authorization 身份验证Token
     * @return UserPushSettingsResults
     */
    @GET("api/Users/GetPushSetting")
    Flowable<UserPushSettingsResults> getPushSettings(
            @Header("Authorization") String authorization);

    /**
     * 个性化推送同步
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return UserPushSettingsSyncResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Users/PushSetting")
    Flowable<UserPushSettingsSyncResults> syncPushSettings(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 读取消息通知
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return CommonResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Users/ReadNotifyMessage")
    Flowable<CommonResults> readMessageNotice(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 意见建议反馈
     *
     * @param authorization 身份验证Token
     * @param body          封装数据
     * @return CommonResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Users/Feedbacks")
    Flowable<CommonResults> feedBacks(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 开始聊天扣除积分
     *
     * @param authorization 身份验证Token
     * @param specialistID  专家ID
     * @return ConsumeChatIntegralResults
     */
    @GET("api/Users/BeginChatWithSpecialist/{specialistID}")
    Flowable<ConsumeChatIntegralResults> ConsumeChatIntegral(
            @Header("Authorization") String authorization,
            @Path("specialistID") int specialistID);

    /**
     * 个人中心 风险积分 风险等级查询
     *
     * @param authorization 身份验证Token
     * @return CommentRiskScoreResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Users/QueryScore")
    Flowable<CommentRiskScoreResults> getRiskScore(
            @Header("Authorization") String authorization);

    /**
     * 个人中心 风险积分 风险等级消费
     *
     * @param authorization 身份验证Token
     * @param data          封装数据
     * @return CommentRiskScoreConsumeResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Users/ConsumeScore")
    Flowable<CommentRiskScoreConsumeResults> cosumeRiskScore(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, String> data);

    /**
     * 支付宝充值接口
     *
     * @param authorization 身份验证Token
     * @param body          参数
     * @return ReChargeAliPayPrepareResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Users/Charge")
    Flowable<ReChargeAliPayPrepareResults> getAliPayData(
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * 微信充值接口
     *
     * @param authorization 身份验证Token
     * @param body          参数
     * @return ReChargeWxPrepareResults
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/Users/Charge")
    Flowable<ReChargeWxPrepareResults> getWxPayData(
            @Header("Authorization") String authorization,
            @Body RequestBody body);
}
