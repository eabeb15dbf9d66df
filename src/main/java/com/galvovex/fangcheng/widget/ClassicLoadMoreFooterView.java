/*
 * Text-only footer that shows load-more progress labels in response to pull-state and load-more
 * callbacks.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ClassicLoadMoreFooterView extends AppCompatTextView implements PullStateListener, OnLoadMoreListener {
    public ClassicLoadMoreFooterView(Context context) {
        super(context);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateChanged(int yScrolled, boolean isComplete, boolean automatic) {
        // Every branch shows 加载中, so neither the pull distance nor the completion flag changes the
        // text here. Only onComplete shows 加载完成, and reset, prepare and onLoadMore clear the text.
        if (!isComplete) {
            if (yScrolled <= -getHeight()) {
                setText("加载中");
            } else {
                setText("加载中");
            }
        } else {
            setText("加载中");
        }
    }

    @Override
    public void onReset() {
        setText("");
    }

    @Override
    public void onComplete() {
        setText("加载完成");
    }

    @Override
    public void onLoadMore() {
        setText("");
    }

    @Override
    public void onPrepare() {
        setText("");
    }

    @Override
    public void onRelease() {
        setText("加载中");
    }
}
