/*
 * Converts HTML to Spanned. It prefers a static fromHtml(String, ImageGetter, TagHandler) found by
 * reflection once, when the class loads. If that class is absent or the call throws, it falls back
 * to android.text.Html.fromHtml with the same tag handler. Neither path gets an ImageGetter, so
 * images are not fetched.
 */
package cn.eltetor;

import android.text.Html;
import android.text.Spanned;

import java.lang.reflect.Method;

/**
 * HTML to Spanned 解析器
 * 通过反射使用 com.zzhoujay.html.Html 的解析功能，不可用时退回系统 Html
 *
 */
public class ReflectiveHtmlParser implements MarkdownConverter {

    private static final String TAG = "Html2SpannedParser";
    private static final String HTML_CLASS_NAME = "com.zzhoujay.html.Html";

    // 静态缓存 fromHtml 方法
    private static final Method fromHtmlMethod;

    static {
        Method method = null;
        // Any failure, such as a missing class or a missing method, leaves the cached method null,
        // and the lookup is never retried for this class load.
        try {
            Class<?> htmlClass = Class.forName(HTML_CLASS_NAME);
            method = htmlClass.getMethod("fromHtml",
                    String.class,
                    Html.ImageGetter.class,
                    Html.TagHandler.class);
        } catch (Exception ignored) {
        }
        fromHtmlMethod = method;
    }

    private Html.TagHandler tagHandler;

    public ReflectiveHtmlParser(Html.TagHandler tagHandler) {
        this.tagHandler = tagHandler;
    }

    @Override
    public Spanned parse(String source) {
        if (fromHtmlMethod != null) {
            try {
                // Static invocation, hence the null receiver; the result is cast to Spanned.
                return (Spanned) fromHtmlMethod.invoke(null, source, null, tagHandler);
            } catch (Exception ignored) {
                // 反射调用失败，退回默认解析
            }
        }
        // Reached when the lookup failed or the reflective call threw, so the caller always gets a
        // platform result.
        return Html.fromHtml(source, null, tagHandler);
    }
}
