/*
 * Binds a select-mode topic row's title and check-marker TextViews from the inflated row into its
 * holder's fields, and nulls those fields again on unbind.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class TopicColumnListAdapter$ViewHolderSelect_ViewBinding implements Unbinder {
  private TopicColumnListAdapter.ViewHolderSelect target;

  @UiThread
  public TopicColumnListAdapter$ViewHolderSelect_ViewBinding(
      TopicColumnListAdapter.ViewHolderSelect target, View source) {
    this.target = target;

    // Each lookup needs a view with this id and type under source; otherwise binding fails when
    // the holder is built.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.select_view = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'select_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicColumnListAdapter.ViewHolderSelect target = this.target;
    // Clearing target before nulling the fields means a second unbind finds null and throws, so
    // each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.select_view = null;
  }
}
