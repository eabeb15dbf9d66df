/*
 * Connects a PoliticalGridListAdapter.MyViewHolder to the four views of one inflated grid item for
 * ButterKnife. The constructor looks each view up by id and stores it in the holder, and unbind
 * later clears those references; the holder is kept so unbind knows which fields to clear.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.shadowLayout.ShadowLayout;

public class PoliticalGridListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PoliticalGridListAdapter.MyViewHolder holder;

    @UiThread
    public PoliticalGridListAdapter$MyViewHolder_ViewBinding(PoliticalGridListAdapter.MyViewHolder myViewHolder, View view) {
        this.holder = myViewHolder;
        // Each lookup throws if the id is absent from the item view or the view is not of the
        // given class, and the quoted text names the field in that error.
        myViewHolder.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(view, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
        myViewHolder.tvHomePoliName = Utils.findRequiredViewAsType(view, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TextView.class);
        myViewHolder.tvHomePoliJob = Utils.findRequiredViewAsType(view, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TextView.class);
        myViewHolder.shadow_layout = Utils.findRequiredViewAsType(view, R.id.shadow_layout, "field 'shadow_layout'", ShadowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoliticalGridListAdapter.MyViewHolder myViewHolder = this.holder;
        if (myViewHolder != null) {
            this.holder = null;
            myViewHolder.imgHomePoliticalItemHead = null;
            myViewHolder.tvHomePoliName = null;
            myViewHolder.tvHomePoliJob = null;
            myViewHolder.shadow_layout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
