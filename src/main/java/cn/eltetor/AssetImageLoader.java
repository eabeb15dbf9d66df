package cn.eltetor;

import android.content.res.AssetManager;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;

import java.io.IOException;
import java.io.InputStream;

class AssetImageLoader extends AbstractImageLoader implements Runnable {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    AssetImageLoader(ImageHolder holder, RichTextConfig config, TextView textView, DrawableWrapper drawableWrapper, ImageLoadCallback imageLoadCallback) {
        super(holder, config, textView, drawableWrapper, imageLoadCallback, openAssetStream(holder, textView));
    }

    private static String stripAssetPrefix(String src) {
        if (src != null && src.startsWith(ASSET_PREFIX)) {
            // replace removes every occurrence of the prefix, not just the leading one; a source
            // without the prefix gives null.
            return src.replace(ASSET_PREFIX, "");
        }
        return null;
    }

    private static InputStream openAssetStream(ImageHolder holder, TextView textView) {
        try {
            String assetPath = stripAssetPrefix(holder.getSource());
            AssetManager assets = textView.getContext().getAssets();
            return assets.open(assetPath);
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
        return null;
    }
}
