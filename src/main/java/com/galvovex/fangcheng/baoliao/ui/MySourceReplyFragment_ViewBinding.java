/*
 * Connects the four @BindView fields of MySourceReplyFragment to views found by id under a given
 * root, and nulls them again on unbind. findRequiredViewAsType throws if an id is missing or the
 * view has the wrong type, so a layout without these views fails when it is bound. After unbind
 * the fragment's view fields are null, which is why showError checks them.
 */
package com.galvovex.fangcheng.baoliao.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class MySourceReplyFragment_ViewBinding implements Unbinder {
  private MySourceReplyFragment target;

  @UiThread
  public MySourceReplyFragment_ViewBinding(MySourceReplyFragment target, View source) {
    this.target = target;

    target.lvMyTipoffs = Utils.findRequiredViewAsType(source, R.id.lv_my_tipoffs, "field 'lvMyTipoffs'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySourceReplyFragment target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyTipoffs = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
