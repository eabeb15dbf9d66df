/*
 * Receives the outcome of an image download started by ImageGalleryActivity and hands it to the UI
 * thread. A failure posts a DownloadFailTask; a success logs the returned path and posts a
 * SaveImageTask with it.
 */
package com.galvovex.fangcheng.newsdetail;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

class ImageDownloadCallback implements RequestCallback<String> {
  /**
   * The tasks read the activity and the saved file name from these fields.
   */
  final ImageGalleryActivity activity;
  final String imgName;

  ImageDownloadCallback(final ImageGalleryActivity activity, final String imgName) {
    this.activity = activity;
    this.imgName = imgName;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onFail(String errorMessage) {
    activity.runOnUiThread(new DownloadFailTask(this));
  }

  @Override
  public void onSuccess(final String result) {
    Logger3.e(ImageGalleryActivity.getLogTag(), ImageGalleryActivity.getLogTag() + "-downloadImage-result:" + result);
      // A null or empty path is ignored, so no save happens and no toast is shown.
      if (result == null || result.equals("")) return;
    activity.runOnUiThread(new SaveImageTask(this, result));

  }
}
