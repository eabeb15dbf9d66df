/*
 * Shows one issue of a digital newspaper as pages of tappable layout images, in either a vertical
 * or a horizontal pager chosen by sourceType and the EpaperSetting config. loadLayout works out a
 * paper id and date from the cached paper list, fetching that list first through loadPaperList
 * when it is absent, then requests the layout data and hands it to showLayouts. showLayouts builds
 * one MapAreaView per page, loads the first page image and sizes the pager around it.
 * PageChangeListener loads each later page image when the page is selected, recomputes the margins
 * and caches measured heights in pageHeights. Taps reach openArticle through ArticleHandler
 * messages, and pendingArticleOpen stops onResume and reloadLayout from reloading once after an
 * article is opened.
 */
package com.galvovex.fangcheng.digital.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.ClickUtil;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.EpaperRepository;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.digital.EpaperListFragment;
import com.galvovex.fangcheng.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.fangcheng.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.fangcheng.digital.epaper.ui.view.MapAreaView;
import com.galvovex.fangcheng.digital.epaper.ui.view.NewsViewPager;
import com.galvovex.fangcheng.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.VerticalViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 报纸版面页
 */
public class EPaperFragment extends EpaperListFragment {
    /**
     * Either the vertical or the horizontal pager from the layout, picked in onCreateView. Later
     * code casts it to VerticalViewPager or NewsViewPager with the same mode test, so every such
     * test must agree with this choice.
     */
    private ViewPager viewPager;
    private TypefaceTextView dateView;
    /**
     * One view per page, indexed like layoutResponse.layouts. showLayouts reallocates it but fills
     * it only when its delayed task runs, so entries can be null until then.
     */
    private MapAreaView[] mapAreaViews;
    /**
     * Width divided by height of each page's layout, indexed like mapAreaViews.
     */
    private float[] aspectRatios;//宽高比
    private EPaperPagerAdapter pagerAdapter;
    public Column column;
    private Activity activity;
    private EPaperLayoutResponse layoutResponse;
    /**
     * Format is "paperId:date". An empty or single-part value makes loadLayout fall back to the
     * first cached paper with an empty date.
     */
    public String layoutIdAndDate = "";//版面id:日期
    private Drawable placeholderDrawable;
    private MaterialProgressBar progressBar;
    private String paperId;//报纸id
    /**
     * Set when openArticle launches the article screen. onResume and reloadLayout read it to skip
     * one reload and then clear it.
     */
    private boolean pendingArticleOpen = false;

    public int currentPage = 0;
    /**
     * Index 0 is empty because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so that
     * value indexes this array directly.
     */
    String[] weekdayNames = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private ArticleHandler handler;
    private float imageAspectRatio;

    public boolean pageReady = false;
    /**
     * 1 selects the vertical pager. onCreateView also raises it to 1 when the vertical config flag
     * is "1".
     */
    public int sourceType = 0;
    /**
     * Set when the first page is laid out in vertical mode, where padding is used instead of
     * margins. onPageSelected reads it and clears it once a page at index 1 or higher takes the
     * branch where the image fits inside the margin.
     */
    private boolean needsMarginReset = false;
    //各页 ViewPager 的测量高度，左右滑动时取出复用
    private LinkedHashMap<Integer, Integer> pageHeights = new LinkedHashMap<Integer, Integer>();

    /**
     * Whether the last laid-out image's height was no larger than the computed margin. Both image
     * callbacks write it.
     */
    private boolean imageFitsScreen = false;


