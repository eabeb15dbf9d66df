package com.galvovex.fangcheng.util;

import java.net.URLDecoder;

/**
 * User texts (posts, discussions) travel URL-encoded (StringUtils.encodeText); this turns them
 * back into readable text.
 */
public class TextDecodeUtils {

    /** The decoded text; the text as it is when it is no valid encoding, "" for null. */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
