package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

/**
 * Binds the five views of PersonPrivacyDetailActivity into its fields using lookups that check
 * each view's type; it attaches no listeners. unbind nulls those fields and can be called only
 * once.
 */
public class PersonPrivacyDetailActivity_ViewBinding implements Unbinder {
    private PersonPrivacyDetailActivity target;

    @UiThread
    public PersonPrivacyDetailActivity_ViewBinding(PersonPrivacyDetailActivity target) {
        // Searching from the decor view covers the whole window's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonPrivacyDetailActivity_ViewBinding(PersonPrivacyDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the expected class,
        // so a mismatch between layout and code fails at bind time.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.src = Utils.findRequiredViewAsType(source, R.id.src, "field 'src'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.goal_content = Utils.findRequiredViewAsType(source, R.id.goal_content, "field 'goal_content'", TextView.class);
        target.goal_scene = Utils.findRequiredViewAsType(source, R.id.goal_scene, "field 'goal_scene'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonPrivacyDetailActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.src = null;
        target.content = null;
        target.goal_content = null;
        target.goal_scene = null;
    }
}
