/*
 * Runs on the UI thread after a successful ImageGalleryActivity download. When
 * DeviceUtils.isAndroidQ() is true, it copies the file at result into the gallery under the saved
 * image name. In every case it then sends the scoped gallery notification for that path and shows
 * the success toast.
 */
package com.galvovex.fangcheng.newsdetail;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.util.FileShareUtil;
import com.hjq.toast.ToastUtils;

class SaveImageTask implements Runnable {
  final ImageDownloadCallback owner;
  final String result;

  SaveImageTask(final ImageDownloadCallback owner, final String result) {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public void run() {
    if (DeviceUtils.isAndroidQ()){
      StoragePaths.saveImageToGallery(owner.imgName,result, owner.activity);
    }
    FileShareUtil.notifyGalleryScoped(owner.activity,result);
    ToastUtils.show(owner.activity.getResources().getString(R.string.setting_down_success));
  }
}
