/*
 * Writes a bitmap into a MediaLab/newsapp/images folder under the device storage directory,
 * creating the folder when needed, and returns the file's absolute path.
 */
package cn.eltetor;

import android.graphics.Bitmap;

import com.galvovex.fangcheng.ReaderApplication;

import java.io.File;

public class ImageSaver {
	/**将图片保存到本地图片目录，返回文件路径；图片无效时返回空串*/
	
	public static String saveBitmap(Bitmap bitmap,String path) {
		if (bitmap == null || bitmap.isRecycled())
			return "";
		File	imgpath	  = new File(DeviceUtils
				.getStorageDir(ReaderApplication.getInstace()
						.getApplicationContext()),
				File.separator + "MediaLab" + File.separator + "newsapp" + File.separator + "images");
		File	appDir	  = new File(imgpath.getAbsolutePath());
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		File file = new File(appDir, path);
		// An existing file with that name is returned as is and never overwritten.
		if(file.exists()) {
			return file.getAbsolutePath();
		}
		BitmapWriter.write(bitmap,file.getAbsolutePath());
		return file.getAbsolutePath();
	}
	
}
