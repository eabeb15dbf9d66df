package com.galvovex.fangcheng.audio.downloadManager;

/**
 * Stoppable interface to check if could stop.
 */
public interface Stoppable {

    /**
     * Reports readiness only; any actual stopping is left to the caller.
     */
    boolean isReady();
}
