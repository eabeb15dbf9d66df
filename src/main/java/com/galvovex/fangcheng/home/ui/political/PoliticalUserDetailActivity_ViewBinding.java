/*
 * Butter Knife binding that finds the head image, three text views, back image and content view in
 * the given root view, the window's decor view by default, and assigns them to the activity's
 * fields. Each view's type is checked except the content view, which is kept as a plain View.
 * unbind nulls the same six fields and the stored target; calling it twice throws
 * IllegalStateException. The quoted field names appear in the error message when a required view
 * is missing.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class PoliticalUserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks a binding that was already released.
   */
  private PoliticalUserDetailActivity target;

  @UiThread
  public PoliticalUserDetailActivity_ViewBinding(PoliticalUserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliticalUserDetailActivity_ViewBinding(PoliticalUserDetailActivity target, View source) {
    this.target = target;

    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvPoliticalDetailName = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'", TextView.class);
    target.tvPoliticalDetailDesTop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'", TextView.class);
    target.tvPoliticalDetailJop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'", TextView.class);
    target.img_special_back = Utils.findRequiredViewAsType(source, R.id.img_special_back, "field 'img_special_back'", ImageView.class);
    // findRequiredView does no type check, matching the plain View field type.
    target.vPoliticalContent = Utils.findRequiredView(source, R.id.v_political_content, "field 'vPoliticalContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliticalUserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHomePoliticalItemHead = null;
    target.tvPoliticalDetailName = null;
    target.tvPoliticalDetailDesTop = null;
    target.tvPoliticalDetailJop = null;
    target.img_special_back = null;
    target.vPoliticalContent = null;
  }
}
