/*
 * Fills the holder used for entries with exactly one picture: the six shared avatar, name, time,
 * content and video fields plus the single picture view, and clears all seven on unbind.
 * Construction runs once per inflated row on the UI thread. unbind works only once, since it nulls
 * the target that it checks on the next call.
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
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.galvovex.fangcheng.widget.autoLinkTextView.AutoLinkTextView;

public class DetailLivingPicListAdapter$ViewOnePicHolder_ViewBinding implements Unbinder {
    private DetailLivingPicListAdapter.ViewOnePicHolder target;

    @UiThread
    public DetailLivingPicListAdapter$ViewOnePicHolder_ViewBinding(DetailLivingPicListAdapter.ViewOnePicHolder target, View source) {
        this.target = target;

        // Lookups run in field order against the row view given as source; a missing id or a view
        // of another class throws with the quoted field name, so the first failing field is the
        // one reported.
        target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
        target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
        target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
        target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", AutoLinkTextView.class);
        target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
        target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
        // This is the view the adapter loads the first picture URL into and from which it opens
        // the gallery at index 0.
        target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailLivingPicListAdapter.ViewOnePicHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.livingListItemHead = null;
        target.livingListItemName = null;
        target.livingListItemTime = null;
        target.livingListItemContent = null;
        target.livingListItemVideo = null;
        target.flLivingListItemVideo = null;
        target.livingListItemPic1 = null;
    }
}
