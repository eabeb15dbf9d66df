package com.galvovex.fangcheng.adv.bean;

import java.io.Serializable;

/**
 * EventBus event: the list started (true) or stopped (false) scrolling, so the floating ad hides or shows.
 */
public class FloatingAdvBean implements Serializable {
    private final boolean start;

    public FloatingAdvBean(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
