/*
 * Shows one column's video items in a two-column grid with pull-to-refresh and load-more, fed by a
 * NewsListPresenter that calls back into this fragment through the ColumnDataView methods.
 * initView builds the list and checks the column's user groups; on success, and only if the parent
 * fragment is visible, it creates the presenter and requests the column's floating ad, otherwise
 * it shows a restricted-access panel. Presenter results arrive in getNewData (replace) and
 * getNextData (append); both pass through filterAndAddData and then updateAdapter. setHasMoretData
 * stores the paging cursors that onLoadMore sends back to the presenter. The fragment registers
 * with EventBus in initView and unregisters in onDestroy.
 */
package com.galvovex.fangcheng.videoPlayer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.eltetor.AdvPresenter;
import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.LoginState;
import cn.eltetor.NewsListPresenter;
import cn.eltetor.ColumnDataView;
import android.graphics.Color;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.tvcast.ui.TvCastVideoDetailsFragment;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.videoPlayer.adapter.VideoBoxGridListAdapter;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.widget.FooterView;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoBoxGridFragment extends HomeTabFragment implements ColumnDataView, XRecyclerView.LoadingListener {

    private BasePresenter presenter;
    private VideoBoxGridListAdapter adapter;
    String parentColumnName;

    /**
     * Gates loadFloatingAdv; read from the arguments and switched by NoOneFloatingAdv, but only
     * when the parent is a NewsViewPagerFragment.
     */
    boolean isFloatAdv = true;
    /**
     * Holds the last hide or show request received by NoOneFloatingAdv.
     */
    boolean isAdvHidden = false;
    public Column column = null;
    public Column childColumn = null;

    /**
     * Boxed flag that stays false unless the arguments carry a "videoPlayer" key.
     */
    private Boolean isVideoPlayer = false;
    /**
     * Receives the Integer that loadOssImage reports on success for the floating ad image.
     */
    int floatingAdType = 0;

    /**
     * The adapter is built over this same list and later handed it again through replaceData;
     * filterAndAddData clears and fills it in place.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ArrayList<NewColumn> subColumns = new ArrayList<>();
    public boolean needRefresh = false;
    public boolean isRefresh = false;//是否下拉刷新
    public boolean isPending = false;//是否请求加载中
    public boolean isLoadMore = false;//是否是加载更多
    public boolean hasMoreData = false;//是否有下一页
    /**
     * Paging cursors from setHasMoretData, passed unchanged to loadNextPage; onRefresh resets only
     * recLastId to 0.
     */
    private int lastDocId = 0;
    private int lastRowNumber = -1;
    private int adLastId = 0;
    /**
     * Floating ad chosen by loadFloatingAdv; the floating image opens its link only when this is
     * non-null.
     */
    ColumenAdvBean.ListBean advBean;
    int recLastId = 0;

    /**
     * Injected by VideoBoxGridFragment_ViewBinding and set back to null on unbind, which is why
     * the presenter callbacks check loadingView before touching any view.
     */
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.error_tv)
    TextView errorTv;

    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;


    @Override
    protected void initArguments(Bundle bundle) {
        // Each value has a default or sits behind containsKey; any exception, such as a null
        // bundle or a wrong serializable type, is printed and leaves the later fields at their
        // defaults.
        try {
            parentColumnName = bundle.getString("thisParentColumnName", "");
            isFloatAdv = bundle.getBoolean("isFloatAdv", true);
            column = (Column) bundle.getSerializable("column");
            if (bundle.containsKey("childColumn")) {
                childColumn = (Column) bundle.getSerializable("childColumn");
            }
            // fragmentIndex is inherited and becomes -1 when the key is absent.
            fragmentIndex = bundle.getInt("fragmentIndex", -1);
            if (bundle.containsKey("videoPlayer")) {
                isVideoPlayer = bundle.getBoolean("videoPlayer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_box_grid_fragment_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(EventMessages.SuccessEvent2 event) {
        if (event == null || adapter == null) return;
        boolean success = event.success;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(EventMessages event) {

    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so repeated initView calls check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        // 10dp gaps in both directions, converted to pixels for the decoration.
        recyclerView.addItemDecoration(new TvCastVideoDetailsFragment.SpaceItemDecoration(DensityUtils.dp2px(context, 10.0f), DensityUtils.dp2px(context, 10.0f)));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        recyclerView.setItemViewCacheSize(20);
        //加载更多布局
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        // themeGray 1 takes the grey resource, 0 parses themeData.themeColor, and any other value
        // parses the configured overall theme color; parseColor throws on a malformed color
        // string.
        int themeColor = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey)
                : themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor)
                : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        FooterView footerView = new FooterView(context);
        footerView.applyTheme(themeColor, application.isDarkMode);
        recyclerView.setFootView(footerView);

        loadingView.setIndicatorColor(themeColor);
        recyclerView.setThemeColor(themeColor, application.isDarkMode);//下拉刷新为主题色

        // Attaches an adapter over the still-empty dataList; loadingView stays visible until
        // getNewData or getNextData hides it.
        updateAdapter();
        loadingView.setVisibility(View.VISIBLE);
        // visibleFlag is inherited; with no column it keeps its current value.
        if (column != null) {
            visibleFlag = ((BaseActivity)activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (visibleFlag) { //有权限
            // When the parent is not visible, neither the presenter nor the ad request is started
            // here, and onRefresh returns early while presenter is null.
            if (isParentVisible(getParentFragment())) {
                initPresenter();
                loadFloatingAdv();
            }
        } else { //没权限
            showRestrictError(true);
        }
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (advBean != null)
                    NavigationHelper.openAdvLink(activity, advBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 第一次可见
     */
    @Override
    protected void loadData() {
        // Visibility and lifecycle hooks in this class only log the column name.
        AppLogger.i(className, column != null ? column.columnName + (" onFirstUserVisible") : ("onFirstUserVisible"));
    }

    /**
     * 对用户不可见
     */
    @Override
    protected void onUserInvisible() {
        AppLogger.i(className, column != null ? column.columnName + (" onUserInvisible") : ("onUserInvisible"));
    }

    /**
     * 对用户可见
     */
    @Override
    protected void onUserVisible() {
        AppLogger.i(className, column != null ? column.columnName + (" onUserVisible") : ("onUserVisible"));
    }

    /**
     * Sticky, so the last posted EventMessages is delivered again on registration.
     */
    @Subscribe(sticky = true) //接收广播
    public void changeIsAutoPlay(EventMessages event) {
        // Sticky, so EventBus delivers the last posted EventMessages as soon as this fragment
        // registers; with no threadMode it runs on the posting thread.
        if (event.eventType == 630) {
            if (adapter != null && isVideoPlayer) {

            }

        }
        // Event type 640 flags that the list needs refreshing.
        if (event.eventType == 640) {
            needRefresh = true;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void NoOneFloatingAdv(NoOneFloatingAdvBean events) {

        // Also sticky, so it can arrive during registration; the image field is checked for null
        // before use.
        if (events == null) return;

        // isVs true hides the floating image; false shows it again only if an ad was actually
        // loaded into advBean.
        if (events.isVs()) {
            if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                isFloatAdv = false;
            }
            isAdvHidden = true;
            if (imgFloatingHomeMsg != null)
                imgFloatingHomeMsg.setVisibility(View.GONE);
        } else {

            if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                isFloatAdv = true;
            }
            isAdvHidden = false;
            if (advBean != null && imgFloatingHomeMsg != null)
                imgFloatingHomeMsg.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerOnPageSelect(EventMessages event) {
        if (event == null) return;

        int eventType = event.eventType;
    }

    @Override
    public void getNextData(int retCode, ArrayList<HashMap<String, String>> lists) {
        // A null loadingView means the views are already unbound, so the late response is dropped.
        if (loadingView == null) {
            return;
        }
        // The presenter is expected to pass a non-null list here.
        if (lists.size() > 0) {
            AppLogger.d(className, className + "-getNextData-" + lists.size());
            filterAndAddData(lists, false);
            updateAdapter();
        } else {

            AppLogger.d("getNextData", "没有更多数据");
        }
        recyclerView.loadMoreComplete();
        loadingView.setVisibility(View.GONE);
        // No-more is decided from the total item count, not hasMoreData: 18 items marks the end,
        // 21 keeps load-more enabled.
        recyclerView.setNoMore(dataList.size() > 20 ? false : true);

        AppLogger.i(className, ("getNextData====" ));
    }

    private void filterAndAddData(ArrayList<HashMap<String, String>> list, boolean clear) {

        // clear is true only for a first page from getNewData.
        if(clear)
          dataList.clear();

        // Entries are removed from the caller's list in place, and x steps back after each removal
        // so the element that shifted into slot x is still checked; types [1,2,3] leave [2]. An
        // entry without articleType is removed as well, since "2".equals(null) is false.
        if (list != null && list.size() > 0) {
            //过滤文章
            for (int x = 0;x<  list.size();x++) {
                HashMap<String, String> map =list.get(x);
                String articleType = map.get("articleType");
                if (!"2".equals(articleType)) {
                    list.remove(x);
                    x --;
                }
            }
            dataList.addAll(list);
        }

    }

    /**
     * The first call creates the adapter and its click listener; later calls reuse it, unless
     * olderVersionSwitch has set it back to null.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new VideoBoxGridListAdapter(dataList, context);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new VideoBoxGridListAdapter.BoxItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    openItem(position);
                }
            });
        } else {
            adapter.replaceData(dataList);
        }
    }

    private void openItem(int position) {
        // Positions at or past the end of dataList are ignored.
        if (dataList != null && dataList.size() > position) {
            HashMap<String, String> map = dataList.get(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.ViewPagerStateEvent s) {
        // Matches the page state name against a fixed string, only when hosted by HomeActivity or
        // HomeActivityNew.
        if (s.stateName.equals("\u5e7f\u64ad\u7535\u89c6") && (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew)) {
            int currentIndex;
            if (getActivity() instanceof HomeActivity) {
                currentIndex = ((HomeActivity) getActivity()).currentIndex;
            } else {
                currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.PageChangeEvent event) {
        if (event.lastIndex != event.newIndex) {
            if (adapter != null && isVideoPlayer) {
            }
        }
    }

    /**
     * 新旧版本模式切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        boolean olderVersion = application.olderVersion;
        // Dropping the adapter makes the next updateAdapter build a new one; onRefresh does
        // nothing while the presenter has not been created.
        adapter = null;
        onRefresh();
    }

    @Override
    public void getNewData(int retCode, ArrayList<HashMap<String, String>> lists, boolean isTopOnlyRec, boolean noticeIsOpen, boolean isJPushNoticeContain) {
        // Skips responses that arrive after the fragment has left its activity or its views are
        // unbound.
        if (context == null || isDetached() || !isAdded() || isRemoving() || loadingView == null)
            return;
        // The refresh spinner and loading view are stopped before the result is checked, so they
        // end on both the data and the empty path.
        isRefresh = false;
        recyclerView.refreshComplete();
        loadingView.setVisibility(View.GONE);
        // An empty first page shows the error panel with the no-data text and empties dataList.
        if (lists.size() > 0) {
            filterAndAddData(lists, true);
            updateAdapter();
            if (layoutError != null) layoutError.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            errorTv.setText(R.string.sub_detail_no_data);
            dataList.clear();
        }
        // Stores the refresh time under a key built from the column id, so column must be non-null
        // here.
        dataCache.put("key_news_column_update_time_" + column.columnId, "" + System.currentTimeMillis());

        AppLogger.i(className, ("getNewData====" ));
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> lists) {
        // Replaces the reference held in dataList instead of copying into it.
        dataList = lists;
    }

    @Override
    public void getCurrentColumn(NewColumn newColumn) {

    }

    @Override
    public void setSubColumn(NewColumn newColumn, ArrayList<NewColumn> arrayList) {
        // Rebuilds subColumns from the given list, keeping only non-hidden columns whose
        // columnStyle ends with one of the listed suffixes.
        subColumns.clear();
        for (NewColumn column : arrayList) {
            if (column.isHide == 0 && (column.columnStyle.endsWith("\u65b0\u95fb") || column.columnStyle.endsWith("\u65b0\u95fbicon") || column.columnStyle.endsWith("\u5916\u94fe") || column.columnStyle.endsWith("\u62a5\u6599") || column.columnStyle.endsWith("\u5173\u8054\u8ba2\u9605") || column.columnStyle.endsWith("\u8bdd\u9898+") || column.columnStyle.endsWith("\u95ee\u7b54+") || column.columnStyle.endsWith("\u89c6\u9891") || column.columnStyle.endsWith("\u7535\u89c6") || column.columnStyle.endsWith("\u5e7f\u64ad") || column.columnStyle.endsWith("\u8df3\u8f6cApp") || column.columnStyle.endsWith("\u95ee\u653f") || column.columnStyle.endsWith("\u8bfb\u62a5") || column.columnStyle.endsWith("\u8ba2\u9605\u5206\u7c7b") || column.columnStyle.endsWith("\u5173\u8054\u8ba2\u9605") || column.columnStyle.endsWith("\u8bdd\u9898\u8be6\u60c5") || column.columnStyle.endsWith("\u97f3\u9891")))
                subColumns.add(column);

        }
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
    public void showException(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showCloseApp() {
        // Dialogs are forwarded only when the host is a BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showTenantExpireDialog(String message) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(message);
        }
    }

    @Override
    public void setHasMoretData(boolean isMoreData, int lastDocId, int lastRowNumber, int adLastId, int recLastId) {
        AppLogger.d(className, className + "-setHasMoretData-" + isMoreData + "," + lastDocId);
        hasMoreData = isMoreData;
        this.lastDocId = lastDocId;
        this.lastRowNumber = lastRowNumber;
        this.adLastId = adLastId;
        this.recLastId = recLastId;
    }

    @Override
    public void startLoadNetData(boolean isLadMore, boolean hasMoreData) {
        // The first flag is stored in isRefresh; without a network only a toast is shown and the
        // flags are still updated.
        this.isRefresh = isLadMore;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(getResources().getString(R.string.network_error));
        }

        this.hasMoreData = hasMoreData;
        AppLogger.i(className, ("startLoadNetData===="));
    }

    @Override
    public void onRefresh() {
        if (presenter == null) {
            return;
        }

        // Starts a first-page load whose result comes back through getNewData.
        isRefresh = true;
        isLoadMore = false;
        recLastId = 0;
        ((NewsListPresenter) presenter).loadFirstPage(false);
    }

    @Override
    public void onLoadMore() {
        // Sends the stored cursors; the page comes back through getNextData.
        isLoadMore = true;
        isRefresh = false;
        ((NewsListPresenter) presenter).loadNextPage(true, lastDocId, lastRowNumber, adLastId, recLastId);
    }

    private void loadFloatingAdv() {
        // Skips the request when floating ads are off or the image is already showing. The request
        // uses the column id, so column must be set.
        if (isFloatAdv && imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
            AdvPresenter advPresenter = new AdvPresenter();
            advPresenter.loadColumnAdv(column.getColumnId() + "", new ResponseCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result, String count) {
                    if (result != null) {
                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(result);
                        // Only a successful response's list is scanned.
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean entry = list.get(i);
                                //11浮动广告
                                if (entry.getType() == 11) {
                                    //屏蔽用户投稿
                                    if (application.configresponse == null
                                            || entry.getAdLinkType() != 4 || application.configresponse.userContribute != 0) {
                                        // A type-11 entry is taken unless a config is present, its
                                        // link type is 4 and userContribute is 0. Each accepted
                                        // entry overwrites advBean and reloads the image, so the
                                        // last match wins.
                                        advBean = entry;
                                        String imgUrl = entry.getImgUrl();
                                        loadOssImage(imgUrl, imgFloatingHomeMsg, new RequestCallback<Integer>() {
                                            @Override
                                            public void onSuccess(Integer W_H) {
                                                floatingAdType = W_H;
                                            }

                                            @Override
                                            public void onError(Integer erroMsg) {

                                            }


                                            @Override
                                            public void onStart() {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String result, String count) {

                }
            });
        }
    }

    private void showRestrictError(boolean isShow) {
        if (isShow) {
            // Logged in without permission gets the second hint; every other case gets the first.
            restrict_error_tv.setText(getResources().getString(!visibleFlag && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the panel switches to visible.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // When logged in without permission, a click does nothing. Otherwise, if
                        // logged in and data exists, the panel hides; if logged in with an
                        // account, the panel hides and loading starts; otherwise one-key login
                        // opens with "isdetail" set.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && dataList != null && dataList.size() > 0) {
                                showRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                showRestrictError(false);
                                initPresenter();
                                loadFloatingAdv();
                            } else {
                                Bundle oldBundle = new Bundle();
                                oldBundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, oldBundle);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    public void initPresenter() {
        if (presenter == null) {
            // The presenter reports back to this fragment; the error-panel click hides the panel
            // and reloads the first page.
            presenter = new NewsListPresenter(context, this, column, 0);
            layoutError.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    layoutError.setVisibility(View.GONE);
                    ((NewsListPresenter) presenter).loadFirstPage(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        presenter.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.i(className, column != null ? column.columnName + (" onDestroy") : ("onDestroy"));
        // Matches the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.i(className, column != null ? column.columnName + (" onPause") : ("onPause"));
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.i(className, column != null ? column.columnName + (" onStop") : ("onStop"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLogger.i(className, column != null ? column.columnName + (" setUserVisibleHint") : ("setUserVisibleHint"));
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        AppLogger.i(className, column != null ? column.columnName + (" onPictureInPictureModeChanged") : ("onPictureInPictureModeChanged"));
    }
}
