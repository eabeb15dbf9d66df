package com.galvovex.fangcheng.newsdetail;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Icon;
import android.util.Rational;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.AppLogger;
import cn.eltetor.CommentPresenter;
import cn.eltetor.CommentView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LiveCallback;
import cn.eltetor.LivingView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.MediaInfo;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.comment.ui.CommentDialog;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.util.DateUtil;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i, CommentView, LivingView {

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;

    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;

    @BindView(R.id.v_living_content)
    View vLivingContent;

    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;

    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;

    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;

    private DetailLivingFragment livingFragment;

    @BindView(R.id.pip_hint)
    TextView pip_hint;

    @BindView(R.id.live_state_text)
    TextView liveStateText;

    private int columnId;

    boolean bottomLayoutMode = true;

    RecyclerView secondaryRecyclerView;

    private boolean canShowComment = true;
    private int currentPage = 0;

    private CommentPresenter aliyunHelper = null;

    private DateUtil detailHelper;

    AliyunVodPlayerView playerView;

    private LiveCallback playerListener;

    private BroadcastReceiver mediaControlReceiver;

    /**
     * Passed unchanged to loadLiveList.
     */
    public int isDesc = 0;

    TimerTask timerTask;
    Timer hideTimer;
    boolean isFullScreen = false;
    /**
     * When true, the five-second auto-hide leaves both channel lists visible.
     */
    boolean channelKeepVisible = false;

    public boolean realTimeRefresh = false;

    private String commentText = "";
    private String shareContent2;
    private SeeLiving seeLiving;
    private PictureInPictureParams.Builder pipBuilder = null; // 子窗口参数控制类
    private boolean inPipMode = false;

    private void initCommentPresenter() {
        // The presenter is created and the first requests are sent only once.
        if (aliyunHelper == null) {
            aliyunHelper = new CommentPresenter(this);
            aliyunHelper.requestCommentList(seeLiving.fileId, "" + currentPage);
            // fileId is passed to Integer.valueOf, which throws NumberFormatException unless it is
            // numeric.
            aliyunHelper.requestArticleInfo(Integer.valueOf(seeLiving.fileId), columnId);
        }
    }


    private void setupPlayerPresenter() {
        // The callback and screen size are set once. Every call still resets retryCount and
        // reloads detail, list and top info.
        if (playerListener == null) {
            playerListener = new LiveCallback(this);
            playerListener.init();
            Display display = getWindowManager().getDefaultDisplay();                   // 为获取屏幕宽、高
            Point size = new Point();
            display.getSize(size);
            playerListener.setScreenSize(size);
        }
        playerListener.retryCount = 0;
        playerListener.loadLiveDetail(false, seeLiving.linkID, seeLiving.fileId,null);
        // realTimeRefresh is sent as 1 or 0.
        playerListener.loadLiveList(seeLiving.linkID, 0, 0, seeLiving.fileId, isDesc,realTimeRefresh?1:0,false);
        playerListener.loadLiveTop(seeLiving.linkID, seeLiving.fileId,null);
    }

    /**
     * 设置播放器选择列表视图
     */
    private void setupChannelLayout() {
        // bottomLayoutMode picks a horizontal list in the bottom bar; otherwise a vertical list
        // sits beside the player.
        if (bottomLayoutMode) {
            View bottomRecyclerView = LayoutInflater.from(context).inflate(R.layout.live_bottom_recyclerview, null);
            View tmpView = liveBottomLL.getChildAt(0);
            // A RecyclerView already at index 0 is removed before the new view goes there, so
            // repeated calls replace it rather than stack it.
            if ((tmpView != null) && (tmpView instanceof RecyclerView)) {
                liveBottomLL.removeViewAt(0);
            }
            liveBottomLL.addView(bottomRecyclerView, 0);
            secondaryRecyclerView = bottomRecyclerView.findViewById(R.id.channel_bottom_recyclerView);
            ViewGroup.MarginLayoutParams channelLayoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            channelLayoutParams.topMargin = DensityUtils.dip2px(context, 5f);
            seeListItemDetailHeader.setLayoutParams(channelLayoutParams);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            secondaryRecyclerView.setLayoutManager(manager);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) secondaryRecyclerView.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dip2px(context, 10f);
            secondaryRecyclerView.setLayoutParams(layoutParams);
            createBottomChannelAdapter();
        } else {
            ViewGroup.MarginLayoutParams channelLayoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            channelLayoutParams.topMargin = DensityUtils.dip2px(context, 10f);
            seeListItemDetailHeader.setLayoutParams(channelLayoutParams);
            if (secondaryRecyclerView != null && !isFullScreen) {
                secondaryRecyclerView.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            channelRecyclerView.setLayoutManager(manager);
            ViewGroup.LayoutParams layoutParams = channelRecyclerView.getLayoutParams();
            // Height is the 16:9 player height minus 90dp, using integer division. For example, a
            // 1080 px width gives 1080/16 = 67, then 67*9 = 603 px before the 90dp is subtracted.
            layoutParams.height = DensityUtils.getScreenWidth(context) / 16 * 9 - DensityUtils.dip2px(context, 90f);
            channelRecyclerView.setLayoutParams(layoutParams);
            createChannelAdapter();
        }
    }

    /**
     * 设置影片信息点击区域事件
     */
    final void initLiveStateClick() {
        liveStateText.setVisibility(View.VISIBLE);
        liveStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.VISIBLE);
                }
                if (secondaryRecyclerView != null) {
                    secondaryRecyclerView.setVisibility(View.VISIBLE);// 显示资讯视频列表
                }
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Timer runs on its own thread, so view changes are posted to the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!channelKeepVisible) {
                                    if (channelRecyclerView != null) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                    String log = "============>" + channelKeepVisible;
                                    if (secondaryRecyclerView != null) {
                                        secondaryRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        // After its first run the task cancels the timer and clears both fields.
                        // The hide therefore fires once, and the next tap can schedule it again.
                        hideTimer.cancel();
                        hideTimer = null;
                        timerTask.cancel();
                        timerTask = null;
                    }
                };
                // Only one timer exists at a time. While one is pending, a tap only shows the
                // lists again.
                if (hideTimer == null) {
                    hideTimer = new Timer();
                    hideTimer.schedule(timerTask, 5000, 5000);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * This reads the internal Window styleable and calls ActivityInfo.isTranslucentOrFloating
     * through reflection. Any failure is printed and yields false.
     */
    private boolean isActivityTranslucent() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private void reportPlayEvent(String type) {
        try {
            // Nothing is reported unless there is a player, a non-blank commentText and a
            // seeLiving.
            if (playerView == null || StringUtils.isBlank(commentText) || seeLiving == null) {
                return;
            }
            //播放统计
            if (detailHelper == null) {
                detailHelper = new DateUtil();
                if (seeLiving != null && (seeLiving.linkID != null && StringUtils.isNumeric(seeLiving.linkID))) {
                    detailHelper.setNewsId(Integer.valueOf(seeLiving.linkID));
                }
            }

            MediaInfo mediaInfo = playerView.getCurrentMediaInfo();
            int totalDuration = mediaInfo != null ? mediaInfo.getDuration() : 0;

            if (detailHelper != null && ("play".equals(type) || "pause".equals(type) || "ended".equals(type))) {
                // duration is filled only while it is still 0, so later events keep the first
                // value. "ended" restarts seekPosition at 0.
                if (detailHelper.duration == 0) {
                    detailHelper.duration = totalDuration;
                }
                if ("ended".equals(type)) {
                    detailHelper.seekPosition = 0;
                }
            }

            // The video type is the text after the last dot, so "a.live.m3u8" gives "m3u8". Text
            // with no dot becomes the whole type. Only text made of dots leaves the "mp4" default.
            String[] _items = commentText.split("\\.");
            String videoType = "mp4";
            if (_items.length > 0) {
                videoType = _items[_items.length - 1];
            }

            // The cover falls back from shareContent2 to the fragment header image, then to
            // seeLiving.content when there is no fragment.
            String coverImg = shareContent2;
            if (StringUtils.isEmpty(shareContent2)) {
                if (livingFragment != null) {
                    coverImg = livingFragment.getHeaderImageUrl();
                } else {
                    coverImg = seeLiving.content;
                }
            }

            // Both values are scaled by 0.001, floored and sent as strings. For example, a total
            // duration of 125900 is reported as "125".
            StatisticsManager.getInstance().reportMaidian("video", seeLiving.title, seeLiving.linkID, commentText, videoType, coverImg, seeLiving.publishtime, type, (int) Math.floor(playerView.z * 0.001) + "", (int) Math.floor(totalDuration * 0.001) + "");
            if ("play".equals(type)) {
                resumeTimer(false);
            }
        } catch (Exception e) {
            // Any failure while reporting is printed and swallowed, so statistics never interrupt
            // playback.
            e.printStackTrace();
        }
    }

    private void enterPip() {
        if (!DeviceUtils.isOreoOrAbove() || playerView == null) {
            return;
        }
        // The flag is set and the content list hidden before the window shrinks.
        inPipMode = true;
        if (pip_hint != null) pip_hint.setVisibility(View.VISIBLE);
        layoutLivingContent.setVisibility(View.GONE);

        if (pipBuilder == null) {
            pipBuilder = new PictureInPictureParams.Builder();
        }
        // Width and height are each reduced by 8 before the ratio is taken. For example, 1928x1088
        // gives 1920:1080, which is 16:9. The same ratio goes to ratio_framelayout and to the
        // picture-in-picture params.
        int mVideoWidth = playerView.getPlayer().getVideoWidth() - 8;
        int mVideoHeight = playerView.getPlayer().getVideoHeight() - 8;
        ratio_framelayout.setRatioCusCode((float) mVideoWidth / mVideoHeight);
        Rational rational = new Rational(mVideoWidth, mVideoHeight);
        AppLogger.debug("PictureInPicture", "minimize=========width: " + mVideoWidth + "    height:" + mVideoHeight);
        pipBuilder.setAspectRatio(rational).build();
        enterPictureInPictureMode(pipBuilder.build());

        playerView.s8 = true;
        playerView.t8 = false;
        // The icon follows playerView.G0(): pip_play_icon when it is false, pip_pause_icon when
        // true.
        setPipActions(!playerView.G0() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon, "pause", 2, 2); //添加了子窗模式的"后退""播放/暂停""快进"Action按钮
        setTopInfoHidden(true);

    }


    private static String getPaymentUrl() {
        // replace removes every "api/" in the base, leaving the host root before
        // "payApi/createPayment".
        String base_url = "https://h5.payhost.example/api/".replace("api/", "");
        return base_url + "payApi/createPayment";
    }

    private void handleNewIntent(Intent intent) {
        // The current player is handled before the new extras are read, and extras come before
        // initViews and initData.
        if (playerView != null) {
            playerView.setPlayerState(3);
            playerView.M0();
        }
        initExtras(intent.getExtras());
        initViews();
        initData();
    }

    private void setTopInfoHidden(boolean isHidden) {
        // All three views follow one flag, but only rlLiveTopInfo is checked for null.
        if (rlLiveTopInfo != null) {
            rlLiveTopInfo.setVisibility(isHidden ? View.GONE : View.VISIBLE);
            liveBottomLL.setVisibility(isHidden ? View.GONE : View.VISIBLE);
            vLivingContent.setVisibility(!isHidden ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 去除HTML标签
     */
    public static String delHTMLTag(String htmlStr) {
        if (StringUtils.isBlank(htmlStr)) {
            return "";
        }
        // Script and style blocks are removed with their contents before the general tag pass,
        // which would otherwise leave their inner text behind.
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
        // This strips all whitespace, including spaces between words. For example, "<p>Hi
        // there</p>&nbsp;" becomes "Hithere".
        String regEx_space = "\\s*|\t|\r|\n";// 定义空格回车换行符

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签

        Pattern p_line_w = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_line = p_line_w.matcher(htmlStr);
        htmlStr = m_line.replaceAll(""); // 过滤空格回车标签

        htmlStr = htmlStr.replaceAll("&nbsp;", "");
        return htmlStr.trim(); // 返回文本字符串
    }

    private void showCommentDialog() {
        //新评论
        canShowComment = false;
        int screenHeight = readApp.screenHeight;
        // The dialog is half the screen height; for example, 1920 gives 960.
        CommentDialog.Builder dialogFragment = new CommentDialog.Builder(this, seeLiving.fileId, screenHeight / 2);
        dialogFragment.setEnabled(true);
        dialogFragment.show();
    }

    private void unregisterMediaReceiver() {
        if (mediaControlReceiver != null) {
            // The field is cleared so a second call skips unregisterReceiver, which throws for a
            // receiver that is not registered.
            unregisterReceiver(mediaControlReceiver);
            mediaControlReceiver = null;
        }
    }

    /**
     * 设置画中画的自定义Action对象
     *
     * @param drawableResId 显示图标
     * @param title         图标标题
     * @param controlType   控制类型
     * @param requestCode   广播请求码
     */
    private void setPipActions(@DrawableRes int drawableResId, String title, int controlType, int requestCode) {
        if (!DeviceUtils.isOreoOrAbove()) {
            return;
        }
        if (null == playerView) {
            return;
        }
        ArrayList<RemoteAction> actions = new ArrayList<>();

        // Back and forward use the same condition, so they appear or vanish together, with
        // play/pause always between them. They carry the extra "type" (11 or 22), while play/pause
        // carries "control_type".
        if (!playerView.S7 || playerView.getDuration() <= 0) {
            Intent intent1 = new Intent("media_control")
                    .putExtra("type",11);
            PushAutoTrackHelper.hookIntentGetBroadcast(LivingListItemDetailActivity.this, 111, intent1, 0);
            // All three PendingIntents share the action "media_control", and Android matches
            // PendingIntents by action and request code but not by extras, so the fixed codes 111
            // and 222 keep back and forward from reusing the play/pause intent.
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(LivingListItemDetailActivity.this, 111, intent1, 0);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent1, LivingListItemDetailActivity.this, 111, intent1, 0);
            Icon remoteBack1 = Icon.createWithResource(this, R.drawable.pip_left_icon);
            RemoteAction backRm = new RemoteAction(remoteBack1, "retreat", "后退", pendingIntent1);
            actions.add(backRm);
        }

        Intent intent2 = new Intent("media_control") // 播放/暂停
                .putExtra("control_type", controlType);
        PushAutoTrackHelper.hookIntentGetBroadcast(LivingListItemDetailActivity.this, requestCode, intent2, 0);
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(LivingListItemDetailActivity.this, requestCode, intent2, 0);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent2, LivingListItemDetailActivity.this, requestCode, intent2, 0);
        Icon icon = Icon.createWithResource(this, drawableResId);
        RemoteAction ra = new RemoteAction(icon, title, title, pendingIntent2);
        actions.add(ra);

        if (!playerView.S7 || playerView.getDuration() <= 0) {
            Intent intent3 = new Intent("media_control")
                    .putExtra("type",22);
            PushAutoTrackHelper.hookIntentGetBroadcast(LivingListItemDetailActivity.this, 222, intent3, 0);
            PendingIntent pendingIntent3 = PendingIntent.getBroadcast(LivingListItemDetailActivity.this, 222, intent3, 0);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent3, LivingListItemDetailActivity.this, 222, intent3, 0);
            Icon remoteBack2 = Icon.createWithResource(this, R.drawable.pip_right_icon);
            RemoteAction forwardRm = new RemoteAction(remoteBack2, "forward", "前进", pendingIntent3);
            actions.add(forwardRm);
        }

        // pipBuilder is created in enterPip, so this must run after it.
        pipBuilder.setActions(actions);
        setPictureInPictureParams(pipBuilder.build()); // 设置Actions参数
    }

}
