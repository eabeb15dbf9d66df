/*
 * Binds the eight view fields of the follows-list row holder to views found in an inflated row,
 * and clears them again on unbind. The constructor looks up each id in the source view and casts
 * it to the field's widget type. unbind drops its holder reference before nulling the fields, so a
 * second call throws instead of doing nothing.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class MyAskBarFollowsListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null once unbind has run, and that null is how
   * a repeated unbind is detected.
   */
  private MyAskBarFollowsListAdatper.ViewHolder holder;

  @UiThread
  public MyAskBarFollowsListAdatper$ViewHolder_ViewBinding(MyAskBarFollowsListAdatper.ViewHolder target, View source) {
    this.holder = target;

    // Each lookup fails at construction if the row layout lacks the id or the view is not of the
    // given class, so the layout and the holder must change together. The quoted string names the
    // field in that error.
    target.tvAskbarAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'", TypefaceTextView.class);
    target.tvAskbarJob = Utils.findRequiredViewAsType(source, R.id.tv_askbar_job, "field 'tvAskbarJob'", TextView.class);
    target.tvAskbarTime = Utils.findRequiredViewAsType(source, R.id.tv_askbar_time, "field 'tvAskbarTime'", TypefaceTextView.class);
    target.imgAskbarImage = Utils.findRequiredViewAsType(source, R.id.img_askbar_image, "field 'imgAskbarImage'", ImageView.class);
    target.tvAskbarStatus = Utils.findRequiredViewAsType(source, R.id.tv_askbar_status, "field 'tvAskbarStatus'", TypefaceTextView.class);
    target.loginHeadLeft = Utils.findRequiredViewAsType(source, R.id.login_head_left, "field 'loginHeadLeft'", CircleImageView.class);
    target.tvAskbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'", TypefaceTextView.class);
    target.tvAskbarAskFollow = Utils.findRequiredViewAsType(source, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'", TypefaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAskBarFollowsListAdatper.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvAskbarAuthorName = null;
    holder.tvAskbarJob = null;
    holder.tvAskbarTime = null;
    holder.imgAskbarImage = null;
    holder.tvAskbarStatus = null;
    holder.loginHeadLeft = null;
    holder.tvAskbarTitle = null;
    holder.tvAskbarAskFollow = null;
  }
}
