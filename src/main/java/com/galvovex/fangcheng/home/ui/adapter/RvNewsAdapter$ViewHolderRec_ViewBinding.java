/*
 * Attaches the views of a RvNewsAdapter.ViewHolderRec row to the holder's fields and detaches them
 * in unbind(). The constructor resolves 22 required ids, including a title bar and four numbered
 * item slots, each made of a layout, an image and a text. Also bound are a GridView with a text,
 * two layouts whose ids end in logins and logouts, a MyGridView and a separate layout. The holder
 * reference is the only state: it is set here and cleared by the first unbind() call.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyGridView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;

public class RvNewsAdapter$ViewHolderRec_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(). A null value is what makes a
   * repeated unbind() throw.
   */
  private RvNewsAdapter.ViewHolderRec viewHolder;

  /**
   * Slot n uses the ids item_sub_home_rec_layn, _ivn and _tvn, each looked up separately. The
   * layout must therefore supply all twelve slot ids even when fewer items are shown.
   */
  @UiThread
  public RvNewsAdapter$ViewHolderRec_ViewBinding(RvNewsAdapter.ViewHolderRec viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    viewHolder.layRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'", LinearLayout.class);
    viewHolder.tvRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'", TextView.class);
    viewHolder.layRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'", LinearLayout.class);
    viewHolder.layRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'", LinearLayout.class);
    viewHolder.layRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'", LinearLayout.class);
    viewHolder.layRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'", LinearLayout.class);
    viewHolder.ivRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'", ImageView.class);
    viewHolder.ivRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'", ImageView.class);
    viewHolder.ivRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'", ImageView.class);
    viewHolder.ivRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'", ImageView.class);
    viewHolder.tvRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'", TextView.class);
    viewHolder.tvRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'", TextView.class);
    viewHolder.tvRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'", TextView.class);
    viewHolder.tvRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'", TextView.class);
    // subRecommendGv is bound as a GridView, while item_sub_home_rec_new_gridview uses MyGridView.
    // Each class argument must match the inflated widget, or the cast inside the lookup throws
    // IllegalStateException.
    viewHolder.subRecommendGv = Utils.findRequiredViewAsType(source, R.id.sub_recommend_gv, "field 'subRecommendGv'", GridView.class);
    viewHolder.subRecommendTv = Utils.findRequiredViewAsType(source, R.id.sub_recommend_tv, "field 'subRecommendTv'", TextView.class);
    viewHolder.itemSubHomeRecLogins = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'", LinearLayout.class);
    viewHolder.itemSubHomeRecLogouts = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'", LinearLayout.class);
    viewHolder.item_sub_home_rec_name = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_name, "field 'item_sub_home_rec_name'", TypefaceTextView.class);
    // item_sub_rec_left_splite uses TypefaceTextViewNoPadding, a different class from the
    // TypefaceTextView bound just above. Swapping the widget in the layout requires changing this
    // argument too.
    viewHolder.item_sub_rec_left_splite = Utils.findRequiredViewAsType(source, R.id.item_sub_rec_left_splite, "field 'item_sub_rec_left_splite'", TypefaceTextViewNoPadding.class);
    viewHolder.item_sub_home_rec_new_gridview = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_new_gridview, "field 'item_sub_home_rec_new_gridview'", MyGridView.class);
    viewHolder.item_sub_home_rec_old_layout = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_old_layout, "field 'item_sub_home_rec_old_layout'", LinearLayout.class);
  }

  /**
   * Clears the holder reference before touching the fields, so a second call throws
   * IllegalStateException rather than nulling them again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RvNewsAdapter.ViewHolderRec viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Nulls exactly the 22 fields set in the constructor, so after unbind the holder keeps no view
    // references from this binding.
    viewHolder.layRecTitle = null;
    viewHolder.tvRecTitle = null;
    viewHolder.layRecItem1 = null;
    viewHolder.layRecItem2 = null;
    viewHolder.layRecItem3 = null;
    viewHolder.layRecItem4 = null;
    viewHolder.ivRecItem1 = null;
    viewHolder.ivRecItem2 = null;
    viewHolder.ivRecItem3 = null;
    viewHolder.ivRecItem4 = null;
    viewHolder.tvRecItem1 = null;
    viewHolder.tvRecItem2 = null;
    viewHolder.tvRecItem3 = null;
    viewHolder.tvRecItem4 = null;
    viewHolder.subRecommendGv = null;
    viewHolder.subRecommendTv = null;
    viewHolder.itemSubHomeRecLogins = null;
    viewHolder.itemSubHomeRecLogouts = null;
    viewHolder.item_sub_home_rec_name = null;
    viewHolder.item_sub_rec_left_splite = null;
    viewHolder.item_sub_home_rec_new_gridview = null;
    viewHolder.item_sub_home_rec_old_layout = null;
  }
}
