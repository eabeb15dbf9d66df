/*
 * Fills eight view fields of the fragment from a root view and sends clicks on the error layout to
 * the fragment's onViewClicked. unbind nulls every bound field and detaches that listener, and it
 * may run only once; a second call throws.
 */
package com.galvovex.fangcheng.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class AudioListFragment_ViewBinding implements Unbinder {
  private AudioListFragment target;

  /**
   * Kept apart from target because unbind still needs it after target is cleared, to remove the
   * listener; that anonymous listener holds the fragment, so leaving it set keeps the fragment
   * reachable from the view.
   */
  private View layoutErrorView;

  @UiThread
  public AudioListFragment_ViewBinding(final AudioListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    // Looked up once and used both as the layout_error field and as the click source; the text
    // names both uses, so a missing view reports each.
    View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing base ignores further clicks until the main thread runs its re-enable step, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.loadingView = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.view_error_iv = null;
    target.imgFloatingHomeMsg = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
