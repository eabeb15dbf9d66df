/*
 * Binds the single list view of MyAskBarFollowsListFragment's layout to its lvMyAskbarFollows
 * field, and nulls that field again in unbind.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;

public class MyAskBarFollowsListFragment_ViewBinding implements Unbinder {
  private MyAskBarFollowsListFragment target;

  @UiThread
  public MyAskBarFollowsListFragment_ViewBinding(MyAskBarFollowsListFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if lv_my_askbar_follows is missing under source or is not a
    // ListViewOfNews.
    target.lvMyAskbarFollows = Utils.findRequiredViewAsType(source, R.id.lv_my_askbar_follows, "field 'lvMyAskbarFollows'", ListViewOfNews.class);
  }

  /**
   * A second call throws, because target was cleared by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyAskBarFollowsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyAskbarFollows = null;
  }
}
