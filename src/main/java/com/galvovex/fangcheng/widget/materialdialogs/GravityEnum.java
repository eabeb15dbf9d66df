package com.galvovex.fangcheng.widget.materialdialogs;

/**
 * Horizontal alignment of dialog title, content and buttons.
 */
public enum GravityEnum {
    START, CENTER, END
}
