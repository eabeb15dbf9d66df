/*
 * Shows a horizontally paged strip of column images, one, two, three or four per page, inside a
 * RollPagerView, with a row of line-shaped page indicators. The ten-argument constructor stores
 * the layout settings, inflates the layout into this view, configures the pager and builds one
 * indicator view per expected page. setData then picks one of three adapters by showCount. The
 * two- and multi-item adapters cut the column list into pages with splitPages, which can lower
 * dotsCount and turn sliding off. onPageSelected keeps the highlighted indicator in step with the
 * pager, and taps on items go either to a column screen or to the special detail screen. setData
 * must run after construction, and setTopArticleNum after setData.
 */
package com.galvovex.fangcheng.life;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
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
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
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
 * Acts as its own pager listener, and only page selection does any work; the other two callbacks
 * are empty.
 */
public class SpecialBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {

    public RollPagerView rollPager;
    private Type12PagerAdapter pagerAdapter;
    private Type34PagerAdapter adapter34;
    private Type2PagerAdapter adapter2;
    private LinearLayout dotsLayout;
    /**
     * Indicator views in page order; index i stands for page i modulo dotsCount, and the list must
     * hold dotsCount entries whenever setData or onPageSelected runs.
     */
    private ArrayList<View> dotViews;
    private int screenWidth;
    /**
     * Index into dotViews of the indicator currently drawn as focused, so onPageSelected knows
     * which one to turn back to normal.
     */
    private int currentDot = 0;
    private boolean isShowQuick = true;
    /**
     * Number of pages and of indicators; it also caps how many pages splitPages and
     * Type12PagerAdapter produce, and splitPages may lower it to 1.
     */
    private int dotsCount = 0;
    /**
     * Items per page; setData, setTopArticleNum and every getView branch on this value (1, 2, 3 or
     * 4).
     */
    private int showCount = 0;
    private int topOffset = 14;
    private boolean isMoreSpecialList = false;
    LayoutInflater inflater;
    private View rootView;
    /**
     * Read by initBanner for the pager and by onMeasure, which sets this view's height to width
     * divided by this value, and by the single-item page when isMoreSpecialList is set.
     */
    private double ratio = 1.3333f;// 宽高比
    private SpecialBannerView self = null;
    private FrameLayout frameLayout;
    public Context context = null;
    /**
     * 轮播的这个view所处的activity
     */
    public Activity activity = null;
    public Activity contextActivity = null;


    /**
     * Last list handed to setData; setTopArticleNum reuses it to rebuild pages after dotsCount
     * changes.
     */
    public ArrayList<NewColumn> columnList = new ArrayList<>();
    /**
     * Entries parallel to the columns, used for the special-detail click targets; null makes
     * single-item pages fall back to column navigation.
     */
    List<RecSubColumn.RecSubsBean> recSubList;
    private int columnId;
    boolean audioListState;
    /**
     * Changes the top and bottom padding of every page and, in the constructor, topOffset.
     */
    private boolean hasTopBanner;

    /**
     * The XML constructors do not call initBanner or initViews, so rollPager, rootView and
     * dotViews stay null; only the ten-argument constructor prepares the view for setData.
     */
    public SpecialBannerView(Context context, AttributeSet attrs, int defStyle) {
        // 这个构造函数是为了在xml里面直接控制这个控件用
        super(context, attrs, defStyle);

    }

    public SpecialBannerView(Context context, AttributeSet attrs) {
        // 这个构造函数是为了在xml里面直接控制这个控件用
        super(context, attrs);

    }

    public SpecialBannerView(Context context) {
        super(context);
    }

