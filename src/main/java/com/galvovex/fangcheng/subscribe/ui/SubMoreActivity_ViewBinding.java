/*
 * Connects a SubMoreActivity to its views by filling its fields with the looked-up views. Four of
 * them, the search layout, the search text field, the search icon and the right submit image, also
 * get click listeners that forward to the activity's single onClick method. The binding keeps its
 * own references to those four views so that unbind can remove the listeners after clearing the
 * activity's fields. Build it on the UI thread once the content view is set; unbind is allowed
 * once, and a second call throws.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class SubMoreActivity_ViewBinding implements Unbinder {
  private SubMoreActivity target;

  /**
   * The four views that received click listeners. They are remembered here because unbind must
   * detach those listeners, and the activity's fields are nulled before that happens.
   */
  private View searchLayClickView;
  private View searchEtClickView;
  private View searchIvClickView;
  private View submitClickView;

  @UiThread
  public SubMoreActivity_ViewBinding(SubMoreActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window rather than one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubMoreActivity_ViewBinding(final SubMoreActivity target, View source) {
    this.target = target;

    View view;
    // For a clickable view, the view is fetched once untyped and then cast for the field, so the
    // same instance both fills the field and gets the listener. The description string names both
    // uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.sub_more_search_lay, "field 'subMoreSearchLay' and method 'onClick'");
    target.subMoreSearchLay = Utils.castView(view, R.id.sub_more_search_lay, "field 'subMoreSearchLay'", LinearLayout.class);
    searchLayClickView = view;
    // The listener is debounced, so a rapid repeated tap is dropped before it reaches the
    // activity. Every listener passes the tapped view on, and the activity's onClick must tell the
    // four sources apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_more_search_et, "field 'subMoreSearchEt' and method 'onClick'");
    target.subMoreSearchEt = Utils.castView(view, R.id.sub_more_search_et, "field 'subMoreSearchEt'", EditText.class);
    searchEtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_more_search_iv, "field 'subMoreSearchIv' and method 'onClick'");
    target.subMoreSearchIv = Utils.castView(view, R.id.sub_more_search_iv, "field 'subMoreSearchIv'", ImageView.class);
    searchIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.subMoreLv = Utils.findRequiredViewAsType(source, R.id.sub_more_lv, "field 'subMoreLv'", ListViewOfNews.class);
    target.subMoreSortLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_lay, "field 'subMoreSortLay'", LinearLayout.class);
    target.subSortLeftLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'", LinearLayout.class);
    target.subSortLeftSv = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_sv, "field 'subSortLeftSv'", ScrollView.class);
    target.subSortRightVp = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_vp, "field 'subSortRightVp'", ViewPager.class);
    target.subErrorLay = Utils.findRequiredViewAsType(source, R.id.sub_error_lay, "field 'subErrorLay'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.sub_error_iv, "field 'errorIv'", ImageView.class);
    target.subErrorTv = Utils.findRequiredViewAsType(source, R.id.sub_error_tv, "field 'subErrorTv'", TextView.class);
    // The loading indicator's field name differs from its layout id. If either is renamed, the
    // mapping here must change with it.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'loadingBar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit' and method 'onClick'");
    target.img_right_submit = Utils.castView(view, R.id.img_right_submit, "field 'img_right_submit'", ImageView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sub_more_search_par_lay = Utils.findRequiredViewAsType(source, R.id.sub_more_search_par_lay, "field 'sub_more_search_par_lay'", LinearLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.subMoreSearchLay = null;
    target.subMoreSearchEt = null;
    target.subMoreSearchIv = null;
    target.subMoreLv = null;
    target.subMoreSortLay = null;
    target.subSortLeftLay = null;
    target.subSortLeftSv = null;
    target.subSortRightVp = null;
    target.subErrorLay = null;
    target.errorIv = null;
    target.subErrorTv = null;
    target.loadingBar = null;
    target.img_right_submit = null;
    target.sub_more_search_par_lay = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Listeners are removed through the binding's own references after the activity's fields are
    // cleared. Without this, a tap on these views after unbind would still call onClick on the
    // activity.
    searchLayClickView.setOnClickListener(null);
    searchLayClickView = null;
    searchEtClickView.setOnClickListener(null);
    searchEtClickView = null;
    searchIvClickView.setOnClickListener(null);
    searchIvClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
