package cn.com.zennotor.ct.sdk;

public final class R {
  private R() {}

  public static final class id {
    public static final int sensors_analytics_debug_mode_cancel = 2131298959;

    public static final int sensors_analytics_debug_mode_message = 2131298960;

    public static final int sensors_analytics_debug_mode_only = 2131298961;

    public static final int sensors_analytics_debug_mode_title = 2131298962;

    public static final int sensors_analytics_debug_mode_track = 2131298963;

    public static final int sensors_analytics_loading = 2131298964;

    public static final int sensors_analytics_pairing_code = 2131298965;

    public static final int sensors_analytics_rotate_layout = 2131298966;

    public static final int sensors_analytics_tag_view_activity = 2131298967;

    public static final int sensors_analytics_tag_view_exposure_key = 2131298968;

    public static final int sensors_analytics_tag_view_fragment_name = 2131298969;

    public static final int sensors_analytics_tag_view_fragment_name2 = 2131298970;

    public static final int sensors_analytics_tag_view_id = 2131298971;

    public static final int sensors_analytics_tag_view_ignored = 2131298972;

    public static final int sensors_analytics_tag_view_keyboard = 2131298973;

    public static final int sensors_analytics_tag_view_onclick_timestamp = 2131298974;

    public static final int sensors_analytics_tag_view_properties = 2131298975;

    public static final int sensors_analytics_tag_view_rn_key = 2131298976;

    public static final int sensors_analytics_tag_view_value = 2131298977;

    public static final int sensors_analytics_tag_view_webview = 2131298978;

    public static final int sensors_analytics_tag_view_webview_visual = 2131298979;

    public static final int sensors_analytics_verification_code_title = 2131298980;

    public static final int sensorsdata_analytics_loading_image1 = 2131298981;

    public static final int sensorsdata_analytics_loading_image2 = 2131298982;

    public static final int sensorsdata_analytics_loading_image3 = 2131298983;

    public static final int sensorsdata_analytics_loading_image4 = 2131298984;

    private id() {}
  }

  public static final class layout {
    public static final int sensors_analytics_debug_mode_dialog_content = 2131493658;

    public static final int sensors_analytics_dialog_loading = 2131493659;

    public static final int sensors_analytics_verification_code = 2131493660;

    private layout() {}
  }

  public static final class string {
    public static final int sensors_analytics_ad_channel = 2131755912;

    public static final int sensors_analytics_ad_create_link_callback_missing = 2131755913;

    public static final int sensors_analytics_ad_create_link_channel_name_missing = 2131755914;

    public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131755915;

    public static final int sensors_analytics_ad_create_link_custom_url_error = 2131755916;

    public static final int sensors_analytics_ad_create_link_no_network = 2131755917;

    public static final int sensors_analytics_ad_create_link_response_data_error = 2131755918;

    public static final int sensors_analytics_ad_create_link_success = 2131755919;

    public static final int sensors_analytics_ad_create_link_template_id_missing = 2131755920;

    public static final int sensors_analytics_ad_create_link_token_missing = 2131755921;

    public static final int sensors_analytics_ad_dialog_activate = 2131755922;

    public static final int sensors_analytics_ad_dialog_cancel = 2131755923;

    public static final int sensors_analytics_ad_dialog_content = 2131755924;

    public static final int sensors_analytics_ad_dialog_ok = 2131755925;

    public static final int sensors_analytics_ad_dialog_starting = 2131755926;

    public static final int sensors_analytics_ad_dialog_title = 2131755927;

    public static final int sensors_analytics_ad_error_debug_fail_content = 2131755928;

    public static final int sensors_analytics_ad_error_debug_fail_title = 2131755929;

    public static final int sensors_analytics_ad_error_network = 2131755930;

    public static final int sensors_analytics_ad_error_project = 2131755931;

    public static final int sensors_analytics_ad_error_request = 2131755932;

    public static final int sensors_analytics_ad_error_retry = 2131755933;

    public static final int sensors_analytics_ad_error_url = 2131755934;

    public static final int sensors_analytics_ad_error_whitelist = 2131755935;

    public static final int sensors_analytics_ad_listener = 2131755936;

    public static final int sensors_analytics_ad_whitelist_platform_error = 2131755937;

    public static final int sensors_analytics_ad_whitelist_project_error = 2131755938;

    public static final int sensors_analytics_ad_whitelist_request_falied = 2131755939;

    public static final int sensors_analytics_ad_whitelist_request_success = 2131755940;

    public static final int sensors_analytics_common_cancel = 2131755941;

    public static final int sensors_analytics_common_continue = 2131755942;

    public static final int sensors_analytics_common_no = 2131755943;

