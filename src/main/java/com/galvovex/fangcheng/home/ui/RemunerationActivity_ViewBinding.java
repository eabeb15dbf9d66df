/*
 * Connects a RemunerationActivity to four views of its layout through ButterKnife's Unbinder
 * contract. The one-argument constructor searches under the window's decor view, and the
 * two-argument one under any root it is given. Each lookup fails at once with an exception naming
 * the field if the id is absent or the view has another type. After unbind the activity's four
 * view fields are null again.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RemunerationActivity_ViewBinding implements Unbinder {
  private RemunerationActivity target;

  @UiThread
  public RemunerationActivity_ViewBinding(RemunerationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemunerationActivity_ViewBinding(RemunerationActivity target, View source) {
    this.target = target;

    target.flAccountCancel = Utils.findRequiredViewAsType(source, R.id.fl_account_cancel, "field 'flAccountCancel'", FrameLayout.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.av_loading_indicator_view, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    target.img_right_finish = Utils.findRequiredViewAsType(source, R.id.img_right_finish, "field 'img_right_finish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The instance field is cleared before the activity's fields, so a second unbind finds it null
    // and throws instead of clearing twice.
    RemunerationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAccountCancel = null;
    target.avLoadingIndicatorView = null;
    target.imgLeftNavagationBack = null;
    target.img_right_finish = null;
  }
}
