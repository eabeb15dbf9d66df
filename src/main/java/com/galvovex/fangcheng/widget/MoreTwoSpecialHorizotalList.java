/*
 * Builds a titled block of recommended sub-columns from the list passed to the main constructor.
 * initView inflates one layout and picks a theme colour. It then either hands every item to a
 * SpecialBannerView (style "5" with more than two items) or fills a horizontal row with one
 * tappable card per item. bindTitle sets the heading afterwards, and tapping a card opens
 * NewsSpecialActivity with that item's ids, title and images. While its window is visible the view
 * is registered with EventRegistry, and for style "4" the scroll callbacks slide the card row
 * sideways, sharing lastScrollY between them.
 */
package com.galvovex.fangcheng.widget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.eltetor.ClickUtil;
import cn.eltetor.EventRegistry;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoadingView;
import cn.eltetor.ScrollListener;
import cn.eltetor.SubColumnFollower;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.life.SpecialBannerView;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.NewsSpecialActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreTwoSpecialHorizotalList extends LinearLayout implements LoadingView, ScrollListener {
    private Context context; //上下文对象
    private Activity activity; //上下文对象
    private SlideHorizontalScrollView scrollContainer;
    /**
     * Read only by getAccountInfo, which takes the cached login JSON from it.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Created by subColFollow; stays null until that callback runs.
     */
    private SubColumnFollower subColumnFollower = null;// 订阅控件
    private TextView titleView;
    private LinearLayout homeLayout;
    private String columnId;

    /**
     * 小专题和小组件数据
     */
    private List<RecSubColumn.RecSubsBean> recSubList;
    private String recName;
    private String recParentId;
    private String defaultColumnId = "0";
    private LinearLayout contextLayout;
    private TextView moreTextView;
    private int listStyle = 1;
    RelativeLayout moreLayout;

    private String tag;

    /**
     * The application context is cast here, so the application object must implement ThemeData or
     * construction fails with a ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Computed once in initView and reused for the tag label, the plain colour bar and every
     * card's background strip.
     */
    private int themeColor;
    private int line;
    private boolean enabled;

    /**
     * 频道单双排
     */
    private String subShowStyle;

    /**
     * recSubList may be null or empty, in which case only the header is built. The attribute-based
     * constructors further down never call initView, so views made through them have no children
     * and a null scrollContainer.
     */
    public MoreTwoSpecialHorizotalList(String columnID, Activity activity, Context context, String subShowStyle,
                                       String recName, String recParentID, List<RecSubColumn.RecSubsBean> recSubList, int listStyle,
                                       String tag, int line) {
        super(context);

        this.columnId = columnID;
        this.activity = activity;
        this.context = context;
        this.recName = recName;
        this.recParentId = recParentID;
        this.listStyle = listStyle;
        this.recSubList = recSubList;
        this.tag = tag;
        this.line = line;
        this.enabled = enabled;
        this.subShowStyle = subShowStyle;

        // Every field that initView reads (recSubList, tag, subShowStyle, recParentId) is set
        // above, and initView must run before bindTitle because it is what assigns titleView.
        initView();
        bindTitle();
    }

    private void bindTitle() {

        // A null or empty name shows an empty heading rather than the layout's default text.
        titleView.setText(StringUtils.isNull(recName) ? "" : recName);
    }

    private void initView() {
        // Inflated with a null root, so the XML root's own layout attributes are dropped and
        // addView below gives it default LinearLayout params.
        View v = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_two_special, null);
        moreLayout = (RelativeLayout) v.findViewById(R.id.rl_news_item_single_special_more);
        // The "more" row and its text are hidden in every case.
        moreLayout.setVisibility(View.GONE);
        homeLayout = (LinearLayout) v.findViewById(R.id.item_special_home_zong);
        titleView = (TextView) v.findViewById(R.id.item_special_title_tv);
        contextLayout = (LinearLayout) v.findViewById(R.id.news_special_context_lay);
        scrollContainer = (SlideHorizontalScrollView) v.findViewById(R.id.horizontal_scrollview);
        moreTextView = (TextView) v.findViewById(R.id.news_sub_item_more_tv);
        moreTextView.setVisibility(View.GONE);

        TextView tvSubType = (TextView) v.findViewById(R.id.news_list_item_single_sub_type);
        View subView = v.findViewById(R.id.news_list_item_single_sub_view);
        // Colour precedence: grey when themeGray is 1, the configured themeColor when themeGray is
        // 0 and that string is non-empty, otherwise the config default. Color.parseColor throws
        // IllegalArgumentException on a malformed string, so both strings must be valid colour
        // strings.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // A non-empty tag gets a white-text label on a theme-coloured rounded background (radius 5
        // px) and hides the bar. Otherwise only the theme-coloured bar is shown.
        if (tag != null && !tag.equals("")) {
            tvSubType.setVisibility(View.VISIBLE);
            subView.setVisibility(View.GONE);
            tvSubType.setText(tag);
            tvSubType.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(5);
            gd.setColor(themeColor);
            tvSubType.setBackgroundDrawable(gd);
        } else {
            subView.setVisibility(View.VISIBLE);
            tvSubType.setVisibility(View.GONE);
            subView.setBackgroundColor(themeColor);
        }
        addView(v);

        // The banner and the cards both go into contextLayout, laid out left to right.
        LinearLayout linearLayou = contextLayout;
        linearLayou.setOrientation(LinearLayout.HORIZONTAL);

        // With a null or empty list nothing more is added, and the scroll container keeps its XML
        // params.
        if (recSubList != null && recSubList.size() > 0) {
            //横滑风格可配置
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollContainer.getLayoutParams();

            // Style "5" uses the banner only with three or more items. With one or two items it
            // falls through to the card row like any other style.
            if ("5".equalsIgnoreCase(this.subShowStyle) && recSubList.size() > 2) {
                params.bottomMargin = 0;
                ArrayList<NewColumn> list = new ArrayList<>();
                for (int i = 0; i < recSubList.size(); i++) {
                    NewColumn newColumn = RecSubColumn.RecSubsBean.recSubColumn2NewColumn(recSubList.get(i));
                    list.add(newColumn);
                }

                // The count passed is n/2 + n%2, i.e. half rounded up: 5 items give 3, 6 give 3.
                // Integer.valueOf throws NumberFormatException unless recParentId is a decimal
                // integer string.
                SpecialBannerView specialBannerView = new SpecialBannerView(activity, context, recSubList, true, true, 2, list.size() / 2 + list.size() % 2, Integer.valueOf(this.recParentId), Double.valueOf(7), false);

                //数据和专题banner
                specialBannerView.setMoreSpecialList(true);
                specialBannerView.setData(list);
                linearLayou.addView(specialBannerView);
                scrollContainer.setSlide(false);
            } else {
                scrollContainer.setSlide(true);
                for (int i = 0; i < recSubList.size(); i++) {
                    // Each card is inflated with no parent and added to the row before its
                    // children are looked up.
                    View itemview = View.inflate(context, R.layout.recommend_special_item, null);

                    linearLayou.addView(itemview);
                    final ImageView imageView = (ImageView) itemview
                            .findViewById(R.id.column_special_img);
                    final TextView textView = (TextView) itemview
                            .findViewById(R.id.column_special_name);

                    LinearLayout more_special_col_item_lay = itemview.findViewById(R.id.more_special_col_item_lay);
                    ImageView img_bj = itemview.findViewById(R.id.img_bj);
                    img_bj.setBackgroundColor(themeColor);
                    LinearLayout more_special_col_item_home_lay = itemview.findViewById(R.id.more_special_col_item_home_lay);
                    // In dark mode the card background must be a GradientDrawable or the cast
                    // fails. It gets the dark fill and a 1 dp stroke.
                    if (ReaderApplication.getInstace().isDarkMode) {
                        GradientDrawable gradientDrawable = (GradientDrawable) more_special_col_item_home_lay.getBackground();
                        gradientDrawable.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
                        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.item_bg_color_dark));
                    }
                    if (recSubList.size() == 2) {
                        // Two cards each take half of the screen width minus 30 dp. On a 1080 px
                        // screen at density 3 that is (1080 - 90) * 0.5 = 495 px.
                        int width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 30);
                        ViewGroup.LayoutParams linearParams = more_special_col_item_home_lay.getLayoutParams();
                        linearParams.width = (int) (width * 0.5);
                        more_special_col_item_home_lay.setLayoutParams(linearParams);
                    } else if (recSubList.size() > 2) {
                        // Three or more cards use half of (screen - 36 dp) minus 6 dp, e.g. (1080
                        // - 108) * 0.5 - 18 = 468 px. A single card keeps its layout width.
                        int width = (int) ((getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 36)) * 0.5) - DensityUtils.dp2px(context, 6);
                        ViewGroup.LayoutParams linearParams = more_special_col_item_home_lay.getLayoutParams();
                        linearParams.width = width;
                        more_special_col_item_home_lay.setLayoutParams(linearParams);
                    }
                    // 专栏名称
                    String column_name = recSubList.get(i).getColumnName();
                    column_name = StringUtils.formatText(column_name, context);
                    String text = "";
                    if (!StringUtils.isNull(column_name)) {
                        // Names longer than six chars are cut to their first six plus "...", so an
                        // eight-char name shows six and the dots. An empty formatted name leaves
                        // the layout's default text.
                        if (column_name.length() <= 6) {
                            text = column_name;
                        } else {
                            text = column_name.substring(0, 6) + "...";
                        }
                        textView.setText(text);
                    }

                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    final Drawable drawable = context.getResources().getDrawable(
                            R.drawable.holder_11);
                    // Off WiFi only the local placeholder is shown and no image request is made.
                    if (!themeData.isWiFi) {
                        imageView.setImageDrawable(drawable);
                    } else {
                        String picUrl;
                        // recommendedPic is preferred; getImgUrl is the fallback when it is empty.
                        if (StringUtils.isEmpty(recSubList.get(i).recommendedPic))
                            picUrl = recSubList.get(i).getImgUrl();// 取专栏URL
                        else
                            picUrl = recSubList.get(i).recommendedPic;
                        // The SimpleTarget sets the loaded drawable straight onto the image, and a
                        // failed load falls back to the same placeholder used off WiFi.
                        Glide.with(context).load(picUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        imageView.setImageDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        imageView.setImageDrawable(drawable);
                                    }
                                });

                        // Grayscale is applied only on the WiFi path, right after the request is
                        // started.
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(imageView);
                        }
                    }
                    // A final copy of the loop index is needed for the anonymous listener to pick
                    // this card's item.
                    final int position = i;
                    more_special_col_item_lay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps that ClickUtil reports as too fast are ignored, so repeated
                            // taps don't start several activities.
                            if (!ClickUtil.isFastClick()) {
                                Intent intent = new Intent(context, NewsSpecialActivity.class);
                                Bundle bundle = new Bundle();
                                // The "" + prefix turns the id into a String for putString. linkID
                                // and columnID below both carry the column id.
                                bundle.putString("fileID",
                                        "" + recSubList.get(position).getFileID());
                                bundle.putString("specialTitle",
                                        recSubList.get(position).getColumnName());
                                bundle.putString("linkID",
                                        "" + recSubList.get(position).getColumnID());
                                bundle.putString("columnID",
                                        "" + recSubList.get(position).getColumnID());
                                bundle.putString("titleImageUrl",
                                        recSubList.get(position).getImgUrl());
                                bundle.putInt("specialSubArticlsDisplayRule", recSubList.get(position).specialSubArticlsDisplayRule);
                                bundle.putString("share_pic", recSubList.get(position).getSharePic());
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    });
                    // 设置间距
                    ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) more_special_col_item_home_lay.getLayoutParams();
                    // Every card gets a 10 dp left margin and only the last also gets 10 dp on the
                    // right. Three cards thus have 10 dp between each and at both ends, and two
                    // cards come out the same way.
                    if (recSubList.size() != 2) {
                        if (recSubList.size() == i + 1) {
                            params1.leftMargin = DensityUtils.dp2px(context, 10);
                            params1.rightMargin = DensityUtils.dp2px(context, 10);
                        } else {
                            params1.leftMargin = DensityUtils.dp2px(context, 10);
                            params1.rightMargin = DensityUtils.dp2px(context, 0);
                        }
                    } else {
                        if (recSubList.size() == 2) {
                            if (recSubList.size() == i + 1) {
                                params1.leftMargin = DensityUtils.dp2px(context, 10);
                                params1.rightMargin = DensityUtils.dp2px(context, 10);
                            } else {
                                params1.leftMargin = DensityUtils.dp2px(context, 10);
                                params1.rightMargin = DensityUtils.dp2px(context, 0);
                            }
                        } else {
                            params1.leftMargin = DensityUtils.dp2px(context, 10);
                        }
                    }

                }
            }
            // Setting the params back is what applies the bottomMargin change from banner mode and
            // requests a new layout.
            scrollContainer.setLayoutParams(params);
        }
    }

    @Override
    public void onScrollStart() {
        // The null check covers views built by the attribute constructors, whose scrollContainer
        // is never assigned.
        if (scrollContainer != null) {
            if ("4".equalsIgnoreCase(this.subShowStyle)) {
            }
        }
    }

    /**
     * Holds the absolute offset from the previous style-"4" scroll event. Zero means there has
     * been no event since the last reset.
     */
    private int lastScrollY = 0;

    @Override
    public void onScrollDown(int i) {
        if (scrollContainer != null) {
            if ("4".equalsIgnoreCase(this.subShowStyle)) {
                int cy;
                // Example with a previous offset of 30: a new offset of 50 gives 30 - 50 = -20,
                // which becomes -30; a new offset of 20 gives 10, which becomes -10. So this
                // branch never yields a positive step, and the row only moves toward its start.
                if (lastScrollY != 0 && Math.abs(i) > 10) {  //第一次滑动会往下出现反弹，滑动距离不能过小
                    cy = lastScrollY - Math.abs(i);
                    if (cy < 0)         //不能向右滑动
                        cy = -lastScrollY;
                    if (cy > 0)         //不能向左滑动
                        cy = -cy;
                } else {
                    // The first event after a reset, or a change of 10 or less, nudges the row 1
                    // px right instead.
                    cy = 1;
                }
                scrollContainer.scrollBy(cy, 0);
                lastScrollY = Math.abs(i);
            }
        }
    }

    @Override
    public void onScrollUp(int i) {
        if (scrollContainer != null) {
            if ("4".equalsIgnoreCase(this.subShowStyle)) {
                // No movement on the first event after a reset. Otherwise, with a previous offset
                // of 20, a new offset of 50 scrolls 30 right, while a new offset of 10 (smaller
                // than before) scrolls 10 right. The step is never negative.
                int cy = lastScrollY == 0 ? 0 :
                        (Math.abs(i) - lastScrollY < 0 ? Math.abs(i) : Math.abs(i) - lastScrollY);
                scrollContainer.scrollBy(cy, 0);
                lastScrollY = Math.abs(i);
            }
        }
    }

    @Override
    public void onScrollReset() {
        if (scrollContainer != null) {
            if ("4".equalsIgnoreCase(this.subShowStyle)) {
                // Clearing lastScrollY makes the next down or up event start fresh, and the row
                // glides back to its start.
                lastScrollY = 0;
                scrollContainer.smoothScrollTo(0, 0);
            }
        }
    }

    /*data loading*/
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    public Account getAccountInfo() {
        // Returns null when the cached login string is missing or blank; otherwise it is parsed
        // into an Account.
        String loginJson = cacheManager.getAsString("login"); // 读取登录信息
        if (loginJson != null && !loginJson.trim().equals("")) {
            Account account = Account.objectFromData(loginJson);
            return account;
        }
        return null;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Registration follows window visibility, so events reach this view only while it is
        // shown, and hiding unregisters it.
        if (visibility == VISIBLE)
            EventRegistry.getInstance().register(this);
        else
            EventRegistry.getInstance().unregister(this);
    }


    @Override
    public void subColFollow() {

        // Each call replaces the previous SubColumnFollower with a new one bound to this view.
        subColumnFollower = new SubColumnFollower(this);
    }

    /**
     * These constructors build no content (no initView), leaving an empty LinearLayout.
     */
    public MoreTwoSpecialHorizotalList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreTwoSpecialHorizotalList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public MoreTwoSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
