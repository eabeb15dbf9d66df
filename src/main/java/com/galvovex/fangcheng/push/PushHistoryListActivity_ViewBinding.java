/*
 * Binds the five view fields of PushHistoryListActivity by id and releases them. The one-argument
 * constructor searches the activity's decor view. Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type, and its message names the field. unbind nulls every field, and a
 * second call throws IllegalStateException.
 */
package com.galvovex.fangcheng.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class PushHistoryListActivity_ViewBinding implements Unbinder {
  private PushHistoryListActivity target;

  @UiThread
  public PushHistoryListActivity_ViewBinding(PushHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushHistoryListActivity_ViewBinding(PushHistoryListActivity target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.viewErrorIv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.viewErrorTv, "field 'viewErrorTv'", TypefaceTextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before the views are released, so the
    // binding stops referring to the activity.
    PushHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.loadingView = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;
  }
}
