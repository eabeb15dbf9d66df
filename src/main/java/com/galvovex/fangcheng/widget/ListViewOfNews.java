/*
 * Pull-to-refresh ListView: a header inflated at construction is measured once and hidden by a
 * negative top padding equal to its height, and onTouchEvent grows that padding by a third of the
 * finger's drag while moving headerState among pull, release, refreshing and done.
 * changeHeaderViewByState is the one place that turns headerState into visibility, tip text and
 * padding, so each state change here is followed by a call to it. The list registers itself as its
 * own scroll listener and forwards to any outer listener, adding direction, top and bottom
 * callbacks. The last refresh time for the current column is kept in SharedPreferences under the
 * column id and shown in the header.
 */
package com.galvovex.fangcheng.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltetor.AppLogger;
import cn.eltetor.DeviceUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.galvovex.common.widget.NfProgressBar;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = "ListViewOfNews";
    /**
     * Values of headerState; STATE_DONE (3) is the hidden, idle state the header starts in and
     * returns to.
     */
    private static final int STATE_DONE = 3;
    private static final int STATE_INIT = 3;
    private static final int STATE_LOADING = 4;
    private static final int STATE_PULL = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_RELEASE = 0;
    private Activity activity;
    private ImageView arrowImageView;
    /**
     * Key for the last-refresh timestamp in prefs; it stays empty until setDateByColumnId is
     * called, so until then every column reads and writes the same entry.
     */
    private String currentColumnId = "";
    private OnDetectScrollListener detectScrollListener;
    private int firstVisibleItem;
    private AnimationDrawable headerAnimationDrawable;
    /**
     * Natural height from measureHeaderView; a top padding of -headerHeight hides the header
     * exactly, and a third of the drag distance is compared with it.
     */
    private int headerHeight;
    private NfProgressBar headerProgressBar;
    private LinearLayout headerView;
    private int headerWidth;
    private int headerState;
    /**
     * Top of the first child and first visible position from the previous scroll callback, used by
     * dispatchScrollPosition to tell direction.
     */
    private int lastChildTop;
    private int lastFirstVisibleItem;
    private float lastTouchY;
    /**
     * Header look: 2 shows the NfProgressBar, 0 the arrow layout and 1 the Lottie view; nothing in
     * this class changes it from 2.
     */
    private int loadingStyle = 2;
    private RotateAnimation flipAnimation;
    private int columnIndex;
    private ArrayList<Column> columns = new ArrayList<>();
    /**
     * Set once the bottom has been reported so notifyGetBottom fires once per arrival; cleared
     * when the list leaves the bottom or by resetBottomNotified.
     */
    private boolean bottomNotified;
    private Context context;
    private GestureDetector gestureDetector;
    private LayoutInflater inflater;
    /**
     * True from the first down or move seen while position 0 is first visible until ACTION_UP;
     * startY is captured only when it turns true.
     */
    private boolean isDragging;
    private boolean isScrolling = false;
    private boolean isFirstLoad = true;
    private RotateAnimation reverseFlipAnimation;
    private boolean refreshable;
    private int startY;
    /**
     * Listener given to setOnScrollListener; the list itself is what AbsListView calls, and it
     * forwards to this one.
     */
    private AbsListView.OnScrollListener outerScrollListener;
    private OnRefreshListener refreshListener;
    private OnGetBottomListener getBottomListener;
    /**
     * Set when a drag crosses into STATE_RELEASE; cleared on ACTION_UP or on the next PULL header
     * update.
     */
    private boolean wasReleased;
    private ImageView progressImageView;
    private LinearLayout headerParentLayout;
    private RelativeLayout headerContentLayout;
    private LottieAnimationView lottieAnimationView;
    private TextView tipsTextView;
    private TextView lastUpdatedTextView;
    private SharedPreferences prefs;
    /**
     * Lets updateLastUpdatedText redraw the time text; each refreshable touch event clears it
     * after one redraw, and finishRefresh or showRefreshing sets it again.
     */
    private boolean showLastUpdated = true;
    private boolean bottomPending = false;

    public ListViewOfNews(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public ListViewOfNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    @SuppressLint("NewApi")
	private void changeHeaderViewByState() {
        switch (headerState) {
            case STATE_PULL:
                AppLogger.e(TAG,"ListViewOfNews===changeHeaderViewByState===1");
                if (loadingStyle != 2) {
                    arrowImageView.setVisibility(View.VISIBLE);
                    progressImageView.setVisibility(View.GONE);
                } else {
                    // Only a bar that is not already animating is made visible here.
                    if (null != headerProgressBar && !headerProgressBar.isAnimating()) {
                        headerProgressBar.setVisibility(View.VISIBLE);
                    }
                }
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                if (wasReleased) {// 是否下拉过了
                    wasReleased = false;
                    tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
                } else {
                    tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
                }
                break;
            case STATE_RELEASE:
                AppLogger.e(TAG,"ListViewOfNews===changeHeaderViewByState===0");
                if (loadingStyle != 2) {
                    arrowImageView.setVisibility(View.VISIBLE);
                    progressImageView.setVisibility(View.GONE);
                }
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                tipsTextView.setText(context.getString(R.string.pull_to_refresh_release_label));
                break;
            case STATE_REFRESHING:
                AppLogger.e(TAG,"ListViewOfNews===changeHeaderViewByState===2:");
                if (loadingStyle != 2) {
                    arrowImageView.setVisibility(View.GONE);
                    progressImageView.setVisibility(View.VISIBLE);
                    headerAnimationDrawable.start();
                }
                headerView.setPadding(0, DensityUtils.dp2px(context, 6.0f), 0, 0);
                tipsTextView.setText(context.getString(R.string.pull_to_refresh_refreshing_label));
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                break;
            case STATE_DONE:
                AppLogger.e(TAG,"ListViewOfNews===changeHeaderViewByState===3");
                if (headerView != null) {
                    // Moves the header fully above the list's top edge.
                    headerView.setPadding(0, headerHeight * -1, 0, 0);
                    if (loadingStyle != 2) {
                        if (progressImageView != null) {
                            progressImageView.setVisibility(View.GONE);
                        }
                    }
                    tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
                    lastUpdatedTextView.setVisibility(View.VISIBLE);
                    if (null != headerProgressBar && headerProgressBar.getVisibility() == View.VISIBLE) {
                        headerProgressBar.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the header once: inflate, pick views for the loading style, measure to get
     * headerHeight, hide it, then add it as a list header. Measuring must come before the
     * setPadding call, since the hidden offset is the measured height. The header starts in
     * STATE_DONE and pulling stays off until setOnRefreshListener turns it on.
     */
    private void initView(Context context) {
    	
    	// No edge glow or overscroll bounce, so only the header padding shows the pull.
    	setOverScrollMode(OVER_SCROLL_NEVER);

        inflater = LayoutInflater.from(context);
        headerView = (LinearLayout) inflater.inflate(R.layout.listview_refresh_header, null);
        prefs = context.getSharedPreferences("columnId", Context.MODE_PRIVATE);
        arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        headerParentLayout = (LinearLayout) headerView.findViewById(R.id.header_parent_layout);
        progressImageView = (ImageView) headerView.findViewById(R.id.head_progressBar);
        headerContentLayout = (RelativeLayout) headerView.findViewById(R.id.head_contentLayout);
        lottieAnimationView = (LottieAnimationView) headerView.findViewById(R.id.head_lav);
        headerProgressBar = (NfProgressBar) headerView.findViewById(R.id.head_style_2_progress);
        // loadingStyle is 2 here from its initializer, so the first branch runs; the other path
        // needs the progress image's background to be an AnimationDrawable or the cast fails.
        if (loadingStyle == 2) {
            headerProgressBar.setVisibility(View.VISIBLE);
            headerContentLayout.setVisibility(View.VISIBLE);
            arrowImageView.setVisibility(View.GONE);
            progressImageView.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.GONE);
        }else{
        	headerContentLayout.setVisibility(loadingStyle == 0 ? View.VISIBLE : View.GONE);
        	lottieAnimationView.setVisibility(loadingStyle == 1 ? View.VISIBLE : View.GONE);
            headerAnimationDrawable = (AnimationDrawable) progressImageView.getBackground();
            headerAnimationDrawable.start();
        }
        
        tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
        measureHeaderView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();
        headerView.setPadding(0, headerHeight * -1, 0, 0);
        headerView.invalidate();
        // Added with null data and not selectable, so it takes list position 0 but cannot be
        // selected or clicked.
        addHeaderView(headerView, null, false);
        // super is called because this class overrides setOnScrollListener to store an outer
        // listener instead of registering it.
        super.setOnScrollListener(this);
        // Arrow flip animations, 0 to -180 degrees in 250 ms and back in 200 ms, kept at their end
        // angle when finished.
        flipAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setDuration(250);
        flipAnimation.setFillAfter(true);
        reverseFlipAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(new LinearInterpolator());
        reverseFlipAnimation.setDuration(200);
        reverseFlipAnimation.setFillAfter(true);
        headerState = STATE_DONE;
        setRefreshable(false);
        gestureDetector = new GestureDetector(new VerticalScrollGestureListener());
    }

    /**
     * onScroll returns true when the vertical distance is at least the horizontal one: dy 12 with
     * dx 5 gives true, dy 3 with dx 8 gives false.
     */
    class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }
    }

    /**
     * Measures a view that is not yet attached: missing params default to MATCH_PARENT by
     * WRAP_CONTENT, width gets its spec from a zero parent spec, and height is exact only when a
     * positive height is set, otherwise UNSPECIFIED so the view reports its natural height.
     */
    private void measureHeaderView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int viewHeight = layoutParams.height;
        int childHeightSpec = viewHeight > 0 ? MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Reports direction by comparing with the previous callback. With the same first item, a
     * larger top (say -40 after -60) calls onScrollUp, a smaller one onScrollDown, and an equal
     * one neither. A different first item decides by position alone: a lower index is up, a higher
     * one down. The caller must make sure detectScrollListener is non-null.
     */
    private void dispatchScrollPosition(AbsListView absListView, int firstItem) {
        int top = 0;
        View childAt = absListView.getChildAt(0);
        if (childAt != null) {
            top = childAt.getTop();
        }
        if (firstItem == lastFirstVisibleItem) {
            if (top > lastChildTop) {
                detectScrollListener.onScrollUp(top);
            } else if (top < lastChildTop) {
                detectScrollListener.onScrollDown(top);
            }
        } else if (firstItem < lastFirstVisibleItem) {
            detectScrollListener.onScrollUp(top);
        } else {
            detectScrollListener.onScrollDown(top);
        }
        // Saved after dispatch so the next call compares against this frame.
        lastChildTop = top;
        lastFirstVisibleItem = firstItem;
    }

    private void notifyGetBottom() {
        if (getBottomListener != null) {
            getBottomListener.onGetBottom();
        }
    }

    /**
     * Shows the pull prompt without a drag; touch handling then carries on from STATE_PULL.
     */
    public void setPullState() {
        headerState = STATE_PULL;
        changeHeaderViewByState();
    }

    public int getFirstItemIndex() {
        return firstVisibleItem;
    }

    public LinearLayout getHeaderView() {
        return headerView;
    }

    public AbsListView.OnScrollListener getOnScrollListener() {
        return outerScrollListener;
    }

    /**
     * Replaces the prefs used for timestamps; context must be an Activity or the cast throws
     * ClassCastException.
     */
    public void initPreferencesAndActivity(SharedPreferences sharedPreferences, Context context) {
        prefs = sharedPreferences;
        this.context = context;
        activity = (Activity) context;
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    /**
     * Lets the next arrival at the bottom call onGetBottom again without first leaving the bottom.
     */
    public void resetBottomNotified() {
        bottomNotified = false;
    }

    /**
     * Calls onRefresh on the calling thread and also schedules finishRefresh on a Timer thread
     * after 5 s, so the header closes about 5.8 s later (5 s plus finishRefresh's 800 ms) even if
     * the listener never finishes it.
     */
    public void triggerRefresh() {
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                finishRefresh();
            }
        }, 5 * 1000);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override// AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisiableItem, visibleItemCount, totalItemCount);
        }
        if (detectScrollListener != null) {
            // onScrollToTop fires only on arrival at position 0 with the first child flush at top
            // 0.
            if (firstVisiableItem == 0 && firstVisibleItem != 0) {
                View childAt = getChildAt(0);
                if (childAt != null && childAt.getTop() == 0) {
                    detectScrollListener.onScrollToTop();
                }
            }
            dispatchScrollPosition(view, firstVisiableItem);
        }
        this.firstVisibleItem = firstVisiableItem;
        // Bottom test, with the header counted in totalItemCount: 20 items, first 12 and 8 visible
        // gives 20 > 19, so the last item is on screen. The firstVisiableItem > 0 check keeps a
        // list that fits on one screen from reporting the bottom; onScrollToBottom repeats on each
        // callback there, onGetBottom only once.
        if (visibleItemCount + firstVisiableItem <= totalItemCount - 1) {
            bottomNotified = false;
        } else if (firstVisiableItem > 0) {
            if (detectScrollListener != null) {
                detectScrollListener.onScrollToBottom();
            }
            if (!bottomNotified) {
                notifyGetBottom();
                bottomNotified = true;
            }
        }
    }

    @Override// AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fling pauses Glide requests, idle resumes them, touch
        // scrolling calls neither; failures are only printed so the callbacks below still run.
        if (scrollState != SCROLL_STATE_IDLE) {
            if (scrollState == SCROLL_STATE_FLING) {
                try {
                    if (getContext() != null) {
                        Glide.with(getContext()).pauseRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (getContext() != null) {
                    Glide.with(getContext()).resumeRequests();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
        // A deferred bottom notice is delivered only once scrolling has stopped.
        if (bottomPending && scrollState == SCROLL_STATE_IDLE) {
            notifyGetBottom();
            bottomPending = false;
        }
        isScrolling = scrollState != SCROLL_STATE_IDLE;
    }

    @Override// android.widget.ListView
    public boolean onTouchEvent(MotionEvent event) {
        if (!isRefreshable()) {
            return super.onTouchEvent(event);
        }
        int y;
        // The time text is redrawn only while showLastUpdated is true, so it updates on the first
        // event after a refresh and then stays fixed.
        updateLastUpdatedText();
        showLastUpdated = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // startY anchors all drag math; it is taken only when the list is at its top.
                if (firstVisibleItem == 0 && !isDragging) {
                    isDragging = true;
                    startY = (int) event.getY();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // During a refresh, lifting changes nothing. A short pull (PULL) snaps the header
                // away; a pull past the threshold (RELEASE) starts the refresh and keeps the
                // header open.
                if (headerState != STATE_REFRESHING && headerState != STATE_LOADING) {
                    if (headerState == STATE_PULL) {
                        headerState = STATE_DONE;
                        changeHeaderViewByState();
                    }
                    if (headerState == STATE_RELEASE) {
                        headerState = STATE_REFRESHING;
                        changeHeaderViewByState();
                        triggerRefresh();
                    }
                }
                isDragging = false;
                wasReleased = false;
                break;
            case MotionEvent.ACTION_MOVE:
                y = (int) event.getY();
                // A drag that began lower in the list gets its anchor here once position 0 becomes
                // first visible.
                if (!isDragging && firstVisibleItem == 0) {
                    isDragging = true;
                    startY = y;
                }
                try {
                    // Moves of 25 px or less from startY are ignored, so taps and small jitter
                    // leave the header alone.
                    if (Math.abs(y - startY) > 25) {
                        if (!(headerState == STATE_REFRESHING || !isDragging || headerState == STATE_LOADING)) {
                            // RELEASE falls back to PULL when the pull drops below the threshold,
                            // or to DONE when the finger is back at or above startY; the PULL
                            // block below then runs in the same event.
                            if (headerState == STATE_RELEASE) {
                                // Keeps the list pinned at position 0 while the header is being
                                // pulled.
                                setSelection(0);
                                if ((y - startY) / 3 < headerHeight && y - startY > 0) {
                                    headerState = STATE_PULL;
                                    changeHeaderViewByState();
                                } else if (y - startY <= 0) {
                                    headerState = STATE_DONE;
                                    changeHeaderViewByState();
                                }
                            }
                            if (headerState == STATE_PULL) {
                                setSelection(0);
                                // The threshold uses a third of the drag: with headerHeight 150, a
                                // 300 px drag gives 100 and stays PULL, while 450 px gives 150 and
                                // goes to RELEASE.
                                if ((y - startY) / 3 < headerHeight) {
                                    if (y - startY <= 0) {
                                        headerState = STATE_DONE;
                                        changeHeaderViewByState();
                                    }
                                } else {
                                    headerState = STATE_RELEASE;
                                    wasReleased = true;
                                    changeHeaderViewByState();
                                }
                            }
                            // A downward drag from the idle state starts the pull.
                            if (headerState == STATE_DONE && y - startY > 0 ) {
                                headerState = STATE_PULL;
                                changeHeaderViewByState();
                            }
                            if (headerState == STATE_PULL) {
                                // The header follows at a third of the finger's travel:
                                // headerHeight 150 and a 300 px drag give padding -150 + 100 =
                                // -50.
                                headerView.setPadding(0, (headerHeight * -1) + ((y - startY) / 3), 0, 0);
                            }
                            if (headerState == STATE_RELEASE) {
                                // Past the threshold the padding turns positive, e.g. a 480 px
                                // drag gives 160 - 150 = 10, pushing the header below the list
                                // top.
                                headerView.setPadding(0, ((y - startY) / 3) - headerHeight, 0, 0);
                            }
                        }
                        // Once the drag passes 25 px, parents may no longer intercept the rest of
                        // the gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Runs 800 ms later on the view's thread: stores now as the column's last refresh time, hides
     * the header and lets the time text redraw. It only posts a Runnable, which is why
     * triggerRefresh can call it from its Timer thread.
     */
    public void finishRefresh() {
        postDelayed(new Runnable() {


			public void run() {
                headerState = STATE_DONE;
                
                Date now = new Date();
				// apply writes to disk in the background, but the new value is readable by
				// updateLastUpdatedText at once.
				prefs.edit().putLong(currentColumnId, now.getTime()).apply();
                
                changeHeaderViewByState();
                showLastUpdated = true;
            }
        }, 800);
    }

    /**
     * Opens the header in its refreshing look without calling onRefresh or scheduling a finish; a
     * later finishRefresh closes it.
     */
    public void showRefreshing() {
        headerState = STATE_REFRESHING;
        changeHeaderViewByState();
        showLastUpdated = true;
    }

    /**
     * Builds the text from now and the stored time for currentColumnId; a missing entry reads as 0
     * and is passed to DateUtils as the last time.
     */
    public void updateLastUpdatedText() {
        if (showLastUpdated) {
            Long now = new Date().getTime();
            Long lastTime = prefs.getLong(currentColumnId, 0L);
            String timeText = DateUtils.getTimeDiffText(now, lastTime);
            // Fixed prefix followed by the time-difference text.
            lastUpdatedTextView.setText("\u6700\u540e\u66f4\u65b0\uff1a" + timeText);
        }
    }

    public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
        detectScrollListener = onDetectScrollListener;
    }

    public void setOnGetBottomListener(OnGetBottomListener onGetBottomListener) {
        getBottomListener = onGetBottomListener;
    }

    /**
     * Registering a refresh listener is what turns pull-to-refresh on.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        refreshListener = onRefreshListener;
        setRefreshable(true);
    }

    @Override // AbsListView
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        outerScrollListener = onScrollListener;
    }

    public void setRefreshable(boolean enabled) {
        refreshable = enabled;
    }

    /**
     * With DeviceUtils.isLollipopOrAbove() the list's private fling runnable is ended by reflection;
     * otherwise an ACTION_CANCEL (action 3) at 0,0 is dispatched. Any exception is swallowed and
     * the fling just continues.
     */
    public void stopFling() {
        try {
            if (DeviceUtils.isLollipopOrAbove()) {
                Field declaredField = AbsListView.class.getDeclaredField("mFlingRunnable");
                declaredField.setAccessible(true);
                Method declaredMethod = declaredField.getType().getDeclaredMethod("endFling", new Class[0]);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(declaredField.get(this), new Object[0]);
                return;
            }
            dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0));
        } catch (Exception e) {
        }
    }

    /**
     * The fling is stopped first, or it would keep scrolling after the jump to position 0.
     */
    public void scrollToTop() {
        stopFling();
        setSelection(0);
    }

    /**
     * Records now as the current column's refresh time before setting the adapter; commit writes
     * synchronously on the calling thread.
     */
    public void setAdapter(BaseAdapter baseAdapter) {
        //记录上一次刷新的时间
		Date now = new Date();
		prefs.edit().putLong(currentColumnId, now.getTime()).commit();
        super.setAdapter(baseAdapter);
    }

    public void setColumnIndex(int index) {
        columnIndex = index;
    }

    public void setColumns(ArrayList<Column> arrayList) {
        columns = arrayList;
    }

    /**
     * Selects the key used for refresh times; call it before setAdapter or finishRefresh so the
     * time goes to the right column.
     */
    public void setDateByColumnId(int columnId) {
        currentColumnId = String.valueOf(columnId);
        AppLogger.e(TAG,"ListViewOfNews===currentColumnId==="+ currentColumnId);
    }

    public void setHeaderBgColor(int color) {
        if (this.headerParentLayout != null) {
            this.headerParentLayout.setBackgroundColor(color);
        }
    }
    
    /**
     * A color of 0 is ignored. Style 2 tints the progress bar; other styles rebuild the progress
     * animation from four tinted frames of 200 ms each (an 800 ms loop) and use the first frame as
     * the arrow image.
     */
    public void setLoadingColor(int color){

        if (loadingStyle == 2 && color != 0) {
        	headerProgressBar.setColorFilter(color);
        } else if (progressImageView != null && color != 0) {
        	AnimationDrawable drawable = new AnimationDrawable();
        	Drawable drawable1 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_1), ColorStateList.valueOf(color));
        	Drawable drawable2 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_2), ColorStateList.valueOf(color));
        	Drawable drawable3 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_3), ColorStateList.valueOf(color));
        	Drawable drawable4 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_4), ColorStateList.valueOf(color));
        	drawable.addFrame(drawable1, 200);
        	drawable.addFrame(drawable2, 200);
        	drawable.addFrame(drawable3, 200);
        	drawable.addFrame(drawable4, 200);
        	progressImageView.setBackgroundDrawable(drawable);
        	arrowImageView.setBackgroundDrawable(drawable1);
        	drawable.start();
        }
    }

    /**
     * Callbacks raised from onScroll while detectScrollListener is set.
     */
    public interface OnDetectScrollListener {
        void onScrollToBottom();

        void onScrollUp(int top);

        void onScrollDown(int top);

        void onScrollToTop();
    }

    /**
     * Called once per arrival at the bottom, or after the list comes to rest when deferred.
     */
    public interface OnGetBottomListener {
        void onGetBottom();
    }

    /**
     * Called from triggerRefresh, on the thread that handled the release.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
