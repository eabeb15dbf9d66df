/*
 * Text view that only swaps in the app-wide typeface and keeps the default font padding and line
 * spacing. Each constructor does the same, and the font step is skipped in the layout preview,
 * where no application instance exists.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvovex.fangcheng.ReaderApplication;

public class TypefaceTextViewFontPadding extends AppCompatTextView {

	public TypefaceTextViewFontPadding(Context context) {
		super(context);
		
		if (!isInEditMode()) {
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
		}
	}

	public TypefaceTextViewFontPadding(Context context, AttributeSet attr) {
		super(context, attr);
		
		if (!isInEditMode()) {
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
		}
	}
	
	public TypefaceTextViewFontPadding(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		
		if (!isInEditMode()) {
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
		}
	}
}
