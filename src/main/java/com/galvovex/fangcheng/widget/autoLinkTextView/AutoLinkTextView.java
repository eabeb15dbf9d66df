/*
 * Turns web addresses, phone numbers and e-mail addresses in its text into tappable links; the
 * one-argument constructor goes through the two-argument one, so both get this setup.
 */
package com.galvovex.fangcheng.widget.autoLinkTextView;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose web addresses, phone numbers and e-mail addresses are clickable links.
 */
public class AutoLinkTextView extends AppCompatTextView {

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The mask applies to text set after this call.
        setAutoLinkMask(Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES);
        // Lets taps on the link spans reach them.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
