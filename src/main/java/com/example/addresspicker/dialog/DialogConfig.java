package com.example.addresspicker.dialog;

/**
 * Look shared by every picker dialog shown afterwards: a style number and the colours.
 * Style 4 (and any style above 0) shows the dialog at the bottom of the screen.
 */
public class DialogConfig {
    private static int dialogStyle = 0;
    private static DialogColor dialogColor = new DialogColor();

    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }

    public static int getDialogStyle() {
        return dialogStyle;
    }

    public static void setDialogColor(DialogColor color) {
        dialogColor = color == null ? new DialogColor() : color;
    }

    public static DialogColor getDialogColor() {
        return dialogColor;
    }
}
