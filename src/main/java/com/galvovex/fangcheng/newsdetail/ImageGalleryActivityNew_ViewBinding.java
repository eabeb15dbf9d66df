/*
 * Binds ImageGalleryActivityNew's view fields to widgets found by resource ID and sends clicks on
 * the download button and the link button to the activity's onClick. The constructor looks up each
 * view once, writes it into the activity, and keeps its own reference to each clickable view.
 * unbind later nulls the same fields and detaches those listeners, so it is valid only once after
 * construction.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ImageGalleryActivityNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ImageGalleryActivityNew activity;

  private View imgBtnDetailPhotoDownloadNewsView;

  private View linkButtonView;

  @UiThread
  public ImageGalleryActivityNew_ViewBinding(ImageGalleryActivityNew target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set; otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageGalleryActivityNew_ViewBinding(final ImageGalleryActivityNew target, View source) {
    activity = target;

    View view;
    target.tvPageHeader = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeader'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.see_image_gallery_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
    target.imgBtnDetailPhotoDownloadNews = Utils.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'", ImageButton.class);
    imgBtnDetailPhotoDownloadNewsView = view;
    // Both listeners call the same onClick and pass the clicked view, so the activity has to tell
    // the two buttons apart itself, for example by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_button, "field 'link_button' and method 'onClick'");
    target.link_button = Utils.castView(view, R.id.link_button, "field 'link_button'", ImageButton.class);
    linkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGalleryActivityNew target = activity;
    // A second unbind finds null here and throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvPageHeader = null;
    target.viewPager = null;
    target.imgBtnDetailPhotoDownloadNews = null;
    target.link_button = null;

    imgBtnDetailPhotoDownloadNewsView.setOnClickListener(null);
    imgBtnDetailPhotoDownloadNewsView = null;
    linkButtonView.setOnClickListener(null);
    linkButtonView = null;
  }
}
