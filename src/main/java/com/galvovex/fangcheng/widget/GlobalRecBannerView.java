/*
 * Shows a paged banner of recommended articles, one or two per page, with a row of thin line
 * indicators under it. The six-argument constructor stores the articles, type, per-page count and
 * maximum page count, inflates the banner layout into this view and builds the indicators.
 * setArticles then picks one of two inner RollPagerAdapter subclasses; with two per page, the
 * adapter splits the list into pairs through groupPages, which can shrink dotsCount and rebuild
 * the indicators. onMeasure fixes the banner height from half the screen width and an aspect
 * ratio, and stores itemWidth for the adapters to size their slots. Page changes reach
 * onPageSelected, which moves the highlighted indicator, and taps go to the registered
 * OnItemClickListener.
 */
package com.galvovex.fangcheng.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.widget.RollViewPager.RollPagerAdapter;
import com.galvovex.fangcheng.widget.RollViewPager.RollPagerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GlobalRecBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Set to this view by initView and used there as the inflation root.
     */
    private GlobalRecBannerView self = null;
    private Context context = null;
    /**
     * Set by casting the constructor's context, so that context must be an Activity or initView
     * throws ClassCastException.
     */
    public Activity activity = null;
    /**
     * Inflating with this view as root returns the root, so this ends up being this view itself;
     * the pager and dot container are looked up through it.
     */
    private View headerView;
    LayoutInflater inflater;
    /**
     * Only assigned by initView, so it stays null when one of the three standard constructors is
     * used.
     */
    public RollPagerView rollPager; // 滚动图片

    /**
     * Each setArticles call creates only one of these two adapters, and setDotsCount uses type to
     * decide which one to notify.
     */
    private MultiItemPagerAdapter pagerAdapter;
    private SingleItemPagerAdapter singlePagerAdapter;

    /**
     * Holds the indicator views in the same order as dotsLayout's children, so an indicator's
     * index equals its page number.
     */
    private ArrayList<View> dotViews = null; // 圆点
    private LinearLayout dotsLayout; // 圆点容器
    /**
     * Index into dotViews of the highlighted indicator; onPageSelected restyles it back to normal
     * before moving the highlight.
     */
    private int currentDot = 0; // 当前圆点
    private int dotColor = 0; // 圆点颜色
    /**
     * Upper bound on the number of pages. groupPages may lower it to 1, and onPageSelected takes a
     * modulo by it, so it must not be zero when pages change.
     */
    private int dotsCount = 0; // 圆点数量
    /**
     * Only 2 turns on pairing. A value of 1 or 2 together with type "1" selects
     * SingleItemPagerAdapter; every other value gets one full-width article per page from
     * MultiItemPagerAdapter.
     */
    private int showCount = 0; // 每页显示数量

    private int screenWidth;
    /**
     * Written by onMeasure and read by both adapters' two-per-page paths to size each slot.
     */
    private int itemWidth;

    List<RecSubColumn.RecArticlesBean> articles;
    /**
     * Width-to-height ratios: smallRatio applies to type "1" slots and banner height, largeRatio
     * to every other type.
     */
    private double smallRatio = 0.92;
    private double largeRatio = 1.78;

    /**
     * Compared with "1" case-insensitively when choosing an adapter, but as an exact match in
     * onMeasure.
     */
    private String type;

    /**
     * 单击事件
     */
    public interface OnItemClickListener {
        /**
         * Called with the article bound to the tapped slot, before the click is passed to the
         * Sensors tracking helper.
         */
        void onItemClick(RecSubColumn.RecArticlesBean article);
    }

    private OnItemClickListener itemClickListener;
    /**
     * Both adapters hand it each article together with that slot's views to populate.
     */
    private SingleSpecialHorizotalList specialList;


    /**
     * The three standard constructors only call super, so rollPager, dotsLayout and dotViews stay
     * null and setArticles cannot be used after them.
     */
    public GlobalRecBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GlobalRecBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalRecBannerView(Context context) {
        super(context);
    }

    /**
     * Fields are assigned before initView because it reads dotsCount to decide whether sliding is
     * allowed; setupDots must follow initView since it searches headerView.
     */
    public GlobalRecBannerView(SingleSpecialHorizotalList list, String type, Context context,  List<RecSubColumn.RecArticlesBean> recSubList, int showCount, int dotsCount) {
        super(context);
        this.specialList = list;
        this.type = type;
        this.articles = recSubList;
        this.dotsCount = dotsCount;
        this.showCount = showCount;

        initView(context);
        setupDots();
    }

    /**
     * 初始化圆点
     */
    private void initDots() {
        // The null check covers only the removal; the gravity call below needs dotsLayout, so
        // setupDots must have assigned it first.
        if (dotsLayout != null)
            dotsLayout.removeAllViews();

        dotsLayout.setGravity(Gravity.CENTER);

        // dotViews is emptied, not replaced, and must be non-null; setupDots creates it.
        if (dotViews != null)
            dotViews.clear();

        int dotWidth = DensityUtils.dp2px(context, 5); // 圆点的长宽
        int height = DensityUtils.dp2px(context, 2.5F);
        int focusedWidth = DensityUtils.dp2px(context, 15);
        // The selected indicator is 15dp wide and the others 10dp, all 2.5dp tall, the same sizes
        // onPageSelected applies.
        int normalWidth = DensityUtils.dp2px(context, 10);

        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                dotWidth,
                dotWidth);

        // Builds exactly dotsCount indicators; with dotsCount 0 the container is shown empty.
        for (int i = 0; i < dotsCount; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams params = null;

            // Index 0 starts highlighted because callers reset currentDot to 0 alongside a
            // rebuild.
            if (i == 0) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(dotColor);
                gd.setCornerRadius(15);

                params = new LinearLayout.LayoutParams(
                        focusedWidth, height);
                view.setBackgroundResource(R.drawable.focused_black_line);
            } else {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(15);
                gd.setStroke(4, Color.TRANSPARENT);
                gd.setColor(dotColor);

                params = new LinearLayout.LayoutParams(
                        normalWidth, height);
                view.setBackgroundResource(R.drawable.normal_gray_line);
            }

            // Margins are raw pixels, not dp, and match onPageSelected, so re-laid-out indicators
            // keep their spacing.
            params.setMargins(6, 4, 6, 4);
            dotsLayout.addView(view, params);// 给LinearLayout添加View
            dotViews.add(view);
        }
        dotsLayout.setVisibility(VISIBLE);
    }

    // 按每页显示数量分组，不足两页时只保留一个圆点并禁止滑动
    private void groupPages(List<ArrayList<RecSubColumn.RecArticlesBean>> group, List<RecSubColumn.RecArticlesBean> pageData) {
        // The caller's list is emptied first, so calling this again replaces the groups instead of
        // appending.
        group.clear();

        int index = 0;
        int dataSize = pageData.size();
        // At most dotsCount pages of showCount items are taken. For example, 5 articles with
        // showCount 2 and dotsCount 3 give [a0,a1],[a2,a3],[a4], while dotsCount 2 gives two pairs
        // and leaves a4 out.
        for (int i = 0; i < dotsCount; i++) {
            ArrayList<RecSubColumn.RecArticlesBean> groups = new ArrayList<>();
            for (int j = 0; j < showCount && index < dataSize; j++) {
                groups.add(pageData.get(index));
                index++;
            }

            // A page with no articles is never added, so 3 articles with dotsCount 3 give two
            // groups, and dotsCount stays 3 because more than one group exists.
            if (groups.size() > 0) {
                group.add(groups);
            }
        }

        // Lowering dotsCount also caps getRealCount at 1 and makes onPageSelected fold every
        // position onto dot 0. dotViews is rebuilt to match.
        if (group.size() <= 1 && dotsCount != 1) {
            // Zero groups, from an empty list, also take this branch.
            dotsCount = 1;
            initDots();
            // Sliding is switched off so the single page cannot be dragged.
            rollPager.setSlide(false);
        }
    }

    private void setupDots() {
        dotViews = new ArrayList<>();
        dotsLayout = headerView.findViewById(R.id.header_ll_dots);
        // The container's bottom margin from the layout is cleared before the indicators are
        // added.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dotsLayout.getLayoutParams();
        params.bottomMargin = 0;
        dotsLayout.setLayoutParams(params);
        initDots();
    }

    private void initView(Context context) {
        self = this;
        this.context = context;
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.life_banner_view, self);

        rollPager = headerView.findViewById(com.galvovex.fangcheng.R.id.viewpager);
        rollPager.setVisibility(View.VISIBLE);

        screenWidth = ScreenUtils.getScreenWidth(context);

        // This view listens to page changes to keep the indicators in step with the pager.
        rollPager.getViewPager().addOnPageChangeListener(this);
        // Keeps one page on each side of the current one alive.
        rollPager.getViewPager().setOffscreenPageLimit(1);
        rollPager.setPlayDelay(0);
        rollPager.getViewPager().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Replaces the 0 delay set above with the interval from the app's banner config.
        rollPager.setPlayDelay(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime);

        // Uses the constructor's dotsCount; a later reduction in groupPages turns sliding off
        // again.
        rollPager.setSlide(dotsCount > 1);
    }

    /**
     * 滚动图设置适配
     */
    public void setArticles(List<RecSubColumn.RecArticlesBean> articles) {
        // Building an adapter with showCount 2 runs groupPages, which may shrink dotsCount and
        // rebuild dotViews, so the reset loop below must run after the adapter exists.
        this.articles = articles;
        // Type "1" (any case) with one or two per page uses the type-1 layout; every other
        // combination uses MultiItemPagerAdapter.
        if (showCount == 2 || showCount == 1) {
            if ("1".equalsIgnoreCase(type)) {
                singlePagerAdapter = new SingleItemPagerAdapter(rollPager, this.articles);
                rollPager.setAdapter(singlePagerAdapter);
            } else {
                pagerAdapter = new MultiItemPagerAdapter(rollPager, this.articles);
                rollPager.setAdapter(pagerAdapter);
            }
        } else {
            pagerAdapter = new MultiItemPagerAdapter(rollPager, this.articles);
            rollPager.setAdapter(pagerAdapter);
        }

        rollPager.setVisibility(VISIBLE);

        // Returns the highlight to the first page for the new data.
        currentDot = 0;
        for (int i = 0; i < dotsCount; i++) {
            if (i == 0) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(dotColor);
                gd.setCornerRadius(15);
                dotViews.get(0).setBackgroundResource(R.drawable.focused_black_line);
            } else {
                // Lookups past the end of dotViews are swallowed here, unlike index 0 above.
                try {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(dotColor);
                    gd.setCornerRadius(15);
                    gd.setStroke(4, Color.TRANSPARENT);
                    dotViews.get(i).setBackgroundResource(R.drawable.normal_gray_line);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Type "1" uses smallRatio, which gives a taller banner than largeRatio for the same item
        // width.
        double ratio = "1".equals(type) ? smallRatio : largeRatio;

        // 高度由两列条目的宽度和宽高比决定
        itemWidth = (screenWidth - DensityUtils.dp2px(context, 43)) / 2;
        height = (int) (itemWidth / ratio + DensityUtils.dp2px(context, "1".equals(type) ? 18 : 14));

        // Width comes from the parent and the incoming height spec is ignored; children get both
        // as EXACTLY specs so they fill the computed box.
        setMeasuredDimension(parentWidth, height);
        int frontWidth = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
        int hinghtSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        measureChildren(frontWidth, hinghtSpec);
    }

    @Override
    public void onPageSelected(int position) {
        // Folds the pager position onto a dot index; a dotsCount of 0 would throw
        // ArithmeticException here.
        position %= dotsCount;
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(15);

        GradientDrawable nor = new GradientDrawable();
        gd.setColor(dotColor);
        nor.setColor(dotColor);
        nor.setCornerRadius(15);
        nor.setStroke(4, Color.TRANSPARENT) ;

        // Same sizes and margins as initDots, so indicators look the same after switching pages.
        int height = DensityUtils.dp2px(context, 2.5F);
        int focusedWidth = DensityUtils.dp2px(context, 15);
        int normalWidth = DensityUtils.dp2px(context, 10);
        LinearLayout.LayoutParams currentParam = new LinearLayout.LayoutParams(
                focusedWidth, height);
        LinearLayout.LayoutParams oldParam = new LinearLayout.LayoutParams(
                normalWidth, height);
        currentParam.setMargins(6, 4, 6, 4);
        oldParam.setMargins(6, 4, 6, 4);

        dotViews.get(position).setLayoutParams(currentParam);
        dotViews.get(currentDot).setLayoutParams(oldParam);
        dotViews.get(position).setBackgroundResource(R.drawable.focused_black_line);
        dotViews.get(currentDot).setBackgroundResource(R.drawable.normal_gray_line);

        currentDot = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Does nothing when the count is unchanged; otherwise it rebuilds the indicators, returns the
     * highlight to 0 and notifies the current adapter so getRealCount is read again with the new
     * bound.
     */
    public void setDotsCount(int topArticleNum) {
        if (this.dotsCount != topArticleNum) {
            this.dotsCount = topArticleNum;
            currentDot = 0;
            initDots();
            // Notifies only for one or two per page, and dataGroups is not regrouped, so with
            // pairing the page count still cannot exceed the pairs built earlier.
            if (showCount == 2 || showCount == 1) {
                if ("1".equalsIgnoreCase(type) && singlePagerAdapter != null) {
                    singlePagerAdapter.notifyDataSetChanged();
                } else if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Can be called before or after setArticles, since click handlers read the field only when
     * tapped.
     */
    public void setOnItemClick(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Pages either pair two articles (showCount 2, taken from groupPages) or show one article per
     * page at full width. The page count is min(dotsCount, articles.size()), or min(dotsCount,
     * number of pairs) when paired, so 5 articles with dotsCount 3 give 3 pages. isLoop returns
     * false, so paging stops at both ends.
     */
    private class MultiItemPagerAdapter extends RollPagerAdapter {
        /**
         * The same list object passed to the constructor, not a copy; read by the one-per-page
         * path and its page count.
         */
        List<RecSubColumn.RecArticlesBean> articles = new ArrayList<>();
        /**
         * Pairs built by groupPages; stays empty unless showCount is 2.
         */
        private List<ArrayList<RecSubColumn.RecArticlesBean>> dataGroups = new ArrayList<>();
        private int pageIndex = 0;

        public MultiItemPagerAdapter(RollPagerView viewPager, List<RecSubColumn.RecArticlesBean> pageData) {
            super(viewPager);
            this.articles = pageData;
            this.pageIndex = 0;
            // Grouping happens once here, so later changes to the list do not regroup pages.
            if (showCount == 2) {
                groupPages(dataGroups, pageData);
            }
        }

        @Override
        public int getRealCount() {
            if (showCount == 2) {
                // Also bounded by dotsCount because setDotsCount can lower it after grouping.
                return Math.min(dotsCount, dataGroups.size());
            }
            // Positions given to getView must stay below this so articles.get stays in range.
            return dotsCount < articles.size() ? dotsCount : articles.size();
        }

        @Override
        public View getView(ViewGroup vg, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.global_banner_type234_layout, vg, false);
            SplitItemHolder holder;
            if (view.getTag() == null) {
                holder = new SplitItemHolder(view);
                view.setTag(holder);
            } else {
                holder = (SplitItemHolder) view.getTag();
            }

            // In dark mode both slot backgrounds are swapped for the dark rounded drawable;
            // otherwise the layout's own background stays.
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                holder.parentLayout2.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
            }

            if (showCount == 2) {
                holder.splitLayout.setVisibility(VISIBLE);
                holder.parentLayout2.setVisibility(VISIBLE);

                int posi = 0;

                // Position indexes dataGroups directly, which stays in range because getRealCount
                // never exceeds its size.
                ArrayList<RecSubColumn.RecArticlesBean> pageData = dataGroups.get(position);

                //第一条
                if (pageData.size() > posi && pageData.get(posi) != null) {
                    RecSubColumn.RecArticlesBean article = pageData.get(posi);
                    // Each listener captures its own article, so a tap reports the article shown
                    // in that slot.
                    holder.parentLayout.setOnClickListener(new OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(article);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    specialList.setNewStyleItemData(article, holder.centerIcon, holder.specialImage, holder.bottomText, holder.plainText, holder.plainSee, holder.plainTime, holder.plainTextLayout);
                }

                //设置第一条尺寸
                ViewGroup.LayoutParams params = holder.parentLayout.getLayoutParams();
                // Each slot is itemWidth wide and itemWidth / 1.78 tall; with itemWidth 475 that
                // is 266 px.
                params.width = itemWidth;
                params.height = (int) (itemWidth / largeRatio);
                holder.parentLayout.setLayoutParams(params);

                //第二条
                posi++;


                // The last page of an odd-length list, such as the third page for 5 articles,
                // holds one article and hides the second slot.
                if (pageData.size() > posi && pageData.get(posi) != null) {
                    holder.parentLayout2.setVisibility(VISIBLE);
                    RecSubColumn.RecArticlesBean article = pageData.get(posi);
                    holder.parentLayout2.setOnClickListener(new OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(article);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    specialList.setNewStyleItemData(article, holder.centerIcon2, holder.specialImage2, holder.bottomText2, holder.plainText2, holder.plainSee2, holder.plainTime2, holder.plainTextLayout2);
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so the lone article
                    // keeps its half-width place.
                    holder.parentLayout2.setVisibility(View.INVISIBLE);
                }

                //设置第二条尺寸
                ViewGroup.LayoutParams params2 = holder.parentLayout2.getLayoutParams();
                params2.width = itemWidth;
                params2.height = (int) (itemWidth / largeRatio);
                holder.parentLayout2.setLayoutParams(params2);

                view.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0));
            } else {
                // Without pairing, the divider and second slot are GONE so the first slot can take
                // the whole row.
                holder.splitLayout.setVisibility(GONE);
                holder.parentLayout2.setVisibility(GONE);

                // One article per page, indexed by position.
                RecSubColumn.RecArticlesBean article = articles.get(position);
                specialList.setNewStyleItemData(article, holder.centerIcon, holder.specialImage, holder.bottomText, holder.plainText, holder.plainSee, holder.plainTime, holder.plainTextLayout);

                //设置第一条尺寸
                int totalWidth = screenWidth - DensityUtils.dp2px(context, 43);
                ViewGroup.LayoutParams params = holder.parentLayout.getLayoutParams();
                params.width = totalWidth;
                params.height = totalWidth / 4;
                holder.parentLayout.setLayoutParams(params);
                view.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0));

                holder.parentLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(article);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            return view;
        }

        /**
         * Replaces only articles; dataGroups keeps the pairs built in the constructor, so the
         * two-per-page path is unaffected.
         */
        public void setPageData(ArrayList<RecSubColumn.RecArticlesBean> pageData) {
            this.articles = pageData;
        }

        @Override
        protected boolean isLoop() {
            return false;
        }
    }

    /**
     * Follows the same paging and grouping rules as MultiItemPagerAdapter, but binds the type-1
     * layout through setDefaultItemData, sizes paired slots with smallRatio and greys the tapped
     * title.
     */
    private class SingleItemPagerAdapter extends RollPagerAdapter {
        List<RecSubColumn.RecArticlesBean> articles = new ArrayList<>();
        private List<ArrayList<RecSubColumn.RecArticlesBean>> dataGroups = new ArrayList<>();

        public SingleItemPagerAdapter(RollPagerView viewPager, List<RecSubColumn.RecArticlesBean> pageData) {
            super(viewPager);
            this.articles = pageData;
            if (showCount == 2) {
                groupPages(dataGroups, pageData);
            }
        }

        @Override
        public int getRealCount() {
            if (showCount == 2) {
                return Math.min(dotsCount, dataGroups.size());
            }
            return dotsCount < articles.size() ? dotsCount : articles.size();
        }

        @Override
        public View getView(ViewGroup vg, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.global_banner_type1_layout, vg, false);
            Type1ItemHolder holder;
            if (view.getTag() == null) {
                holder = new Type1ItemHolder(view);
                view.setTag(holder);
            } else {
                holder = (Type1ItemHolder) view.getTag();
            }
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.specialLayout.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                holder.specialLayout2.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
            }

            if (showCount == 2) {
                holder.splitLayout.setVisibility(VISIBLE);
                holder.specialLayout2.setVisibility(VISIBLE);

                int posi = 0;
                // Position indexes dataGroups directly; getRealCount keeps it in range.
                ArrayList<RecSubColumn.RecArticlesBean> pageData = dataGroups.get(position);

                //第一条
                if (pageData.size() > posi && pageData.get(posi) != null) {
                    RecSubColumn.RecArticlesBean article = pageData.get(posi);
                    holder.specialLayout.setOnClickListener(new OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                // Greys the tapped title only when a listener is registered, then
                                // passes the article on.
                                holder.titleText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                                itemClickListener.onItemClick(article);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    specialList.setDefaultItemData(article, holder.centerIcon, holder.titleText, holder.desTime, holder.readNum, holder.specialImage);
                }

                //设置第一条尺寸
                ViewGroup.LayoutParams params = holder.specialLayout.getLayoutParams();
                params.width = itemWidth;
                // Type-1 slots are itemWidth / 0.92 tall; itemWidth 475 gives 516 px, which with
                // the 18dp extra equals onMeasure's 570.
                params.height = (int) (itemWidth / smallRatio);
                holder.specialLayout.setLayoutParams(params);

                //第二条
                posi++;

                if (pageData.size() > posi && pageData.get(posi) != null) {
                    holder.specialLayout2.setVisibility(VISIBLE);
                    RecSubColumn.RecArticlesBean article = pageData.get(posi);
                    holder.specialLayout2.setOnClickListener(new OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                holder.titleText2.setTextColor(context.getResources().getColor(R.color.dark_gray));
                                itemClickListener.onItemClick(article);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    specialList.setDefaultItemData(article, holder.centerIcon2, holder.titleText2, holder.desTime2, holder.readNum2, holder.specialImage2);
                } else {
                    // Hidden but kept in place when the page holds only one article.
                    holder.specialLayout2.setVisibility(View.INVISIBLE);
                }

                //设置第二条尺寸
                ViewGroup.LayoutParams params2 = holder.specialLayout2.getLayoutParams();
                params2.width = itemWidth;
                params2.height = (int) (itemWidth / smallRatio);
                holder.specialLayout2.setLayoutParams(params2);

                view.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0));
            } else {
                // showCount is 1 here, since setArticles picks this adapter only for 1 or 2.
                holder.splitLayout.setVisibility(GONE);
                holder.specialLayout2.setVisibility(GONE);

                RecSubColumn.RecArticlesBean article = articles.get(position);
                specialList.setDefaultItemData(article, holder.centerIcon, holder.titleText, holder.desTime, holder.readNum, holder.specialImage);

                //设置第一条尺寸
                int totalWidth = screenWidth - DensityUtils.dp2px(context, 43);
                ViewGroup.LayoutParams params = holder.specialLayout.getLayoutParams();
                params.width = totalWidth;
                params.height = totalWidth / 4;
                holder.specialLayout.setLayoutParams(params);
                view.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0));

                holder.specialLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            holder.titleText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                            itemClickListener.onItemClick(article);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            return view;
        }

        /**
         * As in MultiItemPagerAdapter, only the unpaired path sees the new list.
         */
        public void setPageData(ArrayList<RecSubColumn.RecArticlesBean> pageData) {
            this.articles = pageData;
        }

        @Override
        protected boolean isLoop() {
            return false;
        }
    }

    /**
     * Caches the views of the two-slot layout for MultiItemPagerAdapter; fields ending in 2 belong
     * to the second slot.
     */
    static class SplitItemHolder {
        View splitLayout;
        FrameLayout parentLayout;
        ImageView specialImage;
        TextView bottomText;
        LinearLayout plainTextLayout, plainTextLayout2;
        TextView plainText;
        TextView plainSee;
        TextView plainTime;
        ImageView centerIcon;

        FrameLayout parentLayout2;
        ImageView specialImage2;
        TextView bottomText2;
        TextView plainText2;
        TextView plainSee2;
        TextView plainTime2;
        ImageView centerIcon2;

        /**
         * IDs come from the layout the adapter inflates; an ID absent from it leaves that field
         * null, since findViewById returns null.
         */
        SplitItemHolder(View view) {
            splitLayout = view.findViewById(R.id.splite_layout);
            parentLayout = view.findViewById(R.id.parent_layout);
            parentLayout2 = view.findViewById(R.id.parent_layout2);
            plainTextLayout = view.findViewById(R.id.plain_text_layout);
            plainTextLayout2 = view.findViewById(R.id.plain_text_layout2);

            specialImage = view.findViewById(R.id.special_col_item_iv);
            specialImage2 = view.findViewById(R.id.special_col_item_iv2);
            centerIcon = view.findViewById(R.id.center_icon);
            centerIcon2 = view.findViewById(R.id.center_icon2);
            bottomText = view.findViewById(R.id.special_col_item_bottom_tv);
            bottomText2 = view.findViewById(R.id.special_col_item_bottom_tv2);
            plainText = view.findViewById(R.id.special_col_item_plain_tv);
            plainText2 = view.findViewById(R.id.special_col_item_plain_tv2);
            plainSee = view.findViewById(R.id.special_col_item_plain_see);
            plainSee2 = view.findViewById(R.id.special_col_item_plain_see2);
            plainTime = view.findViewById(R.id.special_col_item_plain_time);
            plainTime2 = view.findViewById(R.id.special_col_item_plain_time2);
        }
    }

    /**
     * Plays the same role for the type-1 layout used by SingleItemPagerAdapter, with a 2 suffix
     * again marking the second slot.
     */
    static class Type1ItemHolder {
        View splitLayout;
        ImageView centerIcon;
        ImageView specialImage;
        LinearLayout specialLayout;
        TextView titleText;
        TextView desTime;
        TextView readNum;

        ImageView centerIcon2;
        ImageView specialImage2;
        LinearLayout specialLayout2;
        TextView titleText2;
        TextView desTime2;
        TextView readNum2;

        Type1ItemHolder(View view) {
            splitLayout = view.findViewById(R.id.splite_layout);

            centerIcon = view.findViewById(R.id.center_icon);
            centerIcon2 = view.findViewById(R.id.center_icon2);
            specialImage = view.findViewById(R.id.special_col_item_iv);
            specialImage2 = view.findViewById(R.id.special_col_item_iv2);
            specialLayout = view.findViewById(R.id.special_col_item_lay);
            specialLayout2 = view.findViewById(R.id.special_col_item_lay2);
            titleText = view.findViewById(R.id.special_col_item_name_title);
            titleText2 = view.findViewById(R.id.special_col_item_name_title2);
            desTime = view.findViewById(R.id.special_col_item_des_time);
            desTime2 = view.findViewById(R.id.special_col_item_des_time2);
            readNum = view.findViewById(R.id.special_col_item_des_readnum);
            readNum2 = view.findViewById(R.id.special_col_item_des_readnum2);
        }
    }
}
