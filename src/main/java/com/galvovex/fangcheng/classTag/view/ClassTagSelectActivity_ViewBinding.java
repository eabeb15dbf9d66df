/*
 * Connects ClassTagSelectActivity's annotated view fields and its onClick handler to views in a
 * layout. The constructor looks up each required view by id and casts it to the field's type. For
 * the three clickable views it installs debouncing listeners that forward to onClick, and keeps
 * those views. unbind clears every field and listener, and a second call throws.
 */
package com.galvovex.fangcheng.classTag.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyNestedScrollView;
import com.galvovex.fangcheng.widget.classifView.DragGridView2;

public class ClassTagSelectActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private ClassTagSelectActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View viewBaoliaoSave;
    private View viewDeleteTv;
    private View viewNextTv;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public ClassTagSelectActivity_ViewBinding(ClassTagSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassTagSelectActivity_ViewBinding(final ClassTagSelectActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description names both the field and
        // the method for the error message.
        view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'baoliao_save' and method 'onClick'");
        target.baoliao_save = Utils.castView(view, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
        viewBaoliaoSave = view;
        // The debouncing wrapper ignores rapid repeat taps, so onClick does not run twice for one
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Non-clickable views are looked up and cast in one step, with no listener to keep.
        target.top_center_title = Utils.findRequiredViewAsType(source, R.id.top_center_title, "field 'top_center_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.delete_tv, "field 'delete_tv' and method 'onClick'");
        target.delete_tv = Utils.castView(view, R.id.delete_tv, "field 'delete_tv'", TextView.class);
        viewDeleteTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onClick'");
        target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
        viewNextTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
        target.mClassifyView = Utils.findRequiredViewAsType(source, R.id.mClassifyView, "field 'mClassifyView'", DragGridView2.class);
        target.selected_tv = Utils.findRequiredViewAsType(source, R.id.selected_tv, "field 'selected_tv'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MyNestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassTagSelectActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding views after the bindings are cleared.
        target.baoliao_save = null;
        target.top_center_title = null;
        target.recyclerView = null;
        target.delete_tv = null;
        target.next_tv = null;
        target.layout_error = null;
        target.view_error_tv = null;
        target.mClassifyView = null;
        target.selected_tv = null;
        target.nestedScrollView = null;

        // Removing the listeners also drops their captured reference to the activity.
        viewBaoliaoSave.setOnClickListener(null);
        viewBaoliaoSave = null;
        viewDeleteTv.setOnClickListener(null);
        viewDeleteTv = null;
        viewNextTv.setOnClickListener(null);
        viewNextTv = null;
    }
}
