/*
 * Holds the app-wide constants. They cover server response codes, request header parts, paging
 * defaults, and numeric codes for login, news, comment, article, project, message, push and
 * payment types and states. They also cover string keys for bus events and stored settings, timing
 * values and fixed identifiers. Every member is public static final and there are no methods, so
 * the only shared state is these fixed values. The one outside dependency is Api.API_BASE_URL,
 * which is prefixed to a relative path to build the agreement page address. That path has no
 * leading slash, so the base must end with one for the result to be a well-formed URL.
 */
package com.pririnex.infoplatform.comm;

import com.pririnex.infoplatform.net.Api;

public class Const {
    public static final String DEFAULT_FOLDER_NAME = "/YZYP/";

    /**
     * Boxed Integer, like DEFAULT_START and DEFAULT_LIMIT, so compare it with equals() rather than
     * == when the other side is also an Integer object; -2 for an expired token is the only other
     * response code named here.
     */
    public static final Integer RESPONSE_SUCCESS = 0;
    public static final Integer RESP_TOKEN_OVERDUE = -2;//token失效
    /**
     * SMS code types are Strings, not ints, so match them with equals(): "1" for login and "2" for
     * verification.
     */
    public static final String DEFAULT_SMS_CODE_TYPE_LOGIN = "1";//发送短信登录类型
    public static final String DEFAULT_SMS_CODE_TYPE_VALIDATE = "2";//发送短信验证类型

    //列表默认页数与每页显示条数
    public static final Integer DEFAULT_START = 1;
    /**
     * Page numbering starts at 1 rather than 0, and each page asks for 20 rows.
     */
    public static final Integer DEFAULT_LIMIT = 20;

    //列表显示格式
    public static final String VIEW_MODE_GRID = "VIEW_GRID";
    /**
     * The two view-mode values differ, so a stored mode can be matched back to one of them with
     * equals().
     */
    public static final String VIEW_MODE_LIST = "VIEW_LIST";
    public static final String REQ_TOKEN_HEDADER = "Authorization";
    /**
     * The header value is this prefix followed by the token, and the trailing space keeps the two
     * apart: token abc gives "Bearer abc" under the header named just above. REQ_HEDADER below
     * instead packs name and value into one "Name:value" string.
     */
    public static final String REQ_TOKEN_PREFIX = "Bearer ";
    //mime|streamType
    public static final String REQ_HEDADER = "Content-Type:application/json";
    //页面网络状态
    public static final int NET_STATE_NOT_FOUND = 404;
    /**
     * A long, unlike the int codes around it, so it compares with long time values without a cast.
     */
    public static final long DEFAULT_FAST_CLICK_TIME = 700;
    //默认值
    public static final int DEFAULT_INT_VALUE = -1;
    //社区动态类型
    public static final int FRIENDS_CIRCLE_TYPE_ADD_OPTIONAL = 1;    //添加自选
    public static final int FRIENDS_CIRCLE_TYPE_COMM_COMPANY = 2;    //评论机构
    public static final int FRIENDS_CIRCLE_TYPE_NEW_ARTICLE = 3;    //发布文章
    public static final int FRIENDS_CIRCLE_TYPE_FORWARD_ARTICLE = 4;    //分享文章
    public static final int FRIENDS_CIRCLE_TYPE_COMM_ARTICLE = 5;    //评论文章
    /**
     * Both animation values are -1, the same number as DEFAULT_INT_VALUE.
     */
    public static final int ROUTER_ANIM_ENTER = -1;
    public static final int ROUTER_ANIM_EXIT = -1;
    //我的社区类型
    public static final int MY_COMM_TYPE_COMM_COMPANY = 1;    //我的评论
    public static final int MY_COMM_TYPE_COMM_ARTICLE = 2;    //我的文章
    /**
     * Project types 1 and 2 reuse the numbers of the MY_COMM types above, so the two sets can only
     * be told apart by the field they are read from.
     */
    public static final int PROJECT_TYPE_DIRECT_RENT = 1;    //直租
    public static final int PROJECT_TYPE_RETURN_RENT = 2;    //回租

