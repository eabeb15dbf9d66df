/*
 * Binds the gallery container and its RecyclerView from the item's root view into
 * ViewHolderMoreSpecial, and nulls both fields on unbind.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ViewHolderMoreSpecialClass$ViewHolderMoreSpecial_ViewBinding implements Unbinder {
    private ViewHolderMoreSpecialClass.ViewHolderMoreSpecial target;

    @UiThread
    public ViewHolderMoreSpecialClass$ViewHolderMoreSpecial_ViewBinding(ViewHolderMoreSpecialClass.ViewHolderMoreSpecial target, View source) {
        this.target = target;

        target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
        // The view at this id must be an androidx RecyclerView or a subclass of it. A missing id
        // or any other class throws IllegalStateException quoting the field.
        target.columnGallery = Utils.findRequiredViewAsType(source, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ViewHolderMoreSpecialClass.ViewHolderMoreSpecial target = this.target;
        // A second unbind finds the target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutGallery = null;
        target.columnGallery = null;
    }
}
