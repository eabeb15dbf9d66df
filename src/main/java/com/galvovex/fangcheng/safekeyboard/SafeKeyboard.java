/*
 * Builder collects the options and build() passes them to the private constructor, which makes
 * this object the KeyboardView's key listener and hides the view. showKeyboard records the target
 * field and type, loads a fresh Keyboard, shows the view and notifies the listener; hideKeyboard
 * undoes this and reports the same field. onKey and onText write into whichever field showKeyboard
 * last received, so editText and keyboardType are shared state that each call replaces. A
 * KeyboardView must be set on the Builder, because the constructor uses it at once.
 */
package com.galvovex.fangcheng.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galvovex.fangcheng.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An in-app keyboard for sensitive fields (phone number, password) drawn in the page's
 * KeyboardView, so the system input method never sees the keys. Type 1 is the digit pad, any
 * other type the letter keyboard; mode 2 also hides the system input method while it is shown.
 * Digit keys can be shuffled each time the keyboard opens.
 */
public class SafeKeyboard implements KeyboardView.OnKeyboardActionListener {
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_SHOWN = 1;
    public static final int TYPE_NUMBER = 1;
    /**
     * Any other mode value, including the Builder's default 0, leaves the system input method
     * alone.
     */
    public static final int MODE_HIDE_SYSTEM = 2;

    private final Activity activity;
    private final KeyboardView keyboardView;
    private final boolean randomKeys;
    private final int keyboardMode;
    private final OnKeyboardStateListener stateListener;
    /**
     * Not final: each showKeyboard call replaces the type and target field, so one instance can
     * serve several fields.
     */
    private int keyboardType;
    private EditText editText;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private SafeKeyboard(Builder builder) {
        activity = builder.activity;
        keyboardView = builder.keyboardView;
        randomKeys = builder.randomKeys;
        keyboardType = builder.keyboardType;
        keyboardMode = builder.keyboardMode;
        stateListener = builder.stateListener;
        editText = builder.editText;
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setVisibility(View.GONE);
        if (builder.autoShow && editText != null) {
            // Captured from the Builder so the bound field always reopens its own type, even after
            // showKeyboard was called with another type for a different field.
            final int boundType = builder.keyboardType;
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard((EditText) v, boundType);
                    } else if (v == editText) {
                        hideKeyboard();
                    }
                }
            });
        }
    }

    public void showKeyboard(EditText target, int type) {
        editText = target;
        keyboardType = type;
        // A new Keyboard is built on every call, so digits are shuffled again from the XML order
        // and the shift state starts off each time.
        Keyboard keyboard = new Keyboard(activity, type == TYPE_NUMBER ? R.xml.safe_keyboard_number : R.xml.safe_keyboard_letter);
        if (randomKeys) {
            shuffleDigits(keyboard);
        }
        keyboardView.setKeyboard(keyboard);
        if (keyboardMode == MODE_HIDE_SYSTEM) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
        keyboardView.setVisibility(View.VISIBLE);
        if (stateListener != null) {
            stateListener.onKeyboardStateChanged(STATE_SHOWN, target);
        }
    }

    public void hideKeyboard() {
        // Only a visible keyboard is hidden and reported, so repeated calls, such as DONE followed
        // by focus loss, notify the listener once.
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
            if (stateListener != null) {
                stateListener.onKeyboardStateChanged(STATE_HIDDEN, editText);
            }
        }
    }

    /**
     * Key positions stay put; only codes and labels move. Codes '0' to '9' are gathered in layout
     * order, shuffled and dealt back in that order, so with keys 1, 2, 3 and a shuffle of 3, 1, 2
     * the first key then shows and types "3". Keys with other codes are untouched.
     */
    private void shuffleDigits(Keyboard keyboard) {
        List<Keyboard.Key> digitKeys = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.codes[0] >= '0' && key.codes[0] <= '9') {
                digitKeys.add(key);
                codes.add(key.codes[0]);
            }
        }
        Collections.shuffle(codes);
        for (int i = 0; i < digitKeys.size(); i++) {
            digitKeys.get(i).codes = new int[]{codes.get(i)};
            digitKeys.get(i).label = String.valueOf((char) codes.get(i).intValue());
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // With no target field yet the key is dropped.
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        // getSelectionStart() is -1 when the field has no cursor, which the insert below clamps to
        // 0; with a range selected, delete removes the character before it and typing inserts
        // before it, leaving the selected text in place.
        int start = editText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hideKeyboard();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            Keyboard keyboard = keyboardView.getKeyboard();
            // invalidateAllKeys redraws every key so the labels follow the new shift state. Shift
            // is not cleared after a letter, so it stays on until pressed again.
            keyboard.setShifted(!keyboard.isShifted());
            keyboardView.invalidateAllKeys();
        } else {
            // Any other code is typed as its char and made upper case while shifted, so 97 gives
            // 'a', or 'A' with shift on.
            char c = (char) primaryCode;
            if (keyboardView.getKeyboard().isShifted()) {
                c = Character.toUpperCase(c);
            }
            editable.insert(Math.max(start, 0), String.valueOf(c));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        if (editText != null) {
            editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
        }
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
        hideKeyboard();
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Defaults: digit pad, no shuffling, no auto-show, mode 0 (system input method untouched) and
     * no state listener.
     */
    public static class Builder {
        private final Activity activity;
        private boolean autoShow;
        private boolean randomKeys;
        private EditText editText;
        private KeyboardView keyboardView;
        private int keyboardType = TYPE_NUMBER;
        private int keyboardMode;
        private OnKeyboardStateListener stateListener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAutoShow(boolean autoShow) {
            this.autoShow = autoShow;
            return this;
        }

        public Builder setRandomKeys(boolean randomKeys) {
            this.randomKeys = randomKeys;
            return this;
        }

        public Builder bindEditText(EditText editText) {
            this.editText = editText;
            return this;
        }

        public Builder setKeyboardView(KeyboardView keyboardView) {
            this.keyboardView = keyboardView;
            return this;
        }

        public Builder setKeyboardType(int keyboardType) {
            this.keyboardType = keyboardType;
            return this;
        }

        public Builder setKeyboardMode(int keyboardMode) {
            this.keyboardMode = keyboardMode;
            return this;
        }

        public Builder setOnKeyboardStateListener(OnKeyboardStateListener listener) {
            this.stateListener = listener;
            return this;
        }

        public SafeKeyboard build() {
            return new SafeKeyboard(this);
        }
    }
}
