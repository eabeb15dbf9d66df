/*
 * Rewrites the links and images of a rich-text SpannableStringBuilder into clickable spans from
 * the richtext library, using listeners and switches held in a g config object. process first
 * checks for a MarkerSpan. When one is present, existing LongClickableURLSpan and spans.b spans
 * are rebuilt in place. Otherwise, plain URLSpan and ImageSpan objects are converted. Links are
 * handled before images, and each replacement reads the old span's range before removing it and
 * reattaches the new span to that range.
 */
package cn.eltetor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

import com.zzhoujay.richtext.spans.LongClickableURLSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 将文本中的 URLSpan / ImageSpan 替换为可点击的 span。
 */
public class RichTextSpanHelper {

    /**
     * 对外入口：先处理链接 span，再处理图片 span，返回处理过的图片数量。
     */
    public int process(SpannableStringBuilder span, DrawableProvider imageGetter,
                       com.zzhoujay.richtext.g url) {

        // The marker decides the mode for both passes and is not removed here, so a later call on
        // the same text takes the same rebuild path.
        boolean isNormalSpan = hasMarkerSpan(span);

        processUrlSpans(span, url, isNormalSpan);

        return processImageSpans(span, imageGetter, url, isNormalSpan);
    }

    private void removeMarkerSpans(SpannableStringBuilder span) {
        MarkerSpan[] markerSpans = span.getSpans(0, span.length(), MarkerSpan.class);
        if (null != markerSpans && markerSpans.length > 0) {
            for (MarkerSpan markerSpan : markerSpans) {
                span.removeSpan(markerSpan);
            }
        }
    }

    /** 有标记时重建已有的 LongClickableURLSpan；否则按配置替换或移除 URLSpan */
    private void processUrlSpans(SpannableStringBuilder span,
                                  com.zzhoujay.richtext.g url,
                                  boolean isNormalSpan) {
        if (isNormalSpan) {
            LongClickableURLSpan[] urlSpans = span.getSpans(0, span.length(), LongClickableURLSpan.class);
            if (null != urlSpans && urlSpans.length > 0) {
                for (LongClickableURLSpan urlSpan : urlSpans) {
                    replaceUrlSpan(span, url, urlSpan);
                }
            }
        } else if (url.o >= 0) {
            // Each plain URLSpan is swapped for a LongClickableURLSpan. The array is fetched
            // before the loop, so spans added during it are not revisited.
            URLSpan[] urlSpans = span.getSpans(0, span.length(), URLSpan.class);
            int length = null == urlSpans ? 0 : urlSpans.length;
            for (int i = 0; i < length; i++) {
                replaceUrlSpan(span, url, urlSpans[i]);
            }
        } else {
            // When url.o is negative, links lose their span and stay as plain text.
            URLSpan[] urlSpans = span.getSpans(0, span.length(), URLSpan.class);
            int length = null == urlSpans ? 0 : urlSpans.length;
            for (int i = 0; i < length; i++) {
                span.removeSpan(urlSpans[i]);
            }
        }
    }

    private boolean hasMarkerSpan(SpannableStringBuilder span) {
        MarkerSpan[] markerSpans = span.getSpans(0, span.length(), MarkerSpan.class);
        return null != markerSpans && markerSpans.length > 0;
    }

