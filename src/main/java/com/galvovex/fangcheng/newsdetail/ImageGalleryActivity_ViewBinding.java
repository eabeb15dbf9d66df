/*
 * Connects ImageGalleryActivity's fields to the gallery screen's widgets: the header texts, the
 * view pager, the download container, a back image and a download button. The constructor resolves
 * each view by ID under the given root and casts it to the field's type. For the two clickable
 * views it stores the view locally and attaches a debounced listener that forwards to the
 * activity's onClick. unbind nulls every field it set and removes both listeners, using the
 * locally stored views because the activity's fields are already cleared by then.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ImageGalleryActivity_ViewBinding implements Unbinder {
  private ImageGalleryActivity activity;

  private View seeImageGalleryBackView;

  private View imgBtnDetailPhotoDownloadNewsView;

  @UiThread
  public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target) {
    // Convenience entry that uses the whole window as the root. It only works once the layout has
    // been inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageGalleryActivity_ViewBinding(final ImageGalleryActivity target, View source) {
    activity = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the ID is absent. Its message
    // carries the given description, so a failure names the field, e.g. tvPageHeader. It also
    // throws when the view is not of the requested class.
    target.tvPageHeader = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeader'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.see_image_gallery_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.see_image_gallery_back, "field 'seeImageGalleryBack' and method 'onClick'");
    target.seeImageGalleryBack = Utils.castView(view, R.id.see_image_gallery_back, "field 'seeImageGalleryBack'", ImageView.class);
    // Kept apart from target.seeImageGalleryBack so unbind can still reach the view after the
    // activity's field has been nulled.
    seeImageGalleryBackView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes the listener. ButterKnife's debouncing drops a click that arrives while an
    // earlier one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutDetailDownloadImage = Utils.findRequiredViewAsType(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'", RelativeLayout.class);
    // The two page-header texts are typed as TypefaceTextView, so a plain TextView with these IDs
    // makes the cast fail.
    target.tvPageHeaderSingle = Utils.findRequiredViewAsType(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'", TypefaceTextView.class);
    target.tvPageHeaderSum = Utils.findRequiredViewAsType(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
    target.imgBtnDetailPhotoDownloadNews = Utils.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'", ImageButton.class);
    imgBtnDetailPhotoDownloadNewsView = view;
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
    ImageGalleryActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so a repeated call fails the null check above rather than
    // touching views again.
    activity = null;

    target.tvPageHeader = null;
    target.viewPager = null;
    target.seeImageGalleryBack = null;
    target.layoutDetailDownloadImage = null;
    target.tvPageHeaderSingle = null;
    target.tvPageHeaderSum = null;
    target.imgBtnDetailPhotoDownloadNews = null;

    seeImageGalleryBackView.setOnClickListener(null);
    seeImageGalleryBackView = null;
    imgBtnDetailPhotoDownloadNewsView.setOnClickListener(null);
    imgBtnDetailPhotoDownloadNewsView = null;
  }
}
