/*
 * Mutable message of public flags, an audio URL, a list position and a NewsDetailResponse, with a
 * toString that renders most of its state.
 */
package com.galvovex.fangcheng.newsdetail.model;

import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;

public class AudioMessageEvent{
    public boolean isNext ;
    public boolean isStop ;
    public boolean isPlaying ;
    public boolean isKill ;
    public String audioUrl;
    public NewsDetailResponse newsDetailResponse;
    public boolean isNewDetail ;

    public boolean isAudioCompletion ;

    /**
     * position is left out of toString, so two events that differ only in position print the same
     * text.
     */
    public int position ;

    @Override
    public String toString() {
        return "AudioMessageEvent{" +
                "isNext=" + isNext +
                ", isStop=" + isStop +
                ", isPlaying=" + isPlaying +
                ", isKill=" + isKill +
                ", audioUrl='" + audioUrl + '\'' +
                ", newsDetailResponse=" + newsDetailResponse +
                ", isNewDetail=" + isNewDetail +
                ", isAudioCompletion=" + isAudioCompletion +
                '}';
    }
}
