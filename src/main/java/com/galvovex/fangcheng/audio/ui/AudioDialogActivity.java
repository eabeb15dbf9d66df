/*
 * Runs the full-screen audio player page: it shows the item at AudioPlayerManager.playingPosition
 * and drives the shared AudioPlayerManager singleton through its static flags and instance
 * methods. Player events come back through the AudioPlayerCallback methods, which refresh the play
 * button, seek bar, timers, loading bar and previous/next buttons, and each returns early once the
 * page is finishing or destroyed. Article counts arrive through getArticleStatCount after
 * requestArticleDetail and set the like and collect icons. The like, collect, comment, share and
 * download buttons send requests or open other screens. initData builds a one-item play list for
 * offline and link entries and registers a download job listener that onDestroy removes; the
 * static currentActivity and currentContext fields hand the latest instance to other code.
 */
package com.galvovex.fangcheng.audio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AudioDetailsView;
import cn.eltetor.AudioPlayerCallback;
import cn.eltetor.CastPlaybackService;
import cn.eltetor.ClickUtil;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.NewsDetailPresenter;
import cn.eltetor.NewsDetailView;
import androidx.annotation.NonNull;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;
import cn.eltetor.TimingCloseTimer;

import com.bravizo.model.utils.TimeFormatter;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.bean.AudioArticleParentBean;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
import com.galvovex.fangcheng.audio.bean.OrderDataBean;
import com.galvovex.fangcheng.audio.download.EpisodeSelectionListener;
import com.galvovex.fangcheng.audio.downloadManager.DownloadInfo;
import com.galvovex.fangcheng.audio.downloadManager.JobListener;
import com.galvovex.fangcheng.audio.manager.AudioNotificationManager;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.audio.presenter.AudioDetailsPresenter;
import com.galvovex.fangcheng.audio.presenter.AudioEventPresenterIml;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.comment.ui.CommentActivity;
import com.galvovex.fangcheng.common.CacheManager;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.ArticleStatDyBean;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.SharedPrefUtils;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioDialogActivity extends BaseActivity implements NewsDetailView, AudioPlayerCallback, AudioDetailsView {

    /**
     * Both static fields are set to this instance in initViews and returned by getActivity and
     * getContext1; this class itself uses them to start the settings screen, the login helper and
     * toast string lookups.
     */
    private static Activity currentActivity;
    private static Context currentContext;
    /**
     * Tinted with themeColor in initViews, falling back to the untinted source bitmap when
     * tintBitmap returns null; updatePlayButton shows pauseBitmap while playing and playBitmap
     * otherwise.
     */
    private Bitmap playBitmap, pauseBitmap;
    /**
     * Chosen once in initViews: the grey resource when themeGray is 1, ThemeData.themeColor when
     * it is 0, and the config theme_color otherwise. It tints the seek thumb and progress layer,
     * the previous/next buttons, the loading bar, the comment count and the selected like and
     * collect icons.
     */
    private int themeColor;
    /**
     * 1 when the config's leftImageShowNormalRatio contains "1.33", else 2; it picks a 4:3 or 16:9
     * cover size and placeholder, and is passed on to updateCoverView and the detail page.
     */
    private int imageRatioType;
    /**
     * These three flags hold 1 when share, like or comments are turned off for the current item;
     * updateBlankViews copies them from the play-list item and hides the matching buttons.
     */
    private int shareClosed;
    private int thumbsClosed;
    private int discussClosed;
    private NewsDetailPresenter contentPresenter;
    ReportPresenterImpl reportPresenter;
    /**
     * Page-open time in whole seconds; onDestroy subtracts it from the close time for the
     * view-duration report.
     */
    long viewStartTime;
    /**
     * isLinkInto marks a page opened for one fileId and column, and it stops firstFrameStart from
     * redrawing the cover. isLocalMedia marks playback from a downloaded file, which lets the play
     * button and seek bar work without network; onProgressChanged can also switch it on.
     */
    private boolean isLinkInto, shouldShowLoading, isLocalMedia;
    @BindView(R.id.last_check_btn)
    ImageView last_check_btn;
    @BindView(R.id.timing_close_btn)
    ImageView timing_close_btn;
    @BindView(R.id.player_order_dialog_img)
    ImageView player_order_dialog_img;
    @BindView(R.id.audio_speed_parent_layout)
    LinearLayout audio_speed_parent_layout;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.audio_order_parent_layout)
    LinearLayout audio_order_parent_layout;
    @BindView(R.id.speed_dialog_tv)
    public TextView speed_dialog_tv;
    @BindView(R.id.speed_dialog_img)
    ImageView speed_dialog_img;
    @BindView(R.id.player_order_dialog_tv)
    public TextView player_order_dialog_tv;
    @BindView(R.id.left_audio_play_list_btn)
    ImageView left_audio_play_list_btn;
    @BindView(R.id.audio_collect_btn)
    ImageView audio_collect_btn;
    @BindView(R.id.loading_progress)
    ProgressBar loading_progress;
    @BindView(R.id.bg_img)
    ImageView bg_img;
    @BindView(R.id.blank_view1)
    RelativeLayout blank_view1;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.bottom_progress_bar)
    SeekBar audio_seek_bak;
    @BindView(R.id.like_parent_layout)
    RelativeLayout like_parent_layout;
    @BindView(R.id.blank_view2)
    RelativeLayout blank_view2;
    @BindView(R.id.share_parent_layout)
    RelativeLayout share_parent_layout;
    @BindView(R.id.comment_layout)
    FrameLayout comment_layout;
    @BindView(R.id.comment_parent_layout)
    RelativeLayout comment_parent_layout;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.control_layout)
    FrameLayout control_layout;
    @BindView(R.id.center_layout)
    LinearLayout center_layout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.audio_download_btn)
    RelativeLayout audio_download_btn;
    @BindView(R.id.center_report)
    TextView center_report;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.center_editor)
    TextView center_editor;
    @BindView(R.id.center_img)
    RoundImageView center_img;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.audio_like_btn)
    ImageView audio_like_btn;
    @BindView(R.id.blank_view3)
    RelativeLayout blank_view3;
    @BindView(R.id.center_author)
    TextView center_author;
    @BindView(R.id.center_play_btn)
    ImageView center_play_btn;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.download_img)
    ImageView download_img;
    @BindView(R.id.total_time)
    TextView total_time;
    @BindView(R.id.next_check_btn)
    ImageView next_check_btn;
    @BindView(R.id.left_destails_btn)
    ImageView left_destails_btn;
    /**
     * firstFrameStart compares this with playingPosition to tell updateCoverView whether the
     * article changed; handleNoMediaSource sets it to -1 so the next first frame always counts as
     * a new article.
     */
    private int lastPlayingIndex = 0;// 上次播放的文章下标
    /**
     * Recorded by the notification listener when it pauses; start() seeks back to the saved
     * position only while isPlayPending is set and the player is still at this index.
     */
    private int startPlayIndex = 0;//开始播放的下标
    /**
     * Recorded in onTimingClosed; start() uses it together with isPendingSeek in the same way as
     * startPlayIndex.
     */
    private int timingClosedIndex = 0;//定时关闭的下标
    private String columnId;
    /**
     * The fileId of the opened audio, taken from the "playingID" extra; initData replaces 0 with
     * AudioPlayerManager.currentFileId, and onDestroy sends it as news_id.
     */
    private int playingId;
    /**
     * The application context object doubles as the ThemeData holder, so the cast only works while
     * the application class extends ThemeData.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    private boolean isLiked = false;// 是否点赞
    private int praiseCount = 0;// 赞数
    private int discussCount = 0;// 评论数
    private boolean isCollected = false;// 是否收藏
    private boolean isAutoPlay = true;
    private AudioArticleParentBean articleParent = null;
    /**
     * Lets initView2 register with CastPlaybackService once per page, although initView2 runs from
     * initViews and again from both playback paths in initData.
     */
    private boolean isFirstInit = true;
    private AudioDetailsPresenter audioDownloadPresenter;
    private AudioEventPresenterIml eventPresenter;

    /**
     * Opens the system notification settings for this app, passing the package and uid under
     * several extra keys. If starting that screen throws, it falls back to the general app details
     * screen. Both intents use request code 10021, which onActivityResult checks so that the
     * notification is shown again once the user has enabled it. The only caller in this class runs
     * it on API 26 or later.
     */
    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, ReaderApplication.getInstace().getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", ReaderApplication.getInstace().getApplicationInfo().uid);
            intent.putExtra("app_package", ReaderApplication.getInstace().getPackageName());
            intent.putExtra("app_uid", ReaderApplication.getInstace().getApplicationInfo().uid);
            currentActivity.startActivityForResult(intent, 10021);
        } catch (Exception e) {
            e.printStackTrace();
            //如果上面的方式都失败了，那么调用这个方法强制跳去系统设置
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", ReaderApplication.getInstace().getPackageName(), null));
            currentActivity.startActivityForResult(intent, 10021);
        }
    }

    /**
     * Registered in initData only for non-local playback and removed in onDestroy; only
     * onJobFinished does any work, and the add and remove hooks are left empty.
     */
    private JobListener downloadListener = new JobListener() {
        @Override
        public void onJobAdded(DownloadInfo job) {
        }

        @Override
        public void onJobRemoved(DownloadInfo job) {
        }

        @Override
        public void onJobFinished(boolean success, DownloadInfo jobInfo) {
            // Looks up the item at playingPosition, whichever job just finished, for the failure
            // toast below. The status and event concern the job that finished.
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> playList = AudioPlayerManager.getInstance().getPlayList();
            AudioColumnsBean.ColumnBean.ListBean item = playList.get(AudioPlayerManager.playingPosition);
            long status = ReaderApplication.getInstace().downloadManager.getFinishedLength(jobInfo != null ? jobInfo.episodeId + "" : item.getFileID() + "");
            // A job counts as failed when success is false or when the finished-length query
            // returns 3. The toast appears only while the page is in the foreground and the failed
            // job belongs to the item now playing.
            if (!success || status == 3L) {
                if (!isPaused && jobInfo != null && item.getFileID() == jobInfo.episodeId) {
                    ToastUtils.show("下载失败");
                }
                if (jobInfo != null) {
                    // The failed job's entry and file are removed so it can be downloaded again,
                    // and a FileIdEvent for the failed job is posted on the default EventBus.
                    readApp.downloadManager.removeDownload(jobInfo);
                    EventMessages.FileIdEvent fileIdEvent = new EventMessages.FileIdEvent((int) jobInfo.episodeId);
                    EventBus.getDefault().post(fileIdEvent);
                }
            }
            // Runs after every finished job, whether it succeeded or failed, so a completed
            // download switches the icon to its downloaded form.
            updateDownloadIcon();
        }
    };

    /**
     * Reads the download state of the current item by its fileId string. A value of 2 shows the
     * success icon and sets isDownloadComplete, which makes the seek bar drop its buffered
     * segment. The values 0, 1, 3, 4 and 5 show the in-progress icon, and any other value shows
     * the normal icon, each with a dark-mode variant. With a null or empty play list nothing
     * changes, and isDownloadComplete keeps its old value.
     */
    private void updateDownloadIcon() {
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> playList = AudioPlayerManager.getInstance().getPlayList();
        if (playList != null && playList.size() > 0 && AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.playingPosition) != null) {
            AudioColumnsBean.ColumnBean.ListBean item = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.playingPosition);
            long status = ReaderApplication.getInstace().downloadManager.getFinishedLength(item.getFileID() + "");
            isDownloadComplete = status == 2L;
            if (status == 2L) {
                download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode ? R.drawable.audio_download_success_icon_dark : R.drawable.audio_download_success_icon));
                isDownloadComplete = true;
            } else if (status == 0L || status == 1L || status == 5L || status == 3L || status == 4L) {
                download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode ? R.drawable.audio_download_ing_icon_dark : R.drawable.audio_download_ing_icon));
            } else {
                download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode ? R.drawable.audio_download_normal_icon_dark : R.drawable.audio_download_normal_icon));
            }
        }
    }

    /**
     * Shows a grey icon while the article is invalid or has no audio source; otherwise it shows
     * the pause bitmap while playing. Both branches ask the manager to recompute next/previous
     * availability, which comes back through CanPlayNext and CanPlayLast.
     */
    private void updatePlayButton(boolean isPlay) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (AudioPlayerManager.isArticleInvalid || AudioPlayerManager.isNoAudioSource) {
            //灰色的播放
            center_play_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_play_gray_icon));
            AudioPlayerManager.getInstance().updateNextState();
            AudioPlayerManager.getInstance().updatePrevState();
        } else {
            center_play_btn.setImageBitmap(isPlay ? pauseBitmap : playBitmap);
            AudioPlayerManager.getInstance().updateNextState();
            AudioPlayerManager.getInstance().updatePrevState();
        }
    }

    /**
     * The selected icon is recoloured to themeColor with SRC_IN, so only its opaque pixels take
     * the theme colour; the normal icon keeps its own colours. updateLikeButton follows the same
     * pattern for the like icon.
     */
    private void updateCollectButton(boolean isCollect) {
        Drawable drawable;
        if (isCollect) {
            drawable = getResources().getDrawable(R.drawable.audio_collect_sel_icon);
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        } else {
            drawable = getResources().getDrawable(R.drawable.audio_collect_normal_icon);
        }
        audio_collect_btn.setImageDrawable(drawable);
    }

    /**
     * Zero or a negative count hides the badge with INVISIBLE, which keeps its layout space. A
     * positive count is shown through StringUtils.formatCount. In dark mode the badge background
     * is cast to GradientDrawable and recoloured, so the layout must give the badge a shape
     * background.
     */
    private void updateCommentCount(int count) {
        if (count <= 0) {
            comment_count.setVisibility(View.INVISIBLE);
        } else {
            comment_count.setVisibility(View.VISIBLE);
            comment_count.setText(StringUtils.formatCount(count));
            if (readApp.isDarkMode) ((GradientDrawable) comment_count.getBackground()).setColor(getResources().getColor(R.color.item_bg_color_dark));
        }
    }

    private void updateLikeButton(boolean isLike) {
        Drawable drawable;
        if (isLike) {
            drawable = getResources().getDrawable(R.drawable.audio_like_sel_icon);
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        } else {
            drawable = getResources().getDrawable(R.drawable.audio_like_normal_icon);
        }
        audio_like_btn.setImageDrawable(drawable);
    }

    /**
     * Returns the instance last stored by initViews, or null before any page has run initViews;
     * getContext1 returns the same object as a Context.
     */
    public static Activity getActivity() {
        return currentActivity;
    }

    public static Context getContext1() {
        return currentContext;
    }

    /**
     * Queues a download for the current item only when the download manager does not already
     * report it. A numeric size is turned into a readable size string. A null duration becomes
     * "00:00"; otherwise the duration is parsed as a long and formatted. The cover Pic1 goes in as
     * the job's extras, which the offline path of initData later reads back as the cover. The
     * toast reports whether a job was added.
     */
    private void startDownload() {
        AudioColumnsBean.ColumnBean.ListBean column = AudioPlayerManager.getInstance().getCurrentItem();
        boolean isAdded = ReaderApplication.getInstace().downloadManager.isDownloading(column.getFileID() + "");
        if (!isAdded) {
            String size = column.getAudioSize();
            if (StringUtils.isNumeric(size)) size = CacheManager.formatFileSize(Long.valueOf(size));
            String time = column.getAudioTime();
            if (StringUtils.isNull(time)) time = "00:00";
            else time = DateUtils.formatDuration(Long.valueOf(column.getAudioTime()));
            readApp.downloadManager.newJobBuilder(column.getFileID(), column.getAudioUrl(), column.getTitle(), time, column.getColumnID(), size).extras(column.getPic1()).build().start();
            updateDownloadIcon();
        }
        readApp.downloadManager.showAddResultToast(!isAdded);
    }

    /**
     * When the play list has items, it copies the three closed flags and the comment count from
     * the current item. A global comment switch then forces comments off. One blank spacer is
     * shown for each hidden button: with like and share closed, count is 2, so blank_view1 and
     * blank_view2 become visible and blank_view3 is hidden. With an empty list the flags keep
     * their earlier values.
     */
    private void updateBlankViews() {
        if (AudioPlayerManager.getInstance().getPlayList() != null && AudioPlayerManager.getInstance().getPlayList().size() > 0 ) {
            discussClosed = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.playingPosition).getDiscussClosed();
            shareClosed = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.playingPosition).getShareClosed();
            thumbsClosed = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.playingPosition).getThumbsClosed();
            AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.playingPosition);
            updateCommentCount(bean.getCountDiscuss());
        }
        if(checkCloseAllComment()) {
            discussClosed = 1;
        }
        like_parent_layout.setVisibility(thumbsClosed == 1 ? View.GONE : View.VISIBLE);
        share_parent_layout.setVisibility(shareClosed == 1 ? View.GONE : View.VISIBLE);
        comment_parent_layout.setVisibility(discussClosed == 1 ? View.GONE : View.VISIBLE);

        int count = 0;
        if (thumbsClosed == 1) {
            count += 1;
        }
        if (shareClosed == 1) {
            count += 1;
        }
        if (discussClosed == 1) {
            count += 1;
        }
        if (count == 1) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.GONE);
            blank_view3.setVisibility(View.GONE);
        } else if (count == 2) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.VISIBLE);
            blank_view3.setVisibility(View.GONE);
        } else if (count == 3) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.VISIBLE);
            blank_view3.setVisibility(View.VISIBLE);

        } else {
            blank_view1.setVisibility(View.GONE);
            blank_view2.setVisibility(View.GONE);
            blank_view3.setVisibility(View.GONE);
        }
    }

    /**
     * 通知栏开关，是否打开通知栏
     */
    private boolean isNotificationEnabled() {
        // Asks NotificationManagerCompat through the application context; firstFrameStart uses it
        // to decide whether to prompt, and onActivityResult uses it to decide whether to re-show
        // the notification.
        return NotificationManagerCompat.from(ReaderApplication.getInstace()).areNotificationsEnabled();
    }

    /**
     * Operator "6" adds a favourite and "7" removes it, as the two onSuccess branches show.
     * Tracking runs whatever the result, but isCollected and the icon change only when
     * result.isSuccess() is true. An error callback shows only the failure toast, and any other
     * operator string is ignored on success.
     */
    private void requestCollect(final String operator, final AudioColumnsBean.ColumnBean.ListBean bean) {
        NewsEventSender.getInstance().sendNewsEvent("" + bean.getFileID(), "0", operator, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(EventResponse result) {
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onSuccess(EventResponse result) {
                boolean isSuccess = result.isSuccess();
                if ("6".equalsIgnoreCase(operator)) {
                    StatisticsTracker.getInstance().trackCollect(true, columnId + "", "", "", "音频", getShareUrl(), 4);
                    if (isSuccess) {
                        isCollected = true;
                        updateCollectButton(true);
                    }
                    StatisticsManager.getInstance().trackFavor(bean.getTitle(), bean.getOriginColumnName(), getShareUrl(), "" + bean.getFileID());
                    ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(operator)) {
                    StatisticsTracker.getInstance().trackCollect(false, columnId + "", "", "", "音频", getShareUrl(), 4);
                    if (isSuccess) {
                        isCollected = false;
                        updateCollectButton(false);
                    }
                    ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                }
            }
        });
    }

    /**
     * The single close path shared by the back button, the hardware back key and the fast downward
     * swipe.
     */
    private void finishActivity() {
        finish();
    }

    /**
     * Returns an empty string when there is no current item; the share button then stops.
     * Otherwise it takes the fixed API base with "api/" removed and appends
     * "audioInfo/<fileID>_<columnID>_<1 or 2>_portal.html", using 1 when the three-image ratio
     * setting contains "1.3". Example: fileID 12, columnID 5 and ratio "1.33" end in
     * "audioInfo/12_5_1_portal.html".
     */
    private String getShareUrl(){
        AudioColumnsBean.ColumnBean.ListBean columnBean = AudioPlayerManager.getInstance().getCurrentItem();
        String shareUrl = "";
        if (columnBean!=null) {
            String apiUrl = "https://h5.appserver.example/api/";
            shareUrl = apiUrl.replace("api/", "") + "audioInfo/" + columnBean.getFileID() + "_" + columnBean.getColumnID() + "_" + (ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3") ? 1 : 2) + "_portal.html";
        }
        return shareUrl;
    }

    private void initOrderAndSpeed() {
        // The sleep-timer options are rebuilt on every call. Their values are milliseconds
        // matching each label, so 10 minutes is 10 × 60 × 1000 = 600000 and 1 hour is 3600000, and
        // "0" turns the timer off.
        ArrayList<OrderDataBean> sleepTimerOptions = new ArrayList<>();
        sleepTimerOptions.add(new OrderDataBean("不开启", "0"));
        sleepTimerOptions.add(new OrderDataBean("10分钟", "600000"));
        sleepTimerOptions.add(new OrderDataBean("20分钟", "1200000"));
        sleepTimerOptions.add(new OrderDataBean("30分钟", "1800000"));
        sleepTimerOptions.add(new OrderDataBean("1小时", "3600000"));
        AudioPlayerManager.getInstance().setOrderListThree(sleepTimerOptions);

        // The speed list is built only while the manager's list is empty. Later pages restore the
        // label from orderIndexTwo (0 to 4, in speedOptions order). Any other index leaves the label as
        // it is.
        if (AudioPlayerManager.getInstance().orderListTwo.size() <= 0) {
            ArrayList<OrderDataBean> speedOptions = new ArrayList<>();
            speedOptions.add(new OrderDataBean("0.75X", "0.75"));
            speedOptions.add(new OrderDataBean("1X", "1"));
            speedOptions.add(new OrderDataBean("1.25X", "1.25"));
            speedOptions.add(new OrderDataBean("1.5X", "1.5"));
            speedOptions.add(new OrderDataBean("2X", "2"));
            AudioPlayerManager.getInstance().setOrderListTwo(speedOptions);

        } else {
            if (AudioPlayerManager.orderIndexTwo == 0) {
                speed_dialog_tv.setText("0.75X");
            } else if (AudioPlayerManager.orderIndexTwo == 1) {
                speed_dialog_tv.setText("1X");
            } else if (AudioPlayerManager.orderIndexTwo == 2) {
                speed_dialog_tv.setText("1.25X");
            } else if (AudioPlayerManager.orderIndexTwo == 3) {
                speed_dialog_tv.setText("1.5X");
            } else if (AudioPlayerManager.orderIndexTwo == 4) {
                speed_dialog_tv.setText("2X");
            }
        }

        // The play-order options carry values 0 to 2. The stored order type, read from
        // SharedPrefUtils with a default of 0, goes into the static
        // AudioPlayerManager.playOrderType, which setLastBtn, setNextBtn and the play button read.
        // The label is set only for 0, 1 and 2.
        ArrayList<OrderDataBean> playOrderOptions = new ArrayList<>();
        playOrderOptions.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_1), "0"));
        playOrderOptions.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_2), "1"));
        playOrderOptions.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_3), "2"));
        AudioPlayerManager.getInstance().setOrderListOne(playOrderOptions);
        int cacheType = SharedPrefUtils.getInt(context, "audioPlayOrderCacheKey", 0);
        AudioPlayerManager.playOrderType = cacheType;

        if (cacheType == 0) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_1));
        } else if (cacheType == 1) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_2));
        } else if (cacheType == 2) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_3));
        }
    }

    /**
     * 请求新闻详情统计数据
     */
    private void requestArticleDetail() {

        updateDownloadIcon();
        if (AudioPlayerManager.getInstance().getCurrentItem() != null) {
            AudioColumnsBean.ColumnBean.ListBean ack = AudioPlayerManager.getInstance().getCurrentItem();
            if (contentPresenter == null) {
                contentPresenter = new NewsDetailPresenter(ack.getColumnID(), ack.getFileID(), ack.getContentUrl(), ack.getVersion() + "");
                contentPresenter.attachView(this);
            }
            contentPresenter.loadArticleStatCount(ack.getFileID() + "", 0 + "");
        }
    }

    /**
     * Before the first start, or while not playing, only the seek-bar maximum and total time are
     * set from durationMs; the current time text is left alone. While playing it also sets buffer
     * and position, all in milliseconds cast to int. Example: duration 185000 gives max 185000,
     * and the total text comes from TimeFormatter. A downloaded file zeroes the buffered segment.
     */
    private void updateProgressInfo() {
        if (AudioPlayerManager.isFirstStart || !AudioPlayerManager.isPlaying) {
            audio_seek_bak.setMax((int) AudioPlayerManager.getInstance().durationMs);
            String time = TimeFormatter.formatTime(AudioPlayerManager.getInstance().durationMs);
            total_time.setText(time);
        } else {
            long position = AudioPlayerManager.getInstance().positionMs;
            long duration = AudioPlayerManager.getInstance().durationMs;
            long bufferingUpdate = AudioPlayerManager.getInstance().bufferMs;
            audio_seek_bak.setMax((int) duration);
            if (isDownloadComplete) {
                audio_seek_bak.setSecondaryProgress(0);
            } else {
                audio_seek_bak.setSecondaryProgress((int) bufferingUpdate);
            }
            audio_seek_bak.setProgress((int) position);
            String time = TimeFormatter.formatTime(duration);
            total_time.setText(time);
            time = TimeFormatter.formatTime(position);
            current_time.setText(time);
        }
    }

    /**
     * Setting lastPlayingIndex to -1 makes the next first frame redraw the cover as new.
     * updateRecallViews then resets the times, seek bar and cover.
     */
    private void handleNoMediaSource() {
        lastPlayingIndex = -1;
        setLoadingVisible(false);
        updateRecallViews();
        AudioPlayerManager.getInstance().updateNextState();
        AudioPlayerManager.getInstance().updatePrevState();
    }

    /**
     * The null check covers an unbound view. The bar only moves between GONE and VISIBLE, so a bar
     * set INVISIBLE elsewhere stays as it is.
     */
    private void setLoadingVisible(boolean visible) {
        if (loading_progress != null) {
            if (visible) {
                if (loading_progress.getVisibility() == View.GONE) {
                    loading_progress.setVisibility(View.VISIBLE);
                }
            } else {
                if (loading_progress.getVisibility() == View.VISIBLE) {
                    loading_progress.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Receives the result of updatePrevState; CanPlayNext below does the same for updateNextState.
     * Both restyle the arrow buttons unless the page is closing.
     */
    @Override
    public void CanPlayLast(boolean state) {
        if (checkIsDestroy()) return;
        setLastBtn(state);
    }

    @Override
    public void CanPlayNext(boolean state) {
        if (checkIsDestroy()) return;
        setNextBtn(state);
    }

    /**
     * Without extras all three flags stay false. columnID and playingID are read only for link
     * entries, which also raise the static isOriginalCover flag. shouldShowLoading is read here
     * and kept in its field.
     */
    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null) {
            isLinkInto = extras.getBoolean("isLinkInto", false);
            shouldShowLoading = extras.getBoolean("showLoading", false);
            isLocalMedia = extras.getBoolean("isLocalMedia", false);
            if (isLinkInto) {
                columnId = extras.getString("columnID");//音频所属的栏目id
                playingId = extras.getInt("playingID");//音频的fileId
                AudioPlayerManager.isOriginalCover = true;
            }
        }
    }

    /**
     * Ignores the position and id it receives and resets the whole player view through
     * updateRecallViews, which marks the current item as recalled.
     */
    @Override
    public void articleRecall(int position, String articleId) {
        updateRecallViews();
    }

    /**
     * The secondary progress shows buffered milliseconds, except for a downloaded file, where it
     * stays 0 because nothing has to buffer.
     */
    @Override
    public void bufferListener(long bufferingUpdate) {
        if (checkIsDestroy()) return;
        if (isDownloadComplete) {
            audio_seek_bak.setSecondaryProgress(0);
        } else {
            audio_seek_bak.setSecondaryProgress((int) bufferingUpdate);
        }
    }

    /**
     * Every player callback in this class starts with this check so that the views of a finishing
     * or destroyed page are not updated.
     */
    public boolean checkIsDestroy() {
        return isDestroyed() || isFinishing();
    }

    /**
     * true sends the add request "6" and false sends the remove request "7"; with no current item
     * nothing is sent.
     */
    public void collectOperator(boolean isCollected) {
        if (AudioPlayerManager.getInstance().getCurrentItem() != null) {
            AudioColumnsBean.ColumnBean.ListBean ack = AudioPlayerManager.getInstance().getCurrentItem();
            if (isCollected) {
                requestCollect("6", ack);
            } else {
                requestCollect("7", ack);
            }
        }
    }

    /**
     * Only refreshes the play-list dialog's adapter, when one exists, so the list redraws its
     * state.
     */
    @Override
    public void destory() {
        if (checkIsDestroy()) return;
        if (AudioPlayerManager.getInstance().playListAdapter != null)
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
    }

    /**
     * Touch bookkeeping for dispatchTouchEvent: raw screen coordinates and wall-clock times of the
     * last down, move and up events.
     */
    int mLastDeltaX, mLastDeltaY;
    long touchDownTime, touchUpTime;
    float touchDownX, touchDownY, touchUpX, touchUpY, moveX, moveY;

    // 快速下滑时关闭页面
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastDeltaX = 0;
                mLastDeltaY = 0;
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getRawX();
                moveY = ev.getRawY();
                mLastDeltaX = (int) (moveX - touchDownX);
                mLastDeltaY = (int) (moveY - touchDownY);
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = ev.getRawX();
                touchUpY = ev.getRawY();
                touchUpTime = System.currentTimeMillis();
                mLastDeltaX = (int) (touchUpX - touchDownX);
                mLastDeltaY = (int) (touchUpY - touchDownY);
                if ((touchUpTime - touchDownTime) <= 500&&mLastDeltaY>=300) {
                    finishActivity();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The loading bar is hidden even before the destroy check. The seek-bar maximum is then set
     * from the reported duration, replacing the value updateProgressInfo set. The cover is redrawn
     * unless the page was opened by link, and the article counts as new when the index differs
     * from lastPlayingIndex. While notifications are off, every first frame shows the permission
     * dialog; "打开" acts only on API 26 and later, and "取消" does nothing.
     */
    @Override
    public void firstFrameStart(int duration) {
        setLoadingVisible(false);
        if (checkIsDestroy()) return;
        AudioPlayerManager.getInstance().updateNextState();
        AudioPlayerManager.getInstance().updatePrevState();
        updatePlayButton(true);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        updateProgressInfo();
        audio_seek_bak.setMax(duration);
        String time = TimeFormatter.formatTime(duration);
        total_time.setText(time);
        boolean isNewArticle = lastPlayingIndex != AudioPlayerManager.playingPosition;
        if (!isLinkInto)
            AudioPlayerManager.getInstance().updateCoverView(isNewArticle, bg_img, center_img, center_title, center_author, center_editor, center_report, imageRatioType);
        lastPlayingIndex = AudioPlayerManager.playingPosition;
        if (!isNotificationEnabled()) {
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle("权限请求").setMessage("需要允许通知权限才可以正常打开通知栏的音乐播放器").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setPositiveButton("打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        openNotificationSettings();
                    }
                }
            }).create();
            dialog.show();
        }
    }

    /**
     * Left empty; getArticleStatDy and the column and list data callbacks below are empty too, so
     * those results change nothing on this page.
     */
    @Override
    public void getArticle(HashMap object) {

    }

    /**
     * Logged-out users see the like state stored locally by PriseModel for currentFileId, while
     * logged-in users see the server's isPraise flag. The collect state always comes from the
     * server's isCollect flag. A null object leaves the counts and icons unchanged.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean object) {
        if (object != null) {
            praiseCount = object.getCountPraise();
            discussCount = object.getCountDiscuss();
            if (!LoginState.isLogin) {
                isLiked = PriseModel.getInstance().isPrised("" + AudioPlayerManager.currentFileId);
            } else {
                isLiked = object.getIsPraise() == 1 ? true : false;
            }
            updateLikeButton(isLiked);
            isCollected = object.getIsCollect() == 1 ? true : false;
            updateCollectButton(isCollected);
        }
    }

    public void getArticleStatDy(ArticleStatDyBean object) {

    }

    @Override
    public void getColumnsDetailsData(AudioColumnsBean.ColumnBean list) {

    }

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> list) {

    }

    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> list) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Decodes the resource, scales it to exactly width × height with filtering and wraps it in a
     * BitmapDrawable. When the bitmap reports density 0, the drawable's target density is set from
     * the display metrics.
     */
    public BitmapDrawable getNewDrawable(Activity context, int src, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), src);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                width, height, true);
        BitmapDrawable bd = new BitmapDrawable(scaledBitmap);
        int bitmapDpi = bd.getBitmap().getDensity();
        if (bitmapDpi == 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            bd.setTargetDensity(metrics);
        }
        return bd;
    }

    /**
     * Does nothing without a current item. A logged-out user with logged-out commenting disabled
     * in config gets the login helper. A logged-in account with uType above 0, no mobile number
     * and a config that requires a bound phone gets the login helper with the bind-phone bundle.
     * Everyone else opens CommentActivity for this fileId with articleType 22, and showKeyBoard
     * decides whether input opens at once.
     */
    public void gotoCommentActivity(boolean showKeyBoard) {
        if (AudioPlayerManager.getInstance().getCurrentItem() != null) {
            AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentItem();
            Intent intent = new Intent();
            if (!LoginState.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new OneKeyLoginHelper(currentActivity, context, null);
            } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isNull(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(AudioDialogActivity.this, context, bundle, true);
            } else {
                intent.setClass(context, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", showKeyBoard);
                bundle.putInt("newsid", bean.getFileID());
                bundle.putString("topic", bean.getTitle());
                bundle.putInt("sourceType", 0);
                bundle.putInt("articleType", 22);
                bundle.putString("columnFullName", bean.getOriginColumnName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void initViews() {
        currentActivity = this;
        currentContext = this;
        viewStartTime = System.currentTimeMillis() / 1000;
        // themeGray 1 selects the grey colour, 0 selects the stored theme colour, and any other
        // value falls back to the config colour; Color.parseColor throws on a string it cannot
        // parse.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // In dark mode the speed and order pills get a 1 dp dark stroke; their backgrounds are
        // cast to GradientDrawable, so the layout must give them shape backgrounds.
        if (readApp.isDarkMode) {
            ((GradientDrawable) audio_speed_parent_layout.getBackground()).setStroke(DensityUtils.dp2px(context, 1),getResources().getColor(R.color.white_dark));
            ((GradientDrawable) audio_order_parent_layout.getBackground()).setStroke(DensityUtils.dp2px(context, 1),getResources().getColor(R.color.white_dark));
        }
        // 数据分析
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics && AudioPlayerManager.getInstance().getCurrentItem() != null) {
            // The uid stays empty unless the user is logged in and account info exists; the page
            // start is then reported with this fileId and news detail url.
            String uid = "";
            if (LoginState.isLogin && getAccountInfo() != null) {
                uid = String.valueOf(getAccountInfo().getUid());
            }
            String url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + AudioPlayerManager.getInstance().getCurrentItem().getFileID() + "_portal";
            analyticsHelper = AnalyticsTracker.getInstance(context);
            analyticsHelper.setNewsInfo(uid, "", "", "", String.valueOf(AudioPlayerManager.getInstance().getCurrentItem().getFileID()), StringUtils.isNull(url) ? "" : url, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analyticsHelper.onPageStart();
        }

        // After the status bar turns transparent, the back button is pushed down by the status-bar
        // height and in by a quarter of it. Example: a 96 px status bar gives a 24 px left margin
        // and a 96 px top margin.
        ScreenUtils.setTransparentStatusBar(this);
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) left_back.getLayoutParams();
        int statusBarHeight = readApp.staBarHeight;
        backParams.setMargins(statusBarHeight / 4, statusBarHeight, 0, 0);
        left_back.setLayoutParams(backParams);
        left_back.setColorFilter(Color.WHITE);
        // The centre block's top margin is screenHeight / ratio. Above 1808 px the ratio is 5.8,
        // so 2340 px gives 2340 / 5.8 ≈ 403. At or below 1808 px the ratio stays 8, so 1600 gives
        // 200, and the report and title margins and a 23 sp title are applied.
        RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) center_layout.getLayoutParams();
        int screenHeight = ScreenUtils.getScreenHeight(context);
        double ratio = 8;
        if (screenHeight > 1808) {
            ratio = 5.8;
        } else if (screenHeight > 1080) {
            LinearLayout.LayoutParams authorPa = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            authorPa.bottomMargin = DensityUtils.dp2px(context, 15);
            center_report.setLayoutParams(authorPa);
            LinearLayout.LayoutParams titlePa = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            titlePa.topMargin = DensityUtils.dp2px(context, 20);
            center_title.setLayoutParams(titlePa);
            center_title.setTextSize(23);
        } else {
            LinearLayout.LayoutParams authorPa = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            authorPa.bottomMargin = DensityUtils.dp2px(context, 15);
            center_report.setLayoutParams(authorPa);
            LinearLayout.LayoutParams titlePa = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            titlePa.topMargin = DensityUtils.dp2px(context, 20);
            center_title.setLayoutParams(titlePa);
            center_title.setTextSize(23);
        }
        centerParams.topMargin = (int) (screenHeight / ratio);
        center_layout.setLayoutParams(centerParams);

        int colorPrimary = themeColor;
        if (readApp.isDarkMode) {
            audio_seek_bak.setProgressDrawable(getResources().getDrawable(R.drawable.audio_details_seekbar_dark));
        }
        // The thumb drawable is tinted to the theme colour with SRC_IN before it is installed on
        // the seek bar.
        Drawable drawable = getResources().getDrawable(R.drawable.audio_seek_bar_1_bg);
        drawable.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN);
        audio_seek_bak.setThumb(drawable);

        // Layer index 2 of the progress drawable is tinted. The cast and the index need the
        // drawable, including the dark variant set above, to be a LayerDrawable with at least
        // three layers.
        Drawable thumbProgress = ((LayerDrawable) audio_seek_bak.getProgressDrawable())
                .getDrawable(2);
        thumbProgress.setColorFilter(colorPrimary,
                PorterDuff.Mode.SRC_IN);
        next_check_btn.setColorFilter(themeColor);
        last_check_btn.setColorFilter(themeColor);
        loading_progress.setBackgroundColor(themeColor);
        // Shows the loading bar when the page opens while playback is in the Playing state;
        // firstFrameStart, playInfoListener and loadingEnd hide it later.
        if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
            setLoadingVisible(true);
        } else {
            setLoadingVisible(false);
        }
        comment_count.setTextColor(colorPrimary);
        // This ratio check uses "1.33" on leftImageShowNormalRatio, while getShareUrl checks "1.3"
        // on a different setting.
        if (ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio.contains("1.33")) {
            imageRatioType = 1;
        } else {
            imageRatioType = 2;
        }
        ViewGroup.LayoutParams imgParams = center_img.getLayoutParams();
        // The cover width is 44% of the screen. Type 1 uses integer 4:3, so a 1080 px screen gives
        // width 475 and height 475 / 4 × 3 = 118 × 3 = 354. Type 2 divides by 1.778, so height
        // 267.
        if (imageRatioType == 1) {
            imgParams.width = (int) (readApp.screenWidth * 0.44);
            imgParams.height = imgParams.width / 4 * 3;
        } else {
            imgParams.width = (int) (readApp.screenWidth * 0.44);
            imgParams.height = (int) (imgParams.width / 1.778);
        }
        center_img.setLayoutParams(imgParams);

        // 控制进度条滑块半露出控件
        audio_seek_bak.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the margin is set only
                // once. A negative top margin of half the bar's height lifts it over the element
                // above; a 40 px bar gets -20.
                audio_seek_bak.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int seekBarHeight = audio_seek_bak.getHeight();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) audio_seek_bak.getLayoutParams();
                params.topMargin = -seekBarHeight / 2;
                audio_seek_bak.setLayoutParams(params);
            }
        });
        // Returning true consumes the touch, so the bar cannot be dragged while the article is
        // invalid or when network play is not allowed and the file is not local.
        audio_seek_bak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isCanPlay = AudioPlayerManager.canPlayNetwork();
                if (isLocalMedia) {
                    isCanPlay = true;
                }
                if (AudioPlayerManager.isArticleInvalid) return true;
                if (!isCanPlay) return true;
                return false;
            }
        });
        audio_seek_bak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!isLocalMedia && !StringUtils.isEmpty(AudioPlayerManager.currentAudioUrl)) {
                    isLocalMedia = AudioPlayerManager.currentAudioUrl.contains(StoragePaths.audioDownloadDir);
                }
                if (isLocalMedia) {
                    AudioPlayerManager.isLocalCache = isLocalMedia;
                }
                boolean isCanPlay = AudioPlayerManager.canPlayNetwork();
                if (!isCanPlay && !isLocalMedia) return;
                if (AudioPlayerManager.isArticleInvalid) return;
                AudioPlayerManager.isResumeFlag = fromUser;
                if (fromUser && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                    AudioPlayerManager.getInstance().getPlayerView().pausePlayback();
                    AudioPlayerManager.getInstance().updateFloatingView(false);
                    updatePlayButton(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Applies the same network and invalid-article gates as onProgressChanged and only
                // logs.
                boolean isCanPlay = AudioPlayerManager.canPlayNetwork();
                if (!isCanPlay && !isLocalMedia) return;
                if (AudioPlayerManager.isArticleInvalid) return;
                Logger3.d("audio", "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                boolean isCanPlay = AudioPlayerManager.canPlayNetwork();
                if (!isCanPlay && !isLocalMedia) return;
                if (AudioPlayerManager.isArticleInvalid) return;
                Logger3.d("audio", "onStopTrackingTouch" + "  " + AudioPlayerManager.isResumeFlag);
                if (AudioPlayerManager.isResumeFlag) {
                    int progress = audio_seek_bak.getProgress();
                    current_time.setText(TimeFormatter.formatTime(progress));
                    if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                        setLoadingVisible(true);
                        AudioPlayerManager.getInstance().getPlayerView().seekTo(progress);
                        updatePlayButton(true);
                        AudioPlayerManager.getInstance().updateFloatingView(true);
                    } else {
                        AudioPlayerManager.isResumeAvailable = true;
                        AudioPlayerManager.resumePosition = progress;
                        AudioPlayerManager.getInstance().positionMs = progress;
                    }
                }
            }

        });
        // lastPlayingIndex is read after init so the first frame of the item already playing is
        // not treated as a new article.
        AudioPlayerManager.getInstance();
        AudioPlayerManager.init(this);
        lastPlayingIndex = AudioPlayerManager.playingPosition;

        AudioPlayerManager.getInstance();
        // A notification from the manager marks a pending play, pauses, and records
        // startPlayIndex; start() later uses both to seek back to positionMs on the same item.
        AudioPlayerManager.setNotificationListener(new AudioPlayerManager.NotificationListener() {

            @Override
            public void onNotify() {
                AudioPlayerManager.getInstance().isPlayPending = true;
                AudioPlayerManager.getInstance().pause();
                startPlayIndex = AudioPlayerManager.playingPosition;
                updatePlayButton(false);
                boolean isNewArticle = false;
                AudioPlayerManager.getInstance().updateFloatingView(isNewArticle);
            }
        });
        // The order, speed and timer lists and the first cover are set up here, before the play
        // and pause bitmaps are tinted, and initView2 then styles the controls.
        initOrderAndSpeed();
        AudioPlayerManager.getInstance().updateCoverView(true, bg_img, center_img, center_title, center_author, center_editor, center_report, imageRatioType);
        Bitmap sourceBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap sourceBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);
        playBitmap = AudioPlayerManager.tintBitmap(sourceBitmap1, colorPrimary);
        if (playBitmap == null) playBitmap = sourceBitmap1;
        pauseBitmap = AudioPlayerManager.tintBitmap(sourceBitmap2, colorPrimary);
        if (pauseBitmap == null) pauseBitmap = sourceBitmap2;
        initView2();
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected void initData() {
        // The event presenter is created on the first call and reused when onResume calls this
        // again after a new intent.
        if (eventPresenter == null) {
            eventPresenter = new AudioEventPresenterIml(context);
        }
        AudioPlayerManager.isLocalCache = isLocalMedia;
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> list1 = new ArrayList<>();
        AudioColumnsBean.ColumnBean.ListBean map2 = new AudioColumnsBean.ColumnBean.ListBean();
        // Without an id from the intent, the page falls back to the manager's current fileId.
        if (playingId == 0) {
            playingId = (int) AudioPlayerManager.currentFileId;
        }
        // Offline playback of a downloaded file builds a one-item list from the download record,
        // with the path savePath/fileName.mp3, the title, and the cover from extras. Without a
        // record only the fileId is set. The list is installed, the player is prepared at index 0,
        // the state is set to Playing, and play starts before the controls and cover are redrawn.
        if (isLocalMedia && !NetworkUtils.isNetworkAvailable(context)) {
            if (playingId == 0) {//离线播放时playingId是否为0,是则现在恢复为currentFileId
                playingId = (int) AudioPlayerManager.currentFileId;
            }
            DownloadInfo info = readApp.downloadManager.getDownload(playingId + "");
            if (info != null) {
                map2.setAudioUrl(info.savePath + "/" + info.fileName + ".mp3");
                map2.setTitle(info.fileName);
                map2.setPic1(info.extras);
                map2.setColumnID((int) info.columnId);
            }
            map2.setFileID(playingId);
            map2.setRecall(false);
            map2.setArticleType(22);
            list1.add(map2);
            AudioPlayerManager.getInstance().setPlayList(list1);
            AudioPlayerManager.isMediaReady = false;
            AudioPlayerManager.getInstance().playAt(0, map2.getAudioUrl());
            AudioPlayerManager.getInstance().destroyPlayer();
            AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
            AudioPlayerManager.playingPosition = 0;
            AudioPlayerManager.getInstance().play(false);
            initView2();
            AudioPlayerManager.getInstance().updateCoverView(true, bg_img, center_img, center_title, center_author, center_editor, center_report, imageRatioType);
        } else if (isLinkInto) {//网络情况下外链类型进入
            // The link path needs the columnID extra to be a numeric string, because
            // Integer.valueOf throws NumberFormatException otherwise. onError is empty, so a
            // failed request leaves the page unchanged.
            eventPresenter.loadAudioArticle(playingId, Integer.valueOf(columnId), new RequestCallback<AudioArticleParentBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(AudioArticleParentBean result) {
                    if (result != null && result.data != null) {
                        AudioColumnsBean.ColumnBean.ListBean map = new AudioColumnsBean.ColumnBean.ListBean();
                        ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = new ArrayList<>();

                        // A successful answer becomes a one-item list with the server fields. For
                        // a local file the downloaded path replaces the server audio url, and
                        // comments are forced closed when all comments are off. The list then goes
                        // through the same install-and-play sequence as the offline path, the cast
                        // service is told about the article, and the counts are requested.
                        if (result.success) {
                            map.setFileID(playingId);
                            map.setRecall(false);
                            map.setArticleType(22);
                            map.setPic1(result.data.getPic1());
                            map.setTitle(result.data.getTitle());
                            if (isLocalMedia) {
                                DownloadInfo info = readApp.downloadManager.getDownload(playingId + "");
                                if (info != null) {
                                    result.data.setAudioUrl(info.savePath + "/" + info.fileName + ".mp3");
                                }
                            }
                            map.setAudioUrl(result.data.getAudioUrl());
                            map.setEditor(result.data.getEditor());
                            map.setReporter(result.data.getReporter());
                            map.setAudioTime(result.data.getAudioTime());
                            map.setAuthor(result.data.getAuthor());
                            map.setAudioPoster(result.data.getAudioPoster());
                            map.setThumbsClosed(result.data.getThumbsClosed());
                            map.setShareClosed(result.data.getShareClosed());
                            map.setDiscussClosed(checkCloseAllComment() ? 1 : result.data.getDiscussClosed());
                            map.setCountDiscuss(result.data.getCountDiscuss());
                            map.setColumnID(result.data.getColumnID());
                            map.setSharePic(result.data.getSharePic());
                            map.setContentUrl(result.data.getContentUrl());
                            map.setVersion(result.data.getVersion());
                            map.setPublishTime(result.data.getPublishTime());
                            list.add(map);
                            AudioPlayerManager.getInstance().setPlayList(list);
                            AudioPlayerManager.isMediaReady = false;
                            AudioPlayerManager.getInstance().playAt(0, map.getAudioUrl());
                            AudioPlayerManager.getInstance().destroyPlayer();
                            AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
                            AudioPlayerManager.playingPosition = 0;
                            AudioPlayerManager.getInstance().play(false);
                            CastPlaybackService.getInstance().notifyArticleLoaded(result.data);
                            initView2();

                            AudioPlayerManager.getInstance().updateCoverView(true, bg_img, center_img, center_title, center_author, center_editor, center_report, imageRatioType);
                            // 请求音频统计信息接口
                            requestArticleDetail();


                        } else {
                            // An unsuccessful answer still installs a one-item list holding an
                            // empty item, so index 0 exists for the views that read
                            // playingPosition. The article is marked invalid, player state is
                            // reset, and the notification is removed.
                            AudioPlayerManager.playingPosition = 0;
                            AudioPlayerManager.isArticleInvalid = true;
                            list.add(map);
                            AudioPlayerManager.getInstance().setPlayList(list);
                            ToastUtils.show("链接内容已失效");
                            AudioPlayerManager.resetState(false);
                            updateRecallViews();
                            AudioNotificationManager.getInstance().destroyNotification(AudioPlayerManager.isForeground, false);
                        }
                    } else {
                        // When data is missing, state and notification are reset only if a play
                        // list already exists.
                        AudioPlayerManager.playingPosition = 0;
                        AudioPlayerManager.isArticleInvalid = true;
                        ArrayList<AudioColumnsBean.ColumnBean.ListBean> playList = AudioPlayerManager.getInstance().getPlayList();
                        if (playList != null && playList.size() > 0) {
                            AudioNotificationManager.getInstance().destroyNotification(AudioPlayerManager.isForeground, false);
                            AudioPlayerManager.resetState(false);
                        }
                        ToastUtils.show("链接内容已失效");
                    }
                }

                @Override
                public void onError(AudioArticleParentBean result) {

                }
            });
        } else {//正常网络情况下播放
            requestArticleDetail();

        }
        // Local playback skips the download listener; onDestroy removes it either way.
        if (!isLocalMedia) {
            readApp.downloadManager.addJobListener(downloadListener);
        }

    }

    /**
     * Refreshes the button row, registers with CastPlaybackService on the first call only, and
     * shows the 4:3 or 16:9 placeholder cover and hides the loading bar for an invalid article.
     * The progress and play button are then redrawn from the manager's state.
     */
    public void initView2() {
        updateBlankViews();
        if (isFirstInit) {
            isFirstInit = false;
            CastPlaybackService.getInstance().register(AudioDialogActivity.this);
        }
        if (AudioPlayerManager.isArticleInvalid) {
            if (imageRatioType == 1) {
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            } else {
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
            }
            setLoadingVisible(false);
        }
        updateProgressInfo();
        updatePlayButton(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing);
    }

    @Override
    public void loadingEnd() {
        if (checkIsDestroy()) return;
        setLoadingVisible(false);
    }

    @Override
    public void loadingStart() {
        if (checkIsDestroy()) return;
        setLoadingVisible(true);
    }

    @Override
    public void noMediaSource() {
        if (checkIsDestroy()) return;
        handleNoMediaSource();
    }

    /**
     * Handles the return from openNotificationSettings by request code 10021, showing the
     * notification again if the user has now allowed it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10021) {
            if (isNotificationEnabled()) {
                AudioNotificationManager.getInstance().showNotification(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing);
            }
        }
    }

    /**
     * Set in onNewIntent and cleared in onResume, which then re-reads the link extras from the new
     * intent.
     */
    private boolean isNewIntent = false;

    @OnClick({R.id.left_back, R.id.audio_collect_btn, R.id.audio_like_btn, R.id.comment_layout, R.id.speed_dialog_tv,
            R.id.speed_dialog_img, R.id.player_order_dialog_tv, R.id.player_order_dialog_img, R.id.timing_close_btn,
            R.id.left_audio_play_list_btn, R.id.left_destails_btn, R.id.last_check_btn, R.id.next_check_btn,
            R.id.center_play_btn, R.id.share_parent_layout, R.id.audio_download_btn})
    public void onClick(View v) {
        // Network permission is checked once per tap; bean is the current item and can be null,
        // and only the share and download branches read it.
        boolean isCanPlay = AudioPlayerManager.canPlayNetwork();
        AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentItem();
        switch (v.getId()) {
            case R.id.left_back://返回
                finishActivity();
                break;
            case R.id.left_audio_play_list_btn:
                if (!isCanPlay) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                AudioPlayerManager.getInstance().showListDialog(AudioDialogActivity.this, themeColor);
                break;
            case R.id.left_destails_btn:
                if (!isCanPlay) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                if (!AudioPlayerManager.isArticleInvalid) {
                    if (AudioPlayerManager.getInstance().getCurrentItem() != null) {
                        AudioColumnsBean.ColumnBean.ListBean ack = AudioPlayerManager.getInstance().getCurrentItem();
                        NavigationHelper.openAudioNewsDetail(context, ack.getTitle(), ack.getFileID() + "", ack.getColumnID() + "", ack.getSharePic(), ack.getContentUrl(), ack.getVersion() + "", true, imageRatioType, true);
                    }
                }
                break;
            // Local files can play without network, while an invalid article returns at once.
            case R.id.center_play_btn: //播放
                if (!isCanPlay && !isLocalMedia) {
                    break;
                }
                if (AudioPlayerManager.isArticleInvalid) return;
                if (AudioPlayerManager.isCompleted) {
                    // After completion in play order 0 at the last index, the current item
                    // restarts from zero; any other order or index moves on through playNextTrack.
                    if (AudioPlayerManager.playOrderType == 0 && AudioPlayerManager.playingPosition == AudioPlayerManager.getInstance().getPlayList().size() - 1) {
                        AudioPlayerManager.getInstance().resetProgress();
                        AudioPlayerManager.getInstance().play(true);
                    } else {
                        AudioPlayerManager.getInstance().playNextTrack(true);
                    }
                } else if (AudioPlayerManager.isResumeAvailable && AudioPlayerManager.playState == AudioPlayerManager.PlayState.NotPlaying) {
                    AudioPlayerManager.isResumeAvailable = false;
                    AudioPlayerManager.isStopped = false;
                    AudioPlayerManager.getInstance().getPlayerView().seekTo(AudioPlayerManager.resumePosition);
                    updatePlayButton(true);
                    AudioPlayerManager.getInstance().updateFloatingView(true);
                } else {
                    // A currentFileId of -1 is replaced by the fileId at playingPosition, when the
                    // list is long enough, before plain play.
                    if (AudioPlayerManager.currentFileId == -1 && AudioPlayerManager.getInstance().playList != null && AudioPlayerManager.getInstance().playList.size() > AudioPlayerManager.playingPosition) {
                        AudioPlayerManager.currentFileId = AudioPlayerManager.getInstance().playList.get(AudioPlayerManager.playingPosition).getFileID();
                    }
                    AudioPlayerManager.getInstance().play(false);
                }
                break;
            case R.id.last_check_btn:
                if (!isCanPlay) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                // Previous and next first clear the progress, and both need network even for local
                // files.
                AudioPlayerManager.getInstance().resetProgress();
                AudioPlayerManager.getInstance().playPrevious();
                break;
            case R.id.next_check_btn:
                if (!isCanPlay) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                AudioPlayerManager.getInstance().resetProgress();
                AudioPlayerManager.getInstance().playNext();
                break;
            case R.id.timing_close_btn:

                // showTypeDialog uses type 3 for the timer, 2 for speed and 1 for order; the speed
                // and order dialogs get their label TextView to update, and the timer gets null.
                AudioPlayerManager.getInstance().showTypeDialog(AudioDialogActivity.this, null, AudioDialogActivity.this, "定时关闭", 3, themeColor);
                break;
            case R.id.comment_layout:
                if (!isCanPlay) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.isArticleInvalid) return;
                // ClickUtil.isFastClick debounces repeated taps on comment, like and collect.
                if (!AudioPlayerManager.isArticleInvalid && !ClickUtil.isFastClick()) {
                    gotoCommentActivity(true);
                }
                break;
            case R.id.audio_like_btn:
                if (!isCanPlay) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.isArticleInvalid) return;
                if (!AudioPlayerManager.isArticleInvalid && !ClickUtil.isFastClick()) {
                    priseOperator(isLiked);
                }
                break;
            case R.id.audio_collect_btn:
                if (!isCanPlay) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.isArticleInvalid) return;
                if (!AudioPlayerManager.isArticleInvalid && !ClickUtil.isFastClick()) {
                    // Collecting needs a logged-in user with account info; anyone else is sent to
                    // the login helper.
                    if (!LoginState.isLogin || getAccountInfo() == null) {
                        new OneKeyLoginHelper(currentActivity, context, null);
                        return;
                    }
                    collectOperator(!isCollected);
                }
                break;
            case R.id.share_parent_layout:
                if (!isCanPlay) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.isArticleInvalid) return;
                if (AudioPlayerManager.getInstance().getCurrentItem() == null) return;
                // Sharing stops when the title or share url is empty. The share picture falls back
                // to Pic1. columnId is passed as an int only when it is numeric, else -1, and the
                // report column id has the form "<fileID>-<columnID>".
                if (StringUtils.isNull(bean.getTitle()) || StringUtils.isNull(getShareUrl())) {
                    return;
                }
                String url = bean.getSharePic();
                if (StringUtils.isNull(url)) url = bean.getPic1();
                AudioColumnsBean.ColumnBean.ListBean bean2 = AudioPlayerManager.getInstance().getCurrentItem();
                NewShareAlertDialogRecyclerview shareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(context, bean.getTitle(), StringUtils.isNumeric(columnId) ? Integer.valueOf(columnId) : -1, bean.getOriginColumnName(), bean.getAbstractX(), "0", "-1", url, getShareUrl(), bean.getFileID() + "", bean.getFileID() + "", null, null);
                shareAlertDialogRecyclerview.initShareDialog(this, false, 4);
                shareAlertDialogRecyclerview.setArticleType("220");
                if (bean2 != null) shareAlertDialogRecyclerview.setReportColumnId(bean2.getFileID() + "-" + bean2.getColumnID());
                shareAlertDialogRecyclerview.removePosterRoute();
                shareAlertDialogRecyclerview.showDialog();
                break;
            case R.id.speed_dialog_tv:
            case R.id.speed_dialog_img:

                AudioPlayerManager.getInstance().showTypeDialog(AudioDialogActivity.this, speed_dialog_tv, AudioDialogActivity.this, "倍速播放", 2, themeColor);
                break;
            case R.id.player_order_dialog_tv:
            case R.id.player_order_dialog_img:

                AudioPlayerManager.getInstance().showTypeDialog(AudioDialogActivity.this, player_order_dialog_tv, AudioDialogActivity.this, "播放顺序", 1, themeColor);
                break;
            case R.id.audio_download_btn:
                if (!isCanPlay) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (bean == null) return;
                // An item already in the download manager only gets the "not added" toast.
                boolean isAdded = ReaderApplication.getInstace().downloadManager.isDownloading(bean.getFileID() + "");
                if (isAdded) {
                    readApp.downloadManager.showAddResultToast(false);
                    break;
                }
                // Mobile-data downloading is allowed once the stored string parses as true;
                // Boolean.valueOf gives false for null or any other text, so off Wi-Fi a confirm
                // dialog appears first and starts the download only when it reports checked.
                String isCache = SharedPrefUtils.getString(context, "not_wifi_status_download_cache_");
                boolean isDownloadByMobileNetwork = Boolean.valueOf(isCache);
                if (!NetworkUtils.isWifi(context) && !isDownloadByMobileNetwork) {
                    readApp.downloadManager.showDeleteConfirmDialog(context, "2", new EpisodeSelectionListener() {
                        @Override
                        public void onSelectionChanged(boolean isChecked) {
                            if (isChecked) {
                                startDownload();
                            }
                        }
                    });
                    break;
                }
                startDownload();
                break;
        }
    }

    /**
     * On completion the play icon returns and the play-list adapter redraws.
     */
    @Override
    public void onCompletion() {
        if (checkIsDestroy()) return;
        updatePlayButton(false);
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Restores the play list that onSaveInstanceState stored under "audio_list" into the shared
     * manager after the base onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("audio_list");
            if (serializable != null) {
                AudioPlayerManager.getInstance().setPlayList((List<AudioColumnsBean.ColumnBean.ListBean>) serializable);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.audio_player_details_layout;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    private AnalyticsTracker analyticsHelper;

    /**
     * Ends the analytics page when tracking is on and removes the download listener. When the
     * forced report is enabled, it sends the open time, close time and their difference in
     * seconds; open at 1000 and close at 1090 report 90.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 数据分析
        if (analyticsHelper!=null&&readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analyticsHelper.onPageEnd();
        }
        if (readApp.downloadManager != null) {
            readApp.downloadManager.removeJobListener(downloadListener);
        }
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (reportPresenter == null) {
                reportPresenter = new ReportPresenterImpl();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            long period = viewEndTime - viewStartTime;
            // The report payload is a hand-built JSON string.
            String data = "{\"news_id\":\"" + playingId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + period + "\"}";
            reportPresenter.reportEvent("news_page_view", data);
        }
    }


    //返回键 实体键盘
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    public void onItemClick(View v) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * isPaused stops onJobFinished from toasting while the page is in the background;
     * isDownloadComplete, set by updateDownloadIcon, stops buffered progress from showing for a
     * downloaded file.
     */
    private boolean isPaused = false;
    private boolean isDownloadComplete = false;

    /**
     * setIntent makes getIntent return the new intent, which onResume reads because isNewIntent is
     * set here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isNewIntent = true;
        AudioPlayerManager.isOriginalCover = true;
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * A hidden floating player resets the current time text and empties the seek bar. A new link
     * intent reloads through initData, and the download icon is refreshed on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (AudioPlayerManager.isFloatingHidden) {
            current_time.setText(getResources().getString(R.string.audio_normal_current_time));
            audio_seek_bak.setMax(0);
            audio_seek_bak.setSecondaryProgress(0);
        }
        if (isNewIntent) {
            isNewIntent = false;
            isLinkInto = getIntent().getBooleanExtra("isLinkInto", false);
            if (isLinkInto) {
                columnId = getIntent().getStringExtra("columnID");//音频所属的栏目id
                playingId = getIntent().getIntExtra("playingID", 0);//音频的fileID
                initData();
            }
        }
        updateDownloadIcon();
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * The play list is saved as Serializable, so its items must be serializable for onCreate to
     * restore it.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (AudioPlayerManager.getInstance().getPlayList() != null) {
            outState.putSerializable("audio_list", (Serializable) AudioPlayerManager.getInstance().getPlayList());
        }
    }

    /**
     * When the sleep timer fires, the current index is kept for start(), the timer option goes
     * back to 0, playback is marked stopped and paused, and the countdown is cancelled.
     */
    @Override
    public void onTimingClosed() {
        if (checkIsDestroy()) return;
        setLoadingVisible(false);
        timingClosedIndex = AudioPlayerManager.playingPosition;
        updatePlayButton(false);
        AudioPlayerManager.orderIndexThree = 0;
        AudioPlayerManager.isStopped = true;
        AudioPlayerManager.getInstance().pause();
        TimingCloseTimer.isCounting = false;
        TimingCloseTimer.cancel();

    }

    /**
     * pause and stop both hide the loading bar, show the play icon and redraw the play-list
     * adapter.
     */
    @Override
    public void pause() {
        if (checkIsDestroy()) return;
        setLoadingVisible(false);
        updatePlayButton(false);
        if (AudioPlayerManager.getInstance().playListAdapter != null)
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
    }

    /**
     * Each progress tick moves the seek bar and current time, in milliseconds, and hides the
     * loading bar, so the spinner clears once progress flows.
     */
    @Override
    public void playInfoListener(long currentTimeMillis) {
        if (checkIsDestroy()) return;
        audio_seek_bak.setProgress((int) currentTimeMillis);
        String time = TimeFormatter.formatTime(currentTimeMillis);
        current_time.setText(time);
        setLoadingVisible(false);
    }

    @Override
    public void playLast() {
        if (checkIsDestroy()) return;
        Logger3.d("audio", "playLast" + " listener");

    }

    @Override
    public void playNext() {
        if (checkIsDestroy()) return;
        Logger3.d("audio", "playNext" + " listener");

    }

    /**
     * 刷新评论、分享、点赞是否关闭
     */
    @Override
    public void playingArticleData(AudioArticleBean data) {

        if (data != null) {
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> playList = AudioPlayerManager.getInstance().getPlayList();
            playList.get(AudioPlayerManager.playingPosition).setDiscussClosed(checkCloseAllComment() ? 1 : data.getDiscussClosed());
            playList.get(AudioPlayerManager.playingPosition).setShareClosed(data.getShareClosed());
            playList.get(AudioPlayerManager.playingPosition).setThumbsClosed(data.getThumbsClosed());
            updateBlankViews();//刷新控件显示
            requestArticleDetail();
        }
    }

    /**
     * Only adds a like; an already liked item gets the "had prise" toast. The request uses the
     * manager's currentFileId, while the local like record uses the item's fileId. The analytics
     * like event fires as soon as the request is sent, without waiting for the result.
     */
    public void priseOperator(boolean isPrised) {
        if (!isPrised) {
            if (AudioPlayerManager.getInstance().getCurrentItem() == null) return;
            AudioColumnsBean.ColumnBean.ListBean currentBean = AudioPlayerManager.getInstance().getCurrentItem();
            NewsEventSender.getInstance().sendNewsEvent(AudioPlayerManager.currentFileId + "", "0", "2", "0", new RequestCallback<EventResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onError(EventResponse result) {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    isLiked = PriseModel.getInstance().savePrise(context, currentBean.getFileID() + "");
                    StatisticsTracker.getInstance().trackLikeClick(columnId + "", "", "", "音频", getShareUrl(), 4);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    updateLikeButton(isLiked);
                    StatisticsManager.getInstance().trackLike(currentBean.getTitle(), currentBean.getOriginColumnName(), currentBean.getFileID() + "");

                }
            });
            if(analyticsHelper!=null&&readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) analyticsHelper.onPraise();
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));

        }
    }

    /**
     * The arrow is enabled when the list has more than one item, or for order types 1 and 2 at any
     * list size, and the article is valid or has no audio source. Example: a single item in order
     * 0 shows the grey arrow. setNextBtn applies the same rule to the next arrow.
     */
    public void setLastBtn(boolean canPlay) {
        if (last_check_btn == null) return;
        boolean isEnabled = AudioPlayerManager.getInstance().getPlayList().size() <= 1 ? false : true;
        int type = AudioPlayerManager.playOrderType;
        if (type == 1 || type == 2) {
            isEnabled = true;
        }
        if (canPlay && isEnabled && (!AudioPlayerManager.isArticleInvalid || AudioPlayerManager.isNoAudioSource)) {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_icon));
            last_check_btn.setColorFilter(themeColor);
        } else {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_gary_icon));
            last_check_btn.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.parseColor("#CACACA"));

        }
    }


    public void setNextBtn(boolean canPlay) {
        if (next_check_btn == null) return;
        boolean isEnabled = AudioPlayerManager.getInstance().getPlayList().size() <= 1 ? false : true;
        int type = AudioPlayerManager.playOrderType;
        if (type == 1 || type == 2) {
            isEnabled = true;
        }
        if (canPlay && isEnabled && (!AudioPlayerManager.isArticleInvalid || AudioPlayerManager.isNoAudioSource)) {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_icon));
            next_check_btn.setColorFilter(themeColor);
        } else {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_gray_icon));
            next_check_btn.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.parseColor("#CACACA"));
        }
    }

    /**
     * Built on the first showDialog call and reused; later calls only show it again, so the
     * message and the isWifiNet choice come from the first call.
     */
    AlertDialog confirmDialog;

    public void showDialog(final String isWifiNet, final AudioColumnsBean.ColumnBean.ListBean showBean) {

        // OK starts the download and, for "2", stores mobile-data permission. The width is set to
        // 80% of the screen after show.
        if (confirmDialog == null) {
            View customView = LayoutInflater.from(context).inflate(R.layout.my_download_delete_confirm_custom_view, null);

            TextView ok = (TextView) customView.findViewById(R.id.ok);
            TextView cancle = (TextView) customView.findViewById(R.id.cancle);
            TextView content = (TextView) customView.findViewById(R.id.content);
            if ("1".equals(isWifiNet)) {
                content.setText("是否下载？");
            } else {
                content.setText("当前设置为关闭非WiFi网络下载，是否开启非WiFi网络下载？");
            }

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDownload();
                    if ("2".equals(isWifiNet)) {
                        SharedPrefUtils.putString(context, "not_wifi_status_download_cache_", "true");
                    }
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            });

            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(customView);
            confirmDialog = builder.create();
            confirmDialog.show();
            Window dialogWindow = confirmDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = (int) (readApp.screenWidth * 0.8);
            confirmDialog.getWindow().setAttributes(params);
        } else {
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }
    }

    @Override
    public void start() {
        if (checkIsDestroy()) return;
        // && binds tighter than ||, so the seek runs when a pending play is at startPlayIndex or a
        // pending seek is at timingClosedIndex. The seek bar and player then move to positionMs
        // before the pause icon shows.
        if (AudioPlayerManager.getInstance().isPlayPending && AudioPlayerManager.playingPosition == startPlayIndex || AudioPlayerManager.isPendingSeek && AudioPlayerManager.playingPosition == timingClosedIndex) {
            long progress = AudioPlayerManager.getInstance().positionMs;
            audio_seek_bak.setProgress((int) progress);
            AudioPlayerManager.getInstance().getPlayerView().seekTo((int) progress);
        }

        updatePlayButton(true);
        if (AudioPlayerManager.getInstance().playListAdapter != null)
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
    }

    @Override
    public void stop() {
        if (checkIsDestroy()) return;
        setLoadingVisible(false);
        updatePlayButton(false);
        if (AudioPlayerManager.getInstance().playListAdapter != null)
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the times, empties the seek bar, shows the play icon and redraws the cover. The
     * current play-list item is marked recalled unless the manager reports no audio source.
     */
    public void updateRecallViews() {
        audio_seek_bak.setMax(0);
        current_time.setText(getResources().getString(R.string.audio_normal_current_time));
        total_time.setText(getResources().getString(R.string.audio_normal_total_time));
        updatePlayButton(false);
        AudioPlayerManager.getInstance().updateCoverView(true, bg_img, center_img, center_title, center_author, center_editor, center_report, imageRatioType);
        if (!AudioPlayerManager.getInstance().isNoAudioSource) {
            AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.playingPosition).setRecall(true);
        }
        if (AudioPlayerManager.getInstance().playListAdapter != null)
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
    }

    /**
     * The remaining view callbacks are empty, so these presenter notifications change nothing on
     * this page.
     */
    @Override
    public void refreshView(Object o) {

    }

    @Override
    public void setLoading(boolean active) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showContentLayout(boolean isError) {

    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showError(boolean error, Throwable e) {

    }

    @Override
    public void showException(String errorMsg) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showToast(String msg) {

    }
}
