/*
 * Holds the colour ints for the picker dialogs as package fields with chained setters and plain
 * getters; PickerDialog reads the cancel, ok, divider and background colours each time it shows.
 */
package com.example.addresspicker.dialog;

import android.graphics.Color;

/**
 * Colours of the picker dialogs (set once through DialogConfig).
 */
public class DialogColor {
    /**
     * These defaults apply to any colour not set, including in DialogConfig's initial instance.
     */
    int cancelTextColor = Color.GRAY;
    int okTextColor = Color.BLACK;
    int titleTextColor = Color.BLACK;
    int topLineColor = Color.LTGRAY;
    int contentBackgroundColor = Color.WHITE;
    boolean dark;

    /**
     * Each setter returns this, so calls chain, as in new
     * DialogColor().okTextColor(Color.RED).isDark(true).
     */
    public DialogColor cancelTextColor(int color) { cancelTextColor = color; return this; }
    public DialogColor okTextColor(int color) { okTextColor = color; return this; }
    public DialogColor titleTextColor(int color) { titleTextColor = color; return this; }
    public DialogColor topLineColor(int color) { topLineColor = color; return this; }
    public DialogColor contentBackgroundColor(int color) { contentBackgroundColor = color; return this; }
    public DialogColor isDark(boolean dark) { this.dark = dark; return this; }

    public int cancelTextColor() { return cancelTextColor; }
    public int okTextColor() { return okTextColor; }
    public int titleTextColor() { return titleTextColor; }
    public int topLineColor() { return topLineColor; }
    public int contentBackgroundColor() { return contentBackgroundColor; }
    public boolean isDark() { return dark; }
}