    @Override
    public void showEmptyView() {
        super.showEmptyView();//记得调用父类方法
        // The listener is attached only while the fragment is still attached. A tap on the empty
        // view retries loadLayout with the last layoutIdAndDate.
        if(emptyLayout != null && !this.isRemoving() && !this.isDetached()){
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Rapid repeat taps are still tracked for analytics but do not start another
                    // load.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    loadLayout(layoutIdAndDate);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 根据手机分辨的 从 dp 的单位 转成为 px(像素)
     */
    public float dp2px(float dpValue) {
        // Adding 0.5 makes a later int cast round to the nearest pixel: at density 3, 10.2 dp
        // gives 31.1, which truncates to 31 rather than 30.
        final float scale = ReaderApplication.getInstace().getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        contentView = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout, container, false);
        progressBar = contentView.findViewById(R.id.progressBar);
        dateView = contentView.findViewById(R.id.main_date);

        Logger3.d("isFromWhere", "" + sourceType);

        // A theme with neither a gray mode nor a color is switched to gray mode 2. Only mode 1
        // turns pages grayscale further down.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }

        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        placeholderDrawable = activity.getResources().getDrawable(R.drawable.holder_big_11);
        // sourceType 1 always uses the vertical pager. Its touch callbacks go to the parent
        // fragment, which must implement VerticalViewPager.TouchCallBack or the cast throws.
        if (sourceType == 1) {
            viewPager = contentView.findViewById(R.id.viewPager_epaperlayout);
            ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBack) getParentFragment());
            viewPager.setVisibility(View.VISIBLE);
        } else {
            // When the vertical config flag is set, the vertical pager is used and sourceType is
            // raised to 1, so every later mode check agrees with the pager type.
            if ("1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                viewPager = contentView.findViewById(R.id.viewPager_epaperlayout);
                ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBack) getParentFragment());
                sourceType = 1;
            } else {
                viewPager = contentView.findViewById(R.id.viewPager_epaperlayout2);
            }
            viewPager.setVisibility(View.VISIBLE);
        }

        // The date line is shown only when the config flag is exactly "1".
        if ("1".equals(app.configBean.EpaperSetting.isShowEpaperLayoutData)){
            dateView.setVisibility(View.VISIBLE);
        }else{
            dateView.setVisibility(View.GONE);
        }

        viewPager.setOnPageChangeListener(new PageChangeListener());

        if (sourceType == 1) {
            ((VerticalViewPager) viewPager).setCurFragment(this);
        }

        // The handler holds the fragment weakly. It is passed to every MapAreaView in showLayouts
        // and emptied in onDestroyView.
        handler = new ArticleHandler(this);

        // Asks the parent not to intercept touches that start on the content. It returns false so
        // the event still reaches child views.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Loads data right away unless an article was just opened.
        reloadLayout();

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Dropping queued messages stops openArticle from running against a destroyed view.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is visible and pageReady is true. When the flag is not
        // "0" (vertical mode), nothing reloads here.
        if (this.isVisible() && pageReady) {
            if (ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad.equals("0")) {
                //横版
                if (activity instanceof EpapaerActivity) {
                    // Inside EpapaerActivity, the page reloads only when the parent fragment
                    // reports an epaper id of 0.
                    if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment && ((EpaperFragment) getParentFragment()).getEpaperId() == 0) {
                        loadLayout(layoutIdAndDate);
                    }
                } else {
                    // Anywhere else, coming back from an article opened by openArticle keeps the
                    // current page instead of reloading.
                    if(!pendingArticleOpen) {
                        loadLayout(layoutIdAndDate);
                    }
                }
            }
            // The flag is cleared in every branch, so only the next resume is skipped.
            pendingArticleOpen = false;
        }
    }

    /**
     * 获取报纸数据
     */
    public void loadPaperList() {
        // On success loadLayout runs again and reads the repository's cached list. On failure the
        // spinner hides and the empty view offers a retry.
        EpaperRepository.getInstance().getEpaperList(new RequestCallback<EPaperResponse>() {
            @Override
            public void onFail(EPaperResponse result) {
                setLoading(false);
                showEmptyView();
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                loadLayout(layoutIdAndDate);
            }

            @Override
            public void onStart() {
                setLoading(true);
            }
        }, null);
    }

    /**
     * 获取版面数据
     */
    public void loadLayout(String curLayoutIdAndDate) {
        // The pager stays invisible until showLayouts has data to show.
        viewPager.setVisibility(View.INVISIBLE);
        Logger3.e("loadLayout", "loadLayout-curLayoutIdAndDate:" + curLayoutIdAndDate);
        layoutIdAndDate = curLayoutIdAndDate;
        // Default paper id before the cache is consulted. It is replaced below whenever the cached
        // list has papers.
        paperId = "0";
        //一开始 请求列表数据 ，如果有 拿里面的第一条数据
        hideEmptyView();
        EPaperResponse cachedEpaperList = EpaperRepository.getInstance().getCachedEpaperList();
        if (cachedEpaperList != null) {
            if (cachedEpaperList.papers != null && cachedEpaperList.papers.size() > 0) {
                // The first cached paper and an empty date are the defaults. An argument with a
                // paper id, a colon and a date overrides both, while a value without ":" keeps the
                // defaults.
                long id = cachedEpaperList.papers.get(0).id;
                paperId = "" + id;
                String date = "";
                if (!TextUtils.isEmpty(layoutIdAndDate)) {
                    String[] arrs = layoutIdAndDate.split(":");
                    if (arrs != null && arrs.length >= 2) {
                        paperId = arrs[0];
                        date = arrs[1];
                    }
                }
                // Captured for the callback so the rebuilt key uses this request's paper id.
                final String finalPaperId = paperId;
                EpaperRepository.getInstance().getEpaperLayout(paperId, date, new RequestCallback<EPaperLayoutResponse>() {
                    @Override
                    public void onFail(EPaperLayoutResponse result) {
                        setLoading(false);
                        showEmptyView();
                    }

                    @Override
                    public void onSuccess(EPaperLayoutResponse result) {
                        setLoading(false);
                        layoutResponse = result;
                        if (layoutResponse != null) {
                            if (dateView == null) {
                                dateView = contentView.findViewById(R.id.main_date);
                            }
                            dateView.setText(layoutResponse.date + "   " + weekdayOf(layoutResponse.date));
                            // Only a null argument reaches this branch. The key is rebuilt from
                            // the id and the date the server returned, so later reloads ask for
                            // the same issue.
                            if (layoutIdAndDate == null) {
                                layoutIdAndDate = finalPaperId + ":" + layoutResponse.date;

                            }
                        }
                        // Called even when result is null, in which case showLayouts only hides
                        // the empty view.
                        showLayouts(result);
                    }

                    @Override
                    public void onStart() {
                        setLoading(true);
                    }
                });
            } else {
                // A cached list with no papers takes the same route as a missing cache.
                setLoading(false);
                //开始获取报纸
                loadPaperList();
            }
        } else {
            setLoading(false);
            //开始获取报纸
            loadPaperList();
        }
    }

    /**
     * 显示版面
     */
    public void showLayouts(final EPaperLayoutResponse layoutResponse) {
        // The empty view is hidden before the attached check, so even a call on a detached
        // fragment clears it.
        super.hideEmptyView();
        if (isDetached() || !isAdded()) {
            return;
        }
        if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0) {
            for (int i = 0; i < layoutResponse.layouts.size(); i++) {
                List<EPaperPerResponse> list = layoutResponse.layouts.get(i).list;
            }
            // Every fresh response starts again at the first page.
            currentPage = 0;
            // The arrays are sized now but filled in the delayed task. The adapter's count already
            // reflects the new size.
            mapAreaViews = new MapAreaView[layoutResponse.layouts.size()];
            aspectRatios = new float[layoutResponse.layouts.size()];
            // An adapter left from an earlier load is refreshed only in horizontal mode (flag
            // "0").
            if (pagerAdapter != null && !isDetached() && isAdded()) {
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad))
                    pagerAdapter.notifyDataSetChanged();
            }
            viewPager.setVisibility(View.VISIBLE);
            // 重置 ViewPager 布局参数与上下边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Resets the pager to full size with no margins and drops the cached heights of the
            // previous issue, so the new pages are measured from scratch.
            params.topMargin = 0;
            params.bottomMargin = 0;
            viewPager.setLayoutParams(params);
            pageHeights.clear();
            // Page views are built 100 ms later on the UI thread through the pager's queue. Code
            // that reads mapAreaViews before then sees nulls.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < layoutResponse.layouts.size(); i++) {
                        MapAreaView view = new MapAreaView(activity, ReaderApplication.getInstace());
                        view.viewPager = viewPager;
                        EPaperLayoutResponse.EpaperLayout layout = layoutResponse.layouts.get(i);
                        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        view.setImageDrawable(placeholderDrawable);
                        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        mapAreaViews[i] = view;
                        view.computeViewportRect(viewPager);
                        // Concatenating and then parsing turns width and height into floats
                        // whatever their declared type: a 1200 by 1600 layout gives 0.75.
                        imageAspectRatio = Float.parseFloat("" + layout.width) / Float.parseFloat("" + layout.height);
                        aspectRatios[i] = imageAspectRatio;
                        view.scale = imageAspectRatio;
                        view.loadLayout(layout);
                        view.setHandler(handler);
                        // 0 marks a page whose height has not been measured yet. onPageSelected
                        // replaces it with the first real measurement.
                        pageHeights.put(i, 0);
                    }
                    String picUrl = layoutResponse.layouts.get(0).picUrl;
                    if (mapAreaViews == null && mapAreaViews.length == 0) {
                        return;
                    }
                    if (StringUtils.isEmpty(picUrl)) {
                        mapAreaViews[0].setImageDrawable(placeholderDrawable);
                    } else {
                        if (mapAreaViews[0] != null) {
                            try {
                                // Only the first page image is loaded here; other pages load when
                                // they are selected. The decoded resource is cached on disk.
                                Glide.with(getActivity()).load(picUrl).placeholder(placeholderDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                        int totalHeight = drawable.getIntrinsicWidth();
                                        // The drawable is turned into a bitmap, and the bitmap's
                                        // height becomes the page view's height.
                                        Bitmap bmp = BitmapUtils.drawableToBitmap(drawable);
                                        int height = bmp.getHeight();
                                        int width = bmp.getWidth();
                                        int Orientsw = app.screenWidth;
                                        int heightPixels = app.screenHeight;
                                        int viewHeight = viewPager.getMeasuredHeight();

                                        float height1 = viewHeight;
                                        float aspectRatio = aspectRatios[0];
                                        if (mapAreaViews != null && mapAreaViews.length > 0) {
                                            if (mapAreaViews[0] == null) {
                                                // mapAreaViews还不存在 直接return
                                                return;
                                            }
                                            ViewGroup.LayoutParams layoutParams = mapAreaViews[0].getLayoutParams();
                                            layoutParams.height = height;
                                            mapAreaViews[0].setLayoutParams(layoutParams);
                                            // The vertical gap is split evenly above and below an
                                            // image scaled to screen width. A pager 1600 px tall,
                                            // a screen 1080 px wide and a ratio of 0.75 give 1080
                                            // / 0.75 = 1440 and a margin of (1600 - 1440) / 2 =
                                            // 80. A taller image yields a negative value, which is
                                            // clamped to 0.
                                            float margin = ((float) viewHeight - (float) Orientsw / aspectRatios[0]) / 2f;
                                            if (margin < 0) {
                                                margin = 0;
                                            }
                                            LinearLayout.LayoutParams viewPagerParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                            // The pager height equals the image height at full
                                            // screen width, 1440 in the example above.
                                            viewPagerParams.height = (int) (Orientsw / aspectRatios[0]);
                                            viewPagerParams.weight = Orientsw;

                                            //初始化 第一页时设置边距
                                            if (height <= margin) {
                                                imageFitsScreen = true;
                                            } else {
                                                imageFitsScreen = false;
                                            }

                                            // Horizontal mode applies the gap as layout margins.
                                            // Vertical mode uses pager padding, passes the gap to
                                            // the page view and sets needsMarginReset for
                                            // onPageSelected.
                                            if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad))
                                                viewPagerParams.setMargins(0, (int) margin, 0, (int) margin);
                                            else {
                                                viewPager.setPadding(0, (int) margin, 0, (int) margin);
                                                mapAreaViews[0].setMarginSize(margin);
                                                needsMarginReset = true;
                                            }
                                            viewPager.setLayoutParams(viewPagerParams);
                                            // Records the pager's measured height as the cached
                                            // height of page 0.
                                            pageHeights.put(0, viewHeight);
                                            viewPager.setCurrentItem(0);
                                            currentPage = 0;

                                            if (mapAreaViews[0] != null) {
                                                mapAreaViews[0].setImageBitmap(bmp);
                                            }
                                        }
                                    }
                                });

                                // Grayscale mode 1 is applied to the first page right after its
                                // load starts, not inside the callback.
                                if (theme.themeGray == 1) {
                                    GrayscaleUtils.setGray(mapAreaViews[0]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // 版面适配器
                    pagerAdapter = new EPaperPagerAdapter();
                    viewPager.setAdapter(pagerAdapter);
                    // The same mode test as in onCreateView picks the pager subclass for the cast.
                    // The pager is told the first page view is current.
                    if (sourceType == 1 || "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                        ((VerticalViewPager) viewPager).setImageView(mapAreaViews[0]);
                    } else {
                        ((NewsViewPager) viewPager).setImageView(mapAreaViews[0]);
                    }
                }
            }, 100);
        }
    }

    // 左右滑动
    public void scrollToPage(int page) {
        if (viewPager != null) {
            if (pagerAdapter != null) {
                if (mapAreaViews.length - 1 == currentPage && currentPage != 0) {
                    return;
                }
                // A negative page means advance one page, wrapping to 0 after the last. With 4
                // pages and currentPage 1, -1 becomes 2; from page 3 it becomes 0.
                if (page < 0) {
                    if (currentPage + 1 < pagerAdapter.getCount()) {
                        page = currentPage + 1;
                    } else {
                        page = 0;
                    }
                } else if (page > pagerAdapter.getCount()) {
                    page = pagerAdapter.getCount() - 1;
                }
                viewPager.setCurrentItem(page);
            }
        }
    }

    public void setLoading(boolean loading) {
        // Looks the bar up again when the field is unset, provided contentView exists. Otherwise
        // the call does nothing.
        if (progressBar == null) {
            if (contentView != null) {
                progressBar = contentView.findViewById(R.id.progressBar);
            }
        }
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 根据日期字符串（yyyy-MM-dd）返回对应的周几
     */
    public String weekdayOf(String dateStr) {
        try {
            // Expects three dash-separated numbers for year, month and day. Any other shape, a
            // null input or a non-number returns "".
            String[] parts = dateStr.split("-");
            if (parts == null || parts.length != 3) {
                return "";
            }
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            Calendar c = Calendar.getInstance();
            // Calendar months start at 0, hence month - 1.
            c.set(year, month - 1, day);
            int weekday = c.get(Calendar.DAY_OF_WEEK);
            return weekdayNames[weekday];
        } catch (Exception e) {
            return "";
        }
    }

    /*报纸数据适配器*/
    class EPaperPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count follows mapAreaViews, so the array must be allocated before this adapter
            // is attached; showLayouts does that first.
            return mapAreaViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, because instantiateItem returns it.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Removes the page view from the pager and refreshes the adapter. Any exception is
                // swallowed.
                if (mapAreaViews != null && mapAreaViews.length > position) {
                    if (mapAreaViews[position] != null) {
                        container.removeView(mapAreaViews[position]);
                    }
                }
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            try {
                // The container is cast with the same mode test used elsewhere. If adding fails,
                // the view is still returned as the key.
                if (sourceType == 1 || "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    ((VerticalViewPager) container).addView(mapAreaViews[position]);
                } else {
                    ((NewsViewPager) container).addView(mapAreaViews[position]);
                }
            } catch (Exception e) {
                //简单捕获下异常
                e.printStackTrace();
            }
            return mapAreaViews[position];
        }
    }


    /**
     * Runs the per-page work on each selection: it resets the pager size, clears the old page
     * image in vertical mode, loads the new page image and recomputes margins from it.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            SystemClock.sleep(5);
            // While a vertical-mode reset is pending, a jump of two or more pages from a non-zero
            // page skips all processing for this selection.
            if (currentPage != 0 && (position - currentPage >= 2) && needsMarginReset) {
                return; // 如果需要重置边距，直接返回，不执行后续代码
            }

            // The pager returns to full size before the new image is measured.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            viewPager.setLayoutParams(params);
            //竖版时释放上一页的图片
            if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                // Must run before currentPage is updated, because it blanks the page being left.
                if (mapAreaViews.length > currentPage && mapAreaViews[currentPage] != null) {
                    mapAreaViews[currentPage].setImageDrawable(null);
                }
            }
            currentPage = position;
            Logger3.d("onPageSelected : ", "" + position);
            EPaperLayoutResponse.EpaperLayout layout = null;
            if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0) {
                // The layout list is indexed like the pager, so position picks this page's data.
                layout = layoutResponse.layouts.get(position);
            }
            if (layout != null) {
                String picUrl = layout.picUrl;
                if (mapAreaViews != null && mapAreaViews.length > position) {
                    if (mapAreaViews[position] != null) {
                        if (StringUtils.isEmpty(picUrl)) {
                            // A missing image URL shows the placeholder as the background instead.
                            mapAreaViews[position].setBackgroundDrawable(placeholderDrawable);
                        } else {
                            try {
                                // Every page other than the first loads its image here on
                                // selection, with full disk caching.
                                Glide.with(getActivity()).asDrawable().load(picUrl).placeholder(placeholderDrawable).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        try {
                                            int totalHeight = resource.getIntrinsicWidth();
                                            Bitmap bmp = BitmapUtils.drawableToBitmap(resource);
                                            int height = bmp.getHeight();
                                            int width = bmp.getWidth();
                                            int Orientsw = app.screenWidth;
                                            int heightPixels = app.screenHeight;
                                            // Only the first measurement for each page is stored
                                            // in pageHeights and reused afterwards. Returning to a
                                            // page keeps its height even after margins have
                                            // changed the pager's size.
                                            int viewHeight = viewPager.getMeasuredHeight();
                                            //每页首次测量的高度缓存下来复用
                                            if (pageHeights.get(position) != 0) {
                                                viewHeight = pageHeights.get(position);
                                            } else {
                                                pageHeights.put(position, viewHeight);
                                            }
                                            float height1 = viewHeight;
                                            float aspectRatio = aspectRatios[position];
                                            ViewGroup.LayoutParams layoutParams = mapAreaViews[position].getLayoutParams();
                                            layoutParams.height = height;
                                            mapAreaViews[position].setLayoutParams(layoutParams);
                                            // Same margin formula as for the first page in
                                            // showLayouts.
                                            float margin = ((float) viewHeight - (float) Orientsw / aspectRatios[position]) / 2f;
                                            LinearLayout.LayoutParams viewPagerParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                            viewPagerParams.height = (int) (Orientsw / aspectRatios[position]);
                                            viewPagerParams.weight = Orientsw;

                                            if (margin < 0) {
                                                margin = 0;
                                            }
                                            boolean isNeedMax = false;
                                            float marginPart = 1;

                                            //高分屏且边距大于图片宽度时限制边距
                                            if (heightPixels >= 2030 && Math.ceil(margin) >= width) {
                                                // On screens at least 2030 px tall, a margin at
                                                // least as large as the bitmap's width is capped.
                                                // With a margin of 700 and a pager height of 1000,
                                                // 1000 / 2 = 500 is at least 400, so the cap is 440,
                                                // marginPart becomes 260 and the margin becomes 440.
                                                // A pager shorter than 800 gets a cap of 400.
                                                float maxMargin = viewPagerParams.height / 2 >= 400 ? 400 + 40 : 400;
                                                isNeedMax = true;
                                                marginPart = margin - maxMargin;
                                                margin = maxMargin;
                                            }

                                            //图片高度可能比边距小
                                            if (height <= margin) {

                                                // Reached when the image fits inside the margin.
                                                // While a reset is pending, margins are applied only
                                                // in vertical mode, and the flag clears from index 1
                                                // onward; otherwise margins are applied directly.
                                                // The page view gets the trimmed excess when the
                                                // margin was capped, otherwise 1.
                                                if (needsMarginReset) {
                                                    if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad))
                                                        viewPagerParams.setMargins(0, (int) margin, 0, (int) margin);
                                                    if (position >= 1) {
                                                        needsMarginReset = false;
                                                    }
                                                } else {
                                                    viewPagerParams.setMargins(0, (int) margin, 0, (int) margin);

                                                }
                                                imageFitsScreen = true;
                                                mapAreaViews[position].setMarginSize(isNeedMax ? marginPart : 1);
                                            } else {
                                                // For a taller image, horizontal mode uses margins,
                                                // while vertical mode uses pager padding and hands
                                                // the margin to the page view.
                                                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad))
                                                    viewPagerParams.setMargins(0, (int) margin, 0, (int) margin);
                                                else {
                                                    viewPager.setPadding(0, (int) margin, 0, (int) margin);
                                                    mapAreaViews[position].setMarginSize(margin);
                                                }
                                                imageFitsScreen = false;
                                            }
                                            viewPager.setLayoutParams(viewPagerParams);
                                            // The viewport is recomputed after the new params are
                                            // set, then the bitmap replaces the placeholder.
                                            mapAreaViews[position].computeViewportRect(viewPager);
                                            mapAreaViews[position].setImageBitmap(bmp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Tells the active pager which view is current, then applies grayscale
                        // mode 1 and makes the pager show this position.
                        if (sourceType == 1 || "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                            if (mapAreaViews[position] != null) {
                                ((VerticalViewPager) viewPager).setImageView(mapAreaViews[position]);
                            }
                        } else {
                            if (mapAreaViews[position] != null) {
                                ((NewsViewPager) viewPager).setImageView(mapAreaViews[position]);
                            }
                        }
                        if (theme.themeGray == 1) {
                            GrayscaleUtils.setGray(mapAreaViews[position]);
                        }
                        viewPager.setCurrentItem(position);
                    }
                }
                Logger3.d("imageUrl : ", position + " : " + picUrl);
            }
        }

        @Override
        public void onPageScrolled(int positon, float arg1, int arg2) {
            // Keeps the parent from taking over the gesture while the pager scrolls.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);//禁止父控件拦截触摸事件
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Message code 2000 carries an article id string in obj and opens that article; other codes
     * are ignored. The weak reference lets the fragment be collected while messages wait.
     */
    class ArticleHandler extends Handler {
        private WeakReference<EPaperFragment> fragmentRef;

        public ArticleHandler(EPaperFragment newsDetailFragment) {
            this.fragmentRef = new WeakReference<>(newsDetailFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EPaperFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 2000:
                        fragment.openArticle((String) msg.obj);
                        break;
                }
            }
        }
    }

    /**
     * 根据文章id 找到文章在版面中位置，然后进入具体文章
     *
     * @param articleID
     */
    public void openArticle(String articleID) {

        //清掉上次选中文章
        if (mapAreaViews != null && mapAreaViews.length > currentPage) {
            // Clears the current page's selected areas and redraws them before searching.
            mapAreaViews[currentPage].selectedKeys.clear();
            mapAreaViews[currentPage].invalidate();
        }

        StringBuilder sb = new StringBuilder();
        if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > currentPage) {
            EPaperLayoutResponse.EpaperLayout currentLayout = layoutResponse.layouts.get(currentPage);
            // Scans the layouts whose name matches the current page's name, the current one
            // included. The first such layout that has articles ends the method after its list is
            // scanned, whether or not the id matched.
            for (EPaperLayoutResponse.EpaperLayout layoutDivisor : layoutResponse.layouts) {
                if (layoutDivisor.name.equalsIgnoreCase(currentLayout.name)) {
                    if (layoutDivisor.list != null && layoutDivisor.list.size() > 0) {
                        for (EPaperPerResponse perResponse : layoutDivisor.list) {
                            sb.append(perResponse.id).append(";");
                            // articleID must be non-null. The match compares ids as text, ignoring
                            // case. A hit sets pendingArticleOpen so the return to this screen
                            // does not reload, then starts the detail screen in a new task and
                            // stops scanning.
                            if (articleID.equalsIgnoreCase(perResponse.id + "")) {
                                pendingArticleOpen = true;
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("news_id", perResponse.id);
                                bundle.putInt("column_id", 999999999);
                                bundle.putString("news_title", perResponse.title);
                                bundle.putString("column_url", perResponse.curl);
                                bundle.putString("article_version", perResponse.version);
                                bundle.putString("news_abstract", "");
                                // paperId is the id chosen by the last loadLayout call.
                                bundle.putString("paperID", paperId);
                                bundle.putSerializable("column", column);
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                                activity.startActivity(intent);
                                Logger3.d("norLayout", "break2");
                                break;
                            }
                        }
                        Logger3.d("norLayout", "break1");
                        return;
                    }
                }
            }
        }
    }

    public void reloadLayout() {
        // Skips one reload after an article was opened and clears the flag either way.
        if (!pendingArticleOpen) {
            loadLayout(layoutIdAndDate);
        }
        pendingArticleOpen = false;
    }
}
