package com.galvovex.fangcheng.safekeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Opens the safe keyboard of the given type (SafeKeyboard.TYPE_*) when its field is tapped, in
 * place of the system input method.
 */
public class KeyboardTouchListener implements View.OnTouchListener {
    private final SafeKeyboard keyboard;
    private final int keyboardType;

    public KeyboardTouchListener(SafeKeyboard keyboard, int keyboardType) {
        this.keyboard = keyboard;
        this.keyboardType = keyboardType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && v instanceof EditText) {
            v.requestFocus();
            keyboard.showKeyboard((EditText) v, keyboardType);
            return true;
        }
        return false;
    }
}
