/*
 * Runnable that ImageDownloadCallback.onFail posts to the UI thread; it shows the download-failed
 * toast using the owning activity's resources.
 */
package com.galvovex.fangcheng.newsdetail;

import com.galvovex.fangcheng.R;
import com.hjq.toast.ToastUtils;

class DownloadFailTask implements Runnable {
  final ImageDownloadCallback owner;

  DownloadFailTask(final ImageDownloadCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ToastUtils.show(owner.activity.getResources().getString(R.string.down_fail_2));
  }
}
