/*
 * Connects the share item layout to the adapter's ViewHolder: the constructor finds the icon, name
 * and container views by id in the item view and assigns them to the holder, and unbind clears
 * them again.
 */
package com.galvovex.fangcheng.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;

public class NewShareAlertDialogRecyclerview$shareDialogChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder target;

    @UiThread
    public NewShareAlertDialogRecyclerview$shareDialogChannelAdapter$ViewHolder_ViewBinding(NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the view is missing or has another
        // type.
        target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", CircleImageView.class);
        target.share_name = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'share_name'", TypefaceTextView.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder target = this.target;
        // A second unbind throws. The target is dropped before its fields are nulled, so the
        // holder stops referencing its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.share_icon = null;
        target.share_name = null;
        target.parent_layout = null;
    }
}
