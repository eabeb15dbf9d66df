/*
 * Gathers app-wide constants as public static fields of one class: string type codes, Chinese
 * channel labels, integer codes, image-processing URL suffixes, detail-page path prefixes, local
 * file names, storage keys, analytics event names, server API paths and custom URL schemes. No
 * code here computes or combines anything, so each value reaches other classes only through a
 * direct field reference. The final String and int fields are compile-time constants that Java
 * copies into every class that reads them, so a changed value only takes effect in classes that
 * are recompiled. Fields of different kinds are interleaved, so find them by name prefix (image,
 * api, channelLabel, typeCode, intCode) rather than by position.
 */
package com.galvovex.fangcheng.common;

/**
 * Has only static members and no explicit constructor, so the implicit public one creates
 * instances that carry no state of their own.
 */
public class AppConstants {
    //应用自定义常量
    public static final String typeCodeOne = "1";

    /**
     * Channel labels are Chinese display names, with 新闻 meaning news. An exact equals keeps 新闻
     * apart from channelLabel02's 新闻icon, but a startsWith("新闻") test would match both labels.
     */
    public static final String channelLabel01 = "新闻";

    /**
     * Holds 4, the same value as intCode10 and intCode24, so no comparison can tell them apart.
     * Two case labels built from these constants in one switch would not compile as duplicates.
     */
    public static final int intCode01 = 4;

    /**
     * An object-storage image-processing suffix. m_fill scales the image to cover 240x180 and
     * crops it to exactly that size, limit_0 lets smaller sources be enlarged, auto-orient,1
     * applies the EXIF rotation, and format,webp converts the output to WebP. The leading "?"
     * means the suffix assumes an image URL that has no query string of its own.
     */
    public static final String imageFill240x180Webp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";

    /**
     * m_lfit with only a width scales the image to 200 pixels wide and keeps its aspect ratio, so
     * a 1000x600 source comes out at 200x120. quality,q_90 sets relative quality to 90, and the
     * output keeps the source format because this suffix has no format step.
     */
    public static final String imageFitW200Quality90 = "?x-oss-process=image/resize,m_lfit,w_200,limit_0/auto-orient,1/quality,q_90";
    public static final String typeCodeTwo = "2";

    public static final String channelLabel02 = "新闻icon";

    /**
     * Holds 5, the same as intCode11 and intCode30.
     */
    public static final int intCode02 = 5;

    /**
     * The same operations as imageFill240x180Webp without the format step, so the output stays in
     * the source's format. The other Webp suffixes in this class are paired with plain twins in
     * the same way.
     */
    public static final String imageFill240x180 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";

    /**
     * 500/167 is about 2.99, so the crop is close to 3:1 but not exact.
     */
    public static final String imageFill500x167Webp = "?x-oss-process=image/resize,m_fill,w_500,h_167,limit_0/auto-orient,1/format,webp";
    public static final String imageFill500x167 = "?x-oss-process=image/resize,m_fill,w_500,h_167,limit_0/auto-orient,1";
    public static final String typeCodeThree = "3";

    public static final String channelLabel03 = "关注";

    /**
     * Holds 3, the same as intCode31 and intCode40.
     */
    public static final int intCode09 = 3;

    /**
     * 240/135 = 1.7778, the 16:9 shape that aspectRatioOnePointSevenSevenSevenEight holds as text.
     */
    public static final String imageFill240x135Webp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";

    public static final int intCode15 = 8;
    /**
     * Fits the image to 480 pixels wide and lets the height follow the source's ratio, so a
     * 960x1280 source becomes 480x640.
     */
    public static final String imageFitW480Webp = "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,1/format,webp";
    public static final String typeCodeFour = "4";

    public static final String channelLabel04 = "读报";

    public static final int intCode10 = 4;

    public static final String imageFill240x135 = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";

    /**
     * Holds 103, the same value as intCode22.
     */
    public static final int intCode21 = 103;

    /**
     * 480/360 is 4:3, which aspectRatioOneThreeThreeFour approximates.
     */
    public static final String imageFill480x360Webp = "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,1/format,webp";
    public static final String typeCodeFive = "5";

    /**
     * Codes whose names contain digits carry their own value in the name, unlike typeCodeOne to
     * typeCodeFive, which are spelled out in words. Both forms are strings.
     */
    public static final String typeCode16 = "16";

    public static final String channelLabel05 = "服务";

    public static final int intCode11 = 5;

    /**
     * A square 1:1 crop.
     */
    public static final String imageFill480x480Webp = "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp";

    /**
     * Holds 6, the same as intCode03 and intCode12.
     */
    public static final int intCode25 = 6;

    public static final String imageFill480x360 = "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,1";

