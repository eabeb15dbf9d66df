/*
 * Connects SearchPoliticalActivity's annotated fields to the views in its layout and routes clicks
 * on three of those views to its onClick. The constructor looks up each id under the source view,
 * casts it to the field's type and stores it on the target. The clear, right and search buttons
 * get debouncing listeners, and their views are kept so unbind can detach those listeners later.
 * unbind nulls every bound field and listener and may run only once per binding.
 */
package com.galvovex.fangcheng.political.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchPoliticalActivity_ViewBinding implements Unbinder {
  private SearchPoliticalActivity target;

  private View clearButtonView;

  private View rightButtonView;

  private View searchButtonView;

  @UiThread
  public SearchPoliticalActivity_ViewBinding(SearchPoliticalActivity target) {
    // Binds against the activity's whole window via its decor view, so every id must exist
    // somewhere in the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPoliticalActivity_ViewBinding(final SearchPoliticalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method only to make that error message readable.
    view = Utils.findRequiredView(source, R.id.bt_search_clearbt, "field 'btSearchClearbt' and method 'onClick'");
    target.btSearchClearbt = Utils.castView(view, R.id.bt_search_clearbt, "field 'btSearchClearbt'", ImageView.class);
    clearButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot start two searches
    // or finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llSearchLoadingMask = Utils.findRequiredViewAsType(source, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'", LinearLayout.class);
    target.searchLoadingPb = Utils.findRequiredViewAsType(source, R.id.search_loading_mask_pb, "field 'searchLoadingPb'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bt_search_right_btn, "field 'bt_search_right_btn' and method 'onClick'");
    target.bt_search_right_btn = Utils.castView(view, R.id.bt_search_right_btn, "field 'bt_search_right_btn'", TypefaceTextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_bg = Utils.findRequiredViewAsType(source, R.id.search_bg, "field 'search_bg'", LinearLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
    target.imgRightShare = Utils.findRequiredViewAsType(source, R.id.img_right_share, "field 'imgRightShare'", ImageView.class);
    target.imgRightSubmit = Utils.findRequiredViewAsType(source, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    target.baoliaoSave = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliaoSave'", TextView.class);
    target.search_child_layout = Utils.findRequiredViewAsType(source, R.id.search_child_layout, "field 'search_child_layout'", LinearLayout.class);
    target.lvSearchSearchresult = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvSearchSearchresult'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    // The search button is only wired to a click method and has no field, so it is kept here just
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.bt_search_searchbt, "method 'onClick'");
    searchButtonView = view;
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
    SearchPoliticalActivity target = this.target;
    // A second call throws instead of silently passing, and target is cleared before the fields so
    // this binding stops referring to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSearchClearbt = null;
    target.tvNoData = null;
    target.llSearchLoadingMask = null;
    target.searchLoadingPb = null;
    target.bt_search_right_btn = null;
    target.search_bg = null;
    target.parent_layout = null;
    target.blank_view = null;
    target.imgRightShare = null;
    target.imgRightSubmit = null;
    target.baoliaoSave = null;
    target.search_child_layout = null;
    target.lvSearchSearchresult = null;
    target.refreshLayout = null;
    target.header_view = null;

    // Removing the listeners releases the anonymous classes that capture the target, so the views
    // no longer call back into it.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
