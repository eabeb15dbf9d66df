package com.galvovex.fangcheng.home.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.eltetor.RequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.home.ui.adapter.CustomUnderColumnAdapter;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CustomGridView;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.LinearGradientView;
import com.galvovex.fangcheng.widget.MarqueeView;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;

/**
 * 新首页: the home screen of HomeActivity with a large top background image under the toolbar, a
 * column bar whose background fades in while the news list scrolls, a followed-columns section in
 * the column editor and a hot-search marquee in the search box. Columns, bottom navigation, drawer
 * and jumps are HomeActivity's.
 */
public class HomeActivityNew extends HomeActivity {

    public View view_toolbar_bottom_line;
    public FrameLayout top_big_img_parent_layout;
    public RoundImageView top_big_img;
    public ImageView top_big_img_style3;
    public LinearGradientView top_big_img_style2;
    public ImageView top_big_img_shadow_bg;
    public ImageView top_big_img_style_bg;
    public FrameLayout flNewsNiceTabContaner;
    public FrameLayout columns_parent_layout;
    public RelativeLayout columns_layout1;
    public RelativeLayout columns_layout;
    public View tabslide_bg;
    public TextView column_title;
    public ImageView right_custom_img;
    public View status_bar_view;
    public RelativeLayout left_navagation_menu_layout2;
    public ImageView left_navagation_menu2;
    public ImageView left_navagation_menu_red_dot2;
    public RelativeLayout column_back_layout;
    public ImageView column_left_back;
    public LinearLayout custom_follow_column_layout;
    public TextView custom_follow_column_tv;
    public CustomGridView custom_follow_gridview;
    public TextView custom_follow_column_edit;
    public ImageView column_left_custom_btn;

    public CustomUnderColumnAdapter customFollowColumnAdapter;
    /** Colour position for the followed column, kept until a tab strip exists to take it. */
    public int customFollowColumnColorIndex = -1;
    public MarqueeView marqueeView;