    /**
     * A portrait 3:4 crop, 150 wide by 200 high. q_100 asks for relative quality 100 before the
     * WebP conversion.
     */
    public static final String imageFill150x200Q100Webp = "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp";
    public static final String typeCode11 = "11";

    public static final String channelLabel06 = "服务分类";

    public static final int intCode12 = 6;

    public static final String imageFill480x480 = "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1";

    /**
     * A 2:1 crop, since 480/240 = 2.
     */
    public static final String imageFill480x240Webp = "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1/format,webp";

    public static final String imageFill150x200Q100 = "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100";
    public static final String typeCode31 = "31";

    public static final String channelLabel07 = "外链";

    public static final int intCode13 = 7;

    public static final String imageFill480x240 = "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1";

    public static final String imageFill480x320Webp = "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp";

    /**
     * 400/320 = 1.25, the same shape as aspectRatioOnePointTwoFive and the 750x600 suffixes.
     */
    public static final String imageFill400x320Q90Webp = "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90/format,webp";
    public static final String typeCode43 = "43";

    public static final String channelLabel08 = "报料";

    /**
     * intCode16, intCode17 and intCode18 hold 20, 21 and 22, but they are declared apart from one
     * another, so keep their values distinct when editing any one of them.
     */
    public static final int intCode17 = 21;
    /**
     * Ends in "newsid=", so an id appended directly becomes that query parameter: this prefix plus
     * "123" gives "news_detail?newsid=123".
     */
    public static final String newsDetailPathPrefix = "news_detail?newsid=";
    /**
     * Ends in "/" rather than "=", so an appended id becomes a path segment: this prefix plus
     * "123" gives "detailsvd/123".
     */
    public static final String svdDetailPathPrefix = "detailsvd/";

    public static final String imageFill480x320 = "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1";

    public static final String imageFill400x320Q90 = "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90";
    public static final String typeCode169 = "169";

    public static final String channelLabel09 = "直播";
    public static final String epaperDetailPathPrefix = "epaper_detail?newsid=";

    /**
     * 480/270 is 16:9, like the 240x135 and 720x405 suffixes.
     */
    public static final String imageFill480x270Webp = "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp";

    public static final int intCode16 = 20;
    public static final String linkDetailPathPrefix = "link_detail?newsid=";

    public static final String imageFill480x270 = "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1";

    /**
     * A bare file name with no directory, so whichever code opens it decides the base location.
     */
    public static final String localInterfaceServerFile = "localInterfaceServer.cfg";
    public static final String produceInterfaceServerFile = "produceInterfaceServer.cfg";
    /**
     * A property-list file name. Like the .cfg names above, it carries no path.
     */
    public static final String adPlistFile = "ycwbAd.plist";

    /**
     * 480/192 = 2.5, the value aspectRatioTwoPointFive holds. The 480x160 and 480x120 suffixes
     * below give width-to-height ratios of 3 and 4.
     */
    public static final String imageFill480x192Webp = "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1/format,webp";
    public static final String imageFill480x192 = "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1";
    public static final String imageFill480x160Webp = "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp";
    public static final String imageFill480x160 = "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1";
    public static final String imageFill480x120Webp = "?x-oss-process=image/resize,m_fill,w_480,h_120,limit_0/auto-orient,1/format,webp";
    public static final String imageFill480x120 = "?x-oss-process=image/resize,m_fill,w_480,h_120,limit_0/auto-orient,1";
    public static final String typeCode916 = "916";
    public static final String typeCode1101 = "1101";

    public static final String channelLabel10 = "政情";
    /**
     * politicsDetail/ and tipOff_detail/ end in "/", so an id appended to either becomes a path
     * segment, not a newsid query value.
     */
    public static final String politicsDetailPathPrefix = "politicsDetail/";
    public static final String tipOffDetailPathPrefix = "tipOff_detail/";

    public static final String channelLabel13 = "问答";
    /**
     * Ends in "/", so any value appended becomes a path segment.
     */
    public static final String reportSubmitInfoPathPrefix = "reportSubmitInfo/";

    /**
     * 200/160 = 1.25, the same shape as the 400x320 and 750x600 suffixes.
     */
    public static final String imageFill200x160Q100 = "?x-oss-process=image/resize,m_fill,w_200,h_160,limit_0/auto-orient,1/quality,q_100";
    /**
     * Shares the "?newsid=" ending with the other *_detail prefixes, so an id is appended directly
     * as the query value.
     */
    public static final String advDetailPathPrefix = "adv_detail?newsid=";

    /**
     * The numbers in channelLabel names do not follow file order (13 appears above 11), so always
     * refer to a label by its name.
     */
    public static final String channelLabel11 = "积分商城";
    public static final String columnLinkDetailPathPrefix = "columnLink_detail?newsid=";

    public static final String imageFill200x160Q100Webp = "?x-oss-process=image/resize,m_fill,w_200,h_160,limit_0/auto-orient,1/quality,q_100/format,webp";

