/*
 * Binds the activity's two containers, its loading view, the tab bar, the pager and the two tab
 * text views. Clicks on both tabs are routed to the activity's onClick through
 * DebouncingOnClickListener. discussView and followView hold the clickable views so that unbind
 * can remove their listeners. unbind nulls every bound field and throws IllegalStateException if
 * it is called a second time.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

public class MyTopicPlusActivity_ViewBinding implements Unbinder {
  private MyTopicPlusActivity target;

  private View discussView;

  private View followView;

  @UiThread
  public MyTopicPlusActivity_ViewBinding(MyTopicPlusActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTopicPlusActivity_ViewBinding(final MyTopicPlusActivity target, View source) {
    this.target = target;

    target.myTopicPlusRecommendList = Utils.findRequiredViewAsType(source, R.id.my_topic_plus_recommend_list, "field 'myTopicPlusRecommendList'", FrameLayout.class);
    target.myTopicDataList = Utils.findRequiredViewAsType(source, R.id.my_topic_data_list, "field 'myTopicDataList'", LinearLayout.class);
    target.llMyTopicPlusLoading = Utils.findRequiredView(source, R.id.ll_my_topic_plus_loading, "field 'llMyTopicPlusLoading'");
    View view;
    // Each tab view is looked up once, cast to TextView, stored in the activity, and kept in this
    // binding for unbind.
    view = Utils.findRequiredView(source, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss' and method 'onClick'");
    target.tvMyTopicPlusDiscuss = Utils.castView(view, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss'", TextView.class);
    discussView = view;
    // Both tabs share the activity's onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow' and method 'onClick'");
    target.tvMyTopicPlusFollow = Utils.castView(view, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myTopicPlusQuestionFollow = Utils.findRequiredViewAsType(source, R.id.my_topic_plus_question_follow, "field 'myTopicPlusQuestionFollow'", LinearLayout.class);
    target.vpMyTopicPlus = Utils.findRequiredViewAsType(source, R.id.vp_my_topic_plus, "field 'vpMyTopicPlus'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicPlusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind throw.
    this.target = null;

    target.myTopicPlusRecommendList = null;
    target.myTopicDataList = null;
    target.llMyTopicPlusLoading = null;
    target.tvMyTopicPlusDiscuss = null;
    target.tvMyTopicPlusFollow = null;
    target.myTopicPlusQuestionFollow = null;
    target.vpMyTopicPlus = null;

    // Removes the click listeners so that the views no longer call into the activity.
    discussView.setOnClickListener(null);
    discussView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
