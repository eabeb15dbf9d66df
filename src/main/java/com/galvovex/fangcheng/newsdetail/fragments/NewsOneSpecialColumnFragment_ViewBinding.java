/*
 * Butter Knife binding that finds eight views of NewsOneSpecialColumnFragment by resource id in
 * the inflated source view and assigns them to its fields; unbind sets them back to null. The
 * constructor needs the already-inflated layout, and each binding can be unbound only once.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsOneSpecialColumnFragment_ViewBinding implements Unbinder {
    private NewsOneSpecialColumnFragment fragment;

    @UiThread
    public NewsOneSpecialColumnFragment_ViewBinding(NewsOneSpecialColumnFragment fragment2, View source) {
        this.fragment = fragment2;
        // Each lookup is required: a missing id or a view of another class throws at bind time
        // with the field name in the message, so a successful bind leaves none of these fields
        // null.
        fragment2.lvSpecial = (ListViewOfNews) Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListViewOfNews.class);
        fragment2.contentInitProgressbar = (AVLoadingIndicatorView) Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        fragment2.imgSpecialBack = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
        fragment2.imgSpecialShare = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
        fragment2.layoutError = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        fragment2.viewErrorTv = (TextView) Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TextView.class);
        // The pinned top tab strip and its parent are bound separately; ScrollUpdateTask shows and
        // hides both together.
        fragment2.top_tabLayoutParent = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.top_tabLayoutParent, "field 'top_tabLayoutParent'", LinearLayout.class);
        fragment2.topTabLayout = (XTabLayout) Utils.findRequiredViewAsType(source, R.id.top_tabLayout, "field 'topTabLayout'", XTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsOneSpecialColumnFragment fragment2 = this.fragment;
        // Guards against a second unbind: the fragment reference is nulled first, so a repeat call
        // throws.
        if (fragment2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        // Nulling every bound field drops the references into the old view hierarchy; fragment
        // code that reads them after unbind gets null.
        fragment2.lvSpecial = null;
        fragment2.contentInitProgressbar = null;
        fragment2.imgSpecialBack = null;
        fragment2.imgSpecialShare = null;
        fragment2.layoutError = null;
        fragment2.viewErrorTv = null;
        fragment2.top_tabLayoutParent = null;
        fragment2.topTabLayout = null;
    }
}
