package cn.eltetor;

/**
 * A horizontal strip that follows the vertical scrolling of the list holding it. distance is the
 * list's scroll offset.
 */
public interface ScrollListener {
    void onScrollStart();

    /** Moves the strip back. */
    void onScrollDown(int distance);

    /** Moves the strip forward. */
    void onScrollUp(int distance);

    /** Returns the strip to its start. */
    void onScrollReset();
}
