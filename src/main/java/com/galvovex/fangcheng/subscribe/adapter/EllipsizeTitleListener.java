/*
 * Runs after an ad item's title has been laid out and checks whether its last character leaves
 * room for the ad tag on the same line. If not, it replaces the text with a cut-down copy of the
 * title passed in, followed by "...".
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.galvovex.fangcheng.subscribe.holder.ViewHolderAdClass;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;

class EllipsizeTitleListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter subAdapter;
    final ViewHolderAdClass.ViewHolderAd val$viewHolder;
    final String val$title;

    EllipsizeTitleListener(SubAdapter subAdapter, ViewHolderAdClass.ViewHolderAd viewHolder, String title) {
        this.subAdapter = subAdapter;
        this.val$viewHolder = viewHolder;
        this.val$title = title;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run once per registration. Without it, the setText below
        // would trigger another layout pass and call this again.
        this.val$viewHolder.tvNewsItemTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        TextView titleView = this.val$viewHolder.tvNewsItemTitle;
        Rect lastCharRect = StringUtils.getCharBounds(titleView, titleView.getText().length() - 1);
        // The room needed is the tag's measured width plus 16dp of padding, converted to pixels.
        float tagSpace = (float)this.val$viewHolder.ad_right_bottom_tag.getWidth() + DensityUtils.dp2px(this.subAdapter.context, 16.0F);
        // Shorten the title so the ad tag still fits after the last character
        if ((float)lastCharRect.right + tagSpace >= this.subAdapter.maxWidth) {
            int ellipsisCount = this.val$viewHolder.tvNewsItemTitle.getLayout().getEllipsisCount(this.val$viewHolder.tvNewsItemTitle.getLineCount() - 1);
            int tagLength = this.val$viewHolder.ad_right_bottom_tag.getText().length();
            // The cut starts from the stored title, not the view's current text. Example: a
            // 30-character title with 4 ellipsized characters and a 2-character tag keeps 24
            // characters, then adds "...". The two counts together must not exceed the title
            // length, or substring throws.
            String shortTitle = this.val$title.substring(0, this.val$title.length() - ellipsisCount - tagLength) + "...";
            this.val$viewHolder.tvNewsItemTitle.setText(shortTitle);
        }

    }
}
