/*
 * Shows a parent column's child columns as a grid of icon tiles, and opens the screen that matches
 * each tile's column style when it is tapped. A ParentColumnPresenter fetches the columns for
 * columnId. The result arrives in onColumnsLoaded, which picks 2, 3 or 4 tiles per row from the
 * parent's keyword JSON, keeps only visible entries in the shared columns list, builds a fresh
 * adapter and wires the click dispatch. initView, onUserVisible and onResume recheck access, then
 * either start the load or show a restriction panel. When hosted on the scrolling home tab, drags
 * and scroll state slide the host's toolbar by 46dp, and the global isZoom flag in
 * ReaderApplication records the last direction so visibility changes can match it.
 */
package com.galvovex.fangcheng.home.ui.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.ParentColumnPresenter;
import cn.eltetor.ColumnsView;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.ShareHelper;
import cn.eltetor.SignResultView;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperCommon;
import com.galvovex.fangcheng.home.model.CiticbankSignBean;
import com.galvovex.fangcheng.home.ui.HomePoliticalActivity;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.jifenMall.CreditPresenter;
import com.galvovex.fangcheng.jifenMall.HomeMallView;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.political.ui.MyPoliticalListActivity;
import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubListActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubMoreActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for three callbacks: the column load in ColumnsView, the mall presenter held in
 * pluginHelper, and the signing result delivered to onSignResult.
 */
@SuppressLint("NewApi")
public class HomeServiceFragment extends HomeTabFragment implements ColumnsView, HomeMallView, SignResultView {

    ValueAnimator zoomAnimator;
    ReportPresenterImpl newsPresenter;
    /**
     * Finger positions in pixels relative to the list. touchDown* hold the ACTION_DOWN point and
     * touchMove* hold the latest ACTION_MOVE point.
     */
    int touchDownY;
    int touchDownX;
    int touchMoveY;
    int touchMoveX;
    /**
     * True while the list cannot scroll further up. The scroll listeners update it, and visibility
     * changes read it to decide whether to shift the list by 46dp.
     */
    boolean atTop = true;
    /**
     * Set from the arguments. It enables toolbar following and the extra top padding, together
     * with the FenceSetting isScroll setting.
     */
    boolean isHomeScroll = false;
    private ParentColumnPresenter presenter;
    /**
     * Visible child columns. The adapter reads this list by position and the click handler reads
     * it by the same position, so both see the same order.
     */
    private ArrayList<NewColumn> columns = new ArrayList<>();
    /**
     * Parent column id passed to every loadColumns call; 0 when the argument is absent.
     */
    private int columnId = 0;
    private Drawable placeholderDrawable;
    private MyRecylerViewAdapter adapter;
    /**
     * Tiles per grid row, clamped to 2..4 in onColumnsLoaded. It also picks the cell layout, the
     * placeholder image, and the column count above which the toolbar follows drags.
     */
    private int columnsPerRow = 4;
    private WebView webView;
    /**
     * Set only after a response that carries a parent column. onUserVisible reads it to avoid
     * loading again.
     */
    private boolean columnLoaded;
    Column column;
    /**
     * The last tapped column. onSignResult reads it when the signing result arrives, so a later
     * tap before that result changes which column is used.
     */
    NewColumn currentColumn;
    private String parentColumnName;
    private CreditPresenter pluginHelper;
    @BindView(R.id.ww_home_service)
    RecyclerView wwHomeService;
    @BindView(R.id.img_loading)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Tab index from the host; the toolbar follows drags only when it is 0.
     */
    int toolbarIndex = 0;
    /**
     * Kept in fields so that a new drag step can cancel an unfinished slide.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator layoutAnimator = null;
    View toolbarTopV0;
    View toolbarTopV1;
    LinearLayout logoSearchLayout;
    LinearLayout toolbarContainer;
    Toolbar toolbar;
    View toolHeaderLine;
    private float startY = 0;
    private float lastY = 0;
    int lastTouchY = 0, lastTouchX = 0;
    /**
     * Records that the list was shifted by 46dp on a visibility change, so the shift is applied
     * once and reversed once.
     */
    boolean zoomScrolled = false;

    public HomeServiceFragment() {
    }

