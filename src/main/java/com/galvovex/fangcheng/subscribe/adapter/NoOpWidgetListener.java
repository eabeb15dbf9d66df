/*
 * XWidgetListener whose show and hide callbacks both do nothing.
 */
package com.galvovex.fangcheng.subscribe.adapter;

/**
 * 空实现的 XWidgetListener。
 */
class NoOpWidgetListener extends com.galvovex.fangcheng.widget.XWidgetListener {
    final SubAdapter adapter;
    NoOpWidgetListener(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
