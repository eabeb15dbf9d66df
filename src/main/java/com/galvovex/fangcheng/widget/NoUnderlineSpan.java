/*
 * An UnderlineSpan that switches underlining off on the paint, leaving text otherwise unchanged.
 */
package com.galvovex.fangcheng.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
