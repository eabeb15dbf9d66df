/*
 * Shows one edition of a digital newspaper as a vertical pager of page images, each page a
 * MapAreaView that is given the layout's data and this fragment's handler. loadLayout picks the
 * paper and date from layoutKey and the cached paper list, then requests the layout. It hands the
 * result to showLayout, which builds the page views, sizes the pager to the first image, sets the
 * adapter and sends the paper's past dates to the parent. PageChangeListener loads each newly
 * selected page and preloads its neighbours. Messages with code 2000 posted to PageHandler call
 * openArticle, whose openedArticle flag makes the next resume or refresh skip one reload.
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
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.EpaperRepository;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.digital.EpaperListFragment;
import com.galvovex.fangcheng.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.fangcheng.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.fangcheng.digital.epaper.ui.view.MapAreaView;
import com.galvovex.fangcheng.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.fangcheng.digital.epaperhistory.bean.PerEpaperResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.VerticalViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Meant to be hosted inside EpaperFullscreenFragment: the parent is cast to
 * VerticalViewPager.TouchCallBack in onCreateView, and is told about empty states, dates and page
 * hints when it is that type.
 */
public class EpaperPageFragment extends EpaperListFragment {
    /**
     * Shown in each page view until its image arrives, and kept when a page has no picture URL.
     */
    private Drawable placeholderDrawable;
    public ViewPager viewPager;
    /**
     * Pager height measured on the first image load and then reused as the maximum page height; 0
     * means it has not been measured yet.
     */
    public int viewHeight = 0;

    /**
     * Holds "paperId:date", split on ':' in loadLayout and showLayout; an empty key means the
     * first paper is used and the date is filled in from the layout response.
     */
    public String layoutKey = "";

    /**
     * Set when openArticle starts the detail screen; onResume and refreshLayout then skip one
     * reload and clear it.
     */
    private boolean openedArticle = false;
    public String paperTitle;
    private String paperId;
    /**
     * Index of the page whose image is currently loaded; onPageSelected clears that page's image
     * before it moves on.
     */
    public int currentPage = 0;
    /**
     * When non-empty, loadLayout filters and reorders the cached paper list to match it, and
     * onCreateView drops the cached list response first.
     */
    public ArrayList<NewColumn.showPaperBean> selectedPapers;
    /**
     * When true, the next onPageSelected leaves currentPage unchanged and resets the flag.
     */
    public boolean suppressPageSelect = false;
    private MaterialProgressBar progressBar;
    /**
     * One view per layout page, recreated by every showLayout; the adapter's count is its length,
     * so it must be set before the adapter is used.
     */
    private MapAreaView[] pageViews;
    /**
     * Width-to-height ratio of each page, filled in showLayout.
     */
    private float[] pageRatios;

    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so slot 0 is
     * never returned.
     */
    String[] weekdayNames = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private OnPageSelectListener pageSelectListener;
    public boolean loadedFlag = false;
    /**
     * Where the host shows the paper: in the side menu (isHomeLeft) and at which column list slot.
     */
    public boolean isHomeLeft = false;
    public String leftOrTab = "";
    /**
     * closeShare setting of the paper being shown, worked out in loadLayout and passed on to the
     * parent's date text and to the article screen.
     */
    private boolean parentCloseShare = false;
    /**
     * Created in onCreateView, given to every page view, and cleared with its pending messages in
     * onDestroyView.
     */
    private PageHandler handler;
    private LayoutPagerAdapter adapter;
    /**
     * Last successful layout response; preloadNeighbors, onPageSelected and openArticle read page
     * data from it.
     */
    private EPaperLayoutResponse layoutResponse;
    /**
     * Captured in onCreateView and used later inside asynchronous callbacks.
     */
    private Activity activity;

    // onPause 时记录的父 Fragment(EpaperFullscreenFragment) 当前选中的索引，onResume 时与此对比
    private int savedParentIndex = 0;
    // onPause 时记录的 layoutKey
    private String savedLayoutKey = "";

    private boolean sizeAdjusted = false;

