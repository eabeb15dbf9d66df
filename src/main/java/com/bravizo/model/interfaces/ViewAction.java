package com.bravizo.model.interfaces;

import com.bravizo.model.widget.AliyunScreenMode;

/**
 * Actions a player overlay view answers: show, hide, reset and follow the screen mode.
 */
public interface ViewAction {

    /**
     * Normal: hidden by a tap or the auto-hide timer. End: hidden for good, until reset.
     */
    enum HideType {
        Normal, End
    }

    void reset();

    void show();

    void hide(HideType hideType);

    void setScreenModeStatus(AliyunScreenMode screenMode);
}
