/*
 * Wraps the standard link movement method so that, while the shared static touchEnabled flag is
 * false, move events on a text view are consumed before link handling sees them. Other events, and
 * moves once the flag is true, get the normal link behaviour. One lazily created instance is
 * handed out.
 */
package com.galvovex.fangcheng.widget;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class GatedLinkMovementMethod extends LinkMovementMethod {

    private static GatedLinkMovementMethod instance;
    /**
     * Static and read on every touch, so changing it affects every text view using this movement
     * method at once.
     */
    public static boolean touchEnabled = false;
    private static Object noCopySpan = new NoCopySpan.Concrete();

    public static MovementMethod getInstance() {
        if (instance == null)
            instance = new GatedLinkMovementMethod();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        // Swallow move events unless touch handling is enabled
        if ((event.getAction() == MotionEvent.ACTION_MOVE)
                && !touchEnabled)
            return true;
        return super.onTouchEvent(widget, buffer, event);
    }
}
