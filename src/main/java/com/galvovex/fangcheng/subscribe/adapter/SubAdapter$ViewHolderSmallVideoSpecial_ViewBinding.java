/*
 * Binds the gallery layout of the special small-video holder. The constructor looks up the
 * required view by its id and stores it in the holder. unbind clears that reference, and it may be
 * called only once per binding.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SubAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
    private SubAdapter.ViewHolderSmallVideoSpecial target;

    @UiThread
    public SubAdapter$ViewHolderSmallVideoSpecial_ViewBinding(SubAdapter.ViewHolderSmallVideoSpecial viewHolderSmallVideoSpecial, View view) {
        this.target = viewHolderSmallVideoSpecial;
        // If ll_gallery is absent or not a LinearLayout, this throws, and the quoted field name
        // appears in the error message.
        viewHolderSmallVideoSpecial.layoutGallery = Utils.findRequiredViewAsType(view, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SubAdapter.ViewHolderSmallVideoSpecial viewHolderSmallVideoSpecial = this.target;
        // A null target means unbind already ran, so a second call reaches the
        // IllegalStateException.
        if (viewHolderSmallVideoSpecial != null) {
            this.target = null;
            viewHolderSmallVideoSpecial.layoutGallery = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
