/*
 * Collects constant key strings and a few fixed values, grouped into nested classes:
 * configuration, first-run flags, score mall, news, list caches, activities, speech, user and
 * audio details. Nearly every member is a String; cacheSeconds, defaultPageSize and largeLimit are
 * ints. Values ending in an underscore serve as prefixes, so news_list_ followed by 12 gives
 * news_list_12.
 */
package com.galvovex.fangcheng;

public final class PrefKeys {
	/**
	 * 配置
	 */
	public static final class ConfigKeys {
		// 缓存配置信息
		public static final String cacheConfig = "cache_config";

		// 缓存配置的主题色
		public static final String cacheConfigThemeColor = "cache_config_theme_color";

		public static final String appToken = "app_token";
		public static final String allColumnsCachePrefix = "cache_allColumns_";
		public static final String serverColumnChangePrefix = "serverColumnChange_";
		public static final String firstDefaultSwitchColumnIdPrefix = "cache_first_defaultswitch_column_id_";
		/**
		 * templatePrefix is itself the start of templateNamePrefix, so templatePrefix plus the
		 * suffix Name_7 gives the same key as templateNamePrefix plus 7.
		 */
		public static final String templatePrefix = "cache_Template_";
		public static final String templateNamePrefix = "cache_Template_Name_";
		public static final String myColumnsPrefix = "cache_myColumns_";
		public static final String moreColumnsPrefix = "cache_moreColumns_";
		// 第一次进入app提示隐私
		public static final String checkUserPrivacy = "check_user_privacy";
		public static final String ignoreVersion = "ignore_version";

		public static final String magicWindowId = "magic_window_id";
		public static final String magicWindowType = "magic_window_type";
		public static final String magicWindowFlag = "magic_window_flag";
		//打开过APP的老用户标识
		public static final String olderVersion = "olderVersion";

		public static final String updateDialogClicked="update_dialog_clicked";
		public static final String updateIsNewVersion="update_is_new_version";
		//更新弹窗时 应用版本号
		public static final String updateLocalVersion="update_local_version";
		//客户端设置中相关
		public static final String isCustomSmallVideoAuto="isCustomSmallVideoAuto";

		/**
		 * Holds a file name with a .zip extension rather than a key-style value; userPhotoFile in
		 * UserKeys is likewise a file name.
		 */
		public static final String localTemplateZip = "localTemplate.zip";
	}
	
	
	/**
	 * Every value here starts with cache_, the same leading text as several ConfigKeys values such
	 * as cache_config.
	 */
	public static final class CacheKeys {
		public static final String permissionsFirstIn = "cache_permissions_first_in";
		public static final String privateFirstIn = "cache_private_first_in";
		public static final String privateWhereOrNotApprove = "cache_private_where_or_not_approve";
		public static final String privateWhereClick = "cache_private_where_click";
		//安装包渠道
		public static final String installChannelFlag = "cache_install_channel_flag";

	}

	public static final class ScoreKeys{
		public static final String mallUrl = "score_mall_url";
		public static final String mallUrlRefresh = "score_mall_url_refresh";
	}

	public static final class NewsKeys {
		public static final String newsDetailPrefix = "news_detail_";
		public static final String columnId = "column_id";
		public static final String columnFullName="columnFullName";
		public static final String fromColumnAdvDialog = "from_column_adv_dialog";
		public static final String articleVersion = "article_version";
		/**
		 * The stored value is liveVidoUrl, which differs from the field name, so anything reading
		 * data under this key must use the constant or that exact text.
		 */
		public static final String liveVideoUrl="liveVidoUrl";
		public static final String liveStartTime="liveStartTime";
		public static final String liveEndTime="liveEndTime";
		public static final String liveJoinCount="liveJoinCount";
		public static final String articleAudioUrl = "article_audiourl";
		public static final String columnUrl="column_url";
		public static final String leftImageUrl="leftImageUrl";
		public static final String countPraise = "countPraise";

		public static final String isAsk = "isAsk";
		public static final String isAskPlus = "isAskPlus";
		public static final String isFxElecBookUrl= "isFxElecBookUrl";


		public static final String countComment = "countComment";
		public static final String discussClosed = "discussClosed";

		public static final String newsId = "news_id";
		public static final String newsTitle = "news_title";
		public static final String newsAbstract = "news_abstract";
		public static final String articleType = "article_type";

