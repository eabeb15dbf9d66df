package com.galvovex.fangcheng.home.ui;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.eltetor.LoginState;
import cn.eltetor.HomeEventListener;
import cn.eltetor.ColumnListView;
import cn.eltetor.AppLogger;
import cn.eltetor.DeviceUtils;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.widget.niceTabLayoutVp.NiceTabLayout;
import com.mob.moblink.SceneRestorable;
import java.util.HashMap;

@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {
    private ImageView imgFloatMsgIcon;
    private ImageView imgFloatMsgBadge;

    private boolean hasInteractionMsg;

    boolean isCurrentPageLoaded;
    RelativeLayout drawerEntryLayout;
    ImageView backIconDefault;
    private RelativeLayout customColumnBackLayout;
    public ImageView imgNewsSubcribe;
    public View includeHomeToorbarCustomizeHead;
    private LinearLayout customColumnLayout;
    ImageView columnButton;
    ImageView homeSearchIcon;
    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;
    FrameLayout frameLayoutR;
    LinearLayout linearTabContainer;
    LinearLayout leftSearchLayout;
    @BindView(R.id.tv_column_complete)
    public TextView tvColumnComplete;
    RelativeLayout logoRightLayout;
    ImageView imgNavW;
    private ImageView badgeImageThird;
    public int currentIndex;
    private String currentSortMode;
    private boolean hasPendingLoad2;
    GradientDrawable logoRightDrawable;
    int statusBarHeight;
    boolean forceTransparentStatus;
    private HashMap<String, NiceTabLayout> niceTabLayoutMap;
    private HashMap<String, View> niceTabViewMap;

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    public void setCustomColumnLayoutHideShow(boolean isShow) {
        // Any slide still attached is dropped, so the new one starts from its own start position.
        popViewSubScribe.clearAnimation();
        // The show slide starts one own-height below and moves into place. The hide slide below
        // does the reverse. Both last 300 ms.
        TranslateAnimation showImpl = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        showImpl.setDuration(300);
        showImpl.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isCurrentPageLoaded && drawerEntryLayout != null && currentIndex == 0) {
                    drawerEntryLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view only becomes visible once the show slide has ended. The hide listener
                // sets it to GONE only after its slide, so the view stays on screen while sliding
                // out.
                popViewSubScribe.setVisibility(View.VISIBLE);
                popViewSubScribe.clearAnimation();
                // Padding depends on the zoom setting. When zoomed, it is the status bar height
                // alone. Otherwise it is 46dp plus the status bar. For example, at density 3 with
                // a 60px status bar, this is 138 + 60 = 198px.
                if (readApp.configBean.FenceSetting.isScroll) {
                    if (readApp.isZoom) {
                        popViewSubScribe.setPadding(0, statusBarHeight, 0, 0);
                    } else {
                        popViewSubScribe.setPadding(0, DensityUtils.dip2px(context, 46) + statusBarHeight, 0, 0);
                    }
                }

                // 修改完成按钮和颜色
                if (tvColumnComplete != null) {
                    tvColumnComplete.setText("编辑");
                    tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                }
                // The sort mode is -1 when there is no current news pager fragment. The same rule
                // applies in the hide listener.
                int sortMode = getCurrentNewsViewPagerFragment() != null ? getCurrentNewsViewPagerFragment().getSortMode() : -1;
                // The flag is true after showing and false after hiding. Listeners receive the
                // current tab index and sort mode with it.
                org.greenrobot.eventbus.c.f().q(new EventMessages.ViewPagerStateEvent("广播电视", true, currentIndex, sortMode));
                // The column entry image is hidden while the editor is open and restored when it
                // closes. This happens only with an interaction message, sort mode "0" and a
                // logged-in user.
                if (hasInteractionMsg && currentSortMode.equals("0") && LoginState.isLogin && columnEntryImage != null) {
                    columnEntryImage.setVisibility(View.GONE);
                }
                if (hasPendingLoad2 && bottomNavImage != null && currentIndex == 0) {
                    bottomNavImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        TranslateAnimation hideImpl = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
        hideImpl.setDuration(300);
        hideImpl.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popViewSubScribe.setVisibility(View.GONE);
                popViewSubScribe.clearAnimation();
                int sortMode = getCurrentNewsViewPagerFragment() != null ? getCurrentNewsViewPagerFragment().getSortMode() : -1;
                org.greenrobot.eventbus.c.f().q(new EventMessages.ViewPagerStateEvent("广播电视", false, currentIndex, sortMode));
                if (hasInteractionMsg && currentSortMode.equals("0") && LoginState.isLogin && columnEntryImage != null) {
                    columnEntryImage.setVisibility(View.VISIBLE);
                }
                if (hasPendingLoad2 && bottomNavImage != null && currentIndex == 0) {
                    bottomNavImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (isShow) {
            // The toolbar takes dialogColor while the editor is open on a first tab that has a top
            // background. The hide branch restores it through updateToolbarBackground.
            if (currentIndex == 0 && hasTopBackground && "1".equalsIgnoreCase(homeStyleFlag)) {
                mToolbar.setBackgroundColor(dialogColor);
            }
            if (customColumnBackLayout != null) {
                if ("1".equalsIgnoreCase(homeStyleFlag)) {
                    if ("1".equalsIgnoreCase(topOldSetting.TopOldSettingList.isShowSearchIcon) && "2".equalsIgnoreCase(topOldSetting.TopOldSettingList.home_nomal_toolbar_search)) {
                        customColumnBackLayout.setVisibility(View.VISIBLE);
                        if (customColumnLayout != null) {
                            customColumnLayout.setVisibility(View.GONE);
                        }
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            // The light status bar is used only when the configured status colour
                            // equals the white resource. With this config open, the first tab is
                            // left as it is.
                            if (currentIndex != 0 && getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                                if (DeviceUtils.isLollipopOrAbove()) {
                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                }
                            }
                            if (currentIndex != 0) {
                                if (getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        getWindow().setStatusBarColor(Color.WHITE);
                                    }
                                }

                            }
                        } else {
                            if (getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                                if (DeviceUtils.isLollipopOrAbove()) {
                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                }
                            }
                            if (getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    getWindow().setStatusBarColor(Color.WHITE);
                                }
                            }
                        }
                    }
                }
            }
            popViewSubScribe.setAnimation(showImpl);
            if ("1".equalsIgnoreCase(homeStyleFlag)) {
                Drawable backDraw = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                backIconDefault.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(topOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : iconColor)));
            } else {
                Drawable backDraw = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                backIconDefault.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(iconColor)));
            }
            rlTabC.setVisibility(View.VISIBLE);
            imgNewsSubcribe.setVisibility(View.GONE);
            imgFloatMsgBadge.setVisibility(View.GONE);
            homeSearchIcon.setVisibility(View.GONE);
            homeTitleText.setVisibility(View.GONE);
            AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "主页自定义栏目按钮");

        } else {
            if (currentIndex == 0 && hasTopBackground && "1".equalsIgnoreCase(homeStyleFlag)) {
                updateToolbarBackground();
            }
            if (customColumnBackLayout != null) {
                if ("1".equalsIgnoreCase(homeStyleFlag)) {
                    if ("1".equalsIgnoreCase(topOldSetting.TopOldSettingList.isShowSearchIcon) && "2".equalsIgnoreCase(topOldSetting.TopOldSettingList.home_nomal_toolbar_search)) {
                        customColumnBackLayout.setVisibility(View.GONE);
                        customColumnLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Sort mode "1" keeps the tab container hidden once the editor closes.
            if ("1".equals(currentSortMode)) {
                rlTabC.setVisibility(View.GONE);
            } else {
                rlTabC.setVisibility(View.VISIBLE);
            }
            // The drawer entry comes back when the hide starts, not when its slide ends. The show
            // listener hides it at the start of the slide.
            if (isCurrentPageLoaded && drawerEntryLayout != null && currentIndex == 0) {
                drawerEntryLayout.setVisibility(View.VISIBLE);
            }
            popViewSubScribe.setAnimation(hideImpl);
            if ("1".equalsIgnoreCase(homeStyleFlag)) {

                // Closing the editor swaps the back arrow for the menu icon. Icon style 1 selects
                // the new variant.
                Drawable backDraw = getResources().getDrawable(
                        readApp.configBean.TopNewSetting.news_head_icon_style != 1 ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new);
                backIconDefault.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(topOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : iconColor)));

            } else {
                Drawable backDraw = getResources().getDrawable(
                        readApp.configBean.TopNewSetting.news_head_icon_style != 1 ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new);
                backIconDefault.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(iconColor)));
            }
            String isShowToolsBarHeader = topOldSetting.TopOldSettingList.isShowToolsBarHeader;
            if ("1".equalsIgnoreCase(topOldSetting.TopOldSettingList.isShowSearchIcon) && "1".equals(isShowToolsBarHeader)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                imgFloatMsgBadge.setVisibility(View.GONE);
            } else {
                // Search mode "1" shows the search icon in place of the subscribe icon and its
                // badge.
                imgNewsSubcribe.setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.GONE : View.VISIBLE);
                imgFloatMsgBadge.setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.GONE : View.VISIBLE);
                homeSearchIcon.setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.VISIBLE : View.GONE);
            }
        }

        if (mToolbar != null) {
            // This overrides the colours set earlier in both branches. The toolbar is transparent
            // only when the editor is hidden on the first tab with a top background; in every
            // other case it is dialogColor.
            mToolbar.setBackgroundColor((isShow || !hasTopBackground || currentIndex != 0) ? dialogColor : Color.TRANSPARENT);
            // 隐藏时，首页使用顶部背景则不留状态栏高度
            int topPadding = (isShow ? "1".equals(homeStyleFlag) : "1".equals(homeStyleFlag) && !(hasTopBackground && currentIndex == 0)) ? statusBarHeight : 0;
            mToolbar.setPadding(0, topPadding, 0, 0);
        }

        // Only one badge is updated: the first visible one of the first two badges. The third
        // badge is the fallback whatever its current visibility. The chosen badge is hidden while
        // the editor shows, or whenever there is no top background.
        if (badgeImageFirst != null && badgeImageFirst.getVisibility() == View.VISIBLE) {
            badgeImageFirst.setVisibility(isShow || !hasTopBackground ? View.GONE : View.VISIBLE);
        } else if (badgeImageSecond != null && badgeImageSecond.getVisibility() == View.VISIBLE) {
            badgeImageSecond.setVisibility(isShow || !hasTopBackground ? View.GONE : View.VISIBLE);
        } else if (badgeImageThird != null) {
            badgeImageThird.setVisibility(isShow || !hasTopBackground ? View.GONE : View.VISIBLE);
        }
        setTopToolBarHideShow(!isShow);
        // The bottom navigation is toggled only when there is more than one column. Otherwise it
        // stays hidden.
        if (SportRouterManager.getInstance().newColumns != null && SportRouterManager.getInstance().newColumns.size() > 1) {
            setBottomHideShow(!isShow);
        } else {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
        // The editor title is switched only for tabs other than the first.
        if (currentIndex != 0) {
            setShowColumnEditorTopTitle(isShow);
        }

    }

    FrameLayout containerFrameA;
    ImageView badgeImageFirst;
    ImageView badgeImageSecond;
    String homeStyleFlag;
    TextView homeTitleText;

    public void setIsShowNiceTab(boolean isShowNiceTabTitle, boolean isShowNiceTab, String title) {
        // The tab is always shown on the first tab, or when a news pager fragment exists, whatever
        // the caller passed in.
        if (currentIndex == 0 || getCurrentNewsViewPagerFragment() != null) {
            isShowNiceTab = true;
        }
        containerFrameA.setVisibility(isShowNiceTab ? View.VISIBLE : View.GONE);
        if (isShowNiceTab || isShowNiceTabTitle) {
            if (includeHomeToorbarCustomizeHead != null) {
                includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
            }
            // The plain title is shown only when a title is wanted without the tab.
            homeTitleText.setVisibility(isShowNiceTab ? View.GONE : View.VISIBLE);
        } else {
            if (includeHomeToorbarCustomizeHead != null) {
                includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
            }

        }
        // An empty title leaves the previous text in place.
        if (homeTitleText.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(title)) {
            homeTitleText.setText(title);
        }
    }


    RelativeLayout rlTabC;
    /**
     * 处理顶栏订阅等图标的显示
     */
    public void setIsShowSubScribe(boolean isSubScribe) {
        AppLogger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setIsShowSubScribe-0-" + isSubScribe);
        String isShowToolsBarHeader = topOldSetting.TopOldSettingList.isShowToolsBarHeader;
        String isShowSearchIcon = topOldSetting.TopOldSettingList.isShowSearchIcon;
        // The transparent state requires the toolbar header flag "1", plus either the forced flag
        // or a non-empty theme top background.
        boolean isTransStatus = (forceTransparentStatus || !StringUtils.isEmpty(themeData.themTopBg)) && "1".equalsIgnoreCase(isShowToolsBarHeader);
        String home_nomal_toolbar_search = topOldSetting.TopOldSettingList.home_nomal_toolbar_search;
        // On the first tab, the branches are tested in order. The first one catches search icon
        // "1" with header "1" before the search-mode branches are checked.
        if (currentIndex == 0) {
            if ("1".equalsIgnoreCase(isShowSearchIcon) && "1".equalsIgnoreCase(isShowToolsBarHeader)) {
                if (customColumnLayout != null) {
                    if (isTransStatus) {
                        customColumnLayout.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        // Color.parseColor throws IllegalArgumentException on a malformed string,
                        // so the configured colours must be valid colour strings.
                        if (Color.parseColor(readApp.configBean.TopOldSetting.toolsbar_header_theme_color) == context.getResources().getColor(R.color.white)) {
                            customColumnLayout.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
                            if (leftSearchLayout != null) {
                                // The cast requires this layout's background to be a
                                // GradientDrawable.
                                GradientDrawable leftSearchLayoutBg = (GradientDrawable) leftSearchLayout.getBackground();
                                leftSearchLayoutBg.setColor(Color.parseColor("#80F8F8F8"));
                            }
                            if (imgNavO != null) {
                                imgNavO.setColorFilter(dialogColor);
                            }
                        } else {
                            customColumnLayout.setBackgroundColor(dialogColor);
                        }
                    }
                }
                if (columnButton != null && imgFloatMsgIcon != null) {
                    columnButton.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                    imgFloatMsgIcon.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                    imgNewsSubcribe.setVisibility(View.GONE);
                    imgFloatMsgBadge.setVisibility(View.GONE);
                    if (Color.parseColor(readApp.configBean.TopOldSetting.toolbar_font_bg) == getResources().getColor(R.color.white)) {
                        if (includeHomeToorbarCustomizeHead != null && !isSubScribe) {
                            includeHomeToorbarCustomizeHead.setBackgroundColor(dialogColor);
                        }
                    }
                }
                homeSearchIcon.setVisibility(View.VISIBLE);
                if (topOldSetting.logo_right_btn) {
                    if (logoRightLayout != null) {
                        logoRightLayout.setVisibility(View.VISIBLE);
                        int logo_right_btn_type = topOldSetting.logo_right_btn_type;
                        imgNavW = (ImageView) mToolbar.findViewById(R.id.logo_right_btn_img);
                        if (imgNavW != null) {
                            // This mutates the cached drawable itself, and only for a white
                            // toolbar that is not transparent.
                            GradientDrawable logoRightDrawables = logoRightDrawable;
                            boolean isBright = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white);
                            if (isBright && !isTransStatus) {
                                logoRightDrawables.setColor(dialogColor);
                            }

                            // Types 0, 1 and 2 select the icon. Any other value keeps the current
                            // image.
                            if (logo_right_btn_type == 0) {
                                Drawable backDraw = getResources().getDrawable(R.drawable.icon_logo_right_scan);
                                imgNavW.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(Color.parseColor(topOldSetting.logo_right_btn_color))));
                            } else if (1 == logo_right_btn_type) {
                                Drawable backDraw = getResources().getDrawable(R.drawable.icon_logo_right_epaper);
                                imgNavW.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(Color.parseColor(topOldSetting.logo_right_btn_color))));
                            } else if (2 == logo_right_btn_type) {
                                Drawable backDraw = getResources().getDrawable(R.drawable.icon_logo_right_link);
                                imgNavW.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(Color.parseColor(topOldSetting.logo_right_btn_color))));
                            }
                            // Older-version mode uses the fixed dimension. Otherwise the padding
                            // comes from the config in dp; for example, 8 at density 3 gives 24px.
                            if (readApp.olderVersion) {
                                int pad = (int) getResources().getDimension(R.dimen.home_top_icon_padding_older);
                                imgNavW.setPadding(pad, pad, pad, pad);
                            } else {
                                int right_icon_padding = readApp.configBean.TopNewSetting.right_icon_padding;
                                int pad = DensityUtils.dip2px(context, right_icon_padding);
                                if (topOldSetting.logo_right_btn && imgNavW != null) {
                                    imgNavW.setPadding(pad, pad, pad, pad);
                                }
                            }
                        }
                    }
                }
            } else if ("1".equalsIgnoreCase(isShowToolsBarHeader) && home_nomal_toolbar_search.equals("1")) {
                homeSearchIcon.setVisibility(View.GONE);
                imgNewsSubcribe.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                imgFloatMsgBadge.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
            } else if ("1".equalsIgnoreCase(isShowToolsBarHeader) && home_nomal_toolbar_search.equals("2")) {
                frameLayoutR.setVisibility(View.GONE);
                linearTabContainer.setVisibility(View.VISIBLE);
                imgNewsSubcribe.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                imgFloatMsgBadge.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
            } else if ("2".equals(isShowSearchIcon) && "0".equals(home_nomal_toolbar_search)) {
                if (columnButton != null && imgFloatMsgIcon != null) {
                    columnButton.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                    imgFloatMsgIcon.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                    imgNewsSubcribe.setVisibility(View.GONE);
                    imgFloatMsgBadge.setVisibility(View.GONE);
                }
            }

        } else {
            // Off the first tab, the subscribe icons follow the argument, while the column button
            // and floating icon are always hidden.
            imgNewsSubcribe.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
            imgFloatMsgBadge.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
            if (columnButton != null) {
                columnButton.setVisibility(View.GONE);
            }
            if (imgFloatMsgIcon != null) {
                imgFloatMsgIcon.setVisibility(View.GONE);
            }
        }

        // Toolbar colours are reapplied only when the subscribe icons are shown.
        if (isSubScribe) {
            applyToolbarColors();
        }
    }

    /**
     * 把栏目对应的NiceTab视图放入顶部容器
     *
     * @param columnId
     */
    public void setNewsNiceTabLayout(String columnId) {
        // A view can have only one parent, so the cached tab view is detached from its old
        // FrameLayout before it is added here. Without this, addView throws. The container is
        // emptied even when no view is cached for the id.
        if (niceTabLayoutMap.get(columnId) != null) {
            containerFrameA.removeAllViews();
            View view = niceTabViewMap.get(columnId);
            if (view != null) {
                FrameLayout relativeLayouts = (FrameLayout) view.getParent();
                if (relativeLayouts != null) {
                    relativeLayouts.removeView(view);
                }
                containerFrameA.addView(view);
            }
        }
    }

    private ImageView columnEntryImage;

    ImageView bottomNavImage;
    ImageView imgNavO;

    private ConfigBean.TopOldSettingBean topOldSetting;

    private boolean hasTopBackground;
}
