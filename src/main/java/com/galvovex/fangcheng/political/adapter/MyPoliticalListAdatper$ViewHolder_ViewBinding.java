/*
 * Binds the six view fields of the inquiry list's row holder to views found by id in an inflated
 * row, and clears them again. The constructor fills the holder's fields, and unbind nulls them so
 * the holder stops referencing the row's views. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which fails with an exception naming the field if the id is absent or
 * the view has another type.
 */
package com.galvovex.fangcheng.political.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;

public class MyPoliticalListAdatper$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private MyPoliticalListAdatper.ViewHolder viewHolder;

    @UiThread
    public MyPoliticalListAdatper$ViewHolder_ViewBinding(MyPoliticalListAdatper.ViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        // The quoted field description only appears in the error message ButterKnife raises when
        // the lookup fails.
        viewHolder.my_political_plan_tv = Utils.findRequiredViewAsType(view, R.id.my_political_plan_tv, "field 'my_political_plan_tv'", TypefaceTextView.class);
        viewHolder.my_political_time = Utils.findRequiredViewAsType(view, R.id.my_political_time, "field 'my_political_time'", TypefaceTextView.class);
        viewHolder.my_political_title = Utils.findRequiredViewAsType(view, R.id.my_political_title, "field 'my_political_title'", TypefaceTextView.class);
        viewHolder.my_political_content = Utils.findRequiredViewAsType(view, R.id.my_political_content, "field 'my_political_content'", TypefaceTextViewNoPadding.class);
        viewHolder.my_political_official_content = Utils.findRequiredViewAsType(view, R.id.my_political_official_content, "field 'my_political_official_content'", TypefaceTextView.class);
        viewHolder.my_content_layout = Utils.findRequiredViewAsType(view, R.id.my_content_layout, "field 'my_content_layout'", RelativeLayout.class);
    }

    @CallSuper
    public void unbind() {
        MyPoliticalListAdatper.ViewHolder viewHolder = this.viewHolder;
        if (viewHolder != null) {
            this.viewHolder = null;
            viewHolder.my_political_plan_tv = null;
            viewHolder.my_political_time = null;
            viewHolder.my_political_title = null;
            viewHolder.my_political_content = null;
            viewHolder.my_political_official_content = null;
            viewHolder.my_content_layout = null;
        } else {
            // Unbinding twice is treated as a caller error rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
