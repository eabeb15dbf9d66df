/*
 * Binds each view field of the discussion row holder to its view in an inflated row, and clears
 * those fields again. The constructor looks up each id under the source view and stores the view,
 * cast to the field's declared type, on the target holder. unbind nulls the same fields and drops
 * the holder reference. The holder's constructor calls ButterKnife.bind, which reaches this class,
 * so every field is filled before getView reads it.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class MyTopicDiscussListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private MyTopicDiscussListAdatper.ViewHolder target;

  /**
   * Each lookup is required. If an id is missing under source, or the view found is not of the
   * requested class, the ButterKnife helper throws instead of leaving the field null, and the
   * quoted field description names the field in the error.
   */
  @UiThread
  public MyTopicDiscussListAdatper$ViewHolder_ViewBinding(MyTopicDiscussListAdatper.ViewHolder target, View source) {
    this.target = target;

    target.img_news_item_big_riv_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'img_news_item_big_riv_image'", ImageView.class);
    target.llVideoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'llVideoplayer'", LinearLayout.class);
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    target.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", RecyclerView.class);
    // Bound as a plain View with no cast, to match its View-typed field. getView only toggles this
    // view's visibility.
    target.discussView = Utils.findRequiredView(source, R.id.topic_discuss_view, "field 'discussView'");
    target.discussStateIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_state_iv, "field 'discussStateIv'", ImageView.class);
    target.discussStateTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_state_tv, "field 'discussStateTv'", TextView.class);
    target.discussTitleTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_title_tv, "field 'discussTitleTv'", TextView.class);
    target.discussContentTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_content_tv, "field 'discussContentTv'", TextView.class);
    target.discussTimeTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_time_tv, "field 'discussTimeTv'", TextView.class);
    target.discussOneLay = Utils.findRequiredViewAsType(source, R.id.topic_discuss_one_lay, "field 'discussOneLay'", LinearLayout.class);
    target.discussOneUrlIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'", ImageView.class);
    target.discussTwoLay = Utils.findRequiredViewAsType(source, R.id.topic_discuss_two_lay, "field 'discussTwoLay'", LinearLayout.class);
    target.discussTwoUrlIv1 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'", ImageView.class);
    target.discussTwoUrlIv2 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'", ImageView.class);
    target.discussThreeLay = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_lay, "field 'discussThreeLay'", LinearLayout.class);
    target.discussThreeUrlIv1 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'", ImageView.class);
    target.discussThreeUrlIv2 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'", ImageView.class);
    target.discussThreeUrlIv3 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'", ImageView.class);
    target.discussGreatIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_great_iv, "field 'discussGreatIv'", ImageView.class);
    target.discussGreatTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_great_tv, "field 'discussGreatTv'", TextView.class);
    target.discussCommentIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_comment_iv, "field 'discussCommentIv'", ImageView.class);
    target.discussCommentTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_comment_tv, "field 'discussCommentTv'", TextView.class);
    target.discussReasonTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_reason_tv, "field 'discussReasonTv'", TextView.class);
    target.discussMoreTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_more_tv, "field 'discussMoreTv'", TextView.class);
  }

  /**
   * Releases the row's views from the holder by nulling each field that the constructor set.
   * Because target is already null after the first call, a second call fails with
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local and then cleared before the fields are reset. A repeated call
    // then fails at the check, while this call still reaches the holder through the local.
    MyTopicDiscussListAdatper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments match the constructor's lookups one for one. A field bound there needs a
    // matching reset here, or the holder keeps a reference to that view.
    target.img_news_item_big_riv_image = null;
    target.llVideoplayer = null;
    target.small_player_layout = null;
    target.player_layout = null;
    target.video_top_layout = null;
    target.controller_stop_play2 = null;
    target.videoplayer_title = null;
    target.bottom_progress_bar2 = null;
    target.rvTopicDiscussImage = null;
    target.discussView = null;
    target.discussStateIv = null;
    target.discussStateTv = null;
    target.discussTitleTv = null;
    target.discussContentTv = null;
    target.discussTimeTv = null;
    target.discussOneLay = null;
    target.discussOneUrlIv = null;
    target.discussTwoLay = null;
    target.discussTwoUrlIv1 = null;
    target.discussTwoUrlIv2 = null;
    target.discussThreeLay = null;
    target.discussThreeUrlIv1 = null;
    target.discussThreeUrlIv2 = null;
    target.discussThreeUrlIv3 = null;
    target.discussGreatIv = null;
    target.discussGreatTv = null;
    target.discussCommentIv = null;
    target.discussCommentTv = null;
    target.discussReasonTv = null;
    target.discussMoreTv = null;
  }
}
