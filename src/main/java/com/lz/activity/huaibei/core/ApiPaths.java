package com.lz.activity.huaibei.core;

import com.lz.activity.huaibei.net.http.AppConfig;

/**
 * 服务器接口路径，接在服务器地址之后，"#"依次由参数填充.
 */
public class ApiPaths
{
   // 电子报平台
   /** 用户查询: 用户名, 密码. */
   public static final String USER_PATH = "/wendao/user/queryUserAction.action?userName=#&password=#";
   /** 用户列表: 用户名, 密码. */
   public static final String USER_LIST = "/wendao/user/queryUserListAction.action?userName=#&password=#";
   /** 阅读权限: 用户名, 密码, 起始, 条数. */
   public static final String READING_RIGHTS_PATH = "/wendao/user/queryReadingRightsAction.action?userName=#&password=#&start=#&length=#";
   /** 用户校验: 用户名, 密码. */
   public static final String COMMON_QUERY_PATH = "/wendao/user/checkUserAction.action?userName=#&password=#";
   /** 产品信息: 关键字, 类型, 起始, 条数. */
   public static final String productInfoPath = "/wendao/custombuilt/queryProductInfoAction.action?key=#&type=#&start=#&length=#";
   /** 广告: 产品, 条数. */
   public static final String AD_PATH = "/wendao/ad/queryAdAction.action?productId=#&size=#";
   /** 商家广告列表: 商家, 起始, 条数. */
   public static final String ADVERTISEMENT_LIST_PATH = "/wendao/ads/queryAdsListAction.action?storeId=#&start=#&length=#";
   /** 商家广告详情: 广告编号. */
   public static final String ADVERTISEMENT_ITEM_PATH = "/wendao/ads/queryAdsItemAction.action?id=#";
   /** 服务查询: 关键字, 起始, 条数. */
   public static final String SERVICE_QUERY_PATH = "/wendao/service/queryServiceAction.action?key=#&start=#&length=#";
   /** 服务详情: 商家编号. */
   public static final String SERVICE_INFO_PATH = "/wendao/service/queryServiceInfoAction.action?id=#";
   /** 期刊列表: 类型, 站点, 起始, 条数. */
   public static final String JOURNAL_LIST_PATH = "/wendao/journal/queryJournalListAction.action?type=#&siteId=#&start=#&length=#";
   /** 期刊详情: 期刊编号. */
   public static final String JOURNAL_PATH = "/wendao/journal/queryJournalAction.action?journalId=#";
   /** 视频列表: 类型, 频道, 起始, 条数. */
   public static final String VIDEO_LIST_PATH = "/wendao/video/queryVideoListAction.action?type=#&channelId=#&start=#&length=#";
   /** 文章链接: 报纸, 期次, 版面. */
   public static final String PAPER_PATH = "/wendao/nav/article.action?productId=#&vid=#&plateId=#";
   /** 预览期次文件. */
   public static final String PREVIEW_PATH = "/wendao/preview/preview.xml";

   // 新闻频道
   /** 频道列表: 用户或站点, 频道类型. */
   public static final String serverDataPath = "/app/queryChannel.do?userId=#&type=#";
   /** 全部频道. */
   public static final String httpContentPath = "/app/queryAllChannel.do";
   /** 频道新闻: 频道, 条数. */
   public static final String channelListPath = "/app/queryNews.do?channelId=#&size=#";
   /** 更新的新闻: 频道, 时间, 条数, 编号. */
   public static final String channelRefreshPath = "/app/queryNewerNews.do?channelId=#&date=#&size=#&id=#";
   /** 更早的新闻: 频道, 时间, 条数, 编号. */
   public static final String channelLoadMorePath = "/app/queryOlderNews.do?channelId=#&date=#&size=#&id=#";
   /** 推送新闻，后接编码后的地址. */
   public static final String PUSH_PREFIX = "/app/queryPushNews.do?uri=";

   // 会员、活动、便民服务
   /** 活动列表，后接查询参数. */
   public static final String ACTIVITY_LIST_PATH = "/client/queryActivityListAction.action";
   /** 更新的活动，后接查询参数. */
   public static final String ACTIVITY_NEWER_PATH = "/client/queryNewerActivityAction.action";
   /** 更早的活动，后接查询参数. */
   public static final String ACTIVITY_OLDER_PATH = "/client/queryOlderActivityAction.action";
   /** 活动报名，后接查询参数. */
   public static final String REG_ACTIVITY = "/client/enrollActivityAction.action";
   /** 报名页面参数: 会员名, 活动编号. */
   public static final String ENROLL_PARAMS = "?memberName=#&activityId=#";
   /** 活动详情分享地址: 来源, 活动编号. */
   public static final String DETAIL_URL_TEMPLATE = "/client/toActivityDetailAction.action?from=#&id=#";
   /** 会员登录: 用户名, 密码. */
   public static final String REGISTER_PATH = "/client/memberLoginAction.action?memName=#&password=#";
   /** 会员注册: 验证码, 密码, 姓名, 邮箱, 手机, 昵称. */
   public static final String registerApi = "/client/memberRegisterAction.action?code=#&password=#&realName=#&email=#&telPhone=#&nickName=#";
   /** 绑定手机: 手机, 验证码, 密码, 用户名, 昵称. */
   public static final String bindApi = "/client/bindPhoneAction.action?telPhone=#&code=#&password=#&memName=#&nickName=#";
   /** 短信验证码: 手机, 令牌. */
   public static final String SMS_VERIFY_PATH = "/client/sendSmsCodeAction.action?mobile=#&token=#";
   /** 修改密码，后接查询参数. */
   public static final String MODIFY_PASSWORD_PATH = "/client/modifyPasswordAction.action";
   /** 修改会员资料，后接查询参数. */
   public static final String UPDATE_MEMBER_PATH = "/client/updateMemberAction.action";
   /** 签到，后接查询参数. */
   public static final String ARRIVAL_PATH = "/client/memberArrivalAction.action";
   /** 便民服务分类. */
   public static final String CONVENIENCE_LIST_PATH = "/client/queryConvenienceTypeAction.action";
   /** 服务协议页面. */
   public static final String PROTOCOL_PATH = "/client/protocol.html";
   /** 服务协议页面地址（含服务器地址）. */
   public static String protocolUrl = AppConfig.getBaseUrl() + PROTOCOL_PATH;
}