    //登录方式
    public static final int USER_LOGIN_TYPE_PHONE = 1;    //手机号登录
    public static final int USER_LOGIN_TYPE_WX = 2;    //微信登录
    public static final int USER_LOGIN_TYPE_QQ = 3;    //QQ登录
    /**
     * Login type 4 is skipped and Weibo is 5, so the codes are not contiguous and cannot serve as
     * indexes from 1 to 4.
     */
    public static final int USER_LOGIN_TYPE_WEIBO = 5;    //微博登录
    public static final String SP_USER_TOKEN = "user_token";
    public static final String SP_SAVE_LOGIN_USER_DATA = "pririnex_saveLoginUserData";
    //新闻类型
    public static final int NEWS_TYPE_ARTICLE = 1;    //信息笔记
    public static final int NEWS_TYPE_VIDEO = 2;    //视频
    public static final int NEWS_TYPE_AUDIO = 3;    //音频
    public static final int NEWS_ORDER_TYPE_TIME = 1;    //按时间排序
    public static final int NEWS_ORDER_TYPE_FABULOUS = 2;    //按点赞排序
    /**
     * Same -1 as DEFAULT_INT_VALUE, kept under its own name for user ids.
     */
    public static final int USER_ID_DEFAULT_VALUE = -1;
    //用户类型(1:个人用户;2:企业用户)
    public static final int USER_TYPE_PERSONAL = 1;
    public static final int USER_TYPE_COMPANY = 2;
    //用户认证状态(0:未提交,1:已提交, 2:审核通过 ,3:审核未通过)
    public static final int USER_AUTHENTICATE_NOT_SUMBIT = 0;
    public static final int USER_AUTHENTICATE_ALREADY_SUMBIT = 1;
    public static final int USER_AUTHENTICATE_PASS = 2;
    /**
     * Authentication states run 0 to 3, so 2 and 3 are the two outcomes that can follow a
     * submission at 1.
     */
    public static final int USER_AUTHENTICATE_NOT_PASS = 3;
    //用户历史类型
    public static final int USER_HISTORY_TYPE_PROJECT = 1;   //我的项目
    public static final int USER_HISTORY_TYPE_NEWS = 2;     //我的资讯
    //评论类型
    public static final int COMMENTS_REPLY_TYPE_PROJECT = 1;
    public static final int COMMENTS_REPLY_TYPE_NEWS = 2;
    public static final int COMMENTS_OBJECT_COMPANY = 1;   //评论对象：1-机构  2-用户
    /**
     * Comment target codes 1 and 2 overlap the reply-type codes 1 and 2 above, so each pair is
     * only read against its own field.
     */
    public static final int COMMENTS_OBJECT_MEMBER = 2;

    //文章发送类型
    public static final int ARTICLE_OPERATE_TYPE_SAVE = 1;
    public static final int ARTICLE_OPERATE_TYPE_RELEASE = 2;
    public static final int MSG_NET_STATUS = 2003;
    public static final int SEND_TYPE_START = 1;
    public static final int SEND_TYPE_ING = 2;
    public static final int SEND_TYPE_EXIT = 3;
    public static final int REQUEST_CODE_PICK_IMAGE = 1001;
    public static final int REQUEST_CODE_SELECT_COMPANY = 1002;
    /**
     * Request codes 1001 to 1003 are distinct, so code that matches on them can tell which of the
     * three requests returned.
     */
    public static final int REQUEST_CODE_SELECT_INDUSTRY = 1003;
    public static final int COMMENTS_SEE_MORE_RISK_WARNING = 11;
    public static final int COMMENTS_SEE_MORE_RISK_ASSESSMENT = 12;
    public static final String QIXIN_KEY = "YOUR_QIXIN_KEY";
    //微信APP_ID
    public static final String PAY_WEIXIN_APP_ID = "YOUR_WX_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QIXIN_APPID = "YOUR_QIXIN_APPID";
    public static final String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";
    public static final String WEIBO_REDIRECT_URL = "https://www.sina.com";
    public static final String WEIBO_SCOPE = "all";
    public static final String WX_LOGIN_SCOPE = "snsapi_userinfo";

    //文章发表
    public static final int ARTICLE_MAX_LENGTH = 10000;    //文章最大长度
    /**
     * Document statuses 1 to 3 overlap the reply statuses from ARTICLE_STATUS_NOT_REPLY onward,
     * which also start at 1. The constant must therefore match the field being read: a 2 means
     * published here but awaiting review there.
     */
    public static final int ARTICLE_STATUS_SAVE = 1;    // 文档状态(1:保存；2：发表 3：删除部分照片)
    public static final int ARTICLE_STATUS_RELEASE = 2;
    public static final int ARTICLE_STATUS_DEL_IMG_SAVE = 3;

    public static final int DEFAULT_GRID_DIALOG_SPAN_COUNT = 4;
    //所有评论 状态(1:未审核;2:已发布;3:审核不通过)
    public static final int COMMENTS_STATUS_NOT_AUDITING = 1;
    public static final int COMMENTS_STATUS_ALREADY_RELEASE = 2;
    /**
     * Comment status 2 means released, while in the approval codes below 2 means not passed, so
     * the same number reads differently in each field.
     */
    public static final int COMMENTS_STATUS_NOT_PASS = 3;

    //审核状态(1:审核通过；2：没有通过)
    public static final int APPROVAL_STATUS_PASS = 1;
    public static final int APPROVAL_STATUS_NOT_PASS = 2;

