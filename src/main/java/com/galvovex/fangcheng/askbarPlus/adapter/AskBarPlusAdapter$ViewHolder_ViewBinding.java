/*
 * Connects the eleven row widgets of an AskBarPlusAdapter.ViewHolder to views looked up by id
 * inside a row view, each cast to its field's type, and clears them again. The constructor fills
 * every field at once, and unbind is the only way back. After unbind the binding holds no target,
 * so a second unbind fails.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;

public class AskBarPlusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AskBarPlusAdapter.ViewHolder target;

  @UiThread
  public AskBarPlusAdapter$ViewHolder_ViewBinding(AskBarPlusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names the target field in its description text, so a missing or mistyped view in
    // the row layout fails here with that field named rather than later at first use.
    target.tvAskbarAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'", TextView.class);
    target.tvAskbarJob = Utils.findRequiredViewAsType(source, R.id.tv_askbar_job, "field 'tvAskbarJob'", TextView.class);
    target.tvAskbarTime = Utils.findRequiredViewAsType(source, R.id.tv_askbar_time, "field 'tvAskbarTime'", TextView.class);
    target.imgAskbarImage = Utils.findRequiredViewAsType(source, R.id.img_askbar_image, "field 'imgAskbarImage'", ImageView.class);
    target.tvAskbarStatus = Utils.findRequiredViewAsType(source, R.id.tv_askbar_status, "field 'tvAskbarStatus'", TextView.class);
    target.loginHeadLeft = Utils.findRequiredViewAsType(source, R.id.login_head_left, "field 'loginHeadLeft'", CircleImageView.class);
    target.tvAskbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'", TextView.class);
    target.tvAskbarTag = Utils.findRequiredViewAsType(source, R.id.tv_askbar_tag, "field 'tvAskbarTag'", TextView.class);
    target.tvAskbarFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_askbar_follow_count, "field 'tvAskbarFollowCount'", TextView.class);
    target.tvAskbarAskCount = Utils.findRequiredViewAsType(source, R.id.tv_askbar_ask_count, "field 'tvAskbarAskCount'", TextView.class);
    target.tvAskbarAskFollow = Utils.findRequiredViewAsType(source, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskBarPlusAdapter.ViewHolder target = this.target;
    // A second call lands here because the target reference was already dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above stays in force even if one of
    // the assignments below were to throw.
    this.target = null;

    target.tvAskbarAuthorName = null;
    target.tvAskbarJob = null;
    target.tvAskbarTime = null;
    target.imgAskbarImage = null;
    target.tvAskbarStatus = null;
    target.loginHeadLeft = null;
    target.tvAskbarTitle = null;
    target.tvAskbarTag = null;
    target.tvAskbarFollowCount = null;
    target.tvAskbarAskCount = null;
    target.tvAskbarAskFollow = null;
  }
}
