/*
 * Fills the six view fields of a political-list row holder from an inflated row view and later
 * clears them. The constructor looks up each view by id and checks its type. unbind releases the
 * views and may run only once per binding.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder target;

  @UiThread
  public HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder_ViewBinding(HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error message.
    target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TextView.class);
    target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TextView.class);
    target.imgPoliticalImage = Utils.findRequiredViewAsType(source, R.id.img_political_image, "field 'imgPoliticalImage'", ImageView.class);
    target.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so a holder that
    // outlives its row does not keep them reachable.
    target.listPoliticalArticlesContainer = null;
    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.imgPoliticalImage = null;
    target.tvPoliticalShowMoreTag = null;
  }
}
