/*
 * Binds `MyTopicDiscussFragment`'s list, no-data panel and no-data image to the views of its
 * layout, and `unbind` clears them. The fragment reads these fields in `initView` and
 * `getTopicDiscussList`, so binding must happen before either runs.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;

public class MyTopicDiscussFragment_ViewBinding implements Unbinder {
  private MyTopicDiscussFragment target;

  @UiThread
  public MyTopicDiscussFragment_ViewBinding(MyTopicDiscussFragment target, View source) {
    this.target = target;

    target.lvMyTopicDiscuss = Utils.findRequiredViewAsType(source, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'", ListViewOfNews.class);
    // Bound as a plain `View` without a type check, since the fragment only changes its
    // visibility.
    target.llMyTopicDiscussNoData = Utils.findRequiredView(source, R.id.ll_my_topic_discuss_no_data, "field 'llMyTopicDiscussNoData'");
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_my_topic_discuss_no_data, "field 'errorIv'", ImageView.class);
  }

  /**
   * A second call throws, because the first call clears `target`.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyTopicDiscussFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyTopicDiscuss = null;
    target.llMyTopicDiscussNoData = null;
    target.errorIv = null;
  }
}