    /**
     * Works out the pages before and after position and, 200 ms later, loads their images into
     * their views with full disk caching. With 5 pages: position 0 gives next 1 and no previous;
     * position 2 gives next 3 and previous 1; position 4 gives previous 3 and no next. A one-page
     * edition preloads nothing.
     */
    private void preloadNeighbors(int position) {
        // Nothing has loaded yet, so there are no page URLs.
        if (layoutResponse == null) return;

        int next = -1;
        int prev = -1;
        // The first page only has a following neighbour, and none at all if the edition has a
        // single page.
        if (position == 0) {
            // 首页就一页
            next = (1 == layoutResponse.layouts.size()) ? -1 : 1;
            prev = -1;
        } else {
            next = position + 1;
            // 当前不是最后一页
            if (next < layoutResponse.layouts.size()) {
                prev = position - 1;
            }
            // 当前是最后一页
            else if (next == layoutResponse.layouts.size()) {
                prev = position - 1;
                next = -1;
            } else {
                next = -1;
                prev = -1;
            }
        }

        //预加载前后一张
        final String[] currentUrl = {""};
        // One-element arrays let the anonymous Runnable assign the URLs, since it may only capture
        // effectively final locals.
        final String[] lasturl = {""};
        try {
            // Copies the indices into final locals for the Runnable.
            final int finalNext = next;
            final int finalPrev = prev;
            // Posting to the window's decor view runs the loads on the main thread after a 200 ms
            // delay; an exception raised while posting is caught and printed below.
            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The state is checked again because the fragment may have detached, or the
                    // activity may be finishing, during the delay.
                    if (isDetached() || getContext() == null || layoutResponse == null || layoutResponse.layouts == null || activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (pageViews == null || pageViews.length <= 0) {
                        return;
                    }

                    // A value of -1 means no neighbour; a real next index is always at least 1.
                    if (finalNext > 0) {
                        currentUrl[0] = layoutResponse.layouts.get(finalNext).picUrl;
                        if (pageViews[finalNext] != null) {
                            Glide.with(getActivity()).load(currentUrl[0])
                                    .placeholder(placeholderDrawable).diskCacheStrategy(DiskCacheStrategy.ALL).into(pageViews[finalNext]);
                        }
                    }
                    if (finalPrev >= 0) {
                        lasturl[0] = layoutResponse.layouts.get(finalPrev).picUrl;
                        Glide.with(getActivity()).load(lasturl[0])
                                .placeholder(placeholderDrawable).diskCacheStrategy(DiskCacheStrategy.ALL).into(pageViews[finalPrev]);
                    }
                }
            }, 200);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds to the base empty view: it disables the parent's controls when hosted in
     * EpaperFullscreenFragment, and turns the empty layout into a retry target that reloads the
     * current layoutKey.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        if (getParentFragment() != null && (getParentFragment() instanceof EpaperFullscreenFragment)) {
            EpaperFullscreenFragment parentFragment = (EpaperFullscreenFragment) getParentFragment();
            parentFragment.disableControls();
        }
        // The retry listener is only attached while the fragment is neither removing nor detached.
        if (emptyLayout != null && !isRemoving() && !isDetached()) {
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止重复点击
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    loadLayout(layoutKey);
                }
            });
        }
    }

    /**
     * Returns dp times the display density plus 0.5, e.g. 10 dp at density 3 gives 30.5; the added
     * half only rounds once a caller truncates to int.
     */
    public float dpToPx(float dp) {
        float px = dp * ReaderApplication.getInstace().getResources().getDisplayMetrics().density + 0.5f;
        return px;
    }

    /**
     * Returns 0 before the first showLayout, because pageViews is still null.
     */
    public int getPageCount() {
        if (pageViews == null) return 0;
        return pageViews.length;
    }

    /**
     * Told the selected page index at the end of each onPageSelected.
     */
    public interface OnPageSelectListener {
        public abstract void onPageSelected2(int position);
    }

    /**
     * 获取报纸基础信息
     */
    public void loadEpaperInfo() {
        // Shows progress on start; on success it calls loadLayout again with the same key, which
        // reads the list through getCachedEpaperList; on failure it hides progress and shows the
        // retry view.
        EpaperRepository.getInstance().getEpaperList(new RequestCallback<EPaperResponse>() {

            @Override
            public void onFail(EPaperResponse result) {
                setLoading(false);
                showEmptyView();
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                loadLayout(layoutKey);
            }

            @Override
            public void onStart() {
                setLoading(true);
            }
        }, null);
    }

    /**
     * Inflates the page layout, wires the pager's touch and page-change callbacks, creates the
     * handler and starts the first load through refreshLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because later callbacks need the activity for resources, window posts
        // and starting the article screen.
        activity = getActivity();

        contentView = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout_new, container, false);
        progressBar = (MaterialProgressBar) contentView.findViewById(R.id.progressBar);

        // The spinner is tinted with dialogColor from the base fragment.
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        placeholderDrawable = activity.getResources().getDrawable(R.drawable.holder_big_11);

        viewPager = contentView.findViewById(R.id.viewPager_epaperlayout);
        ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBack) getParentFragment());
        viewPager.setVisibility(View.VISIBLE);
        // Page changes drive image loading, resizing and preloading in PageChangeListener.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        ((VerticalViewPager) viewPager).setCurFragment(this);
        // Created before any layout is shown, because showLayout passes it to every page view.
        handler = new PageHandler(this);
        // Stops ancestors from intercepting touches that start on the content so the pager gets
        // the gesture; returning false lets the event continue to normal handling.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // 获取报纸基础信息

        if (selectedPapers != null && selectedPapers.size() > 0) {
            // 先去掉缓存的报纸列表
            cacheManager.remove("getEpaperList_response");

        }
        // openedArticle is still false here, so this always starts loadLayout with the current
        // layoutKey.
        refreshLayout();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages are removed and the handler dropped so nothing queued calls openArticle
        // after the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 记录父 Fragment 当前索引和 layoutKey，用来在 onResume 时判断是否需要重新加载。
        if (getParentFragment() != null && (getParentFragment() instanceof EpaperFullscreenFragment)) {
            EpaperFullscreenFragment parentFragment = (EpaperFullscreenFragment) getParentFragment();
            savedParentIndex = parentFragment.getCurrentEditionIndex();
            savedLayoutKey = layoutKey;
        }
    }

    /**
     * Reloads only when the fragment is visible and the config value isBottomEpaperVerticalLoad is
     * "0". Inside EpapaerActivity the parent's edition index and layoutKey are compared with the
     * values saved in onPause; elsewhere the layout reloads unless an article was just opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            if (ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad.equals("0")) {
                if (activity instanceof EpapaerActivity) {
                    if (getParentFragment() != null && (getParentFragment() instanceof EpaperFullscreenFragment)) {
                        EpaperFullscreenFragment parentFragment = (EpaperFullscreenFragment) getParentFragment();
                        // E.g. paused at index 2 and resumed at index 0 reloads; paused and
                        // resumed at the same index with the same key does not.
                        int parentIndex = parentFragment.getCurrentEditionIndex();
                        // 父页切回第一个，或 layoutKey 发生变化时，才重新加载版面。
                        if (savedLayoutKey != null
                                && ((parentIndex == 0 && savedParentIndex != parentIndex) || !savedLayoutKey.equals(layoutKey))) {
                            loadLayout(layoutKey);
                        }
                        // Stored so the next resume compares against the latest index.
                        savedParentIndex = parentIndex;
                    }
                } else {
                    // 未打开文章时重新加载版面
                    if (!openedArticle) {
                        loadLayout(layoutKey);
                    }
                }
            }

            // Cleared whatever branch ran, so an opened article suppresses just one reload.
            openedArticle = false;
        }
    }

    /**
     * Resolves which paper and date to request, reorders the paper list when selectedPapers is
     * set, works out parentCloseShare, then asks the repository for the layout and passes the
     * response to showLayout. A key of "12:2015-11-27" requests paper "12" on "2015-11-27"; an
     * empty key, or one without ':', requests the first paper with an empty date.
     */
    public void loadLayout(String curLayoutIdAndDate) {

        // The pager stays hidden until showLayout has a non-empty layout to display.
        viewPager.setVisibility(View.INVISIBLE);
        Logger3.e("loadLayout", "loadLayout-curLayoutIdAndDate:" + curLayoutIdAndDate);

        layoutKey = curLayoutIdAndDate;
        // Placeholder value, replaced by the first paper's id once the list is known.
        paperId = "0";
        hideEmptyView();

        // 有缓存的报纸列表直接用，没有则重新获取报纸基础信息
        EPaperResponse cachedResponse = EpaperRepository.getInstance().getCachedEpaperList();
        // Without a cached list the paper list is fetched first; its success callback calls back
        // into this method.
        if (cachedResponse == null || cachedResponse.papers == null || cachedResponse.papers.size() <= 0) {
            setLoading(false);
            loadEpaperInfo();
            return;
        }
        final EPaperResponse res = cachedResponse;
        // E.g. cached ids [1, 2, 3, 4] and selected ids [3, 1]: the first loop collects [1, 3] in
        // cached order and stops once two have matched; the second loop rebuilds it as [3, 1], the
        // selected order.
        if (null != selectedPapers && selectedPapers.size() > 0) {
            // 后台勾选过则用后台的排序
            List<EPaperResponse.Paper> seletpapers = new ArrayList<>();
            for (int i = 0; i < res.papers.size(); i++) {
                EPaperResponse.Paper paper = res.papers.get(i);
                for (int j = 0; j < selectedPapers.size(); j++) {
                    NewColumn.showPaperBean selectedPaper = selectedPapers.get(j);
                    if (paper.id == selectedPaper.id) {
                        seletpapers.add(paper);
                        break;
                    }
                }
                // Stops scanning the cached list once it holds as many matches as there are
                // selected entries.
                if (seletpapers.size() == selectedPapers.size()) {
                    break;
                }
            }
            List<EPaperResponse.Paper> seletpapers2 = new ArrayList<>();
            for (int i = 0; i < selectedPapers.size(); i++) {
                NewColumn.showPaperBean selectedPaper = selectedPapers.get(i);
                for (int j = 0; j < seletpapers.size(); j++) {
                    if (selectedPaper.id == seletpapers.get(j).id) {
                        seletpapers2.add(seletpapers.get(j));
                    }
                }
            }
            // When no selected id matches, the full list is kept.
            if (seletpapers2.size() > 0) {
                // Replaces the papers of the response object returned by the repository.
                res.papers = seletpapers2;
            }
        }
        // Default paper is the first one in the (possibly reordered) list.
        paperId = "" + res.papers.get(0).id;

        String date = "";

        if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
            String[] curLayoutspl = curLayoutIdAndDate.split(":");
            // A key needs both an id and a date part; otherwise the defaults above are used.
            if (curLayoutspl != null && (curLayoutspl.length >= 2)) {
                paperId = curLayoutspl[0];
                date = curLayoutspl[1];
            }
        }

        final String currentPaperId = paperId;
        // Finds the current paper and records whether its sharing is closed; if the id is not in
        // the list, parentCloseShare keeps its previous value.
        for (int i = 0; i < res.papers.size(); i++) {
            if (currentPaperId.equals("" + res.papers.get(i).id)) {
                if (res.papers.get(i).closeShare == 1) {
                    parentCloseShare = true;
                    break;
                } else {
                    parentCloseShare = false;
                }
            }
        }
        EpaperRepository.getInstance().getEpaperLayout(paperId, date, new RequestCallback<EPaperLayoutResponse>() {
            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onFail(EPaperLayoutResponse epaperLayoutResponse) {
                setLoading(false);
                showEmptyView();
            }

            @Override
            public void onSuccess(EPaperLayoutResponse response) {
                setLoading(false);
                layoutResponse = response;
                // A null or empty key is rebuilt from the response date.
                if (layoutResponse != null && TextUtils.isEmpty(layoutKey)) {
                    layoutKey = currentPaperId + ":" + layoutResponse.date;
                }
                showLayout(response);
            }
        });
    }

    /**
     * Rebuilds the page arrays for a new layout, then 100 ms later creates the page views, loads
     * and sizes the first page and sets a new adapter. It also fetches the paper's past dates and
     * sends the date range to the parent.
     */
    public void showLayout(final EPaperLayoutResponse response) {
        super.hideEmptyView();

        // The response can arrive after the fragment has left its activity; nothing is touched
        // then.
        if (isDetached() || !isAdded()) {
            return;
        }
        // An empty layout list returns before the pager is made visible, so it stays hidden as
        // loadLayout left it.
        if (response == null || response.layouts == null || response.layouts.size() <= 0) {
            return;
        }

        // Each new layout starts at the first page.
        currentPage = 0;

        // The array is replaced at once; the old adapter is notified so its count follows the new
        // length, while the slots stay null until the delayed block fills them.
        pageViews = new MapAreaView[response.layouts.size()];
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }

        pageRatios = new float[response.layouts.size()];

        viewPager.setVisibility(View.VISIBLE);

        // The pager spans its parent until the first image reports its real size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        viewPager.setLayoutParams(layoutParams);
        // Cleared here and refilled with 0 for each page below.
        pageHeights.clear();
        // Everything in this block runs on the pager's queue 100 ms later, so pageViews holds
        // nulls until then.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                viewPager.setLayoutParams(layoutParams);

                for (int i = 0; i < response.layouts.size(); i++) {
                    MapAreaView imageView = new MapAreaView(activity, ReaderApplication.getInstace());
                    imageView.viewPager = viewPager;
                    EPaperLayoutResponse.EpaperLayout epaperLayout = response.layouts.get(i);
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setImageDrawable(placeholderDrawable);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    pageViews[i] = imageView;
                    imageView.computeViewportRect(viewPager);
                    // Ratio is width over height, e.g. a 1200 by 1600 page gives 0.75; the width
                    // and height go through string parsing before the division.
                    pageRatio = Float.parseFloat("" + epaperLayout.width) / Float.parseFloat("" + epaperLayout.height);
                    pageRatios[i] = pageRatio;
                    imageView.scale = pageRatio;
                    imageView.loadLayout(epaperLayout);
                    // Each page view gets the handler through which openArticle is reached.
                    imageView.setHandler(handler);

                    pageHeights.put(i, 0);
                }
                // Only the first page's image is requested here; the others load on selection or
                // through preloadNeighbors.
                final String imageUrl = response.layouts.get(0).picUrl;
                if (pageViews == null && pageViews.length == 0) {
                    return;
                }
                pageViews[0].setImageDrawable(placeholderDrawable);
                if (StringUtils.isEmpty(imageUrl)) {
                    pageViews[0].setImageDrawable(placeholderDrawable);
                } else {
                    if (pageViews[0] != null) {
                        try {
                            // A SimpleTarget receives the drawable so its real size can drive the
                            // sizing of both the view and the pager before it is shown.
                            Glide.with(getActivity())
                                    .load(imageUrl).placeholder(placeholderDrawable)
                                    .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {

                                    // The callback can arrive after the view is gone, when there
                                    // is nothing left to size.
                                    if (getContext() == null || viewPager == null)
                                        return;

                                    int imageWidth = drawable.getIntrinsicWidth();
                                    Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                                    imageWidth = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    // E.g. screen width 1080 px and 24 dp at density 3 (72 px)
                                    // give maxWidth 1008; a 1200 by 1600 image has ratio 0.75 and
                                    // realHeight 1344. With viewHeight 1200 that overflows, so the
                                    // page becomes 900 wide and 1200 high; with viewHeight 1400 it
                                    // would be 1008 by 1344.
                                    float ratio = (float) imageWidth / height;
                                    int maxWidth = app.screenWidth - DensityUtils.dp2px(getContext(), 24);
                                    //适应新的matchparent的高度
                                    if (0 == viewHeight) {
                                        viewHeight = viewPager.getMeasuredHeight();
                                    }
                                    int maxHeight = viewHeight;
                                    int realHeight = (int) (maxWidth / ratio);
                                    if (pageViews == null || pageViews.length <= 0 || pageViews[0] == null) {
                                        return;
                                    }
                                    if (realHeight > maxHeight) {
                                        int realWidth = (int) (maxHeight * ratio);
                                        ViewGroup.LayoutParams params = pageViews[0].getLayoutParams();
                                        params.height = maxHeight;
                                        params.width = realWidth;
                                        pageViews[0].setLayoutParams(params);
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                        layoutParams.height = maxHeight;
                                        layoutParams.width = realWidth;
                                        sizeAdjusted = true;
                                        viewPager.setLayoutParams(layoutParams);
                                    } else {
                                        ViewGroup.LayoutParams params = pageViews[0].getLayoutParams();
                                        params.height = realHeight;
                                        params.width = maxWidth;
                                        pageViews[0].setLayoutParams(params);
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                        layoutParams.height = realHeight;
                                        layoutParams.width = maxWidth;
                                        sizeAdjusted = true;
                                        viewPager.setLayoutParams(layoutParams);

                                    }
                                    // Page 0 is recorded with maxHeight whichever branch sized it.
                                    pageHeights.put(0, maxHeight);

                                    viewPager.setCurrentItem(0);
                                    if (pageViews[0] != null) {
                                        pageViews[0].setImageBitmap(bitmap);
                                    }
                                    // Neighbours are preloaded only after the first page has its
                                    // bitmap.
                                    preloadNeighbors(0);
                                }

                            });
                            // With the gray theme on, the first page view is grayed as soon as its
                            // request has been started.
                            if (theme.themeGray == 1) {
                                GrayscaleUtils.setGray(pageViews[0]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                // The adapter is created only after every page view exists, because
                // instantiateItem reads pageViews by index.
                adapter = new LayoutPagerAdapter();
                viewPager.setAdapter(adapter);
                ((VerticalViewPager) viewPager).setImageView(pageViews[0]);
            }
        }, 100);


        /**
         * 获取该报纸的往期日期
         */
        if (!StringUtils.isEmpty(layoutKey)) {
            // The past-dates request is made only when the key's first part is numeric, i.e. a
            // paper id.
            String[] keyParts = layoutKey.split(":");
            if (keyParts != null && StringUtils.isNumeric(keyParts[0])) {
                final String paperIdKey = keyParts[0];
                final String[] finalKeyParts = keyParts;
                EpaperRepository.getInstance().getPerEpaper(paperIdKey, new RequestCallback<PerEpaperResponse>() {
                    @Override
                    public void onFail(PerEpaperResponse perEpaperResponse) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(PerEpaperResponse response) {
                        // Results are dropped when the fragment has left its activity meanwhile.
                        if (response != null && response.dates != null && isAdded() && !isDetached()) {
                            LinkedHashMap<String, String> allDateWithCar = new LinkedHashMap<>();
                            LinkedHashMap<String, String> allDateIds = new LinkedHashMap<>();
                            String currentDate = "";
                            // The current date comes from the key's second part, with '-' turned
                            // into '.'.
                            if (finalKeyParts.length > 1) {
                                currentDate = finalKeyParts[1];
                                currentDate = currentDate.replaceAll("-", ".");
                            }

                            // The first entry becomes the start date and the last the stop date,
                            // so the range follows the order the server returns.
                            String startDate = response.dates.get(0).date.replaceAll("-", ".");
                            String stopDate = response.dates.get(response.dates.size() - 1).date.replaceAll("-", ".");

                            // Each date fills two maps: one keyed without leading zeros mapped to
                            // the marker "fixedFlag", one keyed with them mapped to the date's id.
                            // "2015-08-09" becomes "2015.8.9" in the first and "2015.08.09" in the
                            // second.
                            for (int k = 0; k < response.dates.size(); ++k) {
                                String tempCurrentDate = response.dates.get(k).date.replaceAll("-", ".");
                                String[] dateSplit = tempCurrentDate.split("\\.");
                                // Dates that do not split into year, month and day are skipped.
                                if (dateSplit.length != 3) {
                                    continue;
                                }
                                //dateSplit[1]取月的时候如果是08或09 去掉0转成8或9
                                if (dateSplit[1].substring(0, 1).equals("0")) {
                                    dateSplit[1] = dateSplit[1].replace("0", "");
                                }
                                if (dateSplit[2].substring(0, 1).equals("0")) {
                                    dateSplit[2] = dateSplit[2].replace("0", "");
                                }
                                allDateWithCar.put(dateSplit[0] + "." + dateSplit[1] + "." + dateSplit[2], "fixedFlag");
                                allDateIds.put(response.dates.get(k).date.replaceAll("-", "."), response.dates.get(k).id + "");
                            }
                            if (getParentFragment() != null && (getParentFragment() instanceof EpaperFullscreenFragment)) {
                                EpaperFullscreenFragment parentFragment = (EpaperFullscreenFragment) getParentFragment();

                                // The start date is stripped of leading zeros like the map keys,
                                // while stopDate keeps them.
                                String startDatetemp = "";
                                String[] dateStart = startDate.split("\\.");
                                if (dateStart.length == 3) {
                                    //dateSplit[1]取月的时候如果是08或09 去掉0转成8或9
                                    if (dateStart[1].substring(0, 1).equals("0")) {
                                        dateStart[1] = dateStart[1].replace("0", "");
                                    }
                                    if (dateStart[2].substring(0, 1).equals("0")) {
                                        dateStart[2] = dateStart[2].replace("0", "");
                                    }
                                    startDatetemp = dateStart[0] + "." + dateStart[1] + "." + dateStart[2];
                                }
                                // The parent gets the current date and whether sharing is closed
                                // before the selectable range.
                                parentFragment.updateDateText(currentDate, parentCloseShare);
                                parentFragment.setDateRange(allDateWithCar, allDateIds, stopDate, startDatetemp);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Page index to height; showLayout puts 0 for every page and then the real height for page 0.
     */
    private LinkedHashMap<Integer, Integer> pageHeights = new LinkedHashMap<Integer, Integer>();

    /**
     * Drives all page changes after the first: each selection resizes the pager, loads that page's
     * image and preloads its neighbours.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Keeps parents from intercepting touches while a page is being dragged.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        /**
         * Resets the pager to full size, clears the old page's image, records the new page, then
         * loads its image with the same width-or-height fit that showLayout uses for the first
         * page. It ends by notifying the listener and the parent's bottom hint.
         */
        @Override
        public void onPageSelected(int position) {
            // Blocks the calling thread for 5 ms before the page change is handled.
            SystemClock.sleep(5);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            //在页码切换时，将viewpager的高和宽都不限制
            viewPager.setLayoutParams(layoutParams);

            // Releases the previously shown page's image; the bounds check covers a currentPage
            // left over from a longer edition.
            if (pageViews.length > currentPage) {
                if (pageViews[currentPage] != null) {
                    pageViews[currentPage].setImageDrawable(null);
                }
            }

            if (suppressPageSelect) {
                suppressPageSelect = false;
            } else {
                currentPage = position;
            }
            Logger3.d("onPageSelected : ", "" + position);
            EPaperLayoutResponse.EpaperLayout epaperLayout = null;
            if (null != layoutResponse && null != layoutResponse.layouts && layoutResponse.layouts.size() > 0) {
                // Looked up by currentPage, which equals position unless suppressPageSelect kept
                // the old value.
                epaperLayout = layoutResponse.layouts.get(currentPage);
            }
            if (null == epaperLayout) {
                return;
            }
            final String imageUrl = epaperLayout.picUrl;

            if (pageViews != null && pageViews.length > position && pageViews[position] != null) {
                if (StringUtils.isEmpty(imageUrl)) {
                    // A page without a URL gets the placeholder as background instead of an image.
                    pageViews[position].setBackgroundDrawable(placeholderDrawable);
                } else {
                    try {
                        Glide.with(getActivity())
                                .asDrawable().load(imageUrl).placeholder(placeholderDrawable)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                try {
                                    Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);

                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();

                                    // Same fit as the first page: fill the width unless that
                                    // overflows the measured height, then fill the height instead.
                                    int maxWidth = app.screenWidth - DensityUtils.dp2px(getActivity(), 24);
                                    //适应新的matchparent的高度
                                    if (0 == viewHeight) {
                                        viewHeight = viewPager.getMeasuredHeight();
                                    }
                                    int maxHeight = viewHeight;
                                    float ratio = (float) width / (float) height;
                                    int realHeight = (int) (maxWidth / ratio);

                                    if (realHeight > maxHeight) {
                                        int realWidth = (int) (maxHeight * ratio);
                                        ViewGroup.LayoutParams params = pageViews[position].getLayoutParams();
                                        params.height = maxHeight;
                                        params.width = realWidth;
                                        pageViews[position].setLayoutParams(params);
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                        layoutParams.height = maxHeight;
                                        layoutParams.width = realWidth;
                                        viewPager.setLayoutParams(layoutParams);
                                        // The viewport rectangle is recomputed after every resize
                                        // so the view's areas follow the new page size.
                                        pageViews[position].computeViewportRect(viewPager);
                                    } else {
                                        ViewGroup.LayoutParams params = pageViews[position].getLayoutParams();
                                        params.height = realHeight;
                                        params.width = maxWidth;
                                        pageViews[position].setLayoutParams(params);
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                        layoutParams.height = realHeight;
                                        layoutParams.width = maxWidth;
                                        viewPager.setLayoutParams(layoutParams);
                                        pageViews[position].computeViewportRect(viewPager);
                                    }
                                    pageViews[position].setImageBitmap(bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // The pager is given the visible page view.
                if (pageViews[position] != null) {
                    ((VerticalViewPager) viewPager).setImageView(pageViews[position]);
                }
                if (theme.themeGray == 1) {
                    GrayscaleUtils.setGray(pageViews[position]);
                }

                // 加载当前页
                viewPager.setCurrentItem(position);
                preloadNeighbors(position);
            }

            Logger3.d("imageUrl : ", position + " : " + imageUrl);

            if (null != pageSelectListener) {
                pageSelectListener.onPageSelected2(position);
            }
            if (getParentFragment() != null && (getParentFragment() instanceof EpaperFullscreenFragment)) {
                EpaperFullscreenFragment parentFragment = (EpaperFullscreenFragment) getParentFragment();
                // The parent receives the page index and the page count for its bottom hint.
                parentFragment.updateBottomHint(position, pageViews.length);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * A negative index moves one page forward and wraps from the last page to the first, e.g. with
     * 4 pages currentPage 1 goes to 2 and 3 goes to 0. Indices greater than the page count become
     * the last index. When fromtab is set and a multi-page edition is on its last page, nothing
     * happens.
     */
    public void selectPage(int versionIndex, boolean fromtab) {
        // Nothing to move before showLayout has created the adapter.
        if (null == viewPager || null == adapter) {
            return;
        }
        if (fromtab) {
            if ((pageViews.length - 1 == currentPage && currentPage != 0)) {
                return;
            }
        }
        if (versionIndex < 0) {// 为负时翻到下一页，已是末页则回到第一页
            if (currentPage + 1 < adapter.getCount()) {
                versionIndex = currentPage + 1;
            } else {
                versionIndex = 0;
            }
        } else {
            if (versionIndex > adapter.getCount()) {
                versionIndex = adapter.getCount() - 1;
            }
        }
        viewPager.setCurrentItem(versionIndex);
    }

    /**
     * Serves the views already held in pageViews rather than building its own, and identifies each
     * page by the view object itself.
     */
    class LayoutPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Only removes a view that exists in the current array; any exception raised while
                // removing is swallowed.
                if (null != pageViews && pageViews.length > position
                        && null != pageViews[position]) {
                    container.removeView(pageViews[position]);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // 忽略移除时的异常
            }
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Adds the prebuilt view for this position; an error while adding is printed and the
            // view is still returned as the page key.
            try {
                ((VerticalViewPager) container).addView(pageViews[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pageViews[position];
        }

    }

    /**
     * Looks the progress bar up again when it is still null but the content view exists.
     */
    public void setLoading(boolean isLoading) {
        if (progressBar == null && contentView != null) {
            progressBar = (MaterialProgressBar) contentView.findViewById(R.id.progressBar);
        }

        if (progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnPageSelectListener(OnPageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    /**
     * Last ratio computed in showLayout, also written to each page view's scale.
     */
    private float pageRatio;

    /**
     * Returns "" when the text does not split into three parts or a part is not a number.
     */
    public String weekdayOf(String isodate) { // isodate = "2015-11-27"

        try {
            String[] spl = isodate.split("-");
            if (spl == null || spl.length != 3)
                return "";
            int year = Integer.parseInt(spl[0]);
            int month = Integer.parseInt(spl[1]);
            int day = Integer.parseInt(spl[2]);
            Calendar cal = Calendar.getInstance();
            // Calendar months are zero-based, so month 11 is set as 10.
            cal.set(year, month - 1, day);
            int index = cal.get(Calendar.DAY_OF_WEEK);
            return weekdayNames[index];
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Clears the marks on the current page, finds the layout entry with the current page's id, and
     * within its article list starts the detail screen for the article whose id matches articleId,
     * setting openedArticle. The method returns after the first matching layout that has articles,
     * whether or not an article matched.
     */
    public void openArticle(String articleId) {
        if (null != pageViews && pageViews.length > currentPage) {
            // Clears the selected keys and redraws the view so its marks disappear.
            pageViews[currentPage].selectedKeys.clear();
            pageViews[currentPage].invalidate();//消除印痕
        }
        StringBuilder sb = new StringBuilder();
        if (null != layoutResponse && null != layoutResponse.layouts && layoutResponse.layouts.size() > currentPage) {
            EPaperLayoutResponse.EpaperLayout currentLayout = layoutResponse.layouts.get(currentPage);
            for (EPaperLayoutResponse.EpaperLayout layout : layoutResponse.layouts) {
                if (layout.id == currentLayout.id) {
                    List<EPaperPerResponse> list = layout.list;
                    if (null != list && list.size() > 0) {

                        for (EPaperPerResponse perResponse : layout.list) {
                            sb.append(perResponse.id);
                            sb.append(";");
                            if (articleId.equalsIgnoreCase("" + perResponse.id)) {

                                // Makes the next onResume or refreshLayout skip one reload.
                                openedArticle = true;
                                Intent intentDetail = new Intent();

                                Bundle bundle = new Bundle();

                                bundle.putInt("news_id", perResponse.id);
                                bundle.putInt("column_id", 999999999);
                                bundle.putString("news_title", perResponse.title);
                                bundle.putString("column_url", perResponse.curl);
                                bundle.putString("article_version", perResponse.version);
                                bundle.putString("news_abstract", "");
                                bundle.putBoolean("parent_close_share", parentCloseShare);
                                bundle.putString("paperID", paperId);
                                intentDetail.putExtras(bundle);
                                // NEW_TASK is set on the intent before starting the article
                                // screen.
                                intentDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intentDetail.setClass(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                                activity.startActivity(intentDetail);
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

    /**
     * Reloads the current layout unless an article was just opened, and clears the flag either way
     * so only one reload is skipped.
     */
    public void refreshLayout() {
        if (!openedArticle) {
            loadLayout(layoutKey);
        }
        openedArticle = false;
    }

    /**
     * Keeps only a weak reference, so queued messages do not hold a destroyed fragment in memory;
     * a message with code 2000 passes its String obj to openArticle as the article id.
     */
    static class PageHandler extends Handler {

        private WeakReference<EpaperPageFragment> fragmentRef;

        public PageHandler(EpaperPageFragment fragment) {
            fragmentRef = new WeakReference<EpaperPageFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            EpaperPageFragment fragment = fragmentRef.get();
            // The fragment has already been collected; the message is dropped.
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                case 2000:
                    fragment.openArticle((String) msg.obj);
                    break;
            }
        }

    }


}
