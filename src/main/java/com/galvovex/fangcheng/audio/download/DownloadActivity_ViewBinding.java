/*
 * Connects DownloadActivity's annotated fields to views found by ID under a source view, and sends
 * clicks on four of them to the activity's onClick through debounced listeners. The four clickable
 * views are kept so that unbind can detach their listeners. unbind clears every bound field and
 * may run only once per binding.
 */
package com.galvovex.fangcheng.audio.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

public class DownloadActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private DownloadActivity target;
    /**
     * Holds the clickable view separately from the activity field so unbind can reach it after
     * nulling that field.
     */
    private View leftBackView;
    private View myDownloadClickView;
    private View downloadingClickView;
    private View rightManagerClickView;

    /**
     * Searches the whole window by using the decor view as the source.
     */
    @UiThread
    public DownloadActivity_ViewBinding(DownloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadActivity activity = this.target;
        // A second unbind finds the target already null and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.parent_layout = null;
            activity.left_back = null;
            activity.my_download = null;
            activity.my_download_view = null;
            activity.downloading = null;
            activity.downloading_view = null;
            activity.right_manager = null;
            activity.viewPager = null;
            activity.top_layout = null;
            // Detaching the listeners removes their references to the activity through the
            // captured target.
            this.leftBackView.setOnClickListener(null);
            this.leftBackView = null;
            this.myDownloadClickView.setOnClickListener(null);
            this.myDownloadClickView = null;
            this.downloadingClickView.setOnClickListener(null);
            this.downloadingClickView = null;
            this.rightManagerClickView.setOnClickListener(null);
            this.rightManagerClickView = null;
        }
    }

    /**
     * Each required lookup throws if the ID is missing or the view has the wrong type, and the
     * description string names the field in that error.
     */
    @UiThread
    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        this.target = target;
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        this.leftBackView = view;
        // The debounced listener suppresses rapid repeat clicks before forwarding the view to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_download, "field 'my_download' and method 'onClick'");
        target.my_download = Utils.castView(view, R.id.my_download, "field 'my_download'", TextView.class);
        this.myDownloadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a type check because the field is declared as a plain View.
        target.my_download_view = Utils.findRequiredView(source, R.id.my_download_view, "field 'my_download_view'");
        view = Utils.findRequiredView(source, R.id.downloading, "field 'downloading' and method 'onClick'");
        target.downloading = Utils.castView(view, R.id.downloading, "field 'downloading'", TextView.class);
        this.downloadingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.downloading_view = Utils.findRequiredView(source, R.id.downloading_view, "field 'downloading_view'");
        view = Utils.findRequiredView(source, R.id.right_manager, "field 'right_manager' and method 'onClick'");
        target.right_manager = Utils.castView(view, R.id.right_manager, "field 'right_manager'", TextView.class);
        this.rightManagerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Must be a ViewPagerSlide, since the activity sets its adapter and page listener.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlide.class);
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    }
}
