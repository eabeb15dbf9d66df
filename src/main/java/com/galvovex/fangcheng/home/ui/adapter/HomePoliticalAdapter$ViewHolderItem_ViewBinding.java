/*
 * Fills the six view fields of a HomePoliticalAdapter.ViewHolderItem from a row view at
 * construction, and unbind sets them back to null so the holder stops referencing those views.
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

public class HomePoliticalAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that is how a second unbind call is detected.
   */
  private HomePoliticalAdapter.ViewHolderItem target;

  /**
   * Each lookup throws an exception naming the quoted field if source lacks the id or the view has
   * another type, so the row layout must contain all six ids.
   */
  @UiThread
  public HomePoliticalAdapter$ViewHolderItem_ViewBinding(HomePoliticalAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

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
    HomePoliticalAdapter.ViewHolderItem target = this.target;
    // Unbind may run once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPoliticalArticlesContainer = null;
    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.imgPoliticalImage = null;
    target.tvPoliticalShowMoreTag = null;
  }
}