    public static final int sensors_analytics_common_ok = 2131755944;

    public static final int sensors_analytics_common_title = 2131755945;

    public static final int sensors_analytics_debug_and_track = 2131755946;

    public static final int sensors_analytics_debug_name_default = 2131755947;

    public static final int sensors_analytics_debug_name_only = 2131755948;

    public static final int sensors_analytics_debug_name_track = 2131755949;

    public static final int sensors_analytics_debug_only = 2131755950;

    public static final int sensors_analytics_debug_tip_off = 2131755951;

    public static final int sensors_analytics_debug_tip_only = 2131755952;

    public static final int sensors_analytics_debug_tip_track = 2131755953;

    public static final int sensors_analytics_debug_view_title = 2131755954;

    public static final int sensors_analytics_encrypt_disable = 2131755955;

    public static final int sensors_analytics_encrypt_fail = 2131755956;

    public static final int sensors_analytics_encrypt_key_null = 2131755957;

    public static final int sensors_analytics_encrypt_pass = 2131755958;

    public static final int sensors_analytics_encrypt_sdk_fail = 2131755959;

    public static final int sensors_analytics_encrypt_verify_fail_type = 2131755960;

    public static final int sensors_analytics_encrypt_verify_fail_version = 2131755961;

    public static final int sensors_analytics_heatmap = 2131755962;

    public static final int sensors_analytics_heatmap_dialog_error = 2131755963;

    public static final int sensors_analytics_heatmap_mobile_name = 2131755964;

    public static final int sensors_analytics_heatmap_network_fail = 2131755965;

    public static final int sensors_analytics_heatmap_sdk_fail = 2131755966;

    public static final int sensors_analytics_heatmap_wifi_name = 2131755967;

    public static final int sensors_analytics_popwindow_fail = 2131755968;

    public static final int sensors_analytics_remote_config = 2131755969;

    public static final int sensors_analytics_remote_fail = 2131755970;

    public static final int sensors_analytics_remote_other_error = 2131755971;

    public static final int sensors_analytics_remote_succeed = 2131755972;

    public static final int sensors_analytics_remote_tip_error_appid = 2131755973;

    public static final int sensors_analytics_remote_tip_error_disable_network = 2131755974;

    public static final int sensors_analytics_remote_tip_error_disable_remote = 2131755975;

    public static final int sensors_analytics_remote_tip_error_network = 2131755976;

    public static final int sensors_analytics_remote_tip_error_os = 2131755977;

    public static final int sensors_analytics_remote_tip_error_project = 2131755978;

    public static final int sensors_analytics_remote_tip_error_qrcode = 2131755979;

    public static final int sensors_analytics_remote_version_error = 2131755980;

    public static final int sensors_analytics_remote_version_tip = 2131755981;

    public static final int sensors_analytics_visual = 2131755982;

    public static final int sensors_analytics_visual_appid_error = 2131755983;

    public static final int sensors_analytics_visual_cache_error = 2131755984;

    public static final int sensors_analytics_visual_cache_no_property_error = 2131755985;

    public static final int sensors_analytics_visual_code_loading = 2131755986;

    public static final int sensors_analytics_visual_code_title = 2131755987;

    public static final int sensors_analytics_visual_config_error = 2131755988;

    public static final int sensors_analytics_visual_dialog_error = 2131755989;

    public static final int sensors_analytics_visual_event_error = 2131755990;

    public static final int sensors_analytics_visual_getProperty_error = 2131755991;

    public static final int sensors_analytics_visual_heatmap_sdk_fail = 2131755992;

    public static final int sensors_analytics_visual_mobile_name = 2131755993;

    public static final int sensors_analytics_visual_network_fail = 2131755994;

    public static final int sensors_analytics_visual_other_error = 2131755995;

    public static final int sensors_analytics_visual_parseProperty_error = 2131755996;

    public static final int sensors_analytics_visual_property_error = 2131755997;

    public static final int sensors_analytics_visual_property_switch_error = 2131755998;

    public static final int sensors_analytics_visual_regex_error = 2131755999;

    public static final int sensors_analytics_visual_sa_flutter_error = 2131756000;

    public static final int sensors_analytics_visual_sa_h5 = 2131756001;

    public static final int sensors_analytics_visual_sa_h5_error = 2131756002;

    public static final int sensors_analytics_visual_sa_h5_error_link = 2131756003;

    public static final int sensors_analytics_visual_sdk_fail = 2131756004;

    public static final int sensors_analytics_visual_switch_error = 2131756005;

    public static final int sensors_analytics_visual_wifi_name = 2131756006;

    private string() {}
  }
}
