/*
 * Column fragment that lists articles in an XRecyclerView with a header row. In switchStyle "0" it
 * shows rows passed in, with no refresh or paging; otherwise it loads pages through
 * RequestManager. Each successful page updates the nextRecLastId, lastFileId and lastRowNumber
 * cursors used by load more, while a refresh resets them and clears the list. Plain articles are
 * downloaded unless both the cached version flag and the local file exist. EventBus events jump to
 * a section, rebuild the adapter or stop video, and the player is released on pause and resized on
 * rotation.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.AppLogger;
import cn.eltetor.ArticleDownloader;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.home.ui.adapter.RvNewsAdapter;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.FullScreenVideoDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 专栏
 * A simple {@link Fragment} subclass.
 */
public class SpecialColumnFragment extends HomeTabFragment {


    @BindView(R.id.xrv_new)
    XRecyclerView recyclerView;

    /**
     * Rows shared with listAdapter: loadArticles clears and appends to this same list and then
     * notifies the adapter, so the adapter must be built on this instance.
     */
    ArrayList<HashMap<String, String>> dataList;
    RvNewsAdapter listAdapter;

    /**
     * "0" means rows come from the constructor and nothing is fetched; any other value enables
     * pull-to-refresh and load-more from the server, and "1" also turns off the scroll-change
     * events.
     */
    String switchStyle = "0";

    /**
     * Column link id sent with every article request.
     */
    String columnLinkId;

    Column parentColumn;
    int parentColumnId;

    LinearLayoutManager layoutManager;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public SpecialColumnFragment() {
        // Required empty public constructor
    }

    /**
     * The no-arg constructor, which the system uses to recreate the fragment, leaves the other
     * fields unset and switchStyle at "0", so that view shows no rows.
     */
    public SpecialColumnFragment(ArrayList<HashMap<String, String>> dataHashMap, Column parentColumn, String switchStyle, String cid,int parentColumnID) {
        this.dataList = dataHashMap;
        this.parentColumn = parentColumn;
        this.switchStyle = switchStyle;
        this.columnLinkId = cid;
        this.parentColumnId = parentColumnID;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_column;
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    @RequiresApi(api = 23)
    protected void initView() {
        // Guarded so a repeated initView does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Inflated without a parent and added ahead of the articles, which shifts adapter
        // positions away from dataList indices.
        View headerView = LayoutInflater.from(context).inflate(R.layout.special_column_header_view, null);
        recyclerView.addHeaderView(headerView);

        recyclerView.setThemeColor(dialogThemeColor, application.isDarkMode);
        // Finishes a jump started by scrollToItem: when the target was below the visible rows,
        // scrollToPosition only brings it on screen, so the next scroll callback finds its child
        // by offset from the first visible position and scrolls by that child's top. E.g. target
        // 12 with first visible 9 uses child 3.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollPending) {
                    scrollPending = false;
                    int childIndex = targetPosition - layoutManager.findFirstVisibleItemPosition();

                    if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(childIndex).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });

        // Static mode: the passed rows are shown as they are, with refresh and load-more turned
        // off.
        if (switchStyle.equals("0")) {
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setPullRefreshEnabled(false);
            listAdapter = new RvNewsAdapter(getActivity(), dataList, 0, parentColumn, "", Boolean.FALSE, recyclerView,
                    null, "专栏");
            recyclerView.setAdapter(listAdapter);
        }else{
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setPullRefreshEnabled(true);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    AppLogger.d("audio", "audio list onRefresh");
                    // A refresh restarts paging from zero; refreshing tells onSuccess to clear
                    // dataList before adding the new page.
                    refreshing = true;
                    lastFileId = 0;
                    lastRowNumber = 0;
                    loadArticles(0, columnLinkId, 0, 0);
                }

