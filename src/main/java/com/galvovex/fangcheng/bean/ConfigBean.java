/*
 * Mirrors the settings file as a tree of serializable beans. Each top-level section has one public
 * field, and each section is a static nested class whose field names are the JSON keys, because
 * Gson binds keys to fields of the same name by default. objectFromData turns text into this tree.
 * createConfigBean builds a tree in which every nested section object exists. getGlobalBannerRatio
 * reads one engineer setting from the application's live configBean each time it is called. A
 * section missing from the parsed JSON stays null, whereas the tree from createConfigBean has
 * every section object present, so code that reads nested settings depends on which of the two it
 * was given.
 */
package com.galvovex.fangcheng.bean;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.ReaderApplication;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The app's build settings (assets/config.json): one bean per settings section.
 */
public class ConfigBean implements Serializable {

    /**
     * The capitalised field names are the section keys themselves. Renaming a field here silently
     * stops its section from binding.
     */
    public BannerSettingBean BannerSetting;
    public DetailsSettingBean DetailsSetting;
    public EngineerSettingBean EngineerSetting;
    public EpaperSettingBean EpaperSetting;
    public FenceSettingBean FenceSetting;
    public LeakSettingBean LeakSetting;
    public ListFunctionSettingBean ListFunctionSetting;
    public NewsListSettingBean NewsListSetting;
    public OverallSettingBean OverallSetting;
    public ShareSettingBean ShareSetting;
    /**
     * The social login and share keys sit under this lowercase section, split into wechat, qq and
     * weibo beans.
     */
    public thirdParamBean thirdParam;
    public TopNewSettingBean TopNewSetting;
    public TopOldSettingBean TopOldSetting;
    public UserCenterSettingBean UserCenterSetting;
    public String app_name_en;
    public String appName;
    public String postSid;

    /**
     * Not a top-level section. It is reached through OverallSetting.ArSDK.
     */
    public static class ArSDKBean implements Serializable {
        public String dumixar_api_key;
        public String dumixar_app_id;
        public String dumixar_secret_key;
        public boolean use_ar;
    }

    public static class BannerSettingBean implements Serializable {
        public int header_abel;
        public int header_bottom_dot_style;
        public boolean header_bottom_line_show;
        public int header_cardView_marin_size;
        public int header_gallery;
        public boolean header_gallery_new_style;
        public int header_indicator;
        public int header_left_right_magin;
        public int header_marin_size;
        public boolean header_no_padding_new_style;
        public int header_round_size;
        public int header_splite_line_margin_top_size;
        public int header_title_show;
        /**
         * Some settings in this section, such as this one and the isHeadView values, are typed
         * String rather than boolean or int. They bind as text, and this class does no conversion.
         */
        public String headerBottomBgAlpha;
        public int headerTagPosition;
        public boolean headrViewIsAutoScroll;
        public int headrViewIsAutoScrollTime;
        public String isHeadViewLiveShowReadCount;
        public String isHeadViewShowPublishTime;
        public String isHeadViewShowReadCount;
        public int list_banner_title_size_normal;
        public int list_banner_title_size_older;
        public int news_head_title_rows;
    }

    public static class DetailsSettingBean implements Serializable {
        /**
         * A nested object inside DetailsSetting, so its keys live one level below the section's
         * other keys.
         */
        public DetailTopSettingBean DetailTopSetting;
        public boolean audio_details_show_author;
        public String baoliao_activity_title;
        public String baoliao_input_font_length;
        public int baoliao_input_text_length;
        public boolean imageview_show_artwork;
        public boolean isOpenCommitDictation;
        public boolean isOpenCommitMinLimit;
        public boolean isOpenNotLoggedInCommitComment;
        public boolean isOpenPageScanQrCode;
        public boolean isOpenSmallWindowsPlayer;
        public String isShowDiscussCount;
        public boolean isShowNewsPoster;
        /**
         * A separate field from XunfeiSDKBean.isShowSpeechTSS. Each binds only to the key in its
         * own section.
         */
        public String isShowSpeechTSS;
        public boolean isUseNewOriginalVideDetails;
        public boolean LivingDetailShowJoinCount;
        public boolean news_details_every_add_count;
        public boolean news_details_hide_all_like_button;
        public boolean news_details_publish_dialog_goto_comment_list;
        public boolean news_details_show_publish_button;
        public boolean news_details_show_publish_dialog;
        public boolean news_details_show_share_count;
        /**
         * Sits beside isOpenCommitMinLimit, but nothing in this class ties the two together. In
         * the tree from createConfigBean it is 0.
         */
        public int openCommitMinLimitSize;
        public int selectStyle;
        public boolean smallVideoAuto;
        public String special_top_img;
        public String sub_classify_font_size;
        public int Subscribe_style;
        public boolean topic_discuss_details_title_share_custom;
        public int update_decline_button_style;
        public int upload_video_max_minute;
        public int videodetails_tag_splite;