    public static final String channelLabel12 = "生活";
    /**
     * audioList/ and audioInfo/ both end in "/" and differ only in their first word, so an
     * appended id forms a distinct path in each.
     */
    public static final String audioListPathPrefix = "audioList/";
    public static final String audioInfoPathPrefix = "audioInfo/";
    public static final String liveDetailPathPrefix = "live_detail?newsid=";
    public static final String specialDetailPathPrefix = "special_detail?newsid=";

    /**
     * 问答+ differs from channelLabel13's 问答 only by the trailing plus, which is part of the text,
     * so an exact match tells the two labels apart.
     */
    public static final String channelLabel14 = "问答+";
    /**
     * Uses the same "newsid=" parameter as the detail prefixes, even though its path names a
     * column.
     */
    public static final String askPlusColumnPathPrefix = "askPlusColumn?newsid=";

    public static final String channelLabel16 = "话题详情";
    public static final String topicColumnPathPrefix = "topicColumn/";
    public static final String activeInfoPathPrefix = "activeInfo/";

    /**
     * Like channelLabel14, the "+" is part of the label text, so 话题+ and channelLabel16's 话题详情
     * never match each other exactly.
     */
    public static final String channelLabel15 = "话题+";
    public static final String activeSubPathPrefix = "activeSub/";

    public static final String channelLabel17 = "个人中心";
    //应用自定义KEY值
    public static final String secretKeyA = "YOUR_SECRET_KEY_A";
    public static final String secretKeyB = "YOUR_SECRET_KEY_B";
    public static final String intentAlarmKey = "intent_alarm";
    public static final String myActivityKey = "myactivity";
    public static final String qrlinkSportRouterKey = "qrlink_sport_router";
    public static final String founderReaderKey = "FounderReader";
    public static final String sportRouterDetailKey = "sport_router_detail";
    /**
     * Ends in "_", so an id is appended to build one key per article: this prefix plus "123" gives
     * "prise_save_news_123". The three *_save_news_ prefixes differ in their first word, so their
     * keys never overlap.
     */
    public static final String priseSaveNewsPrefix = "prise_save_news_";
    public static final String collectSaveNewsPrefix = "collect_save_news_";
    public static final String readSaveNewsPrefix = "read_save_news_";
    public static final String myScoreTaskKey = "myScoreTask";
    public static final String myScoreKey = "myScore";
    public static final String userScoreRecordKey = "userscore_record";
    public static final String commentReplyKey = "commentReply";
    public static final String politicsReplyKey = "politicsReply";
    public static final String activityReplyKey = "activityReply";
    public static final String askPlusReplyKey = "askPlusReply";
    public static final String tipOffReplyKey = "tipOffReply";
    public static final String couponReplyKey = "couponReply";
    public static final String myAskKey = "my_ask";
    public static final String myAskPlusKey = "myAskPlus";
    public static final String eventProKey = "eventPro";
    public static final String scoreEventProKey = "scoreEventPro";
    /**
     * Has the same text as localClientTemplateDirKey, so a value stored under one name is found
     * under the other.
     */
    public static final String localClientTemplateKey = "localClientTemplate";
    public static final String localGetuiContentKey = "localGetuiContent";
    public static final String thridLinkAppKey = "thrid_link_app";
    public static final String sportDetailKey = "sport_detail";
    public static final String vidThridParam = "VID_thrid";
    /**
     * Equal to localClientTemplateKey. Changing only one of the two splits the two names into
     * separate keys.
     */
    public static final String localClientTemplateDirKey = "localClientTemplate";
    public static final String sharePosterKey = "sharePoster";
    //应用自定义事件值
    public static final String pushOpenUseEvent = "push_open_use";
    public static final String epaperUseEvent = "epaper_use";
    public static final String settingUseEvent = "setting_use";
    public static final String myInteractionEvent = "my_interaction";
    public static final String functionNavEvent = "function_nav";
    public static final String tabFunctionEvent = "tab_function";
    public static final String leftFunctionEvent = "left_function";

