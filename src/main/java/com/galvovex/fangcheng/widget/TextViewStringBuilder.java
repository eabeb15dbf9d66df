/*
 * A text view that, before each draw, cuts text that runs past getMaxLines lines at the visible
 * end of the last allowed line. onDraw reads that end from the current Layout and rebuilds a
 * reused SpannableStringBuilder. It adds a literal three-dot ellipsis unless the visible part
 * holds a newline, sets the result as the text, then draws. setEnableEllipsizeWorkaround turns
 * this off.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

public class TextViewStringBuilder extends TypefaceTextViewNoPadding {
    private static final String ELLIPSIS = "...";

    private static final int ellipsisMinChars = ELLIPSIS.length();

    private SpannableStringBuilder ellipsizedText;

    /**
     * Declared volatile, so a change made on another thread is seen by the next onDraw.
     */
    private volatile boolean ellipsizeWorkaround = true;

    public TextViewStringBuilder(Context context) {
        super(context);
    }

    public TextViewStringBuilder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewStringBuilder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onDraw(Canvas canvas) {
        if (ellipsizeWorkaround && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Layout layout = getLayout();
            // The check is >=, so text filling exactly the limit also enters, but it is cut only
            // when characters lie beyond the visible end.
            if (layout.getLineCount() >= getMaxLines()) {
                CharSequence text = getText();
                int maxLineChars = layout.getLineVisibleEnd(getMaxLines() - 1);
                // At least three visible characters are needed, so the cut at maxLineChars minus 3
                // cannot go negative.
                if (maxLineChars >= ellipsisMinChars && text.length() > maxLineChars) {
                    if (ellipsizedText == null) {
                        ellipsizedText = new SpannableStringBuilder();
                    } else {
                        ellipsizedText.clear();
                    }
                    // Both branches cut the text the same way. For text that is not a String,
                    // subSequence is taken on the original sequence.
                    if (text instanceof String) {
                        String textStr = (String) text;
                        // When the visible part contains a newline, no ellipsis is added and the
                        // text is cut at the visible end.
                        if (textStr.substring(0, maxLineChars).contains("\n")) {
                            ellipsizedText.append(text.subSequence(0, maxLineChars));
                        } else {
                            // Keeps maxLineChars - 3 characters, then adds "..."; e.g. a visible
                            // end of 40 gives 37 characters plus the ellipsis, 40 in all.
                            ellipsizedText.append(text.subSequence(0, maxLineChars - ellipsisMinChars)).append(ELLIPSIS);
                        }

                    } else {
                        String textStr = text.toString();
                        if (textStr.substring(0, maxLineChars).contains("\n")) {
                            ellipsizedText.append(text.subSequence(0, maxLineChars));
                        } else {
                            ellipsizedText.append(text.subSequence(0, maxLineChars - ellipsisMinChars)).append(ELLIPSIS);
                        }
                    }
                    // Replaces the view's text with the shortened copy, so the full original text
                    // is no longer what the view holds.
                    setText(ellipsizedText);
                }
            }
        }
        super.onDraw(canvas);
    }

    public void setEnableEllipsizeWorkaround(boolean enableEllipsizeWorkaround) {
        this.ellipsizeWorkaround = enableEllipsizeWorkaround;
    }

}
