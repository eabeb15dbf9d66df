/*
 * A button that, outside the layout editor, takes the application's shared typeface and turns off
 * extra font padding, done the same way in all three constructors.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.galvovex.fangcheng.ReaderApplication;

public class TypefaceButton extends AppCompatButton {

	public TypefaceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor preview the constructor returns here, leaving the default typeface
		// and padding.
		if (isInEditMode()) {
			return;
		}
		setTypeface(ReaderApplication.getInstace().getTypeface());
		setIncludeFontPadding(false);
	}

	public TypefaceButton(Context context) {
		super(context);
		if (isInEditMode()) {
			return;
		}
		setTypeface(ReaderApplication.getInstace().getTypeface());
		setIncludeFontPadding(false);
	}

	public TypefaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (isInEditMode()) {
			return;
		}
		setTypeface(ReaderApplication.getInstace().getTypeface());
		setIncludeFontPadding(false);
	}
}
