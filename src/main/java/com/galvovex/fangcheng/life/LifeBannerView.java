/*
 * Shows a horizontally paged banner of column entries with a row of line-shaped page indicators
 * under it, sized so that its height is its width divided by a ratio. The full constructor stores
 * the layout settings, then inflates the pager and builds the indicators. setColumns must come
 * after that. It uses Type34Adapter for three or four entries per page and Type12Adapter for any
 * other count. groupPages splits the list into at most dotsCount pages; when only one page or none
 * results, it lowers dotsCount to one, stops sliding and rebuilds the indicators. Page changes
 * reach onPageSelected, which moves the wide indicator to the new page, and taps on images open
 * the matching column or special page.
 */
package com.galvovex.fangcheng.life;

import com.bumptech.glide.request.target.Target;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.newsdetail.NewsSpecialActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.RollViewPager.RollPagerAdapter;
import com.galvovex.fangcheng.widget.RollViewPager.RollPagerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the pager's page changes so the indicators follow the visible page; of the three
 * callbacks, only onPageSelected does any work.
 */
public class LifeBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {
    public RollPagerView rollPager;
    private View bannerView;
    LayoutInflater inflater;
    private LinearLayout dotsLayout;

    /**
     * Width-to-height ratio used by onMeasure and by the special-list image height; the full
     * constructor overwrites this default before the pager reads it.
     */
    private double ratio = 1.3333f;
    private LifeBannerView selfView = null;
    private Context context = null;
    public Activity activity = null;
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private int dotColor;
    /**
     * Indicator views in page order, so index i belongs to page i; createDots clears and refills
     * this list.
     */
    private ArrayList<View> dotViews = null;
    /**
     * Index in dotViews of the indicator drawn as selected; onPageSelected narrows that view and
     * then stores the new index here.
     */
    private int currentDot = 0;
    private boolean showQuick = true;
    /**
     * Also caps the page count: groupPages makes at most this many pages and may lower this shared
     * field to 1.
     */
    private int dotsCount = 0;  // 轮播的item数量
    private int showCount = 0; //每个图标内的item数量
    private int screenWidth;

    /**
     * setColumns assigns only the adapter that matches showCount, so setTopArticleCount checks
     * each one for null before refreshing it.
     */
    private Type12Adapter type12Adapter;
    private Type34Adapter type34Adapter;
    private FrameLayout frameLayout;
    /**
     * The application object is cast to ThemeData; loadImage reads its Wi-Fi and gray flags. The
     * cast throws ClassCastException unless the application implements ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * The full constructor sets this to zero when there is a top banner, and the one-per-page
     * layout then uses it as its top padding when the new gallery style is off.
     */
    private int topPadding = 14;
    /**
     * When set, one-per-page items show their title and size their image from ratio instead of
     * 4:1; it has no top padding without a top banner.
     */
    private boolean isMoreSpecialList = false;
    private CardView cardView;
    private boolean showTitle;
    /**
     * When non-null, a tap on a one-per-page image opens the special page at the same index, so
     * this list needs at least as many entries as there are pages.
     */
    List<RecSubColumn.RecSubsBean> recSubList;
    /**
     * The activity passed to NavigationHelper on column taps, separate from activity, which is the
     * context cast in initBanner.
     */
    private Activity hostActivity;


    public LifeBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LifeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private int columnId;
    boolean audioListState;
    public LifeBannerView(Context context) {
        super(context);
    }

    /**
     * Fields are stored before initBanner runs because it reads ratio and dotsCount. radio is
     * unboxed, so null throws NullPointerException, and context must be an Activity because
     * initBanner casts it.
     */
    public LifeBannerView(Activity activity, Context context, List<RecSubColumn.RecSubsBean> recSubList, boolean isShowQuick, boolean hasTopBanner, int showCount, int dotsCount, int columnID, Double radio, boolean audioListState, boolean showTitle) {
        super(context);
        this.showTitle = showTitle;
        this.recSubList = recSubList;
        this.hostActivity = activity;
        this.columnId = columnID;
        this.dotsCount = dotsCount;
        this.showCount = showCount;
        // Three or four items per page without titles get a larger ratio and so a shorter view:
        // radio 1.6 becomes 2.0, and a 1080px-wide view measures 540px tall instead of 675px.
        if (showCount >= 3 && !showTitle)
            this.ratio = radio + 0.4;
        else
            this.ratio = radio;
        this.audioListState = audioListState;
        this.showQuick = isShowQuick;
        this.hasTopBanner = hasTopBanner;
        if (hasTopBanner)
            topPadding = 0;
        // initBanner must come first: initViews looks up the indicator row inside the layout that
        // initBanner inflates.
        initBanner(context);
        initViews();
    }

