package com.galvovex.fangcheng.home.ui;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import cn.eltetor.AdvHelper;
import cn.eltetor.AdvHelperFactory;
import cn.eltetor.AdvPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.DrawableTarget;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.HomeEventListener;
import cn.eltetor.ColumnListView;
import cn.eltetor.ImageTransition;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activity.HelpActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.welcome.ui.SplashActivity;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen with the navigation drawer, a bottom tab bar of at most five columns and a top
 * toolbar. It also takes sticky EventBus events and MobLink scene restores. Tab styling depends on
 * columnStyle text values such as 地方, 读报, 个人中心 and 外链.
 */
@Deprecated
public class HomeActivity extends BaseActivity
        implements View.OnClickListener ,
        NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.OnDragGridViewItemClickListener,
        HomeEventListener,
        ColumnListView,
        SceneRestorable
       {

    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    @BindView(R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom;

    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;

    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    public NavigationDrawerFragment mNavigationDrawerFragment;

    Boolean isNotFirstLaunch;

    public int currentIndex;
    private ActionBar actionBar;
    private ArrayList<ImageView> bottomIcons;
    private ArrayList<TextView> bottomTitles;
    private NewColumn currentColumn;
    String homeStyleFlag;
    View bottomBarView;
    TextView homeTitleText;
    /**
     * Compared with currentIndex in setBottomSelected to tell a repeated tap on the same tab from
     * a tab switch.
     */
    public int lastCurrIndex;
    /**
     * Index of the 外链 tab that was showing when the bottom bar or toolbar was hidden.
     */
    public int storePageIndex;
    private String currentSortMode;
    private String pendingShareId;
    private String pendingPushId;
    private WebView currentWebView;
    private String lastLoginInfo;

    @Override
    public void onReturnSceneData(Scene scene) {
        if (scene != null) {
            Logger3.log("appLinkScheme", "homewillRestoreScene --------> " + scene.getParams().toString());
            Logger3.log("appLinkScheme", "=========homeonReturnSceneDataonReturnSceneData===========>"+scene.getPath());
            // isNotFirstLaunch is a boxed Boolean and is unboxed here, so it has to be set before
            // a scene arrives. While it is false, incoming scenes are ignored entirely.
            if(isNotFirstLaunch){
                ReaderApplication.getInstace().isMoblink = true;
                HashMap<String, Object> params = scene.params;
                if(params != null && params.size() >0 &&ReaderApplication.getInstace().isMoblink){
                    Bundle bundle = new Bundle();
                    // Only String and Integer values are copied. An Integer is stored as its
                    // decimal text, so 42 becomes "42" and readers must use getString rather than
                    // getInt. Values of any other type are dropped without notice.
                    for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, Object> entry = it.next();
                        String keyName = entry.getKey();
                        if(entry.getValue() instanceof String){
                            String valueInfo = (String) entry.getValue();
                            bundle.putString(keyName,valueInfo);
                        }else if(entry.getValue() instanceof Integer){
                            Integer valueInfo = (Integer) entry.getValue();
                            bundle.putString(keyName,valueInfo+"");
                        }

                    }
                    initLinkTyIntent(bundle);
                }
            }
        }
    }

       @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The column is saved only when non-null, so restoring state must allow the
        // "currentColumn" key to be missing.
        if (currentColumn != null) {
            outState.putSerializable("currentColumn", currentColumn);
        }
    }

    @Override

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The flag is cleared before the work so that closing the splash and help screens and
        // starting the SDKs happens only once, even though the window can gain focus many times.
        if (hasFocus && firstFocusPending) {
            firstFocusPending = false;

            SplashActivity.finishSplashActivity();
            HelpActivity.finishHelpActivity();
            firstInitSDKMethod();
        }
    }


    int statusBarHeight;
    private boolean firstFocusPending;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        statusBarHeight = readApp.staBarHeight;
        Logger3.log("ZhaoK", "状态栏-方法1:" + statusBarHeight + "==px2dp:==" + DensityUtils.px2dp(context, statusBarHeight));
    }


    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * when the subscriber registers. It runs on the main thread because it updates views.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void refreshHomeTitle(EventMessages.ColumnTitleEvent event){
        if(event!=null){
            /**修改头部标题**/
            if(SportRouterManager.getInstance().newColumns!=null
                    && SportRouterManager.getInstance().newColumns.size()>0) {
                for(int i =0;i<SportRouterManager.getInstance().newColumns.size();i++){
                    // Every column with a matching ID is renamed, not just the first one. The
                    // title text is set even when no column matches.
                    if(event.columnId== SportRouterManager.getInstance().newColumns.get(i).columnID){
                        SportRouterManager.getInstance().newColumns.get(i).columnName=event.title;
                    }
                }
            }
            homeTitleText.setText(event.title);
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.AccountEvent event) {

        // The drawer is bound to the account only while logged in. lastLoginInfo is reset to empty
        // either way.
        if(LoginState.isLogin){
            mNavigationDrawerFragment.bindAccount(event.account);
        }
        lastLoginInfo = "";

    }

    /**
     * 设置是否显示隐藏bottom
     * @param isShow
     */
    public void setBottomColumnShowOrHide(boolean isShow) {
            if (isShow){
                if (rl_home_bottom_navigation_bottom.getVisibility() == View.GONE) {
                    rl_home_bottom_navigation_bottom.setVisibility(View.VISIBLE);
                }
            }else {
                // Hiding needs a non-null currentColumn and happens only for 外链 columns, with the
                // tab index kept in storePageIndex. Showing acts only when the bar is GONE, so an
                // INVISIBLE bar stays as it is.
                if (currentColumn.columnStyle.equalsIgnoreCase("外链")) {
                    storePageIndex = currentIndex;
                    rl_home_bottom_navigation_bottom.setVisibility(View.GONE);
                }
            }
    }

    /**
     * 控制底栏隐藏与显示
     * @param isShow
     */
    public void setBottomHideShow(boolean isShow){
        // Cancel any slide still running so that a quick toggle between show and hide starts from
        // a clean state.
        llHomeBottomNavigationBottom.clearAnimation();
        // The show animation slides the bar from one full height of its own below (1f) back to its
        // place (0f) in 300 ms. The hide animation below runs the other way, from 0f to 1f.
        TranslateAnimation animation=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);

        TranslateAnimation animation1=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Drop the finished hide animation from the bar, which is now GONE.
                llHomeBottomNavigationBottom.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation1.setDuration(300);

        if(isShow){
            llHomeBottomNavigationBottom.setAnimation(animation);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }else {
            llHomeBottomNavigationBottom.setAnimation(animation1);
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 设置bottom当前显示内容
     * @param currentIndex
     */
    public void setBottomSelected(final int currentIndex) {
        final AdvHelper helper = AdvHelperFactory.create(context, this);
        // The ad step is skipped when currentColumn is null or when the helper is already loaded.
        if (!helper.isLoaded() && currentColumn != null) {
            // advMap is keyed by the column ID as a string. A null entry means nothing is recorded
            // for the column. Only then is the column marked, and only for ad columns whose access
            // type and user group pass the check.
            Boolean isAdLoaded = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            if (AdvPresenter.isAdColumn(currentColumn.columnStyle) && isAdLoaded == null) {
                if (
                        checkColumnContainUserGroupID(currentColumn.accessType,
                                currentColumn.allowUserGroupID)
                        ) {
                    helper.markLoaded(String.valueOf(currentColumn.getColumnID()));
                }
            }
        }
        // The header gets style "1" only for the first tab when homeStyleFlag is "1". Every other
        // case gets "0".
        initHeaderUI(currentIndex==0&&"1".equalsIgnoreCase(homeStyleFlag)?"1":"0",currentIndex);

        if (actionBar != null) {
            // Columns of style 地方, 读报 and 个人中心 hide the action bar and draw under a transparent
            // status bar. All other styles show the action bar with the regular status bar style.
            if (!"地方".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                    .get(currentIndex).columnStyle) && !"读报".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                    .get(currentIndex).columnStyle)
                && !"个人中心".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                            .get(currentIndex).columnStyle)
            ) {
                applyStatusBarStyle();
                actionBar.show();
            }else {
                actionBar.hide();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }

                toolbar_top_v2.setVisibility(View.GONE);
                bottomBarView.setVisibility(View.GONE);
            }
        }

            // The same three style test runs again outside the actionBar check, so toolbar
            // visibility is set even when actionBar is null.
            if (!"地方".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                    .get(currentIndex).columnStyle) && !"读报".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                    .get(currentIndex).columnStyle)
            && !"个人中心".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                        .get(currentIndex).columnStyle)
            ) {
                if (readApp.configBean.EpaperSetting.epaper_style == 1) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so toolbar_status_color must hold a valid colour. Fullscreen layout
                    // is applied only for a non-white colour on immersive-capable devices.
                    if (Color.parseColor(
                            readApp.configBean.TopNewSetting.toolbar_status_color) != Color.WHITE) {
                        if (DeviceUtils.isLollipopOrAbove()) {
                            getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                }
                layout_toolbar_container.setVisibility(View.VISIBLE);
                if ("1".equalsIgnoreCase(homeStyleFlag)) {
                    if(readApp.configBean.TopNewSetting.toolbar_status_color_switch &&
                            "读报".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                                    .get(currentIndex).columnStyle)
                    ){
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }else {
                        toolbar_top_v2.setVisibility(View.GONE);
                    }
                } else {
                    toolbar_top_v2.setVisibility(View.GONE);
                }

            } else {
                layout_toolbar_container.setVisibility(View.GONE);
                if ("1".equalsIgnoreCase(homeStyleFlag)&&readApp.configBean.TopNewSetting.toolbar_status_color_switch) {
                    if(
                            "读报".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                                    .get(currentIndex).columnStyle)){
                        if(readApp.configBean.EpaperSetting.epaper_style == 1){
                            toolbar_top_v2.setVisibility(View.GONE);
                            // Passing only the light status bar flag replaces the whole system UI
                            // flag set, so the fullscreen and stable layout flags set earlier for
                            // this column no longer apply after this call.
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getWindow().getDecorView().setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                            }
                        }else {
                            toolbar_top_v2.setVisibility(View.VISIBLE);
                        }
                    }else {
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }

                } else if ("0".equals(homeStyleFlag)) {
                    if ("读报".equalsIgnoreCase(
                            SportRouterManager.getInstance().newColumns.get(currentIndex).columnStyle)
                        && "1".equalsIgnoreCase(currentSortMode)) {
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }else{
                        toolbar_top_v2.setVisibility(View.GONE);
                    }
                } else {
                    toolbar_top_v2.setVisibility(View.GONE);
                }

                // A 地方 column never shows toolbar_top_v2, whatever the branches above chose.
                if ("地方".equalsIgnoreCase(
                        SportRouterManager.getInstance().newColumns.get(currentIndex).columnStyle)) {
                    toolbar_top_v2.setVisibility(View.GONE);
                }
            }


        int maxCount = 5;
        // At most five tabs are drawn. With 3 columns maxCount is 3; with 8 columns it stays 5,
        // and columns from index 5 on get no tab.
        if (SportRouterManager.getInstance().newColumns != null && SportRouterManager.getInstance().newColumns.size() <= 5) {
            maxCount = SportRouterManager.getInstance().newColumns.size();
        }

        if (llHomeBottomNavigationBottom != null) {
            for (int index = 0; index < maxCount; index++) {
                if (readApp.configBean.TopNewSetting.news_tab_style == 1
                        && !"个人中心".equalsIgnoreCase(SportRouterManager.getInstance().newColumns.get(index).columnStyle)
                        ) {
                    String icon, iconFocus;  // icon: 默认;   iconFocus: 选中
                    // In tab style 1, unselected tabs use imgUrlUncheck and the selected tab uses
                    // imgUrl. An empty URL falls back to the bundled default tab icon.
                    if (currentIndex == index) {
                        icon = iconFocus = SportRouterManager.getInstance().newColumns.get(index).imgUrl; // 选中
                    } else {
                        icon = readApp.configBean.TopNewSetting.news_tab_style == 1 ? SportRouterManager.getInstance().newColumns.get(index).imgUrlUncheck : SportRouterManager.getInstance().newColumns.get(index).imgUrl; // 默认
                        iconFocus = "";
                    }

                    if (currentIndex == index) {
                        // The loop index is copied into a final local because the image loads
                        // asynchronously, and the callback has to update the tab it was started
                        // for.
                        final int position = index;
                        Glide.with(context).load(StringUtils.isEmpty(iconFocus) ? R.drawable.bottom_new_normal : iconFocus)
                                .x0(bottomIcons.get(index).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .into(new DrawableTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                                        bottomIcons.get(position).setImageDrawable(resource);
                                        // The gray theme is applied after each loaded drawable is
                                        // set, so every icon that arrives gets it.
                                        if (themeData.themeGray == 1)
                                            GrayscaleUtils.setGray(bottomIcons.get(position));
                                    }
                                });
                    } else {
                        final int position = index;
                        Glide.with(context).load(StringUtils.isEmpty(icon) ? R.drawable.bottom_new_normal : icon)
                                .x0(bottomIcons.get(index).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .into(new DrawableTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                                        bottomIcons.get(position).setImageDrawable(resource);
                                        if (themeData.themeGray == 1)
                                            GrayscaleUtils.setGray(bottomIcons.get(position));
                                    }
                                });
                    }

                    bottomTitles.get(index).setTextColor(currentIndex == index ? dialogColor : getResources().getColor(R.color.bottom_bar_text));

                    // If the same tab is chosen again while the current column is 电视, 广播 or 视频,
                    // the selected state is left as it was. Switching to another tab always
                    // updates every tab's selected state.
                    if (currentIndex == lastCurrIndex) {
                        if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") && !currentColumn.columnStyle.equalsIgnoreCase("视频")) {
                            (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                        }

                    } else {
                        (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                    }
                } else {
                    // In other tab styles, selected and unselected tabs both load imgUrl, so only
                    // the title colour and the selected state mark the current tab.
                    if (!"个人中心".equalsIgnoreCase(SportRouterManager.getInstance().newColumns.get(index).columnStyle)) {
                        String icon, iconFocus;  // icon: 默认;   iconFocus: 选中
                        if (currentIndex == index) {
                            icon = iconFocus = SportRouterManager.getInstance().newColumns.get(index).imgUrl;
                        } else {
                            icon = iconFocus = SportRouterManager.getInstance().newColumns.get(index).imgUrl;
                        }

                        if (currentIndex == index) {
                            final int position = index;

                            Glide.with(context).load(StringUtils.isEmpty(iconFocus) ? R.drawable.bottom_new_normal : iconFocus)
                                    .x0(bottomIcons.get(index).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.d)
                                    .into(new DrawableTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(resource);
                                            if (themeData.themeGray == 1)
                                                GrayscaleUtils.setGray(bottomIcons.get(position));
                                        }
                                    });
                        } else {

                            final int position = index;
                            Glide.with(context).load(StringUtils.isEmpty(icon) ? R.drawable.bottom_new_normal : icon)
                                    .x0(bottomIcons.get(index).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.d)
                                    .into(new DrawableTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(resource);
                                            if (themeData.themeGray == 1)
                                                GrayscaleUtils.setGray(bottomIcons.get(position));
                                        }
                                    });
                        }

                        bottomTitles.get(index).setTextColor(currentIndex == index ? dialogColor : getResources().getColor(R.color.bottom_bar_text));

                        if (currentIndex == lastCurrIndex) {
                            if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") && !currentColumn.columnStyle.equalsIgnoreCase("视频")) {
                                (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                            }

                        } else {
                            (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                        }
                    } else {
                        String icon, iconFocus;  // icon: 默认;   iconFocus: 选中
                        // The 个人中心 tab loads its image from pendingShareId when selected and from
                        // pendingPushId otherwise. When that value is empty, a bundled user icon
                        // is used instead, and news_head_icon_style picks which one.
                        if (currentIndex == index) {
                            icon = iconFocus = pendingShareId;
                        } else {
                            icon = iconFocus = pendingPushId;
                        }

                        if (currentIndex == index) {
                            final int position = index;

                            Glide.with(context).load(StringUtils.isEmpty(iconFocus) ? readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected : iconFocus)
                                    .x0(bottomIcons.get(index).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.d)
                                    .into(new DrawableTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(resource);
                                            if (themeData.themeGray == 1)
                                                GrayscaleUtils.setGray(bottomIcons.get(position));
                                        }
                                    });
                        } else {

                            final int position = index;
                            Glide.with(context).load(StringUtils.isEmpty(icon) ? readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal : icon)
                                    .x0(bottomIcons.get(index).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.d)
                                    .into(new DrawableTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(resource);
                                            if (themeData.themeGray == 1)
                                                GrayscaleUtils.setGray(bottomIcons.get(position));
                                        }
                                    });
                        }

                        bottomTitles.get(index).setTextColor(currentIndex == index ? dialogColor : getResources().getColor(R.color.bottom_bar_text));

                        if (currentIndex == lastCurrIndex) {
                            if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") && !currentColumn.columnStyle.equalsIgnoreCase("视频")) {
                                (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                            }

                        } else {
                            (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置顶部栏title显示内容
     * @param hasWeb
     * @param name
     */
    public void setCurrentColumnName(WebView webView, boolean hasWeb, String name) {
        // The web view is stored on every call, including when hasWeb is false. currentColumn must
        // be non-null on both paths below.
        this.currentWebView=webView;
        if (hasWeb) {
            if(layout_toolbar_container.getVisibility()==View.GONE){

                layout_toolbar_container.setVisibility(View.VISIBLE);
            }
            currentColumn.columnName = name;
            // Writing currentColumn back at currentIndex keeps the shared column list in step with
            // the new title, so other readers of newColumns see the same name.
            SportRouterManager.getInstance().newColumns.set(currentIndex, currentColumn);
            homeTitleText.setText(name);
        }else  if(currentColumn.columnStyle.equalsIgnoreCase("外链")){
            storePageIndex=currentIndex;
            layout_toolbar_container.setVisibility(View.GONE);
        }
    }

}
