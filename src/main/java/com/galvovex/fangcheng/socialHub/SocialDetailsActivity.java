/*
 * Shows one social circle's detail page. It has a collapsing header with the circle's images,
 * title, creator, location, description and first notice, a join or publish-notice button, and a
 * SocialHubPagerFragment listing posts under a new and a hot tab. parseArguments reads the circle
 * id. initData fetches the detail and fills the header in one of two layouts chosen by
 * isWaterFallsList, then rebuilds the pager. detailBean is shared by most methods and is null
 * until the first successful load. onOffsetChanged tracks the app bar's collapse to fade the
 * toolbar, set the collapse state and gate pull-to-refresh.
 */
package com.galvovex.fangcheng.socialHub;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.adapter.CategoryTagAdapter;
import com.galvovex.fangcheng.socialHub.bean.CategoryBean;
import com.galvovex.fangcheng.socialHub.bean.SocialDetailBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialCirclePresenter;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.AnimDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

/**
 * Acts as its own app bar offset listener; initViews registers it.
 */
public class SocialDetailsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener{

    @BindView(R.id.sub_detail_tb_new)
    Toolbar sub_detail_tb_new;
    @BindView(R.id.sub_detail_ctl_tab_new)
    CollapsingToolbarLayout sub_detail_ctl_tab_new;
    /**
     * The app bar whose scroll offset feeds onOffsetChanged.
     */
    @BindView(2131299263)
    AppBarLayout sub_detail_abl_new;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    public boolean isAbstractShow = false;

