/*
 * Adapts the MarkDown library to the MarkdownConverter interface, rendering Markdown text to a
 * Spanned for the TextView given at construction.
 */
package cn.eltetor;

import android.text.Spanned;
import android.widget.TextView;

import com.zzhoujay.markdown.MarkDown;

public class MarkdownTextConverter implements MarkdownConverter {
    private TextView textView;

    public MarkdownTextConverter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Spanned parse(String markdown) {
        return MarkDown.fromMarkdown(markdown, null, textView);
    }
}
