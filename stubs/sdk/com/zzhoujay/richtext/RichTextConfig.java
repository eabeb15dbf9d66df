// Stand-in for the RichText library (com.zzhoujay.richtext, not served): only the members this app calls.
package com.zzhoujay.richtext;

/** Settings of one rich text: autoFix scales each picture to the text's width, keeping its ratio. */
public class RichTextConfig {
    public final boolean autoFix;

    public RichTextConfig(boolean autoFix) {
        this.autoFix = autoFix;
    }
}
