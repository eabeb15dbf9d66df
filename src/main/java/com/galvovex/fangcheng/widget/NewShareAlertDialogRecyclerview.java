/*
 * Builds and runs a bottom-sheet share dialog for one article. The constructor turns the server
 * share-channel setting into an ordered list of share routes and a list of function buttons.
 * initShareDialog inflates the sheet and binds both lists to two horizontal RecyclerViews through
 * one adapter class, whose dataType picks the list. A tap on any item calls share(), which checks
 * privacy consent and then runs one action: a platform share, a poster download, a clipboard copy,
 * the report screen, the font slider or a block confirmation. It then records the channel, closes
 * the sheet and posts a ShareEvent.
 */
package com.galvovex.fangcheng.widget;

import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.RequestCallback;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.RequestManager;
import cn.eltetor.ShareHelper;
import cn.eltetor.UserInfoCallback;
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
import com.galvovex.fangcheng.bean.ShareDialogFunctionBean;
import com.galvovex.fangcheng.bean.ShareRouteBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.ReportActivity;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.ruller.BubbleSeekBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewShareAlertDialogRecyclerview {
    /**
     * These titles are both the text shown under each button and the keys share() switches on, so
     * a route's title must equal one of these constants to do anything.
     */
    public static final String SHARE_TYPE_WECHAT = "微信好友";

    public static final String SHARE_TYPE_WECHAT_MOMENTS = "微信朋友圈";
    public static final String SHARE_TYPE_QQ = "QQ";
    public static final String SHARE_TYPE_QZONE = "QQ空间";
    public static final String SHARE_TYPE_WEIBO = "新浪微博";
    public static final String SHARE_TYPE_POSTER = "生成海报";
    public static final String SHARE_TYPE_CARD = "名片分享";
    public static final String SHARE_TYPE_MINI_PROGRAM = "微信小程序";
    public static final String SHARE_TYPE_SMS = "短信";
    public static final String SHARE_TYPE_EMAIL = "邮件";
    public static final String SHARE_TYPE_COPY_LINK = "复制链接";
    public static final String SHARE_TYPE_REPORT = "举报";
    public static final String SHARE_TYPE_FONT_SIZE = "字体设置";
    public static final String SHARE_TYPE_BLOCK = "拉黑";
    Context context;
    private String fileId, linkId;
    private int columnId;
    private String columnFullName;
    private String title;
    private String pic;
    private String articleType;
    private String shareUrl;
    private String typeWxProgram;
    private String shareAbstract;
    private Bitmap bitmap;
    private String posterArticleType;
    /**
     * Upper row entries, built in the constructor. The dataType 0 adapter reads this field on
     * every count and bind.
     */
    private ArrayList<ShareRouteBean> shareRoutes = new ArrayList<>();
    /**
     * Lower row entries for dataType 1. The report button is added in the constructor, and
     * setShareFunctionList can replace the whole list.
     */
    private List<ShareDialogFunctionBean> shareFunctions = new ArrayList<>();
    /**
     * Helper obtained in the constructor, which sets its share context. The poster path later
     * resets that context.
     */
    private ShareHelper presenter;
    private UserInfoCallback wxProgramCallback;
    /**
     * Application context cast to ThemeData. It supplies the theme colour, the gray mode flag and
     * the share title prefix and suffix.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Width in pixels of the most recently built dialog. The adapter divides it by 4.5 to get the
     * item width.
     */
    private int dialogWidth;
    /**
     * 配置好的分享按钮
     */
    private RecyclerView routeRecyclerView;
    private shareDialogChannelAdapter routeAdapter;
    /**
     * One listener slot shared by both adapters. Each adapter's setItemClickListener writes this
     * same field, so the last listener set handles taps from both rows.
     */
    OnShareItemClickListener shareItemListener;
    /**
     * 功能区模块
     */
    private RecyclerView functionRecyclerView;
    private shareDialogChannelAdapter functionAdapter;
    /**
     * Extras passed to the report screen. Both stay "0" unless their setters are called.
     */
    private String reportTargetType = "0";
    private String reportColumnId = "0";
    /**
     * Copied into the helper's shareStatus before each action.
     */
    public int sharePageType = 0;
    OnRulerSwitchListener rulerSwitchListener;
    private String toUid;
    /**
     * 是否是新闻详情页面
     */
    private boolean isNewsDetails;
    private boolean isNerVersion;
    Activity activity;
    /**
     * Set together by setCustomReportTarget. The same id serves as the report target and as the
     * user to block.
     */
    private boolean hasCustomReportTarget = false;
    private String customReportTargetId = "0";

    /**
     * Created lazily the first time a click event is reported with forced analytics on.
     */
    ReportPresenterImpl statsPresenter;

    /**
     * Reads ReaderApplication's configBean while constructing, so the config and its ShareSetting
     * must already be loaded. Because both item lists are built here, later config changes do not
     * alter the routes of this instance.
     */
    public NewShareAlertDialogRecyclerview(Context context, String title, int columnID, String columnFullName, String mAbstract, String articleType
            , String typeWxProgram, String pic, String shareUrl, String fileID, String linkID, Bitmap bitmap, UserInfoCallback wxProgramCallback) {
        this.context = context;
        this.fileId = fileID;
        this.linkId = linkID;
        this.columnId = columnID;
        this.columnFullName = columnFullName;
        this.title = title;
        this.pic = pic;
        //摘要为空时使用默认摘要
        if (!StringUtils.isNull(mAbstract)) {
            this.shareAbstract = mAbstract;
        } else {
            shareAbstract = context.getResources().getString(R.string.share_left_text) + "本地资讯" + context.getResources().getString(R.string.share_right_text);
        }

        this.articleType = articleType;
        this.shareUrl = shareUrl;
        this.typeWxProgram = typeWxProgram;
        this.bitmap = bitmap;
        //小程序分享回调，为空时由内部处理
        this.wxProgramCallback = wxProgramCallback;


        // Maps typeWxProgram to posterArticleType: "11" gives "4", "12" gives "3", "13" gives "5",
        // "6" gives "2", and anything else gives "1". The equals calls are made on the literals,
        // so a null typeWxProgram falls through to "1".
        if ("11".equals(typeWxProgram)) {
            this.posterArticleType = "4";
        } else if ("12".equals(typeWxProgram)) {
            this.posterArticleType = "3";
        } else if ("13".equals(typeWxProgram)) {
            this.posterArticleType = "5";
        } else if ("6".equals(typeWxProgram)) {
            this.posterArticleType = "2";
        } else {
            this.posterArticleType = "1";
        }

        //初始化路由数据
        shareRoutes.clear();
        shareFunctions.clear();
        // The mini-program route is added first when typeWxProgram is anything other than "-1"
        // (null included) and the config enables it.
        if (!"-1".equals(typeWxProgram) && ReaderApplication.getInstace().configBean.ShareSetting.isShowWxMinProgram) {//-1时不显示微信小程序
            shareRoutes.add(new ShareRouteBean(R.drawable.share_wx_program_icon, "微信小程序", pic, shareUrl, title));
        }


        // The report button starts as the only function. setupFontSizeRuler later inserts the font
        // button ahead of it at index 0.
        shareFunctions.add(new ShareDialogFunctionBean(R.drawable.report_article_icon, SHARE_TYPE_REPORT, title));


        //分享渠道配置
        String sharechannel = ReaderApplication.getInstace().configBean.ShareSetting.news_share_channel;
        // The setting is a ';'-separated list of entries. Each entry is a ','-separated record:
        // field 0 names the channel, field 2 is the on switch, and field 1 is not read. An entry
        // with fewer than three fields makes the field 2 read throw. Example: an entry whose key
        // contains SHARE_TYPE_QZONE and whose field 2 is "1" adds the QZone route; with "0" it is
        // skipped.
        String[] sharechannellist = sharechannel.split(";");
        for (int i = 0; i < sharechannellist.length; i++) {
            String itemchannel = sharechannellist[i];
            String[] itemchannellist = itemchannel.split(",");
            String key = itemchannellist[0];
            String enable = itemchannellist[2];//1：开启分享通道  0： 关闭分享通道
            // Routes are appended in configuration order. A duplicate entry adds a duplicate
            // button, and a key that matches no known title is ignored.
            if (enable.equals("1")) {
                // Keys are matched with contains, and the first matching branch wins.
                // SHARE_TYPE_QZONE contains SHARE_TYPE_QQ, so the QZone test must stay before the
                // QQ test, or QZone keys would become QQ routes. The poster route is left out when
                // posterArticleType is "5".
                if (key.contains(SHARE_TYPE_POSTER)  && !"5".equals(posterArticleType)) {//生成海报
                    shareRoutes.add(new ShareRouteBean(R.drawable.create_poster_icon, SHARE_TYPE_POSTER, pic, shareUrl, title));
                } else if (key.contains(SHARE_TYPE_WECHAT_MOMENTS)) {//微信朋友圈
                    shareRoutes.add(new ShareRouteBean(R.drawable.share_wechatmements, SHARE_TYPE_WECHAT_MOMENTS, pic, shareUrl, title));
                } else if (key.contains(SHARE_TYPE_WECHAT)) {//微信好友
                    shareRoutes.add(new ShareRouteBean(R.drawable.share_wechat, SHARE_TYPE_WECHAT, pic, shareUrl, title));
                } else if (key.contains(SHARE_TYPE_QZONE)) {//QQ空间
                    shareRoutes.add(new ShareRouteBean(R.drawable.share_qzone, SHARE_TYPE_QZONE, pic, shareUrl, title));
                } else if (key.contains(SHARE_TYPE_QQ)) {//QQ
                    shareRoutes.add(new ShareRouteBean(R.drawable.share_qq, SHARE_TYPE_QQ, pic, shareUrl, title));
                } else if (key.contains(SHARE_TYPE_WEIBO)) {//新浪微博
                    shareRoutes.add(new ShareRouteBean(R.drawable.share_sina, SHARE_TYPE_WEIBO, pic, shareUrl, title));
                } else if (key.contains(SHARE_TYPE_SMS)) {//短信
                    shareRoutes.add(new ShareRouteBean(R.drawable.share_message, SHARE_TYPE_SMS, pic, shareUrl, title));
                } else if (key.contains(SHARE_TYPE_EMAIL)) {//邮件
                    shareRoutes.add(new ShareRouteBean(R.drawable.dialog_email, SHARE_TYPE_EMAIL, pic, shareUrl, title));
                } else if (key.contains(SHARE_TYPE_COPY_LINK)) {//复制链接
                    // The copy-link entry stores fileID where the other entries store shareUrl.
                    // The copy action in share() reads the shareUrl field, not this entry.
                    shareRoutes.add(new ShareRouteBean(R.drawable.logo_share_copylink, SHARE_TYPE_COPY_LINK, pic, fileID, title));
                }
            }
        }
        //名片分享 单独处理
        if ("4".equals(posterArticleType) || "5".equals(posterArticleType)) {
            shareRoutes.add(0, new ShareRouteBean(R.drawable.share_idcard, SHARE_TYPE_CARD, pic, shareUrl, title));
        }
        // Sets the helper's share context with mode "3". showPosterDialog switches it to "11".
        presenter = ShareHelper.getInstance(context);
        presenter.setShareContext(columnFullName, fileID, articleType, "3");
    }

    /**
     * 分享到微信小程序
     */
    private void shareMiniProgram() {
        String path = "https://h5.newsapp.example/api/";
        // Strips "api/" from the base and appends the home_view page with the sid, giving the
        // fallback web path sent with the mini-program share.
        path = path.replace("api/", "");
        String sid = "demo";
        path = path + "/home_view" + "?sid=" + sid;

        String pagePath = "";//分享到微信小程序的详情页
        // The icon path is resolved from pic, which is passed as both arguments.
        String iconPath = presenter.getShareIconPath(context, pic, pic);//链接本地的icon地址

        //小程序分享路径字段处理
        if ("3".equals(this.typeWxProgram)) {//专题
            pagePath = "pages/special/index?fileId=" + fileId + "&linkId=" + linkId;
        } else if ("6".equals(this.typeWxProgram)) {//直播
            pagePath = "pages/liveDetail/index?fileId=" + fileId + "&linkId=" + linkId;
        } else if ("10".equals(this.typeWxProgram)) {//电子报
            pagePath = "pages/ePaperDetail/detail?articleID=" + fileId;
        } else {
            //详情页参数为ID和标题
            pagePath = "pages/detail/detail?id=" + fileId + "&title=" + (title == null ? null : title.replace("&", "%26").replace("#", "%23").replace("?", "%3F"));
        }

        if (StringUtils.isNull(shareAbstract)) {
            shareAbstract = context.getResources().getString(R.string.share_left_text) + "本地资讯" + context.getResources().getString(R.string.share_right_text);
        }
        // A supplied callback receives the mini-program id, paths, images, abstract and title and
        // does the sharing itself. Without a callback, a Column holding the column id and name is
        // built and ShareHelper shares directly, also passing the bitmap, which the callback path
        // never receives.
        if (this.wxProgramCallback != null) {
            wxProgramCallback.onUserInfo(ReaderApplication.getInstace().configBean.thirdParam.wechat.miniProgramId, pagePath, pic, iconPath, path, shareAbstract, title);
        } else {
            Column column = new Column();
            column.columnId = columnId;
            column.columnName = columnFullName;
            ShareHelper.shareWxMiniProgram(context, ReaderApplication.getInstace().configBean.thirdParam.wechat.miniProgramId, pagePath, pic, iconPath, path, bitmap, shareAbstract, title, column, columnId + "");
        }
    }

    /**
     * The share sheet built by initShareDialog, null until then. The font-size dialog uses its own
     * local Dialog and never replaces this field.
     */
    Dialog dialog;

    /**
     * Closes the share sheet if it is open, then builds a separate bottom dialog from the same
     * layout with only the font slider visible. The new dialog is not stored, so only its own
     * cancel button closes it. The slider colours are read through activity, so initShareDialog
     * must have set it.
     */
    private void showFontSizeDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.share_popup_new, null, false);
        Dialog dialog = new Dialog(context, ReaderApplication.getInstace().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
        dialog.setContentView(view);

        dialog.show();


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置对话框显示的位置
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
        //设置窗口大小
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 95% of the stored screen width; a 1080 px screen gives 1026. The value is also saved in
        // dialogWidth.
        lp.width = (int) (ReaderApplication.getInstace().screenWidth * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.dialogWidth = lp.width;

        //页面布局
        TypefaceTextView tv_cancle = (TypefaceTextView) view.findViewById(R.id.tv_cancle);
        RecyclerView routeRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_shareroute);
        RecyclerView fontFunctionRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_function);
        BubbleSeekBar rulerBubbleSeekBar = (BubbleSeekBar) view.findViewById(R.id.font_ruler_view);

        //设置指定视图是否显示
        routeRecyclerView.setVisibility(View.GONE);
        fontFunctionRecyclerView.setVisibility(View.GONE);
        rulerBubbleSeekBar.setVisibility(View.VISIBLE);

        // 获取缓存的字号值
        CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        // The cached size is a string. If it is missing or not numeric, sizeI stays 1.
        String size = cacheManager.getAsString("detailFontSize");

        // On the first opening from a new-version news detail page, the cached size is replaced by
        // the configured normal size and written back. The static flag is cleared so later
        // openings keep the user's choice.
        if (isNewsDetails && isNerVersion && NewsDetailService.NewsDetailActivity.firstInFontChangeDialog) {
            //首次进入
            NewsDetailService.NewsDetailActivity.firstInFontChangeDialog = false;
            size = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size + "";
            cacheManager.put("detailFontSize", size);
        }

        int sizeI = 1;
        if (StringUtils.isNumeric(size)) {
            sizeI = Integer.valueOf(size);
        }

        //设置字号调节器目标值
        rulerBubbleSeekBar.getConfigBuilder().
                min(1).                //最小值
                max(4). //最大值
                progress(sizeI + 1) //设置当前值， 默认1 最小为0， 所以加+1
                .sectionCount(3).                  //显示刻度
                trackColor(ContextCompat.getColor(activity, R.color.gray_dddddd)).        //开始端颜色
                secondTrackColor(ContextCompat.getColor(activity, R.color.gray_dddddd)).        //结束端颜色
                thumbColor(ContextCompat.getColor(activity, R.color.gray_dddddd)).
                showSectionText().
                sectionTextColor(Color.parseColor("#999999")).
                sectionTextSize(18).
                showThumbText().
                touchToSeek().
                thumbTextColor(Color.parseColor(StringUtils.isEmpty(themeData.themeColor) ? ReaderApplication.getInstace().configBean.OverallSetting.theme_color  : themeData.themeColor)).thumbTextSize(18).
                bubbleColor(ContextCompat.getColor(activity, R.color.gray_dddddd)).bubbleTextSize(18).
                showSectionMark().
                seekBySection().
                alwaysShowBubble().
                trackSize(2).     //设置进度条高度
                build();       //刷新配置


        // A one-element array lets the anonymous listener update the last value. It starts at 0,
        // below the minimum of 1, so the first reported value always passes the check.
        final float[] lastProgress = {0};
        rulerBubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                // Repeated callbacks with an unchanged value are skipped, so the listener fires
                // once per distinct position.
                if (v == lastProgress[0]) {
                    return;
                }
                lastProgress[0] = v;
                // Maps the value to a level from 0 to 3: up to 1 gives 0, up to 2 gives 1, up to 3
                // gives 2, and anything above gives 3. A snapped value of 3 gives level 2.
                int index = 0;
                if (v <= 1) {
                    index = 0;
                } else if (v > 1 && v <= 2) {
                    index = 1;
                } else if (v > 2 && v <= 3) {
                    index = 2;
                } else {
                    index = 3;
                }
                String description = bubbleSeekBar.sectionTexts[index];
                // The level goes to the listener set by setupFontSizeRuler or
                // setRulerSwitchListener. With no listener, the slider still moves but nothing
                // else happens.
                if (NewShareAlertDialogRecyclerview.this.rulerSwitchListener != null) {
                    NewShareAlertDialogRecyclerview.this.rulerSwitchListener.onRulerSwitch(index);
                }
            }

            @Override
            public void onProgressActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }
        });

        /**
         * 取消
         */
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Opens a PosterAlertDialog on the host page and starts downloading the poster image;
     * PosterDownloadCallback later fills or closes that dialog. activity is cast to BaseActivity
     * without a check.
     */
    private void showPosterDialog() {
        //显示生成海报的框
        ((BaseActivity) activity).posterAlertDialog = new PosterAlertDialog(context, activity, 2, fileId, articleType);
        ((BaseActivity) activity).posterAlertDialog.show();
        if (presenter != null) {
            presenter.setShareContext(columnFullName, fileId, articleType, "11");
        }
        Map<?, ?> finalParams = ApiUrls.buildCommonParams();
        String sid = (String) finalParams.get("sid");
        // The poster URL combines the common sid, the toUid from setToUid (null if never set),
        // fileId and posterArticleType.
        String mDownloadUrl = ApiUrls.buildSharePosterUrl(sid, toUid, fileId + "", this.posterArticleType, "", "", "");
        // The yyyyMMdd_HHmmss timestamp gives each download its own file name, unless two are made
        // within the same second.
        String fileName = "posterPage" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".png";
        RequestManager.getInstance().downloadFile(mDownloadUrl, fileName, new PosterDownloadCallback(this, fileName, mDownloadUrl));
    }

    /**
     * Runs the action for one tapped item. shareTitle is the entry's title, and shareRouteTitle is
     * its route constant, which selects the case.
     */
    private void share(String shareTitle, String shareRouteTitle) {
        // Without privacy consent, only font size and copy link go ahead. A BaseActivity host
        // shows its privacy dialog and initialises the SDKs on accept; any other host, or a null
        // one, gets a toast. Either way this call returns without sharing, without closing the
        // sheet and without posting an event. These checks use contains, while the switch below
        // uses exact equality.
        if (!ReaderApplication.getInstace().isAgreePrivacy &&
                !shareRouteTitle.contains(SHARE_TYPE_FONT_SIZE) && !shareRouteTitle.contains(SHARE_TYPE_COPY_LINK)) {//字体设置  复制链接不需要同意隐私政策
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).showPrivacyDialog();
                ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                    @Override
                    public void onPrivacyResult(boolean isAllow) {
                        ((BaseActivity) activity).materialPrivacyDialog = null;
                        if (isAllow){
                            ((BaseActivity) activity).initSDKMethod();
                        }
                    }
                });
                return;
            }
            com.hjq.toast.ToastUtils.show("请先同意隐私政策");
            return;
        }
        // A missing share URL is fetched from the helper using fileId parsed as an integer, so
        // fileId must be numeric at this point.
        if (StringUtils.isNull(shareUrl)) {
            shareUrl = presenter.getNewsShareUrl(Integer.valueOf(fileId),context);
        }

        Column column = new Column();
        column.columnId = columnId;
        column.columnName = columnFullName;
        presenter.shareStatus = this.sharePageType;//设置分享页面进入态
        // Cases match route titles exactly. Each platform case calls shareNews with the matching
        // platform object. When forced analytics is on, every case except email also reports a
        // news_share_click event. Weibo and SMS report before sharing; the others report after.
        switch (shareRouteTitle) {
            case SHARE_TYPE_WECHAT://微信好友
                presenter.shareNews(shareAbstract, shareTitle, "", pic, shareUrl, new Wechat(), fileId + "", column);
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if (statsPresenter == null) {
                        statsPresenter = new ReportPresenterImpl();
                    }
                    // The event payload is built by hand as
                    // {"news_id":"<fileId>","share_platform":"<label>"}, with a different label in
                    // each case.
                    StringBuilder builder = new StringBuilder();
                    builder.append("{");
                    builder.append("\"news_id\":").append("\""+fileId+"\"").append(",").
                            append("\"share_platform\":").append("\"微信\"");
                    builder.append("}");
                    statsPresenter.reportEvent("news_share_click", builder.toString());
                }
                break;
            case SHARE_TYPE_WECHAT_MOMENTS://微信朋友圈
                presenter.shareNews(shareAbstract, shareTitle, "", pic, shareUrl, new WechatMoments(), fileId + "", column);
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if (statsPresenter == null) {
                        statsPresenter = new ReportPresenterImpl();
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append("{");
                    builder.append("\"news_id\":").append("\""+fileId+"\"").append(",").
                            append("\"share_platform\":").append("\"微信朋友圈\"");
                    builder.append("}");
                    statsPresenter.reportEvent("news_share_click", builder.toString());
                }

                break;
            case SHARE_TYPE_QQ:
                presenter.shareNews(shareAbstract, shareTitle, "", pic, shareUrl, new QQ(), fileId + "", column);
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if (statsPresenter == null) {
                        statsPresenter = new ReportPresenterImpl();
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append("{");
                    builder.append("\"news_id\":").append("\""+fileId+"\"").append(",").
                            append("\"share_platform\":").append("\"QQ\"");
                    builder.append("}");

                    statsPresenter.reportEvent("news_share_click", builder.toString());
                }
                break;
            case SHARE_TYPE_QZONE://QQ空间
                presenter.shareNews(shareAbstract, shareTitle, "", pic, shareUrl, new QZone(), fileId + "", column);
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if (statsPresenter == null) {
                        statsPresenter = new ReportPresenterImpl();
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append("{");
                    builder.append("\"news_id\":").append("\""+fileId+"\"").append(",").
                            append("\"share_platform\":").append("\"QQ空间\"");
                    builder.append("}");
                    statsPresenter.reportEvent("news_share_click", builder.toString());
                }
                break;
            case SHARE_TYPE_WEIBO://新浪微博
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if (statsPresenter == null) {
                        statsPresenter = new ReportPresenterImpl();
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.append("{");
                    builder.append("\"news_id\":").append("\""+fileId+"\"").append(",").
                            append("\"share_platform\":").append("\"新浪\"");
                    builder.append("}");
                    statsPresenter.reportEvent("news_share_click", builder.toString());
                }
                presenter.shareNews(shareAbstract, shareTitle, "", pic, shareUrl, new SinaWeibo(), fileId + "", column);

                break;
            case SHARE_TYPE_SMS://短信
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statsPresenter == null) {
                        statsPresenter = new ReportPresenterImpl();
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append("{");
                    builder.append("\"news_id\":").append("\""+fileId+"\"").append(",").
                            append("\"share_platform\":").append("\"短信\"");
                    builder.append("}");
                    statsPresenter.reportEvent("news_share_click", builder.toString());
                }
                presenter.shareNews(shareAbstract, shareTitle, "", pic, shareUrl, new ShortMessage(), fileId + "", column);
                break;
            case SHARE_TYPE_EMAIL://邮件
                presenter.shareNews(shareAbstract, shareTitle, "", pic, shareUrl, new Email(), fileId + "", column);
                break;

            // Poster and card both open the poster dialog and differ only in the reported label.
            // Both are left out of recordShareChannel below.
            case SHARE_TYPE_POSTER://生成海报
                showPosterDialog();
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if (statsPresenter == null) {
                        statsPresenter = new ReportPresenterImpl();
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append("{");
                    builder.append("\"news_id\":").append("\""+fileId+"\"").append(",").
                            append("\"share_platform\":").append("\"生成海报\"");
                    builder.append("}");

                    statsPresenter.reportEvent("news_share_click", builder.toString());
                }
                break;
            case SHARE_TYPE_CARD://名片分享
                showPosterDialog();
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if (statsPresenter == null) {
                        statsPresenter = new ReportPresenterImpl();
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append("{");
                    builder.append("\"news_id\":").append("\""+fileId+"\"").append(",").
                            append("\"share_platform\":").append("\"生成名片\"");
                    builder.append("}");
                    statsPresenter.reportEvent("news_share_click", builder.toString());
                }
                break;
            case SHARE_TYPE_MINI_PROGRAM://微信小程序
                shareMiniProgram();
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if (statsPresenter == null) {
                        statsPresenter = new ReportPresenterImpl();
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append("{");
                    builder.append("\"news_id\":").append("\""+fileId+"\"").append(",").
                            append("\"share_platform\":").append("\"微信小程序\"");
                    builder.append("}");

                    statsPresenter.reportEvent("news_share_click", builder.toString());
                }
                break;
            case SHARE_TYPE_COPY_LINK: {//复制链接
                // Copy link puts the title and the URL on the clipboard as two lines.
                String shareLink = shareUrl;

                ConfigResponse.appShareBean config = themeData.configresponse.theme.appShare;
                // When app sharing is switched on ("1"), the configured prefix and suffix wrap the
                // title. With prefix "P", title "T" and suffix "S", the clip is "PTS", a newline,
                // then the URL. The wrapped title is also what the tracker receives.
                if (config != null && "1".equals(config.appShareSwitch)) {
                    if (!StringUtils.isEmpty(config.titlePrefix)) {
                        shareTitle = config.titlePrefix + shareTitle;
                    }
                    if (!StringUtils.isEmpty(config.titleSuffix)) {
                        shareTitle += config.titleSuffix;
                    }
                }
                String clipText = shareTitle + "\n" + shareLink;

                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("本地资讯", clipText);
                cmb.setPrimaryClip(clipData);

                com.hjq.toast.ToastUtils.show(ReaderApplication.getInstace().getResources()
                        .getString(R.string.share_title_already_copy));
                StatisticsTracker.getInstance().trackThirdPartyShare(-1, "复制链接", fileId + "", column.getColumnId() + "", column.getColumnName(), shareTitle, shareUrl);
                break;
            }
            case SHARE_TYPE_REPORT://举报
                // Report closes the sheet first. With setCustomReportTarget called, it reports the
                // custom id with target "1"; otherwise it reports the article with target "2".
                if (dialog != null) {
                    this.dialog.dismiss();
                }
                if (hasCustomReportTarget) {
                    openReportActivityWithTarget("1", customReportTargetId);
                } else {
                    openReportActivity();
                }
                break;
            case SHARE_TYPE_FONT_SIZE://字体设置
                showFontSizeDialog();
                break;
            case SHARE_TYPE_BLOCK://拉黑
                // Block needs a context. Users who are not logged in are sent to one-key login
                // instead of seeing a confirmation.
                if(context==null){
                    break;
                }
                if (!LoginState.isLogin) {
                    new OneKeyLoginHelper(activity, context, null);
                }else{
                    // Builds a non-cancelable confirmation dialog from a custom layout, so only
                    // its cancel and ok buttons close it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    LayoutInflater inflater = LayoutInflater.from(context); //创建LayoutInflater对象
                    View dialogView = inflater.inflate(R.layout.block_dialog_custom_view, null);//填充布局
                    builder.setView(dialogView);
                    AlertDialog a = builder.create();
                    a.setCancelable(false);
                    LinearLayout parent = (LinearLayout) dialogView.findViewById(R.id.parent_layout);
                    TextView title = (TextView) dialogView.findViewById(R.id.title);
                    TextView ok = (TextView) dialogView.findViewById(R.id.ok);
                    TextView content = (TextView) dialogView.findViewById(R.id.content);
                    TextView cancle = (TextView) dialogView.findViewById(R.id.cancle);
                    View view = dialogView.findViewById(R.id.view2);

                    ok.setTextColor(ReaderApplication.getInstace().dialogColor);

                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (a.isShowing()) {
                                a.dismiss();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    cancle.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);

                    title.setText("确定拉黑当前用户么？");
                    content.setText("拉黑后，您和被拉黑用户将不能查看对方发布的任何内容和主页");
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (a.isShowing()) {
                                a.dismiss();
                            }
                            //拉黑
                            SocialHelper mSocialHelper = new SocialHelper();
                            // Blocks the user in customReportTargetId, which stays "0" unless
                            // setCustomReportTarget was called. On success the host page is
                            // finished. Both outcomes show the server's text, or a default message
                            // when it is empty.
                            mSocialHelper.updateUserBlock(customReportTargetId, "拉黑", new RequestCallback<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String data) {
                                    com.hjq.toast.ToastUtils.show(StringUtils.isEmpty(data) ? "拉黑成功" : data);
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                }

                                @Override
                                public void onFail(String data) {
                                    com.hjq.toast.ToastUtils.show(StringUtils.isEmpty(data) ? "拉黑失败" : data);
                                }
                            });
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // The width is set to 80% of the screen after show(); a 1080 px screen gives
                    // 864.
                    a.show();
                    WindowManager.LayoutParams lp = a.getWindow().getAttributes();
                    lp.width = (int) (ReaderApplication.getInstace().screenWidth * 0.8);
                    a.getWindow().setAttributes(lp);
                    a.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
                }
                break;
        }
        // Poster and card are not recorded as channels here; their path sets its own share context
        // in showPosterDialog.
        if (!shareRouteTitle.equals(SHARE_TYPE_CARD) && !shareRouteTitle.equals(SHARE_TYPE_POSTER)) {
            if (presenter != null) {
                presenter.recordShareChannel(shareRouteTitle);
            }
        }
        // The sheet closes after every action that gets this far. The font-size and block dialogs
        // are separate windows and stay open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Font size and report are not shares and post no ShareEvent. Every other action posts one
        // even if the share itself failed.
        if (!shareRouteTitle.contains(SHARE_TYPE_FONT_SIZE) && !shareRouteTitle.contains(SHARE_TYPE_REPORT)) {
            EventBus.getDefault().post(new EventMessages.ShareEvent(1000, shareRouteTitle, "share"));
        }
    }

    /**
     * Opens the report screen for the article itself, passing target "2", the article id, the
     * title, and the type and column id from the setters.
     */
    private void openReportActivity() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("target", "2");
        bundle.putString("targetID", fileId);
        bundle.putString("targetType", reportTargetType);
        bundle.putString("columnID", reportColumnId);
        bundle.putString("reportTitle", title);
        intent.putExtras(bundle);
        intent.setClass(context, ReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as openReportActivity, but the caller chooses the target and id; share() passes "1" and
     * the custom target id.
     */
    private void openReportActivityWithTarget(String target,String targetID) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("target", target);
        bundle.putString("targetID", targetID);
        bundle.putString("targetType", reportTargetType);
        bundle.putString("columnID", reportColumnId);
        bundle.putString("reportTitle", title);
        intent.putExtras(bundle);
        intent.setClass(context, ReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设置生成海报链接使用的用户ID
     *
     * @param to_uid 用户ID
     */
    public void setToUid(String to_uid) {
        this.toUid = to_uid;
    }

    public void setArticleType(String articleType) {
        // Later poster dialogs and poster share contexts use the new type. The helper context set
        // in the constructor keeps the old type until the poster path resets it.
        this.articleType = articleType;
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // Only reshows a sheet that already exists; before initShareDialog creates one, this does
        // nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 设置字号设置器
     *
     * @param isNewsDetails          是否是新闻详情页面
     * @param NewsDetailsIsNerVersion 是不是新版详情
     * @param onRulerSwitchListener  字号切换回调
     */
    public void setupFontSizeRuler(boolean isNewsDetails, boolean NewsDetailsIsNerVersion, OnRulerSwitchListener onRulerSwitchListener) {
        // Stores the page flags that showFontSizeDialog checks for its first-open rule, sets the
        // level listener, and puts a font button at the front of the function row. Each call adds
        // another font button.
        this.isNewsDetails = isNewsDetails;
        this.isNerVersion = NewsDetailsIsNerVersion;
        setRulerSwitchListener(onRulerSwitchListener);
        if (shareFunctions != null) {
            addShareFunction(new ShareDialogFunctionBean(R.drawable.dialog_font_size_change_icon, SHARE_TYPE_FONT_SIZE, title), 0);
            // The adapter exists only after initShareDialog. Before that, the new entry is picked
            // up when the row is first laid out.
            if (functionAdapter != null) {
                functionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 在指定位置插入功能按钮，位置超出列表长度时加到末尾
     *
     * @param shareFunction 功能按钮
     * @param addIndex      插入的位置
     */
    public void addShareFunction(ShareDialogFunctionBean shareFunction, int addIndex) {
        // Only the upper end is clamped: index 9 on a two-item list inserts at 2. A negative index
        // is passed through, and the list throws. The adapter is not notified here.
        if (addIndex > shareFunctions.size()) {
            addIndex = shareFunctions.size();
        }
        this.shareFunctions.add(addIndex, shareFunction);
    }

    /**
     * 初始化弹窗
     *
     * @param activity      所在页面
     * @param show          是否立即显示
     * @param sharePageType 分享页面类型
     */
    public void initShareDialog(Activity activity, boolean show, int sharePageType) {
        // Must run before showDialog, hideRouteList, or any font-size, poster or block action,
        // because those rely on the dialog, the row views or the activity set here.
        this.activity = activity;

        this.sharePageType = sharePageType;
        View view = LayoutInflater.from(context).inflate(R.layout.share_popup_new, null, false);
        dialog = new Dialog(context, ReaderApplication.getInstace().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
        dialog.setContentView(view);
        // With show false, the sheet is built hidden and opened later by showDialog.
        if (show) {
            dialog.show();
        }

        Window window = dialog.getWindow();
        //设置对话框显示的位置
        window.setGravity(Gravity.BOTTOM);

        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 95% of the screen width, for example 1026 px on a 1080 px screen. It is saved to
        // dialogWidth before either adapter is created, so item widths derive from it.
        lp.width = (int) (ReaderApplication.getInstace().screenWidth * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.dialogWidth = lp.width;

        LinearLayout parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
        View splite_line = view.findViewById(R.id.splite_line);
        TypefaceTextView tv_cancle = (TypefaceTextView) view.findViewById(R.id.tv_cancle);
        routeRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_shareroute);
        functionRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_function);

        if (ReaderApplication.getInstace().isDarkMode) {
            parent_layout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            tv_cancle.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            splite_line.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
        }
        /**
         * 默认创建路由扩展栏
         */
        routeAdapter = new shareDialogChannelAdapter(0);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        routeRecyclerView.setLayoutManager(manager);
        routeRecyclerView.setAdapter(routeAdapter);
        // Both rows send taps to share(). Because the listener slot is shared, the function row's
        // listener set below replaces this one, with the same effect.
        routeAdapter.setItemClickListener(new OnShareItemClickListener() {
            @Override
            public void onShareItemClick(View view, int dataType, String shareTitle, String shareRouteTitle, int position) {
                share(shareTitle, shareRouteTitle);
            }
        });

        /**
         * 默认创建功能区
         */
        functionAdapter = new shareDialogChannelAdapter(1);
        LinearLayoutManager functionManager = new LinearLayoutManager(context);
        functionManager.setOrientation(RecyclerView.HORIZONTAL);
        functionRecyclerView.setLayoutManager(functionManager);
        functionRecyclerView.setAdapter(functionAdapter);
        functionAdapter.setItemClickListener(new OnShareItemClickListener() {
            @Override
            public void onShareItemClick(View view, int dataType, String shareTitle, String shareRouteTitle, int position) {
                share(shareTitle, shareRouteTitle);
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setShareFunctionList(List<ShareDialogFunctionBean> shareFunctionList) {
        // Replaces the list reference. The adapters read the field on each call, so they use the
        // new list on their next refresh.
        this.shareFunctions = shareFunctionList;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Returns the poster dialog held on the host page; the host must be a BaseActivity.
     */
    public PosterAlertDialog getPosterAlertDialog() {
        if (activity != null) {
            return ((BaseActivity) activity).posterAlertDialog;
        }
        return null;
    }

    /**
     * 隐藏分享路由
     */
    public void hideRouteList() {
        // Requires initShareDialog first, because that is where routeRecyclerView is assigned.
        routeRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 删除举报功能区的按钮
     */
    public void removeReportFunction() {
        // Removes only the first entry titled as report and does not notify the adapter.
        if (shareFunctions != null && shareFunctions.size() > 0) {
            for (int i = 0; i < shareFunctions.size(); i++) {
                if (shareFunctions.get(i).shareFunctioTitle.equals(SHARE_TYPE_REPORT)) {
                    shareFunctions.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * 删除海报路由的按钮
     */
    public void removePosterRoute() {
        // Removes only the first poster route and does not notify the adapter.
        if (shareRoutes != null && shareRoutes.size() > 0) {
            for (int i = 0; i < shareRoutes.size(); i++) {
                if (shareRoutes.get(i).getShareRouteTitle().equals(SHARE_TYPE_POSTER)) {
                    shareRoutes.remove(i);
                    return;
                }
            }
        }
    }

    public void setReportColumnId(String customReportColumnID) {
        this.reportColumnId = customReportColumnID;
    }

    public void setReportTargetType(String customReportTargetType) {
        this.reportTargetType = customReportTargetType;
    }

    /**
     * 创建分享路由栏
     * 路由数据、dialog
     */
    public class shareDialogChannelAdapter extends RecyclerView.Adapter<shareDialogChannelAdapter.ViewHolder> {

        /**
         * 0 ：路由扩展  1： 功能区
         */
        private int dataType = 0;

        /**
         * One adapter class serves both rows: dataType 0 uses shareRoutes and dataType 1 uses
         * shareFunctions for counting, binding and clicks.
         */
        public shareDialogChannelAdapter(int dataType) {
            this.dataType = dataType;
        }

        /**
         * Item width cached on first bind as dialogWidth / 4.5, so 1026 px gives 228. While
         * dialogWidth is 0 it stays 0 and is computed again on each bind.
         */
        private int itemWidth = 0;

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, int position) {
            // Reads the title and icon resource from the list chosen by dataType. Any other
            // dataType leaves an empty title and icon 0.
            String routeTitle = "";
            int routeImg = 0;
            if (dataType == 0) {
                ShareRouteBean shareRouteBean = shareRoutes.get(position);
                routeTitle = shareRouteBean.getShareRouteTitle();
                routeImg = shareRouteBean.getShareRouteImg();
            } else if (dataType == 1) {
                ShareDialogFunctionBean shareFunctionBean2 = shareFunctions.get(position);
                routeTitle = shareFunctionBean2.shareFunctioTitle;
                routeImg = shareFunctionBean2.shareFunctioImg;
            }
            final String shareRouteTitle = routeTitle;
            final int shareRouteImg = routeImg;
            holder.share_name.setText(shareRouteTitle);
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.share_name.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            }
            // Glide loads the drawable resource into the circular icon. In gray theme mode the
            // icon is then grayed.
            Glide.with(context)
                    .load(shareRouteImg)
                    .centerCrop()
                    .into(holder.share_icon);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(holder.share_icon);
            }
            if (itemWidth == 0) {
                itemWidth = (int) (dialogWidth / 4.5);
            }
            // Every item gets the same fixed width, so the horizontal row spaces evenly.
            ViewGroup.LayoutParams params = holder.parent_layout.getLayoutParams();
            params.width = itemWidth;
            holder.parent_layout.setLayoutParams(params);

            // The button title comes from the entry's getTitle(), which the constructor fills with
            // the article title. The route title is what drives share().
            final String shareButtonTitle;
            if (this.dataType == 0) {
                shareButtonTitle = shareRoutes.get(position).getTitle();
            } else {
                shareButtonTitle = shareFunctions.get(position).getTitle();
            }

            // The click passes the position captured at bind time together with both titles.
            // Nothing happens if no listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    /**
                     * 回调接口
                     */
                    if (shareItemListener != null) {
                        shareItemListener.onShareItemClick(holder.itemView, dataType, shareButtonTitle, shareRouteTitle, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.share_item_layout, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Writes the outer shared listener field, not one per adapter.
         */
        public void setItemClickListener(OnShareItemClickListener itemClickListener) {
            shareItemListener = itemClickListener;
        }


        @Override
        public int getItemCount() {
            // A null list counts as empty.
            if (this.dataType == 0) {
                return shareRoutes != null ? shareRoutes.size() : 0;
            } else {
                return shareFunctions != null ? shareFunctions.size() : 0;
            }

        }

        /**
         * Holds the icon, name and item container, which ButterKnife fills on creation.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.share_icon)
            CircleImageView share_icon;
            @BindView(R.id.share_name)
            TypefaceTextView share_name;
            @BindView(R.id.parent_layout)
            LinearLayout parent_layout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 回调接口
     */
    public interface OnShareItemClickListener {
        /**
         * dataType0 ： 路由扩展  1： 底部功能
         * shareButtonTitle ： 通道图标下的名称
         * shareRouteTitle ： 路由类型的名称
         * position ： 当前选中的的item索引
         */
        void onShareItemClick(View view, int dataType, String shareButtonTitle, String shareRouteTitle, int position);

    }

    /**
     * Receives the font level from 0 to 3 chosen on the slider in showFontSizeDialog.
     */
    public interface OnRulerSwitchListener {
        /**
         * rulerIndex ： 字体级别
         */
        void onRulerSwitch(int rulerIndex);
    }

    public void setRulerSwitchListener(OnRulerSwitchListener onRulerSwitchListener) {
        this.rulerSwitchListener = onRulerSwitchListener;
    }

    /**
     * Overrides the poster type used in later poster URLs. The routes already built in the
     * constructor from the old value do not change.
     */
    public void setPosterArticleType(String posterArticleType) {
        this.posterArticleType = posterArticleType;
    }

    /**
     * Sets the id used both as the report target, with target "1", and as the user to block.
     */
    public void setCustomReportTarget(String targetID) {
        this.customReportTargetId = targetID;
        this.hasCustomReportTarget = true;
    }
}
