package com.dm.mdstream.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The activity and root view of the stream page that is showing now.
 */
public class ActivityContext {
    private final FragmentActivity activity;
    private final View rootView;

    public ActivityContext(FragmentActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public FragmentActivity getContext() {
        return activity;
    }

    public View getRootView() {
        return rootView;
    }
}
