/*
 * Frame layout that takes over the activity's content view so the content can be dragged sideways
 * with ViewDragHelper. attachToActivity moves the decor's first child inside it. From then on,
 * touch events go to the helper, and the helper's callbacks record the offset in contentLeft and
 * scrollPercent. onLayout and drawChild read those two fields to place the content and shade the
 * uncovered strip. When the content reaches a full width, by dragging, by release settling or by
 * scrollToFinishActivity, the activity finishes with no transition. computeScroll keeps the settle
 * animation going frame by frame.
 */
package com.galvovex.fangcheng.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Layout put between the window and the activity's content: dragging the content from the
 * tracked edge slides it away, and letting go past a third of the width finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    /**
     * Fraction of the width beyond which a release with zero horizontal speed slides the content
     * out rather than back.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;
    /**
     * Scrim color with its own alpha byte. drawChild scales that byte by how much of the content
     * is still on screen.
     */
    private static final int SCRIM_COLOR = 0x99000000;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enable = true;
    /**
     * Chooses both where a drag may start and the direction the content moves. The left edge
     * slides it right, the right edge slides it left.
     */
    private int edgeFlag = EDGE_LEFT;
    /**
     * Horizontal offset of the content in pixels: 0 at rest, positive when slid right, negative
     * when slid left.
     */
    private int contentLeft;
    /**
     * Offset as a fraction of the content width, from 0 to 1. A value of 1 finishes the activity.
     */
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlag);
        setWillNotDraw(false);
    }

    /**
     * Updates the stored flag as well as the helper, because clamping, release and scrim placement
     * read edgeFlag.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        edgeFlag = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** Moves the activity's decor content into this layout. */
    public void attachToActivity(Activity activity) {
        // Must run after the activity has set its content, since it moves whatever the decor holds
        // at index 0.
        this.activity = activity;
        // SwipeBackHelper makes the window background transparent, so the theme's window
        // background is moved onto the content itself. The screen below then shows only in the
        // strip the content uncovers.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // The child is detached from the decor before being re-added here, because a view can have
        // only one parent. This layout then becomes the decor's child.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /** Slides the content out to the side and finishes the activity. */
    public void scrollToFinishActivity() {
        // Before attachToActivity there is no content to slide, so the activity simply finishes.
        if (contentView == null) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        // A right-edge swipe slides the content to minus the width, and otherwise it slides to
        // plus the width. For example, 1080 px wide gives -1080 or 1080. The slide then runs
        // through computeScroll until onViewPositionChanged sees 100% and finishes.
        int left = (edgeFlag & EDGE_RIGHT) != 0 ? -contentView.getWidth() : contentView.getWidth();
        dragHelper.smoothSlideViewTo(contentView, left, 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        try {
            // An out-of-range pointer index thrown by the helper makes the layout simply not
            // intercept that event.
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // While the gesture is enabled, every event reaching here is consumed and fed to the drag
        // helper.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            // Places the content at the current drag offset, so a relayout during a drag does not
            // snap it back to 0.
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Shades only while a drag or settle is in progress and the content has moved at all.
        if (child == contentView && scrollPercent > 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // The alpha byte of SCRIM_COLOR fades as the content leaves. With byte 153 and
            // scrollPercent 0.5, (int)(153 × 0.5) gives 76.
            int alpha = (int) (((SCRIM_COLOR & 0xff000000) >>> 24) * (1 - scrollPercent));
            canvas.save();
            // The clip covers only the uncovered strip. Content slid right to 300 shades x 0–300;
            // content slid left to -300 on a 1080 px layout shades x 780–1080.
            if (contentLeft > 0) {
                canvas.clipRect(0, 0, contentLeft, getHeight());
            } else {
                canvas.clipRect(getWidth() + contentLeft, 0, getWidth(), getHeight());
            }
            canvas.drawColor(alpha << 24 | (SCRIM_COLOR & 0xffffff));
            canvas.restore();
        }
        return result;
    }

    @Override
    public void computeScroll() {
        // Re-posts a frame as long as the helper still has settling left to do.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Only the content can be grabbed, and only when the pointer went down on the tracked
            // edge.
            return view == contentView && dragHelper.isEdgeTouched(edgeFlag, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return edgeFlag & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Limits movement to the swipe direction. For a left edge and width 1080, -20 becomes
            // 0 and 1200 becomes 1080. For a right edge, the range is -1080 to 0.
            if ((edgeFlag & EDGE_LEFT) != 0) {
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            return Math.min(0, Math.max(left, -child.getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // The width is floored at 1 so that an unmeasured content view does not divide by
            // zero.
            scrollPercent = Math.abs((float) left / Math.max(1, contentView.getWidth()));
            invalidate();
            // The isFinishing check stops finish from running twice while later frames still
            // report a full width. The transition is turned off because the content is already off
            // screen.
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int left = 0;
            // A fling toward the swipe direction finishes at any distance. With zero speed the
            // drag must pass the threshold: for example, 0.35 of 1080 px settles at 1080 and
            // finishes, while 0.2 settles back at 0.
            if ((edgeFlag & EDGE_LEFT) != 0 && (xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD))) {
                left = width;
            } else if ((edgeFlag & EDGE_RIGHT) != 0 && (xvel < 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD))) {
                left = -width;
            }
            // Settling moves through onViewPositionChanged, so reaching the full width finishes
            // the activity there.
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
