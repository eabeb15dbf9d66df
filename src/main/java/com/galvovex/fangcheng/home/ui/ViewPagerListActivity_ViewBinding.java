/*
 * Connects ViewPagerListActivity's five annotated view fields to views found by id in its layout,
 * and sets them back to null on unbind. No click listeners are attached here.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

public class ViewPagerListActivity_ViewBinding implements Unbinder {
    private ViewPagerListActivity target;

    @UiThread
    public ViewPagerListActivity_ViewBinding(ViewPagerListActivity target) {
        // The one-argument form searches the activity window's decor view, which holds the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewPagerListActivity_ViewBinding(ViewPagerListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated class, so the
        // layout must contain all five ids with these widget types.
        target.myTipoffsFrameLayout = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_list, "field 'myTipoffsFrameLayout'", FrameLayout.class);
        target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
        target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
        target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageView.class);
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ViewPagerListActivity target = this.target;
        // Unbinding works once; target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTipoffsFrameLayout = null;
        target.xTablayout = null;
        target.toorbar_back_lay = null;
        target.left_back = null;
        target.vpNews = null;
    }
}
