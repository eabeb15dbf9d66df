/*
 * Binds the fragment's five layout views by id and clears them again. The constructor looks up
 * each view in source and casts it to the field's type, failing when one is missing. unbind nulls
 * those fields and drops the stored target.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class XiaoETongWebViewFragment_ViewBinding implements Unbinder {
  private XiaoETongWebViewFragment target;

  @UiThread
  public XiaoETongWebViewFragment_ViewBinding(XiaoETongWebViewFragment target, View source) {
    this.target = target;

    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_fragment, "field 'webviewFrameLayout'", FrameLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    target.imgbtn_webview_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_webview_back, "field 'imgbtn_webview_back'", ImageView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoETongWebViewFragment target = this.target;
    // A second unbind throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewFrameLayout = null;
    target.layout_content = null;
    target.imgbtn_webview_back = null;
    target.img_close = null;
    target.img_share = null;
  }
}
