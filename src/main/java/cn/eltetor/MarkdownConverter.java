package cn.eltetor;

import android.text.Spanned;

/**
 * Turns marked-up source text (HTML or Markdown) into styled text.
 */
public interface MarkdownConverter {
    Spanned parse(String source);
}
