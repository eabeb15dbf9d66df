package com.galvovex.fangcheng.newsdetail;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.LiveDetailView;
import cn.eltetor.LivingView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelBottomAdapter;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;
import com.galvovex.fangcheng.newsdetail.model.LivingResponseEvent;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Live detail screen with several stream lines. liveStreamArray is the screen's own list of lines
 * and is reconciled against each server response in getLiveExtParamsData. selectedIndex, the
 * status flags and currentPlayUrl describe the selected line.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i,
        LiveDetailView, LivingView {

    @BindView(R.id.player_layout)
    RelativeLayout player_layout;

    AliyunVodPlayerView playerView;//播放器
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;
    @BindView(R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;//小播放模式下的返回按钮

    @BindView(R.id.live_state_text)
    TextView liveStateText;//播放状态显示
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;//加载动画

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;//线路列表，在右侧显示
    RecyclerView secondaryRecyclerView;//线路列表，在播放器内底部显示

    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;

    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;//刷新和开播按钮
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;//刷新提示语

    @BindView(R.id.zoom_bg)
    View zoomBg;//用于覆盖播放器上一幅画面

    String channelId;//频道id
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();//当前多线路列表
    ChannelAdapter channelAdapter;//线路列表在右侧显示时的适配器
    ChannelBottomAdapter channelBottomAdapter;//线路列表在底部显示时的适配器
    Timer hideTimer;//用于定时隐藏线路列表
    /**
     * Shared by the 5-second hide tasks and the 3-second line-switch task. No new Timer is started
     * while hideTimer is non-null.
     */
    TimerTask timerTask;//用于定时隐藏线路列表
    /**
     * When 1, playback code calls b1 and a0 on the player with coverView2 before each c0.
     */
    int zoomState = 0;
    boolean bottomLayoutMode = true;//线路列表是否在播放器底部显示
    /**
     * Only read by the full-screen handling in the line click listeners.
     */
    LivingResponse.MainEntity.liveStreamArray currentLine;
    boolean hasStarted = false;//判断主播是否推流
    boolean isLineEnded = false;//判断当前线路直播是否结束
    boolean isLinePaused = false;//判断当前线路直播是否被暂停
    boolean hasTopOverlay = false;//判断当前线路是否播放回放地址
    private boolean isFirstLoad;
    String currentPlayUrl = "";//当前播放的地址
    String lastUrl;
    LivingResponseEvent livingEvent = null;//直播状态数据
    boolean isFullScreen = false;//判断当前是否全屏
    boolean channelKeepVisible = false;//判断当前线路列表是始终显示
    /**
     * Index into liveStreamArray. It is reset to 0 on photo-live loads and when lines are removed.
     */
    int selectedIndex = 0;//当前线路选中的下标
    private String displayStyle;
    View coverView2;//播放器上的覆盖View
    Bitmap coverBitmap2;
    private int playbackMode;//是否可以回放
    private boolean isPhotoLiveMode = false;
    /**
     * Set when the stream is disabled; the next enabled response then clears the old line list.
     */
    private boolean isBuffering = false;


    /**
     * Applies one server status response. There are three early exits: photo-live (store lines and
     * header), not started (isStartLive 0) and disabled (show the refresh prompt). Otherwise the
     * server line list is merged into liveStreamArray, and if anything changed, the method decides
     * what to play. It touches views directly, so it must be called on the UI thread.
     */
    @Override
    public void getLiveExtParamsData(LiveExtParamsBean livingResponse) {
        if (livingResponse != null) {

            if(livingResponse.liveStream != null) {
                playbackMode = livingResponse.liveStream.isPlayBack;
            }

            // The header is shown when msg is not blank or the broadcast is photo-live. Otherwise
            // displayStyle becomes "2", the same value used for a broadcast that has not started.
            boolean isShowHeader = !(StringUtils.isBlank(livingResponse.msg) && livingResponse.liveStream.isPhotoLive != 1);

            if (!isShowHeader) {
                displayStyle = "2";
            }

            //判断是否图播：
            //1.“图文直播”，isPhotoLive为1
            //2.isPhotoLive为0，且isPlayBack为0
            //3.liveStreamArray为空
            if (livingResponse.liveStream != null && livingResponse.liveStream.isPhotoLive == 1
                    || livingResponse.liveStream != null && livingResponse.liveStream.isPhotoLive == 0 &&
                    livingResponse.liveStream.isPlayBack == 0
                    || livingResponse.liveStream != null && livingResponse.liveStreamArray == null
                    || livingResponse.liveStream != null && livingResponse.liveStreamArray.size() == 0) {
                //仅图播
                isPhotoLiveMode = true;
                //转换为标准格式存储
                LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                // Reached only with a non-null liveStream, because && binds tighter than || and
                // every clause of the condition checks liveStream first.
                liveStream.rtmpUrl = livingResponse.liveStream.getRtmpUrl();
                liveStream.hlsUrl = livingResponse.liveStream.getHlsUrl();
                liveStream.playbackUrl = livingResponse.liveStream.getPlaybackUrl();
                liveStream.streamID = livingResponse.liveStream.getStreamID();
                liveStream.title = livingResponse.liveStream.getTitle();
                liveStream.disabled = livingResponse.liveStream.isDisabled();
                liveStream.pushUrl = livingResponse.liveStream.getPushUrl();
                liveStream.liveLineImage = livingResponse.liveStream.getLiveLineImage();
                // livingEvent starts as null and is written to here, so it must be assigned before
                // a photo-live response arrives.
                livingEvent.liveStream = liveStream;
                //转换为标准格式存储
                ArrayList<LivingResponse.MainEntity.liveStreamArray> array = new ArrayList<>();
                // The null check sits in the loop condition, so a null server list gives an empty
                // array.
                for (int i = 0; livingResponse.liveStreamArray != null && i < livingResponse.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray item = new LivingResponse.MainEntity.liveStreamArray();
                    item.liveLineID = livingResponse.liveStreamArray.get(i).getLiveLineID();
                    item.liveLineSort = livingResponse.liveStreamArray.get(i).getLiveLineSort();
                    item.liveLineName = livingResponse.liveStreamArray.get(i).getLiveLineName();
                    item.playStatus = livingResponse.liveStreamArray.get(i).getPlayStatus();
                    item.rtmpUrl = livingResponse.liveStreamArray.get(i).getRtmpUrl();
                    item.hlsUrl = livingResponse.liveStreamArray.get(i).getHlsUrl();
                    item.playbackUrl = livingResponse.liveStreamArray.get(i).getPlaybackUrl();
                    item.converts = livingResponse.liveStreamArray.get(i).getConverts();
                    item.defaultConvert = livingResponse.liveStreamArray.get(i).getDefaultConvert();
                    item.liveLineStatus = livingResponse.liveStreamArray.get(i).getLiveLineStatus();
                    item.disabled = livingResponse.liveStreamArray.get(i).isDisabled();
                    item.liveLineImage = livingResponse.liveStreamArray.get(i).getLiveLineImage();
                    array.add(item);
                }
                // Lines are kept only if the server sent at least one, the broadcast is not
                // photo-live and the stream's line status is not 1. Otherwise an empty list is
                // stored.
                if (livingResponse.liveStreamArray != null && livingResponse.liveStreamArray.size() != 0 && livingResponse.liveStream.isPhotoLive != 1 && livingResponse.liveStream.getLiveLineStatus() != 1) {
                    livingEvent.liveStreamArray = array;
                } else {
                    livingEvent.liveStreamArray = new ArrayList<>();
                }


                // The field is cleared and refilled in place. The local declared next shadows it,
                // so this.liveStreamArray is the field and the unqualified name is livingEvent's
                // list.
                liveStreamArray.clear();
                ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = livingEvent.liveStreamArray;
                if (liveStreamArray != null) {
                    this.liveStreamArray.addAll(liveStreamArray);
                }

                //设置头部
                setHeaderInfo(livingEvent);

                // 切换线路下标重置
                selectedIndex = 0;

                // Photo-live responses stop here and never reach the line comparison below.
                // isPhotoLiveMode stays true, so a later response that fails the photo-live test
                // and has isStartLive 1 is rebuilt by the isStartLive block below.
                return;
            }

            // Not started yet: only the display style is set, and the player and line list are
            // left untouched.
            if(livingResponse.liveStream != null && livingResponse.liveStream.isStartLive == 0) {
                displayStyle = "2";
                return;
            }

            // This block has no return. After rebuilding the list and header it falls through to
            // the started-live handling, with liveStreamArray now matching the server response.
            if (isPhotoLiveMode && livingResponse.liveStream != null &&  livingResponse.liveStream.isStartLive == 1) {
                //转换为标准格式存储
                LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                liveStream.rtmpUrl = livingResponse.liveStream.getRtmpUrl();
                liveStream.hlsUrl = livingResponse.liveStream.getHlsUrl();
                liveStream.playbackUrl = livingResponse.liveStream.getPlaybackUrl();
                liveStream.streamID = livingResponse.liveStream.getStreamID();
                liveStream.title = livingResponse.liveStream.getTitle();
                liveStream.disabled = livingResponse.liveStream.isDisabled();
                liveStream.pushUrl = livingResponse.liveStream.getPushUrl();
                liveStream.liveLineImage = livingResponse.liveStream.getLiveLineImage();
                livingEvent.liveStream = liveStream;
                //转换为标准格式存储
                ArrayList<LivingResponse.MainEntity.liveStreamArray> array = new ArrayList<>();
                for (int i = 0; i < livingResponse.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray item = new LivingResponse.MainEntity.liveStreamArray();
                    item.liveLineID = livingResponse.liveStreamArray.get(i).getLiveLineID();
                    item.liveLineSort = livingResponse.liveStreamArray.get(i).getLiveLineSort();
                    item.liveLineName = livingResponse.liveStreamArray.get(i).getLiveLineName();
                    item.playStatus = livingResponse.liveStreamArray.get(i).getPlayStatus();
                    item.rtmpUrl = livingResponse.liveStreamArray.get(i).getRtmpUrl();
                    item.hlsUrl = livingResponse.liveStreamArray.get(i).getHlsUrl();
                    item.playbackUrl = livingResponse.liveStreamArray.get(i).getPlaybackUrl();
                    item.converts = livingResponse.liveStreamArray.get(i).getConverts();
                    item.defaultConvert = livingResponse.liveStreamArray.get(i).getDefaultConvert();
                    item.liveLineStatus = livingResponse.liveStreamArray.get(i).getLiveLineStatus();
                    item.disabled = livingResponse.liveStreamArray.get(i).isDisabled();
                    item.liveLineImage = livingResponse.liveStreamArray.get(i).getLiveLineImage();
                    array.add(item);
                }
                if (livingResponse.liveStreamArray != null && livingResponse.liveStreamArray.size() != 0 && livingResponse.liveStream.isPhotoLive != 1 && livingResponse.liveStream.getLiveLineStatus() != 1) {
                    livingEvent.liveStreamArray = array;
                } else {
                    livingEvent.liveStreamArray = new ArrayList<>();
                }


                liveStreamArray.clear();
                ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = livingEvent.liveStreamArray;
                if (liveStreamArray != null) {
                    this.liveStreamArray.addAll(liveStreamArray);
                }

                //设置头部
                setHeaderInfo(livingEvent);

                // 切换线路下标重置
                selectedIndex = 0;

                hasStarted = true;
            }

            //开播后会走到这里
            if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                ivLiveHeader.setVisibility(View.GONE);
            }
            if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                ivLiveHeader0.setVisibility(View.GONE);
            }
            // Disabled stream: the player is hidden behind the refresh layout and the method
            // returns before any line comparison. isBuffering makes the next enabled response
            // clear the old line list, and isFirstLoad is set back to true.
            if (livingResponse.liveStream.disabled) {
                isBuffering = true;
                //下播后会走到这里
                if (playerView != null) {
                    playerView.T0();
                }
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                if (player_layout.getVisibility() != View.INVISIBLE) {
                    player_layout.setVisibility(View.INVISIBLE);
                }
                isFirstLoad = true;
                return;
            } else {
                if (isBuffering) {
                    //下播后重新开播时清空之前的线路列表
                    liveStreamArray.clear();
                }


                // The header is rebuilt only when the refresh layout was showing outside full
                // screen. Otherwise the refresh layout is just hidden and the player made visible
                // again.
                if (layoutLiveRefresh.getVisibility() == View.VISIBLE && !isFullScreen) {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.isFromFragmentRefresh = false;
                    livingEvent.liveStream.disabled = false;
                    layoutLiveRefresh.setVisibility(View.GONE);
                    setHeaderInfo(livingEvent);
                } else {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.liveStream.disabled = false;
                    if (player_layout.getVisibility() == View.INVISIBLE) {
                        player_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            //取出后台返回的线路列表
            List<LiveExtParamsBean.LiveStreamArrayBean> liveStreamBeans = livingResponse.getLiveStreamArray();


            //设置直播流数量
            if (playerView != null) {
                // A null server list reports 0 channels.
                playerView.setOnChannelCount(liveStreamBeans == null ? 0 : liveStreamBeans.size());
            }

            Boolean allImgsAreTheSame = true;

            //线路数量一致时比较各线路图片是否一致
            if (liveStreamArray.size() == liveStreamBeans.size()) {
                for (int i = 0; i < liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray oldLine = liveStreamArray.get(i);
                    LiveExtParamsBean.LiveStreamArrayBean newLine = liveStreamBeans.get(i);

                    if (!oldLine.liveLineImage.equals(newLine.liveLineImage))
                        allImgsAreTheSame = false;
                }
            }


            // 再判断播放地址是否一致
            if (liveStreamArray.size() >= 0 && liveStreamBeans.size() > 0) {
                // Only the selected line's play status, RTMP URL, playback URL, line status and
                // sort are compared. Changes on other lines trigger an update only through images
                // (when counts match) or a change in count. A null playback URL on either side
                // counts as "". The new bean's RTMP URL must be non-null.
                boolean isTheSame = liveStreamArray.get(selectedIndex).playStatus == liveStreamBeans.get(selectedIndex).playStatus;
                boolean isTheSame1 = liveStreamBeans.get(selectedIndex).getRtmpUrl().equals(liveStreamArray.get(selectedIndex).getRtmpUrl());
                boolean isTheSame2 = (liveStreamBeans.get(selectedIndex).getPlaybackUrl() == null ? "" : liveStreamBeans.get(selectedIndex).getPlaybackUrl()).equals(liveStreamArray.get(selectedIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedIndex).getPlaybackUrl());
                boolean isTheSame3 = liveStreamArray.get(selectedIndex).getLiveLineStatus() == liveStreamBeans.get(selectedIndex).getLiveLineStatus();
                boolean isTheSame4 = liveStreamArray.get(selectedIndex).getLiveLineSort() == liveStreamBeans.get(selectedIndex).getLiveLineSort();
                boolean isTheSame5 = liveStreamArray.size() == liveStreamBeans.size();
                boolean isTheSame6 = liveStreamArray.size() == liveStreamBeans.size();

                //如果不一致就更新线路列表
                if (!allImgsAreTheSame || !isTheSame5 || !isTheSame6 || !isTheSame || !isTheSame1 || !isTheSame2 || !isTheSame3 || !isTheSame4) {
                    ivHeaderTop0.setVisibility(View.GONE);
                    ivHeaderTop.setVisibility(View.GONE);

                    if (liveStreamArray.size() == liveStreamBeans.size()) {
                        // tempArray is the same list object as liveStreamArray, not a copy, so the
                        // setters below change the existing items in place.
                        ArrayList<LivingResponse.MainEntity.liveStreamArray> tempArray = liveStreamArray;
                        for (int i = 0; i < liveStreamBeans.size(); i++) {
                            LiveExtParamsBean.LiveStreamArrayBean bean = liveStreamBeans.get(i);

                            if (tempArray.get(i).getLiveLineID().equals(bean.getLiveLineID() + ""))
                            {
                                tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                                tempArray.get(i).setPlayStatus(bean.getPlayStatus());
                                tempArray.get(i).setLiveLineSort(bean.getLiveLineSort());
                                // Status 4 maps to paused, 3 to playback and 2 to live; any other
                                // status leaves both flags as they were. After the loop they are
                                // recomputed from the selected line whenever its status is 2, 3 or
                                // 4.
                                if (tempArray.get(i).getLiveLineStatus() == 4) {
                                    //暂停
                                    isLinePaused = true;
                                } else if (tempArray.get(i).getLiveLineStatus() == 3) {
                                    //播放回放地址
                                    hasTopOverlay = true;
                                } else if (tempArray.get(i).getLiveLineStatus() == 2) {
                                    //直播中
                                    isLinePaused = false;
                                    hasTopOverlay = false;
                                }
                            } else {
                                //线路id不一致时全部重新赋值
                                tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                                tempArray.get(i).setPlayStatus(bean.getPlayStatus());
                                tempArray.get(i).setLiveLineSort(bean.getLiveLineSort());
                                // When the selected line's ID changed, selection moves to the next
                                // index and wraps to 0 after the last one. The loop keeps running
                                // with the new value, so with three lines, selection 0 and new IDs
                                // at indexes 0 and 1, selection ends at 2.
                                if (selectedIndex == i) {
                                    if (selectedIndex == liveStreamBeans.size() - 1) {
                                        selectedIndex = 0;
                                    } else {
                                        selectedIndex++;
                                    }
                                }
                            }
                        }
                        // The flags are decided by the selected line, read from the server bean
                        // after selectedIndex has settled.
                        if (liveStreamBeans.get(selectedIndex).getLiveLineStatus() == 4) {
                            //暂停
                            isLinePaused = true;
                            hasTopOverlay = false;
                        } else if (liveStreamBeans.get(selectedIndex).getLiveLineStatus() == 3) {
                            //播放回放地址
                            hasTopOverlay = true;
                            isLinePaused = false;
                        } else if (liveStreamBeans.get(selectedIndex).getLiveLineStatus() == 2) {
                            //直播中
                            isLinePaused = false;
                            hasTopOverlay = false;
                        }
                        // getPlayUrl runs only after selectedIndex is final, so the URL matches
                        // the position highlighted in the adapters.
                        currentPlayUrl = getPlayUrl(selectedIndex);
                        //列表更新
                        liveStreamArray = new ArrayList<>();
                        liveStreamArray.addAll(tempArray);
                        if (channelAdapter != null) {
                            channelAdapter.setSelectedPosition(selectedIndex);
                        }
                        if (channelBottomAdapter != null) {
                            channelBottomAdapter.setSelectedPosition(selectedIndex);
                        }
                        // No adapter is rebuilt when counts are equal. Only the selection moves,
                        // and the list is shown (bottom mode, not full screen) or hidden (side
                        // mode, unless kept visible).
                        if (bottomLayoutMode) {
                            if (secondaryRecyclerView != null && !isFullScreen) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (!channelKeepVisible)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                    } else if (liveStreamArray.size() > liveStreamBeans.size()) {
                        //线路减少时移除多出的线路
                        ArrayList<LivingResponse.MainEntity.liveStreamArray> tempArray = liveStreamArray;
                        //当前正在播放的线路被替换时记录其下标
                        int currentIndex = -1;
                        for (int i = 0; i < liveStreamBeans.size(); i++) {
                            LiveExtParamsBean.LiveStreamArrayBean bean = liveStreamBeans.get(i);
                            if (tempArray.get(i).getLiveLineID().equals(bean.getLiveLineID() + "")) {
                                tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                            } else {
                                if (selectedIndex == i) {
                                    currentIndex = i;
                                }
                                tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                            }
                            //以第一条线路的状态为准
                            if (i == 0) {
                                if (tempArray.get(i).getLiveLineStatus() == 4) {
                                    //暂停
                                    isLinePaused = true;
                                    hasTopOverlay = false;
                                } else if (tempArray.get(i).getLiveLineStatus() == 3) {
                                    //播放回放地址
                                    hasTopOverlay = true;
                                    isLinePaused = false;
                                } else if (tempArray.get(i).getLiveLineStatus() == 2) {
                                    //直播中
                                    isLinePaused = false;
                                    hasTopOverlay = false;
                                }
                            }
                        }
                        //当前选中的线路被移除或被替换时
                        if (selectedIndex >= liveStreamBeans.size()) {
                            isLineEnded = true;
                        } else if (currentIndex != -1) {
                            isLineEnded = true;
                        }
                        //线路自动切换到第一条
                        selectedIndex = 0;
                        // count is taken before anything is removed, and each removal at index
                        // liveStreamBeans.size() trims the tail. Four old lines and two new ones
                        // give count 2 and two calls to remove(2).
                        int count = liveStreamArray.size() - liveStreamBeans.size();
                        for (int i = 0; i < count; i++) {
                            tempArray.remove(liveStreamBeans.size());
                        }
                        currentPlayUrl = getPlayUrl(selectedIndex);
                        liveStreamArray = new ArrayList<>();
                        liveStreamArray.addAll(tempArray);
                        if (bottomLayoutMode) {
                            // The shrunk list gets a new bottom adapter and click listener. Full
                            // screen uses a 60dp left margin and 40dp item spacing; otherwise both
                            // are 10dp.
                            channelBottomAdapter = new ChannelBottomAdapter(context, liveStreamArray);
                            channelBottomAdapter.setChannelId(channelId);
                            secondaryRecyclerView.setAdapter(channelBottomAdapter);
                            if (isFullScreen) {
                                channelBottomAdapter.setFullScreen(true);
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) secondaryRecyclerView.getLayoutParams();
                                params.leftMargin = DensityUtils.dip2px(context, 60.0F);
                                secondaryRecyclerView.setLayoutParams(params);
                                channelBottomAdapter.setItemSpacing(DensityUtils.dip2px(context, 40.0F));
                            } else {
                                channelBottomAdapter.setFullScreen(false);
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) secondaryRecyclerView.getLayoutParams();
                                params.leftMargin = DensityUtils.dip2px(context, 10.0F);
                                secondaryRecyclerView.setLayoutParams(params);
                                channelBottomAdapter.setItemSpacing(DensityUtils.dip2px(context, 10.0F));
                            }
                            // This listener captures liveStreamBeans from the call that built it.
                            // Its full-screen checks therefore use that response's line count, not
                            // the count from later responses.
                            channelBottomAdapter.setOnItemClickListener(new ChannelBottomAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int postion) {
                                    //线路点击事件
                                    if (postion != selectedIndex) {
                                        //本条和上条不同时
                                        selectedIndex = postion;
                                        currentPlayUrl = getPlayUrl(postion);
                                        if (channelBottomAdapter != null) {
                                            channelBottomAdapter.setSelectedPosition(selectedIndex);
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }

                                        if (postion == selectedIndex) {
                                            // The flags are refreshed from the clicked line before
                                            // the branches below read them.
                                            if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 4) {
                                                //暂停
                                                isLinePaused = true;
                                                hasTopOverlay = false;
                                            } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 3) {
                                                //播放回放地址
                                                hasTopOverlay = true;
                                                isLinePaused = false;
                                            } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 2) {
                                                //直播中
                                                isLinePaused = false;
                                                hasTopOverlay = false;
                                            }

                                        }
                                        // An ended line is handled before the pause and playback
                                        // cases. isLineEnded is cleared here so this path runs
                                        // only once.
                                        if (isLineEnded) {
                                            //当前线路已结束
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            if (playerView != null) {
                                                playerView.f = "";
                                            }
                                            liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                            initLiveStateClick();
                                            if (playerView != null) {
                                                playerView.T0();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            if (zoomState == 1) {
                                                playerView.b1(playerView.i);
                                                playerView.b1(coverView2);
                                                playerView.a0(coverView2);
                                            }
                                            isLineEnded = false;
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);
                                        }
                                        if (isLinePaused) {
                                            // 切换暂停中的线路
                                            playerView.T0();
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setVisibility(View.GONE);
                                            playerView.f = "";
                                            //提醒切换线路
                                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                            initLiveStateClick();
                                        } else if (hasTopOverlay) {
                                            //播放回放地址
                                            if (playerView != null) {
                                                playerView.T0();
                                                loading_bar.setVisibility(View.GONE);
                                                if (liveStreamArray.get(selectedIndex).liveLineStatus == 3) {
                                                    String playbackUrl = liveStreamArray.get(selectedIndex).getPlaybackUrl() == null ? "" :
                                                            liveStreamArray.get(selectedIndex).getPlaybackUrl();

                                                    // An empty playback URL ends in an error message and
                                                    // releasePlayer instead of a play request.
                                                    if (playbackUrl.equals("")) {
                                                        //如果视频地址已无效则不请求
                                                        liveStateText.setText("播放错误");
                                                        setBackVS();
                                                        initLiveStateClick();
                                                        releasePlayer();
                                                    } else {
                                                        liveStateText.setText("");
                                                        liveStateText.setVisibility(View.GONE);
                                                        liveStateText.setOnClickListener(null);
                                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                                            loading_bar.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null) {
                                                            if (zoomState == 1) {
                                                                playerView.b1(playerView.i);
                                                                playerView.b1(coverView2);
                                                                playerView.a0(coverView2);
                                                            }
                                                            playerView.c0(playbackUrl, livingEvent.liveTitle);
                                                        } else {
                                                            // With no player yet, playback URLs containing
                                                            // ".mp4" call initBraviZo(true) and all others
                                                            // call initBraviZo(false).
                                                            if (playbackUrl.contains(".mp4")) {
                                                                initBraviZo(true);
                                                            } else {//其他普通播放
                                                                initBraviZo(false);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                    setBackVS();
                                                    initLiveStateClick();
                                                }
                                                playerView.f = "";
                                                zoomBg.setVisibility(View.VISIBLE);

                                            } else {
                                                if (!TextUtils.isEmpty(currentPlayUrl)) {
                                                    liveStateText.setText("");
                                                    liveStateText.setVisibility(View.GONE);
                                                    liveStateText.setOnClickListener(null);
                                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                                        loading_bar.setVisibility(View.VISIBLE);
                                                    }
                                                    if (playerView != null) {
                                                        if (zoomState == 1) {
                                                            playerView.b1(playerView.i);//此时移除控制栏
                                                            playerView.b1(coverView2);//移除覆盖栏
                                                            playerView.a0(coverView2);//重新加载覆盖栏
                                                        }
                                                        playerView.c0(currentPlayUrl, livingEvent.liveTitle);
                                                    } else {
                                                        initBraviZo(true);
                                                    }
                                                } else {
                                                    loading_bar.setVisibility(View.GONE);
                                                    liveStateText.setText("播放错误");
                                                    setBackVS();
                                                    initLiveStateClick();
                                                    releasePlayer();
                                                    // With no playable URL, tapping the cover shows the
                                                    // side list, and a timer hides it again after 5
                                                    // seconds unless it is kept visible or in full
                                                    // screen.
                                                    zoomBg.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        @SensorsDataInstrumented
                                                        public void onClick(View v) {
                                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                                            timerTask = new TimerTask() {
                                                                @Override
                                                                public void run() {
                                                                    // Timer runs its tasks on a background thread, so
                                                                    // the view change is posted to the UI thread. The
                                                                    // task then cancels its own Timer, so the 5000 ms
                                                                    // period fires only once.
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (!channelKeepVisible) {
                                                                                if (!isFullScreen)
                                                                                    channelRecyclerView.setVisibility(View.GONE);
                                                                            }
                                                                        }
                                                                    });
                                                                    hideTimer.cancel();//关闭Timer计时器
                                                                    hideTimer = null;
                                                                    timerTask.cancel();//调用该方法：如果在一个周期性任务中来调用本方法，会取消之后的任务
                                                                    timerTask = null;
                                                                }
                                                            };
                                                            // A tap while a timer is pending replaces timerTask
                                                            // but starts no second timer.
                                                            if (hideTimer == null) {
                                                                hideTimer = new Timer();
                                                                hideTimer.schedule(timerTask, 5000, 5000);
                                                            }
                                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                        }
                                                    });
                                                }

                                            }
                                        } else {
                                            // 切换正常的线路
                                            if (playerView != null) {
                                                playerView.T0();
                                            }
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (bottomLayoutMode) {
                                                if (secondaryRecyclerView != null && !isFullScreen) {
                                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                if (!channelKeepVisible)
                                                    channelRecyclerView.setVisibility(View.GONE);
                                            }
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);
                                            if (zoomState == 1) {
                                                playerView.b1(playerView.i);//此时移除控制栏
                                                playerView.b1(coverView2);//移除覆盖栏
                                                playerView.a0(coverView2);//重新加载覆盖栏
                                            }
                                            playerView.c0(currentPlayUrl, livingEvent.liveTitle);
                                        }

                                    }
                                    // In full screen, a playback line (status 3) with an empty URL
                                    // shows the small back button, and shows both line lists only
                                    // when more than one line exists. Any other line hides the
                                    // lists unless channelKeepVisible is set.
                                    if (isFullScreen) {
                                        if (currentLine != null && currentLine.liveLineStatus == 3) {
                                            //回放线路且播放地址为空时
                                            if (currentPlayUrl.equals("")) {
                                                if (liveStreamBeans.size() > 1) {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (secondaryRecyclerView != null) {
                                                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                    if (playerView != null && playerView.getmControlView() != null) {
                                                        playerView.getmControlView().c = true;
                                                    }
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (secondaryRecyclerView != null) {
                                                        secondaryRecyclerView.setVisibility(View.GONE);
                                                    }
                                                    if (!channelKeepVisible) {
                                                        if (channelRecyclerView != null) {
                                                            channelRecyclerView.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    if (playerView != null && playerView.getmControlView() != null) {
                                                        playerView.getmControlView().c = false;
                                                    }
                                                }
                                            } else {
                                                alivc_error_back_small.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (secondaryRecyclerView != null) {
                                                secondaryRecyclerView.setVisibility(View.GONE);
                                            }
                                            if (!channelKeepVisible) {
                                                if (channelRecyclerView != null) {
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                }
                                            }
                                            if (playerView != null && playerView.getmControlView() != null) {
                                                playerView.getmControlView().c = false;
                                            }
                                        }
                                    }
                                }
                            });
                            if (channelBottomAdapter != null) {
                                channelBottomAdapter.setSelectedPosition(selectedIndex);
                            }
                        } else {
                            // The side-list adapter gets only the full-screen flag; no margins or
                            // spacing are changed.
                            channelAdapter = new ChannelAdapter(context, liveStreamArray);
                            channelAdapter.setChannelId(channelId);
                            channelRecyclerView.setAdapter(channelAdapter);
                            if (isFullScreen) {
                                channelAdapter.setFullScreen(true);
                            } else {
                                channelAdapter.setFullScreen(false);
                            }
                            channelAdapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int postion) {
                                    //线路点击事件
                                    if (postion != selectedIndex) {
                                        //本条和上条不同时
                                        selectedIndex = postion;
                                        currentPlayUrl = getPlayUrl(postion);
                                        if (channelAdapter != null) {
                                            channelAdapter.setSelectedPosition(selectedIndex);
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }


                                        if (postion == selectedIndex) {
                                            if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 4) {
                                                //暂停
                                                isLinePaused = true;
                                                hasTopOverlay = false;
                                            } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 3) {
                                                //播放回放地址
                                                hasTopOverlay = true;
                                                isLinePaused = false;
                                            } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 2) {
                                                //直播中
                                                isLinePaused = false;
                                                hasTopOverlay = false;
                                            }

                                        }
                                        // Here pause and playback are checked before an ended
                                        // line, and the ended-line path plays currentPlayUrl
                                        // again.
                                        if (isLinePaused) {
                                            // 切换暂停中的线路
                                            if (playerView != null) {
                                                playerView.T0();
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setVisibility(View.GONE);
                                            if (playerView != null) {
                                                playerView.f = "";
                                            }
                                            //提醒切换线路
                                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                            initLiveStateClick();
                                        } else if (hasTopOverlay) {
                                            //播放回放地址
                                            if (playerView != null) {
                                                playerView.T0();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            if (liveStreamArray.get(selectedIndex).liveLineStatus == 3) {
                                                String playbackUrl = liveStreamArray.get(selectedIndex).getPlaybackUrl() == null ? "" :
                                                        liveStreamArray.get(selectedIndex).getPlaybackUrl();

                                                if (playbackUrl.equals("")) {
                                                    //如果视频地址已无效则不请求
                                                    liveStateText.setText("播放错误");
                                                    setBackVS();
                                                    initLiveStateClick();
                                                    releasePlayer();
                                                } else {
                                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                                        loading_bar.setVisibility(View.VISIBLE);
                                                    }
                                                    if (playerView != null) {
                                                        if (zoomState == 1) {
                                                            playerView.b1(playerView.i);
                                                            playerView.b1(coverView2);
                                                            playerView.a0(coverView2);
                                                        }
                                                        playerView.c0(playbackUrl, livingEvent.liveTitle);
                                                    } else {
                                                        if (playbackUrl.contains(".mp4")) {
                                                            initBraviZo(true);
                                                        } else {//其他普通播放
                                                            initBraviZo(false);
                                                        }
                                                    }
                                                }
                                            } else {
                                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                initLiveStateClick();
                                            }
                                            if (playerView != null) {
                                                playerView.f = "";
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                        } else {
                                            if (isLineEnded) {
                                                //当前线路已结束
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView != null) {
                                                    playerView.f = "";
                                                }
                                                liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                                initLiveStateClick();
                                                if (playerView != null) {
                                                    playerView.T0();
                                                }
                                                loading_bar.setVisibility(View.GONE);
                                                if (zoomState == 1 && playerView != null) {
                                                    playerView.b1(playerView.i);
                                                    playerView.b1(coverView2);
                                                    playerView.a0(coverView2);
                                                }
                                                if (playerView != null) {
                                                    playerView.c0(currentPlayUrl, livingEvent.liveTitle);
                                                }
                                            } else {
                                                // 切换正常的线路
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (bottomLayoutMode) {
                                                    if (secondaryRecyclerView != null && !isFullScreen) {
                                                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    if (!channelKeepVisible)
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                }
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                                if (zoomState == 1 && playerView != null) {
                                                    playerView.b1(playerView.i);//此时移除控制栏
                                                    playerView.b1(coverView2);//移除覆盖栏
                                                    playerView.a0(coverView2);//重新加载覆盖栏
                                                }
                                                if (playerView != null) {
                                                    playerView.c0(currentPlayUrl, livingEvent.liveTitle);
                                                }
                                            }
                                        }

                                    }
                                    if (isFullScreen) {
                                        if (currentLine != null && currentLine.liveLineStatus == 3) {
                                            //回放线路且播放地址为空时
                                            if (currentPlayUrl.equals("")) {
                                                if (liveStreamBeans.size() > 1) {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (secondaryRecyclerView != null) {
                                                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                    if (playerView != null && playerView.getmControlView() != null) {
                                                        playerView.getmControlView().c = true;
                                                    }
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (secondaryRecyclerView != null) {
                                                        secondaryRecyclerView.setVisibility(View.GONE);
                                                    }
                                                    if (!channelKeepVisible) {
                                                        if (channelRecyclerView != null) {
                                                            channelRecyclerView.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    if (playerView != null && playerView.getmControlView() != null) {
                                                        playerView.getmControlView().c = false;
                                                    }
                                                }
                                            } else {
                                                alivc_error_back_small.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (secondaryRecyclerView != null) {
                                                secondaryRecyclerView.setVisibility(View.GONE);
                                            }
                                            if (!channelKeepVisible) {
                                                if (channelRecyclerView != null) {
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                }
                                            }
                                            if (playerView != null && playerView.getmControlView() != null) {
                                                playerView.getmControlView().c = false;
                                            }
                                        }
                                    }
                                }
                            });
                            if (channelAdapter != null) {
                                channelAdapter.setSelectedPosition(selectedIndex);
                            }
                        }
                        if (bottomLayoutMode) {
                            if (secondaryRecyclerView != null && !isFullScreen) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!channelKeepVisible)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                    } else if (liveStreamArray.size() < liveStreamBeans.size()) {
                        ArrayList<LivingResponse.MainEntity.liveStreamArray> tempArray = liveStreamArray;
                        for (int i = 0; i < liveStreamBeans.size(); i++) {
                            LiveExtParamsBean.LiveStreamArrayBean bean = liveStreamBeans.get(i);
                            if (tempArray.size() - 1 >= i) {
                                if (tempArray.get(i).getLiveLineID().equals(bean.getLiveLineID() + "")) {
                                    tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                    tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                    tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                    tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                    tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                    tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                                } else {
                                    tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                    tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                    tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                    tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                    tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                    tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                                }
                            } else {
                                LivingResponse.MainEntity.liveStreamArray newLivingDetail = new LivingResponse.MainEntity.liveStreamArray();
                                newLivingDetail.setLiveLineName(bean.getLiveLineName());
                                newLivingDetail.setRtmpUrl(bean.getRtmpUrl());
                                newLivingDetail.setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                newLivingDetail.setLiveLineStatus(bean.getLiveLineStatus());
                                newLivingDetail.setLiveLineID(bean.getLiveLineID() + "");
                                tempArray.add(newLivingDetail);
                            }
                            // Only the selected line sets the pause and playback flags.
                            if (i == selectedIndex) {
                                if (tempArray.get(i).getLiveLineStatus() == 4) {
                                    //暂停
                                    isLinePaused = true;
                                    hasTopOverlay = false;
                                } else if (tempArray.get(i).getLiveLineStatus() == 3) {
                                    //播放回放地址
                                    hasTopOverlay = true;
                                    isLinePaused = false;
                                } else if (tempArray.get(i).getLiveLineStatus() == 2) {
                                    //直播中
                                    isLinePaused = false;
                                    hasTopOverlay = false;
                                }
                            }
                        }
                        currentPlayUrl = getPlayUrl(selectedIndex);
                        liveStreamArray = new ArrayList<>();
                        liveStreamArray.addAll(tempArray);
                        // Adapters are rebuilt through the helper that matches the current layout
                        // mode.
                        if (bottomLayoutMode) {
                            createBottomChannelAdapter();
                        } else {
                            createChannelAdapter();
                        }
                        if (bottomLayoutMode) {
                            if (secondaryRecyclerView != null && !isFullScreen) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!channelKeepVisible)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    // The cover click handler is replaced on every update. In side mode, zoomState
                    // 1 hides the list instead of showing it.
                    zoomBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (bottomLayoutMode) {
                                if (secondaryRecyclerView != null)
                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                if (zoomState == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // In bottom mode the task keeps the bottom list
                                            // visible outside full screen and only clears its
                                            // click listener.
                                            if (bottomLayoutMode) {
                                                if (secondaryRecyclerView != null) {
                                                    if (!isFullScreen)
                                                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                    secondaryRecyclerView.setOnClickListener(null);
                                                }
                                            } else {
                                                if (!channelKeepVisible)
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                channelRecyclerView.setOnClickListener(null);
                                            }
                                        }
                                    });
                                    hideTimer.cancel();//关闭Timer计时器
                                    hideTimer = null;
                                    timerTask.cancel();//调用该方法：如果在一个周期性任务中来调用本方法，会取消之后的任务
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
                    // After any change to the list, exactly one of four cases runs, in this order
                    // of priority: ended, paused, playback, normal live.
                    if (isLineEnded) {
                        //线路切换倒计时
                        loading_bar.setVisibility(View.GONE);
                        liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                        initLiveStateClick();
                        if (playerView != null) {
                            playerView.T0();
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        if (playerView != null) {
                            playerView.f = "";
                        }
                        // hideTimer and timerTask are shared with the 5-second hide timers started
                        // by cover taps. If a hide timer is already pending, this task is stored
                        // in timerTask but not scheduled, and the pending hide task cancels and
                        // clears it when it runs. Otherwise it runs after 3000 ms and repeats
                        // every 3000 ms.
                        timerTask = new LiveStreamTimerTask(LivingListItemDetailActivity.this, liveStreamBeans);
                        if (hideTimer == null) {
                            hideTimer = new Timer();
                            hideTimer.schedule(timerTask, 3000, 3000);
                        }
                    } else if (isLinePaused) {
                        // 切换暂停中的线路
                        loading_bar.setVisibility(View.GONE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        initLiveStateClick();
                        if (playerView != null) {
                            playerView.T0();
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        if (playerView != null) {
                            playerView.f = "";
                        }
                    } else if (hasTopOverlay) {
                        //播放回放地址
                        loading_bar.setVisibility(View.GONE);
                        // This path reads the selected line from the server beans, while the click
                        // listeners read it from liveStreamArray.
                        if (liveStreamBeans.get(selectedIndex).getLiveLineStatus() == 3) {
                            String playbackUrl = liveStreamBeans.get(selectedIndex).getPlaybackUrl() == null ? "" : liveStreamBeans.get(selectedIndex).getPlaybackUrl();

                            if (playbackUrl.equals("")) {
                                //如果视频地址已无效则不请求
                                liveStateText.setText("播放错误");
                                setBackVS();
                                initLiveStateClick();
                                releasePlayer();
                            } else {
                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                if (playerView != null) {
                                    if (zoomState == 1) {
                                        playerView.b1(playerView.i);
                                        playerView.b1(coverView2);
                                        playerView.a0(coverView2);
                                    }
                                    playerView.c0(playbackUrl, livingEvent.liveTitle);
                                } else {
                                    if (playbackUrl.contains(".mp4")) {
                                        initBraviZo(true);
                                    } else {//其他普通播放
                                        initBraviZo(false);
                                    }
                                }

                            }
                        } else {
                            liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                            initLiveStateClick();
                        }
                        if (playerView != null) {
                            playerView.T0();
                            playerView.f = "";
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                    } else {
                        // Normal live: the cover is hidden so the video shows. With no player yet,
                        // initBraviZo(false) is called.
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (playerView != null) {
                            loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                            loading_bar.setVisibility(View.VISIBLE);
                            if (zoomState == 1) {
                                playerView.b1(playerView.i);//此时移除控制栏
                                playerView.b1(coverView2);//移除覆盖栏
                                playerView.a0(coverView2);//重新加载覆盖栏
                            }
                            zoomBg.setVisibility(View.GONE);
                            if (null != currentPlayUrl) {
                                playerView.c0(currentPlayUrl, livingEvent.liveTitle);
                            }
                        } else {
                            initBraviZo(false);
                        }
                    }
                }
            }

        }
        // Reached when no early return was taken, including a null livingResponse. The photo-live,
        // not-started and disabled paths return before this and leave the player's line count
        // unchanged.
        if (playerView != null)
            playerView.setLineNum(liveStreamArray!=null?liveStreamArray.size():0);
    }

    
}
