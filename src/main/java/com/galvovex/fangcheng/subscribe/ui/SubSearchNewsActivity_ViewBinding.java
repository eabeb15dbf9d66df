/*
 * Connects views in a search screen's layout to fields on SubSearchNewsActivity, and sends clicks
 * from seven of them to the activity's single onClick method. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one searches any given root.
 * Each required lookup throws if its id is missing, and each cast throws if the view has another
 * class, so the layout must contain every listed id. unbind clears the activity's fields and
 * detaches the click listeners, and a second call throws IllegalStateException.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;

public class SubSearchNewsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private SubSearchNewsActivity target;

    /**
     * Kept only so unbind can detach its listener, since this view has no field on the activity.
     */
    private View galleryView;

    /**
     * Each of these holds the view found for one clickable id, so that unbind can remove its
     * listener later.
     */
    private View deleteButtonView;

    private View historyIconView;

    private View historyTitleView;

    private View clearButtonView;

    private View searchButtonView;

    private View subSearchButtonView;

    @UiThread
    public SubSearchNewsActivity_ViewBinding(SubSearchNewsActivity target) {
        // The decor view is searched, so the activity's content must already be set when this
        // runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubSearchNewsActivity_ViewBinding(final SubSearchNewsActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception message when the id is absent or
        // the view has the wrong class.
        view = Utils.findRequiredView(source, R.id.bt_search_clearbt, "field 'btSearchClearbt' and method 'onClick'");
        target.btSearchClearbt = Utils.castView(view, R.id.bt_search_clearbt, "field 'btSearchClearbt'", ImageView.class);
        clearButtonView = view;
        // The debouncing listener ignores further clicks until a reset posted to the main thread
        // runs, so a rapid double tap reaches onClick once; target is final so the anonymous class
        // can use it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views bound only as fields, with no click handling, use findRequiredViewAsType, which
        // does the lookup and the cast in one call.
        target.search_history_layout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'search_history_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.search_history_icon, "field 'search_history_icon' and method 'onClick'");
        target.search_history_icon = Utils.castView(view, R.id.search_history_icon, "field 'search_history_icon'", ImageView.class);
        historyIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_history_title, "field 'search_history_title' and method 'onClick'");
        target.search_history_title = Utils.castView(view, R.id.search_history_title, "field 'search_history_title'", TextView.class);
        historyTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_del_btn, "field 'right_del_btn' and method 'onClick'");
        target.right_del_btn = Utils.castView(view, R.id.right_del_btn, "field 'right_del_btn'", ImageView.class);
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.recyclerview_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
        target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.sub_slide_layout, "field 'viewSlideBar'", TabSlideLayout.class);
        target.viewPagerSlide = Utils.findRequiredViewAsType(source, R.id.sub_vp, "field 'viewPagerSlide'", ViewPagerSlide.class);
        target.sub_list = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'sub_list'", FrameLayout.class);
        target.search_child_layout = Utils.findRequiredViewAsType(source, R.id.search_child_layout, "field 'search_child_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt' and method 'onClick'");
        target.btSearchSearchbt = Utils.castView(view, R.id.bt_search_searchbt, "field 'btSearchSearchbt'", ImageView.class);
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This button and the gallery view get a listener but no activity field, so their
        // descriptions name only the method.
        view = Utils.findRequiredView(source, R.id.sub_bt_search_searchbt, "method 'onClick'");
        subSearchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right_galley, "method 'onClick'");
        galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied into a local so the activity's fields can still be nulled after the member is
        // cleared.
        SubSearchNewsActivity target = this.target;
        // Guards against a second unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btSearchClearbt = null;
        target.search_history_layout = null;
        target.search_history_icon = null;
        target.search_history_title = null;
        target.right_del_btn = null;
        target.recyclerview_history = null;
        target.viewSlideBar = null;
        target.viewPagerSlide = null;
        target.sub_list = null;
        target.search_child_layout = null;
        target.btSearchSearchbt = null;

        // Removing each listener means the views no longer hold anonymous classes that reference
        // the activity.
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
        historyIconView.setOnClickListener(null);
        historyIconView = null;
        historyTitleView.setOnClickListener(null);
        historyTitleView = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        subSearchButtonView.setOnClickListener(null);
        subSearchButtonView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
    }
}
