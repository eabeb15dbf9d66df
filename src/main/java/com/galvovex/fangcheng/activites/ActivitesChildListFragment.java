/*
 * Shows a paged list of activity entries for one column inside a home tab, with pull-to-refresh
 * and load-more. initView sets up the list and starts the first request through ActivityPresenter,
 * which reports back through getNewData (replace the list) and getNextData (append to it). When
 * the arguments ask for it, initView also fetches a column advert and shows its image in
 * floatingMsgImage. A scroll listener then slides that image off to the right while the list moves
 * and slides it back 100 ms after the list stops, coordinated through floatAdvShown, advPending
 * and slideAdv. The longer constructor supplies toolbar views that animateToolbarOnScroll slides
 * up or back, recording the collapsed state in the application-wide isZoom flag.
 */
package com.galvovex.fangcheng.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ActivitesView;
import cn.eltetor.ActivityPresenter;
import cn.eltetor.AdvPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.adapter.ActivitesListAdapter;
import com.galvovex.fangcheng.activites.adapter.MyActivitesListAdapter;
import com.galvovex.fangcheng.activites.bean.ActivitesDetailsBean;
import com.galvovex.fangcheng.activites.bean.ActivitesGroupBean;
import com.galvovex.fangcheng.activites.bean.ActivitesListBean;
import com.galvovex.fangcheng.activites.bean.ActivitesSataBean;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.adv.bean.FloatingAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the XRecyclerView refresh and load-more listener and as the ActivitesView that
 * ActivityPresenter delivers pages to.
 */
public class ActivitesChildListFragment extends HomeTabFragment implements XRecyclerView.LoadingListener, ActivitesView {

    /**
     * Adapter over dataList; getNewData and getNextData only notify it of changes, and build a new
     * one only if it is null.
     */
    private ActivitesListAdapter adapter;
    private int cid;
    /**
     * Size of dataList after the last non-empty page; passed with lastFileId to loadMoreFrom as
     * the paging cursor.
     */
    private int itemCount;

    /**
     * File id of the last item in the most recent non-empty page. If a page ends with file id 812
     * and the list holds 20 rows, the next load-more calls loadMoreFrom(812, 20).
     */
    private int lastFileId;
    /**
     * The one list the adapter reads; it is cleared and refilled in place so the adapter sees
     * changes without being rebuilt.
     */
    private ArrayList<ActivitesListBean> dataList = new ArrayList<ActivitesListBean>();

    private int attId;
    private String columnName;
    private boolean isPetsOneFloatAdv;
    private boolean isEmpty;
    private MyActivitesListAdapter myAdapter;
    /**
     * Created in initView and cancelled in onDestroy; refresh, load-more and the error-tap retry
     * all go through it.
     */
    private ActivityPresenter pagingHelper;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(2131296514)
    AVLoadingIndicatorView loadingView;
    @BindView(2131297804)
    LinearLayout layoutError;
    @BindView(2131300054)
    ImageView errorIv;
    @BindView(2131300055)
    TextView view_error_tv;

    /**
     * Read from the arguments; gates the advert fetch in initView. While it is true and no advert
     * has been accepted, the scroll listener skips all advert animation.
     */
    boolean isFloatAdv = false;
    /**
     * When true, the advert stays put during scrolling and is draggable instead. It is overwritten
     * once an advert is accepted.
     */
    boolean slideAdv = false;

    /**
     * Last type-11 advert accepted by the fetch loop; later matches replace earlier ones.
     */
    ColumenAdvBean.ListBean adsBean;
    ScrollFloatinigButton floatingAdvButton;

    // 浮动广告相关变量
    int advImageHeight = 0;
    ImageView floatingMsgImage;
    /**
     * Starts true, so the first drag hides the image; set false by every non-idle scroll state and
     * true again when the delayed reveal runs.
     */
    boolean floatAdvShown = true;
    /**
     * Set when a reveal is scheduled; a drag that begins before the 100 ms timer fires clears it,
     * so the stale reveal is skipped.
     */
    boolean advPending = false;


