/*
 * Connects the views of a TvCastFragment's inflated layout to that fragment's fields, and clears
 * those fields again when unbound. The constructor looks up each id under the given root view and
 * assigns the view. unbind later nulls the same four fields. Each instance can be unbound once; a
 * second call throws.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastFragment_ViewBinding implements Unbinder {
  private TvCastFragment target;

  @UiThread
  public TvCastFragment_ViewBinding(TvCastFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // class; the quoted text names the field in that error.
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewOfNews.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvCastFragment target = this.target;
    // Because target is nulled just below, a repeated unbind fails here instead of touching a
    // fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.listView = null;
  }
}
