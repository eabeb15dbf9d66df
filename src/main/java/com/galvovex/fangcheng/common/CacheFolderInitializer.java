/*
 * Creates hidden-media marker files (".nomedia", the Android convention that stops media scanning
 * of a folder) in the app storage directory and in three folders it creates as needed: an "fcgxw"
 * folder there, and Pictures/fcgxw and Mob on external storage. It then clears the app cache when
 * that cache exceeds 50 MB. The steps run in a fixed order inside one try block, so any exception
 * skips every step after it and is only printed.
 */
package com.galvovex.fangcheng.common;

import android.os.Environment;

import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.memberCenter.ui.fragments.MyCollectFragment;

import java.io.File;

public class CacheFolderInitializer {
    /**
     * is_exist is reused for each folder in turn, so each marker check sees only the result for
     * the folder handled just before it.
     */
    public static final void initCacheFolders() {
        try {
            String file_nomaidia_path = DeviceUtils.getStorageDir(ReaderApplication.getInstace().getApplicationContext());
            File file_nomedia = new File(file_nomaidia_path + File.separator + ".nomedia");
            // Only the storage directory itself is marked here, without any folder creation or
            // permission check, so the directory must already exist or createNewFile throws and
            // ends the whole method.
            if (!file_nomedia.exists()) {
                file_nomedia.createNewFile();
            }

            String img_cache_path = DeviceUtils.getStorageDir(ReaderApplication.getInstace().getApplicationContext()) + File.separator + "fcgxw";
            File file_img_cache_path = new File(img_cache_path);
            boolean is_exist = false;
            // is_exist becomes true when the folder already existed or mkdirs succeeded; the
            // marker is written only then, because createNewFile inside a missing folder would
            // throw an IOException and stop the later steps.
            if (!file_img_cache_path.exists()) {
                is_exist = file_img_cache_path.mkdirs();
                Logger3.i("ImagePicturesHidden", "img_cache_path\u6587\u4ef6\u5939\u65b0\u5efa\uff1a" + is_exist);
            } else {
                is_exist = true;
            }
            File file = new File(img_cache_path + File.separator + ".nomedia");
            if (is_exist && !file.exists()) {
                file.createNewFile();
            }

            String img_cache_path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + "fcgxw";
            File file2 = new File(img_cache_path2 + File.separator + ".nomedia");
            File file_img_cache_path2 = new File(img_cache_path2);

            if (!file_img_cache_path2.exists()) {
                is_exist = file_img_cache_path2.mkdirs();
                Logger3.i("ImagePicturesHidden", "img_cache_path2\u6587\u4ef6\u5939\u65b0\u5efa\uff1a" + is_exist);
            } else {
                is_exist = true;
            }
            // For the two external-storage folders the marker also needs storage permission, but
            // the folders themselves are created without that check.
            if (MyCollectFragment.hasStoragePermission(ReaderApplication.getInstace().getApplicationContext()) && is_exist && !file2.exists()) {
                file2.createNewFile();
            }


            String img_cache_path3 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Mob";
            File file3 = new File(img_cache_path3 + File.separator + ".nomedia");
            File file_img_cache_path3 = new File(img_cache_path3);
            if (!file_img_cache_path3.exists()) {
                is_exist = file_img_cache_path3.mkdirs();
                Logger3.i("ImagePicturesHidden", "img_cache_path3\u6587\u4ef6\u5939\u65b0\u5efa\uff1a" + is_exist);
            } else {
                is_exist = true;
            }
            if (MyCollectFragment.hasStoragePermission(ReaderApplication.getInstace().getApplicationContext()) && is_exist && !file3.exists()) {
                file3.createNewFile();
            }

            long fileSize = CacheManager.getCacheSize(ReaderApplication.getInstace().getApplicationContext());
            Logger3.i("ImagePicturesHidden", "\u7f13\u5b58\u6587\u4ef6\u5927\u5c0f\uff1a" + fileSize);
            // 1024 * 1024 * 50 = 52,428,800 bytes; this fits in an int and is widened to long for
            // the comparison, and a cache of exactly that size is kept.
            if (fileSize > 1024 * 1024 * 50) {
                CacheManager.clearAppCache(ReaderApplication.getInstace().getApplicationContext());
                Logger3.i("ImagePicturesHidden", " \u7f13\u5b58\u6587\u4ef6\u5927\u4e8e\u89c4\u5b9a\u9650\u5236\uff0c\u6e05\u9664\u7f13\u5b58\u6587\u4ef6\u5939");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
