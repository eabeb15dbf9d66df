package cn.eltetor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A screen with the article audio bar that AudioService drives: the playlist, the current item,
 * progress and play/pause state.
 */
public interface NetworkListener {

    void initAudioList(boolean flag, ArrayList<HashMap<String, String>> list);

    void showAudio(String title, String picUrl);

    void setAudioProgressBar(int position);

    void setAudioProgressBarMax(int duration);

    void setPlayerPause(boolean playing);

    void stopandKillAudio();
}