        public static class DetailTopSettingBean implements Serializable {
            public String detailToolbarColor;
            public boolean detailToolbarTopping;
            public String imgColor;
            public boolean isChangeImageColor;
            public boolean isChangeLogoImageColor;
            public boolean isOpenToolbarColr;
            public boolean isShowImageView;
        }
    }

    public static class EngineerSettingBean implements Serializable {
        public boolean addWebviewRefererHeader;
        public String app_source;
        public String app_token_version;
        public String appVersion;
        /**
         * Kept as text. getGlobalBannerRatio trims it and parses it as a double, so it must be a
         * plain decimal number such as 1.5.
         */
        public String thumbnailAspectRatio;
        public String version;
    }

    public static class EpaperSettingBean implements Serializable {
        public String digitalNaviSelectedFontColor;
        public String digitalNaviUnSelectedFontColor;
        public boolean epaper_details_hide_share_button;
        public boolean epaper_left_history_right_share;
        public int epaper_left_history_right_share_padding;
        public String epaper_news_indicator_bg;
        public int epaper_news_indicator_style;
        public int epaper_style;
        public String epaper_title_bg_color;
        public int epaper_title_bg_style;
        public String epaper_type;
        public String isBottomEpaperVerticalLoad;
        public boolean isOpenPaperListControl;
        public String isSearchPaper;
        public String isShowEpaperLayoutData;
        public int paperControlSubListLength;
    }

    public static class FenceSettingBean implements Serializable {
        /**
         * Lowercase key nested in FenceSetting. The default tree fills it with a JrnshSettingBean
         * whose flag is false.
         */
        public JrnshSettingBean jrnshSetting;
        public boolean auto_select_index0_page;
        public boolean creation_new_style;
        public String custom_column_unselect_color;
        public int detail_bottom_data_style;
        public boolean fendou_video_custom_flag;
        public int font_size_normal_size;
        public String guangxiyun_maidian_channel;
        public String guangxiyun_maidian_key;
        public String guangxiyun_maidian_server_address;
        public boolean isOpeanMonitorReturnHome;
        public boolean isOpen3DFanzhuan;
        public boolean isOpenVideoStatistics;
        public boolean isScroll;
        /**
         * Typed String, unlike the flags around it, so any numeric use requires parsing by the
         * reader.
         */
        public String MonitorReturnHomePageTime;
        public boolean open_guangxiyun_maidian;
        public boolean open_pingxiang_h5_wx_authorize;
        public boolean open_remuneration;
        public boolean open_single_phone;
        public boolean open_xiaoetong_sdk;
        public boolean openCrash;
        public boolean political_detail_hide_des;
        public int privacy_refuse_type;
        public String share_sdk_qq_id;
        public String share_sdk_qq_key;
        public boolean showGeTuiClientID;
        public boolean shrink_article;
        public int small_video_list_radius;
        public int small_video_list_split_number;
        public String verify_base_user_sid;
        public String video_editor_start_str;
        public int video_icon_position;
    }

