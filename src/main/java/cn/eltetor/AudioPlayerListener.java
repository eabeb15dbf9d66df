package cn.eltetor;

/**
 * A screen that follows the TV/radio player (the mini player dialog), registered with
 * PlayerEventRegistry.registerListener.
 */
public interface AudioPlayerListener extends PlayerStatusListener {
}
