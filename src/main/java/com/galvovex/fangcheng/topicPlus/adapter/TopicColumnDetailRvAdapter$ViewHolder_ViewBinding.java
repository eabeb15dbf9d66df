/*
 * Connects each view field of the discussion-row holder to its view in an inflated row, and later
 * disconnects them. The constructor looks up each id under the given root view and stores the
 * result directly in the holder's package-visible fields, so the holder is usable as soon as
 * construction returns. unbind clears the same fields and its own reference to the holder, and it
 * can succeed only once per instance. ButterKnife.bind, called in the holder's constructor, finds
 * this class from the holder's binary name plus the _ViewBinding suffix, so this class name must
 * change whenever the holder's name does.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.MoreTextView2;
import com.galvovex.fangcheng.widget.MyRecycelView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

/**
 * Implements Unbinder; its single unbind method releases every view reference the constructor set.
 */
public class TopicColumnDetailRvAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. The constructor sets it and the first unbind sets it to null, which is
     * how a repeated unbind is detected.
     */
    private TopicColumnDetailRvAdapter.ViewHolder target;

    /**
     * Must run on the main thread. Every lookup is required. If an id is missing from the row
     * layout, or the view found is not of the given class, the lookup throws IllegalStateException
     * naming the field from the description string. The layout ids and the holder's field types
     * must therefore change together.
     */
    @UiThread
    public TopicColumnDetailRvAdapter$ViewHolder_ViewBinding(TopicColumnDetailRvAdapter.ViewHolder target, View source) {
        this.target = target;

        // Pinned badge text. The adapter shows it only for entries whose top flag is non-zero.
        target.topic_item_tv_top = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_top, "field 'topic_item_tv_top'", TextView.class);

        // The lookups from here to the seek bar cover the video block: cover image, its ratio
        // frame, the stacked player containers, the start button, the title and the thin progress
        // bar.
        target.img_news_item_big_riv_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'img_news_item_big_riv_image'", ImageView.class);
        target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
        target.llVideoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'llVideoplayer'", LinearLayout.class);
        target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
        target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
        // Start button. The adapter's click handler on it opens the full video screen rather than
        // playing inline.
        target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
        target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
        target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
        target.imgTopicDiscussFace = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'", CircleImageView.class);
        target.tvTopicDicussName = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'", TextView.class);
        target.tvTopicDiscussDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'", TextView.class);
        // This field is a plain View, so the untyped lookup is used with no class check. The field
        // name differs from the id it reads.
        target.viewAskbarPlusLine = Utils.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
        target.llTopicDiscussGreat = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'", LinearLayout.class);
        target.more_img = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'more_img'", ImageView.class);

        target.tvTopicDiscussGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'", TextView.class);

        target.tvTopicDiscussDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'", TextView.class);

        target.imgTopicDiscussGreatImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'", ImageView.class);
        target.imgTopicDiscussCancelImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'", ImageView.class);
        target.tvTopicDiscussCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'", TextView.class);
        target.imgTopicDiscussCommentImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'", ImageView.class);
        // The class check passes only if the layout declares this widget, or a subclass of it,
        // under this id.
        target.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", MyRecycelView.class);
        target.llTopicDiscussImages = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'", LinearLayout.class);
        target.imgTopicDiscussOnePic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'", ImageView.class);
        target.llTopicDiscussTwo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'", LinearLayout.class);
        target.imgTopicDiscussTow1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'", ImageView.class);
        target.imgTopicDiscussTow2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'", ImageView.class);

        target.tvTopicContentMore = Utils.findRequiredViewAsType(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'", TypefaceTextViewInCircle.class);
        // The adapter shows the collapsible view for rows without images and the plain view for
        // rows with images, so both must exist in every row.
        target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", MoreTextView2.class);
        target.moreTv2 = Utils.findRequiredViewAsType(source, R.id.moreTv2, "field 'moreTv2'", TextView.class);

        target.creation_bottom_layout = Utils.findRequiredViewAsType(source, R.id.creation_bottom_layout, "field 'creation_bottom_layout'", LinearLayout.class);
        target.creation_left_icon = Utils.findRequiredViewAsType(source, R.id.creation_left_icon, "field 'creation_left_icon'", ImageView.class);
        target.creation_title = Utils.findRequiredViewAsType(source, R.id.creation_title, "field 'creation_title'", TextView.class);
        // Inline more-menu panel and its background, like label and comment label. The adapter
        // toggles these views instead of opening a dialog.
        target.more_dialog_layout = Utils.findRequiredViewAsType(source, R.id.more_dialog_layout, "field 'more_dialog_layout'", LinearLayout.class);
        target.dialog_bg = Utils.findRequiredViewAsType(source, R.id.dialog_bg, "field 'dialog_bg'", LinearLayout.class);
        target.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
        target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);

    }

    /**
     * CallSuper means an overriding subclass must call this method, so the holder's fields are
     * still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied to a local so the field can be cleared before the holder's
        // fields are nulled.
        TopicColumnDetailRvAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran on this instance, so a second call fails at once
        // instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor set, so the holder no longer keeps the row's views
        // reachable. A field bound above but left out here would keep its view referenced.
        target.topic_item_tv_top = null;

        target.img_news_item_big_riv_image = null;
        target.rflNewsItemBigImage = null;
        target.llVideoplayer = null;
        target.small_player_layout = null;

        target.player_layout = null;
        target.video_top_layout = null;
        target.controller_stop_play2 = null;
        target.videoplayer_title = null;
        target.bottom_progress_bar2 = null;
        target.imgTopicDiscussFace = null;
        target.tvTopicDicussName = null;
        target.tvTopicDiscussDate = null;
        target.viewAskbarPlusLine = null;
        target.llTopicDiscussGreat = null;

        target.more_img = null;
        target.tvTopicDiscussGreatCount = null;
        target.tvTopicDiscussDianzan1 = null;
        target.imgTopicDiscussGreatImage = null;
        target.imgTopicDiscussCancelImage = null;
        target.tvTopicDiscussCommentCount = null;
        target.imgTopicDiscussCommentImage = null;

        target.rvTopicDiscussImage = null;
        target.llTopicDiscussImages = null;
        target.imgTopicDiscussOnePic = null;
        target.llTopicDiscussTwo = null;
        target.imgTopicDiscussTow1Pic = null;
        target.imgTopicDiscussTow2Pic = null;

        target.tvTopicContentMore = null;
        target.moreTv = null;
        target.moreTv2 = null;

        target.creation_bottom_layout = null;
        target.creation_left_icon = null;
        target.creation_title = null;
        target.more_dialog_layout = null;
        target.dialog_bg = null;
        target.like_tv = null;
        target.comment_tv = null;

    }
}
