package com.galvovex.fangcheng.util;

/**
 * Turns full-width characters (e.g. "，" or "０") into their half-width forms; the ideographic
 * space becomes a plain space.
 */
public class FullWidthConverter {

    public static String toHalfWidth(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }

    public static String convert(String text) {
        return toHalfWidth(text);
    }
}
