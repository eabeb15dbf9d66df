// Stand-in for the RichText library (com.zzhoujay.richtext, not served): only the members this app calls.
package com.zzhoujay.richtext.callback;

public interface Callback {
    /** Called once the text is shown and its images have loaded (or failed). */
    void done(boolean imageLoadDone);
}
