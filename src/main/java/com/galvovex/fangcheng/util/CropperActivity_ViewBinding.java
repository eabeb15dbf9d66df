/*
 * Binds CropperActivity's four view fields to the views with matching ids and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails when an id is missing or has the wrong view type. unbind works
 * once: target is nulled first, so a second call throws IllegalStateException.
 */
package com.galvovex.fangcheng.util;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.galvovex.fangcheng.R;

public class CropperActivity_ViewBinding implements Unbinder {
  private CropperActivity target;

  @UiThread
  public CropperActivity_ViewBinding(CropperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropperActivity_ViewBinding(CropperActivity target, View source) {
    this.target = target;

    target.cropimg = Utils.findRequiredViewAsType(source, R.id.cropimg, "field 'cropimg'", CropImageView.class);
    target.tvCropperCancel = Utils.findRequiredViewAsType(source, R.id.tv_cropper_cancel, "field 'tvCropperCancel'", TextView.class);
    target.tvCropperOk = Utils.findRequiredViewAsType(source, R.id.tv_cropper_ok, "field 'tvCropperOk'", TextView.class);
    // baoliao_save is the toolbar button that the activity relabels and uses as a second confirm.
    target.tvHomeRightBtn = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'tvHomeRightBtn'", TextView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    CropperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropimg = null;
    target.tvCropperCancel = null;
    target.tvCropperOk = null;
    target.tvHomeRightBtn = null;
  }
}