                @Override
                public void onLoadMore() {
                    refreshing = false;
                    // Load more resumes from the cursors saved by the last successful page.
                    loadArticles(nextRecLastId, columnLinkId, lastFileId, lastRowNumber);
                    AppLogger.d("audio", "audio list onLoadMore");
                }
            });

            // A fresh list is created before the first request, and the adapter below is built on
            // this same list, so rows appended by onSuccess show up in it.
            dataList = new ArrayList<HashMap<String, String>>();

            // First page uses recLastID 0 and whatever lastFileId and lastRowNumber hold, 0 for a
            // new instance.
            loadArticles(0,columnLinkId,lastFileId,lastRowNumber);

            listAdapter = new RvNewsAdapter(getActivity(), dataList, 0, parentColumn, "", Boolean.FALSE, recyclerView,
                    null, "专栏");
            recyclerView.setAdapter(listAdapter);
        }
        listAdapter.parentColumnId = parentColumnId;
        // Every mode except "1" posts the first visible position through EventBus on each scroll
        // change; this listener needs API 23, hence RequiresApi on initView.
        if (!switchStyle.equals("1")){
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int lastPosition = layoutManager.findFirstVisibleItemPosition();
                    EventBus.getDefault().post(new EventMessages.ScrollEvent(lastPosition));
                }
            });
        }
    }

    @Override
    protected void loadData() {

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
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    //兼容老版本模板
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        boolean olderVersion = application.olderVersion;
        // Builds a new adapter over the same dataList, so loaded rows and paging cursors carry
        // over to it.
        listAdapter = new RvNewsAdapter(getActivity(), dataList, 0, parentColumn, "", Boolean.FALSE, recyclerView,
                null, "专栏");
        recyclerView.setAdapter(listAdapter);
        recyclerView.refresh();
    }

    //视频播放联动
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(EventMessages.SuccessEvent2 event) {
        // Only a success event stops playback; a null event or an adapter not yet created is
        // ignored.
        if (event != null) {
            if (null != listAdapter) {
                boolean success = event.success;
                if (success) {
                    stopVideoPlayback();
                }
            }
        }
    }


    /**
     * Pins position to the top only when it is already on screen, by scrolling the distance to its
     * child's top; otherwise scrollToPosition just makes it visible. E.g. first visible 4,
     * position 6 uses child index 2.
     */
    public static void scrollRecyclerTo(LinearLayoutManager layoutManager, RecyclerView mRecyclerView, int position) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (position <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(position);
        }
    }

    public static void scrollToPositionAtTop(LinearLayoutManager linearLayoutManager, int scrollPosition) {
        //把滑动到的position给放置到左上角
        linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
//把LinearLayoutManager的stackFromEnd属性设置为true，这样可以使滚动到某个item的时候，该item显示在屏幕的最底部
        linearLayoutManager.setStackFromEnd(true);
    }

    /**
     * Set by scrollToItem when the target is past the last visible row; the next onScrolled clears
     * it.
     */
    boolean scrollPending = false;
    int targetPosition = 0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpecialColumnMessageEvent(EventMessages.SwitchNumEvent event) {
        // The section number is shifted by 2 into a list position, so switchNum 3 targets position
        // 5; scrollToPositionWithOffset with 0 then pins it to the top, so scrollPending is not
        // used here.
        targetPosition = event.switchNum+2;
        recyclerView.scrollToPosition(targetPosition);
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(targetPosition, 0);
    }

    /**
     * A full-screen player is not paused, only released; releasePlayer runs whenever an adapter
     * exists, even if nothing is playing.
     */
    private void stopVideoPlayback() {
        if (listAdapter != null) {
            if (listAdapter.isPlaying()) {
                boolean isFullScreen = (listAdapter.getPlayerView()
                        .getmCurrentScreenMode() == AliyunScreenMode.Full);
                if (!isFullScreen) {
                    listAdapter.pausePlay();
                }
            }
            listAdapter.releasePlayer();
        }
    }

    /**
     * 切换全屏和竖屏
     *
     * @param isPortait true: 竖屏  false：全屏
     */
    private void switchFullScreen(boolean isPortait) {
        // Leaving portrait detaches the player by clearing its list parent so the activity can
        // host it full screen; the callback gives the dialog's player back to the adapter on
        // return to portrait.
        if (listAdapter != null && listAdapter.getPlayerView() != null) {
            if (!isPortait) {
                ((ViewGroup) listAdapter.getPlayerView().getParent()).removeAllViews();
            }
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showFullScreenVideo(isPortait, listAdapter.getPlayerView(), new FullScreenVideoDialog.ToPortraitCallBack() {
                    @Override
                    public void onToPortrait(AliyunVodPlayerView fullScreenBravizo) {
                        if (fullScreenBravizo != null) {
                            listAdapter.restorePlayer(fullScreenBravizo);
                        }
                    }
                });
            }
            // Adapter flag, screen mode, control bar and gestures all follow the same value, with
            // gestures on only in full screen.
            listAdapter.setFullScreen(!isPortait);
            listAdapter.getPlayerView().setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            listAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            listAdapter.getPlayerView().refreshScreenMode();
            listAdapter.getPlayerView().setOpenGesture(!isPortait);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;//是当前屏幕的模式：是横屏or竖屏

        // Any orientation other than portrait, landscape included, is treated as full screen.
        super.onConfigurationChanged(newConfig);
        //根据onConfigurationChanged变化  横竖屏切换 调用这个
        switchFullScreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in initView so EventBus keeps no reference to the destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment pauses.
        stopVideoPlayback();
    }



    private Call[] loadCalls;
    /**
     * Server cursor for the next page, taken from recLastID in each successful response; 0 when
     * the key is absent or null.
     */
    int nextRecLastId = 0;

    /**
     * fileID of the last article in the latest page and the rowNumber returned with it; both go
     * back to the server on load more.
     */
    public int lastFileId = 0;
    public int lastRowNumber = 0;
    boolean refreshing = false;

    private void loadArticles(int recLastID, String linkIDOneColumn, int theLastFileID, int theRowNumber) {
        //call the server interface to get the news list
        RequestManager.getInstance().retryCount = 0;//reset
        loadCalls = RequestManager.getInstance().requestArticles(activity, 0, recLastID, linkIDOneColumn, theLastFileID, theRowNumber, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String param) {
                // On failure only the loading indicator stops; rows and cursors keep their earlier
                // values.
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(String param) {
                try {
                    ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
                    HashMap<String, Object> mapModel = new HashMap<String, Object>();
                    // Only a body containing "list" is parsed into mapModel, otherwise mapModel
                    // stays empty. A missing rowNumber throws JSONException, which the outer catch
                    // absorbs, so nothing is cleared or appended and only notify and
                    // refreshComplete run.
                    if (!StringUtils.isEmpty(param) && param.contains("list")) {
                        JSONObject json = new JSONObject(param);
                        String strJson = json.getString("list");
                        Integer rowNumber = json.getInt("rowNumber");
                        if (!StringUtils.isEmpty(strJson)) {

                            mapModel.put("version", "0");
                            mapModel.put("hasMore", true);
                            mapModel.put("articles", strJson);
                        }

                        mapModel.put("rowNumber",rowNumber);
                    }

                    // On refresh the old rows are dropped here, before the new page is built.
                    if (refreshing) {
                        dataList.clear();
                    }

                    listData = ReaderHelper.buildArticleList(mapModel, 0);

                    // The whole body is parsed again for recLastID; an empty or non-JSON body
                    // throws here and skips the rest.
                    JSONObject jsonObject = new JSONObject(param);
                    if (jsonObject.isNull("recLastID")) {
                        nextRecLastId = 0;
                    } else {
                        nextRecLastId = jsonObject.optInt("recLastID", 0);
                    }

                    // Only a non-empty page changes dataList and the lastFileId and lastRowNumber
                    // cursors; an empty page leaves them, though nextRecLastId is already updated.
                    if (listData != null && listData.size() > 0) {
                        dataList.addAll(listData);


                        try {
                            for (int i = 0; i < listData.size(); i++) {
                                HashMap<String, String> article = listData.get(i);
                                // Cache keys and file paths use the parent column's id, or 0 when
                                // there is no parent column.
                                int fileID = MapUtils.getInt(article, "fileID");
                                int columnID = 0;
                                if (parentColumn != null) {
                                    columnID = parentColumn.columnId;
                                }
                                String version = MapUtils.getString(article, "version");
                                String contentUrl = MapUtils.getString(article, "contentUrl");
                                String articleType = MapUtils.getString(article, "articleType");
                                //活动类的fileinfo不用保存
                                if(articleType.equalsIgnoreCase("0")){
                                    String startTime = MapUtils.getString(article, "活动开始时间");
                                    boolean hasStartTime = false;
                                    // A start time counts only when non-null, not the text "null"
                                    // and non-empty; it reaches the downloader as 1 or 0.
                                    if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
                                        hasStartTime = true;
                                    } else {
                                        hasStartTime = false;
                                    }

                                    int articleTypeCode = MapUtils.getInt(article, "articleType");
                                    //检查本地是否有缓存 并且对比version 判断是否需要下载
                                    String hasDownThisVersion = dataCache.getString("news_detail_" + columnID + "_" + fileID + "_" + version);
                                    AppLogger.d("=======getNewsJsonFromServer=hasDownThisVersion=", hasDownThisVersion+"");
                                    String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnID + "/article_" + fileID + ".js";
                                    AppLogger.d("=======getNewsJsonFromServer=fileDir=", fileDir+"");
                                    boolean hasDownLoadFile = false;
                                    File file = new File(fileDir);
                                    if (file.exists()) {
                                        hasDownLoadFile = true;
                                    }

                                    // Downloads when either the cache flag for this column, file
                                    // and version is not "true" or the local article_<fileID>.js
                                    // is missing, so a new version or a deleted file both trigger
                                    // a fresh download.
                                    if (!"true".equalsIgnoreCase(hasDownThisVersion) || !hasDownLoadFile) {
                                        ArticleDownloader downloader = new ArticleDownloader(columnID, fileID, contentUrl,
                                                version,hasStartTime ? 1 : 0,articleTypeCode);
                                        downloader.start();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure ends the checks for the remaining rows, but the page is
                            // already appended and the cursors below are still updated.
                            e.printStackTrace();
                        }

                        // Paging cursors come from the last row of this page together with the
                        // rowNumber from the response.
                        HashMap<String, String> topFirstItem = listData.get(listData.size() - 1);

                        if (topFirstItem != null && topFirstItem.containsKey("fileID")) {
                            // parseInt throws on a non-numeric fileID, which the outer catch
                            // absorbs before rowNumber is stored.
                            lastFileId = Integer.parseInt(topFirstItem.get("fileID"));
                            int rr = (Integer) mapModel.get("rowNumber");
                            lastRowNumber = rr;
                        }


                        AppLogger.i(className, className + listData.size() + " , theLastFileID:" + lastFileId + ",theRowNumber:" + lastRowNumber);
                    }

                } catch (Exception e) {

                }
                // Runs after both success and a caught parse failure, so the adapter is refreshed
                // and the loading indicator stopped either way.
                listAdapter.notifyDataSetChanged();

                recyclerView.refreshComplete();

            }
        });
    }


    /**
     * Same three cases as scrollRecyclerTo, but for a target past the last visible row it sets
     * scrollPending so the onScrolled listener in initView pins it to the top once
     * scrollToPosition brings it into view.
     */
    private void scrollToItem(int pos) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (pos <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.scrollToPosition(pos);
        } else if (pos <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(pos - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(pos);
            //这里这个变量是用在RecyclerView滚动监听里面的
            scrollPending = true;
        }
    }

    /**
     * Smooth scroller that aligns the target's start with the list's start on both axes, so a
     * smooth scroll ends with the item at the top rather than just visible.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
