package com.galvovex.fangcheng.baoliao.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class MyNewsSourceReplyFragment_ViewBinding implements Unbinder {
  private MyNewsSourceReplyFragment target;

  @UiThread
  public MyNewsSourceReplyFragment_ViewBinding(MyNewsSourceReplyFragment target, View source) {
    this.target = target;

    target.lvMyTipoffs = Utils.findRequiredViewAsType(source, R.id.lv_my_tipoffs, "field 'lvMyTipoffs'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsSourceReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyTipoffs = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
