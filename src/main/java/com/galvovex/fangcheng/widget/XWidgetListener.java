package com.galvovex.fangcheng.widget;

/**
 * Told when a widget shows or hides itself.
 */
public abstract class XWidgetListener {
    public abstract void onShow();

    public abstract void onHide();
}
