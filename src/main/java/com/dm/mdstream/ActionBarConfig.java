/*
 * Plain holder of action-bar appearance settings that the app fills in and hands to the MdStream
 * builder, which stores it in the shared SDK settings for the stream pages to read.
 */
package com.dm.mdstream;

import android.graphics.drawable.Drawable;

/**
 * Look of the action bar on stream pages: title, colours and the back/share icons.
 */
public class ActionBarConfig {
    /**
     * Fields the app leaves unset keep Java defaults, so readers get false flags, null drawables
     * and a title colour of 0 unless the matching setter was called.
     */
    private boolean showActionbarTitle;
    private boolean useActionbarShareIcon;
    private Drawable actionbarBackground;
    private int actionbarTitleColor;
    private Drawable actionbarBackIcon;
    private Drawable actionbarShareIcon;

    public boolean isShowActionbarTitle() { return showActionbarTitle; }

    public void setShowActionbarTitle(boolean showActionbarTitle) { this.showActionbarTitle = showActionbarTitle; }

    public boolean isUseActionbarShareIcon() { return useActionbarShareIcon; }

    public void setUseActionbarShareIcon(boolean useActionbarShareIcon) { this.useActionbarShareIcon = useActionbarShareIcon; }

    public Drawable getActionbarBackground() { return actionbarBackground; }

    public void setActionbarBackground(Drawable actionbarBackground) { this.actionbarBackground = actionbarBackground; }

    /**
     * Holds the int exactly as given; nothing here checks or converts it.
     */
    public int getActionbarTitleColor() { return actionbarTitleColor; }

    public void setActionbarTitleColor(int actionbarTitleColor) { this.actionbarTitleColor = actionbarTitleColor; }

    public Drawable getActionbarBackIcon() { return actionbarBackIcon; }

    public void setActionbarBackIcon(Drawable actionbarBackIcon) { this.actionbarBackIcon = actionbarBackIcon; }

    public Drawable getActionbarShareIcon() { return actionbarShareIcon; }

    public void setActionbarShareIcon(Drawable actionbarShareIcon) { this.actionbarShareIcon = actionbarShareIcon; }
}
