/*
 * Builds a horizontal row of share targets from a list of route beans, with one icon and label per
 * bean, and sends each tap to a share platform, the clipboard or poster generation. The two data
 * constructors store the share context and then call initView, so every field they set is ready
 * before the items are built. A tap first passes a privacy and SDK gate, then acts only when title
 * and videoUrl are non-empty. Poster generation hands its download to PosterGenerateCallback,
 * which reads the package-private context, activity and dialog fields.
 */
package com.galvovex.fangcheng.widget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;
import cn.eltetor.ShareHelper;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ShareRouteBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareRouteHorizotalList extends LinearLayout {
    private LinearLayout itemHomeLayout;
    private LinearLayout contextLayout;
    Context context;
    /**
     * Source of the cached login JSON read by getAccountInfo; bound to the application context
     * rather than the view's context.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    Activity activity;
    private String title;
    private String videoUrl;
    private String newsId;
    private ShareHelper shareHelper;
    /**
     * Fixed at 1 in the code here; any other value makes initView add 4dp of bottom padding to the
     * home layout.
     */
    private int layoutType = 1;
    private List<ShareRouteBean> shareRouteList;
    /**
     * The application object cast to ThemeData; themeGray equal to 1 greys the icons, and
     * configresponse supplies the copy-link prefix and suffix.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    /**
     * Created on the first tracked share click and reused for every later click on this list.
     */
    ReportPresenterImpl presenter;
    /**
     * -1 means not a video: copy-link then copies the bean's own URL instead of building a detail
     * page URL. Only the second data constructor changes it.
     */
    int videoState = -1;
    private String fileId;

    /**
     * Body text passed to every platform share: the abstract when one is given, otherwise the
     * default sentence wrapped by the two share string resources.
     */
    private String shareContent;

    public Column column;
    /**
     * Stays 0 when the first data constructor is used, and is passed to buildShareUrl and to the
     * copy-link URL.
     */
    int columnId;

    /**
     * 获取当前登录用户信息
     */
    public Account getAccountInfo() {
        // A missing, empty or whitespace-only cache entry gives null, so callers must handle a
        // logged-out user; otherwise the JSON is parsed by Account.objectFromData.
        String accountJson = cacheManager.getAsString("login");
        if (accountJson == null || accountJson.trim().equals("")) {
            return null;
        }
        Account account = Account.objectFromData(accountJson);

        return account;
    }

    /**
     * Host dialog of the share sheet, possibly null; generatePoster dismisses it, and
     * PosterGenerateCallback dismisses it again on failure.
     */
    Dialog dialog;

    /**
     * With this constructor videoState stays -1, columnId stays 0 and column stays null, so
     * copy-link uses the bean's URL and statistics get empty column fields.
     */
    public ShareRouteHorizotalList(String fileID, Dialog dialog, Activity activity, Context context, List<ShareRouteBean> listdeptdata, String title, String videoUrl, String newsId) {
        super(context);
        this.fileId = fileID;
        this.dialog = dialog;
        this.activity = activity;
        this.context = context;
        shareRouteList = listdeptdata;
        this.title = title;
        this.videoUrl = videoUrl;
        this.newsId = newsId;
        // The default body is the left share text, the paper name and the right share text joined
        // with no separators.
        shareContent = getResources().getString(R.string.share_left_text) + "海湾日报" + getResources().getString(R.string.share_right_text);
        initView();
    }

    public ShareRouteHorizotalList(String fileID, Dialog dialog, Activity activity, Context context, List<ShareRouteBean> listdeptdata, String title, String videoUrl, String newsId, int videoState, int columnID, String abstracts, Column column) {
        super(context);
        this.column = column;
        this.fileId = fileID;
        this.dialog = dialog;
        this.activity = activity;
        this.context = context;
        shareRouteList = listdeptdata;
        this.title = title;
        this.videoUrl = videoUrl;
        this.newsId = newsId;
        this.videoState = videoState;
        this.columnId = columnID;
        // A null or empty abstract falls back to the same default body as the first constructor.
        if (!StringUtils.isEmpty(abstracts)) {
            shareContent = abstracts;
        } else {
            shareContent = getResources().getString(R.string.share_left_text) + "海湾日报" + getResources().getString(R.string.share_right_text);
        }
        // initView must come last, because it reads shareRouteList, the dark-mode flag and the
        // fields set above.
        initView();

    }

    /**
     * The attribute-based constructors never call initView, so they build an empty layout with no
     * share items and null share fields.
     */
    @RequiresApi(api = 21)
    public ShareRouteHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ShareRouteHorizotalList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShareRouteHorizotalList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareRouteHorizotalList(Context context) {
        super(context);
    }

    private void initView() {


        // Inflated without a parent, so the root's layout_ attributes are dropped; addView below
        // attaches it with default parameters.
        View contextView = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);

        // The helper is a singleton bound to the application context, shared by every click on
        // this list.
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        itemHomeLayout = contextView.findViewById(R.id.video_share_item_home_lay);
        contextLayout = contextView.findViewById(R.id.video_share_context_lay);
        if (layoutType != 1) {
            itemHomeLayout.setPadding(0, 0, 0, DensityUtils.dp2px(context, 4f));
        }
        // In dark mode both the inner container and this view get the dark card colour; otherwise
        // the layout's own background stays.
        if (ReaderApplication.getInstace().isDarkMode) {
            contextLayout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        addView(contextView);
        // Forced horizontal so the items line up in a single row whatever the layout file
        // declares.
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty list leaves just the empty container, with no items and no listeners.
        if (shareRouteList != null) {
            if (shareRouteList.size() > 0) {
                for (int i = 0; i < shareRouteList.size(); i++) {

                    // Each item is added to the row before it is filled in, so items appear in
                    // list order.
                    View shareColItem = View.inflate(context, R.layout.video_list_share_col_item, null);
                    contextLayout.addView(shareColItem);
                    final CircleImageView shareColItemImageView = shareColItem.findViewById(R.id.share_col_item_iv);
                    TextView shareColItemTextView = shareColItem.findViewById(R.id.share_col_item_name_iv);
                    final LinearLayout itemLay = shareColItem.findViewById(R.id.share_col_item_lay);
                    LinearLayout itemHome = shareColItem.findViewById(R.id.shape_col_item_home_lay);
                    // A null or empty route title shows as an empty label, and the click switch
                    // then matches no case.
                    shareColItemTextView.setText(StringUtils.isEmpty(shareRouteList.get(i).getShareRouteTitle()) ? "" : shareRouteList.get(i).getShareRouteTitle());
                    if (ReaderApplication.getInstace().isDarkMode) {
                        shareColItemTextView.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
                    }
                    // RESOURCE caches the decoded image on disk, so the icon is not decoded again
                    // on a later load of the same URL.
                    Glide.with(context).load(shareRouteList.get(i).getShareRouteImg())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(shareColItemImageView);
                    // Greying is decided once at build time; a later change to themeGray does not
                    // affect items already built.
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(shareColItemImageView);
                    }
                    // The index is captured so that each listener reads its bean from
                    // shareRouteList at click time, not when the row is built.
                    final int index = i;
                    itemLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {

                            // Privacy gate. If privacy is not agreed and the SDK is not
                            // initialised, the click only opens the privacy dialog and returns.
                            // The listener only clears the dialog reference, so the user must tap
                            // again to share. If the activity is not a BaseActivity, an unagreed
                            // click also returns without sharing.
                            if (!ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK) {
                                // 调用 同意隐私弹框
                                if (activity != null && activity instanceof BaseActivity) {
                                    ((BaseActivity) activity).showPrivacyDialog();

                                    ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                        @Override
                                        public void onPrivacyResult(boolean isAgreePrivacy) {
                                            ((BaseActivity) activity).materialPrivacyDialog = null;
                                        }
                                    });
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            } else if (ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK) {
                                // 调用 初始化SDK
                                if (activity != null && activity instanceof BaseActivity) {
                                    ((BaseActivity) activity).initSDKMethod();
                                    ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                    // After SDK setup and the phone-state permission check start,
                                    // the click returns and the user must tap again to share; if
                                    // the activity is not a BaseActivity, this branch falls
                                    // through and the share goes ahead without initialisation.
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                            }

                            // Reached when the SDK is already initialised, whatever the privacy
                            // flag, or when privacy is agreed and the activity is not a
                            // BaseActivity.
                            ShareRouteBean shareRouteBean = shareRouteList.get(index);

                            Logger.d("itemLay", "点击了谁：" + shareRouteBean.getShareRouteTitle());
                            // Both title and videoUrl must be non-empty, even for copy-link and
                            // poster; otherwise the click only records the analytics event below.
                            if (title != null && !title.equals("") && videoUrl != null && !videoUrl.equals("")) {
                                // Sets the share context for every route with arguments "0" and
                                // "3"; generatePoster replaces it with "0" and "11".
                                shareHelper.setShareContext(title, "" + newsId, "" + 0, "" + 3);
                                // The route title must match a case label exactly. An unmatched
                                // title does nothing. A null title is treated as an unmatched
                                // title.
                                switch (shareRouteBean.getShareRouteTitle() == null ? "" : shareRouteBean.getShareRouteTitle()) {
                                    case "QQ":
                                        // Integer.valueOf throws NumberFormatException when newsId
                                        // is null or not a decimal int, for example "abc", so the
                                        // share is not sent.
                                        shareHelper.shareNews(shareContent, title, "", shareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context, videoState, columnId), ShareSDK.getPlatform(QQ.NAME), newsId, column);
                                        // The event is reported only when the config's forced
                                        // tracking flag is set; configBean and its nested settings
                                        // must be non-null at this point.
                                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                            if (presenter == null) presenter = new ReportPresenterImpl();
                                            long currentTimestamp = System.currentTimeMillis() / 1000;
                                            // The payload is built by string concatenation, for
                                            // example newsId 42 gives
                                            // {"news_id":"42","share_platform":"QQ"}.
                                            presenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"QQ\"}");
                                        }
                                        break;
                                    case "微信好友":
                                        // Each platform case follows the QQ flow and differs only
                                        // in the platform constant and the reported name.
                                        shareHelper.shareNews(shareContent, title, "", shareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context, videoState, columnId), ShareSDK.getPlatform(Wechat.NAME), newsId, column);
                                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                            if (presenter == null) presenter = new ReportPresenterImpl();
                                            long currentTimestamp = System.currentTimeMillis() / 1000;
                                            presenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"微信好友\"}");
                                        }
                                        break;
                                    case "微信朋友圈":
                                        shareHelper.shareNews(shareContent, title, "", shareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context, videoState, columnId), ShareSDK.getPlatform(WechatMoments.NAME), newsId, column);
                                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                            if (presenter == null) presenter = new ReportPresenterImpl();
                                            long currentTimestamp = System.currentTimeMillis() / 1000;
                                            presenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"微信朋友圈\"}");
                                        }
                                        break;
                                    case "短信":
                                        shareHelper.shareNews(shareContent, title, "", shareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context, videoState, columnId), ShareSDK.getPlatform(ShortMessage.NAME), newsId, column);
                                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                            if (presenter == null) presenter = new ReportPresenterImpl();
                                            long currentTimestamp = System.currentTimeMillis() / 1000;
                                            presenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"短信\"}");
                                        }
                                        break;
                                    case "QQ空间":
                                        shareHelper.shareNews(shareContent, title, "", shareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context, videoState, columnId), ShareSDK.getPlatform(QZone.NAME), newsId, column);
                                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                            if (presenter == null) presenter = new ReportPresenterImpl();
                                            long currentTimestamp = System.currentTimeMillis() / 1000;
                                            presenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"QQ空间\"}");
                                        }
                                        break;
                                    case "新浪微博":
                                        // Sina Weibo gets the same body, title, picture and URL
                                        // arguments as the other platforms.
                                        shareHelper.shareNews(shareContent, title, "", shareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context, videoState, columnId), ShareSDK.getPlatform(SinaWeibo.NAME), newsId, column);
                                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                            if (presenter == null) presenter = new ReportPresenterImpl();
                                            long currentTimestamp = System.currentTimeMillis() / 1000;
                                            presenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"新浪微博\"}");
                                        }
                                        break;
                                    case "邮件":
                                        // Email goes through the same shareNews call as the social
                                        // platforms.
                                        shareHelper.shareNews(shareContent, title, "", shareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context, videoState, columnId), ShareSDK.getPlatform(Email.NAME), newsId, column);
                                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                            if (presenter == null) presenter = new ReportPresenterImpl();
                                            long currentTimestamp = System.currentTimeMillis() / 1000;
                                            presenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"邮件\"}");
                                        }
                                        break;
                                    case "复制链接":

                                        String copyUrl = "";
                                        // For a video, the link is the base URL plus /detailsvd/
                                        // and fileId_columnId_fcgxw.html; for example, fileId 88
                                        // and columnId 5 give /detailsvd/88_5_fcgxw.html after the
                                        // base.
                                        if (videoState != -1) {
                                            copyUrl = ServerConfig.getInstance().getBaseUrl() + "/detailsvd/" + fileId + "_" + columnId + "_fcgxw.html";
                                        } else {
                                            // For anything else, the bean's own URL is copied as
                                            // it stands.
                                            copyUrl = shareRouteBean.getUrl();
                                        }
                                        // 第三方复制链接上报
                                        StatisticsTracker.getInstance().trackThirdPartyShare(-1, "复制链接",
                                                "" + newsId,
                                                column != null ? ("" + column.getColumnId()) : "",
                                                column != null ? column.getColumnName() : "",
                                                title,
                                                copyUrl);
                                        // Copy-link is reported through StatisticsTracker rather
                                        // than the presenter. The clipboard text starts from the
                                        // title; with the app-share switch set to "1", a prefix P
                                        // and suffix S around title T give PTS.
                                        String data = title;
                                        // themeData.configresponse and its theme must be non-null
                                        // here, or this read throws.
                                        ConfigResponse.appShareBean appShareBean = themeData.configresponse.theme.appShare;
                                        if (appShareBean != null && "1".equals(appShareBean.appShareSwitch)) {
                                            if (!StringUtils.isBlank(appShareBean.titlePrefix)) {
                                                data = appShareBean.titlePrefix + data;
                                            }

                                            if (!StringUtils.isBlank(appShareBean.titleSuffix)) {
                                                data += appShareBean.titleSuffix;
                                            }
                                        }
                                        // The URL always goes on its own line after the decorated
                                        // title, for example "PTS" then a newline and the link.
                                        data += "\n" + copyUrl;
                                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        // The clip label is only a description for the clipboard;
                                        // the copied content is the data string.
                                        ClipData clip = ClipData.newPlainText("海湾日报", data);
                                        cmb.setPrimaryClip(clip);
                                        com.hjq.toast.ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                                        break;
                                    case "生成海报": // 生成海报
                                        // generatePoster closes the share sheet first, so this
                                        // click swaps the sheet for the poster dialog.
                                        generatePoster();
                                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                            if (presenter == null) presenter = new ReportPresenterImpl();
                                            long currentTimestamp = System.currentTimeMillis() / 1000;
                                            presenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"生成海报\"}");
                                        }
                                        break;

                                }
                            }
                            // Every path that gets here is recorded once, including unmatched
                            // titles and an empty title or videoUrl; the earlier returns record
                            // their own click.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }

    }

    private void generatePoster() {

        // The host share dialog closes before the poster dialog opens, so the two are never shown
        // together.
        if (dialog != null) dialog.dismiss();

        // This local hides the dialog field, so the callback receives the poster dialog while
        // owner.dialog still refers to the host dialog.
        PosterAlertDialog dialog = new PosterAlertDialog(context, activity, 2, fileId, "1");
        dialog.show();

        if (shareHelper != null) {
            // Overrides the context set at click time with arguments "0" and "11" before the
            // request starts.
            shareHelper.setShareContext(title, "" + newsId, "0", "11");
        }

        // Only sid comes from the common params; the account id and user token are passed as empty
        // strings and userId as "1".
        Map<String, String> params = ApiUrls.buildCommonParams();
        String sid = params.get("sid");
        String accountId = "";
        String user_token = "";
        String userId = "1";

        String postHaibaoURl = ApiUrls.buildSharePosterUrl(sid, accountId, fileId, userId, "", user_token, "");

        // Seconds-resolution naming gives one name per second, so two posters requested within the
        // same second share a file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String fileName = "posterPage" + dateFormat.format(new Date()) + ".png";
        // 请求生成海报
        RequestManager.getInstance().downloadFile(postHaibaoURl, fileName, new PosterGenerateCallback(this, dialog, fileName, postHaibaoURl));
    }


    /**
     * Sets a loaded drawable on the stored image view and greys the view first when themeGray is
     * 1.
     */
    private static class GrayImageCallback implements DrawableLoader.Callback2 {
        ImageView imageView;
        int themeGray;

        public GrayImageCallback(CircleImageView imageView, int themeGray) {
            this.imageView = imageView;
            this.themeGray = themeGray;
        }

        @Override
        public void onDrawableLoaded(Drawable result, String url) {
            // A null result leaves the view unchanged, with no grey and no image set.
            if (result != null) {

                if (themeGray == 1) {
                    GrayscaleUtils.setGray(imageView);
                }

                imageView.setImageDrawable(result);
            }

        }
    }
}