    /**
     * 初始化头条轮播图
     */
    private void initBanner(Context context) {
        selfView = this;
        this.context =  context;
        // The cast throws ClassCastException for any context that is not an Activity.
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        // Because this view is passed as the root, the layout's children attach to it directly and
        // inflate returns this same view.
        bannerView = inflater.inflate(R.layout.life_banner_view, selfView);
        rollPager = bannerView.findViewById(R.id.viewpager);
        frameLayout = bannerView.findViewById(R.id.frame_layout);
        cardView =  bannerView.findViewById(R.id.cardview);


        // ratio is already final here, since the constructor sets it before calling this method.
        rollPager.setRatio(ratio);
        rollPager.setVisibility(View.VISIBLE);

        screenWidth = ScreenUtils.getScreenWidth(context);

        rollPager.getViewPager().addOnPageChangeListener(this);
        rollPager.getViewPager().setOffscreenPageLimit(1);
        rollPager.setPlayDelay(0);

        // A single page cannot be swiped; groupPages turns sliding off again if the data fills
        // only one page.
        rollPager.setSlide(dotsCount > 1);

        rollPager.setPlayDelay(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime);

        cardView.setCardBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Opens the tapped column through NavigationHelper; the tap is reported to analytics even when
     * column is null.
     */
    private class ColumnClickListener implements View.OnClickListener {
        private NewColumn column;

        public ColumnClickListener(NewColumn column) {
            this.column = column;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (column != null) {
                NavigationHelper.openNewColumn(hostActivity, context, column);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Opens NewsSpecialActivity for one recommended special, skips rapid repeat taps via
     * ClickUtil, and still reports every tap to analytics.
     */
    private class SpecialClickListener implements View.OnClickListener {
        private RecSubColumn.RecSubsBean subBean;

        public SpecialClickListener(RecSubColumn.RecSubsBean subBean) {
            this.subBean = subBean;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (subBean != null && !ClickUtil.isFastClick()) {
                Intent intent = new Intent(context, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("specialSubArticlsDisplayRule", subBean.specialSubArticlsDisplayRule);
                bundle.putString("fileID", subBean.getFileID() + "");
                bundle.putString("specialTitle", subBean.getColumnName());
                bundle.putString("linkID", subBean.getColumnID() + "");
                bundle.putString("titleImageUrl", subBean.getImgUrl());
                bundle.putString("share_pic", subBean.getSharePic());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Must run after initBanner, which inflated the view that holds the indicator row.
     */
    private void initViews() {
        dotViews = new ArrayList<View>();
        dotsLayout = bannerView.findViewById(R.id.header_ll_dots);
        createDots();
    }

    /**
     * Called again whenever dotsCount changes, so it empties both the layout and dotViews first;
     * zero dots leaves an empty row that is still visible.
     */
    private void createDots() {
        if (dotsLayout != null)
            dotsLayout.removeAllViews();
        dotsLayout.setGravity(Gravity.CENTER);
        if (dotViews != null)
            dotViews.clear();

        int def_dot_width = DensityUtils.dp2px(context, 5);
        int def_dot_height = DensityUtils.dp2px(context, 2.5f);
        int select_dot_width = DensityUtils.dp2px(context, 15);
        int unselect_dot_width =DensityUtils.dp2px(context, 10);

        GradientDrawable selectedDot = null;  // 选中状态
        GradientDrawable unselectedDot = null;  // 非选中状态

        LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(def_dot_width, def_dot_width);
        for (int i = 0; i < dotsCount; i++) {
            View view = new View(context);

            if (i == 0) {
                selectedDot = new GradientDrawable();
                selectedDot.setColor(dotColor);
                selectedDot.setCornerRadius(15);
                dotsParams = new LinearLayout.LayoutParams(select_dot_width, def_dot_height);
                // The visible indicator comes from a drawable resource chosen by the app's
                // dark-mode flag: a wide line for the first page, narrow lines for the rest.
                view.setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.focused_black_line_dark : R.drawable.focused_black_line);
            } else {
                unselectedDot = new GradientDrawable();
                unselectedDot.setCornerRadius(15);
                unselectedDot.setStroke(4, 0x00000000);
                unselectedDot.setColor(dotColor);
                dotsParams = new LinearLayout.LayoutParams(unselect_dot_width, def_dot_height);
                view.setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.normal_gray_line_dark : R.drawable.normal_gray_line);
            }

            // setMargins takes pixels, so these gaps do not scale with screen density the way the
            // dp sizes above do.
            dotsParams.setMargins(6, 4, 6, 4);
            dotsLayout.addView(view, dotsParams);
            dotViews.add(view);
        }
        dotsLayout.setVisibility(View.VISIBLE);
    }

    private boolean hasTopBanner;
    /**
     * Builds pages of one wide image each, or of two side by side from pageGroups when showCount
     * is 2; setColumns also uses it for any showCount other than three or four, and its pages do
     * not loop.
     */
    private class Type12Adapter extends RollPagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<>();
        private ArrayList<ArrayList<NewColumn>> pageGroups = new ArrayList<>();  // 保存一页内的数据源（按组）
        private int currentIndex = 0;

        /**
         * pageGroups is filled only for two per page; the one-per-page path reads columns by
         * position instead.
         */
        public Type12Adapter(RollPagerView viewpager, ArrayList<NewColumn> columns) {
            super(viewpager);
            this.columns = columns;
            currentIndex = 0;
            if (showCount == 2)
                groupPages(pageGroups, columns);
        }

        @Override
        public int getRealCount() {
            // The page count is the smaller of dotsCount and the number of columns, so extra
            // columns get no page. Two items per page use the grouped pages.
            if (showCount == 2)
                return pageGroups.size();
            return dotsCount < columns.size() ? dotsCount : columns.size();
        }

        @Override
        protected boolean isLoop() {
            return false;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.life_banner_type12_layout, container, false);
            Type12ViewHolder holder = null;
            if (view.getTag() == null) {
                holder = new Type12ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (Type12ViewHolder) view.getTag();
            }
            Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.life_banner_item_bg);
            if (showCount == 2) {
                holder.splitLayout.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                ArrayList<NewColumn> list = pageGroups.get(position);
                // 图片宽度
                int imageWidth = (screenWidth - DensityUtils.dp2px(context, 14 * 3 + 1)) / 2;
                // The first entry also sizes imageLayout; if it is missing, that layout keeps its
                // inflated size.
                if (list.size() > 0 && list.get(0) != null) {
                    NewColumn column = list.get(0);
                    holder.image1.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.image1, StringUtils.isEmpty(column.recommendedPic) ? column.imgUrl : column.recommendedPic, R.drawable.holder_21, defaultDrawable, true);
                    ViewGroup.LayoutParams params = holder.imageLayout.getLayoutParams();
                    // imageWidth takes three 14dp gaps plus 1dp off the screen width and halves
                    // the rest: on a 1080px screen at density 3 that is (1080 - 129) / 2 = 475px
                    // wide and 237px tall.
                    params.width = imageWidth;
                    params.height = imageWidth / 2;
                    holder.imageLayout.setLayoutParams(params);
                }

                if (1 < list.size() && list.get(1) != null) {
                    holder.image2.setVisibility(View.VISIBLE);
                    NewColumn column = list.get(1);
                    holder.image2.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.image2, StringUtils.isEmpty(column.recommendedPic) ? column.imgUrl : column.recommendedPic, R.drawable.holder_21, defaultDrawable, true);
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so a partly filled
                    // last page keeps the same layout as full pages.
                    holder.image2.setVisibility(View.INVISIBLE);
                }
                ViewGroup.LayoutParams params = holder.image2.getLayoutParams();
                params.width = imageWidth;
                params.height = imageWidth / 2;
                holder.image2.setLayoutParams(params);
                int padding1 = 0;
                // With a top banner, the top padding is 10dp in the new gallery style and 0
                // otherwise; without one it is 10dp or 14dp depending on showQuick. The bottom
                // padding is 10dp with a top banner and 20dp without.
                view.setPadding(DensityUtils.dp2px(context, 14),
                        DensityUtils.dp2px(context, hasTopBanner ? (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style?10:padding1) : (showQuick ? 10 : 14)),
                        DensityUtils.dp2px(context, 14),
                        DensityUtils.dp2px(context, hasTopBanner ? 10 : 20));


            } else {
                // position stays below getRealCount, which never exceeds columns.size(), so this
                // index is in range.
                NewColumn column = columns.get(position);
                holder.splitLayout.setVisibility(View.GONE);
                holder.image2.setVisibility(View.GONE);
                if (isMoreSpecialList){
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(column.columnName);
                } else {
                    holder.title.setVisibility(View.GONE);
                }

                loadImage(holder.image1, StringUtils.isEmpty(column.recommendedPic) ? column.imgUrl : column.recommendedPic, isMoreSpecialList ? R.drawable.holder_big_169 : R.drawable.holder_41, defaultDrawable, true);
                int imageWidth = screenWidth - DensityUtils.dp2px(context, 43);
                ViewGroup.LayoutParams params = holder.imageLayout.getLayoutParams();
                params.width = imageWidth;
                // Without the special-list flag the image is 4:1, so a 951px width gives 237px
                // height; with it, the height is width / ratio, and the default 1.3333 gives
                // 713px.
                params.height = (int) (imageWidth / (isMoreSpecialList ? ratio : 4));

                holder.imageLayout.setLayoutParams(params);
                // With a top banner this is 10dp in the new gallery style and otherwise
                // topPadding, which the constructor zeroed; special-list pages without a top
                // banner get no top padding.
                int realTopPadding =hasTopBanner ? (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style?10:topPadding) : (isMoreSpecialList ? 0 : (showQuick ? 10 : 14));
                view.setPadding(DensityUtils.dp2px(context, 14),
                        DensityUtils.dp2px(context, realTopPadding),
                        DensityUtils.dp2px(context, 14),
                        DensityUtils.dp2px(context, 0));


                // recSubList lines up with pages by index; a shorter list throws
                // IndexOutOfBoundsException on later pages.
                if (recSubList != null)
                    holder.image1.setOnClickListener(new SpecialClickListener(recSubList.get(position)));
                else
                    holder.image1.setOnClickListener(new ColumnClickListener(column));
            }
            return view;
        }

        /**
         * Only the list is swapped: pageGroups keeps the grouping made in the constructor, and the
         * pager is not notified here.
         */
        public void updateData(ArrayList<NewColumn> columns) {
            this.columns = columns;
        }
    }

    static class Type12ViewHolder {
        ImageView image1;
        ImageView image2;
        View splitLayout;
        LinearLayout parentLayout;
        RelativeLayout imageLayout;
        TextView title;

        Type12ViewHolder(View view) {
            image1 = view.findViewById(R.id.item_img);
            image2 = view.findViewById(R.id.item_img2);
            splitLayout = view.findViewById(R.id.splite_layout);
            parentLayout = view.findViewById(R.id.parent_layout);
            imageLayout = view.findViewById(R.id.item_img_layout);
            title = view.findViewById(R.id.title);
        }
    }

    /**
     * Builds pages of three or four image tiles with optional titles, all taken from pageGroups;
     * setColumns creates it only when showCount is three or four.
     */
    private class Type34Adapter extends RollPagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<>();
        private ArrayList<ArrayList<NewColumn>> pageGroups = new ArrayList<>();  // 保存一页内的数据源（按组）


        public Type34Adapter(RollPagerView viewpager, ArrayList<NewColumn> columns) {
            super(viewpager);
            this.columns = columns;
            // Grouping here can lower dotsCount and rebuild the indicators before setColumns reads
            // dotsCount.
            groupPages(pageGroups, columns);
        }

        /**
         * This regroups the new list, which may again drop dotsCount to one and turn sliding off.
         */
        public void updateData(ArrayList<NewColumn> columns) {
            this.columns = columns;
            groupPages(pageGroups, columns);
        }


        @Override
        protected boolean isLoop() {
            return false;
        }

        @Override
        public int getRealCount() {
            // At most dotsCount pages, and fewer when the list runs out: ten entries at four per
            // page give three pages when dotsCount is 3 or more.
            return pageGroups.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            boolean olderVersion = ReaderApplication.getInstace().olderVersion;
            // The older-version flag selects another layout file, and both files must define every
            // ID that Type34ViewHolder looks up.
            View view = LayoutInflater.from(context).inflate(olderVersion ? R.layout.life_banner_type34_layout_older : R.layout.life_banner_type34_layout, container, false);
            Type34ViewHolder holder = null;
            if (view.getTag() == null) {
                holder = new Type34ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (Type34ViewHolder) view.getTag();
            }

            // For four per page an out-of-range position returns the page unfilled; for three per
            // page the position is not checked, so it relies on the pager asking only for
            // positions below getRealCount.
            if (showCount == 3 ||( showCount == 4 && position < pageGroups.size())) {
                ArrayList<NewColumn> list = pageGroups.get(position);
                if (list.size() > 0 && list.get(0) != null) {
                    NewColumn col= list.get(0);


                    holder.title1.setText(list.get(0).columnName);
                    // Titles hide when showTitle is false, the same case in which the constructor
                    // widened the ratio for these counts.
                    if (!showTitle)
                        holder.title1.setVisibility(View.GONE);
                    else
                        holder.title1.setVisibility(View.VISIBLE);
                    holder.image1.setOnClickListener(new ColumnClickListener(col));
                    loadImage(holder.image1, StringUtils.isEmpty(list.get(0).recommendedPic) ? list.get(0).imgUrl : list.get(0).recommendedPic, R.drawable.holder_11, null, true);
                }
                if (1 < list.size() && list.get(1) != null) {
                    NewColumn col= list.get(1);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.title2.setText(list.get(1).columnName);
                    if (!showTitle)
                        holder.title2.setVisibility(View.GONE);
                    else
                        holder.title2.setVisibility(View.VISIBLE);
                    holder.image2.setOnClickListener(new ColumnClickListener(col));
                    loadImage(holder.image2, StringUtils.isEmpty(list.get(1).recommendedPic) ? list.get(1).imgUrl : list.get(1).recommendedPic, R.drawable.holder_11, null, true);
                } else {
                    // A missing entry leaves its slot INVISIBLE, so the remaining tiles on a
                    // partly filled last page keep their places.
                    holder.layout2.setVisibility(View.INVISIBLE);
                }

                if (2 < list.size() && list.get(2) != null) {
                    NewColumn col= list.get(2);
                    holder.layout3.setVisibility(View.VISIBLE);
                    holder.title3.setText(list.get(2).columnName);
                    if (!showTitle)
                        holder.title3.setVisibility(View.GONE);
                    else
                        holder.title3.setVisibility(View.VISIBLE);
                    holder.image3.setOnClickListener(new ColumnClickListener(col));
                    loadImage(holder.image3, StringUtils.isEmpty(list.get(2).recommendedPic) ? list.get(2).imgUrl : list.get(2).recommendedPic, R.drawable.holder_11, null, true);
                } else {
                    holder.layout3.setVisibility(View.INVISIBLE);
                }
                if ( 4 == showCount){
                    if (3 < list.size() && list.get(3) != null) {
                        NewColumn col= list.get(3);
                        holder.layout4.setVisibility(View.VISIBLE);
                        holder.title4.setText(list.get(3).columnName);
                        if (!showTitle)
                            holder.title4.setVisibility(View.GONE);
                        else
                            holder.title4.setVisibility(View.VISIBLE);
                        holder.image4.setOnClickListener(new ColumnClickListener(col));
                        loadImage(holder.image4, StringUtils.isEmpty(list.get(3).recommendedPic) ? list.get(3).imgUrl : list.get(3).recommendedPic, R.drawable.holder_11, null, true);
                    } else {
                        holder.layout4.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // For three per page the fourth slot is GONE and takes no space.
                    holder.layout4.setVisibility(View.GONE);
                }
                // A top banner pulls the page up 4dp through negative top padding; because
                // showCount is 3 or 4 here, the 12dp bottom padding applies exactly when titles
                // show.
                view.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, hasTopBanner?-4:0), DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context,(showCount < 3|| showTitle) ? 12 : 0));
            }

