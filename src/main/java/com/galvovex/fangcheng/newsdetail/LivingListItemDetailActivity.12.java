package com.galvovex.fangcheng.newsdetail;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.AppSettings;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LiveDetailPresenter;
import cn.eltetor.LiveInfoPresenter;
import cn.eltetor.LiveInfoView;
import cn.eltetor.LivingView;
import cn.eltetor.Logger3;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.newsdetail.fragments.IntroductionFragment;
import com.galvovex.fangcheng.newsdetail.model.LivingResponseEvent;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live detail screen. Sticky live-detail events drive the header, the start and end status, the
 * not-started layer, the description and the player for the selected line.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements ViewPager.i, LiveInfoView, View.OnClickListener, LivingView {


    @BindView(R.id.layout_des)
    LinearLayout layout_des;//重新显示的简介说明
    @BindView(R.id.see_list_item_detail_lay_user)LinearLayout seeListItemDetailLayUser;
    private DetailLivingFragment livingFragment;
    private int playbackMode;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;//直播头图
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;//头栏
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;//尾栏
    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;//页面盒子

    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;//直播打赏按钮
    int zoomState = 0;//0,竖屏展示状态，1，横屏全屏状态
    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;//直播信息栏
    boolean bottomLayoutMode = true;//true,直播栏底部模式，false直播栏全屏模式
    IntroductionFragment introductionFragment;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;//直播头图
    private LivingResponse livingResponse;
    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;//直播描述

    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;//收起按钮

    AliyunVodPlayerView playerView;
    @BindView(R.id.tran_img)
    ImageView tranImg;//横竖屏切换按钮图标

    private int currentLineIndex;
    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;//底部盒子
    AlphaAnimation fadeInAnimation;//动画渐显
    AlphaAnimation fadeOutAnimation;//动画渐隐
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    //列表相关
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView secondaryRecyclerView;
    /**
     * Static, so the choice is shared by every instance and survives leaving the screen.
     */
    public static boolean isClickShowLiveDes = true;//是否点击了直播间描述显示按钮
    @BindView(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;//未开始层
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;//布局开始时间
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;//预约
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;//刷新或开始
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;//提示文字
    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;//非wifi刷新背景图
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    @BindView(R.id.zoom_context)
    TextView zoomContext;//直播标题
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;
    @BindView(R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;//直播状态
    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;
    @BindView(R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    private String displayStyle;
    private boolean isPhotoLiveMode = false;
    /**
     * Line chosen from the event list by selectedIndex. It is null when the list is empty or the
     * index is out of range.
     */
    LivingResponse.MainEntity.liveStreamArray currentLine;
    /**
     * Null means no delayed hide is pending.
     */
    Timer hideTimer;//用于延时隐藏线路列表
    TimerTask timerTask;
    private int lineStatus;
    private boolean isFirstLoad;
    private boolean ioErrorOccurred;
    private String alertSource;
    private String descText;
    private String clickCount;
    private LiveDetailPresenter playerListener;
    private LiveAlertClickListener clickListener;
    private boolean hasLoadError = false;
    String currentPlayUrl = "";
    private String abstractText = "";
    private String currentUrl;
    private String fallbackHeaderUrl = "";
    boolean isFullScreen = false;
    private SeeLiving seeLiving;
    LivingResponseEvent livingEvent = null;
    private boolean isOfflineRefresh = false;
    /**
     * Kept as the default unless the article enables praise.
     */
    private String payAmount = "0.66";
    private int currentPage = 0;
    private LiveInfoPresenter aliyunHelper = null;
    private Drawable placeholderDrawable;

    public int isDesc = 0;
    public boolean realTimeRefresh = false;//实时刷新标志 默认关闭
    private boolean isAutoPlay = true;
    boolean channelKeepVisible = false;
    int selectedIndex = 0;

    @BindView(R.id.join_count)
    TextView join_count;//参与人数
    /**
     * -1 means no comment page is known. With real-time refresh on, the footer then stays hidden
     * because currentPosition starts at 0.
     */
    public int commentPageInPosition = -1;

    private boolean fromFragmentRefresh;
    public int currentPosition = 0;

    private boolean firstJoinCountShow = true;
    /**
     * Set when the stream was interrupted, so a later live or playback event can remove the
     * refresh prompt.
     */
    private boolean isBuffering = false;
    /**
     * Set once a line has been live, so the ended status does not replace a running stream.
     */
    public boolean firstIsLivingLine = false;

    /**
     * 接收直播详情的粘性事件，更新头部信息、播放区域和直播状态
     *
     * @param event 直播详情事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setHeaderInfo(LivingResponseEvent event) {
        org.greenrobot.eventbus.c.f().y(event);
        livingEvent = event;
        fromFragmentRefresh = event.isFromFragmentRefresh;
        // 设置顶部描述
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        // seeLiving is dereferenced unconditionally. It must be assigned before this subscriber is
        // registered, because a sticky event is delivered right at registration.
        zoomContext.setText(seeLiving.title);
        Logger3.info("setHeaderInfo", isClickShowLiveDes + " : " + event.toString());
        // Flag -1 shows the empty-data page and hides all live content. Nothing else is updated.
        if (event.flag == -1) {
            // 加载错误
            layoutError.setVisibility(View.VISIBLE);
            view_error_tv.setText(getResources().getString(R.string.str_not_data));
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(errorIv);
            }

            layoutLivingContent.setVisibility(View.GONE);
            return;
        } else {
            layoutError.setVisibility(View.GONE);
            layoutLivingContent.setVisibility(View.VISIBLE);
        }
        // Flag 1 only hides the description, and only if the user had it shown.
        if (event.flag == 1) {
            if (isClickShowLiveDes) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable may run after the activity is gone, so animating is skipped
                        // then.
                        if (!isDestroyed() && !isFinishing()) {
                            if (fadeOutAnimation != null) {
                                tvLiveDescription.clearAnimation();
                                tvLiveDescription.startAnimation(fadeOutAnimation);
                                img_live_desc_show.setSelected(false);
                            }
                        }
                    }
                });
            }
            return;
        }

        //当前直播间未提交
        if (event.publish == 0) {
            ivLiveHeader.setVisibility(View.VISIBLE);
            ivLiveHeader0.setVisibility(View.VISIBLE);
            ivHeaderTop.setVisibility(View.GONE);//隐藏顶部栏
            ivHeaderTop0.setVisibility(View.GONE);
            tvLiveDescription.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);//简介
            if(introductionFragment != null){
                introductionFragment.loadArticleHtml(getResources().getString(R.string.live_no_submit));
            }
            tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
            return;
        }
        if (event.liveStreamArray != null && event.liveStreamArray.size() > 0) {
            try {
                // If selectedIndex is past the end of the event's list, the exception is swallowed
                // and currentLine becomes null. This sends the event into the header-image branch
                // below.
                currentLine = event.liveStreamArray.get(selectedIndex);
            } catch (Exception e) {
                e.printStackTrace();
                currentLine = null;
            }
        } else {
            currentLine = null;
        }

        currentUrl = event.headerImgUrl;
        // Display style "2" always uses the stored fallback image instead of the event's header
        // URL.
        if ("2".equals(displayStyle)) {
            currentUrl = fallbackHeaderUrl;
        }
        LivingResponse.MainEntity.ArticleInfo articleInfo = event.articleInfo;
        String formatter = "yyyy-MM-dd HH:mm";
        if (articleInfo != null) {
            // praiseStatus 1 shows the reward button and user area, and takes the amount from
            // praiseAmount.
            currentLineIndex = articleInfo.praiseStatus;
            //直播支持打赏
            if (currentLineIndex == 1) {
                seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                payAmount = articleInfo.praiseAmount + "";
            } else {
                seeListItemDetailTvPay.setVisibility(View.GONE);
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
            clickCount = articleInfo.countClick + "";
            alertSource = articleInfo.直播开始时间;
            if (playerListener != null)
                playerListener.liveStartTime = alertSource;
            if (clickListener != null) {
                // The start date is handed to the alert listener only once.
                if (clickListener.startDate == null) clickListener.setStartDate(alertSource);
            }
            descText = articleInfo.直播结束时间;

            // The count is shown only when the config allows it and the value is non-empty and not
            // the literal "null".
            if(readApp.configBean.DetailsSetting.LivingDetailShowJoinCount && join_count != null && clickCount != null && clickCount.length() > 0 && !clickCount.equalsIgnoreCase("null")){
                join_count.setVisibility(View.VISIBLE);
                join_count.setText("参与人数："+clickCount+"人");
            }else {
                join_count.setVisibility(View.GONE);
            }
            int liveDateStyle = event.liveDateStyle;
            //XXXX年XX月XX日 HH:mm
            if (liveDateStyle == 1) {
                try {
                    alertSource = DateUtils.convertFormat(alertSource, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");
                    descText = DateUtils.convertFormat(descText, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                formatter = "yyyy年MM月dd日 HH:mm";
            }
            Date date = null;
            String timeFormat = null;
            if (alertSource != null && !alertSource.equalsIgnoreCase("null")) {
                // 解析时间
                date = DateUtils.parseDate(alertSource,formatter);
                if (date != null) {
                    timeFormat = DateUtils.formatLiveTime(date, formatter, false, liveDateStyle);
                }
            }
            // Now is formatted and re-parsed with the same pattern, so it is cut to whole minutes
            // like the start and end times. The comparisons below therefore work at minute
            // precision.
            Date now = DateUtils.parseDate(DateUtils.getCurrentTime(formatter),formatter);
            Date descDate = null;
            String descTimeFormat = null;
            if (descText != null && !descText.equalsIgnoreCase("null")) {
                // 解析时间
                descDate = DateUtils.parseDate( descText,formatter);
                if (descDate != null) {
                    descTimeFormat = DateUtils.formatTime(descDate);
                }
            }
            if (!isFullScreen) {
                rlLiveTopInfo.setVisibility(View.VISIBLE);
            } else {
                rlLiveTopInfo.setVisibility(View.GONE);
            }

            seeListItemDetailHeader.setVisibility(View.VISIBLE);
            if(realTimeRefresh){
                seeListItemDetailFooter.setVisibility(currentPosition == commentPageInPosition ? View.VISIBLE : View.GONE);
            }else {
                seeListItemDetailFooter.setVisibility(View.VISIBLE);
            }
            if(realTimeRefresh){
                if(currentPosition == commentPageInPosition){
                    seeListItemDetailFooter.setVisibility(currentPosition == commentPageInPosition ? View.VISIBLE : View.GONE);
                }
            }else {
                seeListItemDetailFooter.setVisibility(View.VISIBLE);
            }

            flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);
            if (date != null && descDate != null) {
                String color = themeData.themeColor;
                long timestamp = date.getTime();
                long timeMillis = now.getTime();
                // Status text, colours and isDesc change only when the end is after the start.
                // Otherwise the status view keeps its previous text and colour.
                if (descDate.after(date)) {//结束时间晚于开始时间 才走下面逻辑
                    if (now.before(date)) {//还未开始
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                        if(livingResponse != null && livingResponse.getMain() != null){
                            // Before and during the live, the report type is used. After the end,
                            // the over-report type is used.
                            isDesc = livingResponse.getMain().reportType;
                        }
                        color = "#00D0D2";
                    } else if ((now.after(date) && now.before(descDate)) || timestamp == timeMillis) {//正在直播中
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                        if(livingResponse != null && livingResponse.getMain() != null){
                            isDesc = livingResponse.getMain().reportType;
                        }
                        color = "#0098FF";
                    } else if (now.after(descDate)) {//直播已结束
                        if (currentLine != null) {
                            if (!TextUtils.isEmpty(currentLine.playbackUrl)) {
                                tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                            } else {
                                tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                            }
                        } else {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        }
                        if(livingResponse != null && livingResponse.getMain() != null){
                            isDesc = livingResponse.getMain().liveOverReportType;
                        }
                        color = "#FF9962";
                    } else {
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                    }
                    // The grey theme overrides every status colour.
                    if(themeData.themeGray == 1){
                        color = "#999999";
                    }
                    tvLiveTopInfoStatus.setTextColor(Color.parseColor(color));
                    // This adds an alpha byte in front of the colour for the border. Example:
                    // "#0098FF" becomes "#300098FF", ARGB alpha 0x30 = 48/255, about 19% opacity.
                    String strokeColor = color.replace("#","#30");
                    GradientDrawable g =  ViewStyleUtil.getBorderRoundDrawable(DensityUtils.dp2px(context, 4f),Color.parseColor(strokeColor),0,0);
                    tvLiveTopInfoStatus.setBackground(g);
                    if (livingFragment != null) {
                        if (realTimeRefresh && isAutoPlay) {//实时刷新
                            // The flag is cleared before posting, so the delayed refresh runs at
                            // most once per activity, even though sticky events keep arriving.
                            isAutoPlay = false;//防止多次调用，第一次刷新后需要取消
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateLiveOrderInfo(isDesc);
                                    livingFragment.refreshFromTop(isDesc);
                                }
                            }, 450);
                        }
                    }
                }
            }
            if (event.isRefresh) {
                // aliyunHelper and seeLiving must be non-null whenever an event asks for a
                // refresh. The page number is passed as a string.
                aliyunHelper.requestData(seeLiving.fileId, "" + currentPage);
            }

            if (tv_start_time != null && timeFormat != null && timeFormat.length() > 0 && !timeFormat.equalsIgnoreCase("null")) {
                //获取开始时间的 年月日
                int yearTimestamp = date.getYear();
                int monthTimestamp = date.getMonth();
                int dayTimestamp = date.getDate();

                //获取结束时间的 年月日，没有结束时间时不参与比较
                int yearTimeMillis = descDate != null ? descDate.getYear() : 0;
                int monthTimeMillis = descDate != null ? descDate.getMonth() : 0;
                int dayTimeMillis = descDate != null ? descDate.getDate() : 0;

                String timeStr = getResources().getString(R.string.live_alert_time);

                timeStr = String.format(timeStr, timeFormat);
                //判断是否存在 结束时间
                if (descTimeFormat != null && !descTimeFormat.equalsIgnoreCase("null")) {
                    //结束时间 与 开始时间 的 年 月 日 是否相同
                    if (yearTimestamp == yearTimeMillis
                            && monthTimestamp == monthTimeMillis
                            && dayTimestamp == dayTimeMillis) {
                        timeStr += " - " + descTimeFormat;
                    } else {
                        descTimeFormat = DateUtils.formatLiveTime(descDate, formatter, true, liveDateStyle);
                        timeStr += " - " + descTimeFormat;
                    }
                }
                try {
                    Long timestamp = Long.valueOf(DateUtils.getTimestamp(alertSource, formatter));
                    // The label is updated only while the start is still in the future. A parse
                    // failure leaves the previous text.
                    if (timestamp > System.currentTimeMillis()) {
                        tv_start_time.setText(timeStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // liveJoinCountShow decides the join count only for the first event. Later events fall
        // back to the config and count check above.
        if(firstJoinCountShow){
            firstJoinCountShow = false;
            join_count.setVisibility(event.liveJoinCountShow == 0 ? View.GONE : View.VISIBLE);
        }
        //加载直播流信息
        if (currentLine == null) {
            llLiveZoom.setVisibility(View.GONE);
            //每次刷新都清理一次
            hasLoadError = false;
            // Marking image mode makes the next event with a live line hide the header images and
            // rebuild the player.
            isPhotoLiveMode = true;
            layoutLiveRefresh.setVisibility(View.GONE);
            if (channelRecyclerView != null) {
                channelRecyclerView.setVisibility(View.GONE);
            }
            if(secondaryRecyclerView != null){
                secondaryRecyclerView.setVisibility(View.GONE);
            }
            if (playerView != null) {
                playerView.pause2();
                //停止直播屏播放
            }
            //是否全频展示
            if (isFullScreen) {
                int screenWidth = DensityUtils.getScreenWidth(context);
                int screenHeight = DensityUtils.getScreenHeight(context);
                if (ratio_framelayout != null) {
                    ratio_framelayout.setRatioCusCode(screenWidth / screenHeight);
                    liveBottomLL.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                marginLayoutParams.topMargin = DensityUtils.getScreenWidth(context) * (screenWidth / screenHeight);
                liveBottomLL.setLayoutParams(marginLayoutParams);
                seeListItemDetailFooter.setVisibility(View.GONE);

            } else {
                float ratio;
                // Style "1" uses a 3:1 header, and anything else 16:9.
                if ("1".equals(displayStyle)) {
                    ratio = 3.0F;
                } else {
                    ratio = 1.7778F;
                }
                if (ratio_framelayout != null) {
                    ratio_framelayout.setRatioCusCode(ratio);
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                // Example: width 1080 px, ratio 1.7778 gives 607.49. Minus 1 dp (3 px at 3x
                // density) gives 604.49, truncated to 604.
                marginLayoutParams.topMargin = (int) (DensityUtils.getScreenWidth(context) / ratio - DensityUtils.dp2px(context, 1.0F));
                liveBottomLL.setLayoutParams(marginLayoutParams);
            }

            int screenWidth = DensityUtils.getScreenWidth(context);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
            // Example: width 1080 px gives 1080 / 1.7778 = 607 for style "2", and 1080 * 0.333 =
            // 359 otherwise.
            linearParams.height = (int) ("2".equals(displayStyle) ? screenWidth / 1.7778F : screenWidth * 0.333);
            linearParams.width = screenWidth;
            player_parent_layout.setLayoutParams(linearParams);
            // Image mode always returns to portrait and resets the zoom icon.
            if (zoomState == 1) {
                tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                zoomState = 0;
            }
            // The description is captured before any abstract update, so later checks compare
            // against what was already on screen.
            String text = "";
            if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
                text = tvLiveDescription.getText().toString();
            }
            //url不为null显示头图
            if (currentUrl != null && !currentUrl.equalsIgnoreCase("null")) {
                if (context == null)
                    context = LivingListItemDetailActivity.this;
                Glide.with(context).load(currentUrl).q(com.bumptech.glide.load.engine.h.d).x0("1".equals(displayStyle)?placeholderDrawable: getResources().getDrawable(R.drawable.holder_big_169))
                        .into(ivLiveHeader);
                if(themeData.themeGray == 1){
                    GrayscaleUtils.setGray(ivLiveHeader);
                    GrayscaleUtils.setGray(ivLiveHeader0);
                }
            }
            Date date2 = DateUtils.parseDate(DateUtils.getCurrentTime(formatter), formatter);
            Date date1 = null;
            // 解析开始时间
            if (alertSource != null && alertSource.length() > 0)
                date1 = DateUtils.parseDate(alertSource, formatter);
            // A start in the future shows the not-started layer and the reserve button along with
            // the header image.
            if (date1 != null && date2.before(date1)) {//开始时间晚于现在
                layout_live_notstart.setVisibility(View.VISIBLE);
                btn_startAlert.setVisibility(View.VISIBLE);
                //有摘要
                String abstractX = event.abstractX;
                if (abstractX != null) abstractText = abstractX;
                if (abstractText != null && !abstractText.equalsIgnoreCase("null") && tvLiveDescription != null && abstractText.length() > 0) {
                    tvLiveDescription.startAnimation(fadeInAnimation);
                    tvLiveDescription.setVisibility(View.VISIBLE);
                    layout_des.setVisibility(View.GONE);
                    img_live_desc_show.setSelected(true);
                    tvLiveDescription.setText(abstractText);
                    if(introductionFragment != null){
                        introductionFragment.loadArticleHtml(abstractText);
                    }
                }
                player_layout.setVisibility(View.VISIBLE);
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                ivHeaderTop.setVisibility(View.VISIBLE);
                ivHeaderTop0.setVisibility(View.GONE);
            } else {//开始时间早于现在
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                layout_live_notstart.setVisibility(View.GONE);
                //有摘要
                String abstractX = event.abstractX;
                if (abstractX != null) abstractText = abstractX;
                //开始时间为null
                if (date1 == null) {
                    //如果text不为空，已经显示直播描述
                    if(DetailLivingFragment.refreshEventSent || (text != null && text.length() > 0)){

                    }else {
                        player_layout.setVisibility(View.GONE);
                        if (abstractText != null && !abstractText.equalsIgnoreCase("null") && tvLiveDescription != null && abstractText.length() > 0) {
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.GONE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(abstractText);
                            if(introductionFragment != null){
                                introductionFragment.loadArticleHtml(abstractText);
                            }
                        }
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                    }
                } else {//直播播放器
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    layout_live_notstart.setVisibility(View.GONE);
                    switch (event.flag) {
                        case 0:
                            // Flag 0 shows the abstract over the header image instead of the
                            // player.
                            player_layout.setVisibility(View.GONE);
                            //视频内容有摘要
                            if (abstractText != null && !text.equals(abstractText) && !abstractText.equalsIgnoreCase("null")) {
                                tvLiveDescription.startAnimation(fadeInAnimation);
                                tvLiveDescription.setVisibility(View.VISIBLE);
                                layout_des.setVisibility(View.GONE);
                                img_live_desc_show.setSelected(true);
                                tvLiveDescription.setText(abstractText);
                                if(introductionFragment != null){
                                    introductionFragment.loadArticleHtml(abstractText);
                                }
                            }
                            if (abstractText == null || abstractText.length() <= 0) {
                                if (isClickShowLiveDes) {
                                    // Returning here ends the whole handler, skipping the header
                                    // image updates below.
                                    if (DeviceUtils.isAtLeastJellyBeanMr1()) {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        if (fadeOutAnimation == null) {
                                            return;
                                        }
                                    } else {
                                        if (fadeOutAnimation == null) {
                                            return;
                                        }
                                    }

                                    tvLiveDescription.clearAnimation();
                                    tvLiveDescription.startAnimation(fadeOutAnimation);
                                    img_live_desc_show.setSelected(false);
                                }
                            }
                            ivLiveHeader.setVisibility(View.VISIBLE);
                            ivLiveHeader0.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            if (isClickShowLiveDes) {
                                if (DeviceUtils.isAtLeastJellyBeanMr1()) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (fadeOutAnimation == null) {
                                        return;
                                    }
                                } else {
                                    if (fadeOutAnimation == null) {
                                        return;
                                    }
                                }
                                tvLiveDescription.clearAnimation();
                                tvLiveDescription.startAnimation(fadeOutAnimation);
                                img_live_desc_show.setSelected(false);
                            }
                            break;
                    }
                }
            }
        } else {
            // With a line, the player area is 16:9 and the zoom controls are shown.
            llLiveZoom.setVisibility(View.VISIBLE);
            if (!isFullScreen)
                ratio_framelayout.setRatioCusCode(1.778F);
            if (bottomLayoutMode) {
                if(secondaryRecyclerView != null){
                    if(!isFullScreen){
                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                    }
                    secondaryRecyclerView.setOnClickListener(null);
                }
            }
            if (zoomState == 0) {
                int screenWidth = DensityUtils.getScreenWidth(context);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
                // Integer division truncates first. Example: width 1080 gives 1080 / 16 = 67, then
                // 67 * 9 = 603 rather than 607.
                linearParams.height = screenWidth / 16 * 9;
                linearParams.width = screenWidth;
                player_parent_layout.setLayoutParams(linearParams);

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                marginLayoutParams.topMargin = DensityUtils.getScreenWidth(context) / 16 * 9;
                liveBottomLL.setLayoutParams(marginLayoutParams);
            }
            //有摘要
            abstractText = event.abstractX;
            if (abstractText != null && !abstractText.equalsIgnoreCase("null") && tvLiveDescription != null && abstractText.length() > 0 &&
                    tvLiveDescription.getText()!=null && !abstractText.equalsIgnoreCase(tvLiveDescription.getText().toString())) {
                tvLiveDescription.startAnimation(fadeInAnimation);
                tvLiveDescription.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.GONE);
                tvLiveDescription.setText(abstractText);
                if(introductionFragment != null){
                    introductionFragment.loadArticleHtml(abstractText);
                }
            }
            if (currentLine != null) {
                // A disabled stream stops everything. The player is released, the refresh prompt
                // is shown, and the handler returns before line status is read. isBuffering lets a
                // later live event remove the prompt.
                if (event.liveStream.disabled) {//中断播放
                    isBuffering = true;
                    if (playerView != null){
                        playerView.pause2();
                    }
                    releasePlayer();
                    btnRefreshStart.setVisibility(View.GONE);
                    tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                    btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                    layoutLiveRefresh.setVisibility(View.VISIBLE);
                    if (player_layout.getVisibility() != View.INVISIBLE) {
                        player_layout.setVisibility(View.INVISIBLE);
                    }
                    isFirstLoad = true;
                    return;
                } else if (currentLine.disabled || currentLine.liveLineStatus == 4) {//当前线路暂停
                    if (playerView != null)
                        playerView.pause2();
                    zoomBg.setVisibility(View.VISIBLE);
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bottomLayoutMode) {
                                        if(secondaryRecyclerView != null){
                                            if(!isFullScreen){
                                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                                            }
                                            secondaryRecyclerView.setOnClickListener(null);
                                        }
                                    } else {
                                        if (!isFullScreen && !channelKeepVisible) {
                                            channelRecyclerView.setVisibility(View.GONE);
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                }
                            });
                            // Cancelling here, after posting the UI work, is what makes the 5000
                            // ms period irrelevant. hideTimer == null means no hide is pending.
                            hideTimer.cancel();
                            hideTimer = null;
                            timerTask.cancel();
                            timerTask = null;
                        }
                    };
                    // A new timer is started only when none is pending. The task cancels and nulls
                    // the timer inside its own run, so the hide fires once, about 5 s later,
                    // instead of repeating every 5 s.
                    if (hideTimer == null) {
                        hideTimer = new Timer();
                        hideTimer.schedule(timerTask, 5000, 5000);
                    }
                    // The message tells the viewer to switch to another line. initLiveStateClick
                    // wires the mask.
                    liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                    initLiveStateClick();
                }

                // On a non-wifi network, playback waits until isOfflineRefresh is set. allowPlay
                // is cleared, the header image is shown at half alpha behind the prompt, and the
                // method returns before any player setup.
                if (!NetworkUtils.isWifiNetwork(this) ) {
                    if (!isOfflineRefresh) {
                        btnRefreshStart.setVisibility(View.VISIBLE);
                        tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                        layoutLiveRefresh.setVisibility(View.VISIBLE);
                        AppSettings.getInstance().allowMobileNetPlay = false;
                        Glide.with(context).load(currentUrl).i().into(imgRefreshBg);
                        if(themeData.themeGray == 1){
                            GrayscaleUtils.setGray(imgRefreshBg);
                        }
                        imgRefreshBg.setAlpha(0.5f);
                        return;
                    }
                }
                player_layout.setVisibility(View.VISIBLE);
                lineStatus = currentLine.liveLineStatus;
                // Line status: 0 or 1 means not started, 2 live, 3 ended, 4 paused. Other values
                // only make the player layout visible.
                switch (lineStatus) {
                    case 0://未开始
                    case 1:
                        layout_live_notstart.setVisibility(View.VISIBLE);
                        break;
                    case 2://直播中
                        firstIsLivingLine = true;
                        int visibility = layoutLiveRefresh.getVisibility();
                        if(isBuffering && visibility == View.VISIBLE){
                            layoutLiveRefresh.setVisibility(View.GONE);
                        }
                        img_live_desc_show.setSelected(false);
                        tvLiveDescription.setVisibility(View.GONE);
                        if (liveStreamArray != null && liveStreamArray.size() > 0) {
                            // The URL comes from the activity's own liveStreamArray, not the
                            // event's. If that list is empty, the previous currentPlayUrl is kept.
                            currentPlayUrl = liveStreamArray.get(selectedIndex).rtmpUrl;
                        }
                        layout_live_notstart.setVisibility(View.GONE);
                        if (currentPlayUrl != null && currentPlayUrl.length() > 0) {
                            // Coming from image mode, the header images are hidden and the player
                            // is built once. Later live events reuse the player unless it was
                            // released.
                            if (isPhotoLiveMode) {
                                if (ivLiveHeader.getVisibility() == View.VISIBLE)
                                    ivLiveHeader.setVisibility(View.GONE);
                                if (ivLiveHeader0.getVisibility() == View.VISIBLE)
                                    ivLiveHeader0.setVisibility(View.GONE);
                                isPhotoLiveMode = false;
                                initBraviZo(false);
                            }
                            // Refreshes triggered by a fragment do not rebuild an existing player.
                            if (!fromFragmentRefresh) {
                                if (playerView == null) {
                                    initBraviZo(false);
                                }
                                hasLoadError = true;
                            }
                        } else {
                            // A live line without a URL releases the player and creates a fresh
                            // one.
                            releasePlayer();
                            if (playerView == null)
                                initBraviZo(false);
                        }
                        break;
                    case 3:
                        // A line that went live in this session and has had no IO error is left
                        // alone, so the ended state does not interrupt it.
                        if (!ioErrorOccurred && firstIsLivingLine) {

                        } else {
                            // Playback is offered only in playback mode 1. Otherwise the mask
                            // shows a play error and the player is released.
                            if (playbackMode == 1) {
                                //没有回看地址时不播放，显示头图
                                if (StringUtils.isBlank(liveStreamArray.get(selectedIndex).playbackUrl)) {
                                    ivLiveHeader.setVisibility(View.VISIBLE);
                                } else {
                                    currentPlayUrl = liveStreamArray.get(selectedIndex).playbackUrl == null ? "" : liveStreamArray.get(selectedIndex).playbackUrl;
                                    int visibility1 = layoutLiveRefresh.getVisibility();
                                    if(isBuffering && visibility1 == View.VISIBLE){
                                        layoutLiveRefresh.setVisibility(View.GONE);
                                    }
                                    img_live_desc_show.setSelected(false);
                                    tvLiveDescription.setVisibility(View.GONE);
                                    layout_live_notstart.setVisibility(View.GONE);
                                    if (!StringUtils.isBlank(currentPlayUrl)) {//有回顾直播流
                                        hasLoadError = true;
                                        try {
                                            if (ivLiveHeader.getVisibility() == View.VISIBLE)
                                                ivLiveHeader.setVisibility(View.GONE);
                                            if (ivLiveHeader0.getVisibility() == View.VISIBLE)
                                                ivLiveHeader0.setVisibility(View.GONE);
                                            isPhotoLiveMode = false;
                                            // URLs containing ".mp4" are opened with true,
                                            // everything else with false.
                                            if (currentPlayUrl.contains(".mp4")) {
                                                initBraviZo(true);
                                            } else {
                                                initBraviZo(false);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // With a single line, tapping the error mask shows the
                                        // line list for about 5 s. With several lines, only the
                                        // error mask is shown.
                                        if (liveStreamArray != null && liveStreamArray.size() == 1) {
                                            zoomBg.setVisibility(View.VISIBLE);
                                            liveStateText.setText("播放错误");
                                            initLiveStateClick();
                                            releasePlayer();
                                            zoomBg.setOnClickListener(new View.OnClickListener(){
                                                @Override
                                                @SensorsDataInstrumented
                                                public void onClick(View v){
                                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                                    timerTask = new TimerTask() {
                                                        @Override
                                                        public void run() {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if(!channelKeepVisible){
                                                                        channelRecyclerView.setVisibility(View.GONE);
                                                                        channelRecyclerView.setOnClickListener(null);
                                                                    }
                                                                }
                                                            });
                                                            hideTimer.cancel();
                                                            hideTimer = null;
                                                            timerTask.cancel();
                                                            timerTask = null;
                                                        }
                                                    };
                                                    if (hideTimer == null) {
                                                        hideTimer = new Timer();
                                                        hideTimer.schedule(timerTask, 5000, 5000);
                                                    }
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                }
                                            });
                                        } else if (liveStreamArray != null && liveStreamArray.size() > 1) {
                                            zoomBg.setVisibility(View.VISIBLE);
                                            liveStateText.setText("播放错误");
                                            initLiveStateClick();
                                            releasePlayer();
                                        }

                                    }
                                }
                            } else {
                                currentPlayUrl = "";
                                //展示一层遮罩
                                zoomBg.setVisibility(View.VISIBLE);
                                liveStateText.setText("播放错误");
                                initLiveStateClick();
                                releasePlayer();
                            }
                        }
                        break;
                    case 4:
                        // Tapping the paused-line mask shows the secondary list in bottom mode. In
                        // landscape (zoomState 1) it hides the channel list, and otherwise it
                        // shows it, then hides it again after about 5 s.
                        zoomBg.setOnClickListener(new View.OnClickListener(){
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v){
                                if (bottomLayoutMode) {
                                    if(secondaryRecyclerView != null){
                                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else if (zoomState == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else{
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (bottomLayoutMode) {
                                                    if(secondaryRecyclerView != null){
                                                        if(!isFullScreen){
                                                            secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                        }
                                                        secondaryRecyclerView.setOnClickListener(null);
                                                    }
                                                } else {
                                                    if (!isFullScreen && !channelKeepVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                        channelRecyclerView.setOnClickListener(null);
                                                    }
                                                }
                                            }
                                        });
                                        hideTimer.cancel();
                                        hideTimer = null;
                                        timerTask.cancel();
                                        timerTask = null;
                                    }
                                };
                                if (hideTimer == null) {
                                    hideTimer = new Timer();
                                    hideTimer.schedule(timerTask, 5000, 5000);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                }
            }
        }
    }

}
