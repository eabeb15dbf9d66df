/*
 * Callback contract that receives one flag telling whether the episode selection has changed.
 */
package com.galvovex.fangcheng.audio.download;

public interface EpisodeSelectionListener {
    public void onSelectionChanged(boolean isChanged);
}