    /**
     * Not a top-level section. It is reached through
     * UserCenterSetting.UserLeftSetting.home_left_name.
     */
    public static class Home_left_nameBean implements Serializable {
        public String home_left_about;
        public String home_left_active;
        public String home_left_baoliao;
        public String home_left_block;
        public String home_left_collect;
        public String home_left_comment;
        public String home_left_creation;
        public String home_left_jifenshangcheng;
        public String home_left_jubao;
        public String home_left_paper;
        public String home_left_qrscan;
        public String home_left_search;
        public String home_left_setting;
        public String home_left_yaoqing;
        public String home_left_youzanshangcheng;
        public String home_left_zhanneixin;
        public String home_left_zhuanjifen;
    }

    /**
     * Reached only through FenceSetting.jrnshSetting.
     */
    public static class JrnshSettingBean implements Serializable {
        public boolean open_jrnsh_config;
    }

    public static class LeakSettingBean implements Serializable {
        public boolean forbidScreenShot;
        public boolean open_root_check;
        public boolean openDebuggableDetector;
        public boolean openPasswordKeywordRandom;
        public boolean openPhoneKeywordRandom;
        public boolean openPreventDetector;
        public boolean openSignCheck;
        public String SignSHA1;
    }

    public static class ListFunctionSettingBean implements Serializable {
        public String HomeLocationButtonName;
        public boolean isAutoCheckLocationColumn;
        public boolean isOpenIntentActivity;
        public boolean isShowListStickTopView;
        public String LocalLocationButtonName;
        public boolean use_help;
        /**
         * Sits beside use_help. It defaults to 0 in the tree from createConfigBean.
         */
        public int use_help_num;
        public String zhuantiTopCountType;
    }

    /**
     * One of the five SDK groups that hang off OverallSetting rather than off ConfigBean itself.
     */
    public static class MaidianSDKBean implements Serializable {
        public String fc_areaId;
        public boolean fc_tracker_sdk_init_switch;
        public String Four_force_AppKey;
        public String Four_force_BaseUrl;
        public boolean getui_gs_point;
        public boolean isOpenForce;
        public String news_analytics_organization_id;
        public boolean news_analytics_upload_immediately;
        public boolean use_news_analytics;
    }

    public static class ManaSDKBean implements Serializable {
        public String mana_appkey;
        public boolean mana_init_switch_flag;
        public String mana_recommend_key;
    }

    public static class NewsListSettingBean implements Serializable {
        public int comment_list_style;
        public String isShowLiveReadCount;
        public String isShowPublishTime;
        public String isShowPullSearchBar;
        public String isShowReadCount;
        public boolean isShowVideoAdv;
        public boolean isShowVideoDetailQQ;
        public boolean isShowVideoDetailSina;
        public boolean isShowVideoDetailWechat;
        public boolean isShowVideoDetailWechatmoments;
        public String isShowVideoPublishTime;
        public String isShowVideoReadCount;
        public boolean isUnifyPublishTimeFormat;
        public String leftImageShowNormalRatio;
        public int life_normal_img_margin;
        public int life_normal_item_width_height;
        public String listThreeArticalImageShowNormalRatio;
        public String newListImageIsLeft;
        public int news_list_big_title_length;
        public int news_list_padding_top_bottom;
        public boolean news_list_read_status;
        public int news_list_round_size;
        public int news_list_small_title_length;
        public int news_list_style;
        public String news_list_tag_color;
        public int news_list_tag_length;
        public int news_title_text_size;
        public int news_title_text_size_older;
        public boolean small_video_list_show_author_compile;
        public int top_quick2_font_size_normal;
        public int top_quick2_font_size_older;
        public String top_quick_bg_color;
        public int top_quick_font_size_normal;
        public int top_quick_font_size_older;
        public int top_quick_tag_size_normal;
        public int top_quick_tag_size_older;
        public String unifyCollectPatternFormat;
        public String unifyPatternFormat;
        public boolean video_list_show_author;
        public boolean video_list_show_title;
    }

    public static class OthersSDKBean implements Serializable {
        public boolean youzan_sdk_init_switch;
        public String youzanClientId;
    }

