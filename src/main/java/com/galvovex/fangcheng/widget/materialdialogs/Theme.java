package com.galvovex.fangcheng.widget.materialdialogs;

/**
 * Light or dark look of a dialog.
 */
public enum Theme {
    LIGHT, DARK
}
