package com.galvovex.fangcheng.widget;

import android.text.Html;

import cn.eltetor.DeviceUtils;

/**
 * Plain text of an HTML fragment (tags dropped, entities decoded, blank lines squeezed).
 */
public final class HtmlStripper {

    private HtmlStripper() {
    }

    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        String text = (DeviceUtils.isNougatOrAbove() ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html)).toString();
        return text.replaceAll("\\n{2,}", "\n").trim();
    }
}
