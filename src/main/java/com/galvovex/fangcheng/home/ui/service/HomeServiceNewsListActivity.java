/*
 * Shows a pull-to-refresh, paged list of news for one service column, with full-screen playback of
 * a list video in landscape. parseArguments reads the column from the launch bundle, and initViews
 * styles the toolbar and creates the presenter. initData asks the presenter to resolve the column,
 * and it answers through getServiceColumnsID, which requests the first page. getServiceNewListData
 * merges each page into the shared newsList and builds or refreshes one adapter. isHashNextPager
 * stores the paging cursors that onMyGetBootom sends for the next page. On rotation,
 * updateScreenMode moves the adapter's player view between the list and video_layout.
 */
package com.galvovex.fangcheng.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ServiceNewListPresenter;
import cn.eltetor.ServiceNewListView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.NewsListBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.home.ui.adapter.NewsAdapter;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeServiceNewsListActivity extends NewsListBaseActivity implements ServiceNewListView, NewsListBaseActivity.ListOperation {

    @BindView(R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeServiceNewlist;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    /**
     * Only passed to SubAdapter when that adapter is built.
     */
    private int pageIndex = 1;
    /**
     * Read from config in initAdapter: 1 or 2 selects SubAdapter, and any other value selects
     * NewsAdapter. Only the selected adapter is created.
     */
    private int listStyle = 0;
    private NewsAdapter newsAdapter = null;
    private SubAdapter subAdapter;

    private ServiceNewListPresenter newsPresenter;
    private int columnId = 0;
    private String columnName;
    private Column currentColumn;

    /**
     * The one list handed to whichever adapter exists. It is mutated in place, and its size is
     * sent as the offset when more items are loaded.
     */
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();

    /**
     * Cursors supplied by isHashNextPager and sent back with the next load-more request.
     */
    private int lastFileId = 0;//加载更多获取的ID
    int recLastId = 0;

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.error_tv)
    TextView viewErrorTv;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    private AliyunVodPlayerView videoPlayerView;
    /**
     * Set only by updateScreenMode. onResume reads it to decide whether system bars must be hidden
     * again.
     */
    private boolean portrait = false;//当前是否是竖屏状态

    @Override
    protected String getPageTitle2() {
        return columnName;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_service_newlist_activity;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // An absent key leaves columnId at 0. A present value that is not numeric makes parseInt
        // throw NumberFormatException.
        columnId = bundle.containsKey("thisAttID") ? Integer.parseInt(bundle.getString("thisAttID")) : 0;
        columnName = bundle.getString("columnName");
        NewColumn newColumn1 = (NewColumn) bundle.getSerializable("column");
        // The serialized NewColumn is converted to the Column type that the presenter and adapters
        // take.
        Column column = ExchangeColumnBean.exchangeNewColumn(newColumn1);
        currentColumn = column;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // The window must draw system bar backgrounds for the status bar colours set below to
        // show.
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            applyStatusBarStyle();
        }
        // parseColor throws IllegalArgumentException if the configured string is not a colour.
        // Gray mode, or a toolbar colour equal to iconColor (which would hide the tinted icons),
        // falls back to dialogColor.
        int newColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
        if (readApp.isOneKeyGray) {
            newColor = dialogColor;
        } else if (newColor == iconColor) {//头部颜色与字体颜色相同
            newColor = dialogColor;
        }

        // A zero colour takes the else branch, which paints the status bar and toolbar with
        // dialogColor but leaves mLineV unchanged.
        if (newColor != 0) {
            mToolbar.setBackgroundColor(newColor);
            mLineV.setBackgroundColor(newColor);
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                ScreenUtils.setStatusBarColor(this, dialogColor);
            } else {
                ScreenUtils.setStatusBarColor(this, newColor);
            }
        } else {
            ScreenUtils.setStatusBarColor(this, dialogColor);
            mToolbar.setBackgroundColor(dialogColor);
        }
        // Runs after the branches above, so gray theme always ends with a dialogColor status bar.
        if (themeData.themeGray == 1) {
            ScreenUtils.setStatusBarColor(this, dialogColor);
        }
        // Icons are tinted with iconColor to contrast with the toolbar, and their backgrounds are
        // cleared below.
        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_share_btn_icon), iconColor));
        img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), iconColor));
        img_left_close.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.icon_close), iconColor));

        img_left_navagation_back.setBackground(null);
        img_right_share.setBackground(null);
        img_left_close.setBackground(null);

        lvHomeServiceNewlist.setLoadingColor(dialogColor);
        setListView(lvHomeServiceNewlist, this);
        // Built here from the currentColumn that parseArguments set. initData and onDestroy
        // dereference newsPresenter, so they depend on this having run.
        newsPresenter = new ServiceNewListPresenter(this, currentColumn);
    }

    @Override
    protected void initData() {
        // Starts the load chain. The presenter replies through getServiceColumnsID, which then
        // requests the first page.
        newsPresenter.loadColumns(columnId);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        //初始化新闻稿件所用适配器
        AppLogger.e(activityName, activityName + "-currentColumn-" + columnId);

        // The column's own top count is used only when it is non-zero, and even then a non-zero
        // articleCount overrides it. For example, a top count of 3 with articleCount 5 gives 5,
        // and with articleCount 0 gives 3. A null column gives articleCount.
        int topNums = 0;

        if(currentColumn != null && currentColumn.getColumnTopNum() != 0){
            topNums = currentColumn.getColumnTopNum();
            if(ReaderHelper.articleCount != 0){
                topNums = ReaderHelper.articleCount;
            }
        }else {
            topNums = ReaderHelper.articleCount;
        }

        listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
        if (listStyle == 1 || listStyle == 2) {
            // SubAdapter takes the column's topCount directly rather than the topNums worked out
            // above.
            subAdapter = new SubAdapter(context, null, newsList, (currentColumn != null) ? currentColumn.topCount : 0, currentColumn, pageIndex, listStyle,true);
            subAdapter.columnId = columnId;
        } else {
            newsAdapter = new NewsAdapter(this, newsList, topNums, currentColumn);
            newsAdapter.pageIndex = columnId;
        }
    }

    private void bindAdapter() {
        initAdapter();

        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null) {
                lvHomeServiceNewlist.setAdapter(subAdapter);
            }
        } else {
            if (newsAdapter != null) {
                lvHomeServiceNewlist.setAdapter(newsAdapter);
            }
        }
        lvHomeServiceNewlist.setDateByColumnId(columnId);
    }

    /**
     * Once an adapter exists it is only fed the shared list and notified. The first non-empty
     * page, arriving with neither adapter built, creates and attaches one through bindAdapter.
     */
    private void refreshAdapter() {
        if (subAdapter != null) {
            subAdapter.setDataList(newsList);
            subAdapter.notifyDataSetChanged();
        } else if (newsAdapter != null) {
            newsAdapter.setArticleList(newsList);
            AppLogger.d("===", "===" + (currentColumn != null ? currentColumn.getTopCount() : 0));
            newsAdapter.notifyDataSetChanged();
        } else {
            bindAdapter();
        }
    }

    /**
     * In landscape, Back only forces portrait. So the first press leaves full-screen video and a
     * second press leaves the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //全屏播放时监听屏幕按键事件，捕捉屏幕物理按键返回键，横屏变竖屏
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //全屏返回
            if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
                return true;
            }
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortait = newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        updateScreenMode(isPortait);
    }

    /**
     * Acts only when a NewsAdapter has a player view, so SubAdapter lists never go full screen.
     * Landscape moves the player into video_layout and remembers it in videoPlayerView. Portrait
     * hands it back to the adapter, but only if video_layout holds it.
     */
    private void updateScreenMode(boolean isPortait) {
        portrait = isPortait;
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            //横屏状态时状态栏将被隐藏
            if (isPortait) {
                AppUtils.setSystemBarsVisible(this, true);
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    newsAdapter.setPlayerView(videoPlayerView);
                }
            } else {
                AppUtils.setSystemBarsVisible(this, false);
                AliyunVodPlayerView aliyunVodPlayerView = newsAdapter.getPlayerView();
                ((ViewGroup) aliyunVodPlayerView.getParent()).removeAllViews();
                videoPlayerView = aliyunVodPlayerView;
                video_layout.removeAllViews();
                video_layout.addView(aliyunVodPlayerView);
            }
            parent_layout.setVisibility(isPortait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(isPortait ? View.GONE : View.VISIBLE);
            // Small mode goes with portrait and Full with landscape, and gestures are enabled only
            // in full screen.
            newsAdapter.getPlayerView().setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!isPortait);
        }
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPortait) {
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    newsAdapter.setPlayerView(videoPlayerView);
                }
            } else {
                AliyunVodPlayerView aliyunVodPlayerView = newsAdapter.getPlayerView();
                ((ViewGroup) aliyunVodPlayerView.getParent()).removeAllViews();
                videoPlayerView = aliyunVodPlayerView;
                video_layout.removeAllViews();
                video_layout.addView(aliyunVodPlayerView);
            }
            parent_layout.setVisibility(isPortait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(isPortait ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!isPortait);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses list video when the screen leaves the foreground.
        if (newsAdapter != null && newsAdapter.isPlaying()) {
            newsAdapter.getPlayerView().pause2();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores full-screen immersion when returning while still landscape with a player moved
        // into video_layout.
        if (!portrait && videoPlayerView != null) {
            AppUtils.setSystemBarsVisible(this, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending presenter requests, then releases the adapter's video and the detached
        // full-screen player.
        newsPresenter.cancelRequests();
        if (newsAdapter != null) {
            newsAdapter.releaseVideo();
        }
        if (videoPlayerView != null) {
            videoPlayerView.release();
            videoPlayerView = null;
        }
    }

    @Override
    public void getServiceColumnsID(NewColumn column) {
        if (column!= null && !StringUtils.isEmpty(column.columnName)){
            currentColumn = ExchangeColumnBean.exchangeNewColumn(column);
            if(currentColumn != null){
                columnId = currentColumn.columnId;
                columnName = currentColumn.columnName;
                tvHomeTitle.setText(columnName);
                newsPresenter.loadNewsList(this,recLastId,columnId,lastFileId,newsList.size());
            }
        }else {
            onMyRefresh();
        }
    }

    @Override
    public void getServiceNewListData(ArrayList<HashMap<String, String>> data) {
        // A refresh drops old items, and a load-more appends. For example, 20 items plus a page of
        // 20 gives 40.
        if (isRefresh) {
            newsList.clear();
        }
        newsList.addAll(data);
        // An empty list shows the error layout with a no-content message and skips refreshing the
        // adapter.
        if (newsList.size() <= 0) {
            layout_error.setVisibility(View.VISIBLE);
            viewErrorTv.setText("暂时还没有内容");
        } else {
            layout_error.setVisibility(View.GONE);
            refreshAdapter();
        }
        // Ends the refresh animation on both the empty and the filled path.
        lvHomeServiceNewlist.finishRefresh();

    }

    @Override
    public void isHashNextPager(boolean isHasNextPager, int lastId, int recLastId) {
        // These values drive the next onMyGetBootom call and decide whether a load-more footer is
        // added.
        isHashMore = isHasNextPager;
        lastFileId = lastId;
        this.recLastId = recLastId;
        //设置底部“加载更多”
        addFootViewForListView(isHasNextPager);
    }

    @Override
    public void showLoading() {
        //加载loading
        if (isFirst) {
            contentInitProgressbar.setIndicatorColor(dialogColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        // All three failure callbacks show the same retry toast and hide the spinner without
        // showing the error layout.
        ToastUtils.show(getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String errorMsg) {
        ToastUtils.show(getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the error layout restarts from column resolution, not just the list load.
            case R.id.layout_error:
                initData();
                break;
        }
    }

    @Override
    public void onMyGetBootom() {
        //加载更多数据
        if (!isHashMore) return;
        // Sends the stored cursors and the current item count as the offset. For example, after 40
        // items the offset is 40.
        newsPresenter.loadNewsList(this,recLastId,columnId,lastFileId,newsList.size());
    }

    @Override
    public void onMyRefresh() {
        //刷新数据
        recLastId = 0;
        // A refresh resets recLastId and sends 0 for the last id and the offset. lastFileId keeps
        // its old value until isHashNextPager replaces it.
        newsPresenter.loadNewsList(this,recLastId,columnId,0,0);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}
