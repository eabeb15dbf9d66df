/*
 * Connects a HomePoliticalDetailActivity to the views of its layout. The constructor looks up each
 * view by resource id under a root view, casts it to the widget type the activity field expects
 * and stores it in that field. Five views also get debounced click listeners that all forward to
 * the activity's one onClick method, and these five are kept in this object's own fields so unbind
 * can detach the listeners later. After the constructor has run, unbind may be called once to
 * clear every field and listener; a second call throws.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomePoliticalDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private HomePoliticalDetailActivity activity;

  /**
   * This and the four fields below hold the five clickable views only so unbind can remove their
   * listeners; the activity keeps its own references.
   */
  private View aboutNewslitView;

  private View detailDesView;

  private View backView;

  private View userLayoutView;

  private View detailLayoutView;

  @UiThread
  public HomePoliticalDetailActivity_ViewBinding(HomePoliticalDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole window. The
    // content view must already be set, or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePoliticalDetailActivity_ViewBinding(final HomePoliticalDetailActivity activity,
      View source) {
    this.activity = activity;

    // The quoted description is only used in the exception message when the id is missing or the
    // view has a different type.
    activity.llPoliticalView = Utils.findRequiredViewAsType(source, R.id.ll_political_view, "field 'llPoliticalView'", LinearLayout.class);
    activity.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    activity.tvPoliticalDetailName = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'", TextView.class);
    activity.tvPoliticalDetailDesTop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'", TextView.class);
    activity.tvPoliticalDetailJop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'", TextView.class);
    // Reused for each clickable view: it is found untyped first, then cast, so the same reference
    // can go both into the activity field and into the field kept here.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit' and method 'onClick'");
    activity.tvShowPoliticalAboutNewslit = Utils.castView(view, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit'", TextView.class);
    aboutNewslitView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners share this handler, so the activity has to tell the sources apart by
        // the view passed in.
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes' and method 'onClick'");
    activity.tvShowPoliticalDetailDes = Utils.castView(view, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes'", TextView.class);
    detailDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.lvHomePoliticalDetailNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_political_detail_newlist, "field 'lvHomePoliticalDetailNewlist'", ListViewOfNews.class);
    activity.webviewPoliticalDetailDesBottom = Utils.findRequiredViewAsType(source, R.id.webview_political_detail_des_bottom, "field 'webviewPoliticalDetailDesBottom'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    activity.imgSpecialBack = Utils.castView(view, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.imgSpecialShare = Utils.findRequiredViewAsType(source, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
    activity.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    // Bound as a plain View with no cast, so any widget type is accepted for this id; the same
    // holds for the two line views below.
    activity.vPoliticalContent = Utils.findRequiredView(source, R.id.v_political_content, "field 'vPoliticalContent'");
    activity.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    activity.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    activity.relative_layout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
    activity.v1_line = Utils.findRequiredView(source, R.id.v1_line, "field 'v1_line'");
    activity.v2_line = Utils.findRequiredView(source, R.id.v2_line, "field 'v2_line'");
    activity.left_circle = Utils.findRequiredViewAsType(source, R.id.left_circle, "field 'left_circle'", ImageView.class);
    activity.detail_des_layout = Utils.findRequiredViewAsType(source, R.id.detail_des_layout, "field 'detail_des_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'user_layout' and method 'onClick'");
    activity.user_layout = Utils.castView(view, R.id.user_layout, "field 'user_layout'", LinearLayout.class);
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_layout, "field 'detail_layout' and method 'onClick'");
    activity.detail_layout = Utils.castView(view, R.id.detail_layout, "field 'detail_layout'", LinearLayout.class);
    detailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomePoliticalDetailActivity target = this.activity;
    // Detects a second unbind, because the first one left the activity reference null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call hits the guard above.
    this.activity = null;

    // Nulling every field leaves the activity with no references to the layout's views once
    // unbinding is done.
    target.llPoliticalView = null;
    target.imgHomePoliticalItemHead = null;
    target.tvPoliticalDetailName = null;
    target.tvPoliticalDetailDesTop = null;
    target.tvPoliticalDetailJop = null;
    target.tvShowPoliticalAboutNewslit = null;
    target.tvShowPoliticalDetailDes = null;
    target.lvHomePoliticalDetailNewlist = null;
    target.webviewPoliticalDetailDesBottom = null;
    target.imgSpecialBack = null;
    target.imgSpecialShare = null;
    target.contentInitProgressbar = null;
    target.vPoliticalContent = null;
    target.video_layout = null;
    target.frame_layout = null;
    target.relative_layout = null;
    target.v1_line = null;
    target.v2_line = null;
    target.left_circle = null;
    target.detail_des_layout = null;
    target.user_layout = null;
    target.detail_layout = null;

    // Each anonymous listener captures the activity. Removing the listeners stops any view that
    // outlives the binding from keeping the activity reachable.
    aboutNewslitView.setOnClickListener(null);
    aboutNewslitView = null;
    detailDesView.setOnClickListener(null);
    detailDesView = null;
    backView.setOnClickListener(null);
    backView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    detailLayoutView.setOnClickListener(null);
    detailLayoutView = null;
  }
}
