package com.galvovex.fangcheng.home.ui;

import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import cn.eltetor.ColumnListView;
import cn.eltetor.HomeEventListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import java.util.HashMap;

@Deprecated
public class HomeActivity extends BaseActivity
        implements View.OnClickListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {
    RelativeLayout rlTabC;

    public View includeHomeToorbarCustomizeHead; // 自定义顶部

    private FragmentManager fragmentManager;

    public int currentIndex;

    private ImageView imgFloatMsgBadge;
    public ImageView imgNewsSubcribe;
    ImageView backIconDefault;
    ImageView backIconWebView;
    TextView columnEditorTitle;
    ImageView bottomShadowView;
    ValueCallback<Uri[]> filePathCallback;

    private ValueCallback<Uri> fileChooserCallback2;
    private ValueCallback<Uri[]> fileChooserCallbackArray;

    FrameLayout tabContainer; // 栏目标签栏容器
    TextView homeTitleText;
    ImageView homeIndicatorView, homeSearchIcon;
    ImageView extraIconView;
    private String currentSortMode;
    String homeStyleFlag;

    private NewColumn currentColumn;
    private ConfigBean.TopOldSettingBean topOldSetting;

    private boolean homeLocationColumnFixed;

    @BindView(R.id.rl_home_bottom_navigation_bottom) // 底部导航容器
            RelativeLayout rl_home_bottom_navigation_bottom;
    @BindView(R.id.bottom_splite_line) // 底部分割线
            View bottom_splite_line;
    @BindView(R.id.img_left_close)
            ImageView img_left_close;
    @BindView(R.id.img_wx_home_msg)
            ImageView imgWxHomeMsg;
    @BindView(R.id.shequ_title) // 社区栏目中WebView标题
            TextView shequTitle;
    @BindView(R.id.layout_toolbar_container) // 包含首页toolbar的容器
            LinearLayout layout_toolbar_container;
    @BindView(R.id.swiperefresh_webview)
            SwipeRefreshLayout swipeRefreshWebview;

    /**
     * All three maps are keyed by the column id as a decimal string, built as columnID + "".
     */
    private HashMap<String, TabSlideLayout> tabSlideLayouts;
    private HashMap<String, View> secondaryViewMap; // 按栏目缓存的标签栏View
    private HashMap<String, NewsViewPagerFragment> newsFragments;

    public void setNewsTabSlideLayout(String columnIds) {
        TabSlideLayout tabSlideLayout = tabSlideLayouts.get(columnIds);
        if (tabSlideLayout != null) {
            // The container is emptied only when a TabSlideLayout exists for the column. If no bar
            // view is cached, the container stays empty.
            tabContainer.removeAllViews();
            View secondaryView = secondaryViewMap.get(columnIds);
            if (secondaryView != null) {
                // A View that still has a parent cannot be added elsewhere, because addView
                // throws, so the cached bar is detached first. The cast assumes its old parent is
                // a FrameLayout.
                FrameLayout viewParent = (FrameLayout) secondaryView.getParent();
                if (viewParent != null) {
                    viewParent.removeView(secondaryView);
                }
                tabContainer.addView(secondaryView);
            }
        }
    }


    public void setShowColumnEditorTopTitle(boolean isShowColumnEditorTopTitle) {
        // The view is looked up on each call. Layouts without it are skipped.
        columnEditorTitle = this.findViewById(R.id.column_editor_top_title);
        if (null != columnEditorTitle) {
            columnEditorTitle.setVisibility(isShowColumnEditorTopTitle ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * TabLayout显示隐藏
     *
     * @param flag
     */
    public void setShowTabLayout(boolean flag) {
        if (null != tabContainer) {
            tabContainer.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    // 显示或隐藏底部导航和顶部工具栏
    public void setTabViewVisible(boolean isVisible) {
        rl_home_bottom_navigation_bottom.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        layout_toolbar_container.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // 底部分隔线
        bottom_splite_line.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // The message icon is touched only on the first tab and only when it is meant to be shown
        // there.
        if (currentIndex == 0 && homeMsgVisible == true){
            imgWxHomeMsg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        // Hiding the bars also hides the status bar, so the content can use the full screen.
        if (isVisible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 不隐藏状态栏
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
        }

        // 隐藏时锁定侧边栏
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Only sort mode "0" locks the drawer closed while the bars are hidden; every other mode
        // leaves it unlocked.
        if ("0".equals(currentSortMode)) {
            if (!isVisible) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void setToolBarShowContent(NewColumn columnsBean) {
        // topOldSetting must already be loaded, or this line throws.
        String isShowSearchIcon = topOldSetting.TopOldSettingList.isShowSearchIcon;
        if ("新闻".equalsIgnoreCase(columnsBean.columnStyle)
                || "新闻icon".equalsIgnoreCase(columnsBean.columnStyle)) {// 新闻的处理
            imgNewsSubcribe.setVisibility(View.VISIBLE);
            imgFloatMsgBadge.setVisibility(View.VISIBLE);
            if ("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                rlTabC.setVisibility("1".equals(currentSortMode) ? View.GONE : View.VISIBLE);
            }

            // These three calls run after the check above and set both icons again, so their final
            // state depends only on home_nomal_toolbar_search; from the block above, only rlTabC
            // keeps its effect.
            imgNewsSubcribe
                    .setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.GONE : View.VISIBLE);
            imgFloatMsgBadge
                    .setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.GONE : View.VISIBLE);
            homeSearchIcon.setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.VISIBLE : View.GONE);

            // 1-横向左对齐时宽度自适应
            tabContainer.setVisibility(View.VISIBLE);
            // Only "1" switches the bar to wrap its content. Other values leave the width as it
            // already is.
            if ("1".equals(columnsBean.subColumnAlign)){
                ViewGroup.LayoutParams layoutParams = tabContainer.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;//宽度WRAP_CONTENT
                tabContainer.setLayoutParams(layoutParams);
            }
            homeTitleText.setVisibility(View.GONE);
            setNewsTabSlideLayout(columnsBean.columnID + "");

            if (getCurrentNewsViewPagerFragment() != null){
                getCurrentNewsViewPagerFragment().onTopToolBarShown();
            }
        } else {// 非新闻的处理
            if ("1".equals(currentSortMode) || "2".equalsIgnoreCase(isShowSearchIcon)) {
                if ("1".equals(currentSortMode) && "1".equalsIgnoreCase(homeStyleFlag)
                        && "2".equalsIgnoreCase(isShowSearchIcon)) {
                    // INVISIBLE keeps the icons' space in the layout; GONE collapses it.
                    imgNewsSubcribe.setVisibility(View.INVISIBLE);
                    imgFloatMsgBadge.setVisibility(View.INVISIBLE);
                } else {
                    imgNewsSubcribe.setVisibility(View.GONE);
                    imgFloatMsgBadge.setVisibility(View.GONE);
                }
                // && binds tighter than ||, so this is GONE when isShowSearchIcon is "1" or "0",
                // or when it is "2" while sort mode is "1"; any other value gives INVISIBLE.
                rlTabC.setVisibility("1".equalsIgnoreCase(isShowSearchIcon) || "0".equalsIgnoreCase(isShowSearchIcon)
                        || "2".equalsIgnoreCase(isShowSearchIcon) && "1".equals(currentSortMode) ? View.GONE : View.INVISIBLE);
                // Overrides the line above: with "2", sort mode "1" and homeStyleFlag "1", rlTabC
                // stays INVISIBLE so it keeps its space in the toolbar.
                if ("2".equalsIgnoreCase(isShowSearchIcon) && "1".equals(currentSortMode) && "1".equals(homeStyleFlag)) {
                    rlTabC.setVisibility(View.INVISIBLE);
                }
            } else {
                imgNewsSubcribe.setVisibility(View.INVISIBLE);
                imgFloatMsgBadge.setVisibility(View.INVISIBLE);
            }
            tabContainer.setVisibility(View.GONE);

            homeTitleText.setVisibility(View.VISIBLE);
            // The title is taken from currentColumn, not from the argument, so currentColumn must
            // be set before this call.
            homeTitleText.setText(currentColumn.columnName);
        }

        // In sort mode "1" the indicator gives up its space; otherwise it keeps it while hidden.
        if ("1".equals(currentSortMode)) {
            homeIndicatorView.setVisibility(View.GONE);
        } else {
            homeIndicatorView.setVisibility(View.INVISIBLE);
        }
        extraIconView.setVisibility(View.GONE);
        bottomShadowView.setVisibility(View.GONE);
    }

    /**
     * 首页自定义顶部区域显示和隐藏
     *
     * @param flag
     */
    public void setTopHomeToorbarCustomizeHeadHideShow(boolean flag) {
        // Drops any slide that has not finished, so only the newly chosen animation applies.
        includeHomeToorbarCustomizeHead.clearAnimation();
        // 向上滑动
        final TranslateAnimation upSildeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        upSildeAnimation.setDuration(300);

        // 向下滑动
        final TranslateAnimation downSildeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f
        );
        downSildeAnimation.setDuration(300);
        upSildeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        downSildeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // setAnimation only attaches the animation without starting it; it runs on the view's next
        // draw.
        if (flag) {
            includeHomeToorbarCustomizeHead.setAnimation(upSildeAnimation);
        } else {
            includeHomeToorbarCustomizeHead.setAnimation(downSildeAnimation);
        }

    }

    /**
     * 首页顶部标题显示和隐藏
     *
     * @param isShow true-显示
     */
    public void setTopToolBarHideShow(boolean isShow) {

        tabContainer.clearAnimation();
        homeTitleText.clearAnimation();

        // Showing changes no visibility here; it only notifies the current news fragment.
        if (isShow) {

            if (getCurrentNewsViewPagerFragment() != null){
                getCurrentNewsViewPagerFragment().onTopToolBarShown();
            }

        } else {
            // Slides from one full own height above down into place.
            TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            hideAnimation.setDuration(300);
            homeTitleText.setText("防城港新闻");// 启动动画前需要给默认值
            tabContainer.setVisibility(View.GONE);
            homeTitleText.setVisibility(View.GONE);
            homeTitleText.startAnimation(hideAnimation);
        }

    }

    /**
     * Exactly one of the two back icons is visible at a time.
     */
    public void setYouZanWebViewBack(boolean isShow) {
        if (isShow) {
            backIconDefault.setVisibility(View.GONE);
            backIconWebView.setVisibility(View.VISIBLE);
        } else {
            backIconDefault.setVisibility(View.VISIBLE);
            backIconWebView.setVisibility(View.GONE);
        }
    }

    public void updateHomeLocationData(NewColumn column) {
        homeLocationColumnFixed = true;
        currentColumn = column;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 防止添加多个相同Fragment
        NewsViewPagerFragment oldFragment = newsFragments.get(ReaderApplication.homeCurrentLocationId + "");
        if (oldFragment != null && oldFragment.isAdded()) {
            // 这里进行移除操作
            transaction.remove(oldFragment);
            oldFragment.onDestroy();
        }
        // The map entry is dropped even when the fragment was never added, so it is not reused.
        newsFragments.remove(ReaderApplication.homeCurrentLocationId + "");

        // commitAllowingStateLoss lets this run after the activity state is saved. The removal can
        // be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        // The id is updated only after the old fragment is removed, so the next call removes this
        // column's fragment.
        ReaderApplication.homeCurrentLocationId = column.columnID;
        loadColumnData(column.columnID);
    }

    private void resetColumnState() {
    }

    private boolean hasPendingLoad = false;
    private boolean homeMsgVisible;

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
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return false;
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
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
    public void onNavigationDrawerItemSelected(int position) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    private class ActivityWebChromeClient extends BaseWebChromeClient {
        private ActivityWebChromeClient() {
            super(HomeActivity.this);
        }

        /**
         * Returning false leaves alert handling to the default behaviour.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 stops the spinner. Lower values start it only while a load is pending
            // and it is not already spinning, so it is not set again on every progress update.
            if (newProgress == 100) {
                swipeRefreshWebview.setRefreshing(false);
            } else if (!swipeRefreshWebview.isRefreshing() && hasPendingLoad) {
                swipeRefreshWebview.setRefreshing(true);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles, and titles that contain "http" such as a bare URL, leave the previous
            // title in place.
            if (!StringUtils.isEmpty(title) && !title.contains("http")) {
                shequTitle.setText(title);
                Rect bounds = new Rect();
                shequTitle.getPaint().getTextBounds(title, 0, title.length(), bounds);
                ViewGroup.LayoutParams layoutParams = shequTitle.getLayoutParams();
                // Width is screen minus 138dp; on a 360dp screen the title gets 222dp.
                layoutParams.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 92 + 46);
                shequTitle.setLayoutParams(layoutParams);
                // getWidth reflects the last completed layout, not the width just set, because
                // setLayoutParams only requests a new layout pass.
                if (shequTitle.getWidth() < bounds.width()) {
                    layoutParams = shequTitle.getLayoutParams();
                    // A title wider than the view gets screen minus 107dp and is left-aligned
                    // beside the close icon, for example 253dp on a 360dp screen, with a 15dp
                    // right margin.
                    layoutParams.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 76 + 31);
                    shequTitle.setLayoutParams(layoutParams);
                    shequTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    RelativeLayout.LayoutParams pamse = (RelativeLayout.LayoutParams) shequTitle.getLayoutParams();
                    pamse.addRule(RelativeLayout.RIGHT_OF, R.id.img_left_close);
                    pamse.addRule(RelativeLayout.END_OF, R.id.img_left_close);
                    pamse.setMargins(0, 0, DensityUtils.dp2px(context, 15), 0);
                    setTitleParmLayout(pamse);
                } else {
                    layoutParams = shequTitle.getLayoutParams();
                    // A title that fits gets screen minus 92dp and is centred, for example 268dp
                    // on a 360dp screen.
                    layoutParams.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 46 + 46);
                    shequTitle.setLayoutParams(layoutParams);
                    shequTitle.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams pamse = (RelativeLayout.LayoutParams) shequTitle.getLayoutParams();
                    pamse.addRule(RelativeLayout.RIGHT_OF, R.id.img_left_close);
                    pamse.addRule(RelativeLayout.END_OF, R.id.img_left_close);
                    pamse.setMargins(0, 0, 0, 0);
                    setTitleParmLayout(pamse);
                }

            }
        }

        /**
         * The older single-file callbacks all store the callback in the same field before opening
         * the chooser, so a later request replaces an earlier one.
         */
        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            super.openFileChooser(uploadMsg, acceptType, capture);
            fileChooserCallback2 = uploadMsg;
            openImageChooser();
        }

        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType) {
            super.openFileChooser(uploadMsg, acceptType);
            fileChooserCallback2 = uploadMsg;
            openImageChooser();
        }

        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg) {
            super.openFileChooser(uploadMsg);
            fileChooserCallback2 = uploadMsg;
            openImageChooser();
        }

        /**
         * The same callback is kept in two fields. Returning true means this client must deliver a
         * result to it.
         */
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {

            HomeActivity.this.filePathCallback = filePathCallback;
            fileChooserCallbackArray = filePathCallback;
            openImageChooser();
            return true;
        }
    }

    public interface IntCallback {
        void call(int value);
    }

}