    /**
     * API paths carry no leading "/". Joining one to a base by plain concatenation therefore needs
     * a base that ends in "/".
     */
    public static final String apiMyCoupon = "wenjuan/myCoupon";
    public static final String apiGetConfig = "getConfigDy";
    public static final String apiCheckUserLogin = "checkuserlogin";
    /**
     * Ends in "?", so the query follows directly: this path plus "code=abc" gives
     * "checkQRCodeDy?code=abc". Paths without a trailing "?", such as apiGetConfig, need the
     * caller to add the "?" itself.
     */
    public static final String apiCheckQrCode = "checkQRCodeDy?";
    public static final String apiGetAppToken = "getAppToken?";
    public static final String apiForgetPassword = "forgetPasswordDy";
    public static final String apiInviteCode = "invitecodeDy";
    public static final String apiSendSmsVerifyCode = "sendSMSVerifyCode";
    public static final String apiRegister = "registerDy";
    public static final String apiLogin = "loginDy";
    public static final String apiLoginByOther = "loginByOtherDy";
    public static final String apiLoginByOtherNew = "loginByOtherNewDy";
    public static final String apiUserBindOther = "userBindOther";
    public static final String apiActivateInvite = "activateInviteDy";
    public static final String apiGetUserBaseInfo = "getUserBaseInfoDy";
    public static final String apiModifyUserInfo = "modifyUserInfoDy";
    public static final String apiGetAttachment = "getAttachment";
    public static final String apiGetSportInfo = "getSportInfo";
    public static final String apiGetLocationInfo = "getLocationInfo";
    public static final String apiGetAppDypnsUserInfo = "getAppDypnsUserInfo";
    public static final String apiGetColumnWindowAdv = "getColumnWindowAdv";
    public static final String apiGetColumnAllAdv = "getColumnAllAdv";
    public static final String apiGetHotSearch = "getHotSearch";
    public static final String apiAppIplbsAddress = "appIPLBSAddress";
    public static final String apiGetRecSubColumnsType = "getRecSubColumnsType";
    /**
     * Carries its "activity/" segment in the value, so the base URL must not add that segment
     * again.
     */
    public static final String apiGetActivityGroup = "activity/getGroup";
    public static final String apiGetActiveInfo = "activity/getActiveInfo";
    public static final String apiGetActiveStat = "activity/getActiveSata";
    public static final String apiCancelActive = "activity/cancleActive";
    public static final String apiGetActiveList = "activity/getActiveList";
    public static final String apiGetCollectList = "activity/getCollectList";
    public static final String apiWxPayPay = "wxPay/payDy";
    public static final String apiAliPayClientConfig = "aliPay/getClientPayConfigDy";
    public static final String apiDeleteUserContribute = "deleteUserContribute";
    public static final String apiGetUserContributeArticleList = "getUserContributeArticleList";
    public static final String apiGetContributeArticle = "getContributeArticle";
    public static final String apiGetContributeArticleInfo = "getContributeArticleInfo";
    public static final String apiGetUserContributeStat = "getUserContributeStat";
    public static final String apiGetMyArticlesStat = "getMyArticlesStat";
    public static final String apiOperateUserContribute = "operateUserContribute";
    public static final String apiGetLayouts = "getLayoutsDy";
    public static final String apiGetPapers = "getPapersDy";
    public static final String apiGetPaperArticleStat = "getPaperArticleStat";
    public static final String apiGetArticles = "getArticlesDy";
    public static final String apiGetArticleContent = "getArticleContent";
    public static final String apiSearchAll = "searchAllDy";
    /**
     * The subscribe/ paths mix trailing "?" and none, so check each one before adding query
     * parameters.
     */
    public static final String apiSearchSubColumns = "subscribe/searchSubColumns?";
    public static final String apiGetArticleStat = "getArticleStatDy";
    public static final String apiVerifyBaseUserInfo = "api/verifyBaseUserInfo?";
    public static final String apiDelMyComment = "delMyCommentDy";
    public static final String apiGetAskBarPlusList = "getAskBarPlusList";
    public static final String apiGetMyAskBarPlusFollows = "getMyAskBarPlusFollowsDy";
    public static final String apiGetMyAskPlusQuestionList = "getMyAskPlusQuestionListDy";
    public static final String apiGetAskBarPlusDetail = "getAskBarPlusDetailDy";
    public static final String apiSubmitAskBarPlusFollow = "submitAskBarPlusFollow";
    public static final String apiGetAskPlusQuestionList = "getAskPlusQuestionListDy";
    public static final String apiGetAskBarPlusQuestionDetail = "getAskBarPlusQuestionDetail";
    public static final String apiAddAskBarPlusQuestion = "addAskBarPlusQuestionDy";
    public static final String apiSubmitAskPlusQuestionEvent = "submitAskPlusQuestionEventDy";
    public static final String apiSubmitCommentPro = "submitCommentPro";
    public static final String apiGetComments = "getCommentsDy";
    public static final String apiGetHotComments = "getHotCommentsDy";
    public static final String apiGetMyComment = "getMyCommentDy";
    public static final String apiGetMyCommentReply = "getMyCommentReply";
    public static final String apiCreatePayment = "payApi/createPayment";
    public static final String apiGetArticlePayUserList = "payApi/getArticalPayUserList?";
    public static final String apiGetMyPayList = "payApi/getMyPayList?";
    public static final String apiGetMall = "getMall";
    public static final String apiGetMySubscribe = "subscribe/getMySubscribeDy?";
    public static final String apiGetRecSubColumns = "subscribe/getRecSubColumns?";
    public static final String apiGetSubList = "getSubList";
    public static final String apiGetRecSubRankList = "subscribe/getRecSubRankList";
    public static final String apiGetColumns = "getColumnsDy";
    public static final String apiGetSubColumns = "getSubColumnsDy";
    public static final String apiGetSunColumns = "getSunColumnsDy";
    public static final String apiGetColumn = "getColumnDy";
    public static final String apiGetSubDetail = "subscribe/getSubDetailDy";
    public static final String apiGetSubRankPhaseList = "subscribe/getSubRankPhaseList";
    public static final String apiGetSubRankList = "subscribe/getSubRankList";
    public static final String apiSubRankDetail = "subscribe/subRankDetail";
    public static final String apiGetTipOffClassify = "getTipOffClassify";
    public static final String apiTipOff = "tipOffDy";
    public static final String apiYouzanInitToken = "youzanInitToken?";
    public static final String apiYouzanLogin = "youzanLogin?";
    public static final String apiGetMyTipOffs = "getMyTipOffsDy";
    public static final String apiGetTipOffMsg = "getTipOffMsgDy";
    public static final String apiModifyTipOff = "modiifyTipOff";
    public static final String apiFeedBack = "feedBack";
    public static final String apiDiscuss = "discuss";
    /**
     * A deeper, multi-segment path. It is still relative and joins to the base the same way as the
     * single-word paths.
     */
    public static final String apiUploadClientInfo = "analysis/api/upload/client/info";
    public static final String apiGetSvaProList = "getSvaProListDy";
    public static final String apiGetSvaList = "getSvaListDy";
    public static final String apiGetAllColumnTag = "getAllColumnTag";
    public static final String apiUserFollow = "userFollow";
    public static final String apiGetUserRelationList = "getUserRelationList";
    public static final String apiGetPoliticalList = "politics/getPoliticalList";
    public static final String apiGetPoliticalStat = "politics/getPoliticalStatDy";
    public static final String apiGetCatalogList = "politics/getCatalogList";
    public static final String apiEvaluatePolitical = "politics/evaluatePolitical";
    public static final String apiGetUserReportList = "userReport/getUserReportList";
    public static final String apiSubmitPolitical = "politics/submitPolitical";
    public static final String apiGetPoliticsInfo = "politics/getPoliticsInfo";
    public static final String apiGetUserReportArticleList = "userReport/getUserReportArticleList";
    public static final String apiUserReporterFollow = "userReport/userReporterFollow";
    public static final String apiGetUserReporterInfo = "userReport/getUserReporterInfo";
    public static final String apiGetPoliticsColumnsInfo = "politics/getColumnsInfo";
    public static final String apiSubmitContributeArticle = "submitContributeArticle";
    public static final String apiGetContributeConfig = "getContributeConfig";
    public static final String apiGetMyDiscussComments = "topicApi/getMyDiscussCommentsList";
    public static final String apiGetMyDiscussCommentPraise = "topicApi/getMyDiscussCommentPraiseList";
    public static final String apiGetMyDiscussList = "topicApi/getMyDiscussListDy";
    public static final String apiGetMyFollowList = "topicApi/getMyFollowListDy";
    public static final String apiInsertDiscuss = "topicApi/insertDiscussDy";
    public static final String apiGetUserBlockList = "getUserBlockList";
    public static final String apiUserBlock = "userBlock";
    public static final String apiGetTopicList = "topicApi/getTopicListDy";
    public static final String apiTopicFollow = "topicApi/topicFollowDy";
    public static final String apiGetSubColumnsList = "subscribe/getSubColumnsDy";
    public static final String apiSubColFollow = "subscribe/subColFollowDy";
    public static final String apiSetMyColumnTag = "setMyColumnTag";
    public static final String apiGetMyColumnTags = "getMyColumnTags";
    public static final String apiGetMyFollowTagArticles = "getMyFollowTagArticles";
    public static final String apiGetTopicInfo = "topicApi/getTopicInfoDy";
    public static final String apiGetDiscussList = "topicApi/getDiscussListDy";
    public static final String apiGetTopicDiscussContent = "topicApi/getTopicDiscussContentDy";
    public static final String apiDiscussPraise = "topicApi/discussPraiseDy";
    public static final String apiGetTopicAdv = "topicApi/getTopicAdv";
    public static final String apiGetLiveList = "getLiveListDy";
    public static final String apiGetLiveExtParams = "getLiveExtParamsDy";
    public static final String apiGetPoliticalColumnsAll = "getPoliticalColumnsAllDy";
    public static final String apiGetOssArticle = "getOSSArticle";
    public static final String apiGetOssAccessTokenInfo = "getOssAccessTokenInfoDy";
    public static final String apiOperateSocialCircleNotice = "socialCircle/operateSocialCircleNotice";
    public static final String apiDeleteSocialCirclePost = "socialCircle/deleteSocialCirclePost";
    public static final String apiGetTipOffList = "getTipOffList";
    public static final String apiGetSocialCircleNoticeList = "socialCircle/getSocialCircleNoticeList";
    public static final String apiGetSocialCircleNoticeInfo = "socialCircle/getSocialCircleNoticeInfo";
    public static final String apiCreateSocialPost = "socialCircle/creatSocialPost";
    public static final String apiGetSocialCirclePostInfo = "socialCircle/getPostInfo";
    public static final String apiSocialCircleFollow = "socialCircle/follow";
    public static final String apiGetArticle = "getArticle";
    public static final String apiXiaoeLogin = "xiaoe/xiaoeLogin";
    public static final String apiXiaoeLogout = "xiaoe/xiaoeLogout";

