/*
 * An edit text that, outside the layout editor, takes the application's shared typeface with extra
 * font padding turned off, set identically in each of its three constructors, and that also
 * declares a setter for a text selection callback.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatEditText;

import com.galvovex.fangcheng.ReaderApplication;

public class TypefaceEditText extends AppCompatEditText {

	public TypefaceEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		// In the layout editor preview the constructor stops here, so the application singleton is
		// never consulted.
		if (isInEditMode()) {
			return;
		}
		setTypeface(ReaderApplication.getInstace().getTypeface());
		setIncludeFontPadding(false);
	}

	public TypefaceEditText(Context context) {
		super(context);
		if (isInEditMode()) {
			return;
		}
		setTypeface(ReaderApplication.getInstace().getTypeface());
		setIncludeFontPadding(false);
	}

	public TypefaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (isInEditMode()) {
			return;
		}
		setTypeface(ReaderApplication.getInstace().getTypeface());
		setIncludeFontPadding(false);
	}

	// 忽略传入的文本选择菜单回调
	public void setCustomSelectionActionModeCallback(ActionMode.Callback callback) {
	}
}