    /**
     * Holds the five SDK sub-beans next to its own flat settings. In parsed JSON these are nested
     * objects under this section's key.
     */
    public static class OverallSettingBean implements Serializable {
        public ArSDKBean ArSDK;
        public MaidianSDKBean MaidianSDK;
        public ManaSDKBean ManaSDK;
        public OthersSDKBean OthersSDK;
        public XunfeiSDKBean XunfeiSDK;
        public boolean columnFirstCustom;
        public boolean disableItemScroll;
        public String font_name;
        public String font_name_quick;
        public String font_name_title;
        public int founder_upload_type;
        public String isAllTextBold;
        public boolean isAuthorityDenied;
        public boolean isLocal;
        public boolean isShowPoliticalListArticle;
        public boolean istest;
        public boolean open_location_permission;
        public boolean openDarkModeSwitch;
        public String scoreMallUnit;
        public String theme_color;
        public String theme_color_dark;
    }

    /**
     * Reached through thirdParam.qq.
     */
    public static class QQBean implements Serializable {
        public String appId;
        public String appKey;
    }

    public static class ShareSettingBean implements Serializable {
        public String isShareImageOnlyAppIcon;
        public boolean isShareImageUseNewShareIcon;
        public boolean isShowWxMinProgram;
        public boolean link_right_share_btn;
        public String link_share_content;
        public String news_share_channel;
        public int share_abs_content_priority;
        public int share_integral_scene;
        public boolean webview_title_type;
    }

    /**
     * Reached through TopNewSetting.TopNewSearchViewSetting.
     */
    public static class TopNewSearchViewSettingBean implements Serializable {
        public int search_lr;
        public String top_search_bg_color;
        public String top_search_hint;
        public String top_search_hint_color;
        public int top_search_radius_size;
    }

    public static class TopNewSettingBean implements Serializable {
        public TopNewSearchViewSettingBean TopNewSearchViewSetting;
        public int bottom_icon_width_height;
        public int bottom_icon_width_height2;
        public int bottom_scale_size;
        public int bottom_user_center_style;
        public boolean follow_banner_change;
        public int indicator_corner_radius;
        public String logo_right_btn_type2_url;
        public String logo_toolbar_home_news_one_column_ishow;
        public int news_head_icon_style;
        public int news_tab_style;
        public int right_icon_padding;
        public int tl_indicator_style;
        public String toolbar_bottom_line_color;
        public String toolbar_home_news_bottom_line_color;
        public int toolbar_home_news_colomn_selected_text_bold;
        public int toolbar_home_news_colomn_selected_text_size;
        public int toolbar_home_news_colomn_text_size;
        public int toolbar_home_news_padding;
        public String toolbar_icon_bg;
        public int toolbar_item_style;
        public String toolbar_news_indicator_bg;
        public String toolbar_status_color;
        public String toolbar_status_color_details;
        public boolean toolbar_status_color_switch;
        public String top_column2_bg_color;
        public String top_column_select_color;
        public String top_column_un_select_color;
        public String top_reg_img_bg_color;
        public int top_style_type;
        public int user_icon_padding;
        public String UserOrTab;
    }

    public static class TopOldSettingBean implements Serializable {
        public TopOldSettingListBean TopOldSettingList;
        public boolean isShowLogoThemeColor;
        public boolean logo_left_search;
        public boolean logo_right_btn;
        public String logo_right_btn_color;
        public int logo_right_btn_type;
        public int logo_right_icon_switch_to_function;
        public int search_to_scan_state;
        public boolean tab_search_left;
        public String toolbar_bg;
        public String toolbar_font_bg;
        public String toolbar_news_bg;
        public String toolbar_news_bg2;
        public String toolbar_news_nomal_font_bg1;
        public String toolbar_news_nomal_font_bg2;
        public String toolbar_news_selected_font_bg1;
        public String toolbar_news_selected_font_bg2;
        public String toolsbar_header_theme_color;
    }

    /**
     * Reached through TopOldSetting.TopOldSettingList. All three of its values are typed String.
     */
    public static class TopOldSettingListBean implements Serializable {
        public String home_nomal_toolbar_search;
        public String isShowSearchIcon;
        public String isShowToolsBarHeader;
    }

