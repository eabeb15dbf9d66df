/*
 * Connects the fragment's seven view fields to views in its inflated layout, and clears them again
 * on unbind. The constructor looks up each id with findRequiredViewAsType, which throws if a view
 * is missing or has the wrong type.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class SubRankingListFragment_ViewBinding implements Unbinder {
  private SubRankingListFragment target;

  @UiThread
  public SubRankingListFragment_ViewBinding(SubRankingListFragment target, View source) {
    this.target = target;

    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    // The field date_screening is bound to the id lv_date, so the field name and the id differ.
    target.date_screening = Utils.findRequiredViewAsType(source, R.id.lv_date, "field 'date_screening'", TypefaceTextView.class);
    target.down_icon = Utils.findRequiredViewAsType(source, R.id.down_icon, "field 'down_icon'", ImageView.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubRankingListFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field is null, and fragment code that runs later must not touch them.
    target.list_layout = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.date_screening = null;
    target.down_icon = null;
    target.header_layout = null;
  }
}
