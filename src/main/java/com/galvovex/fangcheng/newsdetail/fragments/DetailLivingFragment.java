/*
 * Shows the report list of one live event inside the detail activity, loading pages through a
 * LiveDetailPresenter and showing them with DetailLivingListAdapter in a RecyclerView inside a
 * SmartRefreshLayout. Every request goes through requestLiving, which reads the paging fields
 * pageStart and lastFileId. Callers set those fields and the mode flags isFirstLoad, isRefreshing
 * and isLoadingMore first, and the LivingView callbacks read the same flags to decide whether a
 * result replaces, prepends to or appends to livingList. For real-time lists a Timer polls for
 * newer items, which wait in pendingList behind a count banner until the banner is clicked or the
 * list is scrolled to its end. Live status is broadcast by posting a reused LivingResponseEvent as
 * a sticky EventBus event.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.LiveDetailPresenter;
import cn.eltetor.LivingView;
import cn.eltetor.Logger3;
import androidx.annotation.NonNull;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.newsdetail.LivingListItemDetailActivity;
import com.galvovex.fangcheng.newsdetail.adapter.DetailLivingListAdapter;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;
import com.galvovex.fangcheng.newsdetail.model.LivingResponseEvent;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 点播内容页直播Fragment
 */
public class DetailLivingFragment extends HomeTabFragment implements LivingView, XRecyclerView.LoadingListener {