    public static class UserCenterSettingBean implements Serializable {
        public UserLeftSettingBean UserLeftSetting;
        public boolean close_my_integral;
        public String custom_jifen_link_url;
        public boolean is_need_login_into_app;
        public boolean isMustBingPhone;
        public boolean isShowFacebook;
        public boolean isShowQQLogin;
        public boolean isShowWeiBoLogin;
        public boolean isShowWeiXinLogin;
        public boolean isSingleLogin;
        public String leftUIBg;
        public String leftUITextColor;
        public MyInteractionNamesBean my_interaction_names;
        public boolean regist_app_normal_name;
        public int user_center_list_icon_size;

        public static class HorizontalTabItemBean implements Serializable {
            public String des;
            public int drawableIcon;
            public String name;
            public int order;
        }

        /**
         * Bound from the snake_case key my_interaction_names inside UserCenterSetting.
         */
        public static class MyInteractionNamesBean implements Serializable {
            public String icon_my_download;
            public String icon_my_msg;
            public String icon_my_political;
            public String icon_my_social;
            public String icon_my_tipoff;
            public String my_activity;
            public String my_ask;
            public String my_ask_plus;
            public String my_collect;
            public String my_comment;
            public String my_duihuanquan;
            public String my_pay;
            public String my_topic_plus;
        }

        /**
         * Reached through UserCenterSetting.UserLeftSetting, and it holds the further nested
         * home_left_name section.
         */
        public static class UserLeftSettingBean implements Serializable {
            public Home_left_nameBean home_left_name;
            public String interaction_my_activity;
            public String interaction_my_ask;
            public String interaction_my_ask_plus;
            public String interaction_my_collect;
            public String interaction_my_download;
            public String interaction_my_duihuanquan;
            public String interaction_my_msg;
            public String interaction_my_pay;
            public String interaction_my_soical;
            public String interaction_my_tipoffs_detail;
            public String interaction_my_topic_plus;
            public String interaction_my_topic_plus_detail;
            public String interactionmy_my_comment;
            public String navigation_left_about;
            public String navigation_left_active;
            public String navigation_left_baoliao;
            public String navigation_left_block;
            public String navigation_left_collect;
            public String navigation_left_comment;
            public String navigation_left_jifen;
            public String navigation_left_jubao;
            public String navigation_left_pager;
            public String navigation_left_qrc_scan;
            public String navigation_left_search;
            public String navigation_left_setting;
            public String navigation_left_wodejifen;
            public String youZanLeftName;
        }
    }

    /**
     * Reached through OverallSetting.XunfeiSDK.
     */
    public static class XunfeiSDKBean implements Serializable {
        public String isShowSpeechTSS;
        public String xunfeiAppID;
    }

    /**
     * The type name starts with a lowercase letter. Binding uses the field names wechat, qq and
     * weibo, not the type names.
     */
    public static class thirdParamBean implements Serializable {
        public wechatBean wechat;
        public QQBean qq;
        public weiboBean weibo;
    }

    public static class wechatBean implements Serializable {
        public String appId;
        public String appSecret;
        public String callbackUri;
        public String miniProgramId;
        public String wxAppSecret;
        public String wxAppTemplateId;
    }

    public static class weiboBean implements Serializable {
        public String appKey;
        public String appSecret;
        public String callbackUri;
    }


    /**
     * Parses config.json with Gson, falling back to fastjson; null when both reject the text.
     */
    public static ConfigBean objectFromData(String str) {
        // Gson is tried first, and any exception falls through to fastjson. Gson returns null
        // rather than throwing for null or empty input, so in those cases the fastjson fallback
        // never runs and the method returns null.
        try {
            return new Gson().fromJson(str, ConfigBean.class);
        } catch (Exception e) {
            // The Gson failure is only printed. Execution continues to the second parser.
            e.printStackTrace();
            try {
                return JSON.parseObject(str, ConfigBean.class);
            } catch (Exception e1) {
                e1.printStackTrace();
                // When both parsers fail, the caller must handle null. createConfigBean is the
                // all-default tree this class provides.
                return null;
            }
        }
    }

