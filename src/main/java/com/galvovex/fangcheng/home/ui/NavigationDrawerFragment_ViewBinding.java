/*
 * Binds the navigation drawer's views to fields of a NavigationDrawerFragment, sends clicks on six
 * of them to the fragment's onClick, and undoes both in unbind. The constructor looks up each id
 * under the given root view. A missing id or a view of the wrong type makes the ButterKnife lookup
 * throw, and the quoted field name appears in the message. The six clickable views are also kept
 * in this object's own fields, so unbind can detach their listeners after the fragment's fields
 * are cleared. unbind may run only once per instance.
 */
package com.galvovex.fangcheng.home.ui;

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
import com.galvovex.fangcheng.view.CircleImageView;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private NavigationDrawerFragment target;

  /**
   * These six fields each hold a clickable view, so unbind can remove its listener without going
   * through the fragment's fields, which it has already nulled.
   */
  private View loginHeadLeftView;

  private View titleNicknameLeftView;

  private View tvUserScoreView;

  private View tvUserRemunerationView;

  private View tvShareToFriendView;

  private View tvShareToFriendNewView;

  @UiThread
  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target,
      View source) {
    this.target = target;

    View view;
    target.drawer_parent_layout = Utils.findRequiredViewAsType(source, R.id.drawer_parent_layout, "field 'drawer_parent_layout'", LinearLayout.class);
    // Each clickable view is found as a plain View and then cast, so one reference can be stored
    // in the fragment, kept here and given a listener.
    view = Utils.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
    target.loginHeadLeft = Utils.castView(view, R.id.login_head_left, "field 'loginHeadLeft'", CircleImageView.class);
    loginHeadLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched
    // and the main thread has moved on, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick and pass the clicked view, so the fragment must
        // tell them apart by that view.
        target.onClick(p0);
      }
    });
    target.loginHeadLeftBg = Utils.findRequiredViewAsType(source, R.id.login_head_left_bg, "field 'loginHeadLeftBg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
    target.titleNicknameLeft = Utils.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'", TextView.class);
    titleNicknameLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore' and method 'onClick'");
    target.tvUserScore = Utils.castView(view, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    tvUserScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_remuneration, "field 'tv_user_remuneration' and method 'onClick'");
    target.tv_user_remuneration = Utils.castView(view, R.id.tv_user_remuneration, "field 'tv_user_remuneration'", TextView.class);
    tvUserRemunerationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listLeftDrawer = Utils.findRequiredViewAsType(source, R.id.list_left_drawer, "field 'listLeftDrawer'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_shareto_friend, "field 'tv_shareto_friend' and method 'onClick'");
    target.tv_shareto_friend = Utils.castView(view, R.id.tv_shareto_friend, "field 'tv_shareto_friend'", LinearLayout.class);
    tvShareToFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shareto_friend_new, "field 'tv_shareto_friend_new' and method 'onClick'");
    target.tv_shareto_friend_new = Utils.castView(view, R.id.tv_shareto_friend_new, "field 'tv_shareto_friend_new'", ImageView.class);
    tvShareToFriendNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rest are bound without listeners. tvShareToFriend comes from left_tv_shareto_friend and
    // ivShareToFriend comes from left_my_comment_icon, ids that differ from the field names.
    target.tvShareToFriend = Utils.findRequiredViewAsType(source, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'", TextView.class);
    target.ivShareToFriend = Utils.findRequiredViewAsType(source, R.id.left_my_comment_icon, "field 'ivShareToFriend'", ImageView.class);
    target.name_audit_tv = Utils.findRequiredViewAsType(source, R.id.name_audit_tv, "field 'name_audit_tv'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // A second call throws instead of clearing again, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to views of the old layout.
    target.drawer_parent_layout = null;
    target.loginHeadLeft = null;
    target.loginHeadLeftBg = null;
    target.titleNicknameLeft = null;
    target.tvUserScore = null;
    target.tv_user_remuneration = null;
    target.listLeftDrawer = null;
    target.tv_shareto_friend = null;
    target.tv_shareto_friend_new = null;
    target.tvShareToFriend = null;
    target.ivShareToFriend = null;
    target.name_audit_tv = null;
    target.header_shadow_tv = null;
    target.header_shadow_img = null;

    // Removing the listeners matters because each anonymous listener captures the fragment, and
    // the view would otherwise keep holding it.
    loginHeadLeftView.setOnClickListener(null);
    loginHeadLeftView = null;
    titleNicknameLeftView.setOnClickListener(null);
    titleNicknameLeftView = null;
    tvUserScoreView.setOnClickListener(null);
    tvUserScoreView = null;
    tvUserRemunerationView.setOnClickListener(null);
    tvUserRemunerationView = null;
    tvShareToFriendView.setOnClickListener(null);
    tvShareToFriendView = null;
    tvShareToFriendNewView.setOnClickListener(null);
    tvShareToFriendNewView = null;
  }
}
