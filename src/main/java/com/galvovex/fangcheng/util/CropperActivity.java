/*
 * Crops an image passed in through the launch arguments and returns the saved crop to the caller.
 * parseArguments reads several values from the arguments: the source, which is a file path or,
 * when the path is empty, a byte array; a ratio tag or a numeric ratio; and position values that
 * are echoed back. initData then fixes the frame's aspect ratio, builds the output name, loads the
 * bitmap and wires both confirm buttons. Each confirm crops, calls saveBitmapFile, which rescales
 * to imgRatioFloat and writes the file, and finishes with the saved path in the result bundle.
 */
package com.galvovex.fangcheng.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.eltetor.AppLogger;
import cn.eltetor.BitmapScaleUtil;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;

import com.edmodo.cropper.CropImageView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.StoragePaths;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows an image from a file path or a byte array in a crop view. On confirm it saves the crop as
 * a JPEG and returns the saved path with RESULT_OK, or RESULT_CANCELED if the save failed.
 */
public class CropperActivity extends BaseActivity {
	protected static final int REQUEST_CROP_IMAGE = 1000;
	protected static final int REQUEST_PICK_IMAGE = 1001;

	protected static final int REQUEST_CAPTURE_IMAGE = 1002;
	@BindView(R.id.cropimg)
	 CropImageView cropimg;
	@BindView(R.id.tv_cropper_cancel)
	 TextView tvCropperCancel;
	@BindView(R.id.tv_cropper_ok)
	 TextView tvCropperOk;

	// 标题图片宽高比例标识，决定裁剪宽高比例
	private String imgRatio;
	//浮点小数点的图片宽高比例，决定裁剪宽高比例
	private float imgRatioFloat;

	//本地来源的图片路径
	private  String filePath;

	//字节数组来源的图片
	byte[] bitmapBytes;
	@BindView(R.id.baoliao_save)
	 TextView tvHomeRightBtn;

	/**
	 * Output name built once in initData; saveBitmapFile uses it as the last segment of the
	 * storage path.
	 */
	private String imgName;
	/**
	 * 图片用于区分内容图片和引文图片的修改时定位位置根据，否则会被当成是标题图片设置
	 */
	private boolean isImageContentToTitleImage = false;
	/**
	 * Echoed back unchanged in the result bundle together with isImageContentToTitleImage; -1 is
	 * the default when the argument is absent.
	 */
	private int imageContentToTitleImagePosition = -1;

