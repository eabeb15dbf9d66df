/*
 * Paints an input field's cursor and its selection highlight in one colour.
 */
package com.galvovex.fangcheng.util;

import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

/**
 * Gives input fields the theme colour: cursor and text-selection highlight.
 */
public class EditTextUtils {

    public static void setCursorColor(EditText editText, int color) {
        if (editText == null) {
            return;
        }
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        // The cursor is 2 dp wide and as tall as the text size.
        cursor.setSize(DensityUtils.dp2px(editText.getContext(), 2), (int) editText.getTextSize());
        editText.setTextCursorDrawable(cursor);
        // Keeps the RGB and sets alpha to 0x55, so 0xFF4697FF becomes a see-through 0x554697FF.
        editText.setHighlightColor((color & 0x00FFFFFF) | 0x55000000);
    }



}
