// Stand-in for the RichText library (com.zzhoujay.richtext, not served): only the members this app calls.
package com.zzhoujay.richtext;

public class ImageHolder {
    public static final int MATCH_PARENT = Integer.MAX_VALUE, WRAP_CONTENT = Integer.MIN_VALUE;
    private final String source;
    private final int position;

    /** The picture at source, the position-th one of the text. */
    public ImageHolder(String source, int position) {
        this.source = source;
        this.position = position;
    }

    public String getSource() { return source; }

    public int getPosition() { return position; }

    public enum ScaleType {
        /** Scaled down (never up) to fit the width, keeping the aspect ratio. */
        center_inside
    }
}
