package cn.eltetor;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in pinyin (plain ASCII letters), e.g. for sorting by initial letter.
 */
public class PinyinHelper {
    private static PinyinHelper instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String convert(String text) {
        return text == null ? "" : transliterator.transliterate(text).trim();
    }
}
