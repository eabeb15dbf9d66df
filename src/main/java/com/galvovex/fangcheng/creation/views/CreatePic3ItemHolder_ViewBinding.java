/*
 * Fills and clears the view fields of a CreatePic3ItemHolder. The constructor looks up each view
 * by id under the row's root view and stores it in the holder; unbind nulls the same fields and
 * drops the holder. unbind may run only once per binding.
 */
package com.galvovex.fangcheng.creation.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;

public class CreatePic3ItemHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private CreatePic3ItemHolder target;

    @UiThread
    public CreatePic3ItemHolder_ViewBinding(CreatePic3ItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.readcount = Utils.findRequiredViewAsType(source, R.id.readcount, "field 'readcount'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
        // Each picture is looked up as an ImageView, and its container below as a
        // RatioFrameLayout.
        target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
        target.pic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'pic2'", ImageView.class);
        target.pic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'pic3'", ImageView.class);
        target.audit_hint = Utils.findRequiredViewAsType(source, R.id.audit_hint, "field 'audit_hint'", TextView.class);
        target.draft_button = Utils.findRequiredViewAsType(source, R.id.draft_button, "field 'draft_button'", CheckBox.class);
        target.count_layout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'count_layout'", LinearLayout.class);

        // A container whose view in the layout is not a RatioFrameLayout fails here with a type
        // error.
        target.pic_layout1 = Utils.findRequiredViewAsType(source, R.id.pic_layout1, "field 'pic_layout1'", RatioFrameLayout.class);
        target.pic_layout2 = Utils.findRequiredViewAsType(source, R.id.pic_layout2, "field 'pic_layout2'", RatioFrameLayout.class);
        target.pic_layout3 = Utils.findRequiredViewAsType(source, R.id.pic_layout3, "field 'pic_layout3'", RatioFrameLayout.class);

        target.user_header = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'user_header'", ImageView.class);
        target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
        target.user_publish_time = Utils.findRequiredViewAsType(source, R.id.user_publish_time, "field 'user_publish_time'", TextView.class);
        target.follow_tv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'follow_tv'", TextView.class);
        target.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", RelativeLayout.class);
        target.user_header_layout = Utils.findRequiredViewAsType(source, R.id.user_header_layout, "field 'user_header_layout'", LinearLayout.class);
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the holder's fields are nulled.
        CreatePic3ItemHolder target = this.target;
        if (target == null) {
            // A second unbind fails here instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor set, pictures and containers included, so the holder
        // no longer references the row's views.
        target.title = null;
        target.time = null;
        target.status = null;
        target.readcount = null;
        target.comment = null;
        target.like = null;
        target.more = null;
        target.pic1 = null;
        target.pic2 = null;
        target.pic3 = null;
        target.audit_hint = null;
        target.draft_button = null;
        target.count_layout = null;

        target.pic_layout1 = null;
        target.pic_layout2 = null;
        target.pic_layout3 = null;

        target.user_header = null;
        target.nick_name = null;
        target.user_publish_time = null;
        target.follow_tv = null;
        target.follow_layout = null;
        target.user_header_layout = null;
    }
}
