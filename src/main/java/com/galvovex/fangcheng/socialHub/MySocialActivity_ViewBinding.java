/*
 * Finds the views of MySocialActivity's layout, stores them in the activity's fields, and sends
 * clicks on four of them to the activity's onViewClicked. unbind later undoes all of this. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set. Each required lookup fails with an exception whose message names the field or
 * method that needed the id. The four clickable views are also kept in this object's own fields,
 * so unbind can still detach their listeners after it has nulled the activity's fields.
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

public class MySocialActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind. Being null afterwards is what marks the binding as already
     * cleared.
     */
    private MySocialActivity target;

    /**
     * This and the next three fields hold the same instances as the activity's clickable fields.
     * unbind needs them to remove the listeners once the activity's fields are null.
     */
    private View viewLeftBack;
    private View viewMyCreate;
    private View viewMyInto;
    private View viewMyDynamic;

    @UiThread
    public MySocialActivity_ViewBinding(MySocialActivity target) {
        // getWindow().getDecorView() is the root of the whole window, so ids anywhere in the set
        // content view can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySocialActivity_ViewBinding(final MySocialActivity target, View source) {
        this.target = target;

        View view;
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
        // The view is looked up once as a plain View and then cast. This makes the field and the
        // listener use the same instance. The description covers both uses so a missing id reports
        // each of them.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        viewLeftBack = view;
        // ButterKnife's debouncing listener ignores a click that arrives before an earlier
        // debounced click has been handled on the main thread. A fast double tap therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share this one handler, so the activity has to tell
                // them apart by the id of the passed view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_create, "field 'my_create' and method 'onViewClicked'");
        target.my_create = Utils.castView(view, R.id.my_create, "field 'my_create'", TextView.class);
        viewMyCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no cast and no listener, so any view type is accepted at this
        // id.
        target.my_create_view = Utils.findRequiredView(source, R.id.my_create_view, "field 'my_create_view'");
        view = Utils.findRequiredView(source, R.id.my_into, "field 'my_into' and method 'onViewClicked'");
        target.my_into = Utils.castView(view, R.id.my_into, "field 'my_into'", TextView.class);
        viewMyInto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.my_into_view = Utils.findRequiredView(source, R.id.my_into_view, "field 'my_into_view'");
        view = Utils.findRequiredView(source, R.id.my_dynamic, "field 'my_dynamic' and method 'onViewClicked'");
        target.my_dynamic = Utils.castView(view, R.id.my_dynamic, "field 'my_dynamic'", TextView.class);
        viewMyDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.my_dynamic_view = Utils.findRequiredView(source, R.id.my_dynamic_view, "field 'my_dynamic_view'");
        // The field name and the id differ (viewPager against vp_news), and the view is cast to
        // ViewPagerSlide.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'viewPager'", ViewPagerSlide.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySocialActivity target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_layout = null;
        target.left_back = null;
        target.my_create = null;
        target.my_create_view = null;
        target.my_into = null;
        target.my_into_view = null;
        target.my_dynamic = null;
        target.my_dynamic_view = null;
        target.viewPager = null;
        target.parent_layout = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping the activity reachable.
        viewLeftBack.setOnClickListener(null);
        viewLeftBack = null;
        viewMyCreate.setOnClickListener(null);
        viewMyCreate = null;
        viewMyInto.setOnClickListener(null);
        viewMyInto = null;
        viewMyDynamic.setOnClickListener(null);
        viewMyDynamic = null;
    }
}
