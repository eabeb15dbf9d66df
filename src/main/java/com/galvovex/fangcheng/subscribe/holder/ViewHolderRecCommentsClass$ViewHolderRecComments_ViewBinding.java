/*
 * Fills the six @BindView fields of ViewHolderRecCommentsClass.ViewHolderRecComments from an item
 * view, and nulls them again on unbind. ButterKnife.bind finds this class through the holder's
 * binary name plus _ViewBinding. Every lookup is required, so the layout must contain all six ids
 * with compatible types.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ViewHolderRecCommentsClass$ViewHolderRecComments_ViewBinding implements Unbinder {
    private ViewHolderRecCommentsClass.ViewHolderRecComments target;

    /**
     * Lookups run top to bottom. The first missing or mistyped view throws IllegalStateException
     * naming its field, and the fields after it stay unset.
     */
    @UiThread
    public ViewHolderRecCommentsClass$ViewHolderRecComments_ViewBinding(ViewHolderRecCommentsClass.ViewHolderRecComments holder, View view) {
        this.target = holder;
        holder.rec_comments_title = Utils.findRequiredViewAsType(view, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
        holder.linearlayout_1 = Utils.findRequiredViewAsType(view, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
        holder.rec_comments_flipper_1 = Utils.findRequiredViewAsType(view, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
        holder.rec_comments_parent_layout = Utils.findRequiredViewAsType(view, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
        holder.click_layout = Utils.findRequiredViewAsType(view, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
        holder.rec_bg_img = Utils.findRequiredViewAsType(view, R.id.rec_bg_img, "field 'rec_bg_img'", ImageView.class);
    }

    /**
     * Callable only once: target is nulled before the six fields are cleared, so a second call
     * hits the check below and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        ViewHolderRecCommentsClass.ViewHolderRecComments holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        holder.rec_comments_title = null;

        holder.linearlayout_1 = null;

        holder.rec_comments_flipper_1 = null;

        holder.rec_comments_parent_layout = null;

        holder.click_layout = null;

        holder.rec_bg_img = null;
    }
}
