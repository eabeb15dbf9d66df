/*
 * Hosts the child fragments for one broadcast column and drives their players. ColumnPresenter
 * fetches the column's sub-columns, and the JSON result comes back through getSunColumnsX. If
 * visible sub-columns exist, that method places a list or TvCastGonggeFragment in one container.
 * If the column has none, it places a live details fragment or an on-demand video details fragment
 * in the other, depending on isLive. Before loading, access rules on the column, login state and
 * visibleFlag decide between requesting data and showing the restriction layout. Visibility
 * callbacks and EventBus events then pause, resume or release the players in detailsFragment and
 * videoDetailsFragment, and onDestroy drops the registration that initView makes.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.LoginState;
import androidx.annotation.NonNull;
import cn.eltetor.TvcastPresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ColumnListView so the ColumnPresenter built in loadColumn can hand back sub-column
 * data through getSunColumnsX and toggle the loading and error layouts.
 */
public class TvCastParentFragment extends HomeTabFragment implements ColumnListView {

    /**
     * Holds the list or grid child; before a fragment is placed, its view ID is replaced with the
     * column ID, so the transaction container and tag both come from that ID.
     */
    @BindView(R.id.container_child_tvcast_list)
    FrameLayout container_child_tvcast_list;
    /**
     * Holds the live or on-demand details child; like the list container, its ID is reset to the
     * column ID before the fragment is added.
     */
    @BindView(R.id.container_child_tvcast_details)
    FrameLayout container_child_tvcast_details;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * The three list-style children are created lazily in getSunColumnsX; once non-null they are
     * never rebuilt, so later responses do not add a second copy.
     */
    TvCastFragment listFragment;
    TvCastBannerFragment bannerFragment;
    TvCastGonggeFragment gonggeFragment;
    private NewColumn column;
    private TvcastPresenter loader;
    private boolean isNewsViewPager;
    private int attId;
    /**
     * When true, loadColumn returns at once and no sub-column request is made.
     */
    private boolean loadBlocked;
    private String parentColumnName;
    /**
     * Set in initView only when the tab is visible, otherwise filled lazily in getSunColumnsX;
     * commitColumnTransaction checks it for null before use.
     */
    private FragmentManager childFragmentManager;
    boolean isLogoShown;
    /**
     * Defaults to live, so a leaf column gets TvCastDetailsFragment unless the arguments pass
     * isLive false.
     */
    boolean isLive=true;
    /**
     * Stays -1 unless the host is HomeActivity or HomeActivityNew; pausePlayer compares it with
     * event.index.
     */
    private int homeCurrentIndex = -1;
    private int currentColumnIndex;
    boolean isHomeScroll = false;
    /**
     * parentId, childPosition, currentPosition and childList are read from the arguments and
     * forwarded unchanged into the details fragments' bundles.
     */
    private int parentId = 0;
    private int childPosition = 0;
    private int currentPosition = 0;
    private ArrayList<ColumnClassifyResponse.ColumnBean> childList = null;

    /**
     * Remains -1 unless the toolbar constructor receives a non-null toolbar; children get the
     * scrolling-toolbar constructor only when this is 0.
     */
    int toolbarIndex = -1;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * When set and detailsFragment already exists, the next leaf response reinitialises that
     * fragment in place and clears the flag.
     */
    public boolean needReload = false;
    /**
     * These two references are what every play, pause and release call in this class goes through;
     * either may be null when the column has sub-columns.
     */
    public TvCastDetailsFragment detailsFragment = null;
    public TvCastVideoDetailsFragment videoDetailsFragment = null;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;


    /**
     * Created on the first loadColumn call, and detached and nulled in onDestroy.
     */
    private ColumnPresenter presenter;

    /**
     * Set to true as soon as a non-empty response arrives and never set back to false here; after
     * that, checkColumnAccess pauses first and skips reloading restricted columns.
     */
    private boolean hasSunColumns=false;