	private boolean isCropDone = false;
	/**
	 * 将字节数组解码为 Bitmap，字节数组为空时返回 null
	 */
	public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
		if (bytes != null)
			if (opts != null) {
				// initData passes null options, so the plain overload below is what decodes the
				// activity's byte-array source.
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,opts);
			}
			else {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		return null;
	}

	@Override
	protected void parseArguments(Bundle arguments) {
		// The empty default matters: initData tests filePath.equals("") to choose the byte-array
		// source, and both that call and new File(filePath) would throw on null.
		filePath=arguments.getString("cropper_filePath","");
		bitmapBytes=arguments.getByteArray("bitmap");
		imgRatio = arguments.getString("imgRatio","");
		// Kept only when imgRatio is non-empty but matches none of the known tags; in every other
		// case initData overwrites it.
		imgRatioFloat = arguments.getFloat("imgRatioFloat",0f);
		// No default, so this may be null; initData inserts it into the name only when
		// StringUtils.isNull says it is set.
		cropperImageNameSuffix=arguments.getString("cropperImageNameSuffix");
		isImageContentToTitleImage=arguments.getBoolean("isImageContentToTitleImage",false);
		imageContentToTitleImagePosition=arguments.getInt("imageContentToTitleImagePosition",-1);
	}

	@Override
	public void hideNavigationBar() {
		super.hideNavigationBar();
	}

	@Override
	protected void initViews() {
		setSwipeBackEnable(false);
		// The toolbar button is shown and relabeled as a second confirm; its click handler is set
		// in initData.
		tvHomeRightBtn.setVisibility(View.VISIBLE);
		tvHomeRightBtn.setText("确定");
		applyStatusBarStyle();
	}

	private String cropperImageNameSuffix;
	@Override
	protected void initData() {
		//根据标题图片标识获取具体宽高比例
		if (!StringUtils.isNull(imgRatio)) {
			// Each known tag fixes the frame and stores the same ratio as a float for the rescale
			// in saveBitmapFile, e.g. "169" gives a 16:9 frame and about 1.778.
			if (imgRatio.equals("31")) {
				cropimg.setAspectRatio(3,1);
				imgRatioFloat = (float) 3 / (float) 1;
				cropimg.setFixedAspectRatio(true);
			} else if (imgRatio.equals("43")) {
				cropimg.setAspectRatio(4,3);
				imgRatioFloat = (float) 4 / (float) 3;
				cropimg.setFixedAspectRatio(true);
			} else if (imgRatio.equals("169")) {
				cropimg.setAspectRatio(16,9);
				imgRatioFloat = (float) 16 / (float) 9;
				cropimg.setFixedAspectRatio(true);
			} else if (imgRatio.equals("11")) {
				cropimg.setAspectRatio(1,1);
				// 16/16 is 1, the same value as the 1:1 frame.
				imgRatioFloat = (float) 16 / (float) 16;
				cropimg.setFixedAspectRatio(true);
			}else if (imgRatio.equals("916")) {
				cropimg.setAspectRatio(9,16);
				imgRatioFloat = (float) 9 / (float) 16;
				cropimg.setFixedAspectRatio(true);
			} else if (imgRatioFloat != 0) {
				int ratioX = 3;
				int ratioY = 1;
				cropimg.setFixedAspectRatio(true);
				if (imgRatioFloat > 1.3 && imgRatioFloat < 1.45) {
					ratioX = 4;
					ratioY = 3;
				} else if (imgRatioFloat == 1.5) {
					ratioX = 3;
					ratioY = 2;
				} else if (imgRatioFloat == 3) {
					ratioX = 3;
					ratioY = 1;
				} else if (imgRatioFloat < 1.8 && imgRatioFloat > 1.5) {
					ratioX = 16;
					ratioY = 9;
				} else {
					ratioX = 0;
					ratioY = 0;
				}
				cropimg.setAspectRatio(ratioX, ratioY);
			} else {
				imgRatioFloat=0;
				cropimg.setFixedAspectRatio(false);
			}
		} else {
			imgRatioFloat=0;
			cropimg.setFixedAspectRatio(false);
		}
		// The extension is the text after the last dot, e.g. "photo.png" gives "_photo.png" and
		// then "png". With no dot, as for the byte-array source whose path is empty, lastIndexOf
		// returns -1 and the whole underscore-prefixed string is used.
		String oldFileName="_"+new File(filePath).getName();
		// E.g. ratio "43", suffix "cover" and source "x.png" give "cropperImg_43_cover" plus the
		// millisecond time and ".png"; the timestamp gives each crop a different name.
		imgName="cropperImg_" + (StringUtils.isNull(imgRatio) ? "" : imgRatio + "_")+(StringUtils.isNull(cropperImageNameSuffix) ? "" : cropperImageNameSuffix)
				+System.currentTimeMillis()+ "."+oldFileName.substring(oldFileName.lastIndexOf(".") + 1) ;
		AppLogger.e(activityName,activityName+"-imgRatioFloat:"+imgRatioFloat);
		AppLogger.e(activityName,activityName+"-cropperImageNameSuffix:"+cropperImageNameSuffix);
		AppLogger.e(activityName,activityName+"-imgName:"+imgName);
		//设置裁剪框辅助线的显示方式
		cropimg.setGuidelines(1);
		 // An empty path selects the byte array; getPicFromBytes returns null when no bytes were
		 // passed.
		 Bitmap bitmap =filePath.equals("")? getPicFromBytes(bitmapBytes, null): BitmapUtils.decodeFile(filePath);
		cropimg.setImageBitmap(bitmap);
		tvCropperOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns before any crop or save work when ClickUtil.isFastClick reports a repeat
				// tap.
				if (ClickUtil.isFastClick()) {
					return;
				}
				isCropDone=true;
				Bitmap thumb =(cropimg.getCroppedImage());
				String imgPath= saveBitmapFile(thumb, imgName);

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putBoolean("isCrop", true);
				bundle.putString("cropper_image", imgPath);
				bundle.putString("imgRatio", imgRatio);
				bundle.putBoolean("isImageContentToTitleImage", isImageContentToTitleImage);
				bundle.putInt("imageContentToTitleImagePosition",imageContentToTitleImagePosition);
				intent.putExtras(bundle);
				// saveBitmapFile returns null when the write fails, so the caller then gets
				// RESULT_CANCELED, still with the bundle but with cropper_image null.
				setResult(imgPath != null ? RESULT_OK : RESULT_CANCELED, intent);
				finish();
			}
		});


		// Does the same as the tvCropperOk handler but catches any exception so that finish still
		// runs; if the exception comes before setResult, no result is set.
		tvHomeRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (ClickUtil.isFastClick()) {
						return;
					}

					isCropDone=true;
					Bitmap thumb =(cropimg.getCroppedImage());
					String imgPath= saveBitmapFile(thumb, imgName);

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putBoolean("isCrop", true);
					bundle.putString("cropper_image", imgPath);
					bundle.putString("imgRatio", imgRatio);
					bundle.putBoolean("isImageContentToTitleImage", isImageContentToTitleImage);
					bundle.putInt("imageContentToTitleImagePosition",imageContentToTitleImagePosition);
					intent.putExtras(bundle);
					setResult(imgPath != null ? RESULT_OK : RESULT_CANCELED, intent);
				}catch (Exception e){
					AppLogger.error(activityName,activityName+","+e.getMessage());
				}
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_cropper;
	}

	@Override
	protected int getOlderLayoutId() {
		return 0;
	}
	@Override
	protected int getLightThemeId() {
		return R.style.TopicDetailTheme;
	}

	@Override
	protected int getDarkThemeId() {
		return R.style.TopicDetailTheme_Dark;
	}
	@Override
	protected String getPageTitle2() {
		return "裁剪照片";
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics page timing; it is paired with onPageStart and onResume in onResume.
		MobclickAgent.onPageEnd(activityName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(activityName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected boolean shouldAnimateFinish() {
		return super.shouldAnimateFinish();
	}

	@Override
	protected boolean shouldAnimateEnter() {
		return super.shouldAnimateEnter();
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {

	}

	@Override
	public void onNetDisConnect() {

	}

	/**
	 * 保存图片
	 * @param bm 要存储的图像
	 * @param baseName 生成的名字
	 * @return 返回地址，保存失败时为 null
	 */
	public String  saveBitmapFile(Bitmap bm,String baseName){
		// The result is only logged; the write below runs either way.
		boolean ismkDirsNomedia= StoragePaths.mkDirsNomedia();
		AppLogger.e(activityName,activityName+"-ismkDirsNomedia-"+ismkDirsNomedia);
		/**
		 * 根据裁剪比例再次处理图片尺寸
		 */
		Bitmap scaledBitmap = BitmapScaleUtil.scaleToRatio(bm,
				bm.getWidth(),
				bm.getHeight(),
				imgRatioFloat);
		AppLogger.e(activityName, activityName+"saveBitmapFile:"+scaledBitmap.getWidth()+","+scaledBitmap.getHeight());
		String folderPath;
		// When external storage is not mounted the path is empty, so opening the stream below
		// throws and the method returns null.
		if(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)){
			// java.io.File drops the trailing separator, so the JPEG is written at the storage
			// directory joined with baseName.
			folderPath = DeviceUtils.getStorageDir(context)+File.separator+baseName+File.separator;
		}else{
			folderPath="";
		}

		File absoluteFolderPath=new File(folderPath);	AppLogger.e("AAA", "AAA--0--absoluteFolderPath:" + absoluteFolderPath.getPath());
		BufferedOutputStream bos = null;
		String savedPath = null;
		try {
			// The path is kept only when the file was opened and the whole JPEG written.
			bos = new BufferedOutputStream(new FileOutputStream(absoluteFolderPath));
			// Quality 100 is the highest JPEG setting; compress returns false if encoding fails,
			// and the path is then left null.
			boolean written = scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			if (written) {
				savedPath = absoluteFolderPath.getAbsolutePath();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException ignored) {
				}
			}
		}
		// Both the scaled bitmap and the original are recycled whether the write succeeded or
		// failed, so neither can be drawn after this returns.
		if (!scaledBitmap.isRecycled()) {
			scaledBitmap.recycle();
		}
		if (!bm.isRecycled()) {
			bm.recycle();
		}
		return savedPath;
	}
}
