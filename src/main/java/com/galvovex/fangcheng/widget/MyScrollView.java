/*
 * A ScrollView that intercepts only gestures the detector judges vertical. Its one constructor
 * takes attributes, as used when inflating from a layout.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

// 只有在垂直方向拉动时才拦截touchevent，水平方向拉动时不拦截
public class MyScrollView extends ScrollView {

	/**
	 * Built with the listener only and used solely from onInterceptTouchEvent.
	 */
	private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener());
	private boolean verticalScrollable = true;
	
	View.OnTouchListener touchListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP)
			verticalScrollable = true;

		// The non-short-circuit & makes the detector see every event, even when super declines, so
		// it tracks the gesture from its down event.
		return super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev);
	}

	class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

			// Once a scroll step is more horizontal than vertical, the flag latches false until
			// ACTION_UP resets it. E.g. dx 12, dy 5 makes the rest of that gesture
			// non-intercepting.
			if (verticalScrollable == true)
				verticalScrollable = Math.abs(distanceY) >= Math.abs(distanceX);
			return verticalScrollable;
		}
	}
}