    public static final String imageStyleFill200x80Webp = "?x-oss-process=image/resize,m_fill,w_200,h_80,limit_0/auto-orient,1/format,webp";
    public static final String apiGetAppSysMsgList = "getAppSysMsgList";
    /**
     * Differs from pushOpenUseEvent and from pushOpenClickIdTitleEvent, so counts recorded under
     * these names stay separate.
     */
    public static final String pushOpenClickEvent = "push_open_click";
    public static final String imageFill180x120Webp = "?x-oss-process=image/resize,m_fill,w_180,h_120,limit_0/auto-orient,1/format,webp";
    public static final String apiGetPushHistoryList = "getPushHistoryList";

    public static final String imageStyleFill200x80 = "?x-oss-process=image/resize,m_fill,w_200,h_80,limit_0/auto-orient,1";
    public static final String apiReadAppSysMsg = "readAppSysMsg";
    public static final String pushOpenClickIdTitleEvent = "push_open_click_id_title";
    public static final String imageFill180x120 = "?x-oss-process=image/resize,m_fill,w_180,h_120,limit_0/auto-orient,1";
    public static final String apiGetAppSysMsgUnRead = "getAppSysMsgUnRead";

    public static final String imageFill180x60Webp = "?x-oss-process=image/resize,m_fill,w_180,h_60,limit_0/auto-orient,1/format,webp";
    public static final String apiGetAppSysMsgInfo = "getAppSysMsgInfo";

