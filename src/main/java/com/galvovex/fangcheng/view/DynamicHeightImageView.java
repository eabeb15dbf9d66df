/*
 * Image view whose measured height follows its width times heightRatio, falling back to normal
 * measuring when the ratio is 0 or negative.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 这是一个按宽度比例自适应高度的ImageView
 */
public class DynamicHeightImageView extends AppCompatImageView {
	private double heightRatio;

	public DynamicHeightImageView(Context context) {
		super(context);
	}

	public DynamicHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public double getHeightRatio() {
		return heightRatio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (heightRatio > 0.0) {
			// set the image views size
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			// Width 400 with ratio 0.75 gives height 300; the height spec is ignored.
			int height = (int) (width * heightRatio);
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}

	public void setHeightRatio(double ratio) {
		// Relayout is requested only when the ratio actually changes.
		if (ratio != heightRatio) {
			heightRatio = ratio;
			requestLayout();
		}
	}
}
