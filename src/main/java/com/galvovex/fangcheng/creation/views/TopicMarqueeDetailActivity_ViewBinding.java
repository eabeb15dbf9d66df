/*
 * Binds the activity's @BindView text field and releases it again; unbind must follow a bind and
 * can run only once.
 */
package com.galvovex.fangcheng.creation.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class TopicMarqueeDetailActivity_ViewBinding implements Unbinder {

    @UiThread
    public TopicMarqueeDetailActivity_ViewBinding(TopicMarqueeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicMarqueeDetailActivity_ViewBinding(TopicMarqueeDetailActivity target, View source) {

        this.target = target;

        // Throws if the layout has no R.id.textview or if that view is not a TextView.
        target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TopicMarqueeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of touching an activity that
        // was already released.
        this.target = null;

        target.textview = null;

    }

    private TopicMarqueeDetailActivity target;

}