    public static final String imageFill180x60 = "?x-oss-process=image/resize,m_fill,w_180,h_60,limit_0/auto-orient,1";
    public static final String apiCreateSocialCircle = "socialCircle/creatSocialCircle";

    public static final String imageFill160x80Webp = "?x-oss-process=image/resize,m_fill,w_160,h_80,limit_0/auto-orient,1/format,webp";
    public static final String apiGetSocialCircleCategory = "socialCircle/getCategory";

    public static final String imageFill160x80 = "?x-oss-process=image/resize,m_fill,w_160,h_80,limit_0/auto-orient,1";
    public static final String apiGetSocialCircleAreaList = "socialCircle/getAreaList";

    public static final String imageFill160x40Webp = "?x-oss-process=image/resize,m_fill,w_160,h_40,limit_0/auto-orient,1/format,webp";
    public static final String apiGetCircleSetting = "socialCircle/getCircleSetting";
    public static final String apiGetRecommendCircle = "socialCircle/getRecommendCircle";
    public static final String imageFill160x160Webp = "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp";
    public static final String imageFill160x160 = "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1";

    public static final String channelLabel18 = "推荐";
    public static final String apiGetSocialCircleList = "socialCircle/getSocialCircleList";
    public static final String apiCommitWriting = "commitWriting";

    public static final String imageFill160x40 = "?x-oss-process=image/resize,m_fill,w_160,h_40,limit_0/auto-orient,1";
    public static final String apiGetSocialInfo = "socialCircle/getSocialInfo";

    /**
     * 订阅 means subscription, and channelLabel20's 订阅分类 extends it. An exact match keeps them
     * apart, but a prefix match would not.
     */
    public static final String channelLabel19 = "订阅";
    public static final String apiSendWxSubMsg = "wxSubMsg/sendWxSubMsg?";
    public static final String envCheckSchemeUrl = "xkyvote://envcheck";
    /**
     * Ends in "?", so share parameters are appended directly as the query.
     */
    public static final String appShareSchemeUrl = "xkyapp://appShare?";
    public static final String optionShareSchemeUrl = "xkyvote://optionShare?";
    /**
     * Its query parameter is subID, not the newsid used by the *_detail prefixes.
     */
    public static final String subDetailPathPrefix = "subDetail?subID=";

    public static final String channelLabel20 = "订阅分类";
    public static final String apiGetWxMsgList = "wxSubMsg/getWXMsgList?";
    public static final String apiGetSocialCirclePostList = "socialCircle/getPostList";
    public static final String apiRemoveInteractionStatus = "removeInteractionStatus";

