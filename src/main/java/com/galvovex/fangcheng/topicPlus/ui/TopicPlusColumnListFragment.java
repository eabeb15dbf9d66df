/*
 * A Fragment that shows a paged list of topics for one column, optionally as a picker that returns
 * the chosen topic to its Activity. initView builds the list and adapter, checks access and starts
 * the first load through TopicColumnListPresenter. The presenter reports back through
 * getTopicColumnListData and setHasMoreData, which append to topicList; follow taps go through
 * TopicFollowPresenter and come back in followResult. Sticky EventBus events scroll the list to
 * the top, refresh it after a logout message, or patch follow state in place. On the home screen,
 * vertical drags slide the shared toolbar out of view or back in.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.LoginState;
import cn.eltetor.TopicColumnListPresenter;
import cn.eltetor.TopicFollowPresenter;
import cn.eltetor.TopicColumnListView;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.CompressUploadListener;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.creation.views.TopicSelectListActivity;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.adapter.TopicColumnListAdapter;
import com.galvovex.fangcheng.topicPlus.bean.TopicListBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TopicPlusColumnListFragment extends BaseListFragment implements TopicColumnListView, CompressUploadListener, BaseListFragment.ListOperationListener, TopicColumnListAdapter.OnTopicFollowListener {
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.error_iv)
    ImageView errorIv;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @BindView(R.id.topic_list_fragment)
    ListViewOfNews topicListFragment;

    /**
     * Created in initView and created again in onMyRefresh if null; onDestroy detaches each
     * presenter and sets it to null.
     */
    private TopicColumnListAdapter topicColumnListAdapter;
    private TopicColumnListPresenter topicListPresenter;
    private TopicFollowPresenter topicFollowPresenter;

    /**
     * Filled from the "column" argument and may be null, in which case the access check is skipped
     * and the adapter gets an empty column name.
     */
    public Column column = null;
    /**
     * Paging cursor that setHasMoreData stores and loadTopicList sends; a pull refresh requests
     * with 0 instead.
     */
    private int lastDocID = 0;
    /**
     * The same list instance is stored in adapterDataMap under "topiclist". It is cleared only
     * when the base flag isRefreshing is set, and otherwise each new page is appended to it.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    /**
     * Holds two keys, "topiclist" and "topicconfig", which are put again after every non-empty
     * load.
     */
    private HashMap<String, Object> adapterDataMap = new HashMap<>();
    private TopicListBean.ConfigBean topicConfig = null;
    /**
     * The last result or paging data. followResult reads its config for the attention text, so it
     * is null until a load has finished.
     */
    private TopicListBean topicListData;
    /**
     * The account uid as a string, or "" when there is no account; it is read again on every pull
     * refresh.
     */
    private String uid;
    /**
     * Blocks a second logout-driven refresh while one is in flight; it is cleared when list data
     * arrives.
     */
    private boolean isGetInRefresh = false;
    /**
     * This flag and isLoadMore keep showLoading from showing the full-screen indicator during a
     * pull refresh or a load more. Both are reset to false after each result.
     */
    private boolean isPullRefresh = false;
    private boolean isLoadMore = false;
    private boolean isAddTopImage = false;
    private boolean isHomeScroll = false;

    private boolean isSelectTopicList = false;
    private long selectTopicID;
    private View topImageHeader;
    /**
     * Passed to the adapter. initArguments sets it from the bundle and uses 2 when the key is
     * missing, which overrides the constructor value.
     */
    public int topicDetailType = 0;



    /**
     * These home-screen views are set only by the seven-argument constructor with a non-null
     * toolbar. Otherwise they stay null and the toolbar animation code is never reached.
     */
    LinearLayout layoutToolbarContainer;
    LinearLayout logoSearchCustomColumnLayout;
    View toolbarTopV1;
    View toolHeaderLine;
    Toolbar homeToolbar;

    /**
     * Only index 0 gets the top padding for the toolbar and the touch listener that hides and
     * shows it.
     */
    int currentIndex = 0;
    /**
     * Kept as fields so a new drag can cancel an animation that is still running before it starts
     * the next one.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator toolbarContainerAnimator = null;
    ValueAnimator headerValueAnimator;
    private float startY = 0,lastY = 0;
    /**
     * Pointer positions from the last touch event; each ACTION_MOVE is measured against the move
     * before it, not against the down position.
     */
    int lastMoveY = 0, lastMoveX = 0;
    int downY,downX,moveY,moveX;
    /**
     * The last logout message handled, compared in loginout so the same message does not refresh
     * twice.
     */
    private String lastLoginOutMsg = "";
    boolean isListTop = true; // 列表是否在顶部，用于首页导航栏显隐判断

    View toolbarTopV0;
    @BindView(R.id.parent_layout) FrameLayout parent_layout;
    /**
     * A negative currentY - firstY, meaning the finger moved up, hides the toolbar; any other
     * value shows it. Example: moveY 470 against lastMoveY 500 gives -30, which hides the toolbar.
     * The shared isZoom flag is read before it is updated at the end of this method. Because of
     * that, a toolbar animator is built only when the state really changes (hide when not zoomed,
     * show when zoomed), while the container animator is rebuilt on every call.
     */
    private void animateToolbars(int flag, int currentY, int firstY) {
        if(homeToolbar != null){
            String str = currentY+"<==========>"+firstY;
            // If neither branch builds a new animator, toolbarAnimator still equals this saved
            // one, and the check further down skips restarting it.
            ObjectAnimator previousToolbarAnimator = toolbarAnimator;
            // Running animations are cancelled first. Each new one starts from the view's current
            // translationY, so an interrupted slide goes on from where it stopped instead of
            // jumping.
            if (toolbarContainerAnimator != null && toolbarContainerAnimator.isRunning()) {
                toolbarContainerAnimator.cancel();
            }
            if (headerValueAnimator != null && headerValueAnimator.isRunning()) {
                headerValueAnimator.cancel();
            }
            if (currentY - firstY < 0) {
                if(!ReaderApplication.getInstace().isZoom){
                    // Moves the toolbar up by 46dp, the same distance used for the container
                    // below.
                    toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(),-DensityUtils.dp2px(context, 46));
                    ViewGroup.LayoutParams p0 = toolbarTopV1.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the toolbar is hidden, the spare top view is shown and the
                            // status bar switches to dark icons on API 23 and up.
                            // setSystemUiVisibility replaces the whole flag set, so any other
                            // flags are cleared.
                            toolbarTopV0.setVisibility(View.VISIBLE);

                            if(DeviceUtils.isMarshmallowOrAbove()){
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }

            } else {
                ViewGroup.LayoutParams p0 = toolbarTopV1.getLayoutParams();

                if(ReaderApplication.getInstace().isZoom){
                    toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(),0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // When the toolbar comes back, that view is removed again, and the
                            // flags are reset to LAYOUT_STABLE only, which also drops the light
                            // status bar flag.
                            toolbarTopV0.setVisibility(View.GONE);

                            if(DeviceUtils.isLollipopOrAbove()){
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }


            }
            // The previous animator is cancelled only when a new one replaces it, so a slide still
            // running in the same direction is left alone.
            if(toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator){
                if (previousToolbarAnimator != null && previousToolbarAnimator.isRunning()) {
                    previousToolbarAnimator.cancel();
                }
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // The container follows the same direction. isZoom is written here, after the toolbar
            // branch, so the next call sees the new state.
            if (currentY - firstY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                toolbarContainerAnimator = ObjectAnimator.ofFloat(layoutToolbarContainer, "translationY", layoutToolbarContainer.getTranslationY(),-DensityUtils.dp2px(context, 46));
            } else {
                toolbarContainerAnimator = ObjectAnimator.ofFloat(layoutToolbarContainer, "translationY", layoutToolbarContainer.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if(toolbarContainerAnimator != null){
                toolbarContainerAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarContainerAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),android.R.interpolator.linear));
                toolbarContainerAnimator.start();
            }
        }
    }

    /**
     * Used when the system creates the Fragment again; the home toolbar fields stay null.
     */
    public TopicPlusColumnListFragment() {
    }

    public TopicPlusColumnListFragment(int topicDetailType) {
        this.topicDetailType = topicDetailType;
    }

    /**
     * With a null toolbar, every argument is ignored, including currentIndex, which then stays 0.
     */
    public TopicPlusColumnListFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {

        if (homeToolbar != null) {
            this.logoSearchCustomColumnLayout = logo_search_custom_column_layout;
            this.layoutToolbarContainer = layout_toolbar_container;
            this.toolbarTopV1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbarTopV0 = toolbar_top_v0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_list_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupListView(topicListFragment, this);
        proNewslist.setIndicatorColor(dialogThemeColor);
        topicListFragment.setLoadingColor(dialogThemeColor);
        proNewslist.setVisibility(View.VISIBLE);
        // loadAccount is called twice; the result is an empty string when no account exists.
        uid = loadAccount() != null ? "" + loadAccount().getUid() : "";

        if (isAddTopImage) {
            //添加头图
            topImageHeader = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            ImageView top_image = topImageHeader.findViewById(R.id.my_askbar_top_img);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(top_image);
            }
            // The header is added before setAdapter; on older platform versions ListView accepts
            // headers only before an adapter is set.
            topicListFragment.addHeaderView(topImageHeader);
        }

        adapterDataMap.put("topiclist", topicList);
        // topicConfig is still null here; getTopicColumnListData puts the real config later.
        adapterDataMap.put("topicconfig", topicConfig);
        topicColumnListAdapter = new TopicColumnListAdapter(column, isSelectTopicList, selectTopicID, activity, context, TopicPlusColumnListFragment.this, adapterDataMap, column != null ? column.getColumnName() : "", this.topicDetailType);
        topicListFragment.setAdapter(topicColumnListAdapter);
        // In picker mode, a tapped topic is returned to the host Activity as string extras "id"
        // and "name" with result code 18812, and the Activity finishes.
        if (isSelectTopicList) {
            topicColumnListAdapter.setSelectItemListener(new TopicColumnListAdapter.OnTopicSelectListener() {
                @Override
                public void onTopicSelected(int topicID, String topicName) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", topicID + "");
                    bundle.putString("name", topicName);
                    intent.putExtras(bundle);
                    activity.setResult(18812, intent);
                    activity.finish();
                }
            });
        }
        setupAutoCheckLocation();

        topicListPresenter = new TopicColumnListPresenter(this);
        topicFollowPresenter = new TopicFollowPresenter(TopicPlusColumnListFragment.this);

        // visibleFlag comes from the base class. With a null column it keeps whatever value the
        // base class gave it.
        if (column != null) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (visibleFlag) {
            // A column that is not in front is not loaded here; onUserVisible loads it later while
            // topicList is still empty.
            if (isParentVisible(getParentFragment())) {//当前Fragment是在前面
                loadTopicList();
            }
        } else {
            // Without permission the restriction panel is shown instead, and no request is made.
            updateRestrictError(true);
        }

        topicListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The list counts as at the top only when scrolling stops with the first row's top
                // edge exactly at 0.
                if (scrollState == SCROLL_STATE_IDLE
                        && topicListFragment.getFirstVisiblePosition() == 0) { // 当停止滚动时，且ListView滚动到了顶部
                    View topView =  topicListFragment.getChildAt(0);
                    if (topView != null && topView.getTop() == 0) {
                        isListTop = true;
                        String str = topView.getTop()+"===============>"+isListTop;
                    }else{
                        isListTop = false;
                        String str = (topView != null ? topView.getTop() : 0)+"===============>"+isListTop;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Top when the first row is showing and the scroll offset equals the top
                    // padding set below. Example: padding parts of 120, 60 and 72 px make 252; a
                    // first child at top 252 gives an offset of -252, and the absolute values
                    // match.
                    int scrollOffset = getScrollOffset();

                    if (firstVisibleItem == 0 && Math.abs(DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight ) == Math.abs(scrollOffset)) {
                        isListTop = true;
                    }else{
                        isListTop = false;
                    }
            }
        });

        // 首页可滚动栏目：为顶部导航栏留出空间，并在滑动时显隐导航栏
        if(application.configBean.FenceSetting.isScroll && isHomeScroll){
            if(homeToolbar != null && currentIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
                    // This padding is the sum that onScroll compares against to decide isListTop.
                    topicListFragment.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0) ;

                    // 滑动时显隐顶部导航栏
                    topicListFragment.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float y = event.getY(); // 获取手指位置信息
                            float translationY = homeToolbar.getTranslationY();
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN: {
                                    downY = (int) event.getY(); // 按下时的Y坐标
                                    downX = (int) event.getX(); // 按下时的X坐标
                                    lastY = downY;
                                    lastMoveY = downY;

                                    break;
                                }
                                case MotionEvent.ACTION_MOVE: { // 与上一次位置比较，竖向偏移足够大时显隐导航栏
                                    moveY = (int) event.getY(); // 当前的Y坐标
                                    moveX = (int) event.getX(); // 当前的X坐标
                                    String str = lastMoveY+"Action_up"+moveY+"<==========>"+(moveY - lastMoveY);
                                    // Only a mostly vertical move counts: under 20 px sideways and
                                    // over 20 px up or down since the previous move event. Slow
                                    // drags that never pass 20 px per event do not move the
                                    // toolbar.
                                    if(Math.abs(moveX - lastMoveX) < 20){
                                        if(Math.abs(moveY - lastMoveY) > 20)
                                            animateToolbars(0, moveY, lastMoveY);
                                    }
                                    lastY = y;
                                    lastMoveY = moveY;
                                    lastMoveX = moveX;
                                    break;
                                }
                                case MotionEvent.ACTION_CANCEL:
                                    break;
                            }
                            // Returning false lets the ListView still handle the touch and scroll
                            // normally.
                            return false;
                        }
                    });
            }else{
                // Columns that are not the first, or have the header setting off, get a fixed 46dp
                // plus status bar padding and no toolbar animation.
                topicListFragment.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0) ;
            }
        }
    }

    /**
     * 首页定位模式下，根据列表滚动显隐定位按钮
     */
    private void setupAutoCheckLocation() {
        if(!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn)
            return;
        if(getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment)){
            return;
        }
        NewsViewPagerFragment newsFragment = (NewsViewPagerFragment)getParentFragment();
        if(!newsFragment.isHomeLocationMode)
            return;

        topicListFragment.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {

            @Override
            public void onScrollToTop() {
                newsFragment.setHomeButtonVisible(true);
            }

            @Override
            public void onScrollToBottom() {
                newsFragment.setHomeButtonVisible(false);
            }

            @Override
            public void onScrollUp(int y) {
                newsFragment.setHomeButtonVisible(true);
            }

            @Override
            public void onScrollDown(int y) {
                newsFragment.setHomeButtonVisible(false);
            }
        });
    }



    /**
     * Has effect only inside HomeActivity, where the parent layout is hidden in landscape and
     * shown in portrait.
     */
    private void updateParentLayoutVisibility(boolean isPort) {
        if(parent_layout != null && (activity instanceof HomeActivity)) {
            parent_layout.setVisibility(isPort ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Estimates pixels scrolled from the first visible position and row height, so it is exact
     * only when rows have equal height. Example: position 3, height 200, top -50 gives 50 + 600 =
     * 650. It returns 0 when the list has no children.
     */
    public int getScrollOffset() {
        View childAt = topicListFragment.getChildAt(0);
        if (childAt == null) {
            return 0;
        }
        int firstVisiblePosition = topicListFragment.getFirstVisiblePosition();
        int top = childAt.getTop();
        return -top + firstVisiblePosition * childAt.getHeight();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.ToTopEvent listViewToTopMessageEvent) {
        // The sticky event is removed before the visibility check, so a hidden list drops the
        // request rather than scrolling later.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        if (isVisible() && topicListFragment != null) {
            Logger3.e(className,className+"-ListViewToTop-"+listViewToTopMessageEvent.toTop);
            topicListFragment.scrollToTop();
        }
    }

    /**
     * Left empty because loading starts from initView, onUserVisible, onMyRefresh and
     * onMyGetBootom instead.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void showLoading() {
        // The center indicator is used only for the first load; pull refresh and load more use the
        // list's own indicators.
        if (!isPullRefresh && !isLoadMore) {
            proNewslist.setIndicatorColor(dialogThemeColor);
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    /**
     * true hides the list and shows the error panel, grayed when the theme is gray. false reverses
     * this and calls showLoading, which still respects the refresh flags.
     */
    public void showErrorState(boolean isShowError) {
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(errorIv);
            }
            topicListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String error) {
        showErrorState(true);
    }

    @Override
    public void showException(String error) {
    }

    @Override
    public void showNetError() {
        showErrorState(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    /**
     * A non-empty page replaces the list on refresh and is appended otherwise. The load-more
     * footer stays only if the page held at least 10 items, so 7 items turn it off. A null or
     * empty result clears the list only on refresh and turns the footer off. In every case the
     * refresh indicator stops and the request flags are reset.
     */
    @Override
    public void getTopicColumnListData(TopicListBean result) {
        if(result != null && result.getList() != null && result.getList().size() > 0){
            isLoaded = true;
            topicListData = result;
            Logger3.e(className,className+"-getTopicColumnListData-0-"+result.getList().size());
            if (isRefreshing) {
                topicList.clear();
            }
            topicList.addAll(result.getList());
            topicConfig = result.getConfig();
            adapterDataMap.put("topiclist", topicList);
            adapterDataMap.put("topicconfig", topicConfig);
            topicColumnListAdapter.notifyDataSetChanged();
            setLoadingFooter(result.getList().size() < 10 ? false : true);
        }else{
            if (isRefreshing) {
                topicList.clear();
            }
            setLoadingFooter(false);
        }

        if (topicListFragment != null) {
            topicListFragment.finishRefresh();
        }
        isGetInRefresh = false;
        isPullRefresh = false;
        isLoadMore = false;

    }

    @Override
    public void followResult(String result, int followType) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // On success, the first row with the returned topicID takes the new follow state, and
            // its interest count comes from the response (0 if the key is absent). A false success
            // flag, or any exception while parsing, shows the failure toast for followType
            // instead.
            if (jsonObject.getBoolean("success")) {
                int topicID = Integer.valueOf(jsonObject.getString("topicID"));
                // followType 1 picks the follow message and any other value the unfollow message,
                // both filled with the config's attention text.
                String tipText = (followType == 1) ? getResources().getString(R.string.topic_follow_success, topicListData.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, topicListData.getConfig().getAttention());
                ToastUtils.show(tipText);
                for (int i = 0; i < topicList.size(); i++) {
                    if (topicList.get(i).getTopicID() == topicID) {
                        topicList.get(i).setIsFollow(followType);
                        topicList.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        break;
                    }
                }
                topicColumnListAdapter.notifyDataSetChanged();
            } else {
                String str = followType == 1 ? getResources().getString(R.string.topic_follow_fail, topicListData.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicListData.getConfig().getAttention());
                ToastUtils.show(str);
            }

        } catch (Exception e) {
            e.printStackTrace();
            String str = followType == 1 ? getResources().getString(R.string.topic_follow_fail, topicListData.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicListData.getConfig().getAttention());
            ToastUtils.show(str);
        }
    }


    @Override
    public void setHasMoreData(boolean isHasMore, int lastDocID, TopicListBean data) {
        // Stores the next-page cursor and the latest data, and shows or removes the footer to
        // match.
        isFooterAdded = isHasMore;
        this.lastDocID = lastDocID;
        topicListData = data;
        setLoadingFooter(isFooterAdded);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.OutEvent event) {
        Logger3.e(className, className + "-loginout-isGetInRefresh-" + isGetInRefresh);
        if (!lastLoginOutMsg.equals(event.out) || event.out.contains("其他设备")) {
            if (!isGetInRefresh) {
                isGetInRefresh = true;
                onMyRefresh();
            }
            lastLoginOutMsg = event.out;
        }
    }

    /**
     * The hint text changes to the second string when the user is logged in but lacks permission.
     * The click listener is attached only when the panel turns visible. Clicking hides the panel
     * if data is already loaded, hides it and loads when logged in with an account, or starts
     * one-key login otherwise. Clicking does nothing for a logged-in user without permission.
     */
    private void updateRestrictError(boolean isShow) {
        if (isShow) {
            int id = R.string.column_restrict_hint;
            if(!visibleFlag && LoginState.isLogin){//用户已登录但无权限栏目
                id = R.string.column_restrict_hint2;
            }
            String error_str = getResources().getString(id);
            restrict_error_tv.setText(error_str);
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(visibleFlag || !LoginState.isLogin){
                            if (LoginState.isLogin && topicList.size() > 0) {
                                updateRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                updateRestrictError(false);
                                loadTopicList();
                            } else {
                                //一键登录SDK
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.layout_error})
    public void onClick(View v) {
        if (v.getId() == R.id.layout_error) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            showErrorState(false);
            onMyRefresh();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateParentLayoutVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Requests the next page, using the number of loaded items as the offset plus the stored
     * cursor.
     */
    private void loadTopicList() {
        this.topicListPresenter.loadTopicColumnList(uid, topicList.size(), lastDocID, 0);

    }

    @Override
    public void onMyRefresh() {
        isPullRefresh = true;
        isLoadMore = false;
        isRefreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger3.e(className,className+"-onMyRefresh-");
            uid = loadAccount() != null ? "" + loadAccount().getUid() : "";
            if(topicListPresenter == null)
                topicListPresenter = new TopicColumnListPresenter(this);
            if(topicFollowPresenter == null)
                topicFollowPresenter = new TopicFollowPresenter(this);
            topicListPresenter.loadTopicColumnList(uid, 0, 0, 0);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            topicListFragment.finishRefresh();
            showErrorState(true);
        }

    }

    @Override
    public void onMyGetBootom() {
        isPullRefresh = false;
        isLoadMore = true;
       if (NetworkUtils.isNetworkAvailable(context)) {
            loadTopicList();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    @Override
    public void onTopicFollowClick(int topicID, int followType) {
        topicFollowPresenter.followTopic(loadAccount().getUid() + "", topicID + "", followType);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        this.column = (Column) bundle.getSerializable("column");
        this.isAddTopImage = bundle.getBoolean("isAddTopImage");
        this.isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        this.isSelectTopicList = bundle.getBoolean("selectTopicList", false);
        this.selectTopicID = bundle.getLong("selectTopicID", 0);
        this.topicDetailType = bundle.getInt("topicDetailType", 2);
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topicListPresenter != null) {
            topicListPresenter.detachView();
            topicListPresenter = null;
        }
        if (topicFollowPresenter != null) {
            topicFollowPresenter.detach();
            topicFollowPresenter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(EventMessages.TopicEvent event) {
        if (event.isUpdate) {
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).getTopicID() == Integer.valueOf(event.topicId).intValue()) {
                    topicList.get(i).setIsFollow(event.type);
                    if (event.type == 1) {
                        topicList.get(i).setInterestCount(topicList.get(i).getInterestCount() + 1);
                    } else {
                        topicList.get(i).setInterestCount(topicList.get(i).getInterestCount() - 1 > 0 ? topicList.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            topicColumnListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    protected void onUserVisible() {
        if (column != null && column.accessType != 0) {//栏目有访问限制

            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    updateRestrictError(false);
                    if (topicList.size() <= 0 && isParentVisible(getParentFragment()) && !(activity instanceof TopicSelectListActivity)) {
                        loadTopicList();
                    }
                } else {
                    updateRestrictError(true);
                }
            } else {
                updateRestrictError(true);

            }
        } else {
            // Unrestricted columns load when they become visible while the list is empty, except
            // on the topic-selection screen.
            if (topicList.size() <= 0 && isParentVisible(getParentFragment()) && !(activity instanceof TopicSelectListActivity)) {
                loadTopicList();
            }
        }

        // If the shared toolbar is hidden while this list sits at its top, the list scrolls 46dp,
        // the distance the toolbar moved. isListTop is then cleared, so this runs again only after
        // the list returns to the top.
        if(homeToolbar != null && currentIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && isListTop){
                if(ReaderApplication.getInstace().isZoom) {
                    topicListFragment.scrollBy(0, DensityUtils.dp2px(context, 46));
                    isListTop = false;
                }
        }
    }

    @Override
    protected void onUserInvisible() {
    }
}