            return view;
        }
    }

    /**
     * Loads url through Glide only when ThemeData reports Wi-Fi and url is non-empty; otherwise it
     * shows the fallback at once. With defaultAsImage true, resId is the placeholder or fallback
     * image; with false, defaultDrawable is set as the background on failure or offline and
     * cleared when an image arrives.
     */
    private void loadImage(final ImageView view, String url, final int resId, final Drawable defaultDrawable, final boolean defaultAsImage) {

        if (themeData.isWiFi && !StringUtils.isEmpty(url)) {
            if (defaultAsImage) {
                Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(resId)
                        .into(view);



            } else {
                Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> glideTarget, boolean b) {
                                if (!defaultAsImage) {
                                    view.setBackground(defaultDrawable);
                                }
                                // Returning false lets Glide still hand the error, or the resource
                                // below, to the target in the normal way.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> glideTarget, DataSource dataSource, boolean b) {
                                if (!defaultAsImage) {
                                    view.setBackground(null);
                                }
                                return false;
                            }
                        })
                        .into(view);

            }
            // When the theme's gray flag is 1, grayscale is applied to the view on the Glide path;
            // the fallback branch below does not gray.
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(view);
            }

        } else {
            if (defaultAsImage)
                view.setImageResource(resId);
            else {
                view.setImageDrawable(null);
                view.setBackground(defaultDrawable);
            }
        }
    }

    /**
     * Height always comes from width / ratio and the height spec is not used; every child is then
     * measured to exactly that size. The default 1.3333 on a 1080px width gives 810px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width / ratio);
        if (isMoreSpecialList) {
            height = (int) (width / ratio);
        } else {
            MeasureSpec.getMode(heightMeasureSpec);
            MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
            MeasureSpec.toString(height);
        }
        setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the page index onto an indicator: with three dots, position 4 becomes 1. It needs a
        // non-zero dotsCount and a dotViews list filled by createDots.
        position = position % dotsCount;
        GradientDrawable selectedDot = new GradientDrawable();  // 选中状态
        selectedDot.setCornerRadius(15);
        GradientDrawable unselectedDot = new GradientDrawable();  // 非选中状态
        selectedDot.setColor(dotColor);
        unselectedDot.setColor(dotColor);
        unselectedDot.setStroke(4, 0x00000000);
        unselectedDot.setCornerRadius(15);
        int def_dot_height = DensityUtils.dp2px(context, 2.5f);
        int select_dot_width = DensityUtils.dp2px(context, 15);
        int unselect_dot_width =DensityUtils.dp2px(context, 10);

        LinearLayout.LayoutParams selectParams = new LinearLayout.LayoutParams(select_dot_width, def_dot_height);
        LinearLayout.LayoutParams unSelectParams = new LinearLayout.LayoutParams(unselect_dot_width, def_dot_height);


        selectParams.setMargins(6, 4, 6, 4);
        unSelectParams.setMargins(6, 4, 6, 4);


        // The new indicator takes the wide 15dp layout and the old one the narrow 10dp layout;
        // both keep the 2.5dp height and the pixel margins used by createDots.
        dotViews.get(position).setLayoutParams(selectParams);
        dotViews.get(currentDot).setLayoutParams(unSelectParams);
        dotViews.get(position).setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.focused_black_line_dark : R.drawable.focused_black_line);
        dotViews.get(currentDot).setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.normal_gray_line_dark : R.drawable.normal_gray_line);
        currentDot = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Read by Type12Adapter.getView and onMeasure, so set it before setColumns for new pages to
     * show titles and use the ratio-based height.
     */
    public void setMoreSpecialList(boolean isMoreSpecialList) {
        this.isMoreSpecialList = isMoreSpecialList;
    }

    /**
     * 填充数据
     */
    public void setColumns(ArrayList<NewColumn> columns) {
        // Each call builds a new adapter; its constructor may already lower dotsCount through
        // groupPages, so the loop below reads the updated count.
        this.columns = columns;

        if (showCount == 2 || showCount == 1) {
            type12Adapter = new Type12Adapter(rollPager, this.columns);
            rollPager.setAdapter(type12Adapter);
        } else if (showCount == 3||showCount == 4) {
            type34Adapter = new Type34Adapter(rollPager, this.columns);
            rollPager.setAdapter(type34Adapter);
        } else {
            type12Adapter = new Type12Adapter(rollPager, this.columns);
            rollPager.setAdapter(type12Adapter);
        }
        rollPager.setVisibility(View.VISIBLE);
        // Selection restarts at the first indicator, which gets the selected background while the
        // rest get the normal one.
        currentDot = 0;
        for (int i = 0; i < dotsCount; i++) {
            if (i == 0) {
                GradientDrawable selectedDot = new GradientDrawable();
                selectedDot.setColor(dotColor);
                selectedDot.setCornerRadius(15);
                dotViews.get(0).setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.focused_black_line_dark : R.drawable.focused_black_line);
            } else {
                // Any exception while restyling an indicator is swallowed, leaving that indicator
                // as it was before the loop moves on.
                try {
                    GradientDrawable unselectedDot = new GradientDrawable();
                    unselectedDot.setColor(dotColor);
                    unselectedDot.setCornerRadius(15);
                    unselectedDot.setStroke(4, 0x00000000);
                    dotViews.get(i).setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.normal_gray_line_dark : R.drawable.normal_gray_line);
                } catch (Exception e) {
                }
            }
        }
    }

    static class Type34ViewHolder {

        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView image4;
        TextView title1;
        TextView title2;
        TextView title3;
        TextView title4;
        RelativeLayout layout2;
        RelativeLayout layout3;
        RelativeLayout layout4;


        Type34ViewHolder(View view) {
            image1 = view.findViewById(R.id.item_img);
            image2 = view.findViewById(R.id.item_img2);
            image3 = view.findViewById(R.id.item_img3);
            image4 = view.findViewById(R.id.item_img4);

            title1 = view.findViewById(R.id.item_title1);
            title2 = view.findViewById(R.id.item_title2);
            title3 = view.findViewById(R.id.item_title3);
            title4 = view.findViewById(R.id.item_title4);


            layout4 = view.findViewById(R.id.item4_layout);
            layout3 = view.findViewById(R.id.item3_layout);
            layout2 = view.findViewById(R.id.item2_layout);

        }

    }

    /**
     * Changes only the pager's ratio; the ratio field used by onMeasure and by special-list image
     * heights keeps its constructor value.
     */
    public void setRatio(double radio) {
        this.rollPager.setRatio(radio);
    }

    /**
     * Dots are rebuilt and the adapter refreshed only when the count really changes. Existing page
     * groups are not regrouped here, while Type12Adapter's count with one item per page reads
     * dotsCount directly.
     */
    public void setTopArticleCount(int size) {
        if (this.dotsCount != size) {
            this.dotsCount = size;
            createDots();

            if (showCount == 2 || showCount == 1) {
                if (type12Adapter != null) {
                    type12Adapter.notifyDataSetChanged();
                }

            } else if (showCount == 3|| showCount== 4) {
                if (type34Adapter != null) {
                    type34Adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Fills dest with consecutive slices of showCount entries, at most dotsCount of them, and
     * drops empty slices. With dotsCount 3 and showCount 2, five entries give [a,b],[c,d],[e], and
     * seven give three full pages with the seventh entry left out.
     */
    private void groupPages(ArrayList<ArrayList<NewColumn>> dest, ArrayList<NewColumn> arr) {
        dest.clear();
        int count = 0;
        for (int i = 0; i < dotsCount; i++) {
            ArrayList<NewColumn> temp = new ArrayList<>();
            for (int j = 0; j < showCount; j++) {
                if (count < arr.size()) {
                    temp.add(arr.get(count));
                    count++;
                } else {
                    break;
                }
            }
            if (temp.size() > 0) {
                dest.add(temp);
            }
        }

        // One page or none, for example two entries at two per page with dotsCount 3 or an empty
        // list, lowers the shared dotsCount to 1. That also caps later grouping and
        // Type12Adapter's one-per-page count.
        if (dest.size() <= 1 && dotsCount != 1) {  // 数据不够无法滚动
            dotsCount = 1;
            rollPager.setSlide(false);
            createDots();
        }
    }
}
