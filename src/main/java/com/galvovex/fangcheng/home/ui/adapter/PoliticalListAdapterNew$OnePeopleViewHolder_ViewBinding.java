/*
 * Fills the five view fields of a OnePeopleViewHolder from its item layout and clears them on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by its name and runs the
 * constructor.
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

public class PoliticalListAdapterNew$OnePeopleViewHolder_ViewBinding implements Unbinder {
    private PoliticalListAdapterNew.OnePeopleViewHolder target;

    @UiThread
    public PoliticalListAdapterNew$OnePeopleViewHolder_ViewBinding(PoliticalListAdapterNew.OnePeopleViewHolder target,
                                                                   View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, if the id is absent or the view
        // has another type. The one-person layout therefore needs all five ids, including a
        // ShadowLayout for shadow_layout.
        target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
        target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TextView.class);
        target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TextView.class);
        target.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TextView.class);
        target.shadow_layout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadow_layout'", ShadowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoliticalListAdapterNew.OnePeopleViewHolder target = this.target;
        // Unbinding twice throws. The field is nulled before the views are released, so the guard
        // holds on every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHomePoliticalItemHead = null;
        target.tvHomePoliName = null;
        target.tvHomePoliJob = null;
        target.tvPoliticalShowMoreTag = null;
        target.shadow_layout = null;
    }
}