    /**
     * Its linkID goes into every presenter request, polls included, so it must be read from the
     * arguments before any request runs.
     */
    private SeeLiving seeLiving;
    /**
     * Response passed in the arguments; on the first load requestLiving renders it directly
     * through getLivingData instead of asking the presenter.
     */
    private LivingResponse livingResponse;
    private String liveContent;//直播标题
    private String headerImageUrl;//直播封面
    /**
     * Count of polled items waiting in pendingList, capped at 999 by addNewItemCount; the banner
     * and the scroll and retry handlers treat any value above zero as items waiting.
     */
    public int newItemCount = 0; //新直播数量
    /**
     * The list given to the adapter; every merge path writes here and then calls
     * notifyDataSetChanged or adapter.setData.
     */
    private ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<>();//直播列表
    /**
     * Polled items not yet shown; they reach livingList only through the banner click or
     * stopAutoRefresh.
     */
    private ArrayList<LivingResponse.MainEntity> pendingList = new ArrayList<>();//新直播列表
    private DetailLivingListAdapter adapter;
    private LiveDetailPresenter presenter;
    private boolean pendingFlag;
    @BindView(R.id.see_detail_living_list2)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview_top)
    TextView listview_top;
    @BindView(R.id.v2)
    View v2;   //占位view默认隐藏
    @BindView(R.id.layout_living_list)
    FrameLayout layoutContent;
    @BindView(R.id.layout_error)

    LinearLayout layout_error; //错误view
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    /**
     * Retry handler for the error view. Offline, it only shows a toast and posts the sticky event
     * with flag -1. Online, a real-time list with items waiting merges them through the banner
     * click; otherwise paging is reset to the top and the list is reloaded in refresh mode, so
     * getLivingData replaces a paged list or combines rows for a real-time one.
     */
    @OnClick(value = R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    ToastUtils.show(getResources().getString(R.string.base_check_net_setting));
                    responseEvent.flag = -1;
                    Logger3.i(className, className + "--1--点击屏幕重新加载");
                    EventBus.getDefault().postSticky(responseEvent);
                } else {
                    if(isRealTime && newItemCount>0){
                        more_tv_view.performClick();
                    }else{
                        pageStart = 0;
                        lastFileId = 0;

                        isRefreshing = true;
                        isFirstLoad = false;
                        isLoadingMore = false;
                        requestLiving();
                    }
                }
                break;
            default:
                break;
        }
    }
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.more_tv)
    TypefaceTextView more_tv;
    @BindView(R.id.more_tv_view)
    RelativeLayout more_tv_view;
    @BindView(R.id.mdProLivingProgressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;


    /**
     * Article id from the aid argument, sent with every list request and poll.
     */
    private String articleId;
    /**
     * Offset of the next page; paged lists advance it by pageSize, and a real-time load-more sets
     * it to the current list size.
     */
    private int pageStart = 0;
    /**
     * Expected page length; a paged result shorter than this means the end was reached, e.g. a
     * page of 13 rows turns load-more off.
     */
    private int pageSize = 20;
    /**
     * Paging anchor; getLivingData sets it to the file id of the last returned row, and every
     * reset puts it back to 0.
     */
    private int lastFileId = 0;
    private boolean isFirstLoad = false; //第一次加载
    private boolean isRefreshing = false; //刷新
    private boolean isLoadingMore = false; //加载更多
    /**
     * Set to true for every non-empty real-time page; for paged lists it is true only when the
     * page was full.
     */
    private boolean hasMoreData = false; //是否有更多
    /**
     * Weak handle to the host, so the timer and posted runnables do not keep the activity alive;
     * requestLiving, the timer task and the post sites check get() for null before use.
     */
    private WeakReference<LivingListItemDetailActivity> activityRef;

    /**
     * One event object reused for every sticky post. Its flag is -1 when offline, 0 after data or
     * an error view is shown, and 1 after an upward swipe.
     */
    LivingResponseEvent responseEvent = new LivingResponseEvent();

    /*检测是否是向上滑动的*/
    private float touchDownY = 0;
    /**
     * Y of the previous touch event, so each move adds only its own delta.
     */
    private float lastTouchY = 0;
    /**
     * Delta of the last move before the finger lifted; its sign gives the swipe direction.
     */
    private float lastDeltaY;
    /**
     * Static, so it is shared by every instance of this fragment; it allows one swipe event to be
     * posted until a refresh result in getLivingData clears it.
     */
    public static boolean refreshEventSent = false;

    private boolean refreshRequested = false;

    public boolean isRealTime; //直播是否在实时刷新

    /**
     * Non-null only while polling; startAutoRefresh treats null as not running, and
     * stopAutoRefresh sets it back to null.
     */
    public Timer autoRefreshTimer;
    private MoreCountHandler moreHandler;
    public TimerTask autoRefreshTask;
    /**
     * Both the first delay and the period of the poll timer, in milliseconds.
     */
    public int autoRefreshInterval = 15 * 1000; // 15秒

    /**
     * Anchor for polls: id of the last row shown or queued. While it is 0 or less, the next poll
     * takes it from the last row of livingList.
     */
    public int latestFileId = 0;
    /**
     * Sent in the offset slot of each poll request; it starts at 0.
     */
    public int pollFileId = 0;
    /**
     * Set just before the scroll to the end after a banner merge, so the next onRefresh call
     * returns at once without a request.
     */
    private boolean skipNextRefresh = false;
    /**
     * True while a real-time load-more started from onLoadMore is running; requestLiving copies it
     * into presenter.refreshing and resetLayoutManager skips while it is set.
     */
    public boolean isRealTimeLoad = false;
    private boolean isPullDown = false;
    private boolean isPullUp = false;
    /**
     * Set when the pending count reached the 999 cap, so the banner adds a plus sign.
     */
    boolean countOverflow = false;
    LinearLayoutManager layoutManager;
    /**
     * Cleared after the first real-time refresh result; until then that result does not combine
     * old and new rows.
     */
    private boolean isInitialLoad = true;


    /**
     * Holds the host weakly; onAttach replaces the reference whenever the attached context is that
     * activity type.
     */
    public DetailLivingFragment(LivingListItemDetailActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Constructor for recreation by the framework; the reference stays empty until onAttach sets
     * it.
     */
    public DetailLivingFragment() {
        activityRef = new WeakReference<>(null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LivingListItemDetailActivity) {
            activityRef = new WeakReference<>((LivingListItemDetailActivity) context);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Single entry point for list requests; without a presenter or host it silently does nothing.
     * The display size is sent to the presenter before each call. On the first load with a
     * response in the arguments, that response is rendered at once with no network call; otherwise
     * the presenter is asked with the current anchor and offset, the sort order from the host,
     * real-time mode as 1 or 0, and false for the last flag, which the poll passes as true.
     */
    private void requestLiving() {
        if (presenter == null || activityRef.get() == null) {
            return;
        }
        Display display = activityRef.get().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        presenter.setScreenSize(size);
        if (livingResponse != null && isFirstLoad) {
            getLivingData(livingResponse, ((LivingListItemDetailActivity) getActivity()).isDesc);
        } else {
            //重试直播数据接口的次数
            presenter.retryCount = 0;
            presenter.refreshing = isRealTimeLoad;
            presenter.loadLivingList(seeLiving.linkID, lastFileId, pageStart, articleId, ((LivingListItemDetailActivity) getActivity()).isDesc, isRealTime ? 1 : 0, false);
        }
    }

    /**
     * Clears the list and reloads from the top, then starts polling 300 ms later from the decor
     * view, checking again that the fragment is still attached because the delay can outlast it.
     * isRefreshing and isLoadingMore keep their last values, so getLivingData handles the result
     * in whatever mode was last set.
     */
    public void restartLiving() {
        pageStart = 0;
        lastFileId = 0;

        isFirstLoad = false;
        livingList.clear();
        adapter.notifyDataSetChanged();

        requestLiving();

        if(activityRef.get()!=null){
            activityRef.get().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isDetached() && isAdded() && !activityRef.get().isFinishing()){
                        startAutoRefresh();
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Title from the latest refresh or first-load result; null until one arrives.
     */
    public String getLiveContent() {
        return liveContent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    /**
     * requestLiving reads seeLiving.linkID and initView reads isRealTime, so both depend on these
     * keys being read first.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        livingResponse = (LivingResponse) bundle.getSerializable("livingResponse");
        articleId = bundle.getString("aid");
        isRealTime = bundle.getBoolean("realTimeRefresh");
        Logger3.d("DetailLivingFragment aid ", articleId);
    }

    /**
     * First attachment picture from the latest refresh or first-load result; an empty picture does
     * not overwrite it.
     */
    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * True when the visible height plus the scroll offset reaches the scroll range, e.g. extent
     * 800 and offset 1200 against range 2000 gives true; a null view gives false.
     */
    public boolean isScrolledToBottom(RecyclerView recyclerView) {
        //computeVerticalScrollExtent 控件可视高度
        //computeVerticalScrollOffset 控件滚动条距离顶部高度
        //computeVerticalScrollRange  RecyclerView 滚动范围高度  、
        if (recyclerView != null) {
            return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
        } else {
            return false;
        }
    }

    /**
     * Resets paging and reloads in refresh mode, first scrolling smoothly to the top unless row 0
     * is already the first visible row; the order argument is not read.
     */
    public void refreshFromTop(int livingReplyOrder) {
        lastFileId = 0;
        pageStart = 0;
        isRefreshing = true;
        isFirstLoad = false;
        isLoadingMore = false;
        if(xRecyclerView!=null && xRecyclerView.getLayoutManager()!=null){
            LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            if (firstPos > 0) {
                xRecyclerView.smoothScrollToPosition(0);
            }
        }
        requestLiving();
    }

    /**
     * Acts only for paged lists. At the top it starts the layout's refresh animation, which calls
     * the onRefresh listener set in initView; otherwise it only jumps to row 0 without loading.
     * Any exception, such as a missing layout manager, is printed and ignored.
     */
    public void scrollToTopAndRefresh() {
        refreshRequested = true;
        try {
            if(!isRealTime){
                LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                if (firstPos == 0) {
                    refreshLayout.autoRefresh();
                } else {
                    xRecyclerView.scrollToPosition(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载状态
    @Override
    public void showLoading() {
        // The spinner belongs to the first load only; refreshes and paging show just the pull
        // header or footer.
        if (isFirstLoad)
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
    }

    //隐藏加载状态
    @Override
    public void hideLoading() {
        if (isFirstLoad)
            mdProLivingProgressbar.setVisibility(View.GONE);
    }

    //加载网络错误
    @Override
    public void showNetError() {
        showError("");
    }

    //加载抛出异常
    @Override
    public void showException(String message) {
        showError(message);
    }

    /**
     * Network and exception failures both end here. A failed load-more, or a failed real-time
     * refresh, only stops the header and footer and keeps the current rows; any other failure
     * replaces the list with the no-data view and posts the sticky event with flag 0.
     */
    @Override
    public void showError(String code) {
        if (isLoadingMore) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            if (isRefreshing && isRealTime) {
                if (xRecyclerView != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            } else {
                layout_error.setVisibility(View.VISIBLE);
                view_error_tv.setText(getResources().getString(R.string.str_not_data));
                xRecyclerView.setVisibility(View.GONE);
                responseEvent.flag = 0;
                EventBus.getDefault().postSticky(responseEvent);
            }
        }

    }


    /**
     * Sets up the views and sends the first request. isFirstLoad is set to true before
     * requestLiving, so a response from the arguments is used and the spinner shows. Real-time
     * lists also get auto load-more, a scroll listener and a banner click handler that merges
     * waiting items.
     */
    @Override
    protected void initView() {
        mdProLivingProgressbar.setIndicatorColor(dialogThemeColor);
        v2.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
        header_view.setAccentColor(dialogThemeColor);
        if(isRealTime){
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setEnableLoadMore(true);
        }else{
            refreshLayout.setEnableAutoLoadMore(false);
        }
        // Header and footer pulls both reload through requestLiving, each setting the mode flags
        // that getLivingData reads.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared first so an earlier real-time load-more no longer blocks
                // resetLayoutManager.
                isRealTimeLoad = false;
                // Swallows the single call caused by the scroll to the end after a banner merge.
                if(skipNextRefresh){
                    skipNextRefresh = false;
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    ToastUtils.show(getResources().getString(R.string.base_check_net_setting));
                    return;
                }else{
                    // Runs in load-more mode. A real-time list starts again from offset 0 and
                    // getLivingData replaces livingList with the result; a paged list moves the
                    // offset one page on, e.g. from 20 to 40. Without more data it only stops the
                    // footer.
                    if(hasMoreData){
                        isRefreshing = false;
                        isFirstLoad = false;
                        isLoadingMore = true;
                        if(isRealTime){
                            pageStart = 0;
                            lastFileId = 0;
                        }else{
                            pageStart = pageStart + pageSize;
                        }
                        requestLiving();
                    }else{
                        if(isRealTime){
                            if(newItemCount>0){
                            }
                        }
                        refreshLayout.finishLoadMore();
                    }

                }

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stores the current time in the ClassicsHeader preferences before the reload.
                SharedPreferences sp = getContext().getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
                if (sp != null) {
                    sp.edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).apply();
                }
                if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    ToastUtils.show(getResources().getString(R.string.base_check_net_setting));
                    responseEvent.flag = -1;
                    Logger3.i(className, className + "--1--点击屏幕重新加载");
                    EventBus.getDefault().postSticky(responseEvent);
                } else {
                    // A real-time list anchors on the first row's id with the offset at the list
                    // size, e.g. 35 rows give pageStart 35; a paged list starts again at 0 so the
                    // result replaces the list. Both run in refresh mode.
                    if(isRealTime){
                        pageStart = livingList!=null?livingList.size():0;
                        lastFileId = (livingList!=null && livingList.size()>0)?livingList.get(0).getFileID():0;
                        isRealTimeLoad = true;
                    }else{
                        pageStart = 0;
                        lastFileId = 0;
                    }
                    isRefreshing = true;
                    isFirstLoad = false;
                    isLoadingMore = false;
                    requestLiving();
                }
            }
        });
        xRecyclerView.setNestedScrollingEnabled(true);
        layoutManager = new LinearLayoutManager(context);
        presenter = new LiveDetailPresenter(this);
        presenter.onDestroy();
        isRefreshing = false;
        isFirstLoad = true;
        int themeGray = themeData.themeGray;
        view_error_tv.setTextSize(14);
        view_error_tv.setTextColor(getResources().getColor(R.color.gray));
        // The adapter is built on livingList, so every later merge goes through this list.
        adapter = new DetailLivingListAdapter(context, activity, livingList);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLayoutManager(layoutManager);

        // First request; isFirstLoad is still true here, so a response from the arguments is shown
        // without a network call.
        requestLiving();

        // Moves listview_top with the finger, kept between minus its own height and 0, and reports
        // the swipe direction when the finger lifts. Returning false leaves scrolling to the
        // RecyclerView; once the fragment or the view is gone, touches are consumed and ignored.
        xRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(isDetached() || !isAdded() || listview_top==null){
                    return true;
                }
                float y = event.getY();
                float translationY = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = y;
                        lastTouchY = touchDownY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float deltaY = y - lastTouchY;
                        float newTranslation = translationY + deltaY;
                        // E.g. height 120, translation 0 and a move of -30 gives -30, which is
                        // applied; a later move to -150 lies outside the range, so the view stays
                        // where it is.
                        if (newTranslation <= 0 && newTranslation >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTranslation);
                        }
                        lastTouchY = y;
                        lastDeltaY = deltaY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A negative last delta means the finger was moving up; only then is a
                        // flag 1 event posted, and only once until refreshEventSent is cleared.
                        if (lastDeltaY < 0) {
                            isPullDown = true;
                            isPullUp = false;
                            if (!refreshEventSent) {
                                refreshEventSent = true;
                                responseEvent.flag = 1;
                                Logger3.i(className, className + "---1--点击屏幕重新加载");
                                Logger3.d("livingResponseEvent", responseEvent.toString());
                                EventBus.getDefault().postSticky(responseEvent);
                            }
                        } else {
                            isPullUp = true;
                            isPullDown = false;
                        }
                        break;

                }
                return false;
            }
        });




        // Real-time only: when scrolling stops with items waiting and the last visible row is the
        // last item, the banner click merges them, e.g. 40 rows give handlePos 39.
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(!isRealTime){
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstItemPos = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastItemPos = linearLayoutManager.findLastVisibleItemPosition();
                    int lastItemPartial = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int itemsCount = layoutManager.getItemCount();
                    int handlePos = itemsCount - 1;
                    if(newItemCount>0){
                        if (layoutManager.getChildCount() > 0) {
                            if (lastItemPos >= handlePos) {
                                more_tv_view.performClick();
                            }
                        }
                    }
                }
            }
        });
        if(isRealTime){
            if(moreHandler==null){
                moreHandler = new MoreCountHandler(this);
            }
            // Appends waiting items at the end, resets the count and overflow flag, and hides the
            // banner and error view. After 300 ms it scrolls by the largest possible distance to
            // reach the end, setting skipNextRefresh just before.
            more_tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    newItemCount = 0;
                    countOverflow = false;
                    more_tv_view.setVisibility(View.GONE);
                    livingList.addAll(pendingList);
                    adapter.notifyDataSetChanged();
                    if(livingList.size()>0){
                        if(xRecyclerView.getVisibility()!=View.VISIBLE){
                            xRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    if(layout_error.getVisibility()!=View.GONE){
                        layout_error.setVisibility(View.GONE);
                    }
                    pendingList.clear();

                    if(activityRef.get()!=null){
                        activityRef.get().getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!isDetached() && isAdded() && !activityRef.get().isFinishing()){
                                    skipNextRefresh = true;
                                    xRecyclerView.smoothScrollBy(0, Integer.MAX_VALUE);
                                }
                            }
                        }, 300);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    /**
     * Polls for new items every autoRefreshInterval, with the first run one interval after the
     * call. Polling runs only for real-time lists on the page the activity currently shows. A
     * timer that is already running is kept, so repeated calls do not stack timers. The task hands
     * its work to the UI thread.
     */
    public void startAutoRefresh() {
        // Polling is allowed only while the host's current page index equals its live-list page
        // index.
        boolean currentPagerPosition = activity instanceof LivingListItemDetailActivity
                && ((LivingListItemDetailActivity) activity).currentPosition == ((LivingListItemDetailActivity) activity).livingPageInPosition;
        if(currentPagerPosition && isRealTime){
            if(autoRefreshTimer==null){
                // The task runs on the timer thread, so it reads the host through the weak
                // reference and moves all view and presenter work to the UI thread.
                autoRefreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        final LivingListItemDetailActivity host = activityRef.get();
                        if (host == null) {
                            return;
                        }
                        host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread, since the fragment may detach between
                        // scheduling and running.
                        if(activityRef.get()!=null && !isDetached() && isAdded() && !activityRef.get().isFinishing() ){
                            // 执行定时刷新操作
                            Logger3.i("realTimeAutoRefreshTimer", "查询是否有新的直播列表消息");
                            // Builds a new presenter if the previous one was released and set to
                            // null.
                            if(presenter==null){
                                presenter = new LiveDetailPresenter(DetailLivingFragment.this);
                                presenter.onDestroy();
                            }
                            if (presenter != null) {
                                Display display = activityRef.get().getWindowManager().getDefaultDisplay();
                                Point size = new Point();
                                display.getSize(size);
                                presenter.setScreenSize(size);
                                //重试直播数据接口的次数
                                presenter.retryCount = 0;
                                // With no anchor it uses the last row of livingList; with an empty
                                // list it stays 0.
                                if (latestFileId <= 0) {
                                    if(livingList!=null && livingList.size()>0){
                                        latestFileId = livingList.get(livingList.size() - 1).getFileID();
                                    }
                                }
                                // Unlike requestLiving, the last flag is true here, and the offset
                                // slot carries pollFileId.
                                presenter.loadLivingList(seeLiving.linkID, latestFileId, pollFileId, articleId, ((LivingListItemDetailActivity) getActivity()).isDesc, isRealTime ? 1 : 0, true);
                            }
                        }
                    }
                        });
                    }
                };
                if(autoRefreshTimer==null){
                    autoRefreshTimer = new Timer();
                    autoRefreshTimer.schedule(autoRefreshTask, autoRefreshInterval, autoRefreshInterval);
                }
            }
        }
    }

    /**
     * Replaces the layout manager, choosing the stacking side. If the top row is in view and the
     * last visible row is fully shown, rows stack from the top; otherwise they stack from the end.
     * It does nothing for paged lists, on another page, or while a real-time load-more is running.
     */
    public void resetLayoutManager() {
        boolean currentPagerPosition = activity instanceof LivingListItemDetailActivity
                && ((LivingListItemDetailActivity) activity).currentPosition == ((LivingListItemDetailActivity) activity).livingPageInPosition;
        if(currentPagerPosition && isRealTime){
            if(isRealTimeLoad){
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
            //最前面可见项的条目位置
            int firstItemPos = layoutManager.findFirstVisibleItemPosition();
            //最后面可见项的条目位置
            int lastItemPos = layoutManager.findLastVisibleItemPosition();
            //最后面完全可以项的条目位置
            int lastItemPartial = layoutManager.findLastCompletelyVisibleItemPosition();
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
            if(firstItemPos==0 && lastItemPos==lastItemPartial){
                layoutManager1.setStackFromEnd(false);
            }else{
                layoutManager1.setStackFromEnd(true);
            }
            xRecyclerView.setLayoutManager(layoutManager1);
        }
    }
    /**
     * Adds to the pending count and asks the handler to update the banner. Once the count is 999
     * or more, later calls do nothing. A count of zero or less is replaced, not added to. E.g. 990
     * plus 15 gives 1005, which is clamped to 999 with countOverflow set, so the banner shows
     * 999+.
     */
    public void addNewItemCount(int changeCount) {
        if(newItemCount<999){
            if (newItemCount <= 0) {
                newItemCount = changeCount;
            } else {
                newItemCount = newItemCount + changeCount;
            }
            if(newItemCount>999){
                newItemCount = 999;
                countOverflow = true;
            }
            if(moreHandler != null){
                Message msg = moreHandler.obtainMessage(0);
                moreHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Merges waiting items into livingList without notifying the adapter, clears the count and
     * banner, and cancels both timer and task so the next startAutoRefresh creates new ones.
     */
    public void stopAutoRefresh() {
        if (newItemCount > 0 && pendingList.size() > 0) {
            livingList.addAll(pendingList);
            pendingList.clear();
        }
        newItemCount = 0;
        more_tv_view.setVisibility(View.GONE);
        pendingList.clear();
        if (autoRefreshTimer != null) {
            autoRefreshTimer.cancel();
            autoRefreshTimer = null;
        }
        if (autoRefreshTask != null) {
            autoRefreshTask.cancel();
            autoRefreshTask = null;
        }
    }

    /**
     * Main result handler for requests and for the response from the arguments. On refresh or
     * first load it fills responseEvent with status, stream, article and title data, or a
     * no-submit title when main is absent. It then merges the rows by mode, moves lastFileId,
     * shows the no-data view for an empty page, and posts the event for refreshes after the first
     * load. Header and footer are stopped in every case, even when the response is null.
     */
    @Override
    public void getLivingData(LivingResponse livingResponse, int desc) {
        if (livingResponse != null) {
            layoutContent.setVisibility(View.VISIBLE);
            if (xRecyclerView != null) {
                if (xRecyclerView.getVisibility() != View.VISIBLE) {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }
            if (livingResponse.getMain() != null) {
                if (isRefreshing || isFirstLoad) {
                    responseEvent.flag = 0;
                    responseEvent.liveStatus = livingResponse.getMain().getLiveStatus();
                    responseEvent.isRefresh = isRefreshing;
                    if (livingResponse.getMain() != null) {
                        responseEvent.liveStream = livingResponse.getMain().getLiveStream();
                        responseEvent.articleInfo = livingResponse.getMain().articleInfo;
                        responseEvent.liveStreamArray = livingResponse.getMain().liveStreamArray;
                    }
                    liveContent = livingResponse.getMain().getContent();
                    responseEvent.liveTitle = liveContent;
                    if (livingResponse.getMain().getAttachments() != null) {
                        if (livingResponse.getMain().getAttachments().getPics() != null) {
                            if (livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                                String temp = livingResponse.getMain().getAttachments().getPics().get(0);
                                // A null or empty first picture clears the event's image but keeps
                                // the earlier headerImageUrl.
                                if (temp == null || temp.equals("")) {
                                    responseEvent.headerImgUrl = "";

                                } else {
                                    headerImageUrl = temp;
                                    responseEvent.headerImgUrl = headerImageUrl;
                                }
                            }
                        }
                    }
                }
            } else {
                if (isRefreshing || isFirstLoad) {
                    responseEvent.liveTitle = this.getResources().getString(R.string.live_no_submit);
                    responseEvent.publish = 0;
                    responseEvent.isRefresh = isRefreshing;
                }
            }
            List<LivingResponse.MainEntity> list = livingResponse.getList();
            //存在数据
            if (list != null && list.size() > 0) {
                // A paged refresh replaces the list.
                if (isRefreshing && !isRealTime) {
                    livingList.clear();
                }

                if(isRealTime){
                    hasMoreData = true;
                }else{
                    hasMoreData = list.size() == pageSize;
                    if(!hasMoreData){
                        refreshLayout.setEnableLoadMore(false);
                    }else{
                        refreshLayout.setEnableLoadMore(true);
                    }
                }

                /** 这里判断列表加载出来是正序还是倒序 */
                int currentDesc = ((LivingListItemDetailActivity) activity).isDesc;
                // A real-time refresh combines rows by the host's current order. With order 0 the
                // new rows go first; otherwise the old rows stay first. The other set is kept or
                // added only when the response's order matches the current one and this is not the
                // initial load, so the initial load, or a changed order, leaves only new rows
                // under order 0 and only old rows otherwise.
                if(isRefreshing && isRealTime ){
                    ArrayList<LivingResponse.MainEntity> clone = new ArrayList<>();
                    clone.addAll(livingList);
                    livingList.clear();
                    if(currentDesc==0){
                        livingList.addAll(livingResponse.getList());
                        if(desc==currentDesc && !isInitialLoad){
                            livingList.addAll(clone);
                        }
                    }else{
                        if(desc==currentDesc && !isInitialLoad){
                            livingList.addAll(livingResponse.getList());
                        }
                        livingList.addAll(clone);
                    }
                    isInitialLoad = false;
                }else if(isRealTime && isLoadingMore){
                    livingList.clear();
                    livingList.addAll(livingResponse.getList());
                }else{
                    livingList.addAll(livingResponse.getList());
                }
                // The next request anchors on the last row of this response, not of the merged
                // list.
                lastFileId = livingResponse.getList().get(livingResponse.getList().size() - 1).getFileID();
                adapter.setData(livingList);
                // The layout manager is swapped 300 ms later, after checking again that the
                // fragment is attached and the host is not finishing.
                if(isRealTime){
                    if(activityRef.get()!=null){
                        activityRef.get().getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!isDetached() && isAdded() && !activityRef.get().isFinishing()){
                                    resetLayoutManager();
                                }
                            }
                        }, 300);
                    }
                }
                v2.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
            } else {
                //item 不存在的情况
                if (isRefreshing) {
                    livingList.clear();
                }
                layout_error.setVisibility(View.VISIBLE);
                view_error_tv.setText(getResources().getString(R.string.str_not_data));
                xRecyclerView.setVisibility(View.GONE);
            }
            // Clearing refreshEventSent lets the next upward swipe post again.
            if (isRefreshing    && !isFirstLoad) {
                refreshEventSent = false;
                responseEvent.isFromFragmentRefresh = true;
                EventBus.getDefault().postSticky(responseEvent);
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Handles a poll result. If any returned file id already appears in livingList, the batch is
     * dropped and the anchor moves to the last shown row; otherwise the whole batch is counted,
     * queued in pendingList, and the anchor moves to its last row.
     */
    @Override
    public void getLivingDataFromRealTime(LivingResponse livingResponse) {
        if (livingResponse != null && livingResponse.getList() != null && livingResponse.getList().size() > 0) {
            boolean hasRepeat = false;
            // Scans both lists from the end; the outer break stops at the first livingList row
            // that matched, e.g. shown ids 1 to 10 and polled ids 10 and 11 match at 10, so the
            // batch is dropped.
            for (int j = livingList.size() - 1; j >= 0; j--) {
                for (int i = livingResponse.getList().size() - 1; i >= 0; i--) {
                    if (livingList.get(j).getFileID() == livingResponse.getList().get(i).getFileID()) {
                        hasRepeat = true;
                    }
                }
                if(hasRepeat){
                    break;
                }
            }
            //去掉重复数据
            if (!hasRepeat) {
                addNewItemCount(livingResponse.getList().size());
                pendingList.addAll(livingResponse.getList());
                latestFileId = pendingList.get(pendingList.size()-1).getFileID();
            }else{
                if(livingList.size()>0){
                    latestFileId = livingList.get(livingList.size()-1).getFileID();
                }
            }
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * Puts the result in front of the existing rows and notifies the adapter; a null or empty
     * result leaves the list and the header animation unchanged.
     */
    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse livingResponse) {
        if (livingResponse != null && livingResponse.getList() != null && livingResponse.getList().size() > 0) {
            ArrayList temparray = new ArrayList();
            temparray.addAll(livingResponse.getList());
            temparray.addAll(livingList);
            livingList.clear();
            livingList.addAll(temparray);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean liveExtParamsBean) {
        // Only stops the footer; the extra parameters are not read here.
        refreshLayout.finishLoadMore();
    }


    /**
     * Releases the presenter, drops queued handler messages so no banner update reaches the
     * destroyed views, and stops polling before the base class removes the view.
     */
    @Override
    public void onDestroyView() {
        //清空presenter
        presenter.release();
        presenter = null;
        if(moreHandler!=null){
            moreHandler.removeCallbacksAndMessages(null);
            moreHandler = null;
        }
        stopAutoRefresh();
        super.onDestroyView();
    }

    /**
     * Created in initView on the UI thread and holding the fragment weakly. Message 0 shows the
     * banner and sets its text to the count, with a plus when capped, e.g. 999+ followed by the
     * fixed label.
     */
    private static class MoreCountHandler extends Handler {
        WeakReference<DetailLivingFragment> fragmentRef;
        public  MoreCountHandler(DetailLivingFragment mothod ){
            fragmentRef = new WeakReference<>(mothod);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                if(fragmentRef.get()==null){
                    return;
                }
                RelativeLayout more_tv_view = fragmentRef.get().more_tv_view;
                if(more_tv_view.getVisibility()!=View.VISIBLE){
                    more_tv_view.setVisibility(View.VISIBLE);
                }
                String more_content = fragmentRef.get().countOverflow?"+":"";
                more_content = fragmentRef.get().newItemCount+more_content;
                fragmentRef.get().more_tv.setText(more_content+"条新报道");
            }
        }
    }
}
