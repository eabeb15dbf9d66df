package cn.eltetor;

import java.util.List;

/**
 * An open or closed HTML tag with its style: color and font size (-1 = not set), font weight, and
 * the ranges of text its spans cover.
 */
class TagSpanBean {
    String tag;
    int start;
    int end;
    int fontSize = -1;
    int color = -1;
    String fontWeight;
    List<SpanRange> ranges;

    /**
     * "bold", "bolder" or a numeric weight of 600 or more.
     */
    boolean isBold() {
        if (fontWeight == null) {
            return false;
        }
        String weight = fontWeight.trim().toLowerCase();
        if (weight.startsWith("bold")) {
            return true;
        }
        try {
            return Integer.parseInt(weight) >= 600;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
