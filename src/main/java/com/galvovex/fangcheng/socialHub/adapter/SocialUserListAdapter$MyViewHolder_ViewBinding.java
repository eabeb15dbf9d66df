/*
 * Connects one list row holder to the views of its inflated layout and later releases them. The
 * constructor finds each of the four views by id and stores it on the holder; unbind clears those
 * fields so the holder no longer references the views.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SocialUserListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SocialUserListAdapter.MyViewHolder target;

    @UiThread
    public SocialUserListAdapter$MyViewHolder_ViewBinding(SocialUserListAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Throws if the row lacks the id or the view has a different type, so every row layout
        // used must contain all four ids.
        target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
        target.fans_count = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fans_count'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SocialUserListAdapter.MyViewHolder target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_img = null;
        target.title = null;
        target.join_tv = null;
        target.fans_count = null;
    }
}