    public static final int ARTICLE_STATUS_NOT_REPLY = 1;    //状态：1尚未回复 2待审核 3审核未通过 4已回复

    public static final int ARTICLE_STATUS_WAIT_AUDITING = 2;    //状态：1尚未回复 2待审核 3审核未通过 4已回复
    public static final int ARTICLE_STATUS_AUDITING_NOT_PASS = 3;    //状态：1尚未回复 2待审核 3审核未通过 4已回复
    public static final int ARTICLE_STATUS_ALREADY_REPLY = 4;    //状态：1尚未回复 2待审核 3审核未通过 4已回复
    /**
     * Project status numbers are not in workflow order, since 5 (not passed) sits outside 4
     * (finished). Test each status by equality, not by a range such as status > 3.
     */
    public static final int PROJECT_STATUS_NOT_REPLY = 1;    //状态：1待接 2待审核 3已回复 5审核未通过 4对接完成

    public static final int PROJECT_STATUS_WAIT_AUDITING = 2;    //状态：1待接 2待审核 3已回复 5审核未通过 4对接完成
    public static final int PROJECT_STATUS_ALREADY_REPLY = 3;    //状态：1待接 2待审核 3已回复 5审核未通过 4对接完成

    public static final int PROJECT_STATUS_ABUTMENT_FINISHED = 4;    //状态：1待接 2待审核 3已回复 5审核未通过 4对接完成
    public static final int PROJECT_STATUS_AUDITING_NOT_PASS = 5;    //状态：1待接 2待审核 3已回复 5审核未通过 4对接完成

    public static final int OPREATE_TYPE_CANCEL_FABULOUS = 0;     //取消点赞
    /**
     * 0 cancels a like and 1 adds one, the same numbers as FLAG_BOOLEAN_FALSE and
     * FLAG_BOOLEAN_TRUE.
     */
    public static final int OPREATE_TYPE_FABULOUS = 1;     //点赞
    //支付类型
    public static final int PAY_STYLE_WX = 1;
    /**
     * Payment styles are ints, but the Alipay success result that follows is the String "9000",
     * compared with equals() rather than as a number.
     */
    public static final int PAY_STYLE_ALI = 2;
    //ali_pay
    public static final String PAY_ALI_PAY_SUCCESS = "9000";

    /**
     * Each EBUS_ value equals its own constant name, so every key is distinct, and a sender and
     * its receivers must use the same constant for an event to match.
     */
    public static final String EBUS_REFRESH_BIND_LIST = "EBUS_REFRESH_BIND_LIST";
    public static final String EBUS_WRITE_BAR_IMG_DEL = "EBUS_WRITE_BAR_IMG_DEL";
    public static final String EBUS_LOGIN_SUCCESS = "EBUS_LOGIN_SUCCESS";
    public static final String EBUS_LOGOUT = "EBUS_LOGOUT";
    public static final String EBUS_NEWS_AUDIO_PAUSE = "EBUS_NEWS_AUDIO_PAUSE";
    public static final String EBUS_NEWS_VIDEO_TRY_SEE_FINISH = "EBUS_NEWS_VIDEO_TRY_SEE_FINISH";
    public static final String EBUS_OPTIONAL_LIST_REFRESH = "EBUS_OPTIONAL_LIST_REFRESH";
    public static final String EBUS_ARTICLE_DETAILS_REFRESH = "EBUS_ARTICLE_DETAILS_REFRESH";
    public static final String EBUS_COMMENTS_REFRESH = "EBUS_COMMENTS_REFRESH";
    public static final String EBUS_REFRESH = "EBUS_REFRESH";
    public static final String EBUS_USER_INFO_UPDATE = "EBUS_USER_INFO_UPDATE";
    public static final String EBUS_SOCKET_HEARTBEAT = "EBUS_SOCKET_HEARTBEAT";
    public static final String EBUS_CONSULTATION_LIST_REFRESH = "EBUS_CONSULTATION_LIST_REFRESH";
    public static final String EBUS_USER_INTRODUCTION_UPDATE = "EBUS_USER_INTRODUCTION_UPDATE";
    public static final String EBUS_CREDIT_COMMENTS_REFRESH = "EBUS_CREDIT_COMMENTS_REFRESH";
    public static final String EBUS_MESSAGE_PUSH_REFRESH = "EBUS_MESSAGE_PUSH_REFRESH";
    public static final String EBUS_SELECT_USER_MONEY = "EBUS_SELECT_USER_MONEY";
    /**
     * 1 means more data follows; no other value of this flag is named here.
     */
    public static final int FLAG_HAVE_NEXT_DATA = 1;
    //消息类型 1-资讯 2-专家 3-评论4-用户认证
    public static final int MSG_TYPE_NEWS = 1;
    /**
     * Message types 1 to 4 share numbers and meanings with PUSH_TYPE 1 to 4 below; push adds 5 to
     * 14 for specialist state, received messages and release results.
     */
    public static final int MSG_TYPE_PROJECT = 2;
    public static final int MSG_TYPE_COMMENTS = 3;
    public static final int MSG_TYPE_USER_AUTHENTICATION = 4;
    //push
    public static final int PUSH_TYPE_NEWS = 1;      //资讯
    public static final int PUSH_TYPE_PROJECT = 2;      //专家
    public static final int PUSH_TYPE_COMMENTS = 3;      //评论
    public static final int PUSH_TYPE_USER_AUTHENTICATION = 4;      //用户认证
    public static final int PUSH_TYPE_SPECIALIST_ONLINE = 5;      //专家上线
    public static final int PUSH_TYPE_SPECIALIST_OUTLINE = 6;      //专家下线
    public static final int PUSH_TYPE_SPECIALIST_BUSY = 7;      //专家繁忙
    public static final int PUSH_TYPE_SPECIALIST_FREE = 8;      //专家空闲
    public static final int PUSH_TYPE_SPECIALIST_SEND_MSG = 9;      //专家发送消息
    public static final int PUSH_TYPE_RECEIVED_PROJECT_MSG = 10;      //接收机构发送的消息
    public static final int PUSH_TYPE_RECEIVED_NEWS_MSG = 11;      //接收资讯相应的消息
    public static final int PUSH_TYPE_RECEIVED_COMMENTS = 12;      //接收评论
    public static final int PUSH_TYPE_PROJECT_RELEASE = 13;      //项目发布成功
    public static final int PUSH_TYPE_NEWS_RELEASE = 14;      //资讯发布成功
    public static final int DEFAULT_TIME_OUT_STATUS_CODE = 666;
    /**
     * 8 * 1000 = 8000 ms before a loading page times out, against the 600 ms delay below before
     * loading is shown.
     */
    public static final long DEFAULT_LOADING_TIME_OUT_TIME = 8 * 1000;       //页面Loading超时时间
    public static final long LOADDING_DELAY_MILLIS = 600;     //加载通信耗时操作时显示静默开启加载的时间
    /**
     * 60 * 1000 = 60000 ms, an int unlike the long timeouts above; with the 3000 ms step below,
     * one minute of trial spans 20 steps.
     */
    public static final int VIDEO_TRY_SEE_TIME = 60 * 1000;                  //1分钟试看时间
    public static final int NEWS_AUDIO_FAST_BACK_OR_FORWARD_STEP = 3 * 1000; //快进快退步长时间

