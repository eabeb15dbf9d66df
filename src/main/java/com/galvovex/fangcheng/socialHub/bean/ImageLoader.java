package com.galvovex.fangcheng.socialHub.bean;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 图片加载业务接口
 */
public interface ImageLoader extends Serializable {


    /**
     * @param activity  Activity
     * @param path      path
     * @param imageView imageView
     * @param width     width
     * @param height    height
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /**
     * @param activity  Activity
     * @param path      path
     * @param imageView imageView
     * @param width     width
     * @param height    height
     */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    /**
     * Callers may invoke this at any time. An implementation may do nothing.
     */
    void clearMemoryCache();
}
