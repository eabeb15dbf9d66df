/*
 * An edit text that, when its text has more lines than maxLines, keeps its parent from
 * intercepting touches so that a drag scrolls the text instead of the surrounding container.
 * onMeasure records whether the text overflows and how far it can scroll; onScrollChanged hands
 * touches back to the parent once scrolling reaches the top or that limit, and each new touch-down
 * starts the claim again. Outside the layout editor it also uses the application's shared
 * typeface.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.galvovex.fangcheng.ReaderApplication;

public class TypefaceScrollEditText extends AppCompatEditText {
	
	/**
	 * Set by isOverflowing during each measure and read by onTouchEvent.
	 */
	private boolean overflowing;
	/**
	 * True once the text has hit an edge during the current gesture; while true, onTouchEvent no
	 * longer claims touches from the parent.
	 */
	private boolean scrolledToEdge = false;
	private int scrollLimit;
	
	public TypefaceScrollEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			return;
		}
		setTypeface(ReaderApplication.getInstace().getTypeface());
		setIncludeFontPadding(false);
	}

	public TypefaceScrollEditText(Context context) {
		super(context);
		if (isInEditMode()) {
			return;
		}
		setTypeface(ReaderApplication.getInstace().getTypeface());
		setIncludeFontPadding(false);
	}

	public TypefaceScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (isInEditMode()) {
			return;
		}
		setTypeface(ReaderApplication.getInstace().getTypeface());
		setIncludeFontPadding(false);
	}
	private boolean isOverflowing() {
		overflowing = (getLineCount() > getMaxLines());
		return overflowing;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scrolledToEdge = false;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (isOverflowing()) {
			// Largest vertical scroll offset: text layout height plus padding minus view height,
			// for example 600 + 20 + 20 - 300 = 340.
			scrollLimit = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
		}
	}

	@Override
	protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
		super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
		// The comparison is exact, so touches return to the parent only when the scroll lands on
		// exactly 0 or exactly scrollLimit.
		if (vert == scrollLimit || vert == 0) {
			getParent().requestDisallowInterceptTouchEvent(false);
			scrolledToEdge = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (overflowing) {
			if (!scrolledToEdge) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		} else {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.onTouchEvent(event);
	}


}
