package com.galvovex.fangcheng.widget;

/**
 * States of a pull-to-refresh header or load-more footer.
 */
public interface PullStateListener {
    void onStateChanged(int yScrolled, boolean isComplete, boolean automatic);

    void onReset();

    void onComplete();

    void onPrepare();

    void onRelease();
}
