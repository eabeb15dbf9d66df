package com.galvovex.fangcheng.widget;

/**
 * States of a list's load-more footer, reported to the list's owner.
 */
public interface LoadingFooterCallback {
    void showLoading2();

    void showNoMore();

    void showError2();

    void resetState();

    void onComplete();

    void onActivityResume();
}
