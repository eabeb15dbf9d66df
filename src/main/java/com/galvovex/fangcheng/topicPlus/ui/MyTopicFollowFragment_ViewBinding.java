/*
 * Looks up the fragment's list view and no-data panel in the given view and assigns them to the
 * fragment; unbind clears them again. The constructor fails if either view is missing or has the
 * wrong type. A second unbind throws IllegalStateException because the first one set target to
 * null.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;

public class MyTopicFollowFragment_ViewBinding implements Unbinder {
  private MyTopicFollowFragment target;

  @UiThread
  public MyTopicFollowFragment_ViewBinding(MyTopicFollowFragment target, View source) {
    this.target = target;

    target.lvMyTopicFollow = Utils.findRequiredViewAsType(source, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'", ListViewOfNews.class);
    target.ll_my_topic_discuss_no_data = Utils.findRequiredViewAsType(source, R.id.ll_my_topic_discuss_no_data, "field 'll_my_topic_discuss_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a repeated unbind fail.
    this.target = null;

    target.lvMyTopicFollow = null;
    target.ll_my_topic_discuss_no_data = null;
  }
}
