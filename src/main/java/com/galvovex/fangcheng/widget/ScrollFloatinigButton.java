/*
 * A FrameLayout that the user can drag within its parent and that can snap to the left or right
 * screen edge when released. onTouchEvent drives it: a down stores the touch point and stops the
 * bound pager fragment from swiping, and moves past the touch slop reposition the view with
 * layout(). An up or cancel turns swiping back on and does the snap, reporting the side to an
 * OnAdsorbListener. A parent layout pass would put the view back in its normal place, so a
 * listener on the parent re-applies the last dragged bounds after each one. bindParent supplies
 * the fragment and the listener.
 */
package com.galvovex.fangcheng.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;

/**
 * 可拖动悬浮按钮(左右位置确定)  dragEnabled设置是否拖动,adsorb 设置是否吸附到屏幕边缘
 */
@SuppressLint("AppCompatCustomView")
public class ScrollFloatinigButton extends FrameLayout {

    private static final String TAG = "ScrollFloatinigButton";
    /**
     * 是否拖动
     */
    public boolean dragEnabled =true;
    private float downX;
    private float downY;
    /**
     * Set once a move passes the touch slop and cleared on up or cancel; while it is true, moves
     * reposition the view.
     */
    boolean dragging = false;
    /**
     * The parent size, captured in onSizeChanged and used as the drag bounds; it stays 0 until the
     * first size change.
     */
    private int parentWidth;
    private int parentHeight;
    /**
     * The last bounds from a drag or snap, re-applied by the parent layout listener.
     */
    private int right, left, top, bottom;//对应view的左上右下的位置
    private int lastLeft;
    /**
     * False until the first drag move; until then, parent layouts place the view normally.
     */
    private boolean laidOut;
    private boolean adsorb=true;
    private OnAdsorbListener touchListener;
    private ViewGroup listenedParent;
    private OnLayoutChangeListener parentLayoutListener;

    public boolean isAdsorb() {
        return adsorb;
    }

    public void setAdsorb(boolean adsorb) {
        this.adsorb = adsorb;
    }

    private NewsViewPagerFragment viewPagerFragment;

    /**
     * Only a NewsViewPagerFragment is kept; any other fragment leaves the previous one in place.
     * The listener is always replaced, even with null.
     */
    public void bindParent(Fragment parentViewpager, OnAdsorbListener TOUCHlISTENER) {
        if (parentViewpager != null) {
            if (parentViewpager instanceof NewsViewPagerFragment) {
                this.viewPagerFragment = (NewsViewPagerFragment) parentViewpager;
            }
        }
        this.touchListener = TOUCHlISTENER;
    }

    public ScrollFloatinigButton(Context context) {
        this(context, null);
    }

    public ScrollFloatinigButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollFloatinigButton(final Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollFloatinigView);
        dragEnabled =a.getBoolean(R.styleable.ScrollFloatinigView_dragEnabled, true);
        a.recycle();
    }

    /**
     * Taken from the default display, so snapping uses the full screen width, not the parent's
     * width.
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the parent stops calling back into a
        // detached view.
        if (getParent() instanceof ViewGroup) {
            listenedParent = (ViewGroup) getParent();
            parentLayoutListener = new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Non-zero right and bottom show that dragged bounds exist to re-apply.
                    if (laidOut && ScrollFloatinigButton.this.right != 0 && ScrollFloatinigButton.this.bottom != 0) {
                        layout(ScrollFloatinigButton.this.left, ScrollFloatinigButton.this.top, ScrollFloatinigButton.this.right, ScrollFloatinigButton.this.bottom);
                    }
                }
            };
            listenedParent.addOnLayoutChangeListener(parentLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listenedParent != null) {
            listenedParent.removeOnLayoutChangeListener(parentLayoutListener);
            listenedParent = null;
            parentLayoutListener = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getParent() instanceof ViewGroup) {
            parentWidth = ((ViewGroup) getParent()).getWidth();
            parentHeight = ((ViewGroup) getParent()).getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With dragging turned off, the view keeps plain FrameLayout touch handling.
        if(!this.dragEnabled){
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (viewPagerFragment != null)
                    viewPagerFragment.setSlideEnabled(false);//禁止

                // These are view-relative coordinates, and the view follows the finger, so each
                // move's delta is measured against this point inside the view.
                downX = event.getX();
                downY = event.getY();
                // The superclass still sees the down so that press and click handling start, and
                // returning true keeps the rest of the gesture coming here.
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();


                float eventX = event.getX();
                float eventY = event.getY();

                float deltaX = eventX - downX;
                float deltaY = eventY - downY;

                // With a slop of 24 px, a 30 px move on either axis starts dragging, and dragging
                // then stays on until the finger lifts.
                if (Math.abs(touchSlop) < Math.abs(deltaX) || Math.abs(touchSlop) < Math.abs(deltaY)) {
                    dragging = true;
                }
                if (dragging) {
                    // The new bounds are the current position plus this move's delta.
                    left = (int) (getX() + deltaX);
                    top = (int) (getY() + deltaY);
                    right = (int) (getX() + getWidth() + deltaX);
                    bottom = (int) (getY() + getHeight() + deltaY);
                    //边界判断
                    if(left<0||right>parentWidth)
                    {
                        left=(int)getX();
                        right = (int) getX() + getWidth() ;
                    }
                    if(top<0||bottom>parentHeight)
                    {
                        top=(int)getY();
                        bottom = (int) getY() + getHeight();
                    }
                    layout(left, top, right, bottom);
                    laidOut = true;
                    return true;
                }


                // A move still inside the slop falls through to the superclass.
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (viewPagerFragment != null)
                    viewPagerFragment.setSlideEnabled(true);//开启

                // Returning true after a drag keeps the superclass from handling the up, so no
                // click fires; setPressed(false) clears the pressed look that the down started.
                if (dragging) {
                    dragging = false;
                    setPressed(false);
                    if (adsorb) {
                        // The view's centre is compared with half the screen: with a 1080 px
                        // screen and a 100 px wide view, left 460 gives 510 and snaps left, while
                        // left 500 gives 550 and snaps right.
                        int half = getScreenWidth() / 2;
                        if (left + getWidth() / 2 > half) {
                            right = getScreenWidth();
                            left = getScreenWidth() - getWidth();
                            if (touchListener != null) touchListener.onAdsorbed(true);
                        } else {
                            right = getWidth();
                            left = 0;
                            if (touchListener != null) touchListener.onAdsorbed(false);
                        }
                        // Top and bottom keep their values from the last move.
                        layout(left, top, right, bottom);
                    }

                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface OnAdsorbListener {
        /**
         * isRight is true when the view snapped to the right edge.
         */
        void onAdsorbed(boolean isRight);
    }
}
