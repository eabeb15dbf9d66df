/*
 * A text view that sets its text color to one of two fixed ARGB values each time setEnabled is
 * called.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextButton extends AppCompatTextView {

	private int disabledColor = 0xFFFFF6DE;
	private int enabledColor = 0xFFFFFFFF;

	public TextButton(Context context) {
		super(context);
	}

	private void applyEnabledColor() {
		this.setTextColor(enabledColor);
	}

	private void applyDisabledColor() {
		this.setTextColor(disabledColor);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The superclass call runs first, so the enabled state is updated before the matching
		// color is applied.
		super.setEnabled(enabled);
		if (enabled) {
			applyEnabledColor();
		} else {
			applyDisabledColor();
		}
	}

	public TextButton(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TextButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
}
