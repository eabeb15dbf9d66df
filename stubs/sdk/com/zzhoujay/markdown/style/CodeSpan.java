// Stand-in for the RichText markdown module (com.zzhoujay.markdown, not served): only the members this app calls.
package com.zzhoujay.markdown.style;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** Inline code: monospace text on a background colour. */
public class CodeSpan extends CharacterStyle {
    private final int color;

    public CodeSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.bgColor = color;
        tp.setTypeface(android.graphics.Typeface.MONOSPACE);
    }
}
