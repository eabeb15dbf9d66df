/*
 * Binds the five text views of one trade list row onto a TradeAdapter.ViewHolder. Each view is
 * looked up by id under the row view and cast to TypefaceTextViewInCircle. unbind nulls the five
 * fields and throws if it is called a second time. The holder's constructor triggers this binding
 * through ButterKnife.bind.
 */
package com.galvovex.fangcheng.home.ui.trade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class TradeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TradeAdapter.ViewHolder target;

    @UiThread
    public TradeAdapter$ViewHolder_ViewBinding(TradeAdapter.ViewHolder target, View source) {
        this.target = target;

        // If the row layout lacks an id, or uses another view type for it, binding throws and
        // names the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextViewInCircle.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TypefaceTextViewInCircle.class);
        target.time_limit = Utils.findRequiredViewAsType(source, R.id.time_limit, "field 'time_limit'", TypefaceTextViewInCircle.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TypefaceTextViewInCircle.class);
        target.publish_time = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publish_time'", TypefaceTextViewInCircle.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.title = null;
        target.type = null;
        target.time_limit = null;
        target.money = null;
        target.publish_time = null;
    }
}
