/*
 * Connects the twenty-five views of a social post row to the fields of
 * SocialListAdapter.MyViewHolder and releases them again. The constructor looks up each view by id
 * in the inflated row, checks its type and assigns it to the holder. unbind drops the link by
 * nulling the same fields. Each binding is used once: after unbind the holder's view fields are
 * null, and a second unbind throws.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyRecycelView;

public class SocialListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SocialListAdapter.MyViewHolder target;

  @UiThread
  public SocialListAdapter$MyViewHolder_ViewBinding(SocialListAdapter.MyViewHolder target,
      View source) {
    // The target is kept so unbind can clear the same holder later.
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type. Both row layouts that SocialListAdapter may inflate must therefore hold every id
    // below.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.author_tv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'author_tv'", TextView.class);
    target.right_more_img = Utils.findRequiredViewAsType(source, R.id.right_more_img, "field 'right_more_img'", ImageView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
    target.dianzan_layout = Utils.findRequiredViewAsType(source, R.id.dianzan_layout, "field 'dianzan_layout'", LinearLayout.class);
    target.dianzan_tv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzan_tv'", TextView.class);
    target.dianzan_iv = Utils.findRequiredViewAsType(source, R.id.dianzan_iv, "field 'dianzan_iv'", ImageView.class);
    target.comment_layout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'comment_layout'", LinearLayout.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", LinearLayout.class);
    target.share_tv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'share_tv'", TextView.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.user_layout2 = Utils.findRequiredViewAsType(source, R.id.user_layout2, "field 'user_layout2'", LinearLayout.class);
    // center_play_icon must be an ImageButton in the layout, or the type check fails.
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageButton.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // The id rv_topic_discuss_image goes to the field rvTopicDiscussImage, the only view here
    // whose field name differs from its id.
    target.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", MyRecycelView.class);
    target.ll_videoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'll_videoplayer'", LinearLayout.class);
    target.video_img = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'video_img'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // bottom_line is looked up without a type check because its field is a plain View.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binding as used, so any later unbind hits the exception above.
    this.target = null;

    // After this the holder's view fields are null, so any bind code that touches them would throw
    // a NullPointerException.
    target.title = null;
    target.time = null;
    target.author_tv = null;
    target.right_more_img = null;
    target.status_tv = null;
    target.content = null;
    target.more_tv = null;
    target.dianzan_layout = null;
    target.dianzan_tv = null;
    target.dianzan_iv = null;
    target.comment_layout = null;
    target.comment_tv = null;
    target.share_layout = null;
    target.share_tv = null;
    target.header_img = null;
    target.user_layout2 = null;
    target.center_play_icon = null;
    target.image1 = null;
    target.rvTopicDiscussImage = null;
    target.ll_videoplayer = null;
    target.video_img = null;
    target.layout = null;
    target.bottom_line = null;
    target.bottom_layout = null;
    target.parent_layout = null;
  }
}
