/*
 * Attaches the views of a download list layout to a DownloadingFragment and sends clicks from
 * three of them to its single onClick method. The constructor looks up each required view by id in
 * the source view. It casts a view where the fragment field needs a specific type. It also keeps
 * the three clickable views in its own fields, so unbind can detach their listeners. unbind clears
 * the fragment's view fields and those listeners, and a second call throws.
 */
package com.galvovex.fangcheng.audio.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  /**
   * This is held apart from target.operationText so unbind can still reach the view after the
   * fragment's field has been nulled.
   */
  private View operationTextView;

  private View operationIconView;

  private View bottomDeleteLayoutView;

  @UiThread
  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so a layout without any of these
    // views fails here at bind time.
    target.hint = Utils.findRequiredView(source, R.id.download_hint, "field 'hint'");
    target.header = Utils.findRequiredView(source, R.id.download_header, "field 'header'");
    view = Utils.findRequiredView(source, R.id.download_operation_text, "field 'operationText' and method 'onClick'");
    target.operationText = Utils.castView(view, R.id.download_operation_text, "field 'operationText'", TextView.class);
    operationTextView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, and it passes
    // the clicked view to onClick as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'operationIcon' and method 'onClick'");
    target.operationIcon = Utils.castView(view, R.id.left_icon, "field 'operationIcon'", ImageView.class);
    operationIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.download_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottom_delete_layout, "field 'bottom_delete_layout' and method 'onClick'");
    target.bottom_delete_layout = Utils.castView(view, R.id.bottom_delete_layout, "field 'bottom_delete_layout'", RelativeLayout.class);
    bottomDeleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFragment target = this.target;
    // A null target marks bindings that were already released, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;
    target.header = null;
    target.operationText = null;
    target.operationIcon = null;
    target.recyclerView = null;
    target.bottom_delete_layout = null;

    // Removing each listener drops the anonymous class, and with it the captured fragment
    // reference that the view still held.
    operationTextView.setOnClickListener(null);
    operationTextView = null;
    operationIconView.setOnClickListener(null);
    operationIconView = null;
    bottomDeleteLayoutView.setOnClickListener(null);
    bottomDeleteLayoutView = null;
  }
}
