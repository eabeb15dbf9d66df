// Stand-in for the Aliyun player SDK (not served): only the members this app calls.
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

/** What is known of the media: without a decoder, no duration and no tracks. */
public class MediaInfo {
    private final List<TrackInfo> tracks = new ArrayList<>();

    public int getDuration() { return 0; }
    public List<TrackInfo> getTrackInfos() { return tracks; }
}
