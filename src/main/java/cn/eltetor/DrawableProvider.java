/*
 * One-method interface; implementations decide which Drawable each key yields.
 */
package cn.eltetor;

import android.graphics.drawable.Drawable;

/**
 * 根据字符串获取Drawable
 */
public interface DrawableProvider {
   Drawable getDrawable(String key);
}
