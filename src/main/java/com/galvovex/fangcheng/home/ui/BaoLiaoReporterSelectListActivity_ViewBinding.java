/*
 * Wires BaoLiaoReporterSelectListActivity's baoliao_save field and its click handler for
 * ButterKnife. The constructor looks up the view, stores it on the activity and attaches a
 * debouncing click listener that calls onViewClicked. unbind later undoes both steps. unbind may
 * run only once per binding; a second call throws.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class BaoLiaoReporterSelectListActivity_ViewBinding implements Unbinder {
    private BaoLiaoReporterSelectListActivity target;

    private View baoliaoSaveView;

    @UiThread
    public BaoLiaoReporterSelectListActivity_ViewBinding(BaoLiaoReporterSelectListActivity paramBaoLiaoReporterSelectListActivity) {
        // Binds against the window's decor view, so the activity's content layout must already be
        // set when this runs.
        this(paramBaoLiaoReporterSelectListActivity, paramBaoLiaoReporterSelectListActivity.getWindow().getDecorView());
    }

    @UiThread
    public BaoLiaoReporterSelectListActivity_ViewBinding(final BaoLiaoReporterSelectListActivity target, View paramView) {
        this.target = target;
        // findRequiredView throws if R.id.baoliao_save is not in the layout. The description
        // string names the field and the method in that error.
        View view = Utils.findRequiredView(paramView, R.id.baoliao_save, "field 'baoliao_save' and method 'onViewClicked'");
        target.baoliao_save = Utils.castView(view, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
        baoliaoSaveView = view;
        // The debouncing listener ignores further clicks while one is being handled, so a quick
        // double tap confirms only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onViewClicked(param1View);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaoLiaoReporterSelectListActivity baoLiaoReporterSelectListActivity = this.target;
        if (baoLiaoReporterSelectListActivity == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the IllegalStateException
        // above.
        this.target = null;
        baoLiaoReporterSelectListActivity.baoliao_save = null;
        this.baoliaoSaveView.setOnClickListener(null);
        this.baoliaoSaveView = null;
    }
}
