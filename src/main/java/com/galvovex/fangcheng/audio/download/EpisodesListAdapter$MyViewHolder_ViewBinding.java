/*
 * Butter Knife binding for the episode row holder: the constructor finds the required TextView
 * with id episodes_tv in the row view and stores it on the holder, and unbind clears both that
 * field and the held reference.
 */
package com.galvovex.fangcheng.audio.download;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class EpisodesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private EpisodesListAdapter.MyViewHolder target;

    @UiThread
    public EpisodesListAdapter$MyViewHolder_ViewBinding(EpisodesListAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.episodes_tv = Utils.findRequiredViewAsType(source, R.id.episodes_tv, "field 'episodes_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EpisodesListAdapter.MyViewHolder target = this.target;
        // A second unbind call throws, because the first one nulls the held reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.episodes_tv = null;
    }
}
