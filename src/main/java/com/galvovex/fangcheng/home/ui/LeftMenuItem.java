/*
 * Holds one side-menu entry: a display name, an icon given either as a resource id or as a
 * Drawable, an icon name, a visibility flag, an integer sort key and a flag for marking new data.
 * Every field is read and written through plain getters and setters. The two constructors differ
 * only in the icon form they accept.
 */
package com.galvovex.fangcheng.home.ui;

import android.graphics.drawable.Drawable;

public class LeftMenuItem {
    private int totalUnReadCount;
    private String leftName;
    private int leftIcon;
    private Drawable leftIconDrawable;
    private String leftIconName;
    private boolean show;
    private boolean showNewData;
    private int sort;

    /**
     * Takes the icon as a resource id, so leftIconDrawable stays null and readers can tell which
     * icon form was given.
     */
    public LeftMenuItem(String leftName, int leftIcon, String leftIconName, boolean show, int sort, boolean showNewData) {
        this.leftName = leftName;
        this.leftIcon = leftIcon;
        this.leftIconName = leftIconName;
        this.show = show;
        this.sort = sort;
        this.showNewData = showNewData;
    }

    /**
     * Takes the icon as a Drawable, so leftIcon keeps its default of 0.
     */
    public LeftMenuItem(String leftName, Drawable leftIconDrawable, String leftIconName, boolean show, int sort, boolean showNewData) {
        this.leftName = leftName;
        this.leftIconDrawable = leftIconDrawable;
        this.leftIconName = leftIconName;
        this.show = show;
        this.sort = sort;
        this.showNewData = showNewData;
    }

    public int getLeftIconId() {
        return leftIcon;
    }

    public Drawable getLeftIconDrawable() {
        return leftIconDrawable;
    }


    public String getLeftIconName() {
        return leftIconName;
    }

    public String getLeftName() {
        return leftName;
    }

    /**
     * A plain integer kept for ordering entries; this class neither compares nor sorts items.
     */
    public int getSort() {
        return sort;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isShowNewData() {
        return showNewData;
    }

    public void setLeftIconId(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setLeftIconDrawable(Drawable leftIconDrawable) {
        this.leftIconDrawable = leftIconDrawable;
    }



    public void setLeftIconName(String leftIconName) {
        this.leftIconName = leftIconName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setShowNewData(boolean showNewData) {
        this.showNewData = showNewData;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Only the new-data flag is stored by this call.
     */
    public void updateShowNewData(boolean isShowNewData, int totalUnReadCount) {
        showNewData = isShowNewData;
    }
}
