/*
 * Glide listener that, once a single picture has loaded, resizes the one-picture item's image view
 * to the adapter's item width and the picture's aspect ratio, then shows or hides its link bar. It
 * reads the holder, the entity, the link URL and itemWidth from the runnable that started the
 * load, so itemWidth must be set before the request begins.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.galvovex.fangcheng.util.StringUtils;

class DetailLivingListAdapter$PicLoadRunnable$PicLoadListener implements RequestListener<Drawable> {
  final DetailLivingListAdapter$PicLoadRunnable runnable;

  DetailLivingListAdapter$PicLoadRunnable$PicLoadListener(DetailLivingListAdapter$PicLoadRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                              boolean isFirstResource) {
    // Returning false lets Glide carry on with its own failure handling, and the item keeps its
    // current size and link bar state.
    return false;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                 DataSource dataSource, boolean isFirstResource) {

    // scale the picture to the item width, keeping the attachment's aspect ratio, or the image's own when the attachment has none
    float picWidth = (float)runnable.seeLiving.getAttachments().getPic1width();
    float picHeight = (float)runnable.seeLiving.getAttachments().getPic1height();
    // Non-positive attachment sizes count as unknown, so the drawable's intrinsic size is used
    // instead; Android reports -1 for drawables that have no intrinsic size.
    if (picWidth <= 0 || picHeight <= 0) {
      picWidth = resource.getIntrinsicWidth();
      picHeight = resource.getIntrinsicHeight();
    }
    float width2height=picWidth/picHeight;
    // Example: an attachment of 1200 by 800 gives a ratio of 1.5, and with itemWidth 600 the
    // height becomes 400.
    int targetheight=(int)((float)runnable.adapter.itemWidth/width2height);

    ViewGroup.LayoutParams params1 = ((DetailLivingListAdapter.ViewOnePicHolder)runnable.holder).livingListItemPic1.getLayoutParams();
    params1.width = runnable.adapter.itemWidth;
    // The height is set only when both sizes are positive; otherwise the view keeps its layout
    // height and only its width changes.
    if (picWidth > 0 && picHeight > 0) {
      params1.height=targetheight;
    }
    ((DetailLivingListAdapter.ViewOnePicHolder)runnable.holder).livingListItemPic1.setLayoutParams(params1);
    ((DetailLivingListAdapter.ViewOnePicHolder)runnable.holder).bottom_link_layout.setVisibility(StringUtils.isEmpty(runnable.picLinkUrl)? View.GONE:View.VISIBLE);

    // Returning false lets Glide put the drawable into the image view as usual.
    return false;
  }
}
