/*
 * Binds the six widgets of one download-queue row holder by looking up each required id in the row
 * view and casting it to its widget type. The constructor fills the holder's fields, and unbind
 * nulls them again; unbind works once, and a second call throws because the stored target is
 * already cleared.
 */
package com.galvovex.fangcheng.audio.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class DownloadQueeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the holder; null here marks that the bindings are already
     * cleared.
     */
    private DownloadQueeListAdapter.MyViewHolder target;

    @UiThread
    public DownloadQueeListAdapter$MyViewHolder_ViewBinding(DownloadQueeListAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its message if the id is missing from
        // the row layout or is not the given widget type.
        target.left_checkbox = Utils.findRequiredViewAsType(source, R.id.left_checkbox, "field 'left_checkbox'", CheckBox.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.publish_time = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publish_time'", TextView.class);
        target.audio_time = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audio_time'", TextView.class);
        target.audio_size = Utils.findRequiredViewAsType(source, R.id.audio_size, "field 'audio_size'", TextView.class);
        target.right_selected_flag = Utils.findRequiredViewAsType(source, R.id.right_selected_flag, "field 'right_selected_flag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadQueeListAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any repeated unbind call hits the check
        // above instead of running twice.
        this.target = null;

        target.left_checkbox = null;
        target.title = null;
        target.publish_time = null;
        target.audio_time = null;
        target.audio_size = null;
        target.right_selected_flag = null;
    }
}
