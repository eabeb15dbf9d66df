/*
 * Text view that sets the app-wide typeface and turns off font padding, so the text box hugs the
 * glyph ascent and descent. Each constructor does the same, and both steps are skipped in the
 * layout preview, so the preview keeps the default font and padding.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvovex.fangcheng.ReaderApplication;

public class TypefaceTextViewInCircle extends AppCompatTextView {

	public TypefaceTextViewInCircle(Context context) {
		super(context);
		
		if (!isInEditMode()) {
			this.setTypeface(ReaderApplication.getInstace().getTypeface());

			setIncludeFontPadding(false);
		}

	}
	
	public TypefaceTextViewInCircle(Context context, AttributeSet attr) {
		super(context, attr);
		
		if (!isInEditMode()) {
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
			setIncludeFontPadding(false);
		}
	}
	
	public TypefaceTextViewInCircle(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		
		if (!isInEditMode()) {
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
			setIncludeFontPadding(false);
		}
	}
}
