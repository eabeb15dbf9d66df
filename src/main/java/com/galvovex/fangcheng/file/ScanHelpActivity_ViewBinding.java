/*
 * Binds the activity's frame and loading indicator fields to views looked up by id, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the lookup
 * root.
 */
package com.galvovex.fangcheng.file;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanHelpActivity_ViewBinding implements Unbinder {
    private ScanHelpActivity target;

    @UiThread
    public ScanHelpActivity_ViewBinding(ScanHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanHelpActivity_ViewBinding(ScanHelpActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has another type.
        target.flScanHelp = Utils.findRequiredViewAsType(source, R.id.fl_scan_help, "field 'flScanHelp'", FrameLayout.class);
        target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanHelpActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.flScanHelp = null;
        target.avLoadingIndicatorView = null;
    }
}
