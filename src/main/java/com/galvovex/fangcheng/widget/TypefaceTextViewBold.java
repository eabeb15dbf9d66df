/*
 * Applies the app-wide typeface to a text view, removes font padding, sets 1.5× line spacing and
 * draws glyphs with a stroked fill so they look heavier. All three constructors repeat the same
 * setup, and below API 21 a negative bottom padding trims the extra space the spacing adds.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvovex.fangcheng.ReaderApplication;

public class TypefaceTextViewBold extends AppCompatTextView {

	public TypefaceTextViewBold(Context context) {
		super(context);
		
		// Skipped in the layout preview, which does not run the app and so has no application
		// instance to supply the font.
		if (!isInEditMode()) {
			this.setTypeface(ReaderApplication.getInstace().getTypeface());

			setIncludeFontPadding(false);
		}

		setLineSpacing(0,1.5f);

		// API 21 以下缩减底部内边距
		if (getSDKVersionNumber() < 21){
			setPadding(0, 0, 0, -getLineHeight()/3);
		}
	}

	/**
	 * Parses the legacy string SDK field; a non-numeric value yields 0, which counts as below 21.
	 */
	public int getSDKVersionNumber() {
		int sdkVersion;
		try {
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			sdkVersion = 0;
		}
		return sdkVersion;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each draw thickens the shared paint with a 1.5 px outline before the text is drawn,
		// which makes it look bold whatever weight the typeface has.
		TextPaint paint = this.getPaint();
		paint.setStrokeWidth(1.5f);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		super.onDraw(canvas);
	}

	public TypefaceTextViewBold(Context context, AttributeSet attr) {
		super(context, attr);
		
		if (!isInEditMode()) {
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
			setIncludeFontPadding(false);
		}

		setLineSpacing(0,1.5f);

		// API 21 以下缩减底部内边距
		if (getSDKVersionNumber() < 21){
			setPadding(0, 0, 0, -getLineHeight()/3);
		}
	}
	
	public TypefaceTextViewBold(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		
		if (!isInEditMode()) {
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
			setIncludeFontPadding(false);
		}

		setLineSpacing(0,1.5f);

		// API 21 以下缩减底部内边距
		if (getSDKVersionNumber() < 21){
			setPadding(0, 0, 0, -getLineHeight()/3);
		}
	}
}
