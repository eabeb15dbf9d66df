/*
 * Draws a 2 px stroke along the bottom of the view with a single triangular peak near its left
 * end, recomputing the points from the current size on every draw.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.DensityUtils;

/**
 * 自定义控件：绘制带一个尖角的折线
 */
public class TopicDiscussAddPicsLines extends View
{
	//Polyline
	private Paint paint;
	private Path path;
	private Context context;
	/**
	 * These starting values are overwritten by computePoints before each draw.
	 */
	private int startX = 0, startY = 40, pointX1 = 100, pointY1 = 40, pointX2 = 120, pointY2 = 4, pointX3 = 140, pointY3 = 40, endX = 0, endY = 40;
	private int baseOffset = 20, defaultColor = 0xffbebebe, lineSpacing, defaultLineSpacing = 10;
	private static final String TAG = "TopicDiscussAddPicsLines";

	public TopicDiscussAddPicsLines(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initPaint(attrs);
	}

	private void initPaint(AttributeSet attrs)
	{
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopicLine);
		int lineColor = a.getColor(0, defaultColor);
		// The spacing is always the default; only the colour at index 0 is read from the styled
		// attributes.
		lineSpacing = defaultLineSpacing;
		a.recycle();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2); // 线宽
		paint.setColor(lineColor);

		path = new Path();
	}

	private void computePoints()
	{
		// The baseline sits 4 dp above the bottom. With baseOffset 20 and lineSpacing 10 the
		// stroke runs flat to 20 dp, climbs to a tip at 25 dp and 2 dp from the top, drops back at
		// 30 dp, then runs to the full width.
		int height = getHeight() - DensityUtils.dp2px(context, 4);
		startX = 0;
		startY = height;
		pointX1 = DensityUtils.dp2px(context, baseOffset);
		pointY1 = height;
		pointX2 = DensityUtils.dp2px(context, baseOffset + lineSpacing / 2);
		pointY2 = DensityUtils.dp2px(context, 2);
		pointX3 = DensityUtils.dp2px(context, baseOffset + lineSpacing);
		pointY3 = height;
		endX = getMeasuredWidth();
		endY = height;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		computePoints();

		path.reset();
		path.moveTo(startX, startY);
		path.lineTo(pointX1, pointY1);
		path.lineTo(pointX2, pointY2);
		path.lineTo(pointX3, pointY3);
		path.lineTo(endX, endY);

		canvas.drawPath(path, paint);
	}

}
