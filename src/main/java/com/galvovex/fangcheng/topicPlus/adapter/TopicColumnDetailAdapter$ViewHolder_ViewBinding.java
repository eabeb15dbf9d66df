/*
 * Fills the view fields of a TopicColumnDetailAdapter.ViewHolder from an inflated discussion row,
 * and later clears them. The constructor looks up each child of source by id and casts it, so the
 * holder is complete once construction returns. unbind() drops the stored holder and sets every
 * field it filled back to null. The two calls must be paired: unbind() may run only once per
 * binding, because a second call finds the holder already cleared and throws.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import uk.co.senab.photoview.PhotoView;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.MoreTextView2;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

/**
 * ButterKnife.bind(holder, view) in ViewHolder's constructor finds this class by name and calls
 * the constructor below. The caller keeps the returned Unbinder and can release the row's views
 * through it.
 */
public class TopicColumnDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null is the marker that the bindings were
   * cleared.
   */
  private TopicColumnDetailAdapter.ViewHolder holder;

  /**
   * Must run on the UI thread because it reads the view tree; source is the inflated row whose
   * children carry the ids below.
   */
  @UiThread
  public TopicColumnDetailAdapter$ViewHolder_ViewBinding(TopicColumnDetailAdapter.ViewHolder holder,
                                                         View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is only used in that exception's message.
    holder.imgTopicDiscussFace = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'", CircleImageView.class);
    holder.tvTopicDicussName = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'", TextView.class);
    holder.tvTopicDiscussDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'", TextView.class);
    // The bottom line is fetched untyped, so any View at this id is accepted, and no cast check
    // applies.
    holder.viewAskbarPlusLine = Utils.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
    holder.llTopicDiscussGreat = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'", LinearLayout.class);
    holder.tvTopicDiscussGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'", TextView.class);
    holder.tvTopicDiscussDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'", TextView.class);
    holder.imgTopicDiscussGreatImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'", ImageView.class);
    holder.imgTopicDiscussCancelImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'", ImageView.class);
    holder.tvTopicDiscussCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'", TextView.class);
    holder.imgTopicDiscussCommentImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'", ImageView.class);
    holder.llTopicDiscussImages = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'", LinearLayout.class);
    holder.imgTopicDiscussOnePic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'", ImageView.class);
    holder.llTopicDiscussTwo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'", LinearLayout.class);
    holder.imgTopicDiscussTow1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'", ImageView.class);
    holder.imgTopicDiscussTow2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'", ImageView.class);
    holder.llTopicDiscussThree = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'", LinearLayout.class);
    // The three-picture slots must be PhotoView in the layout, not plain ImageView, or this lookup
    // fails and the whole row cannot be bound.
    holder.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", PhotoView.class);
    holder.imgTopicDiscussThree2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'", PhotoView.class);
    holder.imgTopicDiscussThree3Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'", PhotoView.class);
    holder.tvTopicContentMore = Utils.findRequiredViewAsType(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'", TypefaceTextViewInCircle.class);
    holder.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", MoreTextView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is cleared before the view fields are nulled.
    // A repeated call then reaches the null check and throws instead of silently clearing twice.
    TopicColumnDetailAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling each field lets the row's views be collected while the holder object itself is still
    // referenced.
    holder.imgTopicDiscussFace = null;
    holder.tvTopicDicussName = null;
    holder.tvTopicDiscussDate = null;
    holder.viewAskbarPlusLine = null;
    holder.llTopicDiscussGreat = null;
    holder.tvTopicDiscussGreatCount = null;
    holder.tvTopicDiscussDianzan1 = null;
    holder.imgTopicDiscussGreatImage = null;
    holder.imgTopicDiscussCancelImage = null;
    holder.tvTopicDiscussCommentCount = null;
    holder.imgTopicDiscussCommentImage = null;
    holder.llTopicDiscussImages = null;
    holder.imgTopicDiscussOnePic = null;
    holder.llTopicDiscussTwo = null;
    holder.imgTopicDiscussTow1Pic = null;
    holder.imgTopicDiscussTow2Pic = null;
    holder.llTopicDiscussThree = null;
    holder.imgTopicDiscussThree1Pic = null;
    holder.imgTopicDiscussThree2Pic = null;
    holder.imgTopicDiscussThree3Pic = null;
    holder.tvTopicContentMore = null;
    holder.moreTv = null;
  }
}
