// Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview, not served): only the members this app calls.
package com.jcodecraeer.xrecyclerview;

/** Indicator styles for the refresh header and the load-more footer. */
public class ProgressStyle {
    public static final int SysProgress = -1;
    public static final int BallSpinFadeLoader = 22;
}