    /**
     * Takes views owned by the host so the toolbar can be slid. Every reference is stored only
     * when toolbar is non-null, so a toolbar != null check elsewhere also means the container and
     * spacer views are set.
     */
    public HomeServiceFragment(Toolbar toolbar,
                               LinearLayout layout_toolbar_container,
                               View toolbar_top_v1,
                               LinearLayout logo_search_custom_column_layout,
                               View toolHeaderLine,
                               int tabIndex, View toobar_top_v0) {
        if (toolbar != null) {
            this.logoSearchLayout = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopV1 = toolbar_top_v1;
            this.toolbar = toolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.toolbarIndex = tabIndex;
            this.toolbarTopV0 = toobar_top_v0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_fragment;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // The bundle here holds the fragment arguments. Column is the parent column used for
        // access checks; when it is null, initView runs no check.
        column = (Column) savedInstanceState.getSerializable("Column");
        // Defaults to false, which leaves the toolbar alone and keeps the layout's own padding.
        isHomeScroll = savedInstanceState.getBoolean("isHomeScroll", false);
        columnId = savedInstanceState.containsKey("thisAttID") ? savedInstanceState.getInt("thisAttID") : 0;
        if (savedInstanceState.containsKey("theParentColumnName"))
            parentColumnName = savedInstanceState.getString("theParentColumnName");
        else parentColumnName = "";
        // parentColumnName becomes an empty string when the key is absent; the null check covers a
        // key stored with a null value.
        if (parentColumnName != null)
            parentColumnName = parentColumnName.trim();
    }

    @Override
    protected void initView() {
        // The presenter must exist before any loadColumns call; onUserVisible, onResume and the
        // restriction panel's click all use it.
        presenter = new ParentColumnPresenter(this);
        if (column != null) {
            // With no parent column, visibleFlag keeps its inherited value. Otherwise the host
            // activity decides from accessType and the allowed user groups.
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (visibleFlag) {
            // Loads now only if nothing has loaded yet and the parent fragment is visible;
            // otherwise onUserVisible or onResume starts the load later.
            if (!isLoaded && isParentVisible(getParentFragment())) {
                presenter.loadColumns(columnId);
            }
        } else {
            // Without access, the restriction panel is shown and no load starts.
            showColumnRestrictError(true);
        }
        // Used later by the 跳转App branch to request the signed parameters that onSignResult
        // receives.
        pluginHelper = new CreditPresenter(this);
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // The top padding leaves room for the host header: 40dp plus the home toolbar top
                // height plus the status bar. For example, at density 3 with a 60px top height and
                // a 72px status bar, this is 120 + 60 + 72 = 252px.
                wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                // The listener watches drags without consuming them: it returns false, so the
                // RecyclerView still scrolls normally.
                wwHomeService.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        float curFy = motionEvent.getY();
                        float currentToolbarYTo = toolbar.getTranslationY();
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) motionEvent.getY();//记录按下时Y坐标
                                touchDownX = (int) motionEvent.getX();//记录按下时X坐标
                                lastY = touchDownY;
                                // The lastTouch* values start at the down point so the first move
                                // is measured from there.
                                lastTouchY = touchDownY;
                                lastTouchX = touchDownX;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchMoveY = (int) motionEvent.getY();//按下过程中，记录滑动时Y坐标
                                touchMoveX = (int) motionEvent.getX();//按下过程中，记录滑动时X坐标

                                String scrollText = lastTouchY + "Action_up" + touchMoveY + "<==========>" + (touchMoveY - lastTouchY);

                                // The toolbar follows drags only when the grid holds more columns
                                // than a per-row threshold (12, 13 or 20 for 2, 3 or 4 per row).
                                // It also needs a mostly vertical step: under 5px sideways and
                                // over 5px vertically since the previous move. Example with 4 per
                                // row and 25 columns: the last point is (100, 300) and the new
                                // point is (102, 290), so dx is 2 and dy is -10, and
                                // animateToolbar runs with 290 and 300.
                                if (columnsPerRow == 2) {
                                    if (columns.size() > 12) {
                                        if (Math.abs(touchMoveX - lastTouchX) < 5 && Math.abs(touchMoveY - lastTouchY) > 5) {
                                            animateToolbar(0, touchMoveY, lastTouchY);
                                        }
                                    }
                                } else if (columnsPerRow == 3) {
                                    if (columns.size() > 13) {
                                        if (Math.abs(touchMoveX - lastTouchX) < 5 && Math.abs(touchMoveY - lastTouchY) > 5) {
                                            animateToolbar(0, touchMoveY, lastTouchY);
                                        }
                                    }
                                } else if (columnsPerRow == 4) {
                                    if (columns.size() > 20) {
                                        if (Math.abs(touchMoveX - lastTouchX) < 5 && Math.abs(touchMoveY - lastTouchY) > 5) {
                                            animateToolbar(0, touchMoveY, lastTouchY);
                                        }
                                    }
                                }

                                lastY = curFy;
                                // The reference point advances on every move, even when no
                                // animation ran, so the 5px tests apply to each step rather than
                                // to the whole drag.
                                lastTouchY = touchMoveY;
                                lastTouchX = touchMoveX;
                                break;

                            case MotionEvent.ACTION_UP:
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
            } else if (isHomeScroll) {
                // Without the header, the padding is 46dp plus the status bar.
                wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
            }
        }
    }

    /**
     * Slides the host toolbar and its container by 46dp following the drag. moveY below moveLastY
     * (the finger moving up) hides them; otherwise it shows them. The toolbar itself animates only
     * when isZoom says it is in the opposite state. The container always animates to the target,
     * and isZoom is then set to match.
     */
    private void animateToolbar(int duration, int moveY, int moveLastY) {
        if (toolbar != null) {
            String scrollText = moveY + "<==========>" + moveLastY;
            // Running animators are cancelled first so the new ones start from the current
            // translation instead of competing with it.
            if (toolbarAnimator != null && toolbarAnimator.isRunning())
                toolbarAnimator.cancel();
            if (layoutAnimator != null && layoutAnimator.isRunning())
                layoutAnimator.cancel();
            if (zoomAnimator != null && zoomAnimator.isRunning())
                zoomAnimator.cancel();
            // Cleared so that a hide request while already hidden, or a show request while already
            // shown, leaves toolbarAnimator null and only the container moves.
            toolbarAnimator = null;
            int mCurrentY = moveY;
            int mFirstY = moveLastY;

            // Hide path: the toolbar moves from its current offset to -46dp. When that ends, the
            // top spacer view becomes visible and, on Marshmallow or later, light status bar icons
            // are requested.
            if (mCurrentY - mFirstY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                    toolbarTopV1.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbarTopV0.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }

                    });
                }
            } else {
                toolbarTopV1.getLayoutParams();
                // Show path: the toolbar returns to 0 only when it is currently hidden. When that
                // ends, the spacer is hidden and the layout-stable flag replaces the light status
                // bar flag.
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbarTopV0.setVisibility(View.GONE);
                            if (DeviceUtils.isLollipopOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            if (toolbarAnimator != null) {
                // Both animators take their duration in milliseconds from the ScrollAnimatorTime
                // integer resource.
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
            }

            // isZoom is updated here, after the toolbar branch has read it, so it always reflects
            // the direction just requested. For example, two upward steps in a row animate the
            // toolbar only on the first step.
            if (mCurrentY - mFirstY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY",
                        toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46));
            } else {
                layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY",
                        toolbarContainer.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (layoutAnimator != null) {
                layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
                layoutAnimator.start();
            }

        }
    }

    private int getRemainingScroll() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) wwHomeService.getLayoutManager();

        // 获取第一个可见 Item 的 View
        View firstVisibleItemView = wwHomeService.getChildAt(0);
        if (firstVisibleItemView != null) {

            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();
            int recyclerViewHeight = wwHomeService.getHeight();
            int itemHeight = firstVisibleItemView.getHeight();
            int firstVisibleItemBottom = layoutManager.getDecoratedBottom(firstVisibleItemView);
            // 计算剩余可滚动的距离
            int remainingScroll = (totalItemCount - firstVisibleItemPosition - 1) * itemHeight - recyclerViewHeight;

            return remainingScroll;
        }

        return 0;
    }

    /**
     * Replaces the listeners on every call; onColumnsLoaded calls it after each successful load.
     */
    private void setupScrollListeners() {
        // Clearing first keeps repeated loads from stacking listeners, each of which would add dy
        // again and move the toolbar again.
        wwHomeService.clearOnScrollListeners();
        wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of dy since this listener was added, right after the adapter was set.
            int scrollOffset = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only at the very top, which makes atTop true
                // there.
                boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                atTop = !canScrollVertically;
                // A list that is not at the top but whose summed dy equals exactly 46dp (138px at
                // density 3) is treated as being at the top. animateToolbar(0, 2, 1) then takes
                // the show path, because 2 - 1 is not negative.
                if (!atTop && Math.abs(scrollOffset) == Math.abs(DensityUtils.dp2px(context, 46))) {
                    atTop = true;
                    animateToolbar(0, 2, 1);
                    String stateText = scrollOffset + "----1111111111111111---> ???" + atTop;
                }
                String scrollText = scrollOffset + "-------> ???" + canScrollVertically;
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved up; the sum covers the whole life of this
                // listener.
                scrollOffset += dy;
                String scrollText = scrollOffset + "-------> ???" + dy;

            }
        });
        // The second listener is added only when location-column checking is on and the parent is
        // a NewsViewPagerFragment in location mode.
        if (!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn)
            return;
        if (getParentFragment() != null && (getParentFragment() instanceof NewsViewPagerFragment)) {
            NewsViewPagerFragment fragment = (NewsViewPagerFragment) getParentFragment();
            if (!fragment.isHomeLocationMode) return;
            // This listener keeps its own scrollOffset, which starts at 0 and is independent of
            // the first listener's sum.
            wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int scrollOffset = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                    // Writes atTop with the same rule as the first listener but never moves the
                    // toolbar.
                    atTop = !canScrollVertically;
                    if (!atTop && Math.abs(scrollOffset) == Math.abs(DensityUtils.dp2px(context, 46))) {
                        atTop = true;
                        String stateText = scrollOffset + "----1111111111111111---> ???" + atTop;
                    }
                    String scrollText = scrollOffset + "-------> ???" + canScrollVertically;
                }


                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrollOffset += dy;
                    String scrollText = scrollOffset + "-------> ???" + dy;
                    // Any upward content movement hides the parent's home button; a dy of 0 or
                    // less shows it.
                    if (dy > 0) { //向下
                        fragment.setHomeButtonVisible(false);
                    } else {
                        fragment.setHomeButtonVisible(true);
                    }

                }
            });
        }
    }

    @Override
    protected void onUserInvisible() {
        Logger3.e(className, atTop + "-onUserInvisible-" + ReaderApplication.getInstace().isZoom);
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
                if (atTop && ReaderApplication.getInstace().isZoom) {
                    wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46));
                } else if (atTop && !ReaderApplication.getInstace().isZoom) {
                    wwHomeService.scrollBy(0, -DensityUtils.dp2px(context, 46));
                }
            }
        }
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // When the tab leaves view at the top while the toolbar is hidden, the list
                // scrolls by 46dp once. zoomScrolled blocks a repeat until onUserVisible reverses
                // the shift.
                if (atTop && ReaderApplication.getInstace().isZoom && !zoomScrolled) {
                    wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46));
                    zoomScrolled = true;
                }
            }
        }
    }

    @Override
    protected void onUserVisible() {
        // Columns with a non-zero accessType are checked again each time the tab shows, because
        // login state or user group may have changed. A logged-out user sees the restriction panel
        // even when the group check passes.
        if (column != null && column.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showColumnRestrictError(false);
                    if (!columnLoaded && !isLoaded && isParentVisible(getParentFragment())) {
                        presenter.loadColumns(columnId);
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else if (!columnLoaded && isParentVisible(getParentFragment())) {
            presenter.loadColumns(columnId);
        }
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // Pairs with onUserInvisible. The 46dp shift is applied if the toolbar is hidden
                // and not yet shifted, and reversed if the toolbar is shown again while a shift is
                // outstanding.
                if (atTop && ReaderApplication.getInstace().isZoom && !zoomScrolled) {
                    wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46));
                    zoomScrolled = true;
                } else if (atTop && !ReaderApplication.getInstace().isZoom && zoomScrolled) {
                    wwHomeService.scrollBy(0, -DensityUtils.dp2px(context, 46));
                    Logger3.e(className, atTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                    zoomScrolled = false;
                }
            }
            // When the grid is too short for drags to move the toolbar (below 12, 13 or 20 columns
            // for 2, 3 or 4 per row), the top padding follows the toolbar's current state: 46dp
            // plus the status bar while hidden, the full header height while shown.
            if (columnsPerRow == 2) {
                if (columns.size() < 12) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
                    } else {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                    }
                }
            } else if (columnsPerRow == 3) {
                if (columns.size() < 13) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
                    } else {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                    }
                }
            } else if (columnsPerRow == 4) {
                if (columns.size() < 20) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
                    } else {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                    }
                }
            }
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * Passing true replaces the list with the error panel, greyed when themeGray is 1. Passing
     * false shows the spinner and the list again.
     */
    public void showErrorState(boolean isShow) {
        if (isShow) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);

            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(errorIv);
            }

            wwHomeService.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            wwHomeService.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rapid repeat taps are dropped by ClickUtil.isFastClick; an accepted tap on the error panel
     * switches back to the loading state.
     */
    @OnClick(R.id.layout_error)
    public void onClick(View v) {// 如果频繁点击，直接返回
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.layout_error) {
            showErrorState(false);
            loadData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initView, so it is non-null by the time the fragment is
        // destroyed.
        presenter.release();
    }

    /**
     * Handles a finished column fetch in two independent parts. First, the parent column's keyword
     * JSON sets the grid width. Then a non-empty child list replaces the adapter and its click
     * handling. Both loaded flags are set only when the parent column is present, so a response
     * without it leaves loading open for a later call.
     */
    @Override
    public void onColumnsLoaded(ColumnsResponse response) {
        if (response.column != null) {
            isLoaded = true;
            columnLoaded = true;
            String keyWord = response.column.keyword;
            if (!StringUtils.isEmpty(keyWord)) {
                try {
                    JSONObject k = new JSONObject(keyWord);
                    // showCols is clamped to 2..4: 6 becomes 4, 1 becomes 2, and a non-numeric
                    // value reads as 0 and becomes 2. Without the key, the previous value
                    // (initially 4) is kept.
                    if (k.has("showCols")) {
                        columnsPerRow = k.optInt("showCols");
                    }
                    if (columnsPerRow < 2) {
                        columnsPerRow = 2;
                    } else if (columnsPerRow > 4) {
                        columnsPerRow = 4;
                    }
                    // The layout manager is replaced before the adapter is set further down, so
                    // the new column count applies when the cells are first laid out.
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, columnsPerRow));
                } catch (Exception e) {
                    // Keyword text that is not valid JSON falls back to a 4-wide grid without
                    // changing columnsPerRow.
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
                }
            } else {
                wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
            }

        } else {
            wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
        }
        // An empty or missing child list leaves the current list and adapter as they were.
        if (response.columns != null && response.columns.size() > 0) {
            ArrayList<NewColumn> arr = new ArrayList<>();
            columns.clear();
            // Only entries with isHide 0 are kept. Collecting them in a temporary list and then
            // refilling columns keeps the same list object that the adapter reads.
            for (int i = 0; i < response.columns.size(); i++) {
                NewColumn col = response.columns.get(i);
                if (col.isHide == 0) {
                    arr.add(col);
                }
            }
            columns.addAll(arr);
            // A fresh adapter for each load lets onCreateViewHolder pick the cell layout for the
            // new columnsPerRow. Its constructor points columns at the list passed, which is that
            // same list.
            adapter = new MyRecylerViewAdapter(columns);
            // Two-per-row grids on the scrolling home tab get 7.5dp of side and bottom padding;
            // the top padding matches the toolbar setup in initView.
            if (isHomeScroll && application.configBean.FenceSetting.isScroll && columnsPerRow == 2) {
                int padding7_5dp = DensityUtils.dp2px(context, 7.5f);
                if (toolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    wwHomeService.setPadding(padding7_5dp, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, padding7_5dp, padding7_5dp);
                } else {
                    wwHomeService.setPadding(padding7_5dp, DensityUtils.dp2px(context, 46) + application.staBarHeight, padding7_5dp, padding7_5dp);
                }
            }
            wwHomeService.setAdapter(adapter);
            wwHomeService.setItemAnimator(new DefaultItemAnimator());
            // The scroll listeners are reinstalled after the adapter is set, which resets their dy
            // sums to 0.
            setupScrollListeners();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped column is kept in currentColumn, which onSignResult also reads.
                    currentColumn = columns.get(position);
                    String k1 = currentColumn.keyword;
                    // A keyword JSON carrying both wxUserName and wxPath opens the mini program
                    // dialog and ends handling, before the debounce and statistics below. Invalid
                    // JSON is logged and falls through to the style dispatch.
                    if (!StringUtils.isEmpty(k1)) {
                        try {
                            JSONObject k = new JSONObject(k1);
                            if (k.has("wxUserName") && k.has("wxPath")) { //小程序跳转
                                String theColumnName = currentColumn.columnName;
                                String wxUserName = k.getString("wxUserName");
                                String wxPath = k.getString("wxPath");
                                // Until privacy consent is given, the tap only shows the privacy
                                // dialog. Agreeing initialises the SDKs and checks the phone-state
                                // permission but does not open the mini program, so the user has
                                // to tap again.
                                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                                    if (activity instanceof BaseActivity) {
                                        ((BaseActivity) activity).showPrivacyDialog();
                                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                            @Override
                                            public void onPrivacyResult(boolean isAgree) {
                                                ((BaseActivity) activity).materialPrivacyDialog = null;
                                                if (isAgree) {

                                                    ((BaseActivity) activity).initSDKMethod();

                                                    ((BaseActivity) activity).checkReadPhoneStatusPermissions();

                                                }

                                            }
                                        });
                                    }
                                } else {
                                    // With consent already given, the dialog opens with the
                                    // column's name and the JSON's user name and path.
                                    ShareHelper.showWechatMiniProgramDialog(activity, context, theColumnName, wxUserName, wxPath);
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Intent intent = new Intent();
                    Bundle pBundle = new Bundle();

                    // The debounce sits after the mini-program check, so that path is not
                    // debounced; 读报 is debounced once, by EpaperCommon.openEpaper.
                    if (!"读报".equals(currentColumn.columnStyle) && ClickUtil.isFastClick()) {
                        return;
                    }
                    // Every tap that passes the debounce is tracked with the child and parent ids
                    // and names; a missing parent column gives empty strings.
                    String currentColumnId = "" + currentColumn.getColumnID();
                    String parentColumnId = column != null ? "" + column.getColumnId() : "";
                    StatisticsTracker.getInstance().trackArticleClick(currentColumnId,
                            parentColumnId, column != null ? column.getColumnName() : "", currentColumn.columnName);

                    // The style checks below run in order and the first match wins. hasSubColumn >
                    // 1 is tested after 生活 and before the remaining styles, so a 新闻 column with
                    // hasSubColumn 2, for example, opens HomeServiceViewPagerNewsListActivity
                    // rather than HomeServiceNewsListActivity.
                    if ("跳转App".equals(currentColumn.columnStyle)) {
                        // With linkAppType 1, one specific user name first needs a login and a
                        // signed request through pluginHelper, whose result arrives in
                        // onSignResult. Other user names open the mini program dialog directly
                        // after the same privacy check. Any other linkAppType shows the open-app
                        // dialog for the column's Android package name.
                        if (currentColumn.linkAppType == 1) {
                            if (currentColumn.linkmpUserName.equals("gh_000000000000")) {
                                if (LoginState.isLogin) {
                                    pluginHelper.setCiticbankView(HomeServiceFragment.this);
                                    pluginHelper.loadCiticbankSign();
                                } else {
                                    // Without a login, the one-key login flow starts and no
                                    // signing request is made, so the user taps again after
                                    // logging in.
                                    new OneKeyLoginHelper(activity, context, null);
                                }
                            } else {
                                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                                    if (activity instanceof BaseActivity) {
                                        ((BaseActivity) activity).showPrivacyDialog();
                                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                            @Override
                                            public void onPrivacyResult(boolean isAgree) {
                                                ((BaseActivity) activity).materialPrivacyDialog = null;
                                                if (isAgree) {

                                                    ((BaseActivity) activity).initSDKMethod();

                                                    ((BaseActivity) activity).checkReadPhoneStatusPermissions();

                                                }

                                            }
                                        });
                                    }
                                } else {
                                    ShareHelper.showWechatMiniProgramDialog(activity, context, currentColumn.columnName, currentColumn.linkmpUserName, currentColumn.linkmpPath);
                                }
                            }
                        } else {
                            String theLinkAppAndroidpkg = currentColumn.linkappAndroidpkg;
                            ShareHelper.showOpenAppDialog(context, theLinkAppAndroidpkg, currentColumn.columnName);
                        }

                        // Click events are reported only when forced reporting is on. The
                        // presenter is created on first use and then reused. Every branch sends
                        // the same event name with a category label, and 服务 serves as the label
                        // for sub-column, 服务/服务分类 and 问答+/话题+ columns alike.
                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"跳转小程序\"}");
                        }
                    } else if ("电视".equals(currentColumn.columnStyle) || "广播".equals(currentColumn.columnStyle)) {
                        // This local column, like those in the 服务 and 问答+ branches, hides the
                        // parent column field only within its branch.
                        ColumnClassifyResponse.ColumnBean column = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(currentColumn);
                        NavigationHelper.openTvCastDetail(context, column);
                    } else if ("音频".equalsIgnoreCase(currentColumn.columnStyle)) {
                        NavigationHelper.openAudioList(context, currentColumn.columnID
                                + "", currentColumn.columnName);
                    } else if ("外链".equals(currentColumn.columnStyle)) {
                        pBundle.putString("url", currentColumn.linkUrl);
                        pBundle.putString("columnName", currentColumn.columnName);
                        pBundle.putString("columnID", currentColumn.columnID + "");

                        Column columnBean = ExchangeColumnBean.exchangeNewColumn(currentColumn);
                        pBundle.putSerializable("Column", columnBean);
                        // External links are routed by URL. Any URL containing duiba (ignoring
                        // case) goes to CreditActivity. URLs accepted by isXiaoETongUrl set intent
                        // to null, so nothing starts here. URLs accepted by isFxElecBookUrl open
                        // the link detail screen with that flag and newsLink. Everything else
                        // opens HomeServiceWebViewActivity.
                        if (currentColumn.linkUrl.toLowerCase().contains("duiba")) {
                            intent.setClass(context, CreditActivity.class);
                        } else if (StringUtils.isXiaoETongUrl(currentColumn.linkUrl, context, true)) {
                            intent = null;
                        } else if (StringUtils.isFxElecBookUrl(currentColumn.linkUrl)) {
                            pBundle.putBoolean("isFxElecBookUrl", true);
                            pBundle.putString("newsLink", currentColumn.linkUrl);
                            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        } else {
                            intent.setClass(context, HomeServiceWebViewActivity.class);
                        }
                        // This check is needed because the isXiaoETongUrl branch sets intent to
                        // null.
                        if (intent != null) {
                            intent.putExtras(pBundle);
                            activity.startActivity(intent);
                        }

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"外链\"}");
                        }


                    } else if ("生活".equals(currentColumn.columnStyle)) {
                        // 生活 passes the converted Column under the lowercase key column to
                        // NewsColumnListActivity.
                        pBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                        intent.putExtras(pBundle);
                        intent.setClass(context,
                                NewsColumnListActivity.class);
                        activity.startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"生活\"}");
                        }

                    } else if (currentColumn.hasSubColumn > 1) {


                        // Here thisAttID and columnName travel as strings, and the raw NewColumn
                        // is passed under column.
                        pBundle.putString("thisAttID", currentColumn.columnID + "");
                        pBundle.putString("columnName", currentColumn.columnName + "");

                        pBundle.putSerializable("column", currentColumn);
                        intent.putExtras(pBundle);
                        intent.setClass(activity.getBaseContext(),
                                HomeServiceViewPagerNewsListActivity.class);
                        activity.startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"服务\"}");
                        }
                    } else if ("新闻".equals(currentColumn.columnStyle)) {
                        pBundle.putString("thisAttID", currentColumn.columnID + "");
                        pBundle.putString("columnName", currentColumn.columnName + "");

                        pBundle.putSerializable("column", currentColumn);
                        intent.putExtras(pBundle);
                        intent.setClass(activity.getBaseContext(),
                                HomeServiceNewsListActivity.class);
                        activity.startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"新闻\"}");
                        }
                    } else if ("视频".equals(currentColumn.columnStyle)) {
                        pBundle.putString("columnName", currentColumn.columnName + "");
                        // The 视频 branch copies the NewColumn fields into a Column, including
                        // showColRead. The later setClass replaces ServiceComonActivityK, so
                        // VideoListFragmentActivity is the screen that starts.
                        Column mColumn = new Column();
                        mColumn.setColumnStyle(currentColumn.columnStyle);
                        mColumn.setColumnType(currentColumn.channelType);
                        mColumn.setColumnId(currentColumn.columnID);
                        mColumn.setColumnName(currentColumn.columnName);
                        mColumn.setDescription(currentColumn.description);
                        mColumn.setLinkUrl(currentColumn.linkUrl);
                        mColumn.setColumnImgUrl(currentColumn.imgUrl);
                        mColumn.setTopCount(currentColumn.topCount);
                        mColumn.hasSubColumn = currentColumn.hasSubColumn;
                        mColumn.setKeyword(currentColumn.keyword);
                        mColumn.setFullNodeName(currentColumn.fullColumn);
                        mColumn.showColRead = currentColumn.showColRead;
                        intent.setClass(context, ServiceComonActivityK.class);
                        pBundle.putSerializable("column", mColumn);
                        pBundle.putString("style", currentColumn.columnStyle);
                        pBundle.putString("thisAttID", currentColumn.columnID + "");
                        pBundle.putString("columnName", currentColumn.columnName);
                        intent.putExtras(pBundle);
                        intent.setClass(activity.getBaseContext(),
                                VideoListFragmentActivity.class);
                        activity.startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"视频\"}");
                        }

                    } else if ("报料".equals(currentColumn.columnStyle)) {
                        // A 报料 tap is refused with a toast while the upload progress notifier is
                        // active. Otherwise the permission check runs through a callback, and the
                        // screen opens only if that check allows it.
                        if (!ProgressDialogNotifier.getInstance().isActive()) {
                            // A separate local is needed for the callback because intent is
                            // reassigned in the 外链 branch and so cannot be captured directly.
                            Intent baoliaoIntent = intent;
                            CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                                @Override
                                public void onResult(boolean allow) {
                                    if (allow) {
                                        baoliaoIntent.setClass(context, BaoLiaoActivity.class);
                                        baoliaoIntent.putExtra("isHomeLeft", true);
                                        startActivity(baoliaoIntent);
                                    }
                                }
                            });
                        } else {
                            ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                        }

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"报料\"}");
                        }

                    } else if ("积分商城".equals(currentColumn.columnStyle)) {
                        // 积分商城 opens CreditActivity with the column's link URL as its only extra.
                        intent.setClass(context, CreditActivity.class);
                        intent.putExtra("url", currentColumn.linkUrl);
                        startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"积分商城\"}");
                        }

                    } else if ("读报".equals(currentColumn.columnStyle)) {
                        EpaperCommon epaperCommon = new EpaperCommon(context);
                        epaperCommon.openEpaper("1", null);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"读报\"}");
                        }
                    } else if ("直播".equals(currentColumn.columnStyle)) {
                        // Builds the same Column copy as 视频 without showColRead, and opens it in
                        // ServiceComonActivityK with the style, id and name as extras.
                        Column mColumn = new Column();
                        mColumn.setColumnStyle(currentColumn.columnStyle);
                        mColumn.setColumnType(currentColumn.channelType);
                        mColumn.setColumnId(currentColumn.columnID);
                        mColumn.setColumnName(currentColumn.columnName);
                        mColumn.setDescription(currentColumn.description);
                        mColumn.setLinkUrl(currentColumn.linkUrl);
                        mColumn.setColumnImgUrl(currentColumn.imgUrl);
                        mColumn.setTopCount(currentColumn.topCount);
                        mColumn.hasSubColumn = currentColumn.hasSubColumn;
                        mColumn.setKeyword(currentColumn.keyword);
                        mColumn.setFullNodeName(currentColumn.fullColumn);
                        intent.setClass(context, ServiceComonActivityK.class);
                        pBundle.putSerializable("column", mColumn);
                        pBundle.putString("style", currentColumn.columnStyle);
                        pBundle.putString("thisAttID", currentColumn.columnID + "");
                        pBundle.putString("columnName", currentColumn.columnName);
                        intent.putExtras(pBundle);
                        startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"直播\"}");
                        }
                    } else if ("政情".equals(currentColumn.columnStyle)) {
                        // 政情 passes thisAttID as an int and the name under theParentColumnName,
                        // the same keys and types that initArguments reads.
                        intent.setClass(context, HomePoliticalActivity.class);
                        pBundle.putInt("thisAttID", currentColumn.columnID);
                        pBundle.putString("theParentColumnName", currentColumn.columnName);
                        intent.putExtras(pBundle);
                        startActivity(intent);
                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"政情\"}");
                        }
                    } else if ("服务".equals(currentColumn.columnStyle) ||
                            "服务分类".equals(currentColumn.columnStyle)) {
                        // The 服务 and 服务分类 branch builds a smaller Column from the id, name, style,
                        // image and channel type, and adds topicDetailType as an extra.
                        Column column = new Column();
                        column.setColumnId(currentColumn.columnID);
                        column.setColumnName(currentColumn.columnName);
                        column.setColumnStyle(currentColumn.columnStyle);
                        column.setColumnImgUrl(currentColumn.imgUrl);
                        column.setColumnType(currentColumn.channelType);
                        intent.setClass(context, ServiceComonActivityK.class);
                        pBundle.putSerializable("column", column);
                        pBundle.putInt("topicDetailType", currentColumn.getTopicDetailType());
                        pBundle.putString("style", currentColumn.columnStyle);
                        pBundle.putString("thisAttID", currentColumn.columnID + "");
                        pBundle.putString("columnName", currentColumn.columnName);
                        intent.putExtras(pBundle);
                        startActivity(intent);
                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"服务\"}");
                        }

                    } else if ("问政".equalsIgnoreCase(currentColumn.columnStyle)) {

                        pBundle.putString("columnName", currentColumn.columnName);

                        pBundle.putBoolean("isMyPolitical", false);
                        pBundle.putSerializable("column", currentColumn);
                        intent.putExtras(pBundle);
                        intent.setClass(context,
                                MyPoliticalListActivity.class);
                        context.startActivity(intent);
                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"问政\"}");
                        }
                    } else if ("话题详情".equals(currentColumn.columnStyle)) {
                        // topicDetailType and news_id are put only when the keyword is non-empty.
                        // If topicDetailID is missing or the JSON is invalid, news_id is left out
                        // and the error is only logged.
                        if (!StringUtils.isEmpty(currentColumn.keyword)) {
                            try {
                                pBundle.putInt("topicDetailType", currentColumn.topicDetailType);
                                JSONObject k = new JSONObject(currentColumn.keyword);
                                int topicDetailID = k.getInt("topicDetailID");
                                pBundle.putInt("news_id", topicDetailID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        pBundle.putString("news_title", "");
                        pBundle.putInt("isAskPlus", 1);
                        pBundle.putSerializable("column", Column.NewColumn2ColumnBean(currentColumn));
                        pBundle.putString("article_type", String.valueOf(103));
                        intent.putExtras(pBundle);
                        intent.setClass(context, TopicDetailActivity.class);
                        context.startActivity(intent);
                    } else if ("关联订阅".equals(currentColumn.columnStyle)) {
                        // colSubType selects the subscription screen: 1 opens the list, with the
                        // column id replaced by colSubRelID parsed as an integer; 2 and 3 open the
                        // two more screens; 4 opens the detail screen, whose variant depends on
                        // Subscribe_style.
                        if (currentColumn.colSubType == 1) {
                            intent.setClass(getActivity(), SubListActivityK.class);
                            Column columnBean = ExchangeColumnBean.exchangeNewColumn(currentColumn);
                            columnBean.columnId = Integer.valueOf(currentColumn.getColSubRelID());
                            pBundle.putSerializable("column", columnBean);
                            intent.putExtras(pBundle);
                        }
                        if (currentColumn.colSubType == 2) {

                            intent.setClass(getActivity(), SubHomeMoreActivityK.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", currentColumn.colSubRelID + "");
                            intent.putExtra("columnName", currentColumn.columnName);
                        }
                        if (currentColumn.colSubType == 3) {
                            intent.setClass(getActivity(), SubMoreActivity.class);
                            intent.putExtra("column", currentColumn);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", currentColumn.getColSubRelID() + "");
                            intent.putExtra("columnName", currentColumn.columnName);
                        }
                        if (currentColumn.colSubType == 4) {
                            if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
                                intent.setClass(getActivity(), SubDetailActivityK.class);
                            } else {
                                intent.setClass(getActivity(), NewSubDetailActivityK.class);
                            }
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", currentColumn.getColSubRelID() + "");
                            intent.putExtra("columnName", currentColumn.columnName);
                            // logourl is the image URL plus a 480x480 fill-resize query. Non-GIF
                            // images also get a webp format step, and GIFs (either case of
                            // extension) do not. A null image URL yields the query string alone.
                            intent.putExtra("logourl", (currentColumn.imgUrl != null ? currentColumn.imgUrl.toString() : "") + (currentColumn.imgUrl != null && (currentColumn.imgUrl.toString().endsWith(".gif") || currentColumn.imgUrl.toString().endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                        }

                        getActivity().startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"订阅号\"}");
                        }
                    } else if ("问答+".equals(currentColumn.columnStyle)
                            || "话题+".equals(currentColumn.columnStyle)) {
                        Column column = new Column();
                        column.setColumnId(currentColumn.columnID);
                        column.setColumnName(currentColumn.columnName);
                        column.setColumnStyle(currentColumn.columnStyle);
                        column.setColumnImgUrl(currentColumn.imgUrl);
                        column.setColumnType(currentColumn.channelType);
                        intent.setClass(context, ServiceComonActivityK.class);
                        pBundle.putSerializable("column", column);
                        pBundle.putInt("topicDetailType", currentColumn.getTopicDetailType());
                        pBundle.putString("style", currentColumn.columnStyle);
                        pBundle.putString("thisAttID", currentColumn.columnID + "");
                        pBundle.putString("columnName", currentColumn.columnName);
                        intent.putExtras(pBundle);
                        startActivity(intent);
                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (newsPresenter == null) {
                                newsPresenter = new ReportPresenterImpl();
                            }
                            newsPresenter.reportEvent("news_page_click", "{\"news_id\":\"" + currentColumn.getColumnID() + "\",\"category_column_source\":\"服务\"}");
                        }

                    }

                }
            });
        }
    }

    /**
     * Passing true fills in the hint (hint2 when the user is logged in but outside the allowed
     * groups, hint otherwise) and shows the panel. The click listener is set only when the panel
     * becomes visible, so repeated calls keep the first listener.
     */
    private void showColumnRestrictError(boolean show) {
        if (show) {
            restrict_error_tv.setText(getResources().getString(!visibleFlag && LoginState.isLogin
                    ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps do nothing for a logged-in user who lacks access. A logged-in user
                        // whose columns are loaded just hides the panel; one with a stored account
                        // hides it and starts the load; anyone else goes to one-key login flagged
                        // isdetail.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && columnLoaded) {
                                showColumnRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                showColumnRestrictError(false);
                                presenter.loadColumns(columnId);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }


    /**
     * Both failure callbacks show the error panel; showNetError also shows the network error text
     * as a toast.
     */
    @Override
    public void showError(String msg) {

        showErrorState(true);
    }

    @Override
    public void showException(String msg) {

        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        // The configured theme colour is copied into themeData first. The spinner is tinted with
        // dialogThemeColor and shown only when its view is bound.
        themeData.themeColor = application.configresponse.theme.themeColor;
        if (contentInitProgressbar != null) {
            contentInitProgressbar.setIndicatorColor(dialogThemeColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {

        showErrorState(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    /**
     * Showing a hidden fragment runs the same checks as onUserVisible, including the toolbar shift
     * and the padding.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            onUserVisible();
        }
    }

    /**
     * Repeats the access check from onUserVisible. For unrestricted columns it tests isLoaded
     * rather than columnLoaded before loading.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (column != null && column.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showColumnRestrictError(false);
                    if (!columnLoaded && !isLoaded && isParentVisible(getParentFragment())) {
                        presenter.loadColumns(columnId);
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else if (!isLoaded && isParentVisible(getParentFragment())) {
            presenter.loadColumns(columnId);
        }
    }

    @Override
    public void getHomeMallUrl(String url) {
    }

    /**
     * Builds the mini program path from the tapped column's linkmpPath followed by the returned
     * values. For example, path p, body B and sign S give p?encryptBody=B&sign=S. The same privacy
     * check as the tap applies, and any exception, such as a null currentColumn, is caught and
     * logged.
     */
    @Override
    public void onSignResult(CiticbankSignBean result) {
        try {
            String signUrl = currentColumn.linkmpPath + "?encryptBody=" + result.getEncryptBody() + "&sign=" + result.getSign();
            String theWxPath = currentColumn.linkmpPath;
            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showPrivacyDialog();
                    ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                        @Override
                        public void onPrivacyResult(boolean isAgree) {
                            ((BaseActivity) activity).materialPrivacyDialog = null;
                            if (isAgree) {

                                ((BaseActivity) activity).initSDKMethod();

                                ((BaseActivity) activity).checkReadPhoneStatusPermissions();

                            }

                        }
                    });
                }
            } else {
                ShareHelper.showWechatMiniProgramDialog(activity, context, currentColumn.columnName, currentColumn.linkmpUserName, signUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Callback for a tapped grid cell; position indexes the columns list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Reads the fragment's columns and columnsPerRow fields directly, so a change to either needs
     * a new adapter, which onColumnsLoaded provides.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {

        private OnItemClickListener itemClickListener = null;

        /**
         * Points the fragment's columns field at the given list instead of keeping a separate
         * copy.
         */
        public MyRecylerViewAdapter(ArrayList<NewColumn> data) {
            columns = data;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // In dark mode the cell background is replaced on every bind.
            if (application.isDarkMode) {
                holder.parent_layout.setBackground(getResources().getDrawable(R.drawable.selector_home_service_item_bg_dark));
            }
            NewColumn newColumn = columns.get(position);
            if (newColumn != null) {
                String imgUrl = newColumn.imgUrl;
                // The placeholder is chosen on each bind. When a theme placeholder is configured,
                // a cached file under StoragePaths.rootPath is decoded if it exists
                // (bitmap_md169.png for 2 per row, bitmap_md11.png otherwise). Failing that, the
                // bundled holder_big_169 or holder_big_11 drawable is used. The result goes into
                // the shared placeholderDrawable field and is used only within this bind.
                if (columnsPerRow == 2) {
                    if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                        String folderPath = StoragePaths.rootPath;
                        String filePath = folderPath + "/bitmap_md169.png";
                        File file = new File(filePath);
                        if (file.exists()) {
                            Bitmap bitmap = BitmapUtils.decodeFile(filePath);
                            placeholderDrawable = new BitmapDrawable(bitmap);
                        } else {
                            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
                        }
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
                    }
                } else {
                    if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                        String folderPath = StoragePaths.rootPath;
                        String filePath = folderPath + "/bitmap_md11.png";
                        File file = new File(filePath);
                        if (file.exists()) {
                            Bitmap bitmap = BitmapUtils.decodeFile(filePath);
                            placeholderDrawable = new BitmapDrawable(bitmap);
                        } else {
                            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
                        }
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
                    }
                }
                // The network image loads only when an image URL exists and themeData.isWiFi is
                // true. Otherwise the placeholder is set, which also replaces any image left in a
                // recycled holder.
                if (!StringUtils.isEmpty(imgUrl) && themeData.isWiFi) {
                    Glide.with(context)
                            .load(imgUrl).placeholder(placeholderDrawable)
                            .into(holder.homeServiceGriditemImage);

                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.homeServiceGriditemImage);
                    }
                } else {
                    holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
                }

                // Names longer than 10 characters are cut to 10 plus an ellipsis. For example, a
                // 12-character name shows its first 10 characters followed by ..., 13 characters
                // in all.
                holder.homeServiceGriditemTitle.setText(newColumn.columnName.length() > 10
                        ? newColumn.columnName.substring(0, 10) + "..."
                        : newColumn.columnName);
            }
        }

        /**
         * The view type argument is ignored; the layout depends only on columnsPerRow, with 4 and
         * any other value using home_service_grid_item.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = null;
            if (columnsPerRow == 2) {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item_tow, viewGroup, false);
                Logger3.e(className, className + "-onCreateViewHolder-0");
            } else if (columnsPerRow == 3) {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item3, viewGroup, false);
                Logger3.e(className, className + "-onCreateViewHolder-1");
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item, viewGroup, false);
                Logger3.e(className, className + "-onCreateViewHolder-1");
            }
            return new MyViewHolder(view);
        }

        public void setOnItemClickListener(HomeServiceFragment.OnItemClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return columns == null ? 0 : columns.size();
        }

        /**
         * Its three views are filled by
         * HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding, and the whole cell is
         * the click target.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @BindView(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;
            @BindView(R.id.parent_layout)
            LinearLayout parent_layout;


            public MyViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the three bound fields before the holder registers itself
                // as the cell's click listener.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION while the item's position is not known to
                // the adapter, for example during removal, so such taps are dropped, as are taps
                // before a listener is set.
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }

            }
        }
    }
}