    /**
     * Leaves every toolbar and advert view null, so both the toolbar animation and the advert
     * button handling are inactive.
     */
    public ActivitesChildListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activites_list_layout;
    }


    @Override
    protected void initArguments(Bundle bundle) {
        // Absent keys fall back to false, 0 or an empty column name.
        isPetsOneFloatAdv = bundle.getBoolean("isPetsOneFloatAdv", false);
        cid = bundle.getInt("cid", 0);
        isFloatAdv = bundle.getBoolean("isFloatAdv", false);
        attId = bundle.getInt("thisAttID", 0);
        columnName = bundle.getString("activites_columnName", "");
    }


    @Override
    protected void loadData() {


    }

    /**
     * 浮动
     */
    public ActivitesChildListFragment(ImageView imgFloatingHomeMsg, boolean isslide, ScrollFloatinigButton adv_layout) {
        floatingMsgImage = imgFloatingHomeMsg;
        slideAdv = isslide;//是否滑动广告
        floatingAdvButton = adv_layout;
    }

    Toolbar homeToolbar;
    LinearLayout toolbarContainer;
    View toolbarTopView = null;
    /**
     * The header touch listener in initView is installed only when this is 0.
     */
    int toolbarIndex = 0;
    /**
     * Only cancelled if running, in animateToolbarOnScroll.
     */
    ValueAnimator translateAnimator;
    View toolHeaderLine;
    View toolbarTopBar;
    LinearLayout searchContainer;

    /**
     * 带顶部工具栏
     */
    public ActivitesChildListFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_layout, View toolHeaderLine, int toolbarIndex, View toolbar_top_v0, ImageView imgFloatingHomeMsg, boolean isslide, ScrollFloatinigButton adv_layout) {
        // With a null toolbar, every argument except imgFloatingHomeMsg is dropped, including the
        // slide flag and the advert button.
        if (homeToolbar != null) {
            this.searchContainer = logo_search_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopView = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.toolbarIndex = toolbarIndex;
            this.toolbarTopBar = toolbar_top_v0;
            this.slideAdv = isslide;//是否滑动广告
            this.floatingAdvButton = adv_layout;
        }
        this.floatingMsgImage = imgFloatingHomeMsg;
    }

    @Override
    protected void initView() {
        if (isFloatAdv) {
            AdvPresenter advPresenter = new AdvPresenter();
            // The column id is sent as its decimal string, e.g. cid 7 becomes "7".
            advPresenter.loadColumnAdv(cid + "", new ResponseCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response, String totalCount) {
                    if (response != null) {
                        ColumenAdvBean advBean = ColumenAdvBean.objectFromData(response);
                        boolean success = advBean.getSuccess();
                        if (success) {
                            List<ColumenAdvBean.ListBean> advList = advBean.getList();
                            for (int i = 0; i < advList.size(); i++) {
                                ColumenAdvBean.ListBean tempAdvBean = advList.get(i);
                                // Accepts type 11 unless it is link type 4 while a config response
                                // exists with userContribute 0. The loop does not stop at the
                                // first match, so the last matching advert wins.
                                if (tempAdvBean.getType() == 11
                                        && (application.configresponse == null
                                        || tempAdvBean.getAdLinkType() != 4
                                        || application.configresponse.userContribute != 0)) {//不显示贡献
                                    adsBean = tempAdvBean;

                                    String imgUrl = adsBean.getImgUrl();
                                    // displayLocation 1 makes the advert draggable and exempts it
                                    // from the scroll hide and reveal.
                                    slideAdv = adsBean.displayLocation == 1;
                                    if (floatingAdvButton != null) {
                                        floatingAdvButton.dragEnabled = slideAdv;
                                        floatingAdvButton.setAdsorb(false);
                                        // The drag flag must be set before binding; snapping to an
                                        // edge is turned off.
                                        floatingAdvButton.bindParent(getParentFragment(), null);
                                    }
                                    // The Integer reported on success is kept in advImageHeight;
                                    // half of it is added to the slide distance in both scroll
                                    // animations.
                                    loadOssImage(imgUrl, floatingMsgImage, new RequestCallback<Integer>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(Integer response) {
                                            advImageHeight = response;
                                        }

                                        @Override
                                        public void onFail(Integer response) {

                                        }
                                    });

                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String error, String totalCount) {

                }
            });
        }

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        FooterView footerView = new FooterView(context);
        // The footer, the loading indicator and the refresh header all take the same dialog theme
        // color and dark-mode flag.
        footerView.applyTheme(dialogThemeColor, application.isDarkMode);
        loadingView.setIndicatorColor(dialogThemeColor);
        recyclerView.setThemeColor(dialogThemeColor, application.isDarkMode);
        recyclerView.setFootView(footerView);

        // Visible until getNewData receives a non-null result while the fragment is attached.
        loadingView.setVisibility(View.VISIBLE);
        adapter = new ActivitesListAdapter(dataList, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ActivitesListAdapter.ActivitesListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes dataList directly, so it must match the adapter's rows. The
                // file id is passed twice as a string, together with "0", the column name and the
                // share picture.
                ActivitesListBean activitesListBean = dataList.get(position);
                NavigationHelper.openActivityDetail(context, activitesListBean.getFileID() + "", activitesListBean.getActiveListType(), activitesListBean.getFileID() + "", "0", columnName, activitesListBean.getSharePic(), null);
            }
        });

        // Must exist before refresh(1) and before the refresh and load-more callbacks can reach
        // it.
        pagingHelper = new ActivityPresenter(context, this, attId, application);
        pagingHelper.refresh(1);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView scrollView, int newState) {
                super.onScrollStateChanged(scrollView, newState);
                // True when the list cannot scroll further up, meaning the first row is at the
                // top. onUserVisible reads it.
                atTop = !scrollView.canScrollVertically(-1);


                // Returns only when adverts are enabled but none was accepted. With adverts
                // disabled, the animations below still run on floatingMsgImage.
                if (adsBean == null && isFloatAdv) return;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Nothing to reveal if the image is already in place or the advert is the
                    // draggable kind.
                    if (floatAdvShown || slideAdv) {

                    } else {

                        advPending = true;
                        // TimerTask runs on the timer's own thread, so the animation is posted
                        // back to the view's thread before it starts.
                        final Timer advTimer = new Timer();
                        advTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling inside the single run ends the timer's thread once
                                // the task has fired.
                                advTimer.cancel();
                                scrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked on the UI thread because a drag in the last 100
                                        // ms resets this flag.
                                        if (advPending) {
                                            advPending = false;

                                            floatAdvShown = true;
                                            // Posts false when the image is revealed and true when
                                            // it is hidden, so listeners can follow its state.
                                            EventBus.getDefault().post(new FloatingAdvBean(false));

                                            // Slides from off-screen back to 0. For example, a
                                            // margin dimension of 48 px and advImageHeight 121
                                            // start it at 48 + 60 = 108 px, since the halving is
                                            // integer division.
                                            ObjectAnimator anim = ObjectAnimator.ofFloat(floatingMsgImage,
                                                    "translationX", getResources().getDimension(R.dimen.float_adv_margin_right_size) + advImageHeight / 2, 0);
                                            anim.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });

                                            anim.setDuration(500);

                                            anim.start();
                                            // The interpolator is set after start().
                                            anim.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));

                                        }
                                    }
                                });
                            }
                        }, 100);


                    }

                } else {

                    // Any drag or settle while the image is shown hides it, unless the advert is
                    // draggable.
                    if (floatAdvShown && !slideAdv) {
                        advPending = true;
                        // Two nested posts let the hide event go out one message-loop turn before
                        // the hide animation begins.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new FloatingAdvBean(true));
                                scrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Mirror of the reveal: from 0 to the same
                                        // margin-plus-half-height offset, to the right.
                                        ObjectAnimator anim = ObjectAnimator.ofFloat(floatingMsgImage, "translationX", 0, getResources().getDimension(R.dimen.float_adv_margin_right_size) + advImageHeight / 2);
                                        anim.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);

                                            }
                                        });

                                        anim.setDuration(500);
                                        anim.start();
                                        anim.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));

                                    }
                                });

                            }
                        });
                    } else {

                        // A drag during the 100 ms reveal delay lands here and cancels the pending
                        // reveal.
                        if (advPending) {
                            advPending = false;
                        }
                    }
                    // Set on every non-idle state, including for draggable adverts, so the next
                    // idle state schedules a reveal.
                    floatAdvShown = false;

                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // application.configBean and its FenceSetting and TopOldSetting chains must be non-null
        // here, or this and the check below throw.
        final ConfigBean configBean = application.configBean;


        // The touch tracking is installed only when scroll fencing is on, a toolbar was supplied,
        // this is tab index 0, and the header flag is the string "1".
        if (configBean.FenceSetting.isScroll && homeToolbar != null && toolbarIndex == 0 && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {

            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Tracks down and move positions in the shared fields; lastTouchY, lastY and
                    // lastX move to the current point on each move.
                    float currentY = event.getY();
                    float translationY = homeToolbar.getTranslationY();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downY = (int) event.getY();
                            downX = (int) event.getX();
                            lastTouchY = downY;//触摸时Y坐标
                            lastY = downY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            moveY = (int) event.getY();
                            moveX = (int) event.getX();
                            float oldMoveY = lastTouchY;
                            String y_data = lastY + "Action_up" + moveY + "<==========>" + (moveY - lastY);

                            if (Math.abs(moveX - lastX) < 20 && Math.abs(moveY - lastY) >= 0) {

                            }
                            lastTouchY = currentY;
                            lastY = moveY;
                            lastX = moveX;
                            break;
                    }

                    // Returning false leaves the event to the list, so scrolling and refresh keep
                    // working.
                    return false;

                }
            });

        }
    }


    @Override
    protected void onUserInvisible() {


    }

    /**
     * 用户可见
     */
    @Override
    protected void onUserVisible() {

        final ConfigBean configBean = application.configBean;
        // Same header conditions as in initView; clears atTop when the toolbar is currently
        // collapsed, so a visible list is not treated as at the top.
        if (homeToolbar != null && toolbarIndex == 0 && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (atTop && ReaderApplication.getInstace().isZoom) {
                atTop = false;
            }
        }

    }

    /**
     * Touch positions recorded by the header touch listener; lastY and lastX are the previous move
     * event, used as the baseline for the next one.
     */
    int downY;
    int downX;
    boolean atTop = true;
    int moveY;
    int moveX;

    int lastY = 0;
    int lastX = 0;
    private float downTouchY = 0.0F;
    private float lastTouchY = 0.0F;
    /**
     * Most recent toolbar animation, kept so a newer one can cancel it.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator toolbarContainerAnimator = null;

    /**
     * 头部toolbar部分
     */
    private void animateToolbarOnScroll(int flag, final int mCurrentY, final int mFirstY) {

        ///如果没有头部，就返回
        if (homeToolbar == null) {
            return;
        }

        String scroll_scope = mCurrentY + "<==========>" + mFirstY;

        // If this call builds no new toolbar animation, toolbarAnimator still equals this
        // reference and the start block below is skipped.
        ObjectAnimator previousToolbarAnimator = toolbarAnimator;
        if (toolbarContainerAnimator != null && toolbarContainerAnimator.isRunning()) {
            toolbarContainerAnimator.cancel();
        }

        if (translateAnimator != null && translateAnimator.isRunning()) {
            translateAnimator.cancel();
        }

        // Negative means the finger moved up. For mCurrentY 300 and mFirstY 420, the distance is
        // -120, so the header collapses.
        int distance = mCurrentY - mFirstY;

        if (distance < 0) {
            // Collapses only when not already collapsed, so repeated upward moves do not rebuild
            // the animation.
            if (!ReaderApplication.getInstace().isZoom) {
                // Moves the toolbar up by 46 dp from wherever it currently sits.
                toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", new float[]{homeToolbar.getTranslationY(), -DensityUtils.dp2px(context, 46.0F)});
                toolbarTopView.getLayoutParams();


                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // After collapsing, the top bar is shown, and on Android 6.0 and above the
                        // status bar is switched to dark icons.
                        toolbarTopBar.setVisibility(View.VISIBLE);


                        if (DeviceUtils.isMarshmallowOrAbove()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }


                    }
                });

            }

        } else {
            toolbarTopView.getLayoutParams();
            // Expands only if currently collapsed.
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", new float[]{homeToolbar.getTranslationY(), 0f});
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After expanding, the top bar is hidden and the system UI flags are reset
                        // to layout-stable.
                        toolbarTopBar.setVisibility(View.GONE);


                        if (DeviceUtils.isLollipopOrAbove()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }


                    }
                });


            }
        }
        // Starts only a newly built animation, cancelling the previous one if it is still running.
        if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
            if (previousToolbarAnimator != null && previousToolbarAnimator.isRunning()) {
                previousToolbarAnimator.cancel();
            }
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // The container moves and the shared isZoom flag updates on every call, even when the
        // toolbar itself was not animated.
        if (distance < 0) {
            ReaderApplication.getInstace().isZoom = true;
            toolbarContainerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", new float[]{toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46.0F)});

        } else {
            toolbarContainerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", new float[]{toolbarContainer.getTranslationY(), 0f});
            ReaderApplication.getInstace().isZoom = false;
        }

        if (toolbarContainerAnimator != null) {
            toolbarContainerAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarContainerAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            toolbarContainerAnimator.start();
        }
    }


    @Override
    public void getNewData(ArrayList<ActivitesListBean> results) {
        // After unbind both views are null, so a late result is dropped.
        if (recyclerView == null || null == layoutError) {
            return;
        }
        // A null result changes nothing and does not end the refresh spinner.
        if (results != null && !this.isRemoving() && !this.isDetached() ) {
           if(null!=loadingView){
               this.loadingView.setVisibility(View.GONE);////获取数据成功
           }

            // A non-empty page replaces the list and resets the cursor. For example, 15 rows
            // ending with file id 640 give lastFileId 640 and itemCount 15.
            if (results.size() > 0) {
                isEmpty = false;
                dataList.clear();
                dataList.addAll(results);
                lastFileId = results.get(results.size() - 1).getFileID();
                itemCount = dataList.size();
                if (null != layoutError) {
                    layoutError.setVisibility(View.GONE);
                }
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }

                if (null != adapter) {
                    adapter.notifyDataSetChanged();

                } else {
                    adapter = new ActivitesListAdapter(dataList, context);
                }

            } else {
                // getResources throws once the fragment is detached from its host, so the error
                // text lookup is guarded.
                try {
                    showError(getResources().getString(R.string.activites_no_data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (recyclerView.getVisibility() != View.GONE) {
                    recyclerView.setVisibility(View.GONE);
                }
                // An empty first page clears old rows, but the cursor keeps its last values.
                dataList.clear();
            }

            // Ends the pull-to-refresh header in both the data and no-data cases.
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> results) {
        // Unlike getNewData, there is no view null check, so recyclerView must still be bound
        // here.
        if (results != null && !this.isRemoving() && !this.isDetached()) {
            if (results.size() > 0) {
                isEmpty = false;
                // Appends without clearing; the cursor advances to the end of this page.
                dataList.addAll(results);
                lastFileId = results.get(results.size() - 1).getFileID();
                itemCount = dataList.size();

                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new ActivitesListAdapter(dataList, context);
                }
            }

            recyclerView.loadMoreComplete();
            // An empty page turns off further load-more, and any non-empty page turns it back on.
            recyclerView.setNoMore(results.size() > 0 ? false : true);
        }
    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> activitesGroupBeanList) {

    }

    @Override
    public void getActivitesSataData(ActivitesSataBean activitesSataData) {
    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean activitesDetailsData) {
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
    public void showCloseApp() {
        // Does nothing unless the host activity is a BaseActivity.
        if (this.activity instanceof BaseActivity) {
            ((BaseActivity) this.activity).showCloseAppDialog();
        }
    }

    /**
     * 显示错误界面
     *
     * @param message 错误信息
     */
    @Override
    public void showError(String message) {
        // Shown over the list; getNewData hides it again on the next non-empty page.
        layoutError.setVisibility(View.VISIBLE);
        view_error_tv.setText(message);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops outstanding requests so no results reach this fragment after it is destroyed.
        if (pagingHelper != null) {
            pagingHelper.cancelRequests();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh resets the presenter's own cursor to zero and loads the next page from there,
        // rather than calling refresh(1) again.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger3.e(className, className + "-onMyRefresh-");


            if (null != pagingHelper) {
                pagingHelper.lastFileId = 0;
                pagingHelper.lastRowNumber = 0;
                pagingHelper.loadNextPage();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // When offline, the network error string is passed to ToastUtils.show and refreshComplete() is still called on
            // the list, the same call getNewData makes after a load.
            recyclerView.refreshComplete();
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger3.e(className, className + "-onMyRefresh-");

            if (null != pagingHelper) {

                // Continues from the cursor recorded by the last non-empty page.
                pagingHelper.loadMoreFrom(lastFileId, itemCount);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }
    }

    @OnClick(2131297804)
    public void onViewClicked(View view) {
        // Tapping the error layout hides it and reloads from the start, using the same cursor
        // reset as onRefresh.
        switch (view.getId()) {
            case R.id.layout_error:
                layoutError.setVisibility(View.GONE);
                if (null != pagingHelper) {
                    pagingHelper.lastFileId = 0;
                    pagingHelper.lastRowNumber = 0;
                    pagingHelper.loadNextPage();
                }
                break;
        }
    }

}
