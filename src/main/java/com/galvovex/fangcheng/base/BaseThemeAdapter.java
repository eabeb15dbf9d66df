/*
 * Adapter base that copies the application's dialog color, one-key gray and dark-mode flags into
 * fields when each adapter is built.
 */
package com.galvovex.fangcheng.base;

import android.widget.BaseAdapter;

import com.galvovex.fangcheng.ReaderApplication;

public abstract class BaseThemeAdapter extends BaseAdapter {
    public int dialogColor = ReaderApplication.getInstace().dialogColor;
    public boolean isOneKeyGray = ReaderApplication.getInstace().isOneKeyGray;
    public boolean isDarkMode = ReaderApplication.getInstace().isDarkMode;

}
