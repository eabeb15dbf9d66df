/*
 * Binds the views of NewsSpecialActivity's layout into the activity's fields, routes four image
 * buttons to the activity's onClick, and undoes all of it in unbind. The one-argument constructor
 * starts the lookups from the window's decor view, and the two-argument constructor does the work.
 * Each lookup is a required one, so a missing id or a view of the wrong class throws during
 * binding. The four clickable views are also kept in this object's own fields, so unbind can still
 * detach their listeners after it has cleared the activity's references. unbind works once; a
 * second call throws.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsSpecialActivity_ViewBinding implements Unbinder {
  private NewsSpecialActivity target;

  /**
   * These four hold the clickable views apart from the activity's fields, because unbind nulls
   * those fields before it removes the listeners.
   */
  private View imgSpecialBackView;
  private View imgSpecialShareView;
  private View imgBackView;
  private View imgShareView;

  @UiThread
  public NewsSpecialActivity_ViewBinding(NewsSpecialActivity target) {
    // The search covers the whole window, so the activity's content view must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSpecialActivity target = this.target;
    // A second unbind fails here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding stops holding the activity even if a later step
    // throws.
    this.target = null;

    target.lvSpecial = null;
    target.contentInitProgressbar = null;
    target.imgSpecialBack = null;
    target.imgSpecialShare = null;
    target.imgBack = null;
    target.imgShare = null;
    target.specialTitile = null;
    target.top_tabLayoutParent = null;
    target.topTabLayout = null;
    target.toolbarLayout = null;
    target.img_search = null;

    // Removing each listener stops the views from calling back into an activity whose fields are
    // now null.
    imgSpecialBackView.setOnClickListener(null);
    imgSpecialBackView = null;
    imgSpecialShareView.setOnClickListener(null);
    imgSpecialShareView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }

  @UiThread
  public NewsSpecialActivity_ViewBinding(final NewsSpecialActivity target, View source) {
    this.target = target;

    View view;
    target.lvSpecial = Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    // One lookup serves both the field cast and the listener, which is why the description names
    // both the field and onClick for the error message.
    view = Utils.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    target.imgSpecialBack = Utils.castView(view, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
    imgSpecialBackView = view;
    // All four buttons share the activity's single onClick, which has to tell them apart by the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare' and method 'onClick'");
    target.imgSpecialShare = Utils.castView(view, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
    imgSpecialShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views only get field references and no listeners.
    target.specialTitile = Utils.findRequiredViewAsType(source, R.id.special_titile, "field 'specialTitile'", TextView.class);
    target.top_tabLayoutParent = Utils.findRequiredViewAsType(source, R.id.top_tabLayoutParent, "field 'top_tabLayoutParent'", LinearLayout.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tabLayout, "field 'topTabLayout'", XTabLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
  }
}
