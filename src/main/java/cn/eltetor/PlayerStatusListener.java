package cn.eltetor;

/**
 * Events of the TV/radio player (AudioPlayerController), passed on by PlayerEventRegistry.
 */
public interface PlayerStatusListener extends AudioPlayerCallback {

    /** Playback was started by a tap on a list item. */
    void fromListClickPlay();
}
