// Stand-in for the RichText markdown module (com.zzhoujay.markdown, not served): only the members this app calls.
package com.zzhoujay.markdown;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/** Markdown to styled text: "#" headings are bold and larger, every other line stays plain. */
public class MarkDown {

    public static Spanned fromMarkdown(String source, Html.ImageGetter imageGetter, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String line : source.split("\n", -1)) {
            int level = 0;
            while (level < line.length() && level < 6 && line.charAt(level) == '#') level++;
            int start = builder.length();
            builder.append(level > 0 ? line.substring(level).trim() : line).append('\n');
            if (level > 0) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(1.6f - level * 0.1f), start, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
