// Stand-in for the RichText markdown module (com.zzhoujay.markdown, not served): only the members this app calls.
package com.zzhoujay.markdown.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

/** A list item: indented by its level, led by a dot (index < 0) or its number. */
public class MarkDownBulletSpan implements LeadingMarginSpan {
    private final int level;
    private final int color;
    private final int index;
    private final int margin;

    public MarkDownBulletSpan(int level, int color, int index, TextView textView) {
        this.level = level;
        this.color = color;
        this.index = index;
        this.margin = (int) (textView.getTextSize() * 1.5f);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return margin * (level + 1);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!first || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        int oldColor = p.getColor();
        p.setColor(color);
        float left = x + dir * margin * level;
        if (index < 0) {
            c.drawCircle(left + dir * margin / 2f, (top + bottom) / 2f, p.getTextSize() / 6f, p);
        } else {
            c.drawText(index + ".", left, baseline, p);
        }
        p.setColor(oldColor);
    }
}
