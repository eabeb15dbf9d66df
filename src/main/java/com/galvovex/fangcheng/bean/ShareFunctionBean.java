package com.galvovex.fangcheng.bean;

import android.app.Dialog;

import java.util.HashMap;

/**
 * A function button of the small-video share panel (praise, collect, report) for one list item.
 * The first button also holds the panel's dialog so a click can close it.
 */
public class ShareFunctionBean {
    public int shareFunctioImg;
    public String shareFunctioTitle;
    private final int position;
    private final HashMap<String, String> itemMap;
    private Dialog dialog;

    public ShareFunctionBean(int shareFunctioImg, String shareFunctioTitle, int position, HashMap<String, String> itemMap) {
        this.shareFunctioImg = shareFunctioImg;
        this.shareFunctioTitle = shareFunctioTitle;
        this.position = position;
        this.itemMap = itemMap;
    }

    public int getPosition() {
        return position;
    }

    public HashMap<String, String> getItemMap() {
        return itemMap;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
