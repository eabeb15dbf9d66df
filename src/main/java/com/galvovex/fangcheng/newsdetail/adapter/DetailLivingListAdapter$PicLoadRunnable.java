/*
 * Loads one picture with Glide into a one-picture item's image view and attaches the listener that
 * sizes that view on success. Before starting the request it stores the image view's measured
 * width in the adapter's shared itemWidth, which the listener later reads.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;

class DetailLivingListAdapter$PicLoadRunnable implements Runnable {
  final DetailLivingListAdapter adapter;
  final RecyclerView.ViewHolder holder;
  final String picUrl;
  final LivingResponse.MainEntity seeLiving;
  final String picLinkUrl;

  DetailLivingListAdapter$PicLoadRunnable(DetailLivingListAdapter adapter, RecyclerView.ViewHolder holder, String picUrl, LivingResponse.MainEntity seeLiving, String picLinkUrl) {
    this.adapter = adapter;
    this.holder = holder;
    this.picUrl = picUrl;
    this.seeLiving = seeLiving;
    this.picLinkUrl = picLinkUrl;
  }

  @Override
  public void run() {
    // Measured width is 0 until the view has been measured, so this must run after layout for the
    // height math to work. The holder must be a ViewOnePicHolder or the cast throws.
    adapter.itemWidth = ((DetailLivingListAdapter.ViewOnePicHolder)holder).livingListItemPic1.getMeasuredWidth();
    RequestBuilder<Drawable> gllRequest=Glide.with(adapter.context).load(picUrl);
    gllRequest.listener(new DetailLivingListAdapter$PicLoadRunnable$PicLoadListener(this)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(((DetailLivingListAdapter.ViewOnePicHolder)holder).livingListItemPic1);
  }
}
