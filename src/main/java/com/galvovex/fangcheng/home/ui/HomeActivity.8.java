package com.galvovex.fangcheng.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import cn.eltetor.ImageTransition;
import cn.eltetor.HomeEventListener;
import cn.eltetor.ColumnListView;
import cn.eltetor.DrawableTarget;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.AppLogger;
import cn.eltetor.DeviceUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.adv.bean.FloatingAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.model.HomeWxResponse;
import com.galvovex.fangcheng.home.model.SplashBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.mob.moblink.SceneRestorable;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面 (顶部标题栏和底部导航标签)
 */
@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {
    public View includeHomeToorbarCustomizeHead;

    private boolean homeMsgVisible;

    FrameLayout frameLayoutR;
    LinearLayout linearTabContainer;
    ImageView badgeImageSecond, badgeImageFirst;

    private HomeWxResponse.WxListEntity wxActivity;
    String homeStyleFlag;
    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;
    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;//沉浸式状态栏
    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    boolean isSplashFinished;
    private boolean hasTopBackground;
    private Drawable backgroundDrawable;
    private Bitmap backgroundBitmap;
    private String pendingShareId;
    private String pendingPushId;
    int statusBarHeight;
    boolean forceTransparentStatus;
    /**
     * Tab 0 gets the home header colors and the wx message icon; tabs above 0 get the immersive
     * status bar handling.
     */
    public int currentIndex;
    private ConfigBean.TopOldSettingBean topOldSetting;


    /**
     * 使用顶部背景图设置标题栏背景
     */
    private void updateToolbarBackground() {
        if (backgroundDrawable == null) return;

        // Only a visible frameLayoutR with a hidden linearTabContainer selects badgeImageSecond;
        // every other case uses badgeImageFirst.
        ImageView targetView = badgeImageFirst; // 默认使用第一个 ImageView 作为展示背景的 ImageView

        // 根据条件选择使用哪个 ImageView 或直接修改 Toolbar 背景
        if (linearTabContainer != null && linearTabContainer.getVisibility() == View.VISIBLE) {
            targetView = badgeImageFirst;
        } else if (frameLayoutR != null && frameLayoutR.getVisibility() == View.VISIBLE) {
            targetView = badgeImageSecond;
        }

        // 灰度处理
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(targetView);
        }

        if (targetView != null) {
            // 仅在视图不可见时创建并设置布局参数
            if (targetView.getVisibility() != View.VISIBLE) {
                targetView.setVisibility(View.VISIBLE);
                if (backgroundBitmap != null) {
                    ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                    int width = backgroundBitmap.getWidth();
                    int height = backgroundBitmap.getHeight();
                    // 按图片宽高比计算高度
                    int newHeight = readApp.screenWidth * height / width;
                    layoutParams.width = readApp.screenWidth;
                    layoutParams.height = newHeight;
                    targetView.setLayoutParams(layoutParams);
                    // Space below the status bar; e.g. 432 - 72 = 360 px.
                    readApp.homeToolbarTopHeight = newHeight - readApp.staBarHeight;

                    ViewGroup.LayoutParams vParams = toolbar_top_v0.getLayoutParams();
                    // The view takes the image height minus the 46dp toolbar; at density 3 that is
                    // 432 - 138 = 294 px.
                    vParams.height = newHeight - DensityUtils.dip2px(context, 46);
                    toolbar_top_v0.setLayoutParams(vParams);
                }
            }

            // 设置 ImageView 的图片和 Toolbar 的背景颜色
            targetView.setImageDrawable(backgroundDrawable);
            targetView.setScaleType(ImageView.ScaleType.CENTER_CROP); // 设置缩放样式
            // The toolbar goes transparent so the image behind it shows through.
            mToolbar.setBackgroundColor(Color.TRANSPARENT); // 设置透明背景色

        } else {
            // 如果没有 ImageView 可用，则将背景设置直接应用到 mToolbar
            mToolbar.setBackground(backgroundDrawable); // 设置 Toolbar 的背景
        }
    }


    /**
     * 设置默认背景
     */
    private void updateToolbarColorDrawable() {
        // The fill color is decided by successive overrides, and the last one wins: toolbar_bg,
        // then the header color on tab 0, then gray mode, then the status bar color on tabs above
        // 0.
        if (!hasTopBackground) {
            ShapeDrawable shape = new ShapeDrawable();
            shape.getPaint().setStyle(Paint.Style.FILL);

            // 判断使用主题颜色还是配置颜色
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                shape.getPaint().setColor(dialogColor);
            } else {
                String color = ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg;
                // Color.parseColor throws IllegalArgumentException for a malformed color string.
                shape.getPaint().setColor(Color.parseColor(color));
            }

            // 针对首页顶栏的其他设置
            if (currentIndex == 0 && topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (topOldSetting.isShowLogoThemeColor) {
                    shape.getPaint().setColor(dialogColor);
                } else {
                    int titleBg = Color.parseColor(readApp.configBean.TopOldSetting.toolsbar_header_theme_color);
                    shape.getPaint().setColor(titleBg);
                }
            }

            // 灰度
            if (themeData.themeGray == 1) {
                shape.getPaint().setColor(dialogColor);
            }

            // 设置沉浸式状态栏背景颜色
            if ((forceTransparentStatus || !StringUtils.isEmpty(themeData.themTopBg)) && currentIndex > 0) {
                if ("1".equalsIgnoreCase(homeStyleFlag) && DeviceUtils.isLollipopOrAbove()) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                    // 判断沉浸式状态栏背景颜色是主题颜色还是配置的颜色
                    int statusBarColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                    // A configured color equal to the theme color is replaced with dialogColor, so
                    // it follows the theme in use at runtime.
                    if (statusBarColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                        statusBarColor = dialogColor;
                    }

                    // 判断是否开启灰度
                    if (themeData.themeGray == 1) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        statusBarColor = dialogColor;
                    }

                    // 白色状态栏时使用深色状态栏文字
                    if (statusBarColor == getResources().getColor(R.color.white)) {
                        if (DeviceUtils.isMarshmallowOrAbove()) {
                            // setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE
                            // is dropped here while LIGHT_STATUS_BAR gives dark icons on white.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                    shape.getPaint().setColor(statusBarColor);
                }
            }
            Drawable[] layers = {shape};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            // 沉浸式状态栏导航栏动态设置高度
            homeToolbar.setBackgroundDrawable(layerDrawable);
            // The height is 46dp plus the status bar, so the background reaches behind the status
            // bar while the toolbar content sits below it.
            DensityUtils.setHeight(homeToolbar, DensityUtils.dip2px(this, 46) + statusBarHeight);
        }
    }

    /**
     * 给沉浸式状态栏顶部设置背景
     */
    private void setToolbarBitmapBackground(Bitmap toolBit) {
        // Like the color version, this does nothing when a top background image is in use.
        if (!hasTopBackground) {
            ShapeDrawable shape = new ShapeDrawable();
            shape.getPaint().setStyle(Paint.Style.FILL);
            // The white layer sits under the bitmap, so its transparent pixels show white.
            shape.getPaint().setColor(Color.WHITE);
            // 在toolbar背景最底下加白色背景
            Drawable[] layers = {
                    shape,
                    new BitmapDrawable(toolBit),
            };

            LayerDrawable layerDrawable = new LayerDrawable(layers);
            // 顶部导航栏动态设置高度
            homeToolbar.setBackgroundDrawable(layerDrawable);
            DensityUtils.setHeight(homeToolbar, DensityUtils.dip2px(this, 46) + statusBarHeight);
        }
    }

    /**
     * 更新底部导航图标
     */
    private void updateBottomTabIcon(final NewColumn column, final ImageView icon, TextView title, boolean isUp) {
        // Network icons with separate checked and unchecked URLs apply only to tab style 1; the
        // personal-center tab always takes the other branch.
        if (readApp.configBean.TopNewSetting.news_tab_style == 1 && !"个人中心".equalsIgnoreCase(column.columnStyle)) {
            String normal = "";
            String select = "";
            // 显示网络图标
            if (isUp) {
                select = column.imgUrl;
            } else {
                if (readApp.configBean.TopNewSetting.news_tab_style == 1) {
                    normal = column.imgUrlUncheck;
                } else {
                    normal = column.imgUrl;
                }
            }
            if (isUp) {
                Glide.with(context)
                        .a(StringUtils.isEmpty(select) ? R.drawable.bottom_new_normal : select)
                        .q(com.bumptech.glide.load.engine.h.d)
                        .i1(new DrawableTarget<Drawable>() {
                            // Loading is asynchronous, so gray mode has to be applied after the
                            // drawable arrives, or the new image would not be gray.
                            @Override
                            public void onResourceReady(@NonNull Drawable model, @Nullable ImageTransition<? super Drawable> glideAnimation) {
                                icon.setImageDrawable(model);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(icon);
                                }
                            }
                        });
            } else {
                Glide.with(context)
                        .a(StringUtils.isEmpty(normal) ? R.drawable.bottom_new_normal : normal)
                        .q(com.bumptech.glide.load.engine.h.d)
                        .i1(new DrawableTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable model, @Nullable ImageTransition<? super Drawable> glideAnimation) {
                                icon.setImageDrawable(model);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(icon);
                                }
                            }
                        });
            }
        } else {
            String normal;
            String select;
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                // The personal-center tab takes its URLs from pendingShareId and pendingPushId
                // rather than from the column.
                select = pendingShareId;
                normal = pendingPushId;
            } else {
                normal = column.imgUrl;
                select = column.imgUrl;
            }

            if (isUp) {
                // An empty selected URL falls back to a local drawable: the user icon chosen by
                // news_head_icon_style for the personal center, bottom_new_normal for other tabs.
                Glide.with(context)
                        .a(StringUtils.isEmpty(select)
                                ? (
                                "个人中心".equalsIgnoreCase(column.columnStyle)
                                        ? (readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected)
                                        : R.drawable.bottom_new_normal)
                                : select)
                        .q(com.bumptech.glide.load.engine.h.d)
                        .i1(new DrawableTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable model, @Nullable ImageTransition<? super Drawable> glideAnimation) {
                                icon.setImageDrawable(model);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(icon);
                                }
                            }
                        });
            } else {
                Glide.with(context)
                        .a(StringUtils.isEmpty(normal)
                                ? ("个人中心".equalsIgnoreCase(column.columnStyle) &&
                                readApp.configBean.TopNewSetting.news_head_icon_style != 1 ? R.drawable.icon_tab_user_nomal : R.drawable.icon_tab_user_nomal_new)
                                : normal)
                        .q(com.bumptech.glide.load.engine.h.d)
                        .i1(new DrawableTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable model, @Nullable ImageTransition<? super Drawable> glideAnimation) {
                                icon.setImageDrawable(model);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(icon);
                                }
                            }
                        });
            }
        }
        title.setText(column.columnName);
        // The selected tab's title uses dialogColor; the others use gray.
        title.setTextColor(isUp ? dialogColor : getResources().getColor(R.color.gray));
    }

    /**
     * 设置底部导航标签属性
     */
    private void layoutBottomTab(final float imgWidth, ImageView imgBottomNewsUpBg, RelativeLayout newsbottom_tab, ImageView imgBottomNews, int width, boolean isUp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenW = displayMetrics.widthPixels;
        int diviWidth = 0;
        int bottomMargin = 0;
        // width is a divisor and is guarded against zero; with zero, diviWidth and the margins
        // stay 0.
        if (width != 0) {
            diviWidth = screenW / width;
            // Margins center the image in its share of the screen; e.g. 1080 / 5 = 216 px per tab,
            // and a 40dp image at density 3 is 120 px, so (216 - 120) * 0.5 = 48 px each side.
            bottomMargin = (int) ((diviWidth - DensityUtils.dip2px(this, imgWidth)) * 0.5);
        }
        // 判断是否选中标签
        if (isUp) {
            if (readApp.olderVersion) {
                // On the older layout the margin is halved; e.g. 48 becomes 24.
                bottomMargin /= 2;
            }
            RelativeLayout.LayoutParams l1 = (RelativeLayout.LayoutParams) imgBottomNewsUpBg.getLayoutParams();
            l1.setMargins(bottomMargin, 0, bottomMargin, 0);
            imgBottomNewsUpBg.setVisibility(View.VISIBLE);
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                // The selected tab has width 0 with weight 1, so it shares leftover space instead
                // of taking the fixed diviWidth of the other tabs.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 0), DensityUtils.dip2px(this, 66), 1);
                // Turning off clipping lets the enlarged image draw outside the tab's bounds.
                newsbottom_tab.setClipChildren(false);
                newsbottom_tab.setLayoutParams(p);
                newsbottom_tab.setBackgroundColor(Color.TRANSPARENT);
                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this, 50), DensityUtils.dip2px(this, 50));
                ll.setMargins(0, 0, 0, 0);
                ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imgBottomNews.setLayoutParams(ll);
                if (readApp.isDarkMode) {
                    imgBottomNewsUpBg.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_up_bg_jrnsh_dark));
                }
            } else {
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 0), DensityUtils.dip2px(this, readApp.olderVersion ? 80 : 59), 1);
                newsbottom_tab.setClipChildren(false);
                newsbottom_tab.setLayoutParams(p);
                if (readApp.isDarkMode) {
                    imgBottomNewsUpBg.setBackground(getResources().getDrawable(readApp.olderVersion ? R.drawable.selector_home_bottom_up_bg_dark_older : R.drawable.selector_home_bottom_up_bg_dark));
                }
                newsbottom_tab.setBackgroundColor(Color.TRANSPARENT);
                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this, readApp.olderVersion ? 38
                        : 30), DensityUtils.dip2px(this, readApp.olderVersion ? 38
                        : 30));
                ll.setMargins(DensityUtils.dip2px(this, readApp.olderVersion ? 11
                                : 6),
                        DensityUtils.dip2px(this, readApp.olderVersion ? 15
                                : 8),
                        DensityUtils.dip2px(this, readApp.olderVersion ? 11
                                : 6),
                        DensityUtils.dip2px(this, readApp.olderVersion ? -2
                                : 2));
                ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imgBottomNews.setLayoutParams(ll);
            }
        } else {
            imgBottomNewsUpBg.setVisibility(View.GONE);
            // Unselected tabs get a fixed width of screen width divided by width, and their
            // highlight background is hidden.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(diviWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            newsbottom_tab.setLayoutParams(p);
        }

    }

    private void showWxMsg(HomeWxResponse.WxListEntity shareActivity) {
        wxActivity = shareActivity;
        // 有效的微信消息或者动态活动
        if (wxActivity.getWxMsgID() > 0 && currentIndex == 0) {
            imgWxHomeMsg.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(wxActivity.getWxMsgImg())) {
                Glide.with(context).load(wxActivity.getWxMsgImg()).q(com.bumptech.glide.load.engine.h.d).l1(imgWxHomeMsg);
            } else {
                homeMsgVisible = false;
            }
        }
        // The flag depends only on a positive id, not on the current tab.
        if (wxActivity.getWxMsgID() > 0) {
            homeMsgVisible = true;
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(imgWxHomeMsg);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AccountFailed(EventMessages.ResultEvent resultEvent) {
        // Cached login data is cleared before any other step, for every non-null result.
        if (resultEvent != null) {
            AppLogger.log("accountfailed", resultEvent.msg);
            ReaderApplication.getInstace().LoginOutClearCacheData(this);

            EventBus.getDefault().t(new EventMessages.OutEvent(resultEvent.msg));
            if (!StringUtils.isEmpty(resultEvent.msg)) {
                // 登录状态无效或未登录
                if (resultEvent.msg.contains("无效") || resultEvent.msg.contains("未登录")) {
                    if (resultEvent.msg.contains("未登录")) {
                        EventBus.getDefault().t(new EventMessages.AccountEvent(null));
                    }
                } else {
                    com.hjq.toast.ToastUtils.show(resultEvent.msg);
                    EventBus.getDefault().t(new EventMessages.AccountEvent(null));
                }
            }

        }
        EventBus.getDefault().y(resultEvent);
    }

    @Override
    protected String getPageTitle2() {
        return getString(R.string.home_activity_title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean mFloatingAdvBean) {
        // Start slides the icon 36dp to the right over 500 ms; any other state slides it back from
        // 36dp to 0.
        if (mFloatingAdvBean.isStart()) {
            if (imgWxHomeMsg == null) return;
            // post defers the animation to the view's message queue, so it runs on the main thread
            // after pending layout.
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", 0, DensityUtils.dip2px(HomeActivity.this, 36));
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    objectAnimator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });


        } else {
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", DensityUtils.dip2px(HomeActivity.this, 36), 0);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    objectAnimator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });

        }
    }

    /**
     * 栏目管理GridView点击事件
     *
     * @param i 点击View的下标
     */
    @Override
    public void OnDragGridViewItemClick(int i) {
        // The column manager is hidden first; the column is then set and the tabs rebuilt before
        // the switch.
        setCustomColumnLayoutHideShow(false);
        if (getCurrentNewsViewPagerFragment() != null) {
            getCurrentNewsViewPagerFragment().setCurrentColumn(i);
            getCurrentNewsViewPagerFragment().updateColumnTabs();
            getCurrentNewsViewPagerFragment().switchToColumn(i);
            if (includeHomeToorbarCustomizeHead != null) {
                setTopHomeToorbarCustomizeHeadHideShow(true);
            }
        }
    }


    @Override
    protected void applyStatusBarStyle() {
        int statusColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        // 开启jrnsh配置时，首页状态栏使用主题色
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            // With jrnsh enabled, tab 0 always uses dialogColor, whatever color is configured.
            if (currentIndex == 0 || statusColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                statusColor = dialogColor;
            }
        } else {
            if (statusColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                statusColor = dialogColor;
            }
        }
        if (statusColor == getResources().getColor(R.color.white)) {
            if (DeviceUtils.isMarshmallowOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        if (themeData.themeGray == 1) {
            if (DeviceUtils.isLollipopOrAbove()) {
                // This replaces any light-status-bar flag set just above, so gray mode keeps only
                // LAYOUT_STABLE.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusColor = dialogColor;
        }
        // 设置沉浸式状态栏颜色 顶部导航栏背景
        ScreenUtils.setStatusBarColor(this, (DrawerLayout) findViewById(R.id.drawer_layout), statusColor, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SplashBean(SplashBean splashBean) {
        if (splashBean != null) {
            // Any non-null event marks the splash as finished; nothing in this class clears the
            // flag again.
            isSplashFinished = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchDarkModeMessageEvent(EventMessages.DarkModeEvent darkModeEvent) {
        // The activity is rebuilt so the new dark-mode resources are loaded.
        this.recreate();
    }

    // 接收推送消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void TuiSongMessageEvent(EventMessages.GeTuiDataEvent geTuiDataEvent) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(geTuiDataEvent.getuiData);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.opt(key);
                // Only Integer and String values are copied. org.json stores numbers too large for
                // an int as Long, so a value like 3000000000 is dropped, as are booleans, doubles
                // and nested objects.
                if (value instanceof Integer) {
                    bundle.putInt(key, jsonObject.optInt(key, 0));
                } else if (value instanceof String) {
                    bundle.putString(key, jsonObject.optString(key, ""));
                }
            }
            // No activity starts when the bundle maps to no link type.
            Intent intent = getActivityFromLinkType(bundle);
            if (intent != null) {
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
