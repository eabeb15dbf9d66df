/*
 * Fills the nine view fields of SocialUserListFragment from views found by resource id under the
 * given root, and clears them again on unbind, following ButterKnife's Unbinder contract. No click
 * handlers are attached, so only the target has to be kept between the two calls.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class SocialUserListFragment_ViewBinding implements Unbinder {
  private SocialUserListFragment target;

  @UiThread
  public SocialUserListFragment_ViewBinding(SocialUserListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another class. The recyclerView field is bound to the comment_list id, not to an id
    // that matches its name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'recyclerView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
    target.my_list_error_icon = Utils.findRequiredViewAsType(source, R.id.my_list_error_icon, "field 'my_list_error_icon'", ImageView.class);
    target.my_list_error_tv = Utils.findRequiredViewAsType(source, R.id.my_list_error_tv, "field 'my_list_error_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    target.top_more_layout = Utils.findRequiredViewAsType(source, R.id.top_more_layout, "field 'top_more_layout'", RelativeLayout.class);
    target.top_more_tv = Utils.findRequiredViewAsType(source, R.id.top_more_tv, "field 'top_more_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialUserListFragment target = this.target;
    // Because target is cleared first, a second unbind throws here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null; the fragment's own null checks on
    // loadingView, my_list_error_layout and refreshLayout depend on that state.
    target.recyclerView = null;
    target.loadingView = null;
    target.my_list_error_layout = null;
    target.my_list_error_icon = null;
    target.my_list_error_tv = null;
    target.refreshLayout = null;
    target.header_view = null;
    target.top_more_layout = null;
    target.top_more_tv = null;
  }
}
