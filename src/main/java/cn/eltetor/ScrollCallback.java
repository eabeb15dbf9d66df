package cn.eltetor;

/**
 * Vertical scrolling of a news list, passed to what follows it (the subscribe strips).
 */
public interface ScrollCallback {

    void onScrollUp(int distance);

    void onScrollDown(int distance);

    void onScrollToTop();

    void onScrollToBottom();
}