    public static final int PAY_DETAIL_RECHARGE = 1;             //充值
    public static final int PAY_DETAIL_WITHDRAW = 2;             //提现
    public static final int PAY_DETAIL_REWARD = 3;               //赠送
    public static final int PAY_DETAIL_SPONSOR = 4;              //发红包
    public static final int PAY_DETAIL_RECEIVE_REWARD = 5;       //领受赠送
    /**
     * Payment detail types run 1 to 6 with no gaps and pair giving with receiving: 3 gives a
     * reward and 5 receives one, 4 sends a red packet and 6 collects it.
     */
    public static final int PAY_DETAIL_RECEIVE_RED_PACKGE = 6;   //领取红包
    //支付宝支付业务
    public static final int PAY_ALI_SDK_PAY_FLAG = 1;   //支付宝SDK支付
    public static final int PAY_ALI_SDK_AUTH_FLAG = 2;  //支付宝SDK授权
    //用户状态
    public static final int USER_STATUS_IN_SERVICES = 1;
    public static final int USER_STATUS_NO_SERVICES = 2;
    //用户性别：0:保密 1:男 2:女
    public static final int USER_SEX_TYPE_SECRECY = 0;
    public static final int USER_SEX_TYPE_MALE = 1;
    /**
     * Sex codes start at 0 for undisclosed, unlike most codes here, which start at 1.
     */
    public static final int USER_SEX_TYPE_FEMALE = 2;
    //布尔标志
    public static final int FLAG_BOOLEAN_TRUE = 1;
    /**
     * 1 and 0 carry true and false in int fields.
     */
    public static final int FLAG_BOOLEAN_FALSE = 0;
    //通用固定分享地址
    public static final String WEB_PAGE_FOOTER_URL = "api/home/share/";
    //用户协议

    public static final String WEB_PAGE_AGREEMENT = Api.API_BASE_URL + "api/Users/UserAgreement";

    public static final String SP_NAME = "pririnex_shift";
    public static final String SP_IS_LAST_VERSION = "pririnex_lastVersion";

    public static final String SP_DOWNLOAD_PATH = "pririnex_download.path";

    public static final String DB_PASSWORD = "YOUR_DB_PASSWORD";
    public static final String DB_NAME = "pririnex.db";

}
