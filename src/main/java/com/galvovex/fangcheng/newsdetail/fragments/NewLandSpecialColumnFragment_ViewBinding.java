/*
 * Binds NewLandSpecialColumnFragment's eight typed view fields by id and routes the share icon's
 * clicks to its onClick, then undoes both in unbind. Any missing id or wrong view type makes the
 * lookup throw during construction. The share view is kept in this class only so unbind can remove
 * its listener, since the fragment gets no field for it. Calling unbind twice throws
 * IllegalStateException because the target is cleared first.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NewLandSpecialColumnFragment_ViewBinding implements Unbinder {
    private NewLandSpecialColumnFragment target;

    private View viewImgRightShare;

    @UiThread
    public NewLandSpecialColumnFragment_ViewBinding(final NewLandSpecialColumnFragment target, View source) {
        this.target = target;

        target.recRecyclerview = Utils.findRequiredViewAsType(source, R.id.rec_recyclerview, "field 'recRecyclerview'", RecyclerView.class);
        target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RatioFrameLayout.class);
        target.imgSpecialTop = Utils.findRequiredViewAsType(source, R.id.img_special_top, "field 'imgSpecialTop'", ImageView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.specialColumnsFragment = Utils.findRequiredViewAsType(source, R.id.special_columns_fragment, "field 'specialColumnsFragment'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onClick'");
        viewImgRightShare = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a rapid double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewLandSpecialColumnFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recRecyclerview = null;
        target.imgLayout = null;
        target.imgSpecialTop = null;
        target.appbar = null;
        target.collapsingToolbar = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.specialColumnsFragment = null;

        // Removing the listener drops the anonymous listener's reference to the fragment, so the
        // view no longer reaches it after unbinding.
        viewImgRightShare.setOnClickListener(null);
        viewImgRightShare = null;
    }
}
