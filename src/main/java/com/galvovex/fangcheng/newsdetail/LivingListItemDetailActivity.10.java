package com.galvovex.fangcheng.newsdetail;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.LoginState;
import cn.eltetor.DetailView;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AppLogger;
import cn.eltetor.ServerConfig;
import cn.eltetor.ShareHelper;
import cn.eltetor.LivingView;
import cn.eltetor.DeviceUtils;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.reminder.AlarmScheduler;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * @desc 直播
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i, DetailView, LivingView {

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;                 //直播列表
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;                           //详情播放控件顶部的背景
    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;                     //直播标题
    @BindView(R.id.player_layout)  //播放视图
    RelativeLayout player_layout;
    @BindView(R.id.live_state_text)   //显示文字
    TextView liveStateText;

    AliyunVodPlayerView playerView;
    @BindView(R.id.video_line_bg)    //推流缩略视图
    ImageView videoLineBg;
    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    @BindView(R.id.player_parent_layout) //缩放动画 父控件
    RelativeLayout player_parent_layout;
    @BindView(R.id.tran_img)
    ImageView tranImg;
    @BindView(R.id.video_play_bg)
    ImageView videoPlayBg;
    @BindView(R.id.video_play_full_bg)
    ImageView videoPlayFullBg;
    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    @BindView(R.id.zoom_bg)  //缩放背景
    View zoomBg;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;

    Bitmap coverBitmap2;
    View coverView2;
    RecyclerView secondaryRecyclerView;

    private SeeLiving seeLiving;
    Column column;
    private String shareContent;
    private String shareAuthor;
    private LiveAlertClickListener clickListener;

    private MediaProjectionManager projectionManager;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    private String alertSource;

    private int orientation;

    private AnalyticsTracker analyticsTracker;
    private String liveDetailUrl;

    public String columnFullName;
    public boolean currentPlayState;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();

    int zoomState = 0;
    boolean bottomLayoutMode = true;
    boolean isLinePaused = false;
    boolean hasTopOverlay = false;
    boolean isFullScreen = false;

    @Override
    protected void initData() {
        //表述相关设置
        fadeInAnimation = new AlphaAnimation(0.0F, 1.0F); //从完全透明变化到完全可见
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeOutAnimation.setDuration(500);
        // Only the fade-out has a listener. When it ends, the description is hidden and the toggle
        // is deselected; the fade-in changes no visibility.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                LivingListItemDetailActivity.this.img_live_desc_show.setSelected(false);
                LivingListItemDetailActivity.this.tvLiveDescription.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        // seeLiving must be set before initData runs; its fileId is used throughout.
        commitJifenUserBehavior(seeLiving.fileId);
        markReadStatus(seeLiving.fileId);
        // Reports only when the analytics flag is on. The user id stays empty when logged out or
        // when no account is found.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String str = "";
            Account account = this.getAccountInfo();
            if (LoginState.isLogin == true) {
                if (account != null) {
                    str = String.valueOf(account.getUid());
                }
            }
            // With fileId 123 this gives "<base>/live_detail?newsid=123_fcgxw".
            liveDetailUrl = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_fcgxw";
            analyticsTracker = AnalyticsTracker.getInstance(context);
            analyticsTracker.setNewsInfo(
                    str,
                    "",
                    "",
                    "",
                    String.valueOf(seeLiving.fileId),
                    StringUtils.isEmpty(liveDetailUrl) ? "" : liveDetailUrl,
                    readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analyticsTracker.onShare();
        }
        //屏幕打点
        NewsEventSender.getInstance().sendNewsEvent(seeLiving.fileId + "", "0", "0", "0", null);
        commitDataShowAnalysis(columnFullName, columnId + "", seeLiving.fileId, false, newsTitle, 2);

        // The listener receives alertSource as it is at this moment. A later assignment to the
        // field does not reach it.
        clickListener = new LiveAlertClickListener(btn_startAlert, alertSource, seeLiving.fileId, seeLiving.linkID, seeLiving.title);
        btn_startAlert.setOnClickListener(clickListener);


        // Posted to the decor view, so the reminder lookup and button styling run on the UI thread
        // after the current pass.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                final boolean reminderExist = AlarmScheduler.hasReminder(context, seeLiving.fileId, seeLiving.linkID);
                // Not set shows the start text on the dialog color. Set shows the started text on
                // gray 999. Both use a 36 px corner radius.
                if (reminderExist == false) {
                    ((TextView) btn_startAlert).setText(getResources().getString(R.string.live_start_alert));
                    //未开启
                    GradientDrawable background = new GradientDrawable();
                    background.setColor(dialogColor);
                    background.setCornerRadius(36.0F);
                    ((TextView) btn_startAlert).setBackgroundDrawable(BitmapUtils.getSelectorDrawable(context, background, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                } else {
                    ((TextView) btn_startAlert).setText(getResources().getString(R.string.live_started_alert));
                    //已开启
                    GradientDrawable background = new GradientDrawable();
                    background.setColor(context.getResources().getColor(R.color.text_color_999));
                    background.setCornerRadius(36.0F);
                    ((TextView) btn_startAlert).setBackgroundDrawable(BitmapUtils.getSelectorDrawable(context, background, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }
            }
        });
    }

    /**
     * 直播缩放
     */
    public void liveZoom() {
        // The pause cover is inflated once and reused on every zoom.
        if (coverView2 == null) {
            coverView2 = LayoutInflater.from(context).inflate(R.layout.aliplay_pause, null);
        }
        ImageView playIcon = coverView2.findViewById(R.id.play_video);
        // The listener is set again on every call, because expanding clears it (see below) and the
        // view is reused.
        coverView2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                //播放或者暂停
                if (playerView.G0()) {
                    playerView.U0(R.drawable.alivc_playstate_play);
                    currentPlayState = false;
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playerView.x1();
                    currentPlayState = true;
                    playIcon.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The player and zoom background are hidden for the duration of the animation and shown
        // again on its last frame.
        zoomBg.setVisibility(View.GONE);
        player_layout.setVisibility(View.GONE);
        // playerView is not bound by BindView, so it may be null here.
        if (playerView != null) {
            if (playerView.G0() == true) {
                // Captures the play state before pausing, so the last animation frame can decide
                // whether to resume.
                currentPlayState = true;
            } else {
                currentPlayState = false;
            }
        }
        if (playerView != null) {
            playerView.T0();
        }
        int width = DensityUtils.getScreenWidth(context);//获取屏幕宽度 px
        // Divides before multiplying, so the 16:9 height is rounded down early. For example, a
        // 1080 px wide screen gives 1080 / 16 = 67, then 67 × 9 = 603, not 607.
        int height = width / 16 * 9;
        ViewGroup.LayoutParams layoutParams1 = videoLineBg.getLayoutParams();
        // The thumbnail is half the player in each direction, for example 540 × 301 for a 603 px
        // tall player.
        layoutParams1.height = (int) (height * 0.5);
        layoutParams1.width = (int) (width * 0.5);
        videoLineBg.setLayoutParams(layoutParams1);
        // zoomState 0 is full size and 1 is shrunk. Each call animates toward the other state.
        if (zoomState == 0) {
            ValueAnimator translationValueAnimator = ValueAnimator.ofInt(height, (int) (height * 0.5));
            translationValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (bottomLayoutMode) {
                        // In bottom layout mode the secondary list is shown only outside full
                        // screen. Otherwise the channel list is hidden while shrinking.
                        if (secondaryRecyclerView != null && !isFullScreen) {
                            secondaryRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        channelRecyclerView.setVisibility(View.GONE);
                    }

                    // The animated value is an Integer; it is turned into an int through its
                    // string form.
                    int currentHeight = Integer.valueOf(animation.getAnimatedValue() + "");
                    // This is true only on the last frames, within 5 px of the half height, where
                    // the cover images are swapped and hidden.
                    if (currentHeight - (int) (height * 0.5) < 5) {
                        videoPlayBg.setImageBitmap(coverBitmap2);
                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(coverBitmap2);
                    }
                    // ValueAnimator.ofInt ends exactly on its end value, so this block runs on the
                    // final frame. It may run more than once if an earlier frame already reached
                    // that value.
                    if (currentHeight <= (int) (height * 0.5)) {
                        videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
                        ivLiveHeader.setVisibility(View.GONE);
                        if (playerView != null) {
                            playerView.b1(playerView.i);
                            playerView.b1(coverView2);
                            playerView.a0(coverView2);
                            if (playerView.G0()) {
                                playIcon.setVisibility(View.VISIBLE);
                            } else {
                                playIcon.setVisibility(View.GONE);
                            }
                            // A stopped state forces the icon visible, whatever the check above
                            // decided.
                            if (currentPlayState == false) {
                                playIcon.setVisibility(View.VISIBLE);
                            }
                        }
                        llLiveZoom.setEnabled(false);
                        // The zoom background shows only while a top overlay is present or the
                        // line is paused.
                        if (hasTopOverlay || isLinePaused) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }

                        player_layout.setVisibility(View.VISIBLE);
                        videoPlayBg.setVisibility(View.GONE);
                        // Resumes only if the player was playing when the zoom began, as recorded
                        // before the animation started.
                        if (currentPlayState) {
                            playerView.x1();
                        }
                        int widthLive = DensityUtils.getScreenWidth(context);//获取屏幕宽度 px
                        View imgTest = liveStateText;
                        ViewGroup.LayoutParams layoutParamsOne = imgTest.getLayoutParams();
                        // Scales the state text with the player. At the final half height it is
                        // about half the screen width, for example 301 / 603 × 1080 ≈ 539 px.
                        layoutParamsOne.width = (int) (currentHeight / (float) height * widthLive);
                        imgTest.setLayoutParams(layoutParamsOne);
                    }
                    //改变父布局高度
                    llLiveZoom.setEnabled(true);
                    ViewGroup.LayoutParams layoutParams2 = player_parent_layout.getLayoutParams();
                    layoutParams2.height = currentHeight;
                    player_parent_layout.setLayoutParams(layoutParams2);
                }
            });
            translationValueAnimator.setTarget(player_parent_layout);
            translationValueAnimator.setDuration(300);
            translationValueAnimator.start();
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
            // The state flips as soon as the animation starts, not when it ends. A second call
            // within the 300 ms therefore already runs the opposite animation.
            zoomState = 1;
        } else {
            ValueAnimator translationValueAnimator = ValueAnimator.ofInt((int) (height * 0.5), height);
            translationValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentHeight = Integer.valueOf(animation.getAnimatedValue() + "");
                    if (height - currentHeight < 5) {
                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setImageBitmap(coverBitmap2);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(coverBitmap2);
                    }
                    if (currentHeight >= height) {
                        ivLiveHeader.setVisibility(View.GONE);
                        if (playerView != null) {
                            playerView.b1(playerView.i);
                            playerView.a0(playerView.i);
                            playerView.b1(coverView2);
                            // After expanding, the cover no longer toggles playback until the next
                            // shrink sets the listener again.
                            coverView2.setOnClickListener(null);
                            if (playerView.G0()) {
                                playIcon.setVisibility(View.VISIBLE);
                            } else {
                                playIcon.setVisibility(View.GONE);
                            }
                        }
                        if (hasTopOverlay || isLinePaused) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }

                        videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
                        player_layout.setVisibility(View.VISIBLE);
                        llLiveZoom.setEnabled(false);
                        videoPlayFullBg.setVisibility(View.GONE);
                        if (currentPlayState) {
                            playerView.x1();
                        }
                        int widthLive = DensityUtils.getScreenWidth(context);//获取屏幕宽度 px
                        View imgTest = liveStateText;
                        ViewGroup.LayoutParams layoutParamsOne = imgTest.getLayoutParams();
                        // At full size the state text takes the screen width minus 200 dp.
                        layoutParamsOne.width = (int) (widthLive - DensityUtils.dip2px(context, 200.0F));
                        imgTest.setLayoutParams(layoutParamsOne);

                    }
                    llLiveZoom.setEnabled(true);
                    ViewGroup.LayoutParams layoutParams2 = player_parent_layout.getLayoutParams();
                    layoutParams2.height = currentHeight;
                    // Keeps the width proportional to the height, so at full height the width
                    // equals the screen width again.
                    layoutParams2.width = (int) ((currentHeight / (float) height) * width);
                    player_parent_layout.setLayoutParams(layoutParams2);

                    // When expanding with streams present, the lists are shown even in full
                    // screen. Without streams, the top list is hidden.
                    if (liveStreamArray.size() > 0) {
                        if (bottomLayoutMode) {
                            if (secondaryRecyclerView != null) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (bottomLayoutMode) {
                            if (secondaryRecyclerView != null && !isFullScreen) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }

                }
            });
            translationValueAnimator.setTarget(player_parent_layout);
            translationValueAnimator.setDuration(300);
            translationValueAnimator.start();

            zoomState = 0;
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
        }

    }

    private String shareTitle;
    private String shareUrl;
    private String errorText;
    private String shareImageUrl;
    private String shareDescription;
    private int columnId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the screen-capture consent. If it is refused, the app icon is shared instead
        // of a screenshot.
        if (requestCode == 221) {
            // 在onActivityResult中开启并获取截屏
            if (resultCode != RESULT_OK) {
                AppLogger.log("share", "拒绝了权限,传默认logo");
                Bitmap bmpIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                if (readApp.configBean.ShareSetting.isShareImageUseNewShareIcon) {
                    // When the configuration asks for it, the default icon is replaced by the new
                    // share icon.
                    bmpIcon = BitmapFactory.decodeResource(getResources(), R.drawable.new_share_icon);
                }

                ShareHelper.share(context, shareTitle, shareUrl, errorText, shareImageUrl, shareDescription, BitmapUtils.toShareImage(bmpIcon), shareContent, shareAuthor, column, columnId + "");

            } else {
                // Without capture support nothing is shared at all.
                if (DeviceUtils.isLollipopOrAbove() == false) {
                    return;
                }

                ToastUtils.show("正在截屏分享，请稍后");
                // The reader matches the screen size and holds at most 2 frames in RGBA_8888,
                // which corresponds to the ARGB_8888 bitmap below.
                final ImageReader imageReader = ImageReader.newInstance(readApp.screenWidth, readApp.screenHeight, PixelFormat.RGBA_8888, 2);
                MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                mediaProjection.createVirtualDisplay("ScreenCapture", readApp.screenWidth, readApp.screenHeight, getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);


                // Waits 300 ms so the virtual display can produce a frame. acquireLatestImage
                // returns null when no frame is ready, and then nothing is shared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Image image = null;
                        if (DeviceUtils.isKitKatOrAbove()) {
                            image = imageReader.acquireLatestImage();
                        }
                        if (image == null) {
                            return;
                        }

                        if (DeviceUtils.isKitKatOrAbove()) {
                            int width = image.getWidth();
                            int height = image.getHeight();
                            Image.Plane[] planes = image.getPlanes();
                            ByteBuffer buffer = planes[0].getBuffer();
                            int pixelStride = planes[0].getPixelStride();
                            int rowStride = planes[0].getRowStride();
                            int rowPadding = rowStride - pixelStride * width;
                            // Sizes the bitmap to the row stride so copyPixelsFromBuffer consumes
                            // exactly rowStride × height bytes. For example, width 1080,
                            // pixelStride 4 and rowStride 4352 give rowPadding 4352 − 4320 = 32
                            // bytes, so the bitmap is 1080 + 8 = 1088 pixels wide.
                            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(buffer);
                            // Cuts off the padding columns added above, leaving exactly width ×
                            // height pixels.
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                            // The Image is closed only after its pixels are copied into the
                            // bitmap.
                            image.close();
                            Bitmap shareBitmap = bitmap;
                            if (shareBitmap != null) {
                                shareBitmap = BitmapUtils.cropBitmap(shareBitmap, height - orientation, true);
                                ShareHelper.share(context, shareTitle, shareUrl, errorText, shareImageUrl, shareDescription, BitmapUtils.toShareImage(shareBitmap), shareContent, shareAuthor, column, columnId + "");
                            }
                        }
                    }
                }, 300);
            }
        }
    }

}