    /**
     * Every field is assigned before initBanner because initBanner reads ratio and dotsCount.
     * mRatio is unboxed into a double, so it must not be null, and cxt must be an Activity because
     * initBanner casts it.
     */
    public SpecialBannerView(Activity activity, Context cxt, List<RecSubColumn.RecSubsBean> list, boolean isShowQuick, boolean hasTopBanner, int showCount, int dotsCount, int mColumnId, Double mRatio, boolean mAudioListState) {
        super(cxt);
        this.activity = activity;
        this.recSubList = list;
        this.columnId = mColumnId;
        this.dotsCount = dotsCount;
        this.showCount = showCount;
        this.ratio = mRatio;
        this.audioListState = mAudioListState;
        this.isShowQuick = isShowQuick;
        this.hasTopBanner = hasTopBanner;
        if (hasTopBanner) {
            this.topOffset = 0;
        }

        initBanner(cxt);//创建view

        // Runs after initBanner because it looks up the indicator row inside rootView, which
        // initBanner inflates.
        initViews();

    }

    /**
     * Rebuilds the indicator row from scratch: old views are removed, the list is cleared, then
     * dotsCount new views are added, the first one focused. dotViews must already exist, because
     * each new view is added to it.
     */
    private void initDots() {

        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
        }

        dotsLayout.setGravity(Gravity.CENTER);
        if (dotViews != null) {
            dotViews.clear();
        }

        // Converted from dp so indicators look the same across densities; all share the 2.5dp
        // height, and the focused one is 15dp wide against 10dp for the rest.
        int size = DensityUtils.dp2px(context, 5);
        int circleH = DensityUtils.dp2px(context, 2.5f);
        int lineWNormal = DensityUtils.dp2px(context, 10);
        int lineWFocused = DensityUtils.dp2px(context, 15);

        LinearLayout.LayoutParams circleParam = new LinearLayout.LayoutParams(size, size);