    /**
     * A config with every section present and all values at their defaults, for when config.json
     * can't be parsed. Static, so it can be called on a null ConfigBean reference.
     */
    public static ConfigBean createConfigBean() {
        // The top-level String fields appName, app_name_en and postSid stay null in the default
        // tree.
        ConfigBean bean = new ConfigBean();
        bean.BannerSetting = new BannerSettingBean();
        bean.DetailsSetting = new DetailsSettingBean();
        // Each nested section is created after its parent, because the assignment dereferences the
        // parent object. Reversing the order would throw a NullPointerException.
        bean.DetailsSetting.DetailTopSetting = new DetailsSettingBean.DetailTopSettingBean();
        bean.EngineerSetting = new EngineerSettingBean();
        bean.EpaperSetting = new EpaperSettingBean();
        bean.FenceSetting = new FenceSettingBean();
        bean.FenceSetting.jrnshSetting = new JrnshSettingBean();
        bean.LeakSetting = new LeakSettingBean();
        bean.ListFunctionSetting = new ListFunctionSettingBean();
        bean.NewsListSetting = new NewsListSettingBean();
        bean.OverallSetting = new OverallSettingBean();
        // All five SDK beans of OverallSetting are created here, so code reading
        // OverallSetting.ArSDK and similar fields never meets null in the default tree.
        bean.OverallSetting.ArSDK = new ArSDKBean();
        bean.OverallSetting.MaidianSDK = new MaidianSDKBean();
        bean.OverallSetting.ManaSDK = new ManaSDKBean();
        bean.OverallSetting.OthersSDK = new OthersSDKBean();
        bean.OverallSetting.XunfeiSDK = new XunfeiSDKBean();
        bean.ShareSetting = new ShareSettingBean();
        bean.TopNewSetting = new TopNewSettingBean();
        bean.TopNewSetting.TopNewSearchViewSetting = new TopNewSearchViewSettingBean();
        bean.TopOldSetting = new TopOldSettingBean();
        bean.TopOldSetting.TopOldSettingList = new TopOldSettingListBean();
        bean.UserCenterSetting = new UserCenterSettingBean();
        bean.UserCenterSetting.UserLeftSetting = new UserCenterSettingBean.UserLeftSettingBean();
        // This is three levels deep, so it relies on UserLeftSetting having been assigned on the
        // line before.
        bean.UserCenterSetting.UserLeftSetting.home_left_name = new Home_left_nameBean();
        bean.UserCenterSetting.my_interaction_names = new UserCenterSettingBean.MyInteractionNamesBean();
        bean.thirdParam = new thirdParamBean();
        bean.thirdParam.qq = new QQBean();
        bean.thirdParam.wechat = new wechatBean();
        bean.thirdParam.weibo = new weiboBean();
        // Every object-typed field reachable from the returned bean is non-null. Booleans are
        // false, ints are 0 and Strings are null, so String settings still need null checks.
        return bean;
    }

    /**
     * Width/height ratio of the home banner: the configured thumbnail ratio, 4:3 when that is not
     * a number.
     */
    public static double getGlobalBannerRatio() {
        // The application singleton's configBean is read on every call with nothing cached, so a
        // config swapped in later is used by the next call.
        try {
            // Any failure along this chain lands in the catch. A null configBean, EngineerSetting
            // or thumbnailAspectRatio throws NullPointerException, and text such as 16:9 throws
            // NumberFormatException. Example: " 1.5 " trims to 1.5. The value is not
            // range-checked, so 0 returns 0.0 and NaN returns NaN.
            return Double.parseDouble(ReaderApplication.getInstace().configBean.EngineerSetting.thumbnailAspectRatio.trim());
        } catch (Exception e) {
            // Both operands are doubles, so the result is about 1.333 rather than the 1 that
            // integer division would give.
            return 4.0 / 3.0;
        }
    }
}
