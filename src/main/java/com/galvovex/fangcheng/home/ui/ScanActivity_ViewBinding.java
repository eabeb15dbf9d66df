/*
 * Looks up thirteen views under the window's decor view, or under a given root, and stores them on
 * ScanActivity, failing at once with the field name if an id is missing or a view type differs.
 * The help, gallery, AR and QR buttons get debouncing click listeners that all call the activity's
 * single onClick, which tells them apart by view id. Those four views are also kept here, so
 * unbind can remove their listeners after nulling the activity's fields. unbind works once and
 * throws if it is called again.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * This field and the next three hold the clickable views only so that unbind can reach them
   * after the target's own fields are nulled.
   */
  private View imgRightSubmitView;

  private View imgRightGalleryView;

  private View arButtonView;

  private View qrCodeButtonView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    // Bound as a plain View, so no type check applies; only its background is recolored in
    // initViews.
    target.viewToolbarBottomLine = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    target.scanQrCode = Utils.findRequiredViewAsType(source, R.id.scan_qrcode, "field 'scanQrCode'", FrameLayout.class);
    target.scanAr = Utils.findRequiredViewAsType(source, R.id.scan_ar, "field 'scanAr'", FrameLayout.class);
    // The description names both the field and onClick, so a missing view also reports the method
    // that needed it.
    View view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local is reused for each button, so each value is copied to its own field before
    // the local is reassigned.
    view = Utils.findRequiredView(source, R.id.img_right_galley, "field 'imgRightGalley' and method 'onClick'");
    // Cast to TextView to match the field's type; a different widget at this id would throw here
    // and not later.
    target.imgRightGalley = Utils.castView(view, R.id.img_right_galley, "field 'imgRightGalley'", TextView.class);
    imgRightGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_button, "field 'arButton' and method 'onClick'");
    target.arButton = Utils.castView(view, R.id.ar_button, "field 'arButton'", RelativeLayout.class);
    arButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_button, "field 'qrCodeButton' and method 'onClick'");
    target.qrCodeButton = Utils.castView(view, R.id.qrcode_button, "field 'qrCodeButton'", RelativeLayout.class);
    qrCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.arIcon = Utils.findRequiredViewAsType(source, R.id.ar_icon, "field 'arIcon'", ImageView.class);
    target.arTxt = Utils.findRequiredViewAsType(source, R.id.ar_txt, "field 'arTxt'", TextView.class);
    target.qrCodeIcon = Utils.findRequiredViewAsType(source, R.id.qrcode_icon, "field 'qrCodeIcon'", ImageView.class);
    target.qrCodeTxt = Utils.findRequiredViewAsType(source, R.id.qrcode_txt, "field 'qrCodeTxt'", TextView.class);
    target.scanBottom = Utils.findRequiredViewAsType(source, R.id.scan_bottom, "field 'scanBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local so the activity's fields can still be cleared after the instance field is
    // nulled.
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToolbarBottomLine = null;
    target.imgLeftNavagationBack = null;
    target.scanQrCode = null;
    target.scanAr = null;
    target.imgRightSubmit = null;
    target.imgRightGalley = null;
    target.arButton = null;
    target.qrCodeButton = null;
    target.arIcon = null;
    target.arTxt = null;
    target.qrCodeIcon = null;
    target.qrCodeTxt = null;
    target.scanBottom = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity, so views kept
    // alive elsewhere stop calling onClick on it.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    imgRightGalleryView.setOnClickListener(null);
    imgRightGalleryView = null;
    arButtonView.setOnClickListener(null);
    arButtonView = null;
    qrCodeButtonView.setOnClickListener(null);
    qrCodeButtonView = null;
  }
}
