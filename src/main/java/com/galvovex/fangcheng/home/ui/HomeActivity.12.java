package com.galvovex.fangcheng.home.ui;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import cn.eltetor.ImageTransition;
import cn.eltetor.LoginState;
import cn.eltetor.HomeEventListener;
import cn.eltetor.ColumnListView;
import cn.eltetor.DrawableTarget;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.GlideTarget;
import cn.eltetor.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ShapeUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.mob.moblink.SceneRestorable;

@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {
    View header;
    private ImageView dot_left_drawer;
    TextView columnEditorTitle;
    RelativeLayout rightDrawerLayout;
    private ImageView IbadgeIned;
    private ImageView IbadgeIned2;
    private NewColumn currentColumn;
    private ImageView dot_right_drawer;
    ImageView right_drawer_logo;
    private ConfigBean.TopOldSettingBean topOldSetting;
    FrameLayout container;
    FrameLayout columnSubscribe;
    FrameLayout toolbarLay;
    ImageView top_red_img;
    ImageView top_red_img_two;
    View toolbar_top_v3;
    View toolbar_top_v4;
    View linearLayout;
    TextView tv_home_title;
    boolean isCurrentPageLoaded;
    ImageView fanzhuanLeft;
    ImageView fanzhuanRight;
    @BindView(2131297501)
    ImageView back_btn;
    RelativeLayout rl_left_user_navagation_rly;
    RelativeLayout drawerEntryLayout;
    ImageView left_drawer_logo;
    ImageView left_yz_drawer_logo;
    ImageView left_yz_drawer_logo_natural;
    ImageView left_search_drawer_logo;
    public View home_toorbar_customize_layout;
    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;
    private RelativeLayout customColumnBackLayout;
    public ImageView imgNewsSubcribe;
    @BindView(R.id.img_left_close)
    ImageView img_left_close;
    public View includeHomeToorbarCustomizeHead;
    private LinearLayout customColumnLayout;
    ImageView columnButton;
    ImageView img_news_home_search;
    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    ImageView rl_left_navagation_search;
    ImageView img_scoremall;
    ImageView logo_right_search_ser_iv;
    ImageView left_home_about_view;
    ImageView right_logo;
    FrameLayout logo_center_lay;
    int toolbarIconColor;
    LinearLayout logo_left_lay;
    LinearLayout logo_left_search_lay;
    public View tabslide_parent_layout;
    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    TypefaceTextView searchTv;
    RelativeLayout home_logo_right_btn_layout;
    @BindView(R.id.my_category_v)
    public View vCateGory;
    @BindView(R.id.more_category_v)
    public View vCateGoryMore;
    ImageView left_blank_view;
    ImageView img_score_rank;
    private ImageView normal_style_top_bg;
    public int currentIndex;
    private String currentSortMode;
    private String currentFilterMode;
    private String defaultTabIndex;
    private ConfigResponse configResponse2;
    GradientDrawable d;
    GradientDrawable press;
    int statusBarHeight;
    boolean forceTransparentStatus;
    private boolean hasTopBackground;
    private boolean isBottomBarHidden;
    private Drawable backgroundDrawable;
    private Bitmap backgroundBitmap;
    private boolean showDrawerRedDot;

    /**
     * Rebuilds the toolbar from scratch for the given tab index. It inflates the header or plain
     * layout, re-binds views and listeners, then applies colours, status bar flags and the
     * optional top background image.
     */
    public void initHeaderUI(String isShowToolsBarHeader, int index) {
        // header style "1" with a top background image, a forced transparent status bar or a loaded background
        boolean hasTopStyle = false;
        // Top style needs the header flag "1" plus a forced transparent status bar, a theme top
        // image, or an already loaded background.
        if ((forceTransparentStatus || !StringUtils.isNull(themeData.themTopBg) || hasTopBackground)
                && "1".equalsIgnoreCase(isShowToolsBarHeader)) {
            hasTopStyle = true;
        }
        // The toolbar background is transparent in top style so the image behind it shows.
        if (hasTopStyle) {
            d.setColor(Color.TRANSPARENT);
        } else {
            // Color.parseColor throws IllegalArgumentException on a malformed string. Config
            // colours used with parseColor in this method must therefore be valid, including those
            // whose result is then overridden by the gray theme.
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                d.setColor(dialogColor);
            } else {
                d.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                // The gray theme overrides the parsed toolbar colour with dialogColor.
                if (themeData.themeGray == 1) {
                    d.setColor(dialogColor);
                }
            }

        }
        press.setColor(getResources().getColor(R.color.icon_selector_press));

        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_icon_bg)) {
            toolbarIconColor = dialogColor;
        } else {
            toolbarIconColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_icon_bg);

        }
        // The gray theme always uses white toolbar icons.
        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }
        // iconColor follows toolbarIconColor only on the first tab (or a negative index). Other
        // tabs keep the colour from an earlier call.
        if (currentIndex < 1) {
            this.iconColor = toolbarIconColor;
        }
        // placeholder view height = status bar height
        DensityUtils.setViewHeight(toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(dialogColor);
        // Status bar height plus 0.5 dp. With a 72 px status bar at density 3.0, the 0.5 dp adds
        // about 1.5 px before dp2px rounding.
        DensityUtils.setViewHeight(toolbar_top_v0, statusBarHeight + DensityUtils.dp2px(mContext, 0.5f));

        if ("1".equalsIgnoreCase(isShowToolsBarHeader)) {

            // Every field below is re-bound from the freshly inflated toolbar. Views from an
            // earlier call are dropped here, so any reference not refreshed in the chosen branch
            // still points at the old, detached toolbar.
            layout_toolbar_container.removeAllViews();
            // Inflated with attachToRoot false and added explicitly later. findViewById on
            // mToolbar works before that because it searches only the toolbar's own subtree.
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(
                    R.layout.toorbar_header, layout_toolbar_container, false);

            // 顶部样式容器
            header = mToolbar.findViewById(R.id.toolbar_top_v1);
            fanzhuanLeft = (ImageView) mToolbar.findViewById(R.id.rl_left_home_fanzhuan);
            fanzhuanRight = (ImageView) mToolbar.findViewById(R.id.rl_left_home_fanzhuan2);
            // 左侧抽屉
            drawerEntryLayout = (RelativeLayout) mToolbar.findViewById(R.id.rl_left_search_navagation_rly);
            left_search_drawer_logo = (ImageView) mToolbar.findViewById(R.id.rl_left_search_navagation_menu);
            drawerEntryLayout.setOnClickListener(this);

            columnSubscribe = (FrameLayout) mToolbar
                    .findViewById(R.id.layout_right_column_manager);
            columnSubscribe.setVisibility(View.GONE);

            toolbarLay = (FrameLayout) mToolbar.findViewById(R.id.toolbar_lay);

            top_red_img = (ImageView) mToolbar.findViewById(R.id.top_red_img);
            top_red_img_two = (ImageView) mToolbar.findViewById(R.id.top_red_img2);

            linearLayout = mToolbar.findViewById(R.id.toolbar_top_v);
            // && binds tighter than ||, so "1" alone hides the status strip, while "0" hides it
            // only when topOldSetting's isShowToolsBarHeader is also "1". A null currentSortMode
            // leaves it visible. The same test recurs at the other sort-mode checks.
            boolean isNoOpenTip = "1".equals(currentSortMode) || currentSortMode != null &&
                    currentSortMode.equals("0") && topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1");
            linearLayout.setVisibility(isNoOpenTip ? View.GONE : View.VISIBLE);

            // In header style the toolbar's own status strip takes the status bar height, so the
            // activity-level strip is hidden.
            toolbar_top_v2.setVisibility(View.GONE);
            DensityUtils.setViewHeight(linearLayout, statusBarHeight);

            // 线
            toolbar_top_v3 = mToolbar.findViewById(R.id.view_toolbar_inner_line);
            toolbar_top_v4 = mToolbar.findViewById(R.id.view_toolbar_bottom_line);

            logo_center_lay = (FrameLayout) mToolbar.findViewById(R.id.logo_center_lay);
            logo_center_lay.setVisibility(View.VISIBLE);
            layout_toolbar_container.addView(mToolbar);

            rl_left_navagation_search = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            rl_left_navagation_search.setOnClickListener(this);

            img_news_home_search = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            img_news_home_search.setOnClickListener(this);


            // 定制栏目
            columnButton = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            IbadgeIned = (ImageView) mToolbar.findViewById(R.id.tab_shadow);
            columnButton.setOnClickListener(this);

            includeHomeToorbarCustomizeHead = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);

            // Tab滑动栏目父布局
            boolean originVisibility = false;
            // Read the old tab strip's visibility before the field is overwritten at the next
            // lookup, so a strip hidden before the rebuild stays hidden in the new toolbar.
            // Swapping these steps loses that state.
            if (tabslide_parent_layout != null && tabslide_parent_layout.getVisibility() == View.GONE)
                originVisibility = true;


            tabslide_parent_layout = mToolbar.findViewById(R.id.tabslide_parent_layout);
            if (originVisibility) {
                tabslide_parent_layout.setVisibility(View.GONE);
            }

            logo_left_lay = (LinearLayout) mToolbar.findViewById(R.id.logo_left_lay);
            logo_left_lay.setVisibility(View.GONE);

            left_home_about_view = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_middle);
            home_logo_right_btn_layout = (RelativeLayout) mToolbar.findViewById(R.id.logo_right_btn_layout);
            home_logo_right_btn_layout.setOnClickListener(this);
            loadTopLogo(left_home_about_view);
            left_home_about_view.setOnClickListener(this);

            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(left_home_about_view);
            }
            includeHomeToorbarCustomizeHead.setBackgroundColor(Color.TRANSPARENT);
            // Style "2" swaps the centred logo for a left search box with the logo and drawer menu
            // beside it.
            if ("2".equalsIgnoreCase(topOldSetting.TopOldSettingList.home_nomal_toolbar_search)) {

                customColumnBackLayout = (RelativeLayout) mToolbar.findViewById(R.id.logo_search_custom_column_back_layout);
                customColumnLayout = (LinearLayout) mToolbar.findViewById(R.id.logo_search_custom_column_layout);
                ImageView backBtn = (ImageView) mToolbar.findViewById(R.id.logo_search_left_back);
                TextView title = (TextView) mToolbar.findViewById(R.id.custom_column_title);
                boolean isTitleLight = false;
                // The title and back button are recoloured only when the configured status colour
                // is white and the device supports a light status bar.
                if (getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) && DeviceUtils.isMarshmallowOrAbove()) {
                    isTitleLight = true;
                }
                if (isTitleLight) {
                    // With open_jrnsh_config set, the first tab keeps white icons and other tabs
                    // use iconColor.
                    if (this.readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        backBtn.setColorFilter(currentIndex == 0 ? Color.WHITE : iconColor);
                        title.setTextColor(currentIndex == 0 ? Color.WHITE : iconColor);
                    } else {
                        backBtn.setColorFilter(iconColor);
                        title.setTextColor(iconColor);
                    }
                }

                if (customColumnBackLayout != null) {
                    if (this.readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        if (currentIndex != 0 && isTitleLight) {
                            customColumnBackLayout.setBackgroundColor(Color.WHITE);
                        } else {
                            customColumnBackLayout.setBackgroundColor(dialogColor);
                        }
                    } else {
                        if (isTitleLight) {
                            customColumnBackLayout.setBackgroundColor(Color.WHITE);
                        } else {
                            customColumnBackLayout.setBackgroundColor(dialogColor);
                        }
                    }


                }


                backBtn.setOnClickListener(this);

                // When the sort mode is "0", currentFilterMode must be non-null because it is
                // dereferenced here.
                if ("0".equalsIgnoreCase(currentSortMode)) {

                    // With a filter mode other than "1", the right_drawer fields hold the
                    // left-hand menu views; the field names stay the same.
                    if (currentFilterMode.equalsIgnoreCase("1")) {
                        //设置最右侧的抽屉菜单
                        rightDrawerLayout = (RelativeLayout) mToolbar.findViewById(R.id.logo_right_navagation_menu_layout);
                        right_drawer_logo = (ImageView) mToolbar.findViewById(R.id.logo_right_navagation_menu);
                        dot_right_drawer = (ImageView) mToolbar.findViewById(R.id.logo_right_navagation_menu_red_dot);
                    } else {
                        //设置最左侧的抽屉菜单
                        rightDrawerLayout = (RelativeLayout) mToolbar.findViewById(R.id.logo_left_navagation_menu_layout);
                        right_drawer_logo = (ImageView) mToolbar.findViewById(R.id.logo_left_navagation_menu);
                        dot_right_drawer = (ImageView) mToolbar.findViewById(R.id.logo_left_navagation_menu_red_dot);
                    }

                    // The tint is set first. The colour filter below is then drawn over it, so the
                    // filter decides the final icon colour.
                    right_drawer_logo.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(iconColor)));

                    // A white toolbar gets a dialogColor icon. Otherwise dialogColor is used only
                    // when iconColor equals the header theme colour.
                    if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE) {
                        right_drawer_logo.setColorFilter(dialogColor);
                    } else {
                        int currentColor = Color.parseColor(readApp.configBean.TopOldSetting.toolsbar_header_theme_color);
                        if (currentColor == iconColor) {
                            right_drawer_logo.setColorFilter(dialogColor);
                        } else {
                            right_drawer_logo.setColorFilter(iconColor);
                        }

                    }

                    rightDrawerLayout.setVisibility(View.VISIBLE);
                    right_drawer_logo.setOnClickListener(this);


                    if (showDrawerRedDot) {
                        dot_right_drawer.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1)
                            GrayscaleUtils.setGray(dot_right_drawer);


                    } else {
                        dot_right_drawer.setVisibility(View.GONE);
                    }
                }

                logo_left_lay.setVisibility(View.VISIBLE);
                logo_center_lay.setVisibility(View.GONE);


                // 搜索框
                logo_left_search_lay = (LinearLayout) mToolbar.findViewById(R.id.logo_left_search_lay);
                logo_left_search_lay.setOnClickListener(this);
                // 背景颜色、圆角大小
                GradientDrawable d = ShapeUtils.createShapeDrawable(DensityUtils.dp2px(mContext, readApp.configBean.TopNewSetting.TopNewSearchViewSetting.top_search_radius_size), Color.parseColor(readApp.configBean.TopNewSetting.TopNewSearchViewSetting.top_search_bg_color), true, 0);
                // This d is a local search-box shape that shadows the field d, so the toolbar
                // background drawable is not changed here.
                logo_left_search_lay.setBackground(d);
                //判断搜索按钮放在左侧还是右侧
                if (readApp.configBean.TopNewSetting.TopNewSearchViewSetting.search_lr == 1) {
                    // With search_lr 1 this field holds the right-side icon, otherwise the
                    // left-side one; the name does not change.
                    logo_right_search_ser_iv = (ImageView) mToolbar.findViewById(R.id.logo_right_search_ser_iv);
                } else {
                    logo_right_search_ser_iv = (ImageView) mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                }

                logo_right_search_ser_iv.setColorFilter(Color.WHITE);
                logo_right_search_ser_iv.setVisibility(View.VISIBLE);
                logo_right_search_ser_iv.setOnClickListener(this);


                searchTv = (TypefaceTextView) mToolbar.findViewById(R.id.logo_left_search_tv);

                if (!StringUtils.isBlank(readApp.configBean.TopNewSetting.TopNewSearchViewSetting.top_search_hint)) {
                    searchTv.setVisibility(View.VISIBLE);

                    searchTv.setText(readApp.configBean.TopNewSetting.TopNewSearchViewSetting.top_search_hint);
                    searchTv.setTextColor(Color.parseColor(readApp.configBean.TopNewSetting.TopNewSearchViewSetting.top_search_hint_color));
                } else {
                    // INVISIBLE keeps the hint's space in the search box, which GONE would remove.
                    searchTv.setVisibility(View.INVISIBLE);
                }
                searchTv.setOnClickListener(this);

                // logo
                right_logo = (ImageView) mToolbar.findViewById(R.id.logo_left_iv);
                right_logo.setVisibility(View.VISIBLE);

                loadTopLogo(right_logo);
                right_logo.setOnClickListener(this);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(right_logo);
                }
            }
            // 线
            if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_home_news_bottom_line_color)) {
                toolbar_top_v3.setBackgroundColor(dialogColor);
                toolbar_top_v4.setBackgroundColor(dialogColor);
            } else {
                toolbar_top_v3.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_home_news_bottom_line_color));
                toolbar_top_v4.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_home_news_bottom_line_color));
            }

            // The gray theme overrides the configured line colours.
            if (themeData.themeGray == 1) {
                toolbar_top_v3.setBackgroundColor(dialogColor);
                toolbar_top_v4.setBackgroundColor(dialogColor);
            }

            linearLayout.setBackgroundColor(getResources().getColor(
                    R.color.transparent));

            logo_left_lay.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {

            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(
                    R.layout.toorbar, layout_toolbar_container, false);
            // 顶部容器
            LinearLayout toolbarBg = (LinearLayout) mToolbar.findViewById(R.id.color_toolbar_bg);
            columnSubscribe = (FrameLayout) mToolbar
                    .findViewById(R.id.layout_right_column_manager);
            columnSubscribe.setVisibility(View.VISIBLE);

            layout_toolbar_container.addView(mToolbar);

            rl_left_navagation_search = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_search);
            home_toorbar_customize_layout = mToolbar.findViewById(R.id.home_toorbar_customize_layout);
            rl_left_navagation_search.setOnClickListener(this);

            img_news_home_search = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            left_blank_view = (ImageView) mToolbar.findViewById(R.id.left_blank_view);
            img_news_home_search.setOnClickListener(this);

            linearLayout = mToolbar.findViewById(R.id.toolbar_top_v);
            boolean isNoOpenTip = "1".equals(currentSortMode) || currentSortMode != null && currentSortMode.equals("0") &&
                    topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1");

            linearLayout.setVisibility(isNoOpenTip ? View.GONE : View.VISIBLE);
            DensityUtils.setViewHeight(linearLayout, statusBarHeight);
            toolbar_top_v4 = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            // Local mode never shows the toolbar's status strip. It is hidden again near the end
            // of the method.
            if (this.readApp.configBean.OverallSetting.isLocal) {
                linearLayout.setVisibility(View.GONE);
            }
            // The field d is one drawable instance shared by mToolbar, toolbarBg, the drawer entry
            // and the button selectors. A setColor on d, as at the top of this method, recolours
            // all of them.
            mToolbar.setBackgroundDrawable(d);
            toolbarBg.setBackgroundDrawable(d);

            // column_editor_top_title is searched on the whole activity and may be absent.
            if (getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) && DeviceUtils.isMarshmallowOrAbove()) {
                columnEditorTitle = (TextView) findViewById(R.id.column_editor_top_title);
                if (columnEditorTitle != null) {
                    columnEditorTitle.setTextColor(iconColor);
                }
            }

            if (this.readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                if (currentIndex != 0 && !readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                    linearLayout.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color));
                } else {
                    linearLayout.setBackgroundColor(dialogColor);
                }
            } else {
                if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                    linearLayout.setBackgroundColor(dialogColor);
                } else {
                    linearLayout.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color));
                }
            }


            toolbar_top_v2.setVisibility(View.VISIBLE);


            // The default tab gets a full-screen layout with a dialogColor status bar. isNumeric
            // guards the parseInt. The status bar colour is set only when supportsStatusBarColor
            // allows it.
            if (StringUtils.isNumeric(defaultTabIndex) && currentIndex == Integer.parseInt(defaultTabIndex)) {
                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(dialogColor);
                }
            } else {
                if ("1".equals(currentSortMode) || currentSortMode != null && currentSortMode.equals("0") && topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (index == 0 && !topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        applyStatusBarStyle();
                    } else if (index != 0 && !topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        if (index != 0) {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                        applyStatusBarStyle();
                    } else {
                        // The isShowToolsBarHeader parameter and topOldSetting's
                        // isShowToolsBarHeader are separate values. This branch runs when the
                        // parameter is not "1" but the config value is "1". The two branches above
                        // can only be reached with currentSortMode "1", because the "0" case of
                        // the outer test already requires the config value "1".
                        if (index == 0 && linearLayout.getVisibility() != View.VISIBLE) {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                        applyStatusBarColor();
                    }
                } else {
                    applyStatusBarStyle();
                }
            }


            if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
                toolbar_top_v4.setBackgroundColor(dialogColor);
            } else {
                toolbar_top_v4.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_bottom_line_color));
            }
            if (themeData.themeGray == 1) {
                toolbar_top_v4.setBackgroundColor(dialogColor);
            }


            // The top background image is set up only when both the requested index and
            // currentIndex are 0.
            if (index == 0 && index == currentIndex) {

                normal_style_top_bg = (ImageView) findViewById(R.id.normal_style_top_bg);
                ViewGroup.LayoutParams params = normal_style_top_bg.getLayoutParams();
                // Status bar plus 46 dp. For example, 72 px + 46 × 3.0 = 210 px at density 3.0.
                // normal_style_top_bg is looked up on the whole activity and must exist.
                params.height = statusBarHeight + DensityUtils.dp2px(this, 46.0f);
                normal_style_top_bg.setLayoutParams(params);

                // isBottomBarHidden is set right after the first request, so only the first pass
                // starts a load. Later passes without hasTopBackground call applyTopBackground
                // with no drawable, because this branch's callbacks never set hasTopBackground.
                if (!hasTopBackground) {
                    if (!isBottomBarHidden) {
                        Glide.with(this)
                                .load(themeData.themTopBg)
                                .q(com.bumptech.glide.load.engine.h.d)
                                .priority(Priority.HIGH)
                                .n1(new RequestListener<Drawable>() {

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                GlideTarget<Drawable> target, boolean isFirstResource) {

                                        Logger3.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                        toolbar_top_v2.setVisibility(View.GONE);
                                        // Returning false lets Glide still deliver the failure to
                                        // the target's onLoadFailed below.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, GlideTarget<Drawable> target,
                                                                   DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }

                                }).into(new DrawableTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                                // Both the drawable and a bitmap copy are kept in fields for later
                                // calls.
                                backgroundDrawable = resource;
                                backgroundBitmap = BitmapUtils.drawableToBitmap(backgroundDrawable);
                                applyTopBackground(true, normal_style_top_bg, backgroundDrawable, toolbarBg);

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                applyTopBackground(false, normal_style_top_bg, errorDrawable, toolbarBg);
                            }
                        });
                    } else {
                        applyTopBackground(false, normal_style_top_bg, null, toolbarBg);
                    }
                    // Marks the load as started, whichever path ran above.
                    isBottomBarHidden = true;
                } else {
                    applyTopBackground(true, normal_style_top_bg, backgroundDrawable, toolbarBg);
                }

            }


        }

        // Fanzhuan
        if (right_logo != null && !StringUtils.isNull(configResponse2.shequHomeUrl) && readApp.configBean.FenceSetting.isOpen3DFanzhuan) {
            // right_logo is assigned only by the search-style header. fanzhuanLeft and
            // fanzhuanRight are assigned only in the header branch, so a plain-toolbar call uses
            // whatever an earlier call left there. configResponse2 must be non-null whenever
            // right_logo is set.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) right_logo.getLayoutParams();
            params.leftMargin = 0;
            right_logo.setLayoutParams(params);
            fanzhuanLeft.setVisibility(View.VISIBLE);
            fanzhuanRight.setVisibility(View.VISIBLE);
        }

        if (fanzhuanLeft != null)
            fanzhuanLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // toggleShequMode runs only when isDoubleClick returns false.
                   if(!BaseActivity.isDoubleClick()) {
                       toggleShequMode();
                   }
                }
            });
        if (fanzhuanRight != null)
            fanzhuanRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!BaseActivity.isDoubleClick()) {
                        toggleShequMode();
                    }
                }
            });

        img_left_close.setImageDrawable(BitmapUtils.setDrawableColor(mContext.getResources().getDrawable(R.drawable.icon_close), mContext.getResources().getColor(R.color.black)));
        img_left_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!BaseActivity.isDoubleClick()) {
                    toggleShequMode();
                }
            }
        });
        back_btn.setImageDrawable(BitmapUtils.setDrawableColor(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.black)));
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button first walks the web view's history. Only when there is none does
                // it leave via toggleShequMode.
                if (home_webview.canGoBack()) {
                    home_webview.goBack();
                } else {
                    if(!BaseActivity.isDoubleClick()) {
                        toggleShequMode();
                    }
                }
            }
        });
        // The transparent background set here is overridden by the local-mode and online-mode
        // branches below. Moving this step after them would wipe their colours.
        mToolbar.setBackgroundColor(Color.TRANSPARENT);

        /********  本地（离线）包模式 ******************/
        if (this.readApp.configBean.OverallSetting.isLocal) {
            // Local mode. The colour computed in this block only decides whether the light status
            // bar flag is set.
            if (DeviceUtils.isLollipopOrAbove()) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                //设置状态栏颜色
                if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                    color = dialogColor;
                if (themeData.themeGray == 1) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    color = dialogColor;
                }
                // A forced transparent status bar or a configured top image overrides every colour
                // chosen above.
                if (forceTransparentStatus || !StringUtils.isNull(themeData.themTopBg)) {
                    color = getResources().getColor(R.color.transparent);
                }
                // setSystemUiVisibility replaces the whole flag set, so this call drops
                // LAYOUT_STABLE and keeps only the light-status and full-screen flags.
                if (color == getResources().getColor(R.color.white) && DeviceUtils.isMarshmallowOrAbove()) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }


            if (mToolbar != null) {

                applyStatusBarStyle();

                toolbar_top_v2.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                // Padding is recomputed after the status strips are hidden, and again at the end
                // once the background is settled.
                updateToolbarPadding();


                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // setStatusBarColor has no visible effect while FLAG_TRANSLUCENT_STATUS is
                    // set, and it needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, hence both flag changes
                    // first.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    if (!hasTopStyle && !hasTopBackground) {
                        getWindow().setStatusBarColor(dialogColor);
                    } else {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }


                }
                // Same one-time load guard as the plain-toolbar branch. This version paints
                // mToolbar directly instead of calling applyTopBackground.
                if (hasTopStyle) {
                    if (!hasTopBackground) {
                        if (!isBottomBarHidden) {
                            Glide.with(this)
                                    .load(themeData.themTopBg)
                                    .q(com.bumptech.glide.load.engine.h.d)
                                    .priority(Priority.HIGH)
                                    .n1(new RequestListener<Drawable>() {

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                    GlideTarget<Drawable> target, boolean isFirstResource) {

                                            Logger3.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());

                                            // In local mode a failed load falls back to the raw
                                            // toolbar_status_color. The online branch falls back
                                            // to dialogColor instead.
                                            int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                            mToolbar.setBackgroundColor(color);

                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, GlideTarget<Drawable> target,
                                                                       DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }

                                    }).into(new DrawableTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                                    backgroundDrawable = resource;
                                    backgroundBitmap = BitmapUtils.drawableToBitmap(backgroundDrawable);
                                    updateToolbarBackground();

                                    hasTopBackground = true;
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // Set to true even on failure, so later calls skip the load
                                    // and use the fallback colour path instead of retrying.
                                    hasTopBackground = true;

                                    int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                    mToolbar.setBackgroundColor(color);

                                }

                                // Runs when the request starts. It paints the fallback colour
                                // until the image arrives, or reuses a drawable cached by an
                                // earlier load.
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (backgroundDrawable == null) {
                                        int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                        //设置状态栏颜色
                                        if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                                            color = dialogColor;
                                        mToolbar.setBackgroundColor(color);
                                    } else {
                                        updateToolbarBackground();
                                    }
                                }
                            });
                        } else {
                            if (backgroundDrawable == null) {
                                int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                //设置状态栏颜色
                                if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                                    color = dialogColor;
                                mToolbar.setBackgroundColor(color);
                            } else {
                                updateToolbarBackground();
                            }
                        }

                        // Marks the load as started so later calls take the cached or fallback
                        // path.
                        isBottomBarHidden = true;
                    } else {
                        // A set hasTopBackground does not guarantee a drawable here, since a
                        // failed load also sets it. Hence the null check.
                        if (backgroundDrawable == null) {
                            int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                            //设置状态栏颜色
                            if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                                color = dialogColor;
                            mToolbar.setBackgroundColor(color);
                        } else {
                            updateToolbarBackground();
                        }
                    }
                    toolbar_top_v3.setVisibility(View.GONE);

                } else {
                    mToolbar.setBackgroundColor(dialogColor);
                }

                // Recomputed after the background and visibility changes above.
                updateToolbarPadding();

            }
        }
        /********  线上模式 ******************/
        else {
            if (topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && mToolbar != null) {

                // With the status colour switch off, only the first tab uses the style treatment
                // and other tabs use the colour. With the switch on, every tab uses the style.
                boolean currentConfig = this.readApp.configBean.TopNewSetting.toolbar_status_color_switch;
                if (!currentConfig) {
                    if (currentIndex == 0) {
                        applyStatusBarStyle();
                    } else {
                        applyStatusBarColor();
                    }
                } else {

                    applyStatusBarStyle();

                }


                if (hasTopStyle) {
                    if (!hasTopBackground) {
                        if (!isBottomBarHidden) {
                            Glide.with(this)
                                    .load(themeData.themTopBg)
                                    .q(com.bumptech.glide.load.engine.h.d)
                                    .priority(Priority.HIGH)
                                    .n1(new RequestListener<Drawable>() {

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                    GlideTarget<Drawable> target, boolean isFirstResource) {

                                            Logger3.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());

                                            int color = dialogColor;
                                            mToolbar.setBackgroundColor(color);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, GlideTarget<Drawable> target,
                                                                       DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }

                                    }).into(new DrawableTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                                    backgroundDrawable = resource;
                                    backgroundBitmap = BitmapUtils.drawableToBitmap(backgroundDrawable);
                                    updateToolbarBackground();

                                    hasTopBackground = true;

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    int color = dialogColor;
                                    mToolbar.setBackgroundColor(color);
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (backgroundDrawable == null) {
                                        int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                        //设置状态栏颜色
                                        if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                                            color = dialogColor;
                                        mToolbar.setBackgroundColor(color);
                                    } else {
                                        updateToolbarBackground();
                                    }

                                }
                            });
                        } else {
                            if (backgroundDrawable == null) {
                                int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                //设置状态栏颜色
                                if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                                    color = dialogColor;
                                mToolbar.setBackgroundColor(color);
                            } else {
                                updateToolbarBackground();
                            }
                        }
                        isBottomBarHidden = true;
                    } else {
                        // In online mode hasTopBackground is only set after a successful load, so
                        // the cached drawable is used as is.
                        updateToolbarBackground();
                    }

                    toolbar_top_v3.setVisibility(View.GONE);
                } else {
                    // Without a top image, the toolbar takes the configured status colour when the
                    // switch is off. With open_jrnsh_config set, the first tab always uses
                    // dialogColor.
                    ConfigBean.TopNewSettingBean topNewSettingBean = this.readApp.configBean.TopNewSetting;
                    boolean isCusColor = topNewSettingBean.toolbar_status_color_switch;
                    if (this.readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        if (!isCusColor && currentIndex != 0) {
                            mToolbar.setBackgroundColor(Color.parseColor(topNewSettingBean.toolbar_status_color));
                            // This replaces all system UI flags with the light-status flag alone,
                            // clearing any layout flags set earlier in this call.
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            mToolbar.setBackgroundColor(dialogColor);
                            // This also clears the light-status flag, so status bar icons return
                            // to their light form.
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    } else {
                        if (!isCusColor) {
                            mToolbar.setBackgroundColor(Color.parseColor(topNewSettingBean.toolbar_status_color));
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            mToolbar.setBackgroundColor(dialogColor);
                        }
                    }
                }

                updateToolbarPadding();
            } else {
                if ("1".equals(currentSortMode) || currentSortMode != null && currentSortMode.equals("0") && topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    applyStatusBarColor();
                } else {
                    applyStatusBarStyle();
                }
            }
        }

        // Both toolbar layouts must contain every id looked up from here on. Most of these views
        // are used without a null check.
        container = (FrameLayout) mToolbar.findViewById(R.id.container);
        tv_home_title = (TextView) mToolbar.findViewById(R.id.tv_home_title);
        // This lookup is activity-wide and null-checked, unlike the toolbar-scoped one above.
        TextView tv_home_title2 = (TextView) findViewById(R.id.tv_home_title);
        if (tv_home_title2 != null && currentColumn != null) {
            tv_home_title2.setText(currentColumn.columnName);
        }
        if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_font_bg)) {
            tv_home_title.setTextColor(dialogColor);
        } else {
            tv_home_title.setTextColor(Color.parseColor(readApp.configBean.TopOldSetting.toolbar_font_bg));
        }
        if (themeData.themeGray == 1) {
            tv_home_title.setTextColor(getResources().getColor(R.color.white));
        }

        left_drawer_logo = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu);
        dot_left_drawer = (ImageView) mToolbar.findViewById(R.id.left_drawer_red_dot);

        left_drawer_logo.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(iconColor)));

        left_yz_drawer_logo = (ImageView) mToolbar.findViewById(R.id.rl_left_youzan_back_menu);

        left_yz_drawer_logo_natural = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);


        // 左侧抽屉
        left_drawer_logo.setOnClickListener(this);

        left_yz_drawer_logo.setOnClickListener(this);


        imgNewsSubcribe = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe);
        IbadgeIned2 = (ImageView) mToolbar.findViewById(R.id.tab_shadow2);

        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : iconColor)));
        imgNewsSubcribe.setOnClickListener(this);
        if (this.readApp.isDarkMode) {
            imgNewsSubcribe.setBackgroundColor(Color.TRANSPARENT);
        }


        left_yz_drawer_logo.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));

        // When logo_right_icon_switch_to_function is 1, the epaper icon is used regardless of
        // search_to_scan_state.
        Drawable searchDrawable = topOldSetting.logo_right_icon_switch_to_function == 1 ? getResources().getDrawable(R.drawable.icon_logo_right_epaper) : getResources().getDrawable(topOldSetting.search_to_scan_state == 0 ? R.drawable.ic_news_home_search : R.drawable.icon_left_qrc_scan);
        img_news_home_search.setImageDrawable(
                BitmapUtils.tintDrawable(searchDrawable, ColorStateList.valueOf(iconColor)));


        img_scoremall = (ImageView) mToolbar.findViewById(R.id.img_scoremall);
        img_scoremall.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_scoremall_help), ColorStateList.valueOf(iconColor)));

        //积分商城图标
        img_scoremall.setOnClickListener(this);
        //积分排名
        img_score_rank = (ImageView) mToolbar.findViewById(R.id.img_score_rank);
        img_score_rank.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_jfscore_number), ColorStateList.valueOf(iconColor)));
        img_score_rank.setOnClickListener(this);

        // Sort mode "1" with the plain toolbar hides all right-side action icons.
        if ("1".equalsIgnoreCase(currentSortMode) && !"1".equalsIgnoreCase(isShowToolsBarHeader)) {
            imgNewsSubcribe.setVisibility(View.GONE);
            IbadgeIned2.setVisibility(View.GONE);
            img_news_home_search.setVisibility(View.GONE);
            img_score_rank.setVisibility(View.GONE);
            img_scoremall.setVisibility(View.GONE);
        }

        // currentSortMode must be non-null whenever showDrawerRedDot is true. The dot also needs
        // LoginState.isLogin.
        if (showDrawerRedDot && currentSortMode.equals("0") && LoginState.isLogin) {
            dot_left_drawer.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(dot_left_drawer);
            }
        } else {
            dot_left_drawer.setVisibility(View.GONE);
        }

        if (!"1".equalsIgnoreCase(isShowToolsBarHeader) && !hasTopBackground) {
            img_news_home_search.setBackgroundDrawable(BitmapUtils.newSelector(this, d, press, press, press));
            rl_left_navagation_search.setBackgroundDrawable(BitmapUtils.newSelector(this, d, press, press, press));
            img_scoremall.setBackgroundDrawable(BitmapUtils.newSelector(this, d, press, press, press));
            img_score_rank.setBackgroundDrawable(BitmapUtils.newSelector(this, d, press, press, press));
        }


        vCateGory.setBackgroundColor(dialogColor);
        vCateGoryMore.setBackgroundColor(dialogColor);
        // "1" shows search only on the first tab and hides the subscribe icon. "2" hides only the
        // subscribe icon. Any other value hides search and the column button.
        String isShowSearchIcon = topOldSetting.TopOldSettingList.isShowSearchIcon;

        if ("1".equalsIgnoreCase(isShowSearchIcon)) {

            if (img_news_home_search != null) {
                img_news_home_search.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            }

            imgNewsSubcribe.setVisibility(View.GONE);
            IbadgeIned2.setVisibility(View.GONE);

            if (!"1".equalsIgnoreCase(isShowToolsBarHeader)) {
                if (left_blank_view != null) {
                    // INVISIBLE keeps the blank view's width while the search icon shows; GONE
                    // removes it.
                    if ("1".equalsIgnoreCase(currentSortMode) && img_news_home_search.getVisibility() == View.VISIBLE) {
                        left_blank_view.setVisibility(View.INVISIBLE);
                    } else {
                        left_blank_view.setVisibility(View.GONE);
                    }
                }
            }


        } else if ("2".equals(isShowSearchIcon)) {
            imgNewsSubcribe.setVisibility(View.GONE);

            IbadgeIned2.setVisibility(View.GONE);

        } else {
            if (img_news_home_search != null)
                img_news_home_search.setVisibility(View.GONE);
            if (columnButton != null)
                columnButton.setVisibility(View.GONE);
            if (IbadgeIned != null)
                IbadgeIned.setVisibility(View.GONE);

        }

        rl_left_user_navagation_rly = (RelativeLayout) mToolbar.findViewById(R.id.rl_left_user_navagation_rly);
        if ("1".equals(currentSortMode)) {
            rl_left_user_navagation_rly.setVisibility(View.GONE);
        } else {
            rl_left_user_navagation_rly.setVisibility(View.VISIBLE);
        }

        if (drawerEntryLayout != null && left_search_drawer_logo != null) {

            // isCurrentPageLoaded ends true only when the drawer entry in the header is shown.
            if ("1".equals(isShowToolsBarHeader) && topOldSetting.logo_left_search) {

                if (hasTopBackground) {
                    drawerEntryLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    drawerEntryLayout.setBackgroundDrawable(d);
                }
                left_search_drawer_logo.setColorFilter(iconColor);
                drawerEntryLayout.setVisibility(View.VISIBLE);
                isCurrentPageLoaded = true;

            } else {
                drawerEntryLayout.setVisibility(View.GONE);
                isCurrentPageLoaded = false;
            }
        } else {
            isCurrentPageLoaded = false;
        }

        // 禁用手机左滑功能
        setSwipeBackEnable(false);



        // With a top image the selectors have no fallback background state, so the image shows
        // through.
        if (hasTopBackground) {

            if (!topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
            }

            //默认设置透明色
            img_news_home_search.setBackgroundDrawable(BitmapUtils.newSelector(mContext, getResources().getDrawable(R.color.transparent), press, press, null));
            rl_left_navagation_search.setBackgroundDrawable(BitmapUtils.newSelector(mContext, getResources().getDrawable(R.color.transparent), press, press, null));
            img_scoremall.setBackgroundDrawable(BitmapUtils.newSelector(mContext, getResources().getDrawable(R.color.transparent), press, press, null));
            img_score_rank.setBackgroundDrawable(BitmapUtils.newSelector(mContext, getResources().getDrawable(R.color.transparent), press, press, null));

        } else {
            img_news_home_search.setBackgroundDrawable(BitmapUtils.newSelector(mContext, getResources().getDrawable(R.color.transparent), press, press, press));
            rl_left_navagation_search.setBackgroundDrawable(BitmapUtils.newSelector(mContext, getResources().getDrawable(R.color.transparent), press, press, press));
            img_scoremall.setBackgroundDrawable(BitmapUtils.newSelector(mContext, getResources().getDrawable(R.color.transparent), press, press, press));
            img_score_rank.setBackgroundDrawable(BitmapUtils.newSelector(mContext, getResources().getDrawable(R.color.transparent), press, press, press));
        }


        // Repeated after all branches, because earlier steps may have made these strips visible
        // again.
        if (this.readApp.configBean.OverallSetting.isLocal) {
            toolbar_top_v2.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);

        }


        // Only for the "个人中心" column style on API 21 and up is the status bar forced to
        // dialogColor.
        if (currentColumn != null && "个人中心".equalsIgnoreCase(currentColumn.columnStyle) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView();
            getWindow().setStatusBarColor(dialogColor);
        }

        if (this.readApp.olderVersion) {
            olderVersionSwitch(new EventMessages.OlderVersionEvent(this.readApp.olderVersion));
        }

    }

}