        // With dotsCount 0 no views are created, which leaves onPageSelected and setData nothing
        // to index.
        for (int i = 0; i < dotsCount; i++) {
            View v = new View(context);
            LinearLayout.LayoutParams lineParam;

            if (i == 0) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ReaderApplication.getInstace().dialogColor);
                drawable.setCornerRadius(15);
                lineParam = new LinearLayout.LayoutParams(lineWFocused, circleH);
                v.setBackgroundResource(R.drawable.focused_black_line);
            } else {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(15);
                drawable.setStroke(4, Color.TRANSPARENT);
                drawable.setColor(ReaderApplication.getInstace().dialogColor);
                lineParam = new LinearLayout.LayoutParams(lineWNormal, circleH);
                v.setBackgroundResource(R.drawable.normal_gray_line);
            }
            // These margins are raw pixels, not dp, and onPageSelected repeats the same values so
            // a selected indicator keeps its spacing.
            lineParam.setMargins(6, 4, 6, 4);
            dotsLayout.addView(v, lineParam);
            dotViews.add(v);
        }
        dotsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills pages with consecutive runs of showCount columns, at most dotsCount pages, dropping
     * empty ones. Example: dotsCount 3, showCount 2 and five columns give [c0,c1], [c2,c3], [c4];
     * with eight columns the last two are never shown.
     */
    private void splitPages(ArrayList<ArrayList<NewColumn>> pages, ArrayList<NewColumn> columns) {
        pages.clear();
        for (int pageCount = 0, columnsPosition = 0; pageCount < dotsCount; pageCount++) {
            ArrayList<NewColumn> list = new ArrayList<>();
            for (int imgcount = 0; imgcount < showCount && columnsPosition < columns.size(); imgcount++) {
                list.add(columns.get(columnsPosition++));
            }
            if (list.size() > 0) {
                pages.add(list);
            }
        }
        //如果数据仅够生成1页图，需要直接处理成不滚动的
        if (pages.size() <= 1 && dotsCount != 1) {
            // Example: dotsCount 3, showCount 2 and two columns yield one page, so dotsCount drops
            // to 1 and swiping is disabled; the indicator views already created are left as they
            // are.
            dotsCount = 1;
            rollPager.setSlide(false);
        }
    }

    private void initViews() {
        // The list must exist before initDots, since initDots both clears it and adds to it.
        dotViews = new ArrayList<>();

        dotsLayout = (LinearLayout) rootView.findViewById(R.id.header_ll_dots);//小圆圈
        initDots();
    }

    private void initBanner(Context cxt) {
        self = this; // 引用本身
        context = cxt;
        // The cast throws ClassCastException when the given context is not an Activity.
        contextActivity = (Activity) cxt;
        inflater = LayoutInflater.from(cxt);
        // Passing this view as the root attaches the inflated layout to it, so rootView is this
        // view and the lookups below search its new children.
        rootView = inflater.inflate(R.layout.life_small__banner_view, self);
        rollPager = rootView.findViewById(R.id.viewpager);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.frame_layout);
        rollPager.setRatio(ratio);
        rollPager.setVisibility(VISIBLE);

        screenWidth = ScreenUtils.getScreenWidth(context);
        rollPager.getViewPager().addOnPageChangeListener(this);
        rollPager.getViewPager().setOffscreenPageLimit(1);
        rollPager.setPlayDelay(0);
        rollPager.setBackgroundColor(getResources().getColor(R.color.bg_live_item));
        // Sliding starts enabled only when more than one page is expected; splitPages may later
        // turn it off.
        rollPager.setSlide(dotsCount > 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the pager position onto an indicator, e.g. dotsCount 3 and position 4 give index 1.
        // dotsCount must be above zero or the modulo throws ArithmeticException.
        int oldPositon = position % dotsCount;
        GradientDrawable drawableS = new GradientDrawable();
        drawableS.setCornerRadius(15);
        GradientDrawable drawableF = new GradientDrawable();
        drawableS.setColor(ReaderApplication.getInstace().dialogColor);
        drawableF.setColor(ReaderApplication.getInstace().dialogColor);
        drawableF.setCornerRadius(15);
        drawableF.setStroke(4, Color.TRANSPARENT);
        int circleH = DensityUtils.dp2px(context, 2.5f);
        int lineWNormal = DensityUtils.dp2px(context, 10);
        int lineWFocused = DensityUtils.dp2px(context, 15);
        LinearLayout.LayoutParams lineParamNormal = new LinearLayout.LayoutParams(lineWNormal, circleH);
        LinearLayout.LayoutParams lineParamFocused = new LinearLayout.LayoutParams(lineWFocused, circleH);
        lineParamNormal.setMargins(6, 4, 6, 4);
        lineParamFocused.setMargins(6, 4, 6, 4);
        // The new indicator is widened and the previously focused one narrowed by swapping layout
        // params, then backgrounds, before currentDot moves to the new index.
        dotViews.get(oldPositon).setLayoutParams(lineParamFocused);
        dotViews.get(currentDot).setLayoutParams(lineParamNormal);

        dotViews.get(oldPositon).setBackgroundResource(R.drawable.focused_black_line);
        dotViews.get(currentDot).setBackgroundResource(R.drawable.normal_gray_line);
        currentDot = oldPositon;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Opens the tapped column through NavigationHelper, passing both the owning activity and the
     * context.
     */
    private class ColumnClickListener implements OnClickListener {
        private NewColumn column;

        public ColumnClickListener(NewColumn mColumn) {
            column = mColumn;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (column != null) {
                // 非影响力根目录栏目实现跳转方法抽象出来
                NavigationHelper.openNewColumn(activity, context, column);
            }
            // The click is reported to Sensors Data even when there is no column to open.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Opens NewsSpecialActivity for one special, passing its ids, title, image URLs and display
     * rule as extras.
     */
    private class ItemClickListener implements OnClickListener {
        private RecSubColumn.RecSubsBean data;

        public ItemClickListener(RecSubColumn.RecSubsBean bean) {
            data = bean;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Navigation is skipped for a null entry or when ClickUtil.isFastClick reports true,
            // so rapid repeat taps do not stack screens.
            if (data != null && !ClickUtil.isFastClick()) {
                Intent intent = new Intent(context, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                // Numeric ids are sent as strings by appending an empty string, so the receiving
                // screen reads them with getString.
                bundle.putString("fileID", data.getFileID() + "");
                bundle.putString("specialTitle", data.getColumnName());
                bundle.putString("linkID", data.getColumnID() + "");
                bundle.putString("titleImageUrl", data.getImgUrl());
                bundle.putInt("specialSubArticlsDisplayRule", data.specialSubArticlsDisplayRule);
                bundle.putString("share_pic", data.getSharePic());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Holds the lookups for one two-item page; its own onClick only reports the click, and
     * navigation is set on its views by Type2PagerAdapter.
     */
    static class TwoItemViewHolder implements OnClickListener {
        TextView titleView1;
        TextView titleView2;
        ImageView imageView1;
        ImageView imageView2;
        ImageView bgImage1;
        ImageView bgImage2;
        TextView titleView2_2;
        TextView titleView1_2;
        LinearLayout layout1;
        LinearLayout layout2;

        TwoItemViewHolder(View view) {
            imageView1 = (ImageView) view.findViewById(R.id.column_special_img);
            imageView2 = (ImageView) view.findViewById(R.id.column_special_img2);
            bgImage1 = (ImageView) view.findViewById(R.id.img_bj);
            bgImage2 = (ImageView) view.findViewById(R.id.img_bj2);
            titleView1 = (TextView) view.findViewById(R.id.column_special_name);
            titleView2 = (TextView) view.findViewById(R.id.column_special_name2);
            layout1 = (LinearLayout) view.findViewById(R.id.more_special_col_item_lay);
            layout2 = (LinearLayout) view.findViewById(R.id.more_special_col_item_lay2);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Adapter used when showCount is 2: columns are split into pairs, each page shows up to two
     * images with titles, and the row taps open the matching specials from recSubList.
     */
    private class Type2PagerAdapter extends RollPagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<>();
        private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<>();

        public Type2PagerAdapter(RollPagerView viewPager, ArrayList<NewColumn> columnList) {
            super(viewPager);
            columns = columnList;
            splitPages(pages, columnList);
        }

        @Override
        public int getRealCount() {
            return pages.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each call inflates a new view, so the holder is always created here and the page is
            // filled from scratch.
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_two_special_item, container, false);
            TwoItemViewHolder viewHolder;
            if (null == view.getTag()) {
                viewHolder = new TwoItemViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (TwoItemViewHolder) view.getTag();
            }

            // Pages are filled only in two-item mode and for positions that exist; otherwise the
            // bare inflated layout is returned.
            if (showCount == 2 && position < pages.size()) {
                ArrayList<NewColumn> page = pages.get(position);

                if (page.size() > 0 && null != page.get(0)) {
                    NewColumn column = page.get(0);
                    viewHolder.titleView1.setText(column.columnName);
                    viewHolder.imageView1.setOnClickListener(new ColumnClickListener(column));
                    loadImage(viewHolder.imageView1, column.imgUrl, R.drawable.holder_11, null, true);
                }

                if (1 < page.size() && null != page.get(1)) {
                    viewHolder.layout2.setVisibility(VISIBLE);
                    NewColumn column = page.get(1);
                    viewHolder.titleView2.setText(column.columnName);
                    viewHolder.imageView2.setOnClickListener(new ColumnClickListener(column));
                    loadImage(viewHolder.imageView2, column.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    // INVISIBLE rather than GONE keeps the empty half's space, so a single-item
                    // last page keeps the same layout as full pages.
                    viewHolder.layout2.setVisibility(INVISIBLE);
                }

                viewHolder.bgImage1.setBackgroundColor(ReaderApplication.getInstace().dialogColor);
                viewHolder.bgImage2.setBackgroundColor(ReaderApplication.getInstace().dialogColor);

                // Each page reads recSubList at twice the page position, and layout2 reads the next
                // entry when there is one. recSubList must be non-null and hold the entries of
                // every page.
                viewHolder.layout1.setOnClickListener(new ItemClickListener(recSubList.get(position * 2)));
                if (position * 2 + 1 < recSubList.size()) {
                    viewHolder.layout2.setOnClickListener(new ItemClickListener(recSubList.get(position * 2 + 1)));
                }

                // Pages sit 4dp higher when a top banner is present; sides get 14dp and the bottom
                // 12dp.
                view.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, hasTopBanner?-4:0),
                        DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 12));
            }
            return view;
        }

        /**
         * Re-splits using the current dotsCount, so calling it after dotsCount changes also
         * changes the page count.
         */
        public void updateData(ArrayList<NewColumn> data) {
            columns = data;
            splitPages(pages, data);
        }

        @Override
        protected boolean isLoop() {
            return false;
        }
    }

    /**
     * 设置轮播图的宽高比
     */
    public void setRatio(double ratio) {
        // Only the pager's ratio changes here; onMeasure keeps using the ratio field set by the
        // constructor.
        rollPager.setRatio(ratio);
    }

    /**
     * View lookups for one page of up to four items; the first item has no layout container, items
     * two to four do.
     */
    static class ThreeItemViewHolder {
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        ImageView imageView4;
        TextView title1;
        TextView title2;
        TextView title3;
        TextView title4;
        RelativeLayout layout4;
        RelativeLayout layout3;
        RelativeLayout layout2;

        ThreeItemViewHolder(View view) {
            imageView1 = (ImageView) view.findViewById(R.id.item_img);
            imageView2 = (ImageView) view.findViewById(R.id.item_img2);
            imageView3 = (ImageView) view.findViewById(R.id.item_img3);
            imageView4 = (ImageView) view.findViewById(R.id.item_img4);
            title1 = (TextView) view.findViewById(R.id.item_title1);
            title2 = (TextView) view.findViewById(R.id.item_title2);
            title3 = (TextView) view.findViewById(R.id.item_title3);
            title4 = (TextView) view.findViewById(R.id.item_title4);
            layout4 = (RelativeLayout) view.findViewById(R.id.item4_layout);
            layout3 = (RelativeLayout) view.findViewById(R.id.item3_layout);
            layout2 = (RelativeLayout) view.findViewById(R.id.item2_layout);
        }
    }

    /**
     * Adapter for three or four items per page, built from the same page split as the two-item
     * adapter.
     */
    private class Type34PagerAdapter extends RollPagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<>();
        private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<>();

        public Type34PagerAdapter(RollPagerView viewPager, ArrayList<NewColumn> columnList) {
            super(viewPager);
            columns = columnList;
            splitPages(pages, columnList);
        }

        @Override
        public int getRealCount() {
            return pages.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.life_banner_type34_layout, container, false);
            ThreeItemViewHolder viewHolder;
            if (null == view.getTag()) {
                viewHolder = new ThreeItemViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ThreeItemViewHolder) view.getTag();
            }
            // Fills up to four slots from the page; missing items hide their slot instead of
            // showing stale data.
            if (showCount == 3 || showCount == 4 && position < pages.size()) {
                ArrayList<NewColumn> page = pages.get(position);
                if (page.size() > 0 && null != page.get(0)) {
                    NewColumn column = page.get(0);
                    viewHolder.title1.setText(column.columnName);
                    viewHolder.imageView1.setOnClickListener(new ColumnClickListener(column));
                    loadImage(viewHolder.imageView1, column.imgUrl, R.drawable.holder_11, null, true);
                }

                if (1 < page.size() && null != page.get(1)) {
                    viewHolder.layout2.setVisibility(VISIBLE);
                    NewColumn column = page.get(1);
                    viewHolder.title2.setText(column.columnName);
                    viewHolder.imageView2.setOnClickListener(new ColumnClickListener(column));
                    loadImage(viewHolder.imageView2, column.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    // INVISIBLE keeps the slot's space so the filled items stay aligned with full
                    // pages.
                    viewHolder.layout2.setVisibility(INVISIBLE);
                }

                if (2 < page.size() && null != page.get(2)) {
                    viewHolder.layout3.setVisibility(VISIBLE);
                    NewColumn column = page.get(2);
                    viewHolder.title3.setText(column.columnName);
                    viewHolder.imageView3.setOnClickListener(new ColumnClickListener(column));
                    loadImage(viewHolder.imageView3, column.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    viewHolder.layout3.setVisibility(INVISIBLE);
                }

                // With three items per page the fourth slot is removed from layout (GONE); with
                // four it is only hidden when the page is short.
                if (4 == showCount) {
                    if (3 < page.size() && null != page.get(3)) {
                        viewHolder.layout4.setVisibility(VISIBLE);
                        NewColumn column = page.get(3);
                        viewHolder.title4.setText(column.columnName);
                        viewHolder.imageView4.setOnClickListener(new ColumnClickListener(column));
                        loadImage(viewHolder.imageView4, column.imgUrl, R.drawable.holder_11, null, true);
                    } else {
                        viewHolder.layout4.setVisibility(INVISIBLE);
                    }
                } else {
                    viewHolder.layout4.setVisibility(GONE);
                }
                view.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, hasTopBanner?-4:0),
                        DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 12));
            }
            return view;
        }

        public void updateData(ArrayList<NewColumn> data) {
            columns = data;
            splitPages(pages, data);
        }

        @Override
        protected boolean isLoop() {
            return false;
        }
    }

    /**
     * View lookups for one single-item page, or a two-image page whose second image sits past
     * splitLayout.
     */
    static class SingleItemViewHolder {
        ImageView imageView1;
        ImageView imageView2;
        View splitLayout;
        LinearLayout parentLayout;
        RelativeLayout imageLayout;
        TextView titleView;

        SingleItemViewHolder(View view) {
            imageView1 = (ImageView) view.findViewById(R.id.item_img);
            imageView2 = (ImageView) view.findViewById(R.id.item_img2);
            splitLayout = view.findViewById(R.id.splite_layout);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            imageLayout = (RelativeLayout) view.findViewById(R.id.item_img_layout);
            titleView = view.findViewById(R.id.title);
        }
    }

    /**
     * Adapter used for showCount 1 and any showCount not handled by the others; it shows one
     * column per page, and also has a two-image mode read from pages.
     */
    private class Type12PagerAdapter extends RollPagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<>();
        private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<>();
        private int lastPosition = 0;

        /**
         * pages is filled only in two-image mode; single-item mode reads columns directly, and
         * updateData refreshes only columns.
         */
        public Type12PagerAdapter(RollPagerView viewPager, ArrayList<NewColumn> columnList) {
            super(viewPager);
            columns = columnList;
            lastPosition = 0;
            //单页多图的情况
            //现在只支持双图
            if (showCount == 2) {
                //根据需要的分页和数据创建页

                splitPages(pages, columnList);
            }
        }


        @Override
        public int getRealCount() {
            // Page count is the smaller of dotsCount and the column count, read afresh on each
            // call, e.g. dotsCount 5 with three columns gives 3 pages.
            return dotsCount < columns.size() ? dotsCount : columns.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.life_banner_type12_layout, container, false);
            SingleItemViewHolder holder;
            if (null == view.getTag()) {
                holder = new SingleItemViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (SingleItemViewHolder) view.getTag();
            }

            // Passed to loadImage, which uses it as a background only when the image load goes
            // through its listener or fallback path.
            Drawable placeholder = context.getResources().getDrawable(R.drawable.life_banner_item_bg);

            if (showCount == 2) {
                holder.splitLayout.setVisibility(View.VISIBLE);
                holder.imageView2.setVisibility(View.VISIBLE);
                ArrayList<NewColumn> page = pages.get(position);
                // Two images share the width left after 43dp of padding and gap, at 2:1. Example:
                // 1080px screen at density 3 gives (1080 - 129) / 2 = 475 wide and 237 high.
                int imgWidth = (screenWidth - DensityUtils.dp2px(context, 43)) / 2;
                if (page.size() > 0 && null != page.get(0)) {
                    NewColumn column = page.get(0);
                    holder.imageView1.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.imageView1, column.imgUrl, R.drawable.holder_21, placeholder, true);
                    //计算高度
                    ViewGroup.LayoutParams params = holder.imageLayout.getLayoutParams();
                    params.width = imgWidth;
                    params.height = imgWidth / 2;
                    holder.imageLayout.setLayoutParams(params);
                }

                if (1 < page.size() && null != page.get(1)) {
                    holder.imageView2.setVisibility(VISIBLE);
                    NewColumn column = page.get(1);
                    holder.imageView2.setOnClickListener(new ColumnClickListener(column));
                    loadImage(holder.imageView2, column.imgUrl, R.drawable.holder_21, placeholder, true);
                } else {
                    holder.imageView2.setVisibility(INVISIBLE);
                }
                // imageView2 receives the same LayoutParams object as imageView1, so both images
                // get the 2:1 size.
                ViewGroup.LayoutParams imageParams = holder.imageView1.getLayoutParams();
                imageParams.width = imgWidth;
                imageParams.height = imgWidth / 2;
                holder.imageView2.setLayoutParams(imageParams);
                // Top padding is 0 with a top banner, else 10dp when isShowQuick is set and 14dp
                // otherwise; the bottom is 10dp or 20dp depending on the top banner.
                view.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, hasTopBanner ? 0 : isShowQuick ? 10 : 14),
                        DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, hasTopBanner ? 10 : 20));
            } else {
                // Single-item mode: position indexes columns directly, which getRealCount keeps
                // below the column count.
                NewColumn column = columns.get(position);
                holder.splitLayout.setVisibility(View.GONE);
                holder.imageView2.setVisibility(View.GONE);
                if (isMoreSpecialList) {
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(column.columnName);
                } else {
                    holder.titleView.setVisibility(View.GONE);
                }
                loadImage(holder.imageView1, column.imgUrl, isMoreSpecialList ? R.drawable.holder_big_169 : R.drawable.holder_41, placeholder, true);
                // 计算高度
                int imgWidth = screenWidth - DensityUtils.dp2px(context, 43);
                ViewGroup.LayoutParams params = holder.imageLayout.getLayoutParams();
                params.width = imgWidth;
                // Height is width divided by ratio in the more-special list and by 4 otherwise.
                // Example: 951px wide gives 237 (237.75 truncated) at 4:1, and 713 at ratio
                // 1.3333.
                params.height = (int) (imgWidth / (isMoreSpecialList ? ratio : 4));
                holder.imageLayout.setLayoutParams(params);
                view.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, hasTopBanner ? 0 : isShowQuick ? 10 : 14),
                        DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, isMoreSpecialList ? 0 : 0));
                // When recSubList is set, a tap opens the special detail for
                // recSubList.get(position), so that list must hold at least getRealCount()
                // entries. Otherwise the tap navigates to the column.
                if (recSubList != null) {
                    //专联
                    holder.imageView1.setOnClickListener(new ItemClickListener(recSubList.get(position)));
                } else {
                    holder.imageView1.setOnClickListener(new ColumnClickListener(column));
                }
            }
            return view;
        }

        /**
         * Only columns is replaced; pages is not re-split, so it affects single-item pages and the
         * page count only.
         */
        public void updateData(ArrayList<NewColumn> data) {
            columns = data;
        }

        @Override
        protected boolean isLoop() {
            return false;
        }
    }

    /**
     * Creates a new adapter for the given list on every call, chosen by showCount, then resets the
     * indicator highlight to the first page. The ten-argument constructor must have run so that
     * rollPager and dotViews exist.
     */
    public void setData(ArrayList<NewColumn> currentColumnList) {
        columnList = currentColumnList;
        if (showCount == 1) {
            pagerAdapter = new Type12PagerAdapter(rollPager, columnList);
            rollPager.setAdapter(pagerAdapter);
        } else if (showCount == 2) {
            adapter2 = new Type2PagerAdapter(rollPager, columnList);
            rollPager.setAdapter(adapter2);
        } else if (showCount == 3 || showCount == 4) {
            adapter34 = new Type34PagerAdapter(rollPager, columnList);
            rollPager.setAdapter(adapter34);
        } else {
            pagerAdapter = new Type12PagerAdapter(rollPager, columnList);
            rollPager.setAdapter(pagerAdapter);
        }
        rollPager.setVisibility(VISIBLE);
        //默认被选中的小圆圈，index：0
        currentDot = 0;
        // Only backgrounds are reset here; indicator widths stay as onPageSelected last set them.
        // The first indicator is read without a guard, so dotViews must not be empty when
        // dotsCount is above zero.
        for (int i = 0; i < dotsCount; i++) {
            if (i == 0) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ReaderApplication.getInstace().dialogColor);
                drawable.setCornerRadius(15);
                dotViews.get(0).setBackgroundResource(R.drawable.focused_black_line);
            } else {
                // An exception from a missing indicator view is caught and ignored, so that
                // indicator is simply left as it was.
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(ReaderApplication.getInstace().dialogColor);
                    drawable.setCornerRadius(15);
                    drawable.setStroke(4, Color.TRANSPARENT);
                    dotViews.get(i).setBackgroundResource(R.drawable.normal_gray_line);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Loads a remote image into the view, or shows a fallback when image loading is switched off
     * in the app settings or the URL is empty. The error argument is the resource id shown while
     * loading or in the fallback, and placeholder is a background used only when justHolder is
     * false.
     */
    private void loadImage(final ImageView imageView, String imgUrl, final int error, final Drawable placeholder, final boolean justHolder) {
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic && !StringUtils.isEmpty(imgUrl)) {
            if (justHolder) {
                // The error resource is handed to Glide as its placeholder, and RESOURCE disk
                // caching keeps the decoded image rather than the downloaded data.
                Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(error).into(imageView);
            } else {
                // The listener swaps the background: the placeholder after a failure, none once
                // the image is ready.
                Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (!justHolder) {
                            imageView.setBackground(placeholder);
                        }
                        // Returning false in both callbacks lets Glide go on to update the target
                        // as it normally would.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (!justHolder) {
                            imageView.setBackground(null);
                        }
                        return false;
                    }
                }).into(imageView);
            }
            // Grayscale is applied to the view right after the load is started, whenever the
            // app-wide gray mode flag is on.
            if(ReaderApplication.getInstace().isOneKeyGray){
                GrayscaleUtils.setGray(imageView);
            }
        } else {
            // With no load, justHolder shows the error resource as the image; otherwise the image
            // is cleared and the placeholder becomes the background.
            if (justHolder) {
                imageView.setImageResource(error);
            } else {
                imageView.setImageDrawable(null);
                imageView.setBackground(placeholder);
            }
        }
    }

    /**
     * Does nothing when the count is unchanged; otherwise rebuilds the indicators, resets the
     * highlight and refreshes the current adapter so its page count follows the new dotsCount. For
     * showCount values other than 1 to 4 only the indicators change.
     */
    public void setTopArticleNum(int topArticleNum) {
        if (dotsCount != topArticleNum) {
            dotsCount = topArticleNum;
            initDots();
            currentDot = 0;
            // A notify is enough for the single-item adapter because its getRealCount reads
            // dotsCount on every call.
            if (showCount == 1) {
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            } else if (showCount == 2) {
                // The two-item adapter is recreated so its constructor re-splits columnList with
                // the new dotsCount.
                adapter2 = new Type2PagerAdapter(rollPager, columnList);
                rollPager.setAdapter(adapter2);
            } else if (showCount == 3 || showCount == 4) {
                if (adapter34 != null) {
                    // The multi-item adapter re-splits in place before the notify, and is skipped
                    // when setData never created it.
                    adapter34.updateData(columnList);
                    adapter34.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Affects single-item pages built after the call: the title is shown, a 16:9 error image is
     * used and the height follows ratio instead of 4:1.
     */
    public void setMoreSpecialList(boolean moreSpecialList) {
        isMoreSpecialList = moreSpecialList;
    }

    /**
     * Sizes this view from its width alone: the height is width divided by ratio, and children are
     * measured to exactly that size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String wSpec = MeasureSpec.toString(widthMeasureSpec);
        String hSpec = MeasureSpec.toString(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Example: a 1080px width with ratio 1.3333 gives 810 (810.02 truncated); the same formula
        // applies whether or not isMoreSpecialList is set.
        int specHeight = (int) (widthSize / ratio);
        if (isMoreSpecialList) {
            specHeight = (int) (widthSize / ratio);
        } else {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            String widthModeS = MeasureSpec.toString(widthMode);
            String heightSize = MeasureSpec.toString(specHeight);
        }
        // The height passed in by the parent is ignored, so a fixed height in the layout does not
        // change this view's size.
        setMeasuredDimension(widthSize, specHeight);

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY);
        // Every child is forced to the full computed width and height, which keeps the pager sized
        // to the ratio as well.
        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}
