/*
 * Shows the comments of one news item or live page in a pull-to-refresh list and, on live pages,
 * polls for newer comments in the background. Pages are requested through CommentListPresenter,
 * which reports back through getNomalCommentsData, setHasMoretData and
 * getNomalCommentsDataFromRealTime; the refreshing, loadingMore and fromNormalPage flags decide
 * whether a page replaces or extends commentList. Polled comments wait in pendingComments, with a
 * count shown on a banner through MoreMessageHandler, until the user taps the banner or polling
 * stops. initView must run before any load, because it creates the presenter and registers with
 * EventBus, which onDestroy undoes.
 */
package com.galvovex.fangcheng.comment.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.CommentListPresenter;
import cn.eltetor.CommentPresenter;
import cn.eltetor.LoginState;
import cn.eltetor.Logger;
import androidx.annotation.NonNull;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.CommentBaseFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.comment.adapter.CommentAdapterNew;
import com.galvovex.fangcheng.comment.bean.CommentDeleteMsg;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.comment.view.CommentListView;
import com.galvovex.fangcheng.newsdetail.LivingListItemDetailActivity;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.newsdetail.model.LivingResponseEvent;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ByteUtils;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListFragmentNew extends CommentBaseFragment implements CommentListView, CommentAdapterNew.CommentItemListener {

    /**
     * Read from the "Column" argument only when that key is present, otherwise left null; it is
     * passed to setCommentTarget when replying.
     */
    Column column4;
    private String topic2;
    private int newsId4;
    /**
     * Paging cursor sent with every page request; "0" asks for the first page. Live pages derive
     * it from the list in loadMoreComments, while normal pages take it from setHasMoretData.
     */
    private String lastDocId = "0";
    private CommentAdapterNew commentAdapter;
    private CommentListPresenter presenter = null;
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<>();
    /**
     * loadingMore and refreshing swap meaning with fromNormalPage, and getNomalCommentsData reads
     * them to choose between replacing and appending.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;
    /**
     * Set in initView; showLoading shows the progress bar only while this is true.
     */
    private boolean initLoading = false;
    private int pageOffset = 0;

    @BindView(R.id.comment_list)
    RecyclerView comment_list;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    @BindView(R.id.more_tv_view)
    RelativeLayout more_tv_view;

    @BindView(R.id.more_tv)
    TypefaceTextView more_tv;
    @BindView(R.id.listview_top)
    TextView listview_top;

    /**
     * Touch positions used to slide listview_top with the finger and to tell the direction of the
     * last move.
     */
    private float touchDownY = 0;
    private float lastTouchY = 0;
    private float lastMoveDelta;
    private boolean isLive;

    public boolean realTimeRefresh = false;
    public int newMessageCount = 0;//实时来电刷新条数
    public TimerTask realTimeTask;
    public int refreshIntervalMs=15000;//新增评论请求时间间隔
    public Timer realTimeTimer;
    public int lastCommentId = 0;//实时刷新第一次传0，即跳过lasCommentId=0
    public int pageSize = 0;//实时刷新第一次传0，即跳过pageSize=0
    private boolean hasNewData = false;
    boolean newMessageOverflow = false;//是否有超过999条更新
    /**
     * Recomputed before merges and deletions; startRealTimeRefresh switches to bottom stacking
     * only when this is false.
     */
    private boolean listEmpty=false;
    /**
     * Comments found by polling, held out of commentList until the banner is tapped or polling
     * stops.
     */
    private ArrayList<NewsComment.ListEntity> pendingComments = new ArrayList<>();
    private boolean commentNumChanged = false;
    private boolean fromNormalPage = false;
    /**
     * Created only in live mode in initView, so addNewMessageCount posts nothing when it is null;
     * the no-argument Handler binds to the looper of the thread running initView.
     */
    private MoreMessageHandler moreMessageHandler;
    private int sourceType;
    /**
     * Held weakly so the polling task does not keep the activity alive; each use reads it again
     * and may get null.
     */
    private WeakReference<BaseActivity>activityRef;

    /**
     * Starts with an empty reference that onAttach fills from the context.
     */
    public CommentListFragmentNew() {
        this.activityRef = new WeakReference<>(null);
    }

    public CommentListFragmentNew(BaseActivity activity) {
        this.activityRef =new WeakReference<>(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Replaces the reference only when it is empty, so an activity given to the constructor
        // wins over the attach context.
        if (activityRef.get() == null && context instanceof BaseActivity) {
            activityRef = new WeakReference<>((BaseActivity) context);
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle.containsKey("Column"))
            this.column4 = (Column)bundle.get("Column");
        // getInt and getBoolean fall back to 0 and false for missing keys, so an item opened
        // without these keys is a non-live, non-normal page with id 0.
        newsId4 = bundle.getInt("newsid");
        topic2 = bundle.getString("topic");
        sourceType = bundle.getInt("sourceType");
        isLive = bundle.getBoolean("isLive");
        fromNormalPage = bundle.getBoolean("fromNormalPage",false);
        realTimeRefresh = bundle.getBoolean("realTimeRefresh");
    }

    private void loadComments() {
        // realTimeRefresh is sent as 1 or 0; the boolean argument is false here and true in the
        // timer poll, which also sends lastCommentId and pageSize in place of lastDocId and
        // pageOffset.
        presenter.loadComments(newsId4 + "", sourceType, lastDocId, pageOffset, realTimeRefresh ? 1 : 0,false , null);
    }

    /**
     * Clearing the shared static flag lets the next upward swipe post a LivingResponseEvent again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        commentNumChanged = true;
        DetailLivingFragment.refreshEventSent = false;
    }

    /**
     * Resets the cursor to the first page. A normal page tags the reload as loadingMore, which
     * getNomalCommentsData treats as clear-then-replace; a live page tags it as refreshing, which
     * also clears the list and the pending comments.
     */
    public void refreshComments() {
        pageOffset = 0;
        lastDocId = "" + 0;
        if (fromNormalPage){
            loadingMore = true;
            refreshing = false;
        }else {
            loadingMore = false;
            refreshing = true;
        }
        loadComments();
    }

    /**
     * Normal pages tag this as refreshing, which appends without clearing; live pages tag it as
     * loadingMore, which appends and skips the polling restart.
     */
    public void loadMoreComments() {
        if (fromNormalPage){
            loadingMore = false;
            refreshing = true;
        }else {
            loadingMore = true;
            refreshing = false;
        }

        if(commentList.size()>0) {
            if (!fromNormalPage){
                // Live pages page by the current size and the first item's ID, e.g. 20 loaded
                // comments whose first ID is 512 give pageOffset 20 and lastDocId "512"; normal
                // pages keep the values from setHasMoretData.
                pageOffset = commentList.size();
                lastDocId = commentList.get(0).getCommentID()+"";
            }

        }else {
            // With nothing loaded, either mode falls back to the first page.
            pageOffset = 0;
            lastDocId = "" + 0;
        }

        loadComments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_list_new;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCommentSubmitted(boolean isUpdata) {

    }

    /**
     * Polls only when the host is LivingListItemDetailActivity and its current position equals its
     * comment page position, and only in real-time mode.
     */
    public void startRealTimeRefresh() {
        boolean isStart = false;
        if(activity instanceof LivingListItemDetailActivity){
            if(((LivingListItemDetailActivity)activity).currentPosition == ((LivingListItemDetailActivity)activity).commentPageInPosition){
                //栈顶的实时直播，开启定时任务
                isStart = true;
            }
        }
        //打开来电提醒时，如评论列表不为空，更新LayoutManager为stackFromEnd模式
        if(isStart&&realTimeRefresh&&!listEmpty){
            updateLayoutManager(true);
        }

        // The null check keeps repeated calls from stacking timers, since every load result that
        // is not a live load-more calls this method.
        if(isStart&&realTimeRefresh && (realTimeTimer == null)) {
            realTimeTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask fires on the timer's thread; a collected activity makes the tick a
                    // no-op.
                    final BaseActivity host = activityRef.get();
                    if (host == null) {
                        return;
                    }
                    // TimerTask runs on the Timer's own thread, so the work is posted to the main
                    // thread, where it checks that the activity is still reachable and not finishing
                    // and that the fragment is still attached before touching state. The presenter
                    // is rebuilt here if it is missing while the fragment is attached.
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    // Checked again on the main thread because the fragment can detach between
                    // posting and running.
                    if(activityRef.get()!=null && !isDetached()&&isAdded()&&!activityRef.get().isFinishing()) {
                        Logger.e("realTimeAutoRefreshTimer", "查询是否有新的评论列表消息");
                        // onDetach nulls the presenter, so a tick that still runs after it
                        // rebuilds one before calling it.
                        if (presenter == null) {
                            presenter = new CommentListPresenter(CommentListFragmentNew.this);
                            presenter.start();
                        }
                        // An unset cursor takes the last loaded comment's ID, e.g. a list ending
                        // at ID 870 polls with "870".
                        if (lastCommentId <= 0) {
                            if (commentList != null && commentList.size() > 0) {
                                lastCommentId = commentList.get(commentList.size() - 1).getCommentID();
                            }
                        }
                        // An empty list always polls with cursor 0, overriding any cursor left
                        // from pending comments.
                        if (commentList.size() == 0) {
                            lastCommentId = 0;
                        }
                        presenter.loadComments(newsId4 + "", sourceType, lastCommentId + "", pageSize, realTimeRefresh ? 1 : 0, true, null);
                    }
                        }
                    });
                }
            };
            if (realTimeTimer == null) {
                realTimeTimer = new Timer();
                // First poll after refreshIntervalMs, then once every refreshIntervalMs (15000 ms
                // by default).
                realTimeTimer.schedule(realTimeTask ,refreshIntervalMs, refreshIntervalMs);
            }
        }
    }

    /**
     * Adds to the banner count with a cap of 999: at 990, adding 15 gives 1005, which is set to
     * 999 and flagged so the banner shows "999+". Once the count reaches 999, later calls change
     * nothing and post no message; a count of zero or below is replaced instead of added to.
     */
    public void addNewMessageCount(int nums) {
        if (newMessageCount < 999) {
            if (newMessageCount <= 0) {
                newMessageCount = nums;
            } else {
                newMessageCount += nums;
            }
            if (newMessageCount > 999) {
                newMessageCount = 999;
                newMessageOverflow = true;
            }
            if (moreMessageHandler != null) {
                moreMessageHandler.sendMessage(moreMessageHandler.obtainMessage(0));
            }
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    public void onTipChanged(String topic){

    }

    /**
     * Installs a new manager each time, stacking from the end when the list is scrolled past its
     * first item or its last visible item is only partly shown, i.e. the content overflows; e.g.
     * items 0 to 5 all fully visible keep top stacking. The cast requires the list's current
     * manager to be a LinearLayoutManager.
     */
    public void updateLayoutManager(boolean closeHotList) {
        LinearLayoutManager linearManager = (LinearLayoutManager) comment_list.getLayoutManager();
        //通过LinearLayoutManager 得到 最后一个可见的条目位置
        int lastItemPosition = linearManager.findLastVisibleItemPosition();
        //通过LinearLayoutManager 得到 第一个可见的条目位置
        int firstItemPosition = linearManager.findFirstVisibleItemPosition();

        int findLastCompletelyVisibleItemPosition = linearManager.findLastCompletelyVisibleItemPosition();

        WrapContentLinearLayoutManager newLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // An empty list is handled first because the visible positions are then -1.
        if (commentList.size() == 0) {
            newLayoutManager.setStackFromEnd(false);
        } else {
            if (firstItemPosition > 0 || lastItemPosition != findLastCompletelyVisibleItemPosition) {
                newLayoutManager.setStackFromEnd(true);
            } else {
                newLayoutManager.setStackFromEnd(false);
            }
        }
        comment_list.setLayoutManager(newLayoutManager);
    }

    public void stopRealTimeRefresh() {
        // Flushes pending comments into the list so stopping does not drop them.
        if(newMessageCount>0&&pendingComments.size()>0){
            commentList.addAll(pendingComments);
            pendingComments.clear();
            if(commentAdapter!=null){commentAdapter.notifyDataSetChanged();}
        }
        newMessageCount=0;
        more_tv_view.setVisibility(View.GONE);
        updateLayoutManager(false);
        // Both the timer and the task are cancelled and nulled so startRealTimeRefresh can build
        // new ones later.
        if (realTimeTimer != null) {
            realTimeTimer.cancel();
            realTimeTimer = null;
        }
        if(realTimeTask!=null){
            realTimeTask.cancel();
            realTimeTask = null;
        }
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; the subscribers below receive CommentMsg and
        // CommentDeleteMsg on the main thread.
        EventBus.getDefault().register(this);
        presenter = new CommentListPresenter(CommentListFragmentNew.this);
        presenter.start();
        initLoading = true;
        contentInitProgressbar.setVisibility(View.VISIBLE);

        pageOffset = 0;
        //空界面
        ViewGroup.LayoutParams params = ivNoData.getLayoutParams();
        params.width = DensityUtils.dp2px(context, 240);
        params.height = DensityUtils.dp2px(context, 240);
        ivNoData.setLayoutParams(params);

        tvNoData.setText(getResources().getString(com.galvovex.fangcheng.R.string.str_not_diss));
        ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
        tvNoData.setVisibility(View.VISIBLE);

        noDataLayout.setBackgroundColor(context.getResources().getColor(com.galvovex.fangcheng.R.color.white));

        comment_list.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new CommentAdapterNew(context, commentList, this);
        comment_list.setAdapter(commentAdapter);
        // The first load has both flags false, so its result is appended and then starts polling.
        loadComments();

        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogThemeColor));

        header_view.setAccentColor(dialogThemeColor);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // Live pages swap gestures: pulling down loads older comments through loadMoreComments and
        // pulling up reloads; normal pages keep the usual mapping.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (fromNormalPage){
                    refreshComments();
                }else {
                    DetailLivingFragment.refreshEventSent = false;
                    loadMoreComments();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (fromNormalPage){
                    DetailLivingFragment.refreshEventSent = false;
                    loadMoreComments();
                }else {
                    refreshComments();
                }
            }
        });

        commentPresenter = new CommentPresenter(getContext(), this);

        // Moves listview_top by the finger delta while the target translation stays between 0 and
        // minus its height; e.g. with height 120 and translation -100, a move of -30 gives -130,
        // which is out of range and not applied. Returning false leaves scrolling to the
        // RecyclerView.
        comment_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes events once detached so nothing touches views that may be gone.
                if (isDetached()||!isAdded()||null==listview_top){
                    return true;
                }
                float touchY = event.getY();
                float currentY = listview_top.getTranslationY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = touchY;
                        lastTouchY = touchDownY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentDistance = touchY - lastTouchY;
                        float target = currentY + currentDistance;
                        if (target <= 0 && target >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(target);
                        }
                        lastTouchY = touchY;
                        lastMoveDelta = currentDistance;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release after an upward move posts flag 1 once; further posts wait
                        // until refreshEventSent is cleared by a comment event or a load-more.
                        if(lastMoveDelta<0){
                            if(!DetailLivingFragment.refreshEventSent){
                                DetailLivingFragment.refreshEventSent = true;
                                LivingResponseEvent responseEvent = new LivingResponseEvent();
                                responseEvent.flag = 1;
                                EventBus.getDefault().post(responseEvent);
                            }
                        }
                        break;
                }
                return false;
            }
        });

        if(realTimeRefresh) {
            if (moreMessageHandler == null) {
                moreMessageHandler = new MoreMessageHandler();
            }
            more_tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏来电提醒消息，并展示数据
                    newMessageCount = 0;
                    more_tv_view.setVisibility(View.GONE);

                    // listEmpty reflects the list before the merge, so a list that was empty keeps
                    // top stacking in startRealTimeRefresh.
                    if(commentList.size()==0){
                        listEmpty = true;
                    }else {
                        listEmpty = false;
                    }

                    if (noDataLayout.getVisibility() != View.GONE) {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    commentList.addAll(pendingComments);
                    pendingComments.clear();
                    commentAdapter.notifyDataSetChanged();

                    // Relaid out at once and again after 300 ms, so the second measurement sees
                    // the merged items once the list has laid them out.
                    updateLayoutManager(false);

                    if (activityRef.get() != null) {
                        activityRef.get().getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isDetached()||!isAdded()){
                                    return;
                                }
                                if(!activityRef.get().isFinishing()) {
                                    updateLayoutManager(true);
                                }
                            }
                        },300);
                    }
                }
            });
        }

        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network only a toast is shown.
                if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    Toast.makeText(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_setting), Toast.LENGTH_SHORT).show();
                    return;
                }

                // With comments waiting, a tap on the empty view merges them through the banner
                // handler; otherwise autoRefresh triggers onRefresh.
                if(realTimeRefresh&&newMessageCount>0){
                    more_tv_view.performClick();
                }else {
                    refreshLayout.autoRefresh();
                }
            }
        });

    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> hotCommentsList) {

    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> commentList1, String discussShowType) {
        // listEmpty is taken from the list before this page is merged.
        if (commentList.size() == 0) {
            listEmpty = true;
        } else {
            listEmpty = false;
        }
        // A refresh drops the banner and queued comments, since the new page covers them.
        if(refreshing){
            newMessageCount = 0;
            more_tv_view.setVisibility(View.GONE);
            pendingComments.clear();
        }

        if (commentList1 != null && commentList1.size() > 0) {
            // Normal reload (loadingMore) and live refresh clear then replace; normal load-more
            // (refreshing) appends through setComments; live load-more takes the else branch and
            // appends.
            if (refreshing ||( fromNormalPage&&loadingMore)) {
                if (fromNormalPage) {
                    if (loadingMore){
                        commentList.clear();
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    commentList.clear();
                    commentAdapter.notifyDataSetChanged();
                }
                commentList.addAll(commentList1);
                commentAdapter.setComments(commentList);
            } else {
                commentList.addAll(commentList1);
                commentAdapter.notifyDataSetChanged();
            }
            if (noDataLayout!=null&&noDataLayout.getVisibility() != View.GONE) {
                noDataLayout.setVisibility(View.GONE);
            }
            if (null!=contentInitProgressbar && contentInitProgressbar.getVisibility() != View.GONE) {
                contentInitProgressbar.setVisibility(View.GONE);
            }
        } else if (refreshing && !fromNormalPage) {
            commentList.clear();
            commentAdapter.notifyDataSetChanged();
            if (noDataLayout!=null&&noDataLayout.getVisibility() != View.VISIBLE) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }

        // An empty list always resets the cursor and shows the empty view, whatever branch ran.
        if (commentList.size() == 0) {
            lastDocId = "" + 0;
            pageOffset = 0;
            if (noDataLayout!=null&&noDataLayout.getVisibility() != View.VISIBLE) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
            hideLoading();
        }

        // Both spinners are stopped because either gesture may have started this load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Polling restarts after the first load, a live refresh and a normal load-more; live
        // load-more and normal reload leave loadingMore true and skip it.
        if(!loadingMore){
            loadingMore=false;
            startRealTimeRefresh();//刷新结束后定时检测是否有新评论
        }
        loadingMore=false;
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> commentLists) {
        // Batches arriving during a live load-more are dropped.
        if(commentLists!=null&&commentLists.size()>0&&!loadingMore) {
            // 新数据中只要有一条已在列表中，就不作为新消息
            boolean findSameSort = false;
            // Any ID shared between the list and the batch marks the whole batch as not new; e.g.
            // list ending at 870 and batch [871, 872] queues two and sets the cursor to 872, while
            // batch [870, 871] queues nothing and resets the cursor to 870.
            for (int i = commentList.size()-1; i >=0; i--) {
                for (int j = commentLists.size()-1; j >=0; j--) {
                    if(commentList.get(i).getCommentID() == commentLists.get(j).getCommentID()){
                        findSameSort = true;
                        break;
                    }
                }
                if(findSameSort){break;}
            }
            if(!findSameSort) {
                addNewMessageCount(commentLists.size());
                pendingComments.addAll(commentLists);
                lastCommentId = pendingComments.get(pendingComments.size()-1).getCommentID();
            }else{
                if(commentList.size()>0) {lastCommentId = commentList.get(commentList.size()-1).getCommentID();}
            }
        }
    }

    @Override
    public void onCommentItemClick(Object comment) {

        Intent intent = new Intent();
        // Returns early when ByteUtils.isIntervalElapsed reports false.
        if (!ByteUtils.isIntervalElapsed()) {
            return;
        }

        if (LoginState.isLogin) {
            // A logged-in user with uType above zero, no mobile number and a config that requires
            // binding gets the phone binding flow instead of the reply dialog.
            if(null!= loadAccount() && loadAccount().getuType() > 0 && StringUtils.isNull(loadAccount().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(activity, context, bundle, true);
            }else {
                if (canCloseAllComments()){
                    return;
                }

                // The cast requires the adapter to pass a NewsComment.ListEntity.
                NewsComment.ListEntity comment3 = (NewsComment.ListEntity) comment;
                // Reply label is the reply prefix followed by the user name passed through
                // AppUtils.maskMobile.
                String reponseTo = getResources().getString(R.string.base_replay) + AppUtils.maskMobile(comment3.getUserName());

                setCommentTarget(comment3.getCommentID(), newsId4, topic2,reponseTo, column4);

                showCommentDialog(true);
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.showDialog();
                }
            }
        } else {
            new OneKeyLoginHelper(activity, context, null);
        }
    }

    @Override
    public void onCommentItemDelete(HashMap commentItem) {
        // Deletion needs a login; otherwise the login flow opens.
        if (LoginState.isLogin) {
            commentPresenter.deleteComment(commentItem);
        } else {
            new OneKeyLoginHelper(activity, context, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {
        // A toast is shown for both outcomes, and the matching item is removed from the list
        // either way.
        if(msg.isSuccess()){
            ToastUtils.show("删除成功");
        }else{
            ToastUtils.show(msg.msg);
        }
        for (NewsComment.ListEntity ele : commentList) {
            if(ele.getCommentID() == msg.getCommentID()){
                // The break right after the removal keeps the for-each loop from advancing over
                // the changed list, which would throw ConcurrentModificationException.
                commentList.remove(ele);
                commentAdapter.notifyDataSetChanged();
                if(commentList.size()==0){
                    listEmpty=true;
                }else {
                    listEmpty=false;
                }
                updateLayoutManager(true);
                break;
            }
        }
        // The empty view reappears here only on live pages.
        if(isLive && commentList.size() == 0){
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        if (initLoading && contentInitProgressbar!=null) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (contentInitProgressbar!=null&&contentInitProgressbar.getVisibility() != View.GONE) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void setHasMoretData(boolean isHasMoretData, String lastdocid, int returnRowNumber) {

        // Only normal pages take the cursor, offset and has-more state from the response; live
        // pages build their cursor in loadMoreComments.
        if (fromNormalPage) {
            pageOffset = returnRowNumber;
            lastDocId = "" + lastdocid;
            refreshLayout.setEnableLoadMore(isHasMoretData);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the presenter makes a late timer tick build a new one; the timer and task are
        // cancelled here as in stopRealTimeRefresh.
        presenter.detachView();
        presenter = null;
        if (realTimeTimer != null) {
            realTimeTimer.cancel();
            realTimeTimer = null;
        }
        if(realTimeTask!=null){
            realTimeTask.cancel();
            realTimeTask=null;
        }
    }
    /**
     * Handles message 0 from addNewMessageCount on the looper it was created on, showing the
     * banner with the count and a "+" once the count is capped at 999.
     */
    private class MoreMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (more_tv_view.getVisibility() != View.VISIBLE) {
                        more_tv_view.setVisibility(View.VISIBLE);
                    }
                    String hasMo = newMessageOverflow ? "+" : "";
                    more_tv.setText(newMessageCount + hasMo + "条新消息");
                    break;
            }
        }
    }
}
