/*
 * Connects FollowViewPagerListActivity's annotated fields to views found under a source view and
 * routes clicks on the back icon and both tabs to its onClick. The one-argument constructor uses
 * the activity window's decor view as that source. Each clickable view is also kept in its own
 * field so unbind can detach its listener. unbind clears the target's fields and listeners, and a
 * second call throws.
 */
package com.galvovex.fangcheng.socialHub;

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

public class FollowViewPagerListActivity_ViewBinding implements Unbinder {
    private FollowViewPagerListActivity target;

    /**
     * Kept apart from target.left_back because unbind nulls the target fields before it removes
     * this listener.
     */
    private View viewLeftBack;

    private View viewMyFollowUser;

    private View viewMyFollowReporter;

    @UiThread
    public FollowViewPagerListActivity_ViewBinding(FollowViewPagerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowViewPagerListActivity_ViewBinding(final FollowViewPagerListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not the given class;
        // the quoted text names the field in that error.
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        viewLeftBack = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back
        // or a tab reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_follow_user, "field 'my_follow_user' and method 'onClick'");
        target.my_follow_user = Utils.castView(view, R.id.my_follow_user, "field 'my_follow_user'", TextView.class);
        viewMyFollowUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The underlines are bound as plain View, so no cast step is needed.
        target.my_follow_user_view = Utils.findRequiredView(source, R.id.my_follow_user_view, "field 'my_follow_user_view'");
        view = Utils.findRequiredView(source, R.id.my_follow_reporter, "field 'my_follow_reporter' and method 'onClick'");
        target.my_follow_reporter = Utils.castView(view, R.id.my_follow_reporter, "field 'my_follow_reporter'", TextView.class);
        viewMyFollowReporter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.reporter_view = Utils.findRequiredView(source, R.id.reporter_view, "field 'reporter_view'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlide.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowViewPagerListActivity target = this.target;
        // Guards against a second unbind, which would otherwise null fields of an activity no
        // longer held here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later call hits the guard above.
        this.target = null;
        target.parent_layout = null;
        target.top_layout = null;
        target.left_back = null;
        target.my_follow_user = null;
        target.my_follow_user_view = null;
        target.my_follow_reporter = null;
        target.reporter_view = null;
        target.viewPager = null;
        viewLeftBack.setOnClickListener(null);
        viewLeftBack = null;
        viewMyFollowUser.setOnClickListener(null);
        viewMyFollowUser = null;
        viewMyFollowReporter.setOnClickListener(null);
        viewMyFollowReporter = null;
    }
}