    @BindView(R.id.social_header_img)
    ImageView social_header_img;
    @BindView(R.id.user_header_img)
    ImageView user_header_img;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.layout1)
    View layout1;
    /**
     * Header image: the circle image as-is in waterfall style, otherwise its URL with
     * AudioPlayerManager.blurImageSuffix appended.
     */
    @BindView(2131299506)
    ImageView top_bg;
    @BindView(R.id.hot_line)
    View hot_line;
    @BindView(R.id.new_line)
    View new_line;
    @BindView(R.id.hot_layout)
    LinearLayout hot_layout;
    @BindView(R.id.new_layout)
    LinearLayout new_layout;
    @BindView(R.id.hot_tv)
    TextView hot_tv;
    @BindView(R.id.new_tv)
    TextView new_tv;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.expand_img)
    ImageView expand_img;
    @BindView(R.id.des_tv)
    TextView des_tv;
    @BindView(R.id.des_parent_layout)
    View des_parent_layout;
    @BindView(R.id.user_parent_layout)
    View user_parent_layout;
    @BindView(R.id.share_social)
    ImageView share_social;
    @BindView(R.id.left_back1)
    ImageView left_back1;
    @BindView(R.id.left_back2)
    ImageView left_back2;
    @BindView(R.id.right_share_1)
    ImageView right_share_1;
    @BindView(R.id.right_share_2)
    ImageView right_share_2;
    @BindView(R.id.create_social)
    ImageView create_social;
    @BindView(R.id.create_social_name)
    TextView create_social_name;
    @BindView(R.id.publish_social)
    ImageView publish_social;
    /**
     * Follow button views for the standard layout; waterfall style uses style2_follow_layout and
     * style2_follow_tv instead.
     */
    @BindView(R.id.follow_layout)
    RelativeLayout follow_layout;
    @BindView(R.id.follow_state_tv)
    TextView follow_state_tv;
    /**
     * Last collapse fraction from onOffsetChanged. It is stored only in waterfall style and read
     * by checkAppBarStyle.
     */
    public float last_percentage;
    @BindView(R.id.guanfang_flag)
    ImageView guanfang_flag;
    @BindView(R.id.social_main_flag)
    TextView social_main_flag;
    @BindView(R.id.notice_tv)
    TextView notice_tv;
    @BindView(R.id.notice_layout)
    LinearLayout notice_layout;
    @BindView(R.id.user_splite)
    TextView user_splite;

    /**
     * Back arrow shown with the load-error and restricted-column overlays; tapping it finishes the
     * activity.
     */
    @BindView(2131297842)
    ImageView left_back;
    /**
     * Overlay made visible when the detail request fails.
     */
    @BindView(2131297804)
    LinearLayout layout_error;
    /**
     * Restricted-column overlay toggled by showColumnRestrictError.
     */
    @BindView(2131297797)
    LinearLayout layout_column_restrict_error;
    @BindView(2131298699)
    TextView restrict_error_tv;

    /**
     * Waterfall-style header views; the standard header uses the unprefixed views such as
     * follow_layout and title1.
     */
    @BindView(R.id.style2_follow_layout)
    RelativeLayout style2_follow_layout;
    @BindView(R.id.style2_follow_tv)
    TextView style2_follow_tv;
    @BindView(R.id.style2_icon)
    ImageView style2_icon;
    @BindView(R.id.style2_title)
    TextView style2_title;
    @BindView(R.id.style2_user_parent_layout)
    View style2_user_parent_layout;
    @BindView(R.id.style2_banner_parent_layout)
    View style2_banner_parent_layout;
    @BindView(R.id.style2_all_hot_tv)
    TextView style2_all_hot_tv;
    @BindView(R.id.style2_user_round_layout)
    View style2_user_round_layout;
    @BindView(R.id.main_slide_layout)
    LinearLayout main_slide_layout;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.expand_parent_layout)
    RelativeLayout expand_parent_layout;
    /**
     * Category tags, shown only in waterfall style when categories load. checkAppBarStyle switches
     * its layout manager between wrapping flexbox rows and one horizontal row.
     */
    @BindView(R.id.category_recyclerview)
    RecyclerView category_recyclerview;
    @BindView(R.id.style2_banner)
    Banner style2_banner;
    /**
     * Disabled in initViews. Enabled only for a waterfall-style page while the app bar is fully
     * expanded.
     */
    @BindView(R.id.swiperefresh)
    public SwipeRefreshLayout swiperefresh;
    SocialCirclePresenter followPresenter;
    /**
     * Recreated on every initData call.
     */
    private SocialConfigPresenterIml configPresenter;
    /**
     * The current post pager; each successful detail load replaces it with a new instance.
     */
    private SocialHubPagerFragment hubFragment;
    /**
     * Built on the first non-empty category load. Later loads replace its data, and
     * checkAppBarStyle reattaches it under a new layout manager.
     */
    private CategoryTagAdapter categoryAdapter;
    /**
     * Selected category passed to each new pager. It is reset to 0 on pull-to-refresh, on an empty
     * or failed category load, and when the categories are replaced.
     */
    private int categoryId;

    /**
     * Must run after des_tv has been laid out, because it reads its Layout; initData calls it from
     * a one-shot pre-draw listener. A description longer than two lines is cut 3 characters before
     * the visible end of line two and gets "..." appended. For example, if line two ends at offset
     * 58, the first 55 characters plus "..." remain. The arrow then toggles between cut and full
     * text, or opens a bottom dialog in waterfall style. Two lines or fewer show in full with the
     * arrow hidden.
     */
    private void ellipsizeDescription(String text) {
        CharSequence originalText = des_tv.getText();
        int width = des_tv.getWidth();
        TextPaint paint = des_tv.getPaint();
        Layout layout = des_tv.getLayout();
        int lineCount = layout.getLineCount();
        // Only descriptions that wrap past two lines get the cut text and the expand arrow.
        if (lineCount>2){
            // 保存省略前的信息
            if (descStartLine==0) {
                descStartLine = layout.getLineStart(1);
            }
            // Offset just past the last visible character of the second line.
            descVisibleEnd = layout.getLineVisibleEnd(1);
            // The last three visible characters of line two are swapped for "...", so the
            // character count does not grow.
            int start = descVisibleEnd - 3;
            String ellipsizeText = text.substring(0,start)+"...";
            // 设置带省略号的文本
            des_tv.setText(ellipsizeText);
            // The arrow is tinted with dialogColor, like the other accents on this page.
            expand_img.setVisibility(View.VISIBLE);
            expand_img.setColorFilter(dialogColor);
            // The listener captures text and ellipsizeText. Each call replaces the previous
            // listener, so a reload toggles with the new description.
            expand_img.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("MissingInflatedId")
                @Override
                public void onClick(View v) {
                    // Waterfall style shows the whole description in a bottom dialog instead of
                    // expanding in place.
                    if (isWaterFallsList()) {
                        AnimDialog dialog = new AnimDialog(context);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.social_des_dialog_view, null);
                        TextView title = (TextView) inflate.findViewById(R.id.title);
                        TextView all_hot_tv = (TextView) inflate.findViewById(R.id.all_hot_tv);
                        TextView all_des_tv = (TextView) inflate.findViewById(R.id.all_des_tv);
                        ImageView right_icon = (ImageView) inflate.findViewById(R.id.right_icon);
                        LinearLayout parent_layout = (LinearLayout) inflate.findViewById(R.id.parent_layout);
                        dialog.setContentView(inflate);
                        dialog.setCancelable(true);
                        right_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // Same flattening as initData: a newline becomes two spaces and a carriage
                        // return one space. After initData has already run it, this has no further
                        // effect.
                        detailBean.info.description = detailBean.info.description.replaceAll("\n", "  ");
                        detailBean.info.description = detailBean.info.description.replaceAll("\r", " ");
                        all_des_tv.setText(detailBean.info.description);
                        title.setText(detailBean.info.title);
                        // countHot is parsed with Float.valueOf before formatting, so it must hold
                        // numeric text or a NumberFormatException is thrown.
                        all_hot_tv.setText("热度:" + StringUtils.formatNumber(Float.valueOf(detailBean.info.countHot)));
                        all_hot_tv.setTextColor(dialogColor);
                        // In one-key grey mode the hot icon is tinted grey with SRC_IN. setBounds
                        // is needed because setCompoundDrawables uses the drawable's own bounds.
                        if (readApp.isOneKeyGray){
                            Drawable drawable = getResources().getDrawable(R.drawable.hot_icon);
                            int width = drawable.getIntrinsicWidth();
                            int height = drawable.getIntrinsicHeight();
                            drawable.setBounds(0,0,width,height);
                            drawable.setColorFilter(getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
                            all_hot_tv.setCompoundDrawables(drawable,null,null,null);
                        }
                        right_icon.setColorFilter(dialogColor);
                        parent_layout.setBackground(getResources().getDrawable(ReaderApplication.getInstace().isDarkMode?R.drawable.top_round_white_dark_bg:R.drawable.top_round_white_light_bg));
                        Window window = dialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                        // Two thirds of the screen height, with the integer division done first;
                        // for example, 1000 / 3 * 2 = 666.
                        attributes.height = readApp.screenHeight / 3 * 2;
                        // Clearing the decor background and padding lets the rounded parent_layout
                        // reach the window edges.
                        window.getDecorView().setBackground(null);
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        window.setAttributes(attributes);
                        dialog.show();
                        return;
                    }
                    // isDescExpanded true means this tap expands: the spacer is set to 20dp and
                    // the full text shown with no line limit. False collapses back to two lines
                    // and the cut text, with a 0dp spacer.
                    ViewGroup.LayoutParams layoutParams = blank_view.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(context, isDescExpanded?20.0F:0.0F);
                    blank_view.setLayoutParams(layoutParams);
                    if (isDescExpanded) {
                        des_tv.setText(text);
                        des_tv.setMaxLines(Integer.MAX_VALUE);
                        blank_view.setVisibility(View.VISIBLE);
                        expand_img.setImageDrawable(getResources().getDrawable(R.drawable.special_top));
                    } else {
                        blank_view.setVisibility(View.VISIBLE);
                        des_tv.setMaxLines(2);
                        des_tv.setText(ellipsizeText);
                        expand_img.setImageDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    expand_img.setColorFilter(dialogColor);
                    // Flipped after redrawing, so the next tap does the opposite.
                    isDescExpanded = !isDescExpanded;
                }
            });
        }else {
            des_tv.setText(text);
            expand_img.setVisibility(View.GONE);
        }

    }
    /**
     * Record which category layout manager is installed. At most one is true, so checkAppBarStyle
     * swaps managers only when the wanted one changes.
     */
    private boolean isFlexLayout,isLinearLayout;

    /**
     * Draws one follow button into the given views and attaches a new FollowClickListener carrying
     * isManager. isManager shows 发公告 on a 30dp rounded background with no icon. Otherwise, once
     * detailBean exists, isFollow "1" shows 已加入 with no icon. Any other value shows 加入 with a
     * shrunk add icon on a filled dialogColor background with white text. Before the first load
     * the label is left as it is, but the listener is still attached.
     */
    @SuppressLint("MissingInflatedId")
    final void updateFollowButton(boolean isManager, TextView follow_state_tv, RelativeLayout follow_layout) {
        // Holds a colour value, not a resource id: -1 is opaque white as an ARGB int. In waterfall
        // style it becomes grey #666666, which also colours the joined label's text. Dark mode
        // uses white_dark for the background instead.
        int colorResId = -1;
        if (isWaterFallsList()) {
            colorResId = Color.parseColor("#666666");
        }
        if (isManager) {
            follow_state_tv.setText("发公告");
            follow_layout.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 30), readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : colorResId, false, DensityUtils.dp2px(context, 1.0F)));
            follow_state_tv.setCompoundDrawables(null, null, null, null);
        } else {
            if (detailBean != null) {
                if ("1".equals(detailBean.info.isFollow)) {
                    follow_state_tv.setText("已加入");
                    follow_layout.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 30), readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : colorResId, false, DensityUtils.dp2px(context, 1.0F)));
                    follow_state_tv.setCompoundDrawables(null, null, null, null);
                    if (isWaterFallsList()) {
                        follow_state_tv.setTextColor(colorResId);
                    }
                } else {
                    follow_state_tv.setText("加入");
                    Drawable drawable = getResources().getDrawable(R.drawable.add_icon_2);
                    int minDecrease = DensityUtils.dp2px(context, 13.0F);
                    // The add icon is shrunk by 13dp in each dimension from its minimum size. For
                    // example, a 60px icon at density 2 (13dp = 26px) is drawn 34px square.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth() - minDecrease, drawable.getMinimumHeight() - minDecrease);
                    follow_state_tv.setCompoundDrawables(drawable, null, null, null);
                    follow_layout.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 30), dialogColor, true, DensityUtils.dp2px(context, 1.0F)));
                    // White text on the filled theme-colour background.
                    follow_state_tv.setTextColor(Color.WHITE);
                }
            }
        }
        // A new listener on every call, so it always carries the current isManager flag and target
        // views.
        follow_layout.setOnClickListener(new FollowClickListener(this, isManager, follow_state_tv, follow_layout));
    }


    /**
     * Greys the label, sets it to 17 (20 when readApp.olderVersion is set) and hides the
     * underline.
     */
    private void setTabDeselected(TextView tv,View line){
        boolean isDark = readApp.isDarkMode;
        tv.setTextColor(getResources().getColor(isDark?R.color.gray_999_dark:R.color.gray_999_dark));
        tv.setTextSize(readApp.olderVersion?20:17);
        line.setVisibility(View.INVISIBLE);
    }

    /**
     * A selected label is one unit larger than a deselected one, in title colour, with an 8dp
     * rounded dialogColor underline.
     */
    private void setTabSelected(TextView tv,View line){
        tv.setTextColor(getResources().getColor(readApp.isDarkMode?R.color.title_text_color_dark:R.color.black));
        tv.setTextSize(readApp.olderVersion?21:18);
        line.setVisibility(View.VISIBLE);
        GradientDrawable bg = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 8.0F), dialogColor, true, 0);
        line.setBackground(bg);
    }

    /**
     * Shows or hides the restricted-column overlay together with its back arrow. The overlay's
     * click listener is set only when the overlay changes from hidden to visible. A tap while the
     * column is restricted or the user is signed out hides the overlay if signed in; otherwise it
     * starts one-key login with isdetail set in the bundle.
     */
    private void showColumnRestrictError(boolean isShowError) {
        left_back.setVisibility(isShowError ? View.VISIBLE : View.GONE);
        // The back listener is set on every call, even when the arrow is hidden.
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isShowError) {
            // A signed-in user without columnRestrict sees column_restrict_hint2; every other case
            // sees column_restrict_hint.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (columnRestrict || !LoginState.isLogin) {
                            if (LoginState.isLogin) {
                                showColumnRestrictError(false);
                            } else if (LoginState.isLogin && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                initData();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(SocialDetailsActivity.this, context, bundle);
                            }
                        }
                    }
                });
            }
        } else if (layout_column_restrict_error.getVisibility() != View.GONE) {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageTitle2() {
        // Falls back to 详情 when the arguments carried no title.
        return !StringUtils.isEmpty(title)?title:"详情";
    }

    @Override
    protected void parseArguments(Bundle args) {
        // A missing or empty aid becomes "0", since initData parses socialId with Integer.valueOf,
        // which rejects empty text.
        if(args != null) {
            title = args.getString("title");
            this.socialId = args.getString("aid");
            if (StringUtils.isEmpty(this.socialId)){
                this.socialId = "0";
            }
        }
    }

    /**
     * Last collapse state set by onOffsetChanged; it is null until the first offset callback.
     */
    CollapsingToolbarLayoutState state;
    private String title, createModuleName;
    String socialId;

    String collapseText = "收起";

    /**
     * Collapse states: EXPANDED at offset 0, COLLAPSED from just under half the scroll range, and
     * INTERNEDIATE in between.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    private int descStartLine = 0;
    private int descVisibleEnd = 0;
    /**
     * True means the next tap on the arrow expands the description; it starts true because the
     * text starts out cut.
     */
    private boolean isDescExpanded = true;

    /**
     * Created on the first share tap and reused.
     */
    private SocialHelper shareHelper;

    /**
     * Only in waterfall style: category tags become one horizontal row once the header is
     * collapsed (last_percentage at least 0.9 and state COLLAPSED), and wrapping flexbox rows
     * otherwise. The flag pair means a new layout manager is built only when switching between the
     * two, not on every call.
     */
    public void checkAppBarStyle() {
        //瀑布流样式下切换分类列表布局
        if (isWaterFallsList()) {
            if (last_percentage >= 0.9 && state == CollapsingToolbarLayoutState.COLLAPSED) {
                if (!isLinearLayout){
                    isLinearLayout = true;
                    isFlexLayout = false;
                    LinearLayoutManager mFlexboLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    category_recyclerview.setLayoutManager(mFlexboLayoutManager);
                    category_recyclerview.setAdapter(categoryAdapter);
                }
            }else {
                if (!isFlexLayout){
                    isFlexLayout = true;
                    isLinearLayout = false;
                    FlexboxLayoutManager mFlexboLayoutManager = new FlexboxLayoutManager(context);
                    mFlexboLayoutManager.setFlexDirection(FlexDirection.ROW);
                    mFlexboLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                    category_recyclerview.setLayoutManager(mFlexboLayoutManager);
                    category_recyclerview.setAdapter(categoryAdapter);
                }
            }
        }
    }
    @Override
    protected void initViews() {
        ScreenUtils.setTransparentStatusBar(this);
        // From here on, every app bar scroll reaches onOffsetChanged.
        sub_detail_abl_new.addOnOffsetChangedListener(this);
        // The toolbar starts transparent; onOffsetChanged fades it in over the second half of the
        // scroll range.
        sub_detail_tb_new.setAlpha(0f);
        // Position 0 highlights the new tab, the same index the new tab passes to
        // hubFragment.selectPage.
        updateTabLayoutViews(0);
        share_social.setVisibility(View.INVISIBLE);
        //夜间模式下特殊处理
        if (readApp.isDarkMode) {
            layout1.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
            sub_detail_ctl_tab_new.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
        }
        // Pull-to-refresh stays off until onOffsetChanged enables it for a waterfall-style page at
        // full expansion.
        swiperefresh.setEnabled(false);
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    /**
     * Position 0 highlights the new tab; any other value highlights the hot tab.
     */
    public void updateTabLayoutViews(int position) {
        if (position == 0) {
            setTabSelected(new_tv, new_line);
            setTabDeselected(hot_tv, hot_line);
        } else {
            setTabSelected(hot_tv, hot_line);
            setTabDeselected(new_tv, new_line);
        }
    }

    int placeholderIndex = 0;
    @Override
    protected void initData() {
        // socialId must be numeric text here. The read event is sent, and the id recorded, only
        // when ReadStatusHelper has not yet marked this circle.
        if (!ReadStatusHelper.isNewsRead(context,Integer.valueOf(socialId))) {
            NewsEventSender.getInstance().sendNewsEvent(socialId, "12", "0", "0", null);
            ReadStatusHelper.markNewsRead(context,Integer.valueOf(socialId));
        }
        configPresenter = new SocialConfigPresenterIml(context);
        configPresenter.getSocialInfo(socialId, new RequestCallback<SocialDetailBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SocialDetailBean loadedDetail) {
                // A null reply is ignored, leaving the previous content and detailBean in place.
                if (loadedDetail!=null){
                    detailBean = loadedDetail;
                    if (null != detailBean.info && !StringUtils.isEmpty(detailBean.info.createModuleName)){
                        create_social_name.setText(detailBean.info.createModuleName);
                        // Kept as the title for the create-circle screen.
                        createModuleName =detailBean.info.createModuleName;
                    }
                    // Waterfall layout: a top banner image, a rounded user card overlapping it,
                    // the title with IP location, a hot count, an optional related-article gallery
                    // and category tags. The standard user row is hidden.
                    if (isWaterFallsList()){
                        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Reset before reloading, so the rebuilt pager starts with no
                                // category filter.
                                categoryId = 0;
                                // The spinner is stopped at once; initData itself shows no
                                // progress while it reloads.
                                swiperefresh.setRefreshing(false);
                                initData();
                            }
                        });
                        Glide.with(context).load(detailBean.info.imageUrl).into(top_bg);
                        Glide.with(context).load(detailBean.info.userInfo.avatar).into(style2_icon);
                        style2_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping the creator's avatar opens that user's page by uid.
                                String user_id = detailBean.info.userInfo.uid;
                                SocialHelper socialHelper = new SocialHelper();
                                socialHelper.openUserPage(context,user_id,4,0);
                            }
                        });
                        int halfScreenWidth = readApp.screenWidth/2;
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) style2_user_parent_layout.getLayoutParams();
                        // Places the card over the banner. For example, a 1080px-wide screen at
                        // density 3 gives 540 - 132 = 408px of top margin.
                        layoutParams.topMargin = halfScreenWidth - DensityUtils.dp2px(context,44.0F);
                        style2_user_parent_layout.setLayoutParams(layoutParams);
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layout1.getLayoutParams();
                        if (relativeParams instanceof RelativeLayout.LayoutParams) {
                            // Moves the info block below the waterfall user card instead of its
                            // standard position.
                            relativeParams.addRule(RelativeLayout.BELOW,R.id.style2_user_parent_layout);
                            layout1.setLayoutParams(relativeParams);
                        }
                        user_parent_layout.setVisibility(View.GONE);
                        style2_user_parent_layout.setVisibility(View.VISIBLE);
                        int leftPadding = DensityUtils.dp2px(context,15.0F);
                        int bottomMargin = DensityUtils.dp2px(context,20.0F);
                        layout1.setPadding(leftPadding,0,leftPadding,bottomMargin);
                        layout1.setBackgroundColor(getResources().getColor(readApp.isDarkMode?R.color.card_bg_color_dark:R.color.white_light));
                        expand_parent_layout.setPadding(0,0,0,0);
                        ViewGroup.MarginLayoutParams noticeParams = (ViewGroup.MarginLayoutParams) notice_layout.getLayoutParams();
                        noticeParams.leftMargin = 0;
                        noticeParams.rightMargin = 0;
                        noticeParams.bottomMargin = 0;
                        notice_layout.setLayoutParams(noticeParams);
                        GradientDrawable bg = (GradientDrawable) getResources().getDrawable(readApp.isDarkMode?R.drawable.top_round12_white_dark_bg:R.drawable.top_round12_white_light_bg);
                        style2_user_round_layout.setBackground(bg);
                        des_parent_layout.setBackgroundColor(getResources().getColor(readApp.isDarkMode?R.color.card_bg_color_dark:R.color.white_light));
                        String ipAddress = readApp.getIpLocationStr(detailBean.info.ipAddress, detailBean.info.ip);
                        style2_title.setText(detailBean.info.title+ipAddress);
                        style2_all_hot_tv.setText("热度:" + StringUtils.formatNumber(Float.valueOf(detailBean.info.countHot)));
                        style2_all_hot_tv.setTextColor(dialogColor);
                        if (readApp.isOneKeyGray){
                            Drawable drawable = getResources().getDrawable(R.drawable.hot_icon);
                            int width = drawable.getIntrinsicWidth();
                            int height = drawable.getIntrinsicHeight();
                            drawable.setBounds(0,0,width,height);
                            drawable.setColorFilter(getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
                            style2_all_hot_tv.setCompoundDrawables(drawable,null,null,null);
                        }
                        // title2 keeps its space but is hidden; style2_title carries the title in
                        // this layout.
                        title2.setVisibility(View.INVISIBLE);

                        ArrayList<AudioArticleBean> relBanners = loadedDetail.relArticle;
                        // Related articles feed a gallery-style banner. With none, the banner
                        // section is left as the layout declares it.
                        if (relBanners!=null && relBanners.size()>0){
                            style2_banner_parent_layout.setVisibility(View.VISIBLE);
                            SocialBannerAdapter adapter = new SocialBannerAdapter(relBanners, context);
                            style2_banner.setBannerGalleryEffect(6, 10);
                            style2_banner.setAdapter(adapter);
                            // Horizontal banner drags turn pull-to-refresh off. Idle state 0 turns
                            // it back on, but only while onOffsetChanged allows refresh.
                            style2_banner.addOnPageChangeListener(new OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    if (isEnableRefresh){
                                        swiperefresh.setEnabled(false);
                                    }
                                }

                                @Override
                                public void onPageSelected(int position) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    if (state==0){
                                        if (isEnableRefresh){
                                            swiperefresh.setEnabled(true);
                                        }
                                    }
                                }
                            });
                        }
                        if (!StringUtils.isEmpty(socialId)){
                            SocialHelper socialHelper = new SocialHelper();
                            socialHelper.loadCategories(socialId,1, new RequestCallback<ArrayList<CategoryBean>>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(ArrayList<CategoryBean> data) {
                                    // With categories, the first load builds the adapter under a
                                    // flexbox layout; later loads swap its data and clear the
                                    // selected category.
                                    if (data!=null && data.size()>0){
                                        if (category_recyclerview.getVisibility()!=View.VISIBLE){
                                            category_recyclerview.setVisibility(View.VISIBLE);
                                        }
                                        if (categoryAdapter==null){
                                            categoryAdapter = new CategoryTagAdapter(true,data,context,false);
                                            FlexboxLayoutManager mFlexboLayoutManager = new FlexboxLayoutManager(context);
                                            mFlexboLayoutManager.setFlexDirection(FlexDirection.ROW);
                                            mFlexboLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                                            category_recyclerview.setLayoutManager(mFlexboLayoutManager);
                                            category_recyclerview.setAdapter(categoryAdapter);
                                            categoryAdapter.setOnItemClickListener(new CategoryTagAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemSelected(View v, int pos, CategoryBean categoryBean) {
                                                    // A tapped tag filters the current pager right away,
                                                    // and its id is also stored for the next pager's
                                                    // arguments.
                                                    categoryId = categoryBean.id;
                                                    if (hubFragment!=null){
                                                        hubFragment.updateCategory(categoryId);
                                                    }
                                                }
                                            });
                                        }else {
                                            categoryAdapter.replaceCategories(data);
                                            categoryId = 0;
                                        }

                                    }else {
                                        // An empty or failed category load hides the tags and
                                        // clears the filter.
                                        categoryId = 0;
                                        category_recyclerview.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFail(ArrayList<CategoryBean> bean) {
                                    categoryId = 0;
                                    category_recyclerview.setVisibility(View.GONE);
                                }
                            });
                        }
                    }else {
                        // Standard layout: banner URL with AudioPlayerManager.blurImageSuffix, the
                        // circle avatar, and the creator avatar with a placeholder.
                        Glide.with(context).load(detailBean.info.imageUrl+ AudioPlayerManager.blurImageSuffix).into(top_bg);
                        Glide.with(context).load(detailBean.info.circleAvatar).into(social_header_img);
                        Glide.with(context).load(detailBean.info.userInfo.avatar).placeholder(R.drawable.sub_normal_icon11).into(user_header_img);
                    }

                    title1.setText(detailBean.info.title);
                    title2.setText(detailBean.info.title);
                    // One-key grey mode greys every header image and action icon in both layouts.
                    if (readApp.isOneKeyGray){
                        GrayscaleUtils.setGray(style2_icon);
                        GrayscaleUtils.setGray(top_bg);
                        GrayscaleUtils.setGray(social_header_img);
                        GrayscaleUtils.setGray(user_header_img);
                        GrayscaleUtils.setGray(publish_social);
                        GrayscaleUtils.setGray(create_social);
                        GrayscaleUtils.setGray(share_social);
                    }

                    // An empty nickname shows 注销用户 in its place.
                    if (!StringUtils.isEmpty(detailBean.info.userInfo.nickName)){
                        user_name.setText(detailBean.info.userInfo.nickName);
                    }else {
                        user_name.setText("注销用户");
                    }
                    String ipAddress = readApp.getIpLocationStr(detailBean.info.ipAddress, detailBean.info.ip);
                    ip.setText(ipAddress);
                    String showType = detailBean.info.showType;
                    // True when a badge follows the user name (the creator flag or guanfang_flag);
                    // it controls user_splite.
                    boolean isSplite = false;
                    // showType "1" or "2" hides main_slide_layout and shows the split line when
                    // there are notices or a description.
                    if ("1".equals(showType) || "2".equals(showType)) {

                        main_slide_layout.setVisibility(View.GONE);
                        ArrayList<SocialDetailBean.infoBean> noticeList = detailBean.noticeList;
                        if ((noticeList != null && noticeList.size() > 0)|| !StringUtils.isEmpty(detailBean.info.description)) {
                            splite_line.setVisibility(View.VISIBLE);
                        }
                    }
                    // Before the replacement, the old pager's child fragments are queued for
                    // removal, its onDestroy is called directly and the highlight returns to the
                    // new tab.
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    if (hubFragment!=null){
                        FragmentTransaction childTransaction = hubFragment.getChildFragmentManager().beginTransaction();
                        for (int i = 0; i < hubFragment.fragments.size(); i++) {
                            Fragment fragment = hubFragment.fragments.get(i);
                            childTransaction.remove(fragment);
                            childTransaction.detach(fragment);
                        }
                        hubFragment.onDestroy();
                        updateTabLayoutViews(0);
                    }
                    // The new pager gets the circle id, showType and current categoryId. A reload
                    // from onResume keeps the chosen category, while pull-to-refresh has already
                    // reset it to 0.
                    hubFragment = new SocialHubPagerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSocialDetailPage",true);
                    bundle.putString("showType",showType);
                    bundle.putString("aid",socialId);
                    bundle.putInt("categoryID",categoryId);
                    hubFragment.setArguments(bundle);
                    transaction.replace(R.id.frame_layout,hubFragment);
                    // commitAllowingStateLoss lets the swap go through even if the reply arrives
                    // after the activity has saved its state.
                    transaction.commitAllowingStateLoss();
                    // The creator sees the creator flag and a publish-notice button; other
                    // signed-in users and guests see the join button.
                    Account account = readApp.getAccountInfo();
                    if (account!=null){
                        String currentUserId = ""+ account.getUid();
                        // Compared as strings: uid 1024 becomes "1024" and must equal userInfo.uid
                        // exactly.
                        boolean isCurrentUserCreator = currentUserId.equals(detailBean.info.userInfo.uid);
                        if (isCurrentUserCreator){
                            social_main_flag.setVisibility(View.VISIBLE);
                            // 2dp on all four corners, as eight radii with an x/y pair per corner.
                            float[] rids = {DensityUtils.dp2px(context, 2.0F), DensityUtils.dp2px(context, 2.0F), DensityUtils.dp2px(context, 2.0F), DensityUtils.dp2px(context, 2.0F), DensityUtils.dp2px(context, 2.0F), DensityUtils.dp2px(context, 2.0F), DensityUtils.dp2px(context, 2.0F), DensityUtils.dp2px(context, 2.0F)};
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setCornerRadii(rids);
                            // -1 is opaque white in light mode.
                            drawable.setColor(readApp.isDarkMode?getResources().getColor(R.color.white_dark):-1);
                            drawable.setStroke(DensityUtils.dp2px(context, 1.0F), dialogColor);
                            social_main_flag.setBackground(drawable);
                            social_main_flag.setTextColor(dialogColor);
                            isSplite = true;
                            if (isWaterFallsList()){
                                updateFollowButton(true, style2_follow_tv, style2_follow_layout);
                            }else {
                                updateFollowButton(true, follow_state_tv, follow_layout);
                            }
                        } else {
                            social_main_flag.setVisibility(View.GONE);
                            isSplite = false;
                            if (isWaterFallsList()){
                                updateFollowButton(false, style2_follow_tv, style2_follow_layout);
                            }else {
                                updateFollowButton(false, follow_state_tv, follow_layout);
                            }
                        }
                    }else {
                        social_main_flag.setVisibility(View.GONE);
                        if (isWaterFallsList()){
                            updateFollowButton(false, style2_follow_tv, style2_follow_layout);
                        }else {
                            updateFollowButton(false, follow_state_tv, follow_layout);
                        }
                        isSplite = false;
                    }
                    // userTpye "1" shows guanfang_flag and turns the separator on, whatever the
                    // creator check decided.
                    if ("1".equals(detailBean.info.userInfo.userTpye)){
                        guanfang_flag.setVisibility(View.VISIBLE);
                        isSplite = true;
                    }else {
                        guanfang_flag.setVisibility(View.GONE);
                    }
                    if (isSplite){
                        user_splite.setVisibility(View.VISIBLE);
                    }else {
                        user_splite.setVisibility(View.GONE);
                    }
                    // Line breaks are flattened to spaces before measuring, so
                    // ellipsizeDescription's line count reflects wrapping alone.
                    detailBean.info.description = detailBean.info.description.replaceAll("\n", "  ");
                    detailBean.info.description = detailBean.info.description.replaceAll("\r", " ");
                    des_tv.setText(detailBean.info.description);
                    // The description can only be measured after layout. The listener removes
                    // itself and returns false, which cancels this one frame so the next draw
                    // already shows the cut text.
                    des_tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            des_tv.getViewTreeObserver().removeOnPreDrawListener(this);
                            // 在文本渲染完成后，调用省略文本方法
                            ellipsizeDescription(detailBean.info.description);
                            return false;
                        }
                    });
                    ArrayList<SocialDetailBean.infoBean> noticeList = detailBean.noticeList;
                    // Only the first notice is shown. Tapping its text opens that notice; tapping
                    // elsewhere in the bar opens this circle's full notice list.
                    if (noticeList != null && noticeList.size() > 0) {
                        notice_layout.setVisibility(View.VISIBLE);
                        GradientDrawable drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 4.0F), getResources().getColor(readApp.isDarkMode?R.color.item_bg_color_dark:R.color.gray_f6f6f6_light), true, 0);
                        notice_layout.setBackground(drawable);
                        notice_tv.requestFocus();
                        notice_tv.setText(detailBean.noticeList.get(0).title);
                        notice_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(context, SocialNoticeDetailActivity.class);
                                intent.putExtra("noticeID", detailBean.noticeList.get(0).noticeID);
                                startActivity(intent);
                            }
                        });

                        notice_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(SocialDetailsActivity.this, SocialNoticeListActivity.class);
                                intent.putExtra("aid", socialId);
                                String uid = ApiUrls.buildCommonParams().get("uid");
                                intent.putExtra("title", "公告");
                                intent.putExtra("type", "public");
                                // Passes the creator's uid to the notice list screen.
                                intent.putExtra("originUid", detailBean.info.userInfo.uid);
                                startActivity(intent);
                            }
                        });
                    } else {
                        notice_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(SocialDetailBean bean) {
                // Failure shows the error overlay and a back arrow that closes the page; whatever
                // was displayed before stays as it was.
                layout_error.setVisibility(View.VISIBLE);
                left_back.setVisibility(View.VISIBLE);
                left_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

            }
        });

    }

    public SocialDetailBean detailBean;

    /**
     * True only after a detail has loaded with info.listStyle 1. Before that, every style check
     * takes the standard branch.
     */
    public boolean  isWaterFallsList(){
        if (detailBean == null){
            return false;
        }
        return detailBean != null && detailBean.info.listStyle == 1;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.social_details_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.social_details_activity_layout_older;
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
        return true;
    }
    /**
     * Butter Knife routes the back, share, tab, publish, create and error views here.
     */
    @OnClick({R.id.left_back1,R.id.left_back2,R.id.right_share_1,R.id.right_share_2,R.id.share_social,R.id.create_social,R.id.layout_error,R.id.publish_social,R.id.hot_layout,R.id.new_layout})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_back1:
            case R.id.left_back2:
                finish();
                break;
            case R.id.hot_layout:
                // Index 1 is the hot tab and 0 the new tab, for both the highlight and the pager
                // page.
                updateTabLayoutViews(1);
                if (hubFragment!=null){
                    hubFragment.selectPage(1,true);
                }
                break;
            case R.id.new_layout:
                updateTabLayoutViews(0);
                if (hubFragment!=null){
                    hubFragment.selectPage(0,true);
                }
                break;
            case R.id.publish_social:
                //发布动态
                if (!LoginState.isLogin) {
                    new OneKeyLoginHelper(SocialDetailsActivity.this,context,null);
                    return;
                }
                CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                    @Override
                    public void onResult(boolean bResult) {
                        // 校验通过后跳转
                        if (bResult){
                            //发布动态
                            Intent intent = new Intent(context, PublishDynamicSocialActivity.class);
                            if (detailBean!=null){
                                intent.putExtra("aid",detailBean.info.fileID);
                                intent.putExtra("name",detailBean.info.title);
                                intent.putExtra("RecSocialListBean",detailBean.info);
                            }
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.share_social:
            case R.id.right_share_1:
            case R.id.right_share_2:
                if (shareHelper==null){
                    shareHelper = new SocialHelper();
                }
                // Shares what is on screen: title1 and des_tv's current text, which may be the cut
                // description ending in "...". Image and uid are empty strings before the detail
                // loads.
                final String shareTitle = title1.getText().toString();
                final String shareContent = des_tv.getText().toString();
                final String shareImg;
                if (detailBean!=null){
                    shareImg = detailBean.info.circleAvatar;
                }else {
                    shareImg = "";
                }
                final String shareUid = detailBean != null ? detailBean.info.userInfo.uid : "";
                shareHelper.shareSocialDetail(context,shareUid,shareTitle,shareImg,socialId,shareTitle,shareContent);
                break;
            case R.id.layout_error:

                break;
            case R.id.create_social:
                //创建圈子
                if (!LoginState.isLogin) {
                    new OneKeyLoginHelper(SocialDetailsActivity.this,context,null);
                    return;
                }
                CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                    @Override
                    public void onResult(boolean bResult) {
                        // 校验通过后跳转
                        if (bResult){
                            //创建圈子
                            Intent intent = new Intent(context, CreateSocialActivity.class);
                            intent.putExtra("title",createModuleName);
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Set by FollowClickListener before its login prompt. onResume clears it and reloads, so the
     * page reflects the newly signed-in user.
     */
    boolean pendingRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before reloading, so one login prompt causes only one reload.
        if (pendingRefresh) {
            pendingRefresh = false;
            initData();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int abs = Math.abs(i);
        float percentage = 0;
        int halfTotalScroll = totalScrollRange / 2;
        CollapsingToolbarLayoutState state;
        // For example, with range 400 and offset -300: half is 200, so percentage is (300 - 200) /
        // 200 = 0.5.
        if (abs >= halfTotalScroll) {
            int diff = abs - halfTotalScroll;
            percentage = (float) diff / halfTotalScroll; //计算0.5~1的百分比
            sub_detail_tb_new.setVisibility(View.VISIBLE);
            sub_detail_tb_new.setAlpha(percentage);
        } else {
            int diff = halfTotalScroll - abs;
            percentage = (float) diff / halfTotalScroll;  //0~0.5百分比
        }
        // Reaching offset 0 sets EXPANDED and hides the toolbar again, even if the last fade left
        // it partly visible.
        if (i == 0) {
            state = CollapsingToolbarLayoutState.EXPANDED;
            if (this.state != state) {
                this.state = state;
                sub_detail_tb_new.setAlpha(0.0f);
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(context, 20.0F)) {
            state = CollapsingToolbarLayoutState.COLLAPSED;
            if (this.state != state) {
                this.state = state;
            }
        } else {
            state = CollapsingToolbarLayoutState.INTERNEDIATE;
            if (this.state != state) {
                this.state = state;
            }
        }

        if (detailBean != null) {
            if (isWaterFallsList()) {
                last_percentage = percentage;
                // Offsets are never positive, so refresh is allowed only at full expansion, with
                // the spinner in the theme colour. Any collapse disables refresh and tells the
                // banner listener not to turn it back on.
                if (i >= 0) {
                    isEnableRefresh = true;
                    swiperefresh.setEnabled(true);
                    swiperefresh.setColorSchemeColors(Color.parseColor(themeData.themeColor),
                            Color.parseColor(themeData.themeColor));
                } else {
                    isEnableRefresh = false;
                    swiperefresh.setEnabled(false);
                }
            }
        }
    }
    /**
     * Whether onOffsetChanged currently allows refresh; the banner's page listener reads it before
     * re-enabling the swipe.
     */
    public  boolean isEnableRefresh = false;
}
