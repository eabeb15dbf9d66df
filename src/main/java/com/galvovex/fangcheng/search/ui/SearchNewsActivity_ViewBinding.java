/*
 * Looks up the SearchNewsActivity's views by id into its fields, and sends clicks on nine of them
 * to the activity's single onClick method. The constructor searches the given root for each id
 * through ButterKnife's Utils, which throws if a required view is missing or has the wrong type,
 * so the layout must already be in place. Each view that gets a click handler is also kept in a
 * private field here so that unbind can remove that listener later. unbind clears the target's
 * fields, then the listeners, and can run only once; a second call throws.
 */
package com.galvovex.fangcheng.search.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;

public class SearchNewsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null here means the bindings are already cleared,
   * which unbind checks first.
   */
  private SearchNewsActivity target;

  /**
   * This field and the View fields below it exist only so that unbind can detach each click
   * listener that the constructor attached.
   */
  private View searchButtonView;

  private View clearButtonView;

  private View historyIconView;

  private View historyTitleView;

  private View deleteButtonView;

  private View hotMoreView;

  private View topicMoreView;

  private View articleMoreView;

  /**
   * This is the only clickable view with no matching field on the activity, so this reference is
   * the sole handle unbind has on it.
   */
  private View galleryButtonView;

  @UiThread
  public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the window are found;
    // the activity's content must be set before this runs or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent, and also fails if the view is not of the given class.
    target.sub_list = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'sub_list'", FrameLayout.class);
    target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.sub_slide_layout, "field 'viewSlideBar'", TabSlideLayout.class);
    target.viewPagerSlide = Utils.findRequiredViewAsType(source, R.id.sub_vp, "field 'viewPagerSlide'", ViewPagerSlide.class);
    // Reused for every view that carries a click handler, so each one can be cast into its field
    // and also stored for unbind.
    View view;
    // The description names both the field and the method, so a missing id reports which of the
    // two bindings needed it.
    view = Utils.findRequiredView(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt' and method 'onClick'");
    target.btSearchSearchbt = Utils.castView(view, R.id.bt_search_searchbt, "field 'btSearchSearchbt'", ImageView.class);
    searchButtonView = view;
    // ButterKnife's debouncing listener suppresses a second click that arrives before the first
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler below forwards to the same method, so the activity has to tell the views
        // apart by the id of the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search_clearbt, "field 'btSearchClearbt' and method 'onClick'");
    target.btSearchClearbt = Utils.castView(view, R.id.bt_search_clearbt, "field 'btSearchClearbt'", ImageView.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baoliaoSave = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliaoSave'", TextView.class);
    target.imgRightSubmit = Utils.findRequiredViewAsType(source, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    target.imgRightShare = Utils.findRequiredViewAsType(source, R.id.img_right_share, "field 'imgRightShare'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.search_history_layout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'search_history_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_history_icon, "field 'search_history_icon' and method 'onClick'");
    target.search_history_icon = Utils.castView(view, R.id.search_history_icon, "field 'search_history_icon'", ImageView.class);
    historyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_title, "field 'search_history_title' and method 'onClick'");
    target.search_history_title = Utils.castView(view, R.id.search_history_title, "field 'search_history_title'", TextView.class);
    historyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_del_btn, "field 'right_del_btn' and method 'onClick'");
    target.right_del_btn = Utils.castView(view, R.id.right_del_btn, "field 'right_del_btn'", ImageView.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
    // Bound as plain View with no cast, so any view type with this id is accepted.
    target.history_splite_line = Utils.findRequiredView(source, R.id.history_splite_line, "field 'history_splite_line'");
    target.hot_blank_line = Utils.findRequiredView(source, R.id.hot_blank_line, "field 'hot_blank_line'");
    view = Utils.findRequiredView(source, R.id.hot_more_tv, "field 'hot_more_tv' and method 'onClick'");
    target.hot_more_tv = Utils.castView(view, R.id.hot_more_tv, "field 'hot_more_tv'", TextView.class);
    hotMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hot_title_layout = Utils.findRequiredViewAsType(source, R.id.hot_title_layout, "field 'hot_title_layout'", LinearLayout.class);
    target.top_title_layout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'top_title_layout'", LinearLayout.class);
    target.hot_recyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hot_recyclerview'", RecyclerView.class);
    target.hot_splite_line = Utils.findRequiredView(source, R.id.hot_splite_line, "field 'hot_splite_line'");
    target.topic_blank_line = Utils.findRequiredView(source, R.id.topic_blank_line, "field 'topic_blank_line'");
    view = Utils.findRequiredView(source, R.id.topic_more_tv, "field 'topic_more_tv' and method 'onClick'");
    target.topic_more_tv = Utils.castView(view, R.id.topic_more_tv, "field 'topic_more_tv'", TextView.class);
    topicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topic_recyclerview = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'topic_recyclerview'", RecyclerView.class);
    target.article_recyclerview = Utils.findRequiredViewAsType(source, R.id.article_recyclerview, "field 'article_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.article_more_tv, "field 'article_more_tv' and method 'onClick'");
    target.article_more_tv = Utils.castView(view, R.id.article_more_tv, "field 'article_more_tv'", TextView.class);
    articleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.article_title_layout = Utils.findRequiredViewAsType(source, R.id.article_title_layout, "field 'article_title_layout'", LinearLayout.class);
    target.article_splite_line = Utils.findRequiredView(source, R.id.article_splite_line, "field 'article_splite_line'");
    target.article_blank_line = Utils.findRequiredView(source, R.id.article_blank_line, "field 'article_blank_line'");
    target.search_child_layout = Utils.findRequiredViewAsType(source, R.id.search_child_layout, "field 'search_child_layout'", LinearLayout.class);
    // Only the click handler is wanted for this id; no activity field is filled.
    view = Utils.findRequiredView(source, R.id.img_right_galley, "method 'onClick'");
    galleryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls this.target before anything else, so a repeated or reentrant call hits the null check
   * and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its references to views it no longer shows.
    target.sub_list = null;
    target.viewSlideBar = null;
    target.viewPagerSlide = null;
    target.btSearchSearchbt = null;
    target.btSearchClearbt = null;
    target.baoliaoSave = null;
    target.imgRightSubmit = null;
    target.imgRightShare = null;
    target.scrollview = null;
    target.search_history_layout = null;
    target.search_history_icon = null;
    target.search_history_title = null;
    target.right_del_btn = null;
    target.recyclerview_history = null;
    target.history_splite_line = null;
    target.hot_blank_line = null;
    target.hot_more_tv = null;
    target.hot_title_layout = null;
    target.top_title_layout = null;
    target.hot_recyclerview = null;
    target.hot_splite_line = null;
    target.topic_blank_line = null;
    target.topic_more_tv = null;
    target.topic_recyclerview = null;
    target.article_recyclerview = null;
    target.article_more_tv = null;
    target.article_title_layout = null;
    target.article_splite_line = null;
    target.article_blank_line = null;
    target.search_child_layout = null;

    // Each anonymous listener captured the activity, so removing the listeners stops the views
    // from holding it after unbind.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    historyIconView.setOnClickListener(null);
    historyIconView = null;
    historyTitleView.setOnClickListener(null);
    historyTitleView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    hotMoreView.setOnClickListener(null);
    hotMoreView = null;
    topicMoreView.setOnClickListener(null);
    topicMoreView = null;
    articleMoreView.setOnClickListener(null);
    articleMoreView = null;
    galleryButtonView.setOnClickListener(null);
    galleryButtonView = null;
  }
}