    /**
     * 提交子fragment事务
     */
    private void commitColumnTransaction(FragmentTransaction ft, ColumnClassifyResponse columnsResponse) {
        // commitAllowingStateLoss lets the commit go through even after the host has saved its
        // state, where a plain commit would throw an IllegalStateException.
        ft.commitAllowingStateLoss();
        if (childFragmentManager != null && !isDetached()) {
            // Looks the child up by the same tag string the transaction used, the column ID as
            // text.
            Fragment currentFragment = childFragmentManager.findFragmentByTag("" + columnsResponse.getColumn().getColumnID());
            if (currentFragment != null) {
                // When a fragment with that tag is found, pending transactions are executed
                // synchronously so the child change applies now rather than on a later main-loop
                // pass.
                childFragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * Sends the ID as a string, so attId 25 becomes the request "25"; the answer arrives
     * asynchronously in getSunColumnsX.
     */
    private void loadColumn(int id){
        if (loadBlocked) {
            return;
        }

        if (presenter==null){
            presenter=new ColumnPresenter(this);
        }
        presenter.loadSunColumns(id+"");
    }



    /**
     * Decides whether to load or block. Open columns (accessType 0) load whenever the parent is
     * visible. Restricted ones need visibleFlag and login, so with visibleFlag true, logged in and
     * no sub-columns yet, the restriction is hidden and the load runs. Logged out shows the
     * restriction.
     */
    private void checkColumnAccess() {

        // Once sub-columns have loaded, onPause is called before any access decision.
        if (hasSunColumns){
            onPause();
        }

        if (column != null && column.accessType != 0) {
            // visibleFlag is recomputed on every check, so a change in the user's group takes
            // effect the next time the tab becomes visible.
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showRestrictError(false);
                    // With sub-columns already shown, a logged-in user only has the restriction
                    // hidden and no reload is made.
                    if (hasSunColumns){
                        return;
                    }
                    if (isParentVisible(getParentFragment())) {
                        loadColumn(attId);
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }

        } else {
            if (isParentVisible(getParentFragment())) {
                loadColumn(attId);
            }
        }
    }

    /**
     * 订阅栏目提示
     *
     * @param isShowError 是否显示提示
     */
    private void showRestrictError(boolean isShowError) {
        if (isShowError) {
            // column_restrict_hint2 appears only when the user is logged in but not in an allowed
            // group; every other case, including logged out, shows column_restrict_hint.
            restrict_error_tv.setText(getResources().getString(!visibleFlag && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the layout switches from hidden to visible,
            // so repeated calls while it is showing do not rebind it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user outside the allowed groups gets no action on click;
                        // only the analytics call below runs.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin&&hasSunColumns){
                                showRestrictError(false);
                            }else if (LoginState.isLogin && loadAccount() != null) {

                                showRestrictError(false);
                                // 重新加载
                                loadColumn(attId);
                            } else {
                                // 未登录，弹登录框
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                // Opens the one-key login flow with isdetail true in its bundle.
                                new OneKeyLoginHelper(activity, context,bundle);
                            }
                        }
                        // Reports the click to the analytics auto-track helper on every tap,
                        // whichever branch ran.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
            }
            // Showing the restriction always calls onPause as well.
            onPause();
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initArguments(Bundle args) {
        try {
            if (args.containsKey("column")) {
                column = (NewColumn) args.getSerializable("column");
                if (args.containsKey("theParentColumnName"))
                    parentColumnName = args.getString("theParentColumnName", column.columnName);
            }
            isHomeScroll = args.getBoolean("isHomeScroll", false);
            if (args.containsKey("thisAttID"))
                attId = args.getInt("thisAttID", -1);
            if (args.containsKey("currentIndex"))//适配首页滚动
                currentColumnIndex = args.getInt("currentIndex", -1);
            if (args.containsKey("currentViewpagerIndex"))
                fragmentIndex = args.getInt("currentViewpagerIndex", -1);
            if (args.containsKey("isNewsViewPager"))
                isNewsViewPager = args.getBoolean("isNewsViewPager");
            if (args.containsKey("isLive"))
                isLive = args.getBoolean("isLive");
            if (args.containsKey("childList")) {
                childList = (ArrayList<ColumnClassifyResponse.ColumnBean>) args.getSerializable("childList");
            }
            if (args.containsKey("parentID")) {
                parentId = args.getInt("parentID");
            }
            if (args.containsKey("childPosition")) {
                childPosition = args.getInt("childPosition");
            }
            // Read under the key "currentPostion", the same spelling written into the video
            // details bundle, so both sides must keep that key.
            if (args.containsKey("currentPostion")) {
                currentPosition = args.getInt("currentPostion");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(EventMessages.SuccessEvent2 msg) {
        if (msg != null) {
            if (msg.success) {
                if (detailsFragment != null) {
                    detailsFragment.updatePlaybackState(true);
                }
                if (videoDetailsFragment != null) {
                    videoDetailsFragment.releaseOrRecreatePlayer(true);
                }
            } else if (detailsFragment != null) {
                detailsFragment.initPlayer(null);
            }
        }
    }

    @Override
    protected void initView() {

        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice, which would happen if initView ran again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        if (getActivity() instanceof HomeActivity) {
            homeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (getActivity() instanceof HomeActivityNew) {
            homeCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }

        // The logo is shown only when the config value is exactly the string "1".
        isLogoShown = application.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow.equals("1");

        avloadingprogressbar.setIndicatorColor(dialogThemeColor);





        // 初始化fragment
        if (isCurrentTabVisible()) {
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).setIsShowSubScribe(isNewsViewPager);
                ((HomeActivity) activity).setIsShowNiceTab(isLogoShown, isNewsViewPager, parentColumnName);
            }
            childFragmentManager = getChildFragmentManager();
            // visibleFlag is recomputed only when a column was passed; without one, it keeps
            // whatever value the base class holds.
            if (column != null) {
                visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            }
            // Unlike checkColumnAccess, this path checks only visibleFlag and not login state
            // before loading.
            if (visibleFlag) {
                if (isParentVisible(getParentFragment())) {
                    loadColumn(attId);
                }
            } else {// 订阅栏目
                showRestrictError(true);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_parent_layout;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserInvisible() {
        // 不可见时停止播放
        if (visibleFlag) {
            if (detailsFragment != null) {
                if (detailsFragment.getPlayerView() != null) {
                    boolean isPIP;
                    isPIP=((BaseActivity) activity).isPIP();
                    if (activity instanceof TvCastDetailsActivity&&isPIP){
                        //不在此处做操作
                    }else if (activity instanceof HomeActivityNew){
                        detailsFragment.cancelTimers();
                        detailsFragment.getPlayerView().pausePlay();
                    }
                }
            }
        }

        if (visibleFlag) {
            if (videoDetailsFragment != null) {
                if (videoDetailsFragment.getPlayerView() != null) {
                    // The on-demand player keeps playing while the application is in
                    // picture-in-picture mode; otherwise it pauses and stops its heartbeat.
                    if (!application.isInPictureInPictureMode) {
                        videoDetailsFragment.getPlayerView().pausePlay();
                        videoDetailsFragment.cancelHeartbeat();
                    }
                }
            }
        }
    }

    @Override
    protected void onUserVisible() {
        if (!(activity instanceof TvCastDetailsActivity)) {
            // 检测栏目权限
            checkColumnAccess();
        }
    }


    @Override
    public void getSunColumnsX(@NonNull String data) {

        // Null or empty data is ignored, leaving hasSunColumns and isLoaded unchanged.
        if (data==null||data.equals("")){
            return;
        }

        // Set before parsing, so even a response that fails to parse marks sub-columns as present.
        hasSunColumns=true;

        isLoaded = true;

        ColumnClassifyResponse columnsResponse = ColumnClassifyResponse.objectFromData(data);
        if (columnsResponse == null) {
            return;
        }

        //去掉不显示的子栏目
        List<ColumnClassifyResponse.ColumnsBean> columnArr = columnsResponse.getColumns();
        // Entries with a nonzero isHide are removed, and x is decremented after each removal so
        // the entry that slides into slot x is still checked. For isHide values [0,1,1,0], both
        // middle entries are removed and two remain.
        if (null != columnArr && columnArr.size() > 0) {
            for (int x = 0; x < columnArr.size(); x++) {
                if (columnArr.get(x).getIsHide() != 0) {
                    columnsResponse.getColumns().remove(x);
                    x--;
                }
            }
        }
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        FragmentTransaction childFragmentTransaction = childFragmentManager.beginTransaction();
        // Sub-columns exist only if the list is still non-empty after hidden entries were removed.
        if (columnsResponse.getColumn() != null && columnsResponse.getColumns() != null && columnsResponse.getColumns().size() > 0) {
            //有二级栏目
            if (columnsResponse.getColumn().columnShowStyle == 1) {
                if (listFragment == null) {//加载列表样式栏目
                    // The toolbar-aware constructor is used only when scrolling is enabled,
                    // toolbarIndex is 0 and the header setting is "1"; otherwise the no-argument
                    // constructor is used.
                    if (application.configBean.FenceSetting.isScroll && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))
                        //滚动
                        listFragment = new TvCastFragment(homeToolbar, toolbarContainer, toolbarTopV1, logoSearchLayout, toolHeaderLine, toolbarIndex, toolbarTopV0);
                    else //不滚动
                        listFragment = new TvCastFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", isHomeScroll);
                    // The list child receives the whole response, including its sub-columns,
                    // whereas the details children receive only getColumn().
                    bundle.putSerializable("column", columnsResponse);
                    listFragment.setArguments(bundle);
                    // With column ID 42, the container becomes ID 42 and the fragment tag becomes
                    // "42", which is also what commitColumnTransaction looks up.
                    container_child_tvcast_list.setId(columnsResponse.getColumn().getColumnID());
                    // If the fragment is already added, the method returns before committing and
                    // before the container visibility below is set.
                    if (listFragment == null || listFragment.isAdded()) return;
                    childFragmentTransaction.replace(container_child_tvcast_list.getId(), listFragment, "" + columnsResponse.getColumn().getColumnID());
                    commitColumnTransaction(childFragmentTransaction, columnsResponse);
                }
            } else {
                if (gonggeFragment == null) {//宫格样式栏目
                    if (application.configBean.FenceSetting.isScroll && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))
                        //滚动
                        gonggeFragment = new TvCastGonggeFragment(homeToolbar, toolbarContainer, toolbarTopV1, logoSearchLayout, toolHeaderLine, toolbarIndex, toolbarTopV0);
                    else //不滚动
                        gonggeFragment = new TvCastGonggeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", isHomeScroll);
                    bundle.putSerializable("column", columnsResponse);
                    gonggeFragment.setArguments(bundle);
                    container_child_tvcast_list.setId(columnsResponse.getColumn().getColumnID());
                    if (gonggeFragment == null || gonggeFragment.isAdded())
                        return;
                    childFragmentTransaction.replace(container_child_tvcast_list.getId(), gonggeFragment, "" + columnsResponse.getColumn().getColumnID());
                    commitColumnTransaction(childFragmentTransaction, columnsResponse);
                }

               
            }

            // When hosted in TvCastDetailsActivity, its top view is set up with false whenever a
            // list or grid is shown.
            if (getActivity() instanceof TvCastDetailsActivity) {
                ((TvCastDetailsActivity) getActivity()).initTopView(false);
            }
            // Only one container is visible at a time; the list path hides the details container.
            container_child_tvcast_list.setVisibility(View.VISIBLE);
            container_child_tvcast_details.setVisibility(View.GONE);

        } else {
            // 内容页填充
            if (columnsResponse.getColumn() != null && columnsResponse.getColumns() != null
                    && columnsResponse.getColumns().size() <= 0) {
                if (activity instanceof TvCastDetailsActivity) {
                    ((TvCastDetailsActivity) activity).toorbar_back_lay.setVisibility(View.GONE);
                }
                if (isLive){
                    //直播
                    if (detailsFragment==null){
                        if (application.configBean.FenceSetting.isScroll && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))
                            //滚动
                            detailsFragment = new TvCastDetailsFragment(homeToolbar, toolbarContainer, toolbarTopV1, logoSearchLayout, toolHeaderLine, toolbarIndex, toolbarTopV0);
                        else //不滚动
                            detailsFragment = new TvCastDetailsFragment();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", columnsResponse.getColumn());
                        bundle.putBoolean("isHomeScroll", isHomeScroll);
                        bundle.putInt("currentIndex", currentColumnIndex);
                        bundle.putInt("currentViewpagerIndex", fragmentIndex);
                        bundle.putSerializable("childList", childList);
                        bundle.putInt("parentID", parentId);
                        bundle.putInt("childPosition", childPosition);
                        detailsFragment.setArguments(bundle);
                        container_child_tvcast_details.setId(columnsResponse.getColumn().getColumnID());
                        if (detailsFragment == null || detailsFragment.isAdded())
                            return;
                        // Uses add rather than replace, so anything already in the details
                        // container stays.
                        childFragmentTransaction.add(container_child_tvcast_details.getId(), detailsFragment, "" + columnsResponse.getColumn().getColumnID());
                        commitColumnTransaction(childFragmentTransaction, columnsResponse);
                    }
                        else if (needReload) {
                        needReload=false;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", columnsResponse.getColumn());
                        bundle.putBoolean("isHomeScroll", isHomeScroll);
                        bundle.putInt("currentIndex", currentColumnIndex);
                        bundle.putInt("currentViewpagerIndex", fragmentIndex);
                        bundle.putSerializable("childList", childList);
                        bundle.putInt("parentID", parentId);
                        bundle.putInt("childPosition", childPosition);
                        detailsFragment.initArguments(bundle);
                        detailsFragment.initView();
                    }

                    container_child_tvcast_list.setVisibility(View.GONE);
                    container_child_tvcast_details.setVisibility(View.VISIBLE);
                }else {
                    //点播
                    if (videoDetailsFragment==null){
                        if (application.configBean.FenceSetting.isScroll && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))
                            //滚动
                            videoDetailsFragment = new TvCastVideoDetailsFragment(homeToolbar, toolbarContainer, toolbarTopV1, logoSearchLayout, toolHeaderLine, toolbarIndex, toolbarTopV0);
                        else //不滚动
                            videoDetailsFragment = new TvCastVideoDetailsFragment();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", columnsResponse.getColumn());
                        bundle.putBoolean("isHomeScroll", isHomeScroll);
                        bundle.putInt("currentIndex", currentColumnIndex);
                        bundle.putInt("currentViewpagerIndex", fragmentIndex);
                        // Only the on-demand bundle carries the position value.
                        bundle.putInt("currentPostion", currentPosition);
                        bundle.putSerializable("childList", childList);
                        bundle.putInt("parentID", parentId);
                        bundle.putInt("childPosition", childPosition);
                        videoDetailsFragment.setArguments(bundle);
                        container_child_tvcast_details.setId(columnsResponse.getColumn().getColumnID());
                        if (videoDetailsFragment == null || videoDetailsFragment.isAdded())
                            return;
                        childFragmentTransaction.add(container_child_tvcast_details.getId(), videoDetailsFragment, "" + columnsResponse.getColumn().getColumnID());
                        commitColumnTransaction(childFragmentTransaction, columnsResponse);


                    }

                    container_child_tvcast_list.setVisibility(View.GONE);
                    container_child_tvcast_details.setVisibility(View.VISIBLE);

                }
            }


        }
    }

    @Override
    public void hideLoading() {
        // Both the indicator and loading_layout are hidden.
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }


    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }


    @Override
    public void showException(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }



    /**
     * Android recreates fragments through the public no-argument constructor, which leaves the
     * toolbar fields null and toolbarIndex at -1.
     */
    public TvCastParentFragment() {
    }

    /**
     * All the toolbar views and toolbarIndex are stored only when homeToolbar is non-null; with a
     * null toolbar, the children are built with their plain constructors.
     */
    public TvCastParentFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logoSearchLayout = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopV1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.toolbarIndex = currentIndex;
            this.toolbarTopV0 = toolbar_top_v0;
        }
    }

    /**
     * Toolbar views shared with the home screen, passed on to children built with the
     * scrolling-toolbar constructor.
     */
    LinearLayout logoSearchLayout;
    LinearLayout toolbarContainer;
    View toolbarTopV1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbarTopV0;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        if (detailsFragment != null) {
            detailsFragment.onDestroy();
        }
        if (videoDetailsFragment != null) {
            videoDetailsFragment.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 隐藏时停止播放，显示时恢复播放
        if (hidden) {
            onPause();
        }

        if (visibleFlag) {
            if (detailsFragment != null) {
                if (detailsFragment.getPlayerView() != null) {
                    if (hidden) {
                        detailsFragment.cancelTimers();
                        detailsFragment.getPlayerView().pausePlay();
                    } else {
                        detailsFragment.startProgressReporting();
                        detailsFragment.getPlayerView().resumePlay();
                    }
                } else if (!hidden) {
                    detailsFragment.initPlayer(null);
                }
            }
        }

        if (visibleFlag) {
            if (videoDetailsFragment != null) {
                if (videoDetailsFragment.getPlayerView() != null) {
                    if (hidden) {
                        videoDetailsFragment.getPlayerView().pausePlay();
                        videoDetailsFragment.cancelHeartbeat();
                    } else {
                        videoDetailsFragment.getPlayerView().resumePlay();
                        videoDetailsFragment.startHeartbeat();
                    }
                } else if (!hidden) {
                    videoDetailsFragment.createPlayer();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (detailsFragment != null && !((BaseActivity) activity).isPIP()) {
            detailsFragment.updatePlaybackState(true);
        }
        if (videoDetailsFragment != null) {
            videoDetailsFragment.releaseOrRecreatePlayer(true);
        }
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                break;
            default:
                break;

        }
    }

    // 接收Eventbus发送的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pausePlayer(EventMessages.ViewPagerStateEvent event) {
        if (event.stateName.equals("广播电视")) {
            if (detailsFragment != null && getParentFragment() != null && getParentFragment().getParentFragment() == null) {
                AppLogger.d("tvcast", "当前页面的parent fragment:" + getParentFragment().toString());
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    // With homeCurrentIndex 2 and fragmentIndex 1, an event with index 2 and
                    // viewPagerFragmentIndex 1 passes its own isHide; an event with
                    // viewPagerFragmentIndex 3 forces true.
                    if (homeCurrentIndex == event.index && event.viewPagerFragmentIndex == fragmentIndex) {
                        detailsFragment.updatePlaybackState(event.isHide);
                    } else {
                        detailsFragment.updatePlaybackState(true);
                    }
                }

            }
            if (videoDetailsFragment != null && getParentFragment() != null && getParentFragment().getParentFragment() == null) {
                AppLogger.d("tvcast", "当前页面的parent fragment:" + getParentFragment().toString());
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (homeCurrentIndex == event.index && event.viewPagerFragmentIndex == fragmentIndex) {
                        videoDetailsFragment.releaseOrRecreatePlayer(event.isHide);
                    } else {
                        videoDetailsFragment.releaseOrRecreatePlayer(true);
                    }
                }


            }
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (application != null) {

            // 检测栏目权限
            checkColumnAccess();
        }
        if (!isVisibleToUser) {
            // Becoming invisible only calls onPause here; no player is paused directly in this
            // branch.
            onPause();
        } else if (isVisibleToUser) {
            if (visibleFlag) {
                if (detailsFragment != null && detailsFragment.getPlayerView() != null) {
                    detailsFragment.startProgressReporting();
                    detailsFragment.getPlayerView().resumePlay();
                } else {
                    // With no player view, the live fragment has its timers cancelled before
                    // initPlayer(null), so old timers do not keep running alongside the new
                    // player.
                    if (detailsFragment != null) {
                        detailsFragment.cancelTimers();
                        detailsFragment.initPlayer(null);
                    }
                }
            }
            // The try wraps the nested config chains and child view fields, so a failure is
            // printed instead of crashing the visibility change.
            try {
                if (isHomeScroll && application.configBean.FenceSetting.isScroll && detailsFragment!=null&&
                        homeToolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    // Top padding is dp2px(46) plus the status bar height when zoomed, and
                    // dp2px(88) plus it otherwise.
                    if (ReaderApplication.getInstace().isZoom)
                        detailsFragment.tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(context, 46f) + application.staBarHeight, 0, 0);
                    else
                        detailsFragment.tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(context, 88f) + application.staBarHeight, 0, 0);
                    //宫格
                    if (application.configBean.FenceSetting.isScroll && gonggeFragment!=null && homeToolbar != null && currentColumnIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        // Scrolls by dp2px(46) only when the child is at the top and zoom is on,
                        // then clears isAtTop so the shift is not applied again until the child
                        // sets the flag back.
                        if (gonggeFragment.isAtTop && ReaderApplication.getInstace().isZoom) {
                            gonggeFragment.tvRecyclerView.scrollBy(0, DensityUtils.dp2px(context, 46f));
                            gonggeFragment.isAtTop = false;
                        }
                    }
                    //列表
                    if (application.configBean.FenceSetting.isScroll && listFragment!=null && homeToolbar != null && currentColumnIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        if (listFragment.isAtTop && ReaderApplication.getInstace().isZoom) {
                            listFragment.listView.scrollBy(0, DensityUtils.dp2px(context, 46f));
                            listFragment.isAtTop = false;
                        }
                    }
                }
                // The on-demand player resumes and restarts its heartbeat when its view exists;
                // otherwise createPlayer builds a new one.
                if (visibleFlag) {
                    if (videoDetailsFragment != null && videoDetailsFragment.getPlayerView() != null) {
                        videoDetailsFragment.getPlayerView().resumePlay();
                        videoDetailsFragment.startHeartbeat();
                    } else if (videoDetailsFragment != null) {
                        videoDetailsFragment.createPlayer();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
