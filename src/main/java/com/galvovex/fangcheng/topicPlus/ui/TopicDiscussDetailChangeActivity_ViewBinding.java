/*
 * Connects the views of TopicDiscussDetailChangeActivity's layout to the activity's fields and
 * sends clicks on four of them to target.onClick. unbind later undoes all of it. The constructor
 * looks up each view by id under a root view and fails at once if a required view is missing or
 * has the wrong type. The clickable views are also kept in private fields so unbind can detach
 * their listeners. A binding can be cleared only once.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class TopicDiscussDetailChangeActivity_ViewBinding implements Unbinder {
  private TopicDiscussDetailChangeActivity target;

  /**
   * These four clickable views are held here, apart from the target's fields, so that unbind can
   * still reach them after it has nulled the target's fields.
   */
  private View sureView;
  private View urlView;
  private View nameView;
  private View backView;

  @UiThread
  public TopicDiscussDetailChangeActivity_ViewBinding(TopicDiscussDetailChangeActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDiscussDetailChangeActivity_ViewBinding(final TopicDiscussDetailChangeActivity target, View source) {
    this.target = target;

    // The quoted description appears only in the error raised when the view is absent or of
    // another type.
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.discuss_change_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailContentTv = Utils.findRequiredViewAsType(source, R.id.discuss_change_content_et, "field 'detailContentTv'", EditText.class);
    target.detailHomeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'detailHomeTitleTv'", TextView.class);
    // A clickable view is fetched once as a plain View and then cast for the field. That same
    // instance gets the listener and is remembered for unbind.
    View view = Utils.findRequiredView(source, R.id.img_right_galley, "field 'detailSureTv' and method 'onClick'");
    target.detailSureTv = Utils.castView(view, R.id.img_right_galley, "field 'detailSureTv'", TextView.class);
    sureView = view;
    // The debouncing listener drops rapid repeat clicks. All four views call the same
    // target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discuss_change_url_iv, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = Utils.castView(view, R.id.discuss_change_url_iv, "field 'detailUrlIv'", ImageView.class);
    urlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailUrlRv = Utils.findRequiredViewAsType(source, R.id.discuss_change_url_rv, "field 'detailUrlRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.discuss_change_name_rb, "field 'detailNameRb' and method 'onClick'");
    target.detailNameRb = Utils.castView(view, R.id.discuss_change_name_rb, "field 'detailNameRb'", RadioButton.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailLineV = Utils.findRequiredView(source, R.id.discuss_change_lines_v, "field 'detailLineV'");
    view = Utils.findRequiredView(source, 2131297501, "field 'detailBackIv' and method 'onClick'");
    target.detailBackIv = Utils.castView(view, 2131297501, "field 'detailBackIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussDetailChangeActivity target = this.target;
    // Clearing this.target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTitleTv = null;
    target.detailContentTv = null;
    target.detailHomeTitleTv = null;
    target.detailSureTv = null;
    target.detailUrlIv = null;
    target.detailUrlRv = null;
    target.detailNameRb = null;
    target.detailLineV = null;
    target.detailBackIv = null;

    // Listeners are removed because each anonymous listener captures the target and would keep the
    // activity reachable through its views.
    sureView.setOnClickListener(null);
    sureView = null;
    urlView.setOnClickListener(null);
    urlView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