    public static final String channelLabel21 = "本地";
    public static final String apiWxPayOrderResult = "wxPay/orderResultDy";
    public static final String checkUserLoginSchemeUrl = "xkyvote://checkuserlogin";
    public static final String apiDeleteSocialCircle = "socialCircle/deleteSocialCircle";

    public static final String channelLabel22 = "定位栏目";
    public static final String localWeatherTemplateKey = "localWeatherTemplate";

    public static final String channelLabel23 = "人民日报推荐";
    /**
     * Zip archive names share their stem with the template keys (localWeatherTemplate,
     * localContentTemplate), but the ".zip" extension keeps the file name and the key as different
     * strings.
     */
    public static final String localWeatherTemplateZipFile = "localWeatherTemplate.zip";

    public static final String channelLabel24 = "关联订阅";
    public static final String localContentTemplateZipFile = "localContentTemplate.zip";

    public static final String channelLabel25 = "快讯公告";

    public static final String channelLabel26 = "置顶快讯";

    public static final String channelLabel27 = "视频";
    public static final String channelLabel28 = "小视频";

    public static final String channelLabel29 = "电视";
    public static final String channelLabel30 = "广播";

    public static final String channelLabel31 = "跳转App";

    public static final String channelLabel32 = "问政";

    public static final String settingUseClickEvent = "setting_use_click";
    public static final String channelLabel33 = "书架";

    public static final String channelLabel34 = "会员投稿";

    public static final String epaperUseClickEvent = "epaper_use_click";

    public static final String channelLabel35 = "活动";

    public static final String channelLabel36 = "社圈";

    public static final String homeTabSelectClickEvent = "home_tab_select_click";

    /**
     * Ends in "Dy", while apiModifyDiscussLegacy is the same path without that suffix, so the two
     * constants address different endpoints.
     */
    public static final String apiModifyDiscuss = "topicApi/modifyDiscussDy";
    public static final String channelLabel37 = "音频";
    public static final String homeCustomColumnButtonClickEvent = "home_custom_column_button_click";

    public static final String apiModifyDiscussLegacy = "topicApi/modifyDiscuss";
    public static final String channelLabel38 = "地方";

    public static final String myInteractionClickEvent = "my_interaction_click";
    public static final String channelLabel39 = "专栏";

    public static final String apiPoliticsSearch = "politics/search";
    public static final String channelLabel40 = "飞卡";
    /**
     * intCode37, intCode38 and intCode39 hold 0, 1 and 2, matching the values of intCode06 to
     * intCode08 and intCode32 to intCode34.
     */
    public static final int intCode39 = 2;

    public static final String imageFitW720Webp = "?x-oss-process=image/resize,m_lfit,w_720,limit_0/auto-orient,1/format,webp";

    public static final int intCode38 = 1;
    public static final String imageFitW720 = "?x-oss-process=image/resize,m_lfit,w_720,limit_0/auto-orient,1";

    public static final int intCode37 = 0;

    public static final String imageFitW1024Webp = "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,1/format,webp";

    public static final String imageFitW1024 = "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,1";

    public static final String imageFill720x288Webp = "?x-oss-process=image/resize,m_fill,w_720,h_288,limit_0/auto-orient,1/format,webp";
    public static final String homeLeftSlideButtonLabel = "主页左侧滑呼出按钮";

    /**
     * Refers to a named style stored with the bucket instead of giving inline resize parameters,
     * so its real output size cannot be read from this value.
     */
    public static final String imageStyleLg41 = "?x-oss-process=style/lg41";

    public static final String imageFill720x288 = "?x-oss-process=image/resize,m_fill,w_720,h_288,limit_0/auto-orient,1";

    public static final String imageFill720x240Webp = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp";

    /**
     * 16/9 = 1.77777..., rounded here to four places. Because it is a String, it must be parsed,
     * for example with Double.parseDouble, before any arithmetic.
     */
    public static final String aspectRatioOnePointSevenSevenSevenEight = "1.7778";

    public static final String imageFill720x240 = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1";

    /**
     * Exactly 5/4, the shape of the 750x600, 400x320 and 200x160 suffixes.
     */
    public static final String aspectRatioOnePointTwoFive = "1.25";

    public static final String imageFill720x540Webp = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,1/format,webp";
    public static final String imageFill720x540 = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,1";
    public static final String apiLogout = "logout";

    public static final String homeLeftNavButtonClickEvent = "home_left_nav_buttion_click";
    public static final String imageFitW160 = "?x-oss-process=image/resize,m_lfit,w_160,limit_0/auto-orient,1";
    public static final String homeColumnClickEvent = "home_column_click";

