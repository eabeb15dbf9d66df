/*
 * Shows news columns as pages of a ViewPager, each page holding a stack of swipeable cards, with a
 * column tab bar above and a like, comment, audio and share bar below. Start-up runs initViews,
 * loadColumns, setupColumnTabs and setupViewPager in that order. The first page selection then
 * calls loadColumnData, which hands this activity to a NewsListPresenter as its ColumnDataView;
 * page results come back through getNewData or getNextData, pass through refreshSlides and end in
 * updateBottomViewData for the top card. Pager and tab bar are kept in step through shared fields
 * (currentViewPagerPosition, currentColumn, pagerTargetPosition, tabTargetOffset), static flags on
 * FlyCardPlayerHelper and the numbered messages of MessageHandler. Article text can also be read
 * aloud one sentence at a time through an iFlytek SpeechSynthesizer.
 */
package com.galvovex.fangcheng.flyCard;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.eltetor.AudioContentManager;
import cn.eltetor.AudioPlayerCallback;
import cn.eltetor.CastPlaybackService;
import cn.eltetor.ColumnDataView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.NewsListPresenter;
import androidx.annotation.NonNull;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;
import cn.eltetor.ShareHelper;

import com.alibaba.fastjson.JSON;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.flyCard.adapter.ColumnGalleryAdapter;
import com.galvovex.fangcheng.flyCard.adapter.DataListAdapter;
import com.galvovex.fangcheng.flyCard.adapter.GalleryLayoutManager;
import com.galvovex.fangcheng.flyCard.adapter.GalleryTransformer;
import com.galvovex.fangcheng.flyCard.adapter.SlideAdapter;
import com.galvovex.fangcheng.flyCard.adapterniubility.LoopPagerAdapter;
import com.galvovex.fangcheng.flyCard.adapterniubility.SimpleIndicatorView;
import com.galvovex.fangcheng.flyCard.adapterniubility.ViewHolder;
import com.galvovex.fangcheng.flyCard.widget.SlideRootView;
import com.galvovex.fangcheng.flyCard.widget.SlideItemTouchHelperCallback;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.TextDecodeUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the ColumnDataView that receives column list pages and as the AudioPlayerCallback for
 * the shared audio player. Most of the audio callbacks are left empty; only start and pause change
 * the bottom audio icon.
 */
