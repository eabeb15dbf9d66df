/*
 * Binds the "我发布的" toolbar button of SocialNoticeListActivity into its field and clears it on
 * unbind. Clicks on the button are wired by the activity itself, not here.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SocialNoticeListActivity_ViewBinding implements Unbinder {

    private SocialNoticeListActivity target;

    /**
     * Uses the window's decor view as the lookup root.
     */
    @UiThread
    public SocialNoticeListActivity_ViewBinding(SocialNoticeListActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SocialNoticeListActivity_ViewBinding(SocialNoticeListActivity target, View source) {

        this.target = target;

        target.baoliao_save = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        SocialNoticeListActivity target = this.target;
        // Throws on a second unbind, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baoliao_save = null;
    }
}
