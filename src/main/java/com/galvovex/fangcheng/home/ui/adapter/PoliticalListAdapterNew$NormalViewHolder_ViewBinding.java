/*
 * Fills the five view fields of a NormalViewHolder from its item layout and clears them on unbind.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name plus
 * "_ViewBinding" and runs the constructor. As a result, the fields are set before the adapter
 * binds any data.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class PoliticalListAdapterNew$NormalViewHolder_ViewBinding implements Unbinder {
    private PoliticalListAdapterNew.NormalViewHolder target;

    @UiThread
    public PoliticalListAdapterNew$NormalViewHolder_ViewBinding(PoliticalListAdapterNew.NormalViewHolder target,
                                                                View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from source or the
        // view has another type. So the normal row layout must contain all five ids.
        target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
        target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TextView.class);
        target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TextView.class);
        target.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TextView.class);
        target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoliticalListAdapterNew.NormalViewHolder target = this.target;
        // A second unbind throws. The target is copied to a local and the field cleared first, so
        // any later call sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHomePoliticalItemHead = null;
        target.tvHomePoliName = null;
        target.tvHomePoliJob = null;
        target.tvPoliticalShowMoreTag = null;
        target.listPoliticalArticlesContainer = null;
    }
}