public class FlyCardHomeActivity extends BaseActivity implements ColumnDataView, AudioPlayerCallback {
    @BindView(R.id.video_play_icon)
    public ImageView video_play_icon;
    @BindView(R.id.ratioFrameLayout)
    public RatioFrameLayout ratioFrameLayout;
    @BindView(R.id.pic)
    public ImageView pic;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.content)
    public TextView content;
    @BindView(R.id.living_status_layout)
    public View living_status_layout;
    @BindView(R.id.living_status_tv)
    public TextView living_status_tv;
    @BindView(R.id.black_bg)
    public RelativeLayout black_bg;
    @BindView(R.id.slide_item_bottom_layout)
    public RelativeLayout slide_item_bottom_layout;
    @BindView(R.id.home_layout)
    public RelativeLayout home_layout;
    @BindView(R.id.like_count)
    TextView like_count;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.comment_layout)
    View comment_layout;
    @BindView(R.id.like_layout)
    View like_layout;
    @BindView(R.id.audio_layout)
    RelativeLayout audio_layout;
    @BindView(R.id.audio_icon)
    ImageView audio_icon;
    @BindView(R.id.share_layout)
    View share_layout;
    @BindView(R.id.share_icon)
    ImageView share_icon;
    @BindView(R.id.like_icon)
    ImageView like_icon;
    @BindView(R.id.home_icon)
    ImageView home_icon;
    @BindView(R.id.comment_icon)
    ImageView comment_icon;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.center_icon_parent_layout)
    public RelativeLayout center_icon_parent_layout;
    @BindView(R.id.fly_audio_close)
    TextView fly_audio_close;
    @BindView(R.id.fly_audio_title)
    TextView fly_audio_title;
    @BindView(R.id.fly_audio_start)
    ImageView fly_audio_start;
    @BindView(R.id.layout1)
    public RelativeLayout layout1;
    @BindView(R.id.layout2)
    public RelativeLayout layout2;
    @BindView(R.id.parent_layout)
    View parent_layout;
    @BindView(R.id.fly_audio_parent_layout)
    View fly_audio_parent_layout;
    @BindView(R.id.shadow_layout_child)
    RelativeLayout shadow_layout_child;
    /**
     * Created in initViews before loadColumns runs, because the tab, pager and load paths all post
     * numbered messages to it and would fail on a null handler.
     */
    private MessageHandler messageHandler;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    @BindView(R.id.indicator)
    SimpleIndicatorView simpleIndicatorView;
    @BindView(R.id.topTabBar)
    RecyclerView topTabBar;
    @BindView(R.id.topBarSmall)
    RecyclerView topBarSmall;
    @BindView(R.id.topView)
    View topView;
    /**
     * Set once the last sentence has been read, so the next resume fetches the article again and
     * starts from the first sentence instead of resuming a finished synthesizer.
     */
    private boolean needsAudioReload;
    /**
     * Paging cursors for load-more requests, overwritten by setHasMoretData after each page;
     * rowNumber -1 means the server has not supplied one yet, so loadColumnData derives it from
     * dataList.
     */
    private int lastDocId = 0;
    private int rowNumber = -1;
    private int adLastId = 0;
    int recLastId = 0;
    private boolean hasMoreData;
    /**
     * Visible columns after style and isHide filtering; the index in this list is the page index
     * used by the pager, the indicator and the slideAdapters map.
     */
    private ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Last pager positionOffset that triggered a tab bar nudge in onScrolled, so the same offset
     * reported twice sends only one nudge.
     */
    private float lastViewPagerOffset = 0;
    /**
     * Tab index passed to GalleryLayoutManager.attach; onItemSelected of the tab bar stores the
     * selected position modulo the column count here.
     */
    private int tabSpacing = GalleryLayoutManager.INITIAL_POSITION;
    /**
     * When true, loadColumnData reloads even if the requested column equals currentColumnId;
     * bindPage and the tab handlers set it and loadColumnData clears it.
     */
    private boolean isPageRequested = false;
    private boolean isLoadingData;
    /**
     * Direction of the last vertical scroll on a card stack, read on ACTION_UP to pick which
     * end-of-list toast to show.
     */
    private boolean isScrollDown = true;
    private LoopPagerAdapter<NewColumn> pagerAdapter;
    private boolean isTabClicked = false;
    /**
     * True when there are fewer than three columns, which switches from the gallery tab bar to the
     * small linear tab bar and makes pager changes go through message 5.
     */
    private boolean isSingleTab = false;
    /**
     * Pager scrollX captured when a tab bar touch starts; after a tab bar scroll snaps, the pager
     * is moved back to this value if it ended up on another page.
     */
    private int lastScrollX = 0;
    /**
     * Lets only the first DOWN or MOVE event of a tab bar touch record the starting tab position;
     * reset on UP or CANCEL.
     */
    private boolean isTabFirstTouch = true;
    private ColumnGalleryAdapter tabAdapter;
    private ColumnGalleryAdapter smallTabAdapter;
    /**
     * pagerTargetPosition is the pager item where the current drag or tab action started,
     * tabTargetOffset the tab position at that moment; both start at -1, and several checks below
     * treat values of 0 or less as unset.
     */
    private long pagerTargetPosition = -1, tabTargetOffset = -1;
    /**
     * Per page adapters and root views keyed by the position bindPage receives; refreshSlides and
     * the current page getters look them up by column index, so the two numberings are expected to
     * agree.
     */
    private HashMap<Integer, SlideAdapter> slideAdapters = new HashMap<>();
    private HashMap<Integer, SlideRootView> slideRootViews = new HashMap<>();
    private BasePresenter columnPresenter;
    /**
     * Index of the page in use, shared by the tab handlers, the message handler and the current
     * page getters; updateCurrentPosition resets it to 0 when the indicator points past the column
     * list.
     */
    public volatile int currentViewPagerPosition = 0;
    /**
     * The first onItemSelected only sets up the current column and loads data; later selections
     * instead resync the tab bar.
     */
    private boolean isFirstPageSelect = true;
    /**
     * Article whose text is fetched for speech; set from the top card's fileID when the audio
     * button starts reading.
     */
    private String articleId = ("0");
    private SpeechSynthesizer speechSynthesizer;
    /**
     * isSpeechActive tracks whether a synthesis request is running, while isSpeaking tracks
     * whether audio is audible right now; pause keeps the first true but clears the second.
     */
    private boolean isSpeechActive;
    private String voiceName;
    /**
     * Reports the synthesizer init code; any value other than ErrorCode.SUCCESS is shown to the
     * user appended to a localized error text.
     */
    private InitListener speechInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Logger3.i(activityName, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.show(getResources().getString(R.string.live_init_error) + code);
            }
        }
    };
    /**
     * Chooses the cloud branch in configureSpeech; it is set only here.
     */
    private String engineType = SpeechConstant.TYPE_CLOUD;
    /**
     * Drives the sentence loop: each sentence finishing without error calls playNextSentence,
     * which starts the next one, and the pause, resume and begin events keep both the floating
     * play button and the bottom audio icon in step.
     */
    private SynthesizerListener speechListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_pause_icon));
            isSpeechActive = true;
            isSpeaking = true;
            setVideoPlayIcon(true);
        }

        @Override
        public void onSpeakPaused() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_start_icon));
            setVideoPlayIcon(false);
            isSpeaking = false;
        }

        @Override
        public void onSpeakResumed() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_pause_icon));
            setVideoPlayIcon(true);
            isSpeaking = true;
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String audioText) {
            speechBufferPercent = percent;
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            speechProgressPercent = percent;
            Logger3.verbose(activityName, activityName + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
        }

        // An error stops the chain because playNextSentence is not called; either way the request
        // counts as finished.
        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                isSpeaking = false;
                playNextSentence();
            } else if (error != null) {
                ToastUtils.show(error.getPlainDescription(true));
            }
            isSpeechActive = false;
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    /**
     * Index into sentences of the sentence being read; -1 means reading has not started or has
     * just finished.
     */
    private int sentenceIndex = -1;
    private boolean isSpeaking;
    private int speechBufferPercent = 0;
    private int speechProgressPercent = 0;
    /**
     * Article content split on the ideographic full stop, filled by loadArticleForSpeech and
     * consumed by playNextSentence.
     */
    private ArrayList<String> sentences = new ArrayList<String>();
    NewColumn currentColumn;
    String columnId;
    /**
     * Current top margin of the pulled-down preview card, which is hidden while it equals
     * -topViewHeight and fully shown near 0.
     */
    private int topViewMargin = 0;
    /**
     * Preview card height, read lazily from FlyCardPlayerHelper.playState on the first moveTopView
     * call; 0 means not measured yet.
     */
    private int topViewHeight = 0;
    /**
     * Left positions for the small tab bar when the first or another tab is selected; computed in
     * setupColumnTabs and applied by the global layout listener and message 5.
     */
    private int smallTabLeftOffset;
    private int smallTabRightOffset;
    /**
     * Column ID of the last list request, used by loadColumnData to skip a reload of the same
     * column.
     */
    private int currentColumnId;
    /**
     * True while ItemTouchHelper is drawing a card swipe, so vertical scroll events do not also
     * move the preview card.
     */
    private boolean isSlideDragging;
    /**
     * Makes moveTopView bind the last removed card into the preview only once per gesture; cleared
     * on reset.
     */
    private boolean isBottomDataShown = false;

    /**
     * Requests the column list for columnId and rebuilds columns from the response. An empty
     * response string is ignored, and an empty column array hides all four bottom buttons without
     * building tabs.
     */
    private void loadColumns() {
        RequestManager.getInstance().requestColumns(String.valueOf(columnId), "", new RequestCallback<String>() {
            @Override
            public void onFail(String error) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // columns is cleared only after a non-empty response, so a failed or blank request
                // keeps whatever was shown before.
                if (response != null && response.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                    columns.clear();
                    if (columnsResponse.columns.size() > 0) {
                        for (int i = 0; i < columnsResponse.columns.size(); i++) {
                            NewColumn column = columnsResponse.columns.get(i);
                            boolean isShow = false;
                            // A column is shown only when its style is one of the seven listed and
                            // isHide is 0; any other style is dropped even if visible.
                            String style = column.columnStyle;
                            //只展示部分样式的栏目
                            if (style.equals("新闻") || style.equals("新闻icon") || style.equals("直播") ||
                                    style.equals("音频") || style.equals("活动") || style.equals("小视频") || style.equals("视频")) {
                                isShow = true;
                            }
                            if (column.isHide == 0 && isShow) {
                                // currentColumn is only set while still null, so the first visible
                                // column becomes current and a later reload keeps the previous
                                // choice.
                                if (currentColumn == null) {
                                    currentColumn = column;
                                }
                                columns.add(column);
                            }

                        }
                        // Builds tabs and pager from the filtered list, which can be empty if
                        // every column was filtered out.
                        setupColumnTabs();
                    } else {
                        // With no columns from the server there is no card, so none of the bottom
                        // actions can apply.
                        like_layout.setVisibility(View.GONE);
                        comment_layout.setVisibility(View.GONE);
                        audio_layout.setVisibility(View.GONE);
                        share_layout.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Takes the page index from the indicator, whose selectedIndex is the source of truth after
     * pager moves; for example selectedIndex 4 with three columns falls back to page 0.
     */
    private void updateCurrentPosition() {
        currentViewPagerPosition = simpleIndicatorView.selectedIndex;
        if (currentViewPagerPosition > columns.size() - 1) {
            currentViewPagerPosition = 0;
        }
    }


    /**
     * Advances the sentence cursor and reads the next sentence, or ends reading after the last
     * one. With three sentences and sentenceIndex 2, the index becomes 3, which exceeds 2, so it
     * resets to -1, pauses and sets needsAudioReload.
     */
    private void playNextSentence() {
        sentenceIndex = sentenceIndex + 1;
        if (sentenceIndex > sentences.size() - 1) {
            sentenceIndex = -1;
            pauseSpeech();
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_start_icon));
            isSpeaking = false;
            needsAudioReload = true;
            setVideoPlayIcon(false);
        } else {
            // The floating audio bar shows the sentence being spoken as its title.
            String sentenceText = sentences.get(sentenceIndex);
            fly_audio_title.setText(sentenceText);
            speakText(sentenceText);
            needsAudioReload = false;
        }
    }

    /**
     * Starts a list request for currentColumn, either a fresh page or the next page when
     * isLoadMore is true. Nothing happens without a current column, when the same column is asked
     * again without isPageRequested or load-more, or while the tab bar or pager is being dragged.
     */
    private void loadColumnData(boolean isLoadMore) {
        if (currentColumn != null) {
            int id = currentColumn.columnID;
            // Example: currentColumnId 12 and currentColumn 12 with isPageRequested false skips
            // the request; a tab change or bindPage sets isPageRequested so the same column can
            // load again.
            if (id == currentColumnId && !isPageRequested && !isLoadMore) {
                Logger3.d(activityName, "请求的接口数据是当前栏目，不重新请求:" + currentColumn.columnName);
                return;
            } else if (FlyCardPlayerHelper.autoPlayEnabled || FlyCardPlayerHelper.flyCardShowing) {
                Logger3.d(activityName, "正在滑动，不请求数据isTabBarScrolling：" + FlyCardPlayerHelper.autoPlayEnabled + "  isViewPagerScrolling：" + FlyCardPlayerHelper.flyCardShowing);
                return;
            }
            // Recorded before the request so a repeat call for the same column is skipped until
            // something sets isPageRequested again.
            isPageRequested = false;
            currentColumnId = id;
            Logger3.d(activityName, "请求的接口数据：currentColumn:" + currentColumn.columnName);
            // A new presenter is built for every request with this activity as its view, so page
            // results arrive through getNewData or getNextData here.
            columnPresenter = new NewsListPresenter(context, this, Column.NewColumn2ColumnBean(currentColumn), 0);
            ((NewsListPresenter) columnPresenter).oldVersionFlag = "1";
            if (isLoadMore) {
                // Before the server has returned paging cursors, the row number is the count of
                // loaded items and the ad cursor is taken from the last loaded item's fileID; with
                // 20 items loaded, rowNumber becomes 20.
                if (rowNumber == -1) {
                    rowNumber = dataList.size();
                    if (adLastId <= 0) {
                        adLastId = Integer.valueOf(dataList.get(dataList.size() - 1).get("fileID"));
                    }
                }
                ((NewsListPresenter) columnPresenter).loadNextPage(true, lastDocId, rowNumber, adLastId, recLastId);
            } else {
                // With the gallery tab bar the fresh presenter's onDestroy is called; with the
                // small tab bar that happens only when the current page has no backup items.
                if (!isSingleTab) {
                    columnPresenter.onDestroy();
                } else {
                    SlideAdapter adapter = getCurrentPageSlideAdapter();
                    if (adapter == null || adapter.getBackupItems().size() <= 0) {
                        columnPresenter.onDestroy();
                    }
                    // Message 5 moves the small tab bar highlight and the pager to
                    // currentViewPagerPosition, since in this mode tab clicks do not move the
                    // pager themselves.
                    Message message = new Message();
                    message.what = 5;
                    message.arg1 = currentViewPagerPosition;
                    messageHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Builds the non-looping pager adapter over columns. Each bound page gets its own
     * SlideAdapter, touch handling for the card stack and swipe-state tracking, and pager
     * callbacks keep the gallery tab bar aligned with the page through messages 1, 2 and 4.
     */
    private void setupViewPager() {
        pagerAdapter = new LoopPagerAdapter<NewColumn>(viewPager, simpleIndicatorView) {
            @Override
            public void releasePage(ViewHolder viewHolder, int position, NewColumn newColumn) {

            }

            @Override
            public int getLayoutId(int position, NewColumn newColumn) {
                return R.layout.slide_recyclerview_layout;
            }

            // Runs when a page view is bound; it always creates a fresh SlideAdapter and replaces
            // any earlier entry for this position in both maps.
            @Override
            public void bindPage(ViewHolder viewHolder, int position, NewColumn newColumn) {
                // Forces the next loadColumnData for this column to proceed, since a newly bound
                // page starts without data.
                isPageRequested = true;
                View view = viewHolder.itemView;
                SlideRootView rootView = view.findViewById(R.id.rvContent);
                SlideAdapter adapter = new SlideAdapter(context, true);
                rootView.setAdapter(adapter);
                SlideAdapter previousAdapter = slideAdapters.get(position);
                if (previousAdapter != null) {
                    List<HashMap<String, String>> dataList = previousAdapter.getBackupItems();
                    Logger3.d(activityName, "dataList:" + dataList.size());
                }
                slideAdapters.put(position, adapter);
                slideRootViews.put(position, rootView);
                // Load-more from the card stack triggers a next-page request; selecting a card
                // refreshes the bottom bar from its map.
                adapter.setListener(new DataListAdapter.Callback2() {
                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onLoadMore(Object loadMoreObject) {
                        loadColumnData(true);
                    }

                    @Override
                    public void onItemSelected(int position, Object hashMap) {
                        String log = "swipe:" + hashMap + " currentPosition:" + position;
                        if (hashMap != null && hashMap instanceof HashMap) {
                            updateBottomViewData((HashMap<String, String>) hashMap);

                        }

                    }

                    @Override
                    public void onItemChanged(Object nextPos) {

                    }

                    @Override
                    public void onDataRemoved() {
                    }

                });

                // Handles taps and vertical drags on the card stack; its result is returned from
                // the touch listener below.
                GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent motionEvent) {
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent motionEvent) {

                    }

                    // A tap opens the detail screen for the last item, which the code treats as
                    // the card on top of the stack.
                    @Override
                    public boolean onSingleTapUp(MotionEvent motionEvent) {
                        SubAdapter subAdapter = new SubAdapter();
                        subAdapter.context = context;
                        List<HashMap<String, String>> slideDataList = adapter.getItems();
                        if (slideDataList != null && slideDataList.size() > 0) {
                            subAdapter.openNewsDetail(null, slideDataList.get(slideDataList.size() - 1));
                        }
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent motionEvent) {

                    }

                    // A fling ends the gesture the same way as lifting the finger.
                    @Override
                    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
                        onSlideFinished();
                        return false;
                    }

                    // distanceY is previous Y minus current Y, so a positive value means the
                    // finger moved up. Both directions move the preview card by the step size and
                    // pass the total vertical travel since the down event for scaling.
                    @Override
                    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
                        if (downEvent != null && moveEvent != null) {


                            float topY = downEvent.getY();
                            float bottomY = moveEvent.getY();

                            if (distanceY > 0) {
                                isScrollDown = false;

                                // Skipped while a card swipe is being drawn, so a horizontal card
                                // swipe does not also drag the preview.
                                if (!isSlideDragging) {
                                    String log = "上滑===========   滑动距离：" + distanceY;
                                    moveTopView(false, false, Math.abs(distanceY), 0, topY - bottomY);
                                }

                            } else {
                                isScrollDown = true;

                                if (!isSlideDragging) {
                                    String log = "下滑===========   滑动距离：" + distanceY;
                                    moveTopView(true, false, Math.abs(distanceY), 0, topY - bottomY);
                                    // A downward drag is consumed so the list does not also
                                    // scroll; an upward drag is left to other handlers.
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                });

                // On lift, shows an end-of-list toast and settles the preview card before
                // forwarding every event to the gesture detector.
                rootView.getSlideRecyclerview().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        int action = ev.getAction();
                        String a = "action:" + action;
                        if (action == MotionEvent.ACTION_UP) {

                            DataListAdapter dataListAdapter = getCurrentPageSlideAdapter();
                            List<HashMap<String, String>> removedList = dataListAdapter.getRemovedItems();
                            List<HashMap<String, String>> items = dataListAdapter.getItems();
                            // Nothing removed yet while pulling down means there is no earlier
                            // card to bring back; one item left while pushing up means there is no
                            // further card.
                            if (removedList.size() <= 0 && isScrollDown) {
                                ToastUtils.show("无更多新内容");
                            } else if (items.size() == 1 && !isScrollDown) {
                                ToastUtils.show("无更多内容");
                            }
                            onSlideFinished();
                        }
                        return gestureDetector.onTouchEvent(ev);
                    }
                });
                // Tracks whether ItemTouchHelper is drawing a swiped card, which gates the preview
                // movement in onScroll.
                rootView.touchCallback.setDrawingListener(context, new SlideItemTouchHelperCallback.SwipeListener() {
                    @Override
                    public void onChildDraw() {
                        isSlideDragging = true;
                    }

                    @Override
                    public void onSwipeFinished() {
                        isSlideDragging = false;
                    }
                });

            }

            // Called on each page selection; the first one loads data, later ones while the tab
            // bar is not being touched translate the page change into a tab position and send
            // message 4.
            @Override
            public void onItemSelected(ViewHolder viewHolder, int position, @NonNull NewColumn newColumn) {
                super.onItemSelected(viewHolder, position, newColumn);
                Logger3.d("onPageSelected ViewPagerLoopAdapter", position+"");
                // Only the first selection sets currentColumn here; later loads come from message
                // 2 after the pager settles.
                if (isFirstPageSelect) {
                    currentViewPagerPosition = position;
                    currentColumn = columns.get(currentViewPagerPosition);
                    isFirstPageSelect = false;
                    loadColumnData(false);
                } else {
                    if (!FlyCardPlayerHelper.autoPlayEnabled) {
                        //自然滑动
                        if (pagerTargetPosition > 0 && tabLayoutManager != null) {
                            // Example: the drag started at pager item 3 with tab tag 7 selected
                            // and the pager is now at item 2, so spaceNumber is 1 and the tab
                            // target becomes 6. The extra check for two columns lets an equal
                            // position fall into the add branch with a shift of 0.
                            View view = tabLayoutManager.getSelectedView();
                            if (view != null) {
                                int tabPosition = (int) view.getTag();
                                long currentViewPagerPosition = viewPager.getCurrentItem();
                                if (currentViewPagerPosition < pagerTargetPosition) {
                                    int spaceNumber = (int) (pagerTargetPosition - currentViewPagerPosition);
                                    tabLayoutManager.currentPosition = tabPosition - spaceNumber;
                                } else if (currentViewPagerPosition > pagerTargetPosition || (columns.size() == 2)) {
                                    int spaceNumber = (int) (currentViewPagerPosition - pagerTargetPosition);
                                    tabLayoutManager.currentPosition = tabPosition + spaceNumber;
                                }
                                // An empty message has arg1 0, so case 4 scrolls the tab bar to
                                // tabLayoutManager.currentPosition.
                                messageHandler.sendEmptyMessage(4);
                            }

                        }
                    }
                }
            }

            // While the pager is dragged, nudges the tab bar so it follows the finger, and when a
            // drag comes to rest on its start page restores the tab that was selected at drag
            // start.
            @Override
            public void onScrolled(int position, float positionOffset, int positionOffsetPixels, boolean isScrollLeft) {
                super.onScrolled(position, positionOffset, positionOffsetPixels, isScrollLeft);

                Logger3.d(activityName, "lastScrollViewPagerXOffset:" + lastViewPagerOffset + " positionOffset:" + positionOffset + " positionOffsetPixels:" + positionOffsetPixels);
                if (FlyCardPlayerHelper.flyCardShowing && positionOffset > 0 && lastViewPagerOffset != positionOffset) {
                    // The nudge grows with the offset up to 0.6 and then shrinks. With 20dp equal
                    // to 60px, offset 0.3 gives 18 and arg1 9, while offset 0.8 gives 12 and arg1
                    // 6.
                    int scrollX = (int) (DensityUtils.dp2px(context, 20) * (positionOffset > 0.6 ? (1 - positionOffset) : positionOffset));
                    messageHandler.sendEmptyMessage(1);
                    Message message = new Message();
                    message.arg1 = scrollX / 2;
                    message.arg2 = isScrollLeft ? 0 : 1;//0是加，1是减
                    message.what = 1;
                    messageHandler.sendMessage(message);
                    lastViewPagerOffset = positionOffset;
                    Logger3.i(activityName, "handler一次：" + scrollX);
                }

                // A settled pager on the page where the drag began means the page did not change,
                // so a tab that drifted from tabTargetOffset is scrolled back through message 4.
                if (!FlyCardPlayerHelper.autoPlayEnabled && positionOffset == 0 && positionOffsetPixels == 0) {
                    if (tabLayoutManager != null && pagerTargetPosition == position) {
                        View view = tabLayoutManager.getSelectedView();
                        if (view != null) {
                            int childPosition = (int) view.getTag();
                            if (childPosition != tabTargetOffset) {
                                if (tabLayoutManager.currentPosition > 0) {

                                    Message message = new Message();
                                    message.what = 4;
                                    message.arg1 = tabLayoutManager.currentPosition;
                                    messageHandler.sendMessage(message);
                                    Logger3.i(activityName, "手指按下滑动着不动位置了，但是按下时的tab下标和当前滑动过去的tab下标不一致，还原按下时的tab下标：" + tabLayoutManager.currentPosition);
                                }
                            }
                        }

                    }
                }
            }

            // Records where a drag starts and, on idle, either schedules a reload for the new page
            // or restores the tab bar when the page did not change.
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Gives pagerTargetPosition an initial value for the gallery mode before any drag
                // has set it.
                if (pagerTargetPosition <= 0 && !isSingleTab) {
                    pagerTargetPosition = viewPager.getCurrentItem();
                }
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Both flags are set for the whole drag: flyCardShowing blocks loadColumnData,
                    // and muted suppresses the tab bar snap correction.
                    FlyCardPlayerHelper.flyCardShowing = true;
                    FlyCardPlayerHelper.muted = true;
                    pagerTargetPosition = viewPager.getCurrentItem();
                    // Captures the tab in use at drag start; a currentPosition of 0 is treated as
                    // unset and replaced by the selected view's tag.
                    if (tabLayoutManager != null) {
                        if (tabLayoutManager.currentPosition == 0) {
                            View view = tabLayoutManager.getSelectedView();
                            if (view != null) {
                                int position = (int) view.getTag();
                                tabLayoutManager.currentPosition = position;
                            }
                        }
                        tabTargetOffset = tabLayoutManager.currentPosition;
                    }
                } else if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
                    // Settling or idle ends the drag, so loads are allowed again.
                    FlyCardPlayerHelper.flyCardShowing = false;
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        int pagerCurrentPosition = viewPager.getCurrentItem();
                        // A new page stops any article reading and debounces a reload: pending
                        // message 2 is dropped and a fresh one runs 120ms later.
                        if (pagerTargetPosition != pagerCurrentPosition) {
                            fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                            pauseSpeech();
                            isSpeaking = false;
                            messageHandler.removeMessages(2);
                            Logger3.d(activityName, "viewpager state=0请求数据，也调用handler2:" + currentColumn.columnName);
                            messageHandler.sendEmptyMessageDelayed(2, 120);
                        } else {
                            // Same page as before the drag: the tab bar is returned to the tab
                            // recorded at drag start.
                            if (tabLayoutManager != null && tabLayoutManager.currentPosition!=tabTargetOffset) {
                                Message message = new Message();
                                message.what = 4;
                                message.arg1 = (int) tabTargetOffset;
                                messageHandler.sendMessage(message);
                            }
                        }
                    }
                }
            }
        };
        // Looping is off, so page positions run from 0 to columns.size() - 1.
        pagerAdapter.setCanLoop(false);
        viewPager.setAdapter(pagerAdapter);

        // One page kept on each side; pages further away are rebound through bindPage when they
        // return, which replaces their adapters.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter.setData(columns);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Play button handler: pauses when audible, otherwise resumes, and resumeSpeech refetches the
     * article when the last reading had finished.
     */
    private void togglePlayPause() {
        if (isSpeaking) {
            Logger3.verbose(activityName, activityName + "--tts - pause");
            pauseSpeech();
        } else {
            Logger3.verbose(activityName, activityName + "--tts - resume");
            resumeSpeech();
            setVideoPlayIcon(true);
        }
    }

    /**
     * Fetches the article for articleId and prepares it for reading. It splits the content into
     * sentences, stops every other audio source, creates and configures the synthesizer after the
     * privacy check, and starts with the first sentence.
     */
    private void loadArticleForSpeech() {
        String url = NewsDetailService.getArticleUrl(Integer.valueOf(articleId));
        RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String jsonResponse) {

                // Only a response map containing articleType is treated as a valid article;
                // anything else leaves the reading state unchanged.
                HashMap<String, Object> hashMap = JSON.parseObject(jsonResponse, HashMap.class);
                if (hashMap != null && hashMap.containsKey("articleType")) {
                    fly_audio_parent_layout.setVisibility(View.VISIBLE);
                    // Other players are released first so the synthesized speech is the only audio
                    // playing.
                    Mp3PlayerNotifier.destroy(false, false);
                    AudioContentManager.releaseAudio(false, false);
                    AudioPlayerManager.releaseAll(false);

                    String content = TextDecodeUtils.decode(MapUtils.getString(hashMap, "content"));
                    // Sentences are split on the ideographic full stop; text without one yields a
                    // single sentence holding the whole content.
                    String[] contentTemp = content.split("。");
                    sentences.clear();
                    sentenceIndex = -1;
                    if (contentTemp != null && contentTemp.length > 0) {
                        for (int i = 0; i < contentTemp.length; i++) {
                            sentences.add(contentTemp[i]);
                        }
                        // Without privacy consent and an initialized SDK, the synthesizer is
                        // created only after the user agrees in the dialog; with consent it is
                        // created right away.
                        if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                            showPrivacyDialog();
                            setmOnPrivacyClickListener(new PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean isAgree) {
                                    materialPrivacyDialog = null;
                                    if (isAgree) {
                                        initSDKMethod();
                                        checkReadPhoneStatusPermissions();
                                        speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, speechInitListener);
                                        configureSpeech();
                                    }
                                }
                            });
                        } else if (readApp.isAgreePrivacy) {
                            readApp.initXunfeiSDK();
                            speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, speechInitListener);
                            configureSpeech();
                        }

                        // Any running synthesis is stopped before the cursor, reset to -1 above,
                        // advances to sentence 0.
                        stopSpeaking();
                        playNextSentence();
                        // The close button stops reading and hides the floating audio bar.
                        fly_audio_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopSpeaking();
                                fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                            }
                        });

                    }

                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }


    /**
     * Called on finger lift or fling to settle the pull-down preview. If the preview has come down
     * far enough, the last removed card is put back on top of the stack; the preview is then reset
     * above the screen in every case.
     */
    private void onSlideFinished() {
        // Example: screen height 1920 gives a threshold of 960, so a margin of -300 restores the
        // card and a margin of -1000 does not.
        if (Math.abs(topViewMargin) < readApp.screenHeight / 2) {
            DataListAdapter dataListAdapter = getCurrentPageSlideAdapter();
            List<HashMap<String, String>> removedList = dataListAdapter.getRemovedItems();
            if (removedList.size() > 0) {
                HashMap<String, String> hashMap = removedList.get(removedList.size() - 1);
                if (hashMap != null) {
                    updateBottomViewData(hashMap);
                    List<HashMap<String, String>> list = new ArrayList<>();
                    list.add(hashMap);
                    // The restored card is appended so it becomes the last item, the top card, and
                    // loading is unlocked before it is removed from the removed list.
                    dataListAdapter.appendData(list, true);
                    dataListAdapter.unlockLoad();
                    dataListAdapter.removeItemFromList(removedList.size() - 1);
                }
            }
        }
        // The preview returns to its hidden margin of -topViewHeight through the reset path of
        // moveTopView; a distance of 1 is passed only to clear its early return for non-positive
        // distances.
        isSlideDragging = false;
        topViewMargin = topViewHeight;
        moveTopView(false, true, 1, 0, 0);
    }

    /**
     * Sets the bottom audio icon to a square of size dp; for example 27 at density 3 becomes 81px
     * wide and high.
     */
    private void setAudioIconSize(int size) {
        ViewGroup.LayoutParams params = audio_icon.getLayoutParams();
        size = DensityUtils.dp2px(context, size);
        params.height = params.width = size;
        audio_icon.setLayoutParams(params);
    }

    /**
     * Applies speech settings from the tts_setting preferences; with no saved values, speed, pitch
     * and volume default to "50" and the stream to "3". Output is also written as a wav file under
     * external storage.
     */
    private void configureSpeech() {
        if (speechSynthesizer != null) {
            SharedPreferences mSharedPreferences = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);
            speechSynthesizer.setParameter(SpeechConstant.PARAMS, null);
            if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
                speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
                String roleStr = mSharedPreferences.getString("voice_name_preference",
                        voiceName);
                voiceName = roleStr;
                speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, roleStr);
                speechSynthesizer.setParameter(SpeechConstant.SPEED, mSharedPreferences.getString("speed_preference", "50"));
                speechSynthesizer.setParameter(SpeechConstant.PITCH, mSharedPreferences.getString("pitch_preference", "50"));
                speechSynthesizer.setParameter(SpeechConstant.VOLUME, mSharedPreferences.getString("volume_preference", "50"));
            } else {
                speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, "local");
                speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
            }

            speechSynthesizer.setParameter(SpeechConstant.STREAM_TYPE, mSharedPreferences.getString("stream_preference", "3"));

            speechSynthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
            speechSynthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            speechSynthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");

        }
    }

    /**
     * Gallery tab bar layout manager; stays null in small tab bar mode, which is why message 4 and
     * the pager callbacks check it before use.
     */
    private GalleryLayoutManager tabLayoutManager;

    /**
     * Builds the tab bar for the loaded columns and then the pager. Three or more columns use the
     * gallery tab bar, whose clicks, selections and scrolls drive the pager; fewer use a small
     * horizontal bar whose clicks reload data and move the pager through message 5.
     */
    private void setupColumnTabs() {
        // Example: two columns give isSingleTab true; three give false. Smooth pager scrolling is
        // switched on only in the small bar mode.
        isSingleTab = columns.size() < 3;
        viewPager.setIsSmoothScroll(isSingleTab);
        if (!isSingleTab) {
            topTabBar.setVisibility(View.VISIBLE);
            topBarSmall.setVisibility(View.GONE);
            tabLayoutManager = new GalleryLayoutManager(0, columns.size());
            tabLayoutManager.attach(topTabBar, tabSpacing);
            tabLayoutManager.setItemTransformer(new GalleryTransformer());
            tabAdapter = new ColumnGalleryAdapter(FlyCardHomeActivity.this, columns);
            topTabBar.setAdapter(tabAdapter);
            // A tab click moves the pager one or two steps toward the clicked tab; a distance of 0
            // or more than 2 leaves the pager in place. The column is then taken from the
            // indicator and reloaded.
            tabAdapter.setOnItemClickListener(new ColumnGalleryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, String tag) {
                    isTabClicked = true;
                    View view = tabLayoutManager.getSelectedView();
                    int tabPosition = Integer.valueOf(tag);
                    if (view != null) {
                        int tabCurrentPosition = (int) view.getTag();
                        // addFlag 0 means the clicked tab lies to the right of the selected one, 1
                        // to the left. Selected tag 4 and clicked tag 6 give spaceNumber 2 and
                        // addFlag 0.
                        int spaceNumber = 0, addFlag = 0;
                        if (tabCurrentPosition < tabPosition) {
                            //加
                            spaceNumber = tabPosition - tabCurrentPosition;
                            addFlag = 0;
                        } else if (tabCurrentPosition > tabPosition) {
                            //减
                            spaceNumber = tabCurrentPosition - tabPosition;
                            addFlag = 1;
                        }
                        // Two steps are made as two single moves, each read back from the pager,
                        // so the second builds on the first.
                        int pagerCurrentPosition = viewPager.getCurrentItem();
                        if (spaceNumber == 1) {
                            if (addFlag == 0) {
                                viewPager.setCurrentItem(pagerCurrentPosition + 1);
                            } else {
                                viewPager.setCurrentItem(pagerCurrentPosition - 1);
                            }
                        } else if (spaceNumber == 2) {
                            if (addFlag == 0) {
                                viewPager.setCurrentItem(pagerCurrentPosition + 1);
                                pagerCurrentPosition = viewPager.getCurrentItem();
                                viewPager.setCurrentItem(pagerCurrentPosition + 1);
                            } else {
                                viewPager.setCurrentItem(pagerCurrentPosition - 1);
                                pagerCurrentPosition = viewPager.getCurrentItem();
                                viewPager.setCurrentItem(pagerCurrentPosition - 1);
                            }
                        }

                    }
                    // Records the new pager item as the start point for the next drag comparison
                    // in the pager callbacks.
                    pagerTargetPosition = viewPager.getCurrentItem();
                    updateCurrentPosition();
                    currentColumn = columns.get(currentViewPagerPosition);
                    // The clicked tab becomes the tab target, and message 4 with arg1 0 scrolls
                    // the tab bar there.
                    tabLayoutManager.currentPosition = tabPosition;
                    messageHandler.sendEmptyMessage(4);
                    loadColumnData(false);
                    Logger3.d(activityName, "顶部tabBar 点击请求数据:" + currentColumn.columnName);
                }
            });

            // When the gallery settles on a new tab, the pager is moved one page toward it and
            // that column is loaded.
            tabLayoutManager.setOnTabSelectedListener(new GalleryLayoutManager.OnTabSelectedListener() {
                @Override
                public void onItemSelected(RecyclerView recyclerView, View item, int position, boolean isLeft) {
                    // Tab positions can exceed the column count; with five columns position 12
                    // maps to index 2.
                    int itemPosition = position % tabAdapter.columns.size();
                    tabSpacing = itemPosition;
                    int tabCurrentPosition = viewPager.getCurrentItem();
                    // isLeft moves the pager back one page, otherwise forward one page; for
                    // example current item 3 becomes 2 or 4.
                    int addFlag = isLeft ? tabCurrentPosition - 1 : tabCurrentPosition + 1;
                    viewPager.setCurrentItem(addFlag);
                    pagerTargetPosition = addFlag;
                    isPageRequested = true;
                    updateCurrentPosition();
                    currentColumn = columns.get(currentViewPagerPosition);
                    tabLayoutManager.currentPosition = position;
                    loadColumnData(false);
                    // The pager scroll after this move becomes the reference for the snap check in
                    // onItemScrolled.
                    lastScrollX = viewPager.getScrollX();
                    Logger3.i(activityName, "onItemSelected：" + pagerTargetPosition + " lastScrollX:" + lastScrollX);
                }

                @Override
                public void onItemScrolled(RecyclerView recyclerView, View item, int position, int offsetX, boolean isLeft) {
                    Logger3.i(activityName, "isTabBarScrolling:" + FlyCardPlayerHelper.autoPlayEnabled + " isViewPagerScrolling:" + FlyCardPlayerHelper.flyCardShowing);
                    int viewpagerWidth = readApp.screenWidth;
                    if (offsetX == 0) {
                        int currentScrollX = viewPager.getScrollX();
                        int v = currentScrollX % viewpagerWidth;
                        // Scrolls under 500px snap to 0; otherwise the value is rounded down to a
                        // multiple of the screen width, for example 2500 with width 1080 gives
                        // 2160.
                        if (Math.abs(currentScrollX) < 500) {
                            viewPager.scrollTo(0, 0);
                        } else {
                            int snappedScrollX = (int) (float) (viewpagerWidth * (Math.abs(currentScrollX) / viewpagerWidth));
                            if (currentScrollX < 0) {
                                viewPager.scrollTo(-snappedScrollX, 0);
                            } else {
                                viewPager.scrollTo(snappedScrollX, 0);
                            }
                            Logger3.d(activityName, " scrollX:" + currentScrollX + "  scrollX%" + 1080 + "=" + v + "    v2:" + snappedScrollX + " lastScrollX:" + lastScrollX);
                            final int finalV = snappedScrollX;
                            // 240ms later, if the snapped page differs from the scroll recorded at
                            // touch start and neither a pager drag nor a tab click caused it, the
                            // pager returns to lastScrollX.
                            getWindow().peekDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (Math.abs(finalV) != Math.abs(lastScrollX) && !FlyCardPlayerHelper.muted) {
                                        if (!isTabClicked) {
                                            Logger3.d(activityName, "===========错位了，要往回滑动屏幕宽度的距离");
                                            viewPager.scrollTo(lastScrollX, 0);
                                        }
                                    }
                                    // Each tab click exempts only the next snap check from the
                                    // correction.
                                    isTabClicked = false;
                                }
                            }, 240);
                        }
                    } else {
                        // Scales the tab offset to pager pixels. Width 1080 at density 3 makes
                        // 25.5dp about 76px, so a factor of 14, and offsetX 6 scrolls 6 * 14 / 3 =
                        // 28px. Both branches use the same call, so the sign of offsetX alone sets
                        // the direction.
                        int densityWidth = (int) (offsetX * (viewpagerWidth / DensityUtils.dp2px(context, 25.5f)) / Resources.getSystem().getDisplayMetrics().density);
                        if (isLeft) {
                            viewPager.scrollBy(densityWidth, 0);
                        } else {
                            viewPager.scrollBy(densityWidth, 0);
                        }

                    }

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int state) {

                }
            });
            // While the tab bar is touched, autoPlayEnabled stays true, so loads and page-based
            // tab syncing pause. On release, message 3 after 120ms leads to message 2, which
            // clears the flag and loads the column.
            topTabBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                        FlyCardPlayerHelper.autoPlayEnabled = true;
                        // Only the first event of a touch records the tab position; clearing muted
                        // re-enables the snap correction in onItemScrolled.
                        if (isTabFirstTouch) {
                            isTabFirstTouch = false;
                            View currentView = tabLayoutManager.getSelectedView();
                            if (currentView != null) {
                                int tabPstion = (int) currentView.getTag();
                                tabLayoutManager.currentPosition = tabPstion;
                            }
                            FlyCardPlayerHelper.muted = false;

                        }
                        // The pager scroll is captured at touch down, or on move if it was never
                        // captured, as the reference for the snap check.
                        if (action == MotionEvent.ACTION_DOWN || lastScrollX == 0) {
                            lastScrollX = viewPager.getScrollX();
                        }
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // Returns false, so the RecyclerView still receives the events and
                        // scrolls.
                        isTabFirstTouch = true;
                        messageHandler.sendEmptyMessageDelayed(3, 120);
                    }
                    return false;
                }
            });
             topTabBar.addOnScrollListener(new RecyclerView.OnScrollListener() {
                 @Override
                 public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                     super.onScrolled(recyclerView, dx, dy);
                 }

                 @Override
                 public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                     super.onScrollStateChanged(recyclerView, newState);
                 }


             });
            tabLayoutManager.setOnTabScrollListener(new GalleryLayoutManager.OnTabScrollListener() {


                @Override
                public void onScrolled(int i, int i1) {
                }
            });
        } else {
            // Small bar mode for fewer than three columns: a plain horizontal list whose left edge
            // shifts depending on whether the first tab is selected.
            topBarSmall.setVisibility(View.VISIBLE);
            topTabBar.setVisibility(View.GONE);
            LinearLayoutManager smallTabLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            topBarSmall.setLayoutManager(smallTabLayoutManager);
            smallTabAdapter = new ColumnGalleryAdapter(context, columns);
            topBarSmall.setAdapter(smallTabAdapter);
            // At density 3 and width 1080 this gives 540 - 81 = 459 for the first tab and 540 - 60
            // - 180 = 300 for the others.
            smallTabLeftOffset = readApp.screenWidth / 2 - DensityUtils.dp2px(context, 27);
            smallTabRightOffset = readApp.screenWidth / 2 - DensityUtils.dp2px(context, 20) - DensityUtils.dp2px(context, 60);
            ViewTreeObserver viewTreeObserver = topBarSmall.getViewTreeObserver();
            // Reapplies the left offset after every layout pass, since a layout pass places the
            // view again.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 获取View的位置坐标
                    float x = topBarSmall.getX();
                    float y = topBarSmall.getY();
                    int left = topBarSmall.getLeft();
                    //更新位置
                    topBarSmall.setLeft(smallTabAdapter.selectedPosition == 0 ? smallTabLeftOffset : smallTabRightOffset);
                }
            });

            // A small bar click selects that column by the clicked view's tag; isPageRequested
            // makes loadColumnData proceed, and its message 5 moves the highlight and the pager.
            smallTabAdapter.setOnItemClickListener(new ColumnGalleryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, String tag) {
                    int current = (int) v.getTag();
                    currentViewPagerPosition = current;
                    isPageRequested = true;
                    currentColumn = columns.get(currentViewPagerPosition);
                    loadColumnData(false);
                }
            });
        }
        // Built last so the pager's first selection can use tabLayoutManager, which is null in
        // small bar mode.
        setupViewPager();
    }

    /**
     * Moves the hidden preview card above the stack by distance and scales the stacked cards to
     * match. isDown adds to the margin, otherwise it is subtracted, and isReset puts the preview
     * back to -topViewHeight. scrollX and scrollY give the total drag used for scaling.
     */
    private void moveTopView(boolean isDown, boolean isReset, float distance, float scrollX, float scrollY) {
        DataListAdapter dataListAdapter = getCurrentPageSlideAdapter();
        List<HashMap<String, String>> removedList = dataListAdapter.getRemovedItems();
        int removedListSize = removedList.size();
        // Nothing moves for a zero step, or, outside a reset, when no card has been removed and
        // there is nothing to preview.
        if (distance <= 0) {
            return;
        }
        if (removedListSize == 0 && !isReset) {
            return;
        }
        if (getTopView() == null) {
            return;
        }

        // The last removed card is bound into the preview widgets once per gesture, so repeated
        // scroll events do not rebind it.
        if (!isBottomDataShown && !isReset) {
            HashMap<String, String> bottomHashMap = getCurrentPageSlideAdapter().getLastRemoved();
            if (bottomHashMap != null) {
                FlyCardPlayerHelper.bindItemView(context, -1, bottomHashMap, ratioFrameLayout, slide_item_bottom_layout,
                        title, pic, content, video_play_icon, null, living_status_layout, living_status_tv, null);
                isBottomDataShown = true;
            }

        }
        if (isReset) {
            isBottomDataShown = false;
        }

        // The first call sizes the preview from FlyCardPlayerHelper.playState and liveStatus and
        // places it fully above its parent by a negative top margin.
        if (topViewHeight == 0) {
            topViewHeight = FlyCardPlayerHelper.playState;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getTopView().getLayoutParams();
            params.height = topViewHeight;
            params.width = FlyCardPlayerHelper.liveStatus;
            params.topMargin = -topViewHeight;
            getTopView().setLayoutParams(params);
        }
        // A margin of 0 is taken as not yet set and starts from topViewHeight.
        if (topViewMargin == 0) {
            topViewMargin = topViewHeight;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getTopView().getLayoutParams();

        if (isDown) {
            params.topMargin = (int) (topViewMargin + distance);
        } else {
            params.topMargin = (int) (topViewMargin - distance);
        }
        // Reset overrides the step just computed and hides the preview again.
        if (isReset) {
            params.topMargin = -topViewHeight;
            topViewMargin = -topViewHeight;
        }
        String log = "setTopViewMove: " + params.topMargin;
        getTopView().setLayoutParams(params);
        topViewMargin = params.topMargin;
        try {
            // Opacity follows how far the preview has come down. With height 600, margin -600
            // gives alpha 0, -150 gives 0.75 and 0 gives 1.
            float alpha = 1 - (((float) Math.abs(topViewMargin) / topViewHeight));
            getTopView().setAlpha(alpha);
            // rate is the drag length against 1.5 times the list width, capped at 1; a straight
            // 450px drag on a 1000px list gives 0.3.
            float rate = (float) Math.hypot(scrollX, scrollY) / (getCurrentSlideRootView().getSlideRecyclerview().getWidth() * 1.5f);
            if (rate > 1) {
                rate = 1;
            }
            int limit = FlyCardPlayerHelper.retryLimit;
            int itemOffset = DensityUtils.dp2px(context, FlyCardPlayerHelper.defaultRadius);
            int childNumber = getCurrentSlideRootView().getSlideRecyclerview().getChildCount();
            int itemCount = getCurrentPageSlideAdapter().getItems().size();
            // The loop bound itself shrinks to retryLimit when the adapter has more items than
            // that, so only the last children up to the limit are laid out in the stack.
            for (int i = 0; i < childNumber; i++) {
                if (itemCount > limit) {
                    childNumber = limit;
                }
                View child = getCurrentSlideRootView().getSlideRecyclerview().getChildAt(i);
                // Cards lower in the stack get smaller and lower. With three children, child 0 has
                // indexFromBottom 2, so scale 1 - 2s - s*rate and offset 2d + d*rate, where s is
                // shadowRatio and d is the item offset; the top child has index 0.
                int indexFromBottom = childNumber - i - 1;
                child.setScaleX(1 - FlyCardPlayerHelper.shadowRatio * indexFromBottom - FlyCardPlayerHelper.shadowRatio * rate);
                child.setTranslationY(indexFromBottom * itemOffset + itemOffset * rate);
            }

        } catch (Exception e) {

        }


    }


    /**
     * Hides the player layout of every cached view holder on the current page, so no card keeps an
     * embedded player visible after the bottom bar changes.
     */
    private void clearSlideTexts() {
        SlideAdapter adapter = slideAdapters.get(currentViewPagerPosition);
        if (adapter != null) {
            HashMap<Integer, SlideAdapter.SlideViewHolder> viewHolders = adapter.viewHolders;

            if (viewHolders != null && viewHolders.size() > 0) {
                Iterator keyIterator = viewHolders.keySet().iterator();
                while (keyIterator.hasNext()) {
                    Integer key = (Integer) keyIterator.next();
                    SlideAdapter.SlideViewHolder holder = viewHolders.get(key);
                    if (holder != null && holder.playerLayout != null) {
                        String title = viewHolders.get(key).title.getText().toString();
                        viewHolders.get(key).playerLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Stops synthesis completely, unlike pauseSpeech, and marks no request as active.
     */
    private void stopSpeaking() {
        isSpeechActive = false;
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            isSpeaking = false;

        }
    }


    /**
     * Pushes a page of results into the adapter of the column with columnId: appends when
     * needScrollIndex is set, replaces otherwise. Every other page is re-attached from its backup
     * items.
     */
    private void refreshSlides(String columnId, ArrayList<HashMap<String, String>> list, boolean needScrollIndex, boolean isNoData) {
        if (pagerAdapter != null) {

            for (int i = 0; i < columns.size(); i++) {
                // Matching is by column ID string, so results for a column that is no longer
                // current still go to its own page.
                if (columnId.equals(columns.get(i).columnID + "")) {
                    SlideAdapter adapter = slideAdapters.get(i);
                    if (needScrollIndex) {
                        adapter.addData(list, true);
                    } else {
                        adapter.resetData(list, isNoData);
                    }
                    // Unlocking after each update lets the adapter ask for the next page again.
                    adapter.unlockLoad();
                    List<HashMap<String, String>> dataList = adapter.getItems();
                    // The top card, the last item, drives the bottom bar, and the adapter is
                    // re-set on its root view to rebuild the stack.
                    if (dataList != null && dataList.size() > 0) {
                        HashMap<String, String> hashMap = dataList.get(dataList.size() - 1);
                        updateBottomViewData(hashMap);
                        SlideRootView rootView = slideRootViews.get(i);
                        rootView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    SlideAdapter adapter = slideAdapters.get(i);
                    if (adapter != null) {
                        adapter.unlockLoad();
                        List<HashMap<String, String>> dataList = adapter.getBackupItems();
                        if (dataList != null && dataList.size() > 0) {
                            SlideRootView rootView = slideRootViews.get(i);
                            rootView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
            }

        }
    }


    /**
     * Pauses rather than stops, so resumeSpeech continues the same sentence.
     */
    private void pauseSpeech() {
        if (speechSynthesizer != null) {
            speechSynthesizer.pauseSpeaking();
            isSpeaking = false;
        }
    }

    /**
     * Reads one sentence after Html.fromHtml turns markup into plain text. The play button is
     * wired to togglePlayPause only when the request started; without a synthesizer a failure
     * toast is shown.
     */
    private void speakText(String speechText) {
        if (speechSynthesizer != null) {
            int code = speechSynthesizer.startSpeaking(Html.fromHtml(speechText).toString(), speechListener);
            if (code == ErrorCode.SUCCESS) {
                fly_audio_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePlayPause();
                    }
                });
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.detail_notsuccess_playvoice));
        }
    }

    /**
     * Resumes the current sentence, or starts the article again through loadArticleForSpeech when
     * the last reading ran to its end.
     */
    private void resumeSpeech() {
        if (speechSynthesizer != null) {
            if (needsAudioReload) {
                loadArticleForSpeech();
            } else {
                speechSynthesizer.resumeSpeaking();
            }
            isSpeaking = true;
        }
    }

    /**
     * A posted comment raises the top card's discussion count by one in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg commentMsg) {
        DetailLivingFragment.refreshEventSent = false;
        updateCurrentData("countDiscuss");
    }


    /**
     * A missing or empty cid becomes "-1" for the column list request.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        columnId = bundle.getString("cid");
        if (StringUtils.isEmpty(columnId)) {
            columnId = "-1";
        }
    }

    /**
     * Returns the current page's adapter, or a new empty one that is not stored, so callers can
     * read its lists without a null check when the page is not bound.
     */
    public synchronized SlideAdapter getCurrentPageSlideAdapter() {
        SlideAdapter adapter = slideAdapters.get(currentViewPagerPosition);
        if (adapter == null) {
            adapter = new SlideAdapter(context);
        }
        return adapter;
    }

    /**
     * Same fallback as the adapter getter: an unbound page yields a new empty root view that is
     * not stored.
     */
    public SlideRootView getCurrentSlideRootView() {
        SlideRootView rootView = slideRootViews.get(currentViewPagerPosition);
        if (rootView == null) {
            rootView = new SlideRootView(FlyCardHomeActivity.this);
        }
        return rootView;
    }

    /**
     * Receives the first page of a column list. Notice entries at the head are dropped, an empty
     * result is replaced by one placeholder so the page can show its no-data state, and the page
     * update is posted to the UI thread.
     */
    @Override
    public void getNewData(final int cid, final ArrayList<HashMap<String, String>> list, boolean hasTopNotice, boolean hasNotice, boolean noticeIsTop) {
        if (isFinishing() || context == null || isDestroyed() || topTabBar == null) {
            return;
        }
        boolean isNoData = false;
        // Each flag removes the first element, so with both set the first two elements are
        // removed.
        if (hasTopNotice) {
            list.remove(0);
        }
        if (hasNotice) {
            list.remove(0);
        }
        if (list.size() > 0) {
            dataList.clear();
            dataList.addAll(list);
        } else {
            // An empty column hides all bottom buttons; the placeholder map is marked with isHint
            // and isNoData for the adapter.
            updateBottomViewData(null);
            //加个无内容数据，方便是否显示无数据判断
            isNoData = true;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("isHint", "true");
            hashMap.put("isNoData", "true");
            list.add(hashMap);
            dataList.clear();
            dataList.addAll(list);
        }

        // The load time is stored per column ID in the cache.
        mCache.put("key_news_column_update_time_" + currentColumn.columnID, "" + System.currentTimeMillis());
        final boolean nd = isNoData;
        // Posted to the decor view so refreshSlides runs on the UI thread after the current frame.
        getWindow().peekDecorView().post(new Runnable() {
            @Override
            public void run() {
                refreshSlides(cid + "", list, false, nd);
            }
        });

    }

    /**
     * Appends a following page; an empty page is ignored, so the adapter stays locked until
     * another load unlocks it.
     */
    @Override
    public void getNextData(final int cid, final ArrayList<HashMap<String, String>> list) {
        if (list.size() > 0) {
            Logger3.verbose(activityName, activityName + "-getNextData-" + list.size());
            dataList.addAll(list);
            mCache.put("key_news_column_update_time_" + currentColumn.columnID, "" + System.currentTimeMillis());
            getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    refreshSlides(cid + "", list, true, false);
                }
            });
        }
    }

    /**
     * Preview card that slides in from above while pulling down on the stack.
     */
    public View getTopView() {
        return topView;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fly_card_home_activity_layout;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected void initData() {

    }

    /**
     * Prepares the screen: status bar padding, dark and gray tinting, event and cast registration,
     * badge colors, and smaller margins on short screens. It ends by creating the handler and
     * requesting the columns.
     */
    @Override
    protected void initViews() {
        ScreenUtils.setTransparentStatusBar(this);
        parent_layout.setPadding(0, readApp.staBarHeight, 0, 0);
        // Dark mode recolors the backgrounds in place; the casts expect shape backgrounds of type
        // GradientDrawable.
        if (readApp.isDarkMode) {
            GradientDrawable drawable1 = (GradientDrawable) layout1.getBackground();
            GradientDrawable drawable2 = (GradientDrawable) layout2.getBackground();
            GradientDrawable drawable3 = (GradientDrawable) shadow_layout_child.getBackground();
            GradientDrawable drawable4 = (GradientDrawable) home_layout.getBackground();
            int color = getResources().getColor(R.color.card_bg_color_dark);
            drawable1.setColor(color);
            drawable2.setColor(color);
            drawable3.setColor(color);
            drawable4.setColor(color);
            layout1.setBackground(drawable1);
            layout2.setBackground(drawable2);
            shadow_layout_child.setBackground(drawable3);
            home_layout.setBackground(drawable4);
            comment_icon.setColorFilter(getResources().getColor(R.color.white_dark));
            share_icon.setColorFilter(getResources().getColor(R.color.white_dark));
            home_icon.setColorFilter(getResources().getColor(R.color.white_dark));
        }
        // Registration is guarded because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (readApp.isOneKeyGray) {
            GradientDrawable centerLayoutDrawable = (GradientDrawable) center_icon_parent_layout.getBackground();
            centerLayoutDrawable.setColor(getResources().getColor(R.color.one_key_grey));
        }
        CastPlaybackService.getInstance().register(this);

        GradientDrawable likeDrawable = (GradientDrawable) like_count.getBackground();
        GradientDrawable commentDrawable = (GradientDrawable) comment_count.getBackground();
        likeDrawable.setColor(dialogColor);
        commentDrawable.setColor(dialogColor);
        home_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Screens 1920px tall or less get a smaller pager top margin and bottom bar margin.
        if (readApp.screenHeight <= 1920) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(context, 85);
            viewPager.setLayoutParams(params);


            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) bottom_layout.getLayoutParams();
            params1.bottomMargin = DensityUtils.dp2px(context, 15);
            bottom_layout.setLayoutParams(params1);
        }
        // Must come before loadColumns, whose callbacks lead to code that posts to this handler.
        messageHandler = new MessageHandler(this);
        loadColumns();
    }

    /**
     * Replaces the list reference with the locally cached list instead of copying it.
     */
    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> localList) {
        dataList = localList;
    }

    /**
     * Moves the shared video player between full-screen and card views on rotation: landscape puts
     * it into black_bg, portrait returns it to the top card's player layout.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLand = false;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isLand = true;

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLand = false;
        }
        AliyunVodPlayerView player = FlyCardPlayerHelper.playerView;
        if (player != null) {
            player.refreshScreenMode();
            if (isLand) {
                black_bg.setBackgroundColor(Color.parseColor("#000000"));
                black_bg.setVisibility(View.VISIBLE);
                black_bg.removeAllViews();
                black_bg.addView(player);
                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().setStatusBarColor(Color.BLACK);
                }
            } else {
                black_bg.removeAllViews();
                black_bg.setVisibility(View.GONE);
                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                // The top card's view holder is the one at the last item index, matching the rest
                // of the card handling.
                SlideAdapter slideAdapter = slideAdapters.get(currentViewPagerPosition);
                if (slideAdapter != null) {
                    SlideAdapter.SlideViewHolder slideViewHolder = slideAdapter.getViewHolder(slideAdapter.getItems().size() - 1);
                    if (slideViewHolder != null) {
                        slideViewHolder.playerLayout.removeAllViews();
                        slideViewHolder.playerLayout.addView(player);
                    }
                }
            }

        }

    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }


    /**
     * The synthesizer is stopped before it is destroyed, and the activity unregisters from
     * EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            speechSynthesizer.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Back in landscape hands control to the player's onLandscape(true) and consumes the key
     * instead of closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AliyunVodPlayerView player = FlyCardPlayerHelper.playerView;
            if (player != null) {
                player.onLandscape(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void playLast() {

    }

    @Override
    public void playNext() {

    }

    @Override
    public void CanPlayLast(boolean b) {

    }

    @Override
    public void CanPlayNext(boolean b) {

    }

    @Override
    public void onTimingClosed() {

    }

    @Override
    public void playingArticleData(AudioArticleBean articleData) {

    }

    @Override
    public void articleRecall(int fileID, String share) {

    }

    /**
     * The shared video player is paused whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AliyunVodPlayerView player = FlyCardPlayerHelper.playerView;
        if (player != null) {
            player.pause2();
        }
    }

    /**
     * Clears the dimmed overlay and status bar color set when the comment screen was opened.
     */
    @Override
    protected void onResume() {
        super.onResume();
        black_bg.setVisibility(View.GONE);
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Registers with the cast service again after onStop unregistered it; initViews does the first
     * registration.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        CastPlaybackService.getInstance().register(this);
    }

    /**
     * Leaving the screen also releases the shared card player.
     */
    @Override
    protected void onStop() {
        super.onStop();
        CastPlaybackService.getInstance().unregister(this);
        FlyCardPlayerHelper.releasePlayer();
    }

    /**
     * Audio callback for a pause: shows the default audio icon at 27dp instead of the start icon.
     */
    @Override
    public void pause() {
        setAudioIconSize(27);
        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));

    }

    /**
     * Stores the paging cursors from the last response for the next loadNextPage call.
     */
    @Override
    public void setHasMoretData(boolean hasMore, int thisLastdocID, int rowNumber, int adLastID, int recLastID) {

        this.hasMoreData = hasMore;
        this.lastDocId = thisLastdocID;
        this.rowNumber = rowNumber;
        this.adLastId = adLastID;
        this.recLastId = recLastID;

    }

    /**
     * Playing shows the pause icon at 27dp; not playing shows the start icon at 37dp.
     */
    public void setVideoPlayIcon(boolean isPlaying) {
        int size = isPlaying ? 27 : 37;
        setAudioIconSize(size);
        audio_icon.setImageDrawable(getResources().getDrawable(isPlaying ? R.drawable.fly_audio_pause_icon : R.drawable.fly_audio_start_icon));
    }

    @Override
    public void start() {
        setVideoPlayIcon(true);
    }

    @Override
    public void stop() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String s) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean loadMore) {

    }

    @Override
    public void getCurrentColumn(NewColumn currentColumn) {

    }

    @Override
    public void setSubColumn(NewColumn Column, ArrayList<NewColumn> subColumns) {

    }

    /**
     * On a request error the page index is refreshed from the indicator and the bottom bar is
     * cleared.
     */
    @Override
    public void showError(String error) {
        if (pagerAdapter != null) {
            updateCurrentPosition();
        }
        updateBottomViewData(null);
    }

    /**
     * Rebuilds the bottom bar for one card map: audio, like, comment and share buttons with their
     * click actions. A null map hides all four buttons. Every call ends by hiding the reading bar
     * and pausing speech, since the card has changed.
     */
    public void updateBottomViewData(HashMap<String, String> data) {
        if (data != null) {
            String thumbsClosed = data.get("thumbsClosed");
            String discussClosed = data.get("discussClosed");
            String shareClosed = data.get("shareClosed");
            final String articleTitle = data.get("title");
            final String articleType = data.get("articleType");
            final String fileId = data.get("fileID");
            final String isNoData = data.get("isNoData");
            // Only types 0, 2, 6, 21 and 22 get an audio button; any other type hides it and
            // removes its listener.
            if ("0".equals(articleType) || "6".equals(articleType) || "2".equals(articleType) || "22".equals(articleType) || "21".equals(articleType)) {
                if ("6".equals(articleType)) {
                    // For type 6, live status 0 hides the button and 1 or 2 shows it; any other
                    // status leaves the visibility unchanged.
                    int status = FlyCardPlayerHelper.getLiveStatus(data);
                    if (status == 0) {
                        audio_layout.setVisibility(View.GONE);
                    } else if (status == 1) {
                        audio_layout.setVisibility(View.VISIBLE);
                    } else if (status == 2) {
                        audio_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    audio_layout.setVisibility(View.VISIBLE);
                }
                isSpeaking = false;
                // For types 0 and 22 the icon reflects the shared audio player only when it holds
                // this card's fileID; otherwise the default audio icon is shown.
                if ("0".equals(articleType) || "22".equals(articleType)) {
                    String id = AudioPlayerManager.getInstance().currentFileIdText;
                    AudioPlayerManager.PlayState playState = AudioPlayerManager.playState;

                    if (fileId.equals(id)) {
                        if (playState == AudioPlayerManager.PlayState.Playing) {
                            setVideoPlayIcon(true);
                        } else {
                            setVideoPlayIcon(false);
                        }
                    } else {
                        setAudioIconSize(27);
                        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));
                    }
                } else {
                    setVideoPlayIcon(false);
                }
                // Values are read once here and captured by the listener, so a click acts on the
                // card as it was when the bar was built.
                audio_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While the reading bar is hidden the click starts media for the card
                        // type; while it is shown the click toggles reading.
                        if (fly_audio_parent_layout.getVisibility() != View.VISIBLE) {
                            // Type 22 audio toggles the shared player when it already holds this
                            // file; otherwise the card is played as new through
                            // FlyCardPlayerHelper.playAudio.
                            if ("22".equals(articleType)) {
                                String id = AudioPlayerManager.getInstance().currentFileIdText;
                                AudioPlayerManager.PlayState playState = AudioPlayerManager.playState;
                                if (fileId.equals(id)) {
                                    if (playState == AudioPlayerManager.PlayState.Playing) {
                                        setAudioIconSize(27);
                                        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));
                                    } else {
                                        setVideoPlayIcon(true);
                                    }
                                    AudioPlayerManager.getInstance().play(false);
                                    return;
                                }
                                setVideoPlayIcon(true);
                                FlyCardPlayerHelper helper = new FlyCardPlayerHelper();
                                helper.playAudio(data);
                                return;
                            } else if ("2".equals(articleType) || "6".equals(articleType) || "21".equals(articleType)) {
                                // Video and live types toggle the shared player view, or, when
                                // there is none or it has completed, click the top card's own play
                                // icon to start it.
                                if (FlyCardPlayerHelper.playerView != null && !FlyCardPlayerHelper.videoCompleted) {
                                    if (FlyCardPlayerHelper.playerView.isPlaying()) {
                                        FlyCardPlayerHelper.playerView.pause2();
                                    } else {
                                        FlyCardPlayerHelper.playerView.startPlayback();
                                    }
                                } else {
                                    SlideAdapter slideAdapter = slideAdapters.get(currentViewPagerPosition);
                                    if (slideAdapter != null) {
                                        SlideAdapter.SlideViewHolder slideViewHolder = slideAdapter.getViewHolder(slideAdapter.getItems().size() - 1);
                                        slideViewHolder.playIcon.performClick();
                                    }
                                }

                                return;
                            }
                            // Other types, in practice type 0, have their text fetched and read
                            // aloud.
                            articleId = fileId;
                            loadArticleForSpeech();
                        } else {
                            togglePlayPause();
                        }
                    }
                });
            } else {
                fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                audio_layout.setVisibility(View.GONE);
                audio_layout.setOnClickListener(null);
            }

            // Embedded players on the page are hidden on every bottom bar update.
            clearSlideTexts();
            // Likes are shown only when thumbsClosed is exactly "0" and the type is not 3; a
            // missing field hides the button.
            if ("0".equals(thumbsClosed) && !"3".equals(articleType)) {
                // One-element arrays are handed to PraiseClickListener, so the listener and this
                // method share the same count and liked state.
                final float[] praiseCount = {Float.valueOf(data.get("countPraise"))};
                final boolean[] priseData = {PriseModel.getInstance().isPrised(fileId + "")};
                // A card liked locally but reported with 0 likes is shown with 1, and the map is
                // updated to match.
                if (priseData[0] && praiseCount[0] == 0) {
                    praiseCount[0] = 1;
                    data.put("countPraise", "1");
                }
                if (praiseCount[0] == 0) {
                    like_count.setVisibility(View.GONE);
                } else {
                    like_count.setVisibility(View.VISIBLE);
                    // Example: 150 shows "99+", 5 shows the raw string "5"; a count of 0 never
                    // reaches here because the badge is hidden.
                    like_count.setText(praiseCount[0] > 99 ? "99+" : (praiseCount[0] == 0 ? "" : (data.get("countPraise"))));
                }
                like_layout.setVisibility(View.VISIBLE);
                if (priseData[0]) {
                    like_icon.setColorFilter(dialogColor);
                } else {
                    like_icon.setColorFilter((readApp.isDarkMode ? (getResources().getColor(R.color.white_dark)) : Color.BLACK));
                }
                like_layout.setOnClickListener(new PraiseClickListener(FlyCardHomeActivity.this, priseData, fileId, articleTitle, praiseCount));
            } else {
                like_layout.setVisibility(View.GONE);
            }

            // Same rule as likes, using discussClosed and countDiscuss.
            if ("0".equals(discussClosed) && !"3".equals(articleType)) {
                final float praiseCount = Float.valueOf(data.get("countDiscuss"));
                if (praiseCount == 0) {
                    comment_count.setVisibility(View.GONE);
                } else {
                    comment_count.setVisibility(View.VISIBLE);
                    comment_count.setText(praiseCount > 99 ? "99+" : (praiseCount == 0 ? "" : (data.get("countDiscuss"))));
                }
                comment_layout.setVisibility(View.VISIBLE);
                comment_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dims the status bar and black_bg before the comment screen opens;
                        // onResume removes the dimming.
                        int color = Color.parseColor("#80000000");
                        if (DeviceUtils.isLollipopOrAbove()) {
                            getWindow().setStatusBarColor(color);
                        }
                        black_bg.setBackgroundColor(color);
                        black_bg.setVisibility(View.VISIBLE);
                        int commentNewsId = Integer.valueOf(fileId);
                        int type = 0;
                        // Activities (type 20) and live items (type 6) comment on linkID when it
                        // is present, with comment types 10 and 1; everything else uses fileID
                        // with type 0.
                        if ("20".equals(articleType)) {
                            //活动
                            type = 10;
                            String value = data.get("linkID");
                            if (StringUtils.isNotEmpty(value)) {
                                commentNewsId = Integer.valueOf(value);
                            }
                        } else if ("6".equals(articleType)) {
                            //直播
                            String value = data.get("linkID");
                            if (StringUtils.isNotEmpty(value)) {
                                commentNewsId = Integer.valueOf(value);
                            }
                            type = 1;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("ti", articleTitle);
                        bundle.putInt("id", commentNewsId);
                        bundle.putInt("ty", Integer.valueOf(articleType));
                        bundle.putBoolean("isDialogActivityStyle", true);
                        goToCommentActivity(bundle, type);
                    }
                });

            } else {
                comment_layout.setVisibility(View.GONE);
            }

            // Share is hidden when shareClosed is "1" or the card is the no-data placeholder.
            if (!"1".equals(shareClosed) && !"true".equals(isNoData)) {
                share_layout.setVisibility(View.VISIBLE);
                final String shareImage = data.get("sharePic");
                final String shareAbstract = data.get("abstract");
                final String linkId = data.get("linkID");
                // The share address is built at click time from articleType, with each type using
                // its own path and _fcgxw suffixed IDs; types 2 and 21 are asked from ShareHelper.
                final String[] shareUrl = {""};
                final String newsId = StringUtils.isEmpty(fileId) ? "-1" : fileId;
                final String linkIdNew = StringUtils.isEmpty(linkId) ? "-1" : linkId;
                final ShareHelper shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
                share_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("6".equals(articleType)) {
                            shareUrl[0] = ServerConfig.getInstance().getBaseUrl()+"/live_detail?newsid=" + newsId + "_fcgxw";
                        } else if ("2".equals(articleType)) {
                            shareUrl[0] = shareHelper.getNewsShareUrl(Integer.valueOf(fileId), FlyCardHomeActivity.this.context);
                        } else if ("3".equals(articleType)) {
                            shareUrl[0] = ServerConfig.getInstance().getBaseUrl()+"/special_detail?newsid=" + fileId + "_fcgxw&columnStyle=" + readApp.configBean.DetailsSetting.selectStyle;
                        } else if ("4".equals(articleType)) {
                            shareUrl[0] = ServerConfig.getInstance().getBaseUrl()+"/link_detail?newsid=" + fileId + "_fcgxw";
                        } else if ("20".equals(articleType)) {
                            String firstID = "";
                            if (!StringUtils.isEmpty(fileId)) {
                                firstID = "?fileID=" + fileId;
                            }

                            String baseUrl = "https://h5.newsapp.example/api/".replace("api/", "");
                            shareUrl[0] = baseUrl + "activeInfo/" + linkIdNew + "_fcgxw.html" + firstID;
                        } else if ("21".equals(articleType)) {
                            shareUrl[0] = shareHelper.getNewsShareUrl(Integer.parseInt(fileId), FlyCardHomeActivity.this.context);
                        } else if ("16".equals(articleType)) {
                            HashMap<String, String> map = ApiUrls.buildCommonParams();
                            String baseUrl = "https://h5.newsapp.example/api/".replace("api/", "");
                            final String newsID = fileId;
                            String deviceID = map.get("deviceID");
                            String themeColor = FlyCardHomeActivity.this.themeData.themeColor;
                            // The leading '#' is dropped from the theme color, so "#E03A3A" is
                            // sent as "E03A3A".
                            themeColor = themeColor.substring(1, themeColor.length());
                            int isDarkMode = FlyCardHomeActivity.this.readApp.isDarkMode ? 1 : 0;
                            shareUrl[0] = baseUrl + "politicsDetail/" + newsID + "_fcgxw.html?deviceID=" + deviceID + "&thirdType=1,1"
                                    + "&themeColor=" + themeColor + "&themeGray=" + FlyCardHomeActivity.this.themeData.themeGray + "&themeDark=" + isDarkMode + "&uid=" + readApp.getAccountInfo().getUid();
                        } else if ("22".equals(articleType)) {
                            // Mode 1 when the list image ratio setting contains "1.3", otherwise
                            // 2.
                            int articleMode = 1;
                            if (!ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3")) {
                                articleMode = 2;
                            }
                            shareUrl[0] = "https://h5.newsapp.example/api/".replace("api/", "") + "audioInfo/" + fileId
                                    + "_" + columnId + "_" + articleMode + "_fcgxw.html";
                        } else {
                            shareUrl[0] = ServerConfig.getInstance().getBaseUrl()+"/news_detail?newsid=" + fileId + "_fcgxw";
                        }

                        // The dialog also carries the current column's ID and name alongside the
                        // card data.
                        NewShareAlertDialogRecyclerview dialogView = new NewShareAlertDialogRecyclerview(context, articleTitle,
                                currentColumn.columnID, currentColumn.columnName, shareAbstract, articleType, "0", shareImage, shareUrl[0], fileId, fileId, null, null);
                        dialogView.initShareDialog(FlyCardHomeActivity.this, false, 4);
                        dialogView.setArticleType(articleType);
                        String shareClickClosed = shareClosed;
                        if ("1".equals(shareClickClosed)) {
                            dialogView.hideRouteList();
                        }
                        dialogView.showDialog();
                    }
                });
            } else {
                share_layout.setVisibility(View.GONE);
            }

        } else {
            // Without a card nothing can be liked, commented, read or shared.
            like_layout.setVisibility(View.GONE);
            comment_layout.setVisibility(View.GONE);
            audio_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.GONE);
        }
        // Runs in every case, so any card change ends the current reading.
        fly_audio_parent_layout.setVisibility(View.INVISIBLE);
        pauseSpeech();
        isSpeaking = false;

    }

    /**
     * Increments the numeric field key of the top card and redraws the bottom bar. Example: "12"
     * is parsed as 12.0, becomes "13.0" and is stored as "13" once ".0" is removed.
     */
    public void updateCurrentData(String key) {
        DataListAdapter adapter = getCurrentPageSlideAdapter();
        List<HashMap<String, String>> dataList = adapter.getItems();
        if (dataList.size() > 0) {
            HashMap<String, String> currentData = dataList.get(dataList.size() - 1);
            if (currentData != null) {
                float currentCount = Float.valueOf(currentData.get(key));
                currentData.put(key, (currentCount + 1 + "").replace(".0", ""));
                updateBottomViewData(currentData);
            }
        }
    }

    /**
     * Shows or hides the audio button only when the event's fileID matches the current top card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFlyCardBottomIcon(EventMessages.ShowMessageEvent showEvent) {
        if (showEvent != null) {
            boolean isShow = showEvent.isShow;
            SlideAdapter adapter = getCurrentPageSlideAdapter();
            if(adapter==null || adapter.getItems()==null){
                return;
            }

            HashMap<String,String> hashMap = adapter.getLastItem();
            if (showEvent.dataFileId.equals(hashMap.get("fileID"))) {
                if (isShow) {
                    audio_layout.setVisibility(View.VISIBLE);
                } else {
                    audio_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void playInfoListener(long currentPlayTime) {

    }

    @Override
    public void firstFrameStart(int width) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void noMediaSource() {

    }

    @Override
    public void bufferListener(long bufferProgress) {

    }

    /**
     * Runs the numbered pager and tab actions on the main thread. Holding the activity through a
     * WeakReference lets a finished activity be collected while delayed messages are still queued;
     * such messages are then ignored.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<FlyCardHomeActivity> mActivity;

        public MessageHandler(FlyCardHomeActivity activity) {
            mActivity = new WeakReference<FlyCardHomeActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final FlyCardHomeActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // Case 1 nudges the tab bar horizontally by arg1; arg2 0 scrolls right by
                    // arg1, arg2 1 scrolls left.
                    case 1:
                        int flag = msg.arg2 == 0 ? 1 : 0;
                        int scrollX = msg.arg1;
                        Logger3.d(activityName, "lastScrollViewPagerXOffset:" + activity.lastViewPagerOffset + " scrollX:" + scrollX);
                        if (scrollX != activity.lastViewPagerOffset && scrollX != 0) {
                            activity.topTabBar.smoothScrollBy(flag == 0 ? -scrollX : scrollX, 0);
                        }
                        break;
                    // Case 2 is the debounced reload: take the page from the indicator, pick that
                    // column, end the tab bar hold and request data.
                    case 2:
                        activity.updateCurrentPosition();
                        activity.currentColumn = activity.columns.get(activity.currentViewPagerPosition);
                        FlyCardPlayerHelper.autoPlayEnabled = false;
                        activity.loadColumnData(false);
                        Logger3.d(activityName, "顶部tabBar请求数据:" + activity.currentColumn.columnName);
                        break;
                    // Case 3 follows a tab bar release: when a tab is selected, any pending reload
                    // is dropped and a new one is sent 10ms later.
                    case 3:
                        if (activity.tabLayoutManager != null) {
                            View tabCurrentView = activity.tabLayoutManager.getSelectedView();
                            if (tabCurrentView != null) {
                                int currentPosition = (int) tabCurrentView.getTag();
                                removeMessages(2);
                                sendEmptyMessageDelayed(2, 10);
                            }
                        }
                        break;
                    // Case 4 aligns the tab bar. A non-zero arg1 scrolls to that position; arg1 0
                    // scrolls to tabLayoutManager.currentPosition when the selected view's tag
                    // differs. The extra 2px scroll follows each move.
                    case 4:
                        if (activity.tabLayoutManager != null) {
                            int tabCurrentPosition=activity.tabLayoutManager.currentPosition;
                            int targetPosition = msg.arg1;

                            if(targetPosition!=0){
                                activity.topTabBar.stopScroll();
                                activity.topTabBar.smoothScrollToPosition(targetPosition);
                                activity.topTabBar.smoothScrollBy(2, 0);
                            }else{
                                View currentView = activity.tabLayoutManager.getSelectedView();
                                if (currentView != null) {
                                    int tabPstion = (int) currentView.getTag();

                                    if (tabCurrentPosition != tabPstion) {
                                        activity.topTabBar.smoothScrollToPosition(tabCurrentPosition);
                                        activity.tabLayoutManager.currentPosition = tabCurrentPosition;
                                        activity.topTabBar.smoothScrollBy(2, 0);
                                    }
                                }
                            }
                        }
                        break;
                    // Case 5 serves the small tab bar: highlights position arg1, moves the bar's
                    // left edge after the next layout and switches the pager to that page.
                    case 5:
                        int pos = msg.arg1;
                        activity.smallTabAdapter.selectedPosition = pos;
                        activity.topBarSmall.post(new Runnable() {
                            @Override
                            public void run() {
                                //更新位置
                                activity.topBarSmall.setLeft(pos == 0 ? activity.smallTabLeftOffset : activity.smallTabRightOffset);
                                activity.smallTabAdapter.notifyDataSetChanged();
                            }
                        });
                        activity.viewPager.setCurrentItem(pos);
                }
            }
        }
    }


}
