package com.galvovex.fangcheng.safekeyboard;

import android.widget.EditText;

public interface OnKeyboardStateListener {

    /**
     * state is SafeKeyboard.STATE_SHOWN or STATE_HIDDEN; editText is the field typed into.
     */
    void onKeyboardStateChanged(int state, EditText editText);
}