		/**
		 * A value rather than a key: the one-character string 1.
		 */
		public static final String flagOn = "1";
		public static final String isAudio = "isAudio";
		public static final String audioRatio = "audioRatio";
		public static final String isDetail = "isdetail";
		public static final String switchStyle = "switchStyle";
		public static final String detailFontSize = "detailFontSize";
		public static final String newsTemplateDown = "newsTemplateDown";
		public static final String needLoginIntoApp = "need_login_into_app";
		public static final String newsUrl = "newsUrl";
		public static final String sharePic = "share_pic";

		public static final String isActive = "isactive";// 是否是活动
		public static final String activeStatus = "activestatus";// 活动的状态
		public static final String newsSpecial = "news_special";// 专题
		public static final String newsLiving = "news_living";// 直播
		public static final String epaper = "epaper";//报纸
		public static final String newsLink="newsLink";//webview
		public static final String currentEpaper = "currentEpaper";
		/**
		 * An int, 999999999, which fits in an int because it is below Integer.MAX_VALUE,
		 * 2147483647.
		 */
		public static final int largeLimit = 999999999;
	}
	
	public static final class ListCacheKeys {
		/**
		 * darkModeCustomPrefix is the start of darkModeCustomUpdateFlag, so this prefix plus the
		 * suffix update_flag gives exactly the update-flag key.
		 */
		public static final String darkModeCustomPrefix = "dark_mode_cache_custom_";
		public static final String darkModeCustomUpdateFlag = "dark_mode_cache_custom_update_flag";
		/**
		 * newsListPrefix and timePrefix are separate prefixes; with the same suffix 12 they give
		 * news_list_12 and time_12.
		 */
		public static final String newsListPrefix = "news_list_";
		public static final String timePrefix = "time_";
		/**
		 * Works out to 30 * 60 = 1800, with seconds as the unit given by the name.
		 */
		public static final int cacheSeconds = 30 * 60;
		public static final String newsFirst = "news_first";
		public static final String netCachePrefix = "net_cache_";
		public static final String isMall = "isMall";
		public static final String isAutoPlayCachePrefix = "isautoplay_cache_";
		public static final String notWifiDownloadCachePrefix = "not_wifi_status_download_cache_";
		public static final String homeServiceData = "home_service_data";
		/**
		 * An int page size of 9, not a key.
		 */
		public static final int defaultPageSize = 9;
		public static final String baoliaoCachePrefix = "baoliao_cache_";

		public static final String searchBar="searchbar";
		public static final String baoliaoData="baoliao_data";
		public static final String topicData="topic_data";
		public static final String dynamicData="dynamic_data";
		/**
		 * The value is spelled activites_cache_, matching the activites_ spelling used throughout
		 * ActivityKeys.
		 */
		public static final String activitiesCachePrefix = "activites_cache_";
		public static final String politicalCachePrefix = "political_cache_";
		public static final String quitePushCachePrefix = "quitepush_cache_";

		public static final String newsTopBannerBg = "news_top_banner_bg";


	}
	
	/**
	 * Every value here starts with activites_ except articleFileId, whose value article_fileid has
	 * no group prefix.
	 */
	public static final class ActivityKeys {
		public static final String isMine ="activites_ismine";
		public static final String fileId="activites_fileid";
		//活动右侧分享对应的articlefileid
		public static final String articleFileId="article_fileid";
		public static final String columnName="activites_columnName";
		public static final String activeDiscussClosed="activites_activeDiscussClosed";
		public static final String activeTumbsClosed="activites_activeTumbsClosed";
		public static final String activeShareClosed="activites_activeShareClosed";
		public static final String isEnter ="activites_isEnter";
		public static final String activeListType ="activites_activeListType";
		public static final String activeAddress = "activites_activeAdress";
		public static final String activeLuckDraw ="activites_activeluckDraw";
		public static final String activeType = "activites_activeType";
		/**
		 * NewsKeys also has a field named sharePic, but the values differ (activites_sharePic
		 * here, share_pic there), so the two never collide.
		 */
		public static final String sharePic="activites_sharePic";
		public static final String title="activites_title";
	}

	public static final class SpeechKeys{
		/**
		 * The value is spelled lanauage, and stored data uses this exact text.
		 */
		public static final String speechLanguage = "cache_speech_lanauage";
	}
	
	public static final class UserKeys {
		public static final String login = "login";
		public static final String userId = "user_id";
		public static final String isLogin = "is_login";
		public static final String memberJifen = "member_jifen";
		public static final String myComment = "my_comment";
		public static final String userPhotoFile = "userphoto.png";
		public static final String thirdPartyUserId = "thirdPartyUserId";
		public static final String thirdWechatUnionId = "thirdWechatUnionID";
	}

	public static final class AudioDetailKeys{
		public static final String audioDetailsReadPrefix = "audio_details_list_item_read_";
	}
	
}
