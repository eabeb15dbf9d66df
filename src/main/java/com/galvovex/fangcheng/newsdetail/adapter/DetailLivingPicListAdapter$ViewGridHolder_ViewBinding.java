/*
 * Fills the seven view fields of the holder used for entries with more than two pictures from the
 * inflated row layout, and empties them on unbind. The constructor must run on the UI thread with
 * the row view as source. unbind may run only once, because it nulls the target that the next call
 * checks, so a second call throws IllegalStateException.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.galvovex.fangcheng.widget.autoLinkTextView.AutoLinkTextView;

public class DetailLivingPicListAdapter$ViewGridHolder_ViewBinding implements Unbinder {
    private DetailLivingPicListAdapter.ViewGridHolder target;

    @UiThread
    public DetailLivingPicListAdapter$ViewGridHolder_ViewBinding(DetailLivingPicListAdapter.ViewGridHolder target, View source) {
        this.target = target;

        // Views are looked up under source by id and cast to the holder's field type. A missing id
        // or a mismatched type fails at once with an exception naming the quoted field, so a
        // layout change surfaces the first time such a row is inflated.
        target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
        target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
        target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
        target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", AutoLinkTextView.class);
        target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
        target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
        target.livingListItemCommentGridview = Utils.findRequiredViewAsType(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailLivingPicListAdapter.ViewGridHolder target = this.target;
        // Reading target into a local and nulling the field before clearing makes a repeated
        // unbind fail fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.livingListItemHead = null;
        target.livingListItemName = null;
        target.livingListItemTime = null;
        target.livingListItemContent = null;
        target.livingListItemVideo = null;
        target.flLivingListItemVideo = null;
        target.livingListItemCommentGridview = null;
    }
}
