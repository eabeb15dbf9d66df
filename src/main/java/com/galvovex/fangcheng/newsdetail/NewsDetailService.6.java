package com.galvovex.fangcheng.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.Logger3;
import cn.eltetor.NetworkListener;
import cn.eltetor.NewsDetailView;
import cn.eltetor.PayCallback;
import cn.eltetor.RequestCallback;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import java.net.URLEncoder;

public class NewsDetailService extends Service {
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, NetworkListener {

        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.img_back)
        ImageView img_back;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;// 点赞数
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;// 跟帖数
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.left)
        ImageView mLeftIv;
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;

        public int columnID;
        public String articleType = "0";// 稿件类型，默认0普通稿件，70礼物稿件，65美食稿件
        public BaseWebview mWebView;
        /**
         * Static, so every instance of this activity shares one template URL. The Runnable posted
         * in refreshView reads it when it runs, not when it is posted.
         */
        private static String cachedContent = "";
        private boolean hasPraised = false;
        private int newsId;
        private int discussClosed = 0;
        private int isActive = 0;
        Column column;
        private boolean hasAudioImage;
        private int audioDuration;
        private int audioPosition;
        private boolean audioPlaying;
        private String shareSummary;
        private String articleTitle;
        public String columnFullName;
        private boolean fromGetui;
        private String userSubscribeState;
        private AnalyticsTracker analyticsTracker;


        @Override
        public void refreshView(Object obj) {

            // This is the directory of the local HTML templates. Every branch below appends a file
            // name, and the news branch adds a query string.
            String stringBuilder = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() +
                    "/FounderReader/localClientTemplate/";

            if (!StringUtils.isEmpty(articleType) && articleType.equals("65")) {
                cachedContent = stringBuilder + "food_template.html";
            } else if (!StringUtils.isEmpty(articleType) && articleType.equals("70")) {
                cachedContent = stringBuilder + "content_template_gift.html";

            } else {

                Account accountInfo = getAccountInfo();
                String deviceID = ApiUrls.getDeviceId();
                String uid = "";
                String uname = "";
                if (accountInfo != null) {
                    uid = "&uid=" + accountInfo.getUid();
                    // A blank full name is sent as an empty uname. With no account, both uid and
                    // uname are left out.
                    uname = "&uname=" + (StringUtils.isEmpty(accountInfo.getFullName()) ? "" : accountInfo.getFullName());
                }
                //网络状态
                String netStatus = "";
                if (NetworkUtils.isWifiNetwork(context)) {
                    netStatus = "WIFI";
                } else {
                    netStatus = "no";
                }

                String themeColorWithoutPrefix = "";
                if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                    // Drops only the first character, assumed to be '#'. For example, "#C8102E"
                    // becomes "C8102E".
                    themeColorWithoutPrefix = themeData.themeColor.substring(1, themeData.themeColor.length());// 去掉#
                }
                String articleStateType = "1";

                String placeVoiceFlag = "1";
                // With both flags at "1", thirdType is sent as "1,1".
                String thridType = articleStateType + ",";
                thridType += placeVoiceFlag;
                String baseUrl = "https://h5.newsapp.example/api/".replace("/api/", "");

                baseUrl = URLEncoder.encode(baseUrl);

                // This must run before the URL is built so that discussClosed=1 reaches the page.
                // Nothing in this method sets it back to 0.
                if (checkCloseAllComment()) {
                    discussClosed = 1;
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.GONE);
                    // When the publish bar replaces the comment button, the whole bar is hidden as
                    // well.
                    if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                        comment_publish_layout1.setVisibility(View.GONE);
                    }
                }
                String mCid = "YOUR_SITE_ID";
                //是否显示语音讲解
                int mShowVoice = "1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)
                        || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS) ? 1 : 0;
                cachedContent =
                        stringBuilder + "news_detail.html?" + "sid=" + mCid
                                + "&cid=" + columnID
                                + "&isactive=" + isActive
                                + "&showvoice=" + mShowVoice
                                + "&netStatus=" + netStatus
                                + uid
                                + uname
                                + "&deviceID=" + deviceID
                                + "&themeColor=" + themeColorWithoutPrefix
                                + "&themeGray=" + themeData.themeGray
                                + "&themeDark=" + (themeData.isDarkMode ? 1 : 0)
                                + "&placeVoice=" + themeData.placeVoice
                                + (StringUtils.isEmpty(readApp.configBean.OverallSetting.font_name) ? "" : "&fontName=" + readApp.configBean.OverallSetting.font_name)
                                + "&thirdType=" + thridType
                                + "&baseUrl=" + baseUrl
                                + "&aid=" + newsId
                                + "&rememberAppShareLocation=" + themeData.rememberAppShareLocation
                                + "&discussClosed=" + discussClosed
                                + "&relPicRatio=" + StringUtils.getRelPicRatio()
                                + "&isUserSubscribe=" + userSubscribeState;


            }
            // This is appended in all three branches, including the food and gift URLs built
            // above.
            if (hasAudioImage) {
                cachedContent += "&audioImageScale=" + audioDuration;
            }
            cachedContent += "&videoPlayBtnLocation=" + readApp.configBean.FenceSetting.video_icon_position;
            Logger3.log("TEMPLATE_URL", cachedContent + "");
            // View.post runs this on the UI thread, where WebView calls must be made, after any
            // work already queued.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String netUrl = mWebView.getUrl();
                        //美食、礼物稿件及音频图片稿件每次都重新加载，其它稿件仅在尚未加载页面时加载
                        if ((articleType.equals("65") || articleType.equals("70")) || (hasAudioImage)) {
                            mWebView.loadUrl(cachedContent, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                        } else if (readApp.mWebView == null || netUrl.equals("about:blank") ||netUrl.equals("")) {
                            mWebView.loadUrl(cachedContent, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mWebView.loadUrl(cachedContent, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                    }

                }
            });

        }

        /**
         * 右滑推回
         */
        @Override
        public void rightMoveEvent() {
            // Opened from a Getui push, the activity closes through fromGetuiFinish instead of a
            // plain finish.
            if (fromGetui) {
                this.fromGetuiFinish();
            } else {
                finish();
            }

        }


        public void priseOperator(boolean isPrises) {
            if (isPrises) {
                //向上游发送点赞事件
                NewsEventSender.getInstance().sendNewsEvent(newsId + "", shareSummary, "2", "0", new RequestCallback<EventResponse>() {
                    @Override
                    public void onSuccess(EventResponse eventResponse) {
                        if (eventResponse != null) {
                            // A reply that reports success, has a blank message or says the
                            // interaction is a repeat all count as a saved like. Only other
                            // messages are shown as an error toast. A null reply and onFail do
                            // nothing.
                            if (eventResponse.isSuccess() || StringUtils.isBlank(eventResponse.getMsg()) || eventResponse.getMsg().contains("重复互动")) {
                                // hasPraised takes whatever savePrise returns, not simply true.
                                hasPraised = com.galvovex.fangcheng.newsdetail.model.PriseModel.getInstance().savePrise(context, "" + newsId);

                                StatisticsTracker.getInstance().trackLikeClick(columnID + "",
                                        column != null ? (column.getColumnId() + "") : "",
                                        column != null ? column.getColumnName() : "", articleTitle, getDetailUrl(), 4);
                                ToastUtils.show(getResources().getString(R.string.prise_sucess));
                                praiseNumTV.setText(eventResponse.getCountPraise() + "");//拿到最新的點贊數
                                showPriseBtn(true);
                                // The count is made visible after a like unless audioPosition is
                                // 1.
                                if ((praiseNumTV.getVisibility() != View.VISIBLE) && audioPosition != 1) {
                                    praiseNumTV.setVisibility(View.VISIBLE);
                                }
                                StatisticsManager.getInstance().trackLike(articleTitle, columnFullName, newsId +"");
                            } else {
                                ToastUtils.show(eventResponse.getMsg());
                            }
                        }

                    }

                    @Override
                    public void onFail(EventResponse eventResponse) {

                    }

                    @Override
                    public void onStart() {

                    }
                });

                // This fires as soon as the request is sent, before any reply, and whether or not
                // the like is accepted.
                if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    analyticsTracker.onPraise();
                }
            } else {
                // false means this article is already liked, so only a notice is shown and nothing
                // is sent.
                ToastUtils.show(getResources().getString(R.string.had_prise));
            }

        }

        @Override
        public void setAudioProgressBar(int audioProgressBarPosition) {
            // The bar only moves while audio is playing. The maximum is always updated.
            if (audioPlaying) {
                audioProgressBar.setProgress(audioProgressBarPosition);
            }
        }

        @Override
        public void setAudioProgressBarMax(int audioProgressBarMax) {
            audioProgressBar.setMax(audioProgressBarMax);
        }

        @Override
        public void setContentView(int layoutResID) {
            // The theme has to be set before super.setContentView inflates the layout, or the
            // inflated views will not use it.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            if (themeData == null) {
                // This fallback requires the application context to be a ThemeData, otherwise the
                // cast throws.
                themeData = (ThemeData) ReaderApplication.applicationContext;
            }
            if(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                img_right_share.setVisibility(View.VISIBLE);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                        tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(
                                context.getResources().getDrawable(R.drawable.detail_top_img),
                                Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(
                            context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                            Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(
                            context.getResources().getDrawable(R.drawable.share_img),
                            Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                GradientDrawable dwGroup = new GradientDrawable();
                GradientDrawable dwGroup2 = new GradientDrawable();
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {

                    dwGroup.setColor(dialogColor);
                    // Color.parseColor throws IllegalArgumentException on an empty or malformed
                    // string, so every colour string in the config read here must parse. A value
                    // of 0 only comes from a fully transparent black, and it falls back to the
                    // default toolbar colour.
                    int mToolbarpcolor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (mToolbarpcolor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(mToolbarpcolor);
                        mLineV.setBackgroundColor(mToolbarpcolor);
                        // With this flag on, the status bar keeps dialogColor even when the
                        // toolbar takes the custom colour.
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config){
                            ScreenUtils.setStatusBarColor(this,
                                    dialogColor);
                        }else{
                            ScreenUtils.setStatusBarColor(this,
                                    mToolbarpcolor);
                        }

                    } else {
                        ScreenUtils.setStatusBarColor(this,
                                dialogColor);

                        mToolbar.setBackgroundColor(dialogColor);
                    }
                } else {
                    int mToolbarpcolor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (mToolbarpcolor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(mToolbarpcolor);
                        mLineV.setBackgroundColor(mToolbarpcolor);
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config){
                            ScreenUtils.setStatusBarColor(this,
                                    dialogColor);
                        }else{
                            ScreenUtils.setStatusBarColor(this,
                                    mToolbarpcolor);
                        }

                    } else {
                        dwGroup.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }
                    // This runs after either inner branch, so on this path the status bar ends up
                    // as toolbar_bg. Only themeGray 1 changes it again below.
                    ScreenUtils.setStatusBarColor(this,
                            Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    if (themeData.themeGray == 1) {
                        dwGroup.setColor(dialogColor);
                        ScreenUtils.setStatusBarColor(this,
                                dialogColor);
                    }
                }
                dwGroup2.setColor(getResources().getColor(R.color.icon_selector_press));


                // 灰色主题下按钮为白色
                if (themeData.themeGray == 1) {
                    //返回按钮
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(
                            context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                            context.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(
                            context.getResources().getDrawable(R.drawable.share_img),
                            context.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(
                            context.getResources().getDrawable(R.drawable.detail_top_img),
                            context.getResources().getColor(R.color.white)));
                    //设置工具栏为灰色
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {

                    if (mLeftIv != null) {
                        //返回按钮
                        String colorStr = ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg;
                        int colors = Color.parseColor(colorStr);
                        int colorW = getResources().getColor(R.color.white);
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                                tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(
                                        context.getResources().getDrawable(R.drawable.detail_top_img),
                                        Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                            }
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(
                                    context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(
                                    context.getResources().getDrawable(R.drawable.share_img),
                                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));


                        } else {
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(
                                    context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                    context.getResources().getColor(R.color.gray_888888)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(
                                    context.getResources().getDrawable(R.drawable.share_img),
                                    context.getResources().getColor(R.color.gray_888888)));
                        }

                    }
                }


                // The toolbar does not reserve status bar space itself. setTopPadding at the end
                // of the method pads the content by readApp.staBarHeight instead.
                topToolbar.setFitsSystemWindows(false);


                topToolbar.setVisibility(View.VISIBLE);

                // In toolbar-on-top mode the top toolbar holds the navigation, so the separate
                // back button and title are hidden.
                backBtn.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                    tvHomeImg.setVisibility(View.VISIBLE);
                } else {
                    tvHomeImg.setVisibility(View.GONE);
                }

            } else {
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.GONE);

                // Without the top toolbar, the status bar is set up by ScreenUtils instead of
                // being coloured here.
                ScreenUtils.initStatusBar(this);
                ScreenUtils.adjustStatusBar(this);



            }
            if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                ViewGroup.LayoutParams layoutParams1 = comment_publish_layout1.getLayoutParams();
                if (layoutParams1 instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutParams1;
                    // This depends on the backBtn visibility set in the branch above, so it must
                    // stay after it. The gap is 0 next to a visible back button, otherwise 8dp.
                    int margin = backBtn.getVisibility() == View.VISIBLE ? 0 : DensityUtils.dp2px(context, 8);
                    layoutParams.leftMargin = margin;
                    layoutParams.rightMargin = DensityUtils.dp2px(context, 4);
                    layoutParams.weight = 2.5F;
                    comment_publish_layout1.setLayoutParams(layoutParams1);
                }
                ViewGroup.LayoutParams layoutParams_img = img_back.getLayoutParams();
                int height = DensityUtils.dp2px(context, 24);
                // The back icon becomes a 24dp square with 5dp of left padding.
                layoutParams_img.height = layoutParams_img.width = height;
                img_back.setPadding(DensityUtils.dp2px(context, 5), 0, 0, 0);
                img_back.setLayoutParams(layoutParams_img);
            }
            // Runs on both paths and keeps the content clear of the status bar.
            DensityUtils.setTopPadding(vNewsDetailContent, readApp.staBarHeight);


        }
    }
}