    /** Last non-empty top background image url; "" clears the image but keeps this value. */
    public String topBigImgUrl = "";
    public boolean TopBgisLoadSuccess = false;
    /** -1 until setTopRedImgAlpha has been saved once. */
    public float lastRedImgAlpha = -1;
    public float lastColumnsBgAlpha = 0f;
    /** True while the first bottom tab shows the page that the top image follows. */
    public boolean inIndex0Page = true;
    /** True when the first page of the first tab starts with a notice rather than the banner. */
    public boolean inIndex0PageNotQuick = false;
    /** "0": the left menu icon opens the drawer; "1": it is a tab. */
    public String leftOrTab = "0";
    public boolean showDotStarted = false;

    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        if (bundle != null) {
            leftOrTab = bundle.getString("leftOrTab", leftOrTab);
            showDotStarted = bundle.getBoolean("showDotStarted", showDotStarted);
        }
    }

    @Override
    protected void initViews() {
        // The legacy views (drawer, toolbar, status strips) are bound the way HomeActivity binds
        // them; the tab strips HomeActivity builds go into the new column bar.
        new HomeActivity_ViewBinding(this);
        containerFrameA = flNewsNiceTabContaner;
        // The line under the toolbar and the status bar strip that the top image hides.
        bottomLineView = view_toolbar_bottom_line;
        bottomBarView = status_bar_view;
        super.initViews();
        String columnBg = readApp.configBean.TopNewSetting.top_column2_bg_color;
        tabslide_bg.setBackgroundColor(StringUtils.isEmpty(columnBg) || readApp.isThemeColor(columnBg) ? dialogColor : Color.parseColor(columnBg));
        String topBg = readApp.configBean.TopNewSetting.top_reg_img_bg_color;
        top_big_img_style_bg.setBackgroundColor(StringUtils.isEmpty(topBg) || readApp.isThemeColor(topBg) ? dialogColor : Color.parseColor(topBg));
        View.OnClickListener customListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnCustom();
            }
        };
        right_custom_img.setOnClickListener(customListener);
        column_left_custom_btn.setOnClickListener(customListener);
        column_back_layout.setOnClickListener(customListener);
        left_navagation_menu_layout2.setOnClickListener(this);
        left_navagation_menu_red_dot2.setVisibility(showDotStarted ? View.VISIBLE : View.GONE);
        // The search box of the toolbar shows hot-search titles once they arrive.
        if (mToolbar != null) {
            mToolbar.post(new MarqueeLoadRunnable(this, (TextView) mToolbar.findViewById(R.id.logo_left_search_tv), mToolbar));
        }
    }

    /**
     * The left menu icons of this screen and of its column pages open the drawer; the points
     * button opens the score mall; everything else is HomeActivity's.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_navagation_menu_layout2 || id == R.id.left_navagation_menu_layout) {
            if (!mNavigationDrawerFragment.isDrawerOpen()) {
                mNavigationDrawerFragment.openDrawer();
            }
        } else if (id == R.id.right_jifen_btn_layout) {
            super.onClick(findViewById(R.id.img_scoremall));
        } else {
            super.onClick(view);
        }
    }

    /** Logs out as HomeActivity does, through this screen's logout request and reply. */
    @Override
    public void loginOutMethod(String method) {
        if (method.equals(lastLoginInfo)) return;
        lastLoginInfo = method;
        RequestManager.getInstance().requestAppToken(new LogoutRequestCallback(this, method));
    }

    /** Hides the bars around a column page that goes full screen, and shows them again. */
    public void fullScreenHideShowViews(boolean isFull, int fragmentIndex, int currentIndex) {
        setTabViewVisible(!isFull);
        columns_parent_layout.setVisibility(isFull ? View.GONE : View.VISIBLE);
        top_big_img_parent_layout.setVisibility(isFull ? View.GONE : View.VISIBLE);
        if (getCurrentNewsViewPagerFragment() != null) {
            getCurrentNewsViewPagerFragment().setSlideEnabled(!isFull);
        }
    }

    public TabSlideLayout getCurrentTabSlideLayout() {
        return tabSlideLayout;
    }

    /** The tab strip of a column; the column count does not change the strip. */
    public View getTabSlideLayout(String columnId, int currentIndex, int columnCount) {
        return getTabSlideLayout(columnId, currentIndex);
    }

    /** Pins the fixed column's name at the left of the bar once its tab scrolls out of sight. */
    public void setFixedColumnListener(TabSlideLayout tabLayout) {
        tabLayout.setOnFixedColumnVisibleListener(new TabSlideLayout.OnFixedColumnVisibleListener() {
            @Override
            public void onFixedColumnVisible(NewColumn fixedColumn, boolean visible) {
                columns_layout1.setVisibility(visible ? View.VISIBLE : View.GONE);
                if (visible) {
                    column_title.setText(fixedColumn.columnName);
                }
            }
        });
    }

    /** Shows the tab strip of the bottom tab at index, or only its title for a single column. */
    public void setShowColumns(boolean show, int index) {
        if (index != currentIndex) return;
        columns_layout.setVisibility(show ? View.VISIBLE : View.GONE);
        columns_layout1.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setCustomColumnIcon(boolean show) {
        right_custom_img.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Opens a hot-search article of the marquee as the search result list does. */
    public void openSearchNews(AudioArticleBean bean) {
        String type = bean.getArticleType() + "";
        boolean byLink = "3".equals(type) || "6".equals(type) || "20".equals(type);
        Bundle bundle = new Bundle();
        bundle.putString("id", (byLink ? bean.getLinkID() : bean.getFileID()) + "");
        bundle.putString("aid", ("20".equals(type) ? bean.getLinkID() : bean.getFileID()) + "");
        bundle.putString("ty", type);
        bundle.putString("ti", bean.getTitle());
        bundle.putString("link", "");
        bundle.putString("inviteCode", "");
        bundle.putString("topicDetailType", "1");
        initLinkTyIntent(bundle);
    }

    /**
     * Shows url as the top background image; "" hides it and keeps the last url so it can be
     * shown again. Style 2 draws a gradient of the theme colour instead of an image.
     */
    public void setTopBigBgImg(String url, int position) {
        int style = readApp.configBean.TopNewSetting.top_style_type;
        top_big_img_style2.setVisibility(style == 2 ? View.VISIBLE : View.GONE);
        top_big_img_style3.setVisibility(style == 3 ? View.VISIBLE : View.GONE);
        if (style == 2) {
            top_big_img_style2.setColors(dialogColor, Color.TRANSPARENT);
        }
        if (StringUtils.isEmpty(url)) {
            top_big_img.setVisibility(View.GONE);
            top_big_img_shadow_bg.setVisibility(View.GONE);
            return;
        }
        topBigImgUrl = url;
        Glide.with(this).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (isFinishing() || isDestroyed()) return;
                TopBgisLoadSuccess = true;
                top_big_img.setImageDrawable(resource);
                top_big_img.setVisibility(View.VISIBLE);
                top_big_img_shadow_bg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                TopBgisLoadSuccess = false;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Stretches the top background to height px while the list is pulled down. */
    public void setTopBigBgImgWH(int height) {
        ViewGroup.LayoutParams params = top_big_img_parent_layout.getLayoutParams();
        params.height = height;
        top_big_img_parent_layout.setLayoutParams(params);
    }

    /** Alpha of the column bar background; save keeps it for the next restore. */
    public void setTopColumnsBgAlpha(float alpha, boolean save) {
        tabslide_bg.setAlpha(Math.max(0f, Math.min(1f, alpha)));
        if (save) {
            lastColumnsBgAlpha = alpha;
        }
    }

    /** Alpha of the colour layer over the top image; save keeps it for the next restore. */
    public void setTopRedImgAlpha(float alpha, boolean save) {
        float value = Math.max(0f, Math.min(1f, alpha));
        top_big_img_style_bg.setAlpha(value);
        if (top_red_img != null) top_red_img.setAlpha(value);
        if (top_red_img_two != null) top_red_img_two.setAlpha(value);
        if (save) {
            lastRedImgAlpha = alpha;
        }
    }
}