    /**
     * Start and end are read before removal because a removed span reports -1. The URL is wrapped
     * in an e and passed to the config's LinkFixCallback, if one is set, before the new span is
     * built from it. The guard skips reattaching when the old span was not in the text (start -1)
     * or ended at 0.
     */
    private void replaceUrlSpan(SpannableStringBuilder span,
                                 com.zzhoujay.richtext.g url,
                                 URLSpan urlSpan) {
        int start = span.getSpanStart(urlSpan);
        int end = span.getSpanEnd(urlSpan);
        span.removeSpan(urlSpan);
        com.zzhoujay.richtext.e value = new com.zzhoujay.richtext.e(urlSpan.getURL());
        LinkFixCallback listener = url.m;
        if (null != listener) {
            listener.fix(value);
        }
        LongClickableURLSpan longClickableURLSpan =
                new LongClickableURLSpan(value, url.g_3, url.q, url.s);
        if (start >= 0 && end > 0) {
            span.setSpan(longClickableURLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Rebuilds or converts image spans and returns a count. With the marker, each spans.b is
     * recreated from its old instance with a fresh drawable, and the count includes spans that the
     * range guard did not reattach. Without the marker, nothing happens when url.n is true;
     * otherwise every ImageSpan is converted and the number found is returned. Both paths return 0
     * when the text has no matching spans.
     */
    private int processImageSpans(SpannableStringBuilder span, DrawableProvider imageGetter,
                                   com.zzhoujay.richtext.g url, boolean isNormalSpan) {
        if (isNormalSpan) {
            int count = 0;
            com.zzhoujay.richtext.spans.b[] imageSpans =
                    span.getSpans(0, span.length(), com.zzhoujay.richtext.spans.b.class);
            if (null != imageSpans && imageSpans.length > 0) {
                for (com.zzhoujay.richtext.spans.b imageSpan : imageSpans) {
                    int start = span.getSpanStart(imageSpan);
                    int end = span.getSpanEnd(imageSpan);
                    span.removeSpan(imageSpan);
                    // Click and long-click listeners are attached only when url.o is above 0. At
                    // 0, links stay clickable because the link pass needs only >= 0, but images
                    // get no listeners.
                    ImageClickListener delegate = url.o > 0 ? url.p : null;
                    ImageLongClickListener cacheSizeParser =
                            url.o > 0 ? url.r : null;
                    Drawable getImage = imageGetter.getDrawable(imageSpan.getSource());
                    if (getImage == null) {
                        // A missing drawable becomes a transparent ColorDrawable, so the new span
                        // is never built with null.
                        getImage = new ColorDrawable(Color.TRANSPARENT);
                    }
                    com.zzhoujay.richtext.spans.b bImageSpan =
                            new com.zzhoujay.richtext.spans.b(getImage, imageSpan, delegate, cacheSizeParser);
                    count++;
                    if (start >= 0 && end > 0) {
                        span.setSpan(bImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            return count;
        }

        if (!url.n) {
            ImageSpan[] imageSpans =
                    span.getSpans(0, span.length(), ImageSpan.class);
            if (null != imageSpans && imageSpans.length > 0) {
                // sources is filled as the loop runs and handed to each new span with its index i.
                // When span i is constructed, the list holds the sources of images 0 through i.
                List<String> sources = new ArrayList<>(imageSpans.length);
                for (int i = 0; i < imageSpans.length; i++) {
                    ImageSpan imageSpan = imageSpans[i];
                    String source = imageSpan.getSource();
                    sources.add(source);

                    int start = span.getSpanStart(imageSpan);
                    int end = span.getSpanEnd(imageSpan);
                    // Clickable spans covering or overlapping the image range are removed,
                    // including links rebuilt by the URL pass, so the new image span is the only
                    // clickable span left there.
                    ClickableSpan[] clickableSpans =
                            span.getSpans(start, end, ClickableSpan.class);
                    if (null != clickableSpans && clickableSpans.length != 0) {
                        for (ClickableSpan cs : clickableSpans) {
                            span.removeSpan(cs);
                        }
                    }

                    ImageClickListener delegate = url.o > 0 ? url.p : null;
                    ImageLongClickListener cacheSizeParser =
                            url.o > 0 ? url.r : null;

                    Drawable getImage = imageGetter.getDrawable(source);
                    if (getImage == null) {
                        getImage = new ColorDrawable(Color.TRANSPARENT);
                    }

                    com.zzhoujay.richtext.spans.b bImageSpan =
                            new com.zzhoujay.richtext.spans.b(getImage, sources, i, delegate, cacheSizeParser);

                    // The old ImageSpan is removed only after its range and source have been read.
                    span.removeSpan(imageSpan);
                    if (start >= 0 && end > 0) {
                        span.setSpan(bImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // Returns the number of ImageSpans found, whether or not the range guard
                // reattached them.
                return imageSpans.length;
            }
        }
        return 0;
    }

    /** 标记 span：存在时按已处理过的 span 重建 */
    public static class MarkerSpan {}
}
