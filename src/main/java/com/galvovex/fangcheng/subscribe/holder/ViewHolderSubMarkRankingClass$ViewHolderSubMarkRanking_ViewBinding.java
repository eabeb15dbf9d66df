/*
 * Wires the twenty-two view fields of a ViewHolderSubMarkRanking to children of source and clears
 * them in unbind. The fields form a header (title, see_ranking_layout, see_ranking_list), three
 * parallel groups numbered 1 to 3 with a parent layout, a CircleImageView, a name text and a hot
 * text each, a divider View, and two sets of three ImageViews numbered 1 to 3. The constructor
 * must run on the UI thread and either fills every field or throws on the first missing or
 * mistyped view. unbind is valid once, and the class name must match the holder's nested binary
 * name plus _ViewBinding for ButterKnife.bind to find it.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking_ViewBinding implements Unbinder {
  /**
   * Target holder. It is non-null from construction until the first unbind, and null afterwards.
   */
  private ViewHolderSubMarkRankingClass.ViewHolderSubMarkRanking viewHolder;

  @UiThread
  public ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking_ViewBinding(
      ViewHolderSubMarkRankingClass.ViewHolderSubMarkRanking target, View source) {
    this.viewHolder = target;

    // Lookups run in field order, so on a bad layout the exception names the first failing field,
    // and the fields bound before it keep their values.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // The three numbered groups use the same four view types in the same order, so adding a fourth
    // group means repeating all four lookups here and all four nulling lines in unbind.
    target.lv1_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv1_parent_layout, "field 'lv1_parent_layout'", RelativeLayout.class);
    // The layout must declare CircleImageView, or a subclass, under each lvN_img id, otherwise the
    // cast check fails.
    target.lv1_img = Utils.findRequiredViewAsType(source, R.id.lv1_img, "field 'lv1_img'", CircleImageView.class);
    target.lv1_name = Utils.findRequiredViewAsType(source, R.id.lv1_name, "field 'lv1_name'", TypefaceTextView.class);
    target.lv1_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv1_hot_tv, "field 'lv1_hot_tv'", TypefaceTextView.class);
    target.lv2_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv2_parent_layout, "field 'lv2_parent_layout'", RelativeLayout.class);
    target.lv2_img = Utils.findRequiredViewAsType(source, R.id.lv2_img, "field 'lv2_img'", CircleImageView.class);
    target.lv2_name = Utils.findRequiredViewAsType(source, R.id.lv2_name, "field 'lv2_name'", TypefaceTextView.class);
    target.lv2_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv2_hot_tv, "field 'lv2_hot_tv'", TypefaceTextView.class);
    target.lv3_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv3_parent_layout, "field 'lv3_parent_layout'", RelativeLayout.class);
    target.lv3_img = Utils.findRequiredViewAsType(source, R.id.lv3_img, "field 'lv3_img'", CircleImageView.class);
    target.lv3_name = Utils.findRequiredViewAsType(source, R.id.lv3_name, "field 'lv3_name'", TypefaceTextView.class);
    target.lv3_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv3_hot_tv, "field 'lv3_hot_tv'", TypefaceTextView.class);
    // The divider is a plain View, so only its presence is checked.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    // Six icon lookups, v1 to v3 and then fire1 to fire3, are all required ImageViews; neither set
    // is optional.
    target.v1_icon = Utils.findRequiredViewAsType(source, R.id.v1_icon, "field 'v1_icon'", ImageView.class);
    target.v2_icon = Utils.findRequiredViewAsType(source, R.id.v2_icon, "field 'v2_icon'", ImageView.class);
    target.v3_icon = Utils.findRequiredViewAsType(source, R.id.v3_icon, "field 'v3_icon'", ImageView.class);
    target.fire1_icon = Utils.findRequiredViewAsType(source, R.id.fire1_icon, "field 'fire1_icon'", ImageView.class);
    target.fire2_icon = Utils.findRequiredViewAsType(source, R.id.fire2_icon, "field 'fire2_icon'", ImageView.class);
    target.fire3_icon = Utils.findRequiredViewAsType(source, R.id.fire3_icon, "field 'fire3_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderSubMarkRankingClass.ViewHolderSubMarkRanking viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first makes a repeated call fail the null check above.
    this.viewHolder = null;

    // Every field set in the constructor is nulled here in the same order. A field added to the
    // constructor but not to this list would keep its view after unbind.
    viewHolder.title = null;
    viewHolder.see_ranking_layout = null;
    viewHolder.see_ranking_list = null;
    viewHolder.lv1_parent_layout = null;
    viewHolder.lv1_img = null;
    viewHolder.lv1_name = null;
    viewHolder.lv1_hot_tv = null;
    viewHolder.lv2_parent_layout = null;
    viewHolder.lv2_img = null;
    viewHolder.lv2_name = null;
    viewHolder.lv2_hot_tv = null;
    viewHolder.lv3_parent_layout = null;
    viewHolder.lv3_img = null;
    viewHolder.lv3_name = null;
    viewHolder.lv3_hot_tv = null;
    viewHolder.viewNomalLine = null;
    viewHolder.v1_icon = null;
    viewHolder.v2_icon = null;
    viewHolder.v3_icon = null;
    viewHolder.fire1_icon = null;
    viewHolder.fire2_icon = null;
    viewHolder.fire3_icon = null;
  }
}
