/*
 * Binds five views of SearchSubMoreFragment out of its inflated layout and releases them again.
 * The constructor looks each id up under source and writes the result straight into the fragment's
 * fields. unbind nulls those fields and the stored target, so each binding can be unbound only
 * once.
 */
package com.galvovex.fangcheng.subscribe.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;

public class SearchSubMoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only until the first unbind, which treats null as its already-cleared marker.
   */
  private SearchSubMoreFragment target;

  @UiThread
  public SearchSubMoreFragment_ViewBinding(SearchSubMoreFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw
    // IllegalStateException naming the quoted field.
    target.subMoreLv = Utils.findRequiredViewAsType(source, R.id.sub_more_lv, "field 'subMoreLv'", ListViewOfNews.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.sub_more_sort_lay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_lay, "field 'sub_more_sort_lay'", LinearLayout.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSubMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subMoreLv = null;
    target.layout_error = null;
    target.sub_more_sort_lay = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
  }
}
