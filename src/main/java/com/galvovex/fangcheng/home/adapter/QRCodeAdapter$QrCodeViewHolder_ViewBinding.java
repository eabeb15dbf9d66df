/*
 * Butterknife binding for QRCodeAdapter.QrCodeViewHolder: the constructor finds the holder's
 * dialog_scan_qr TextView in the row view, and unbind sets that field back to null.
 */
package com.galvovex.fangcheng.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class QRCodeAdapter$QrCodeViewHolder_ViewBinding implements Unbinder {
  private QRCodeAdapter.QrCodeViewHolder target;

  @UiThread
  public QRCodeAdapter$QrCodeViewHolder_ViewBinding(QRCodeAdapter.QrCodeViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row view has no TextView with this id, so a mismatched item layout fails as
    // soon as the holder is built.
    target.dialog_scan_qr = Utils.findRequiredViewAsType(source, R.id.dialog_scan_qr, "field 'dialog_scan_qr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeAdapter.QrCodeViewHolder target = this.target;
    // A null target means unbind already ran once, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_scan_qr = null;
  }
}
