/*
 * Text-only header that swaps refresh labels as pull-state and refresh callbacks arrive.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ClasssicRefreshHeaderView extends AppCompatTextView implements OnRefreshListener,
        PullStateListener {

    public ClasssicRefreshHeaderView(Context context) {
        super(context);
    }

    public ClasssicRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateChanged(int yScrolled, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // While pulling, the release prompt appears once the pull reaches the header's own
            // height, and the pull prompt shows before that. onRefresh then shows 刷新中, and
            // completion shows 刷新完成.
            if (yScrolled >= getHeight()) {
                setText("释放立即刷新");
            } else {
                setText("下拉刷新");
            }
        } else {
            setText("刷新完成");
        }
    }

    @Override
    public void onReset() {
        setText("");
    }

    @Override
    public void onComplete() {
        setText("刷新完成");
    }

    @Override
    public void onPrepare() {
        setText("");
    }

    @Override
    public void onRefresh() {
        setText("刷新中");
    }

    /**
     * Release leaves the current text unchanged.
     */
    @Override
    public void onRelease() {

    }
}