    /**
     * 4/3 = 1.33333..., but this holds 1.3334, so parsing it and comparing it with 4.0/3 using ==
     * gives false. Compare within a tolerance instead.
     */
    public static final String aspectRatioOneThreeThreeFour = "1.3334";

    public static final String imageFill720x405Webp = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp";
    public static final String imageFill720x405 = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1";

    public static final String imageFill750x600Q90Webp = "?x-oss-process=image/resize,m_fill,w_750,h_600,limit_0/auto-orient,1/quality,q_90/format,webp";
    public static final String imageFill750x600Q90 = "?x-oss-process=image/resize,m_fill,w_750,h_600,limit_0/auto-orient,1/quality,q_90";

    public static final String imageFitW480 = "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,1";

    /**
     * limit_1 stops enlargement, so a 500-wide source stays 500 wide here, while imageFitW720 with
     * limit_0 scales the same source up to 720.
     */
    public static final String imageFitW720Limit1Webp = "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp";

    public static final String apiGetAudios = "audio/getAudios";
    public static final String apiGetAudioList = "audio/getAudoList";
    public static final String imageFitW720Limit1 = "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1";
    public static final String imageStyleLg11 = "?x-oss-process=style/lg11";
    public static final String imageStyleLg21 = "?x-oss-process=style/lg21";
    /**
     * Matches the 720x288 and 480x192 suffixes, since both are 2.5 times wider than they are tall.
     */
    public static final String aspectRatioTwoPointFive = "2.5";
    public static final String imageFill720x480Webp = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
    public static final String imageFill720x480 = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1";
    public static final String homeCustomBarButtonLabel = "主页自定义栏目按钮";

    /**
     * Matches 720x480, 480x320 and 180x120, each exactly 1.5.
     */
    public static final String aspectRatioOnePointFive = "1.5";
    public static final String apiAudioColumnStatEvent = "audio/columnStatEvent";

    /**
     * Index 0 is 标准图文 (standard image and text) and index 1 is 大图发布 (large-image post). The
     * array's final modifier fixes only the reference, so its elements can still be replaced.
     */
    public static final String[] articleTypeNamesBasic = {"标准图文", "大图发布"};

    public static final String homeLeftSelectClickEvent = "home_left_select_click";

    /**
     * aspectRatioOne to aspectRatioFour have the same text as typeCodeOne to typeCodeFour, so a
     * string comparison cannot tell which constant a value came from.
     */
    public static final String aspectRatioOne = "1";
    public static final String aspectRatioTwo = "2";
    public static final String aspectRatioThree = "3";
    public static final String aspectRatioFour = "4";

    public static final String imageFitW200Quality90Webp = "?x-oss-process=image/resize,m_lfit,w_200,limit_0/auto-orient,1/quality,q_90/format,webp";
    /**
     * Repeats articleTypeNamesBasic at indexes 0 and 1 and adds 三张标题图 (three title images) at
     * index 2, so indexes 0 and 1 give the same label in both arrays.
     */
    public static final String[] articleTypeNames2 = {"标准图文", "大图发布", "三张标题图"};

    public static final String imageFitW160Webp = "?x-oss-process=image/resize,m_lfit,w_160,limit_0/auto-orient,1/format,webp";

    public static final int intCode03 = 6;

    public static final int intCode04 = 9;

    public static final int intCode05 = 10;

    public static final int intCode06 = 0;

    public static final int intCode07 = 1;

    public static final int intCode08 = 2;

    public static final int intCode32 = 0;

    public static final int intCode33 = 1;

    public static final int intCode34 = 2;

    public static final int intCode40 = 3;

    public static final int intCode22 = 103;

    public static final int intCode18 = 22;

    public static final int intCode24 = 4;

    /**
     * Not final, so it is neither a compile-time constant nor inlined into other classes. Any
     * class can change it at run time, and every reader then sees the new value.
     */
    public static int intCode26 = 1500;

    public static final int intCode28 = 1000;

    /**
     * The largest of these int codes at 30000. It and intCode28's 1000 are final, unlike intCode26
     * and intCode27.
     */
    public static final int intCode29 = 30000;

    /**
     * 10001 is far outside the small codes, so it cannot collide with any other int value in this
     * class.
     */
    public static final int intCode23 = 10001;

    public static final int intCode30 = 5;

    /**
     * Not final, like intCode26. A change made at run time applies process-wide to every class
     * that reads it.
     */
    public static int intCode27 = 3000;

    public static final int intCode31 = 3;

    public static final int intCode35 = 20;

    /**
     * intCode19, intCode20 and intCode21 hold 99, 102 and 103. intCode22 also holds 103.
     */
    public static final int intCode19 = 99;

    public static final int intCode36 = 10;

    public static final int intCode20 = 102;

    /**
     * The numeric suffix in an intCode name does not match its value (intCode14 holds 16), so
     * never infer a value from the name.
     */
    public static final int intCode14 = 16;
}
