/*
 * Binds twelve views of TopicPublishActivity to its fields, without any listeners. The
 * single-argument constructor searches the activity's whole window. The two-argument form accepts
 * any root view. unbind clears every bound field and can run only once per binding.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.TopicDiscussAddPicsLines;
import com.galvovex.fangcheng.widget.MarQueeTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class TopicPublishActivity_ViewBinding implements Unbinder {
  private TopicPublishActivity target;

  @UiThread
  public TopicPublishActivity_ViewBinding(TopicPublishActivity target) {
    // The window's decor view is the root of everything the activity shows, so every id in the
    // content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicPublishActivity_ViewBinding(TopicPublishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted field name is only used in that exception's message.
    target.img_right_galley = Utils.findRequiredViewAsType(source, R.id.img_right_galley, "field 'img_right_galley'", TypefaceTextViewInCircle.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    target.discuss_change_title_tv = Utils.findRequiredViewAsType(source, R.id.discuss_change_title_tv, "field 'discuss_change_title_tv'", TextView.class);
    target.discuss_change_content_et = Utils.findRequiredViewAsType(source, R.id.discuss_change_content_et, "field 'discuss_change_content_et'", EditText.class);
    target.discuss_change_url_rv = Utils.findRequiredViewAsType(source, R.id.discuss_change_url_rv, "field 'discuss_change_url_rv'", RecyclerView.class);
    target.discuss_change_lines_v = Utils.findRequiredViewAsType(source, R.id.discuss_change_lines_v, "field 'discuss_change_lines_v'", TopicDiscussAddPicsLines.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.bottom_marquee = Utils.findRequiredViewAsType(source, R.id.bottom_marquee, "field 'bottom_marquee'", MarQueeTextView.class);
    target.bottom_marquee_layout = Utils.findRequiredViewAsType(source, R.id.bottom_marquee_layout, "field 'bottom_marquee_layout'", LinearLayout.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", TextView.class);
    target.tv_baoliao2 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao2, "field 'tv_baoliao2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPublishActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding. No listeners were
    // attached, so there is nothing else to clear.
    target.img_right_galley = null;
    target.tv_home_title = null;
    target.img_left_navagation_back = null;
    target.discuss_change_title_tv = null;
    target.discuss_change_content_et = null;
    target.discuss_change_url_rv = null;
    target.discuss_change_lines_v = null;
    target.parent_layout = null;
    target.bottom_marquee = null;
    target.bottom_marquee_layout = null;
    target.red_dot = null;
    target.tv_baoliao2 = null;
  }
}
