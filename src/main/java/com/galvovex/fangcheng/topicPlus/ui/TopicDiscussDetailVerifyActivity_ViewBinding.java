/*
 * Looks up the detail-verify activity's views by id under a root view and stores each one into the
 * activity's matching field. It also routes taps on two of those views to the activity's single
 * onClick method. Those two views are kept here so that unbind can detach their listeners. unbind
 * clears every field and can run only once, because the stored target doubles as the marker that
 * bindings are still live.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyGridView;

public class TopicDiscussDetailVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private TopicDiscussDetailVerifyActivity target;

  /**
   * Held only so unbind can remove the listener set on this view; the activity's own field is
   * cleared separately.
   */
  private View changeClickView;

  private View urlClickView;

  @UiThread
  public TopicDiscussDetailVerifyActivity_ViewBinding(TopicDiscussDetailVerifyActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDiscussDetailVerifyActivity_ViewBinding(final TopicDiscussDetailVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv' and method 'onClick'");
    target.detailChangeTv = Utils.castView(view, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv'", TextView.class);
    changeClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable runs on the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call this same onClick, and the passed view is the only thing that
        // tells them apart.
        target.onClick(p0);
      }
    });
    target.detailStateIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'", ImageView.class);
    target.detailStateTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'", TextView.class);
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailContentTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = Utils.castView(view, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv'", ImageView.class);
    urlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailUrlGv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'", MyGridView.class);
    target.detailTimeTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'", TextView.class);
    target.detailReasonTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussDetailVerifyActivity target = this.target;
    // Throws on a second call rather than passing silently, since target is nulled on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailChangeTv = null;
    target.detailStateIv = null;
    target.detailStateTv = null;
    target.detailTitleTv = null;
    target.detailContentTv = null;
    target.detailUrlIv = null;
    target.detailUrlGv = null;
    target.detailTimeTv = null;
    target.detailReasonTv = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding a reference to it after unbind.
    changeClickView.setOnClickListener(null);
    changeClickView = null;
    urlClickView.setOnClickListener(null);
    urlClickView = null;
  }
}
