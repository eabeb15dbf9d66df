// Stand-in for the RichText library (com.zzhoujay.richtext, not served): only the members this app calls.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    /** Returns true when the click is handled; otherwise the link opens as a plain URL. */
    boolean urlClicked(String url);
}
