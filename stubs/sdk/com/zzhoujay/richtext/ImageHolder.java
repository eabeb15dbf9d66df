// Stand-in for the RichText library (com.zzhoujay.richtext, not served): only the members this app calls.
package com.zzhoujay.richtext;

public class ImageHolder {
    public static final int MATCH_PARENT = Integer.MAX_VALUE, WRAP_CONTENT = Integer.MIN_VALUE;

    public enum ScaleType {
        /** Scaled down (never up) to fit the width, keeping the aspect ratio. */
        center_inside
    }
}
