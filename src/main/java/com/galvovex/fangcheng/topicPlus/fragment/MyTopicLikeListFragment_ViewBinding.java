/*
 * Connects `MyTopicLikeListFragment`'s annotated view fields to the views of an inflated layout,
 * and clears them again. The constructor looks up each id in `source` and assigns it to the
 * target's field. `unbind` nulls the same fields once and refuses a second call, which is why the
 * fragment's callbacks check for null views.
 */
package com.galvovex.fangcheng.topicPlus.fragment;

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

public class MyTopicLikeListFragment_ViewBinding implements Unbinder {
  private MyTopicLikeListFragment target;

  @UiThread
  public MyTopicLikeListFragment_ViewBinding(MyTopicLikeListFragment target, View source) {
    this.target = target;

    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicLikeListFragment target = this.target;
    // A second `unbind` throws, because `target` was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bj = null;
    target.recyclerview = null;
    target.loadingView = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.top_layout = null;
  }
}
