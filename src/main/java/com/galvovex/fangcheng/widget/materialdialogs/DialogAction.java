package com.galvovex.fangcheng.widget.materialdialogs;

/**
 * The buttons of a MaterialDialog.
 */
public enum DialogAction {
    POSITIVE, NEGATIVE
}
