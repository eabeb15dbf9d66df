/*
 * Binds the reporter page's ten views and wires the back icon's click to the activity's onClick;
 * unbind clears the fields and detaches that listener. The back view is kept in leftBackView
 * because it alone carries a listener that unbind must remove.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ReporterDataDetailActivity_ViewBinding implements Unbinder {
  private ReporterDataDetailActivity activity;

  private View leftBackView;

  @UiThread
  public ReporterDataDetailActivity_ViewBinding(ReporterDataDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReporterDataDetailActivity_ViewBinding(final ReporterDataDetailActivity target,
      View source) {
    this.activity = target;

    View view;
    // Looked up as a plain View first so the same reference can carry the listener; castView then
    // checks that it is an ImageView before assigning left_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.iv_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to target.onClick;
    // target is declared final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every lookup throws when its id is missing, so the layout must provide all ten views.
    target.right_share = Utils.findRequiredViewAsType(source, R.id.right_share, "field 'right_share'", ImageView.class);
    target.reporter_img = Utils.findRequiredViewAsType(source, R.id.reporter_img, "field 'reporter_img'", ImageView.class);
    target.reporter_name = Utils.findRequiredViewAsType(source, R.id.reporter_name, "field 'reporter_name'", TextView.class);
    target.reporter_publish = Utils.findRequiredViewAsType(source, R.id.reporter_publish, "field 'reporter_publish'", TextView.class);
    target.reporter_fans = Utils.findRequiredViewAsType(source, R.id.reporter_fans, "field 'reporter_fans'", TextView.class);
    target.reporter_des = Utils.findRequiredViewAsType(source, R.id.reporter_des, "field 'reporter_des'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.reporter_status = Utils.findRequiredViewAsType(source, R.id.reporter_status, "field 'reporter_status'", TextView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReporterDataDetailActivity target = this.activity;
    // A second unbind throws because the first one cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.left_back = null;
    target.right_share = null;
    target.reporter_img = null;
    target.reporter_name = null;
    target.reporter_publish = null;
    target.reporter_fans = null;
    target.reporter_des = null;
    target.title = null;
    target.reporter_status = null;
    target.parent_layout = null;

    // Detaching the listener releases the anonymous class that still holds target.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
