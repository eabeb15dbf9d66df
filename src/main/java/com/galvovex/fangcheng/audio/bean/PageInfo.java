package com.galvovex.fangcheng.audio.bean;

import androidx.fragment.app.Fragment;

/**
 * One page of a tabbed pager: its tab title and its fragment.
 */
public class PageInfo {

    public String title;
    public Fragment fragment;

    public PageInfo(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
