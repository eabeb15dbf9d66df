/*
 * Maps a few file suffixes to MIME types and holds static helpers for images picked with the luck
 * picture-selector library. The enum constants back mimeMapingSuffix, which together with
 * URLConnection's name-based guess turns a link into a suffix; getCharset guesses a text file's
 * encoding from a byte-order mark and then a UTF-8 byte scan. UCropStarter, LubanCompressor and
 * MediaPathResolver implement the selector's crop, compress and sandbox engines. The crop options
 * and output directory come from buildOptions and getSandboxPath, which creates a Sandbox folder
 * under the app's external files directory.
 */
package com.galvovex.fangcheng.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.galvovex.fangcheng.ReaderApplication;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnRenameListener;

public enum FileTypeUtil {
	PNG(".png", "image/png"),
	JPG(".jpg", "image/jpeg"),
	MP4(".mp4", "video/mp4"),
	/**
	 * JPG and JPEG share image/jpeg; mimeMapingSuffix returns the first match in declaration
	 * order, so image/jpeg maps to ".jpg".
	 */
	JPEG(".jpeg", "image/jpeg"),
	GIF(".gif", "image/gif");
	final String mSuffix;
	final String mMIME;

	FileTypeUtil(String suffix, String mime) {
		this.mSuffix = suffix;
		this.mMIME = mime;
	}

	public String mime() {
		return mMIME;
	}

	public String suffix() {
		return mSuffix;
	}

	/**
	 * 获取指定文件的文件编码
	 * 在文件编码的前3个字节中有一些特征，即签名，包含签名的文件，可以获知其编码方式。
	 *
	 * @param fileName 文件路径
	 * @return 文件编码
	 */
	public static String getCharset(String fileName) {
		BufferedInputStream bis = null;

		try {
			bis = new BufferedInputStream(new FileInputStream(fileName));
			bis.mark(0);
			byte[] first3Bytes = new byte[3];
			// An empty file reads -1 and gives GBK; a file of one or two bytes still reaches the
			// checks below, with zeros in the unread slots.
			int read = bis.read(first3Bytes, 0, 3);
			if (read == -1) {
				return "GBK";
			}

			//根据文件头标志位获取文件编码方式：UTF-8/UTF-16BE/UTF-16LE
			if (first3Bytes[0] == (byte) 0xFF && first3Bytes[1] == (byte) 0xFE) {
				return "UTF-16LE";
			} else if (first3Bytes[0] == (byte) 0xFE && first3Bytes[1] == (byte) 0xFF) {
				return "UTF-16BE";
			} else if (first3Bytes[0] == (byte) 0xEF && first3Bytes[1] == (byte) 0xBB
					&& first3Bytes[2] == (byte) 0xBF) {
				return "UTF-8";
			}

			//如果不是以上标准头文件，则判断是GBK还是UTF-8
			bis.mark(0);
			// The scan starts at the fourth byte, since the first three were already consumed. A
			// lone continuation byte (80–BF) or a byte of F0 or above stops the scan and gives
			// GBK. A valid two-byte sequence is skipped, and the first valid three-byte sequence,
			// e.g. E4 B8 AD, returns UTF-8. Text that is only ASCII runs to the end of the file
			// and also gives GBK.
			while ((read = bis.read()) != -1) {
				if (read >= 0xF0) {
					break;
				}
				if (0x80 <= read && read <= 0xBF) {// 单独出现BF以下的，也算是GBK
					break;
				}
				if (0xC0 <= read && read <= 0xDF) {
					read = bis.read();
					if (0x80 <= read && read <= 0xBF) {// 双字节 (0xC0 - 0xDF)
						continue;
					} else {
						break;
					}
				} else if (0xE0 <= read && read <= 0xEF) {// 也有可能出错，但是几率较小
					read = bis.read();
					if (0x80 <= read && read <= 0xBF) {
						read = bis.read();
						if (0x80 <= read && read <= 0xBF) {
							return "UTF-8";
						} else {
							break;
						}
					} else {
						break;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "GBK";
	}

	/**
	 * 根据链接获取文件的mime
	 */
	public static String getMIMETypeFromUrl(String link) {
		if (StringUtils.isNull(link)) {
			return "";
		}
		// Only the extension in the name is consulted, e.g. a name ending ".png" gives image/png.
		// An unknown extension yields null, which mimeMapingSuffix maps to "".
		return URLConnection.guessContentTypeFromName(link);
	}

	/**
	 * 根据MIME获取文件后缀
	 */
	public static String mimeMapingSuffix(String mime) {
		for (FileTypeUtil type : FileTypeUtil.values()) {
			if (type.mime().equals(mime))
				return type.suffix();
		}
		return "";
	}

	/**
	 * 根据链接链接获取后缀名称
	 */
	public static String getSuffixFromUrl(String link) {
		return mimeMapingSuffix(getMIMETypeFromUrl(link));
	}

	/**
	 * 构建裁剪参数
	 * */
	private static UCrop.Options buildOptions(int cropperWidth,int cropperHeight) {
		UCrop.Options options = new UCrop.Options();
		options.setHideBottomControls(false);
		// 不展示所有的动态图
		options.setFreeStyleCropEnabled(false);
		// 裁剪时是否可操作图片
		options.setShowCropFrame(true);
		// 是否可以拖动图片
		options.setShowCropGrid(true);
		//是否隐藏顶部功能控件
		options.setCircleDimmedLayer(false);
		// 设置可放大缩放图片的尺寸大小(固定尺寸也能缩放)
		options.withAspectRatio(cropperWidth,cropperHeight);
		// 设置裁剪后保存路径
		options.setCropOutputPathDir( getSandboxPath());
		options.isCropDragSmoothToCenter(false);

		// 是否显示裁剪按钮
		options.isForbidCropGifWebp(false);
		// 是否显示蒙层
		options.isForbidSkipMultipleCrop(false);

		options.setStatusBarColor(Color.GRAY);
		options.setToolbarColor(Color.GRAY);
		options.setToolbarWidgetColor(Color.WHITE);
		return options;
	}

	/**
	 * 对裁剪进行封装,这里封装成接口，用于模块统一
	 */
	public static class UCropStarter implements CropEngine {
		private int cropWidth;
		private int cropHeight;

		public UCropStarter(int cropWidth,int cropHeight){
			this.cropWidth=cropWidth;
			this.cropHeight=cropHeight;
		}
		/**
		 * UCrop 开启截图
		 */
		@Override
		public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
			// Paths that PictureMimeType reports as content or http are parsed as URIs; any other
			// path is wrapped as a local file.
			String currentPath = currentLocalMedia.getAvailablePath();
			Uri inputUri = (PictureMimeType.isContent(currentPath) || PictureMimeType.isHasHttp(currentPath))
					? Uri.parse(currentPath) : Uri.fromFile(new File(currentPath));
			// Each crop gets a fresh name from DateUtils with the CROP_ argument and a .jpg
			// extension, placed in the sandbox directory.
			String fileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
			Uri destinationUri = Uri.fromFile(new File(FileTypeUtil.getSandboxPath(), fileName));
			UCrop.Options options = buildOptions(cropWidth,cropHeight);
			// Collects the path of every item in dataSource, in order, for UCrop.of.
			ArrayList<String> cropAspectRatioList = new ArrayList<>();
			for (int i = 0; i < dataSource.size(); i++) {
				LocalMedia media = dataSource.get(i);
				cropAspectRatioList.add(media.getAvailablePath());
			}
			UCrop uCrop = UCrop.of(inputUri, destinationUri, cropAspectRatioList);
			uCrop.withOptions(options);
			uCrop.setImageEngine(new com.yalantis.ucrop.UCropImageEngine() {
				@Override
				public void loadImage(Context context, String url, ImageView imageView) {
					if (!ContextActivityUtil.isNotAlive(context)) {
						return;
					}
					Glide.with(context).load(url).into(imageView);
				}

				@Override
				public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, com.yalantis.ucrop.UCropImageEngine.OnCallbackListener<Bitmap> call) {
					if (!ContextActivityUtil.isNotAlive(context)) {
						return;
					}
					// Decodes at most maxWidth by maxHeight and reports the bitmap through call,
					// or null when loading fails.
					Glide.with(context)
							.asBitmap()
							.override(maxWidth, maxHeight)
							.load(url)
							.into(new CustomTarget<Bitmap>() {
								@Override
								public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
									if (call != null) {
										call.onCall(resource);
									}
								}

								@Override
								public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

								}

								@Override
								public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
									if (call != null) {
										call.onCall(null);
									}
								}
							});
				}
			});

			// UCrop delivers its result to the fragment's onActivityResult under requestCode.
			uCrop.start(fragment.getActivity(), fragment, requestCode);
		}
	}

	/**
	 * 使用Luban压缩图片的封装
	 */
	public static class LubanCompressor implements CompressEngine {
		/**
		 * 使用Luban压缩图片
		 */
		@Override
		public void onStartCompress(Context context, final ArrayList<LocalMedia> list, final OnCallbackListener<ArrayList<LocalMedia>> listener) {
			//   把资源转换成 Uri 交给Luban处理，设置好过滤、压缩输出文件名、回调监听
			final List<Uri> inputList = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				String path = list.get(i).getAvailablePath();
				Uri uri = (PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)) ?
						Uri.parse(path) : Uri.fromFile(new File(path));
				inputList.add(uri);
			}
			// An empty selection is handed straight back to the listener without starting Luban.
			if (inputList.size() == 0) {
				listener.onCall(list);
				return;
			}
			// ignoreBy(100) leaves files under 100 KB uncompressed, and the filter passes only
			// paths that PictureMimeType reports as images and not as http.
			Luban.with(context).load(inputList)
					.ignoreBy(100)
					.filter(new CompressionPredicate() {
						@Override
						public boolean apply(String path) {
							return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path);
						}
					}).setRenameListener(new OnRenameListener() {
				@Override
				public String rename(String path) {
					// Keeps the source extension, e.g. "a.png" gives ".png"; with no dot, ".jpg"
					// is used.
					int indexOf = path.lastIndexOf(".");
					String result = indexOf != -1 ? path.substring(indexOf) : ".jpg";
					return DateUtils.getCreateFileName("CMP_") + result;
				}
			}).setCompressListener(new top.zibin.luban.OnCompressListener() {
				@Override
				public void onError(int index, Throwable e) {
					// The listener fires only when the last index finishes, whether it fails or
					// succeeds, and items before that only update their LocalMedia. An index of -1
					// changes nothing and does not call the listener.
					if (index != -1) {
						LocalMedia media = list.get(index);
						media.setCompressed(false);
						media.setCompressPath(null);
						media.setSandboxPath(null);
						if (index == list.size() - 1) {
							listener.onCall(list);
						}
					}
				}

				@Override
				public void onSuccess(int index, File file) {
					LocalMedia media = list.get(index);
					if (file.exists() && !TextUtils.isEmpty(file.getAbsolutePath())) {
						media.setCompressed(true);
						media.setCompressPath(file.getAbsolutePath());
						// The sandbox path points at the compressed file when
						// SdkVersionUtils.isQ() is true and is cleared otherwise.
						media.setSandboxPath(SdkVersionUtils.isQ() ? media.getCompressPath() : null);
					}
					if (index == list.size() - 1) {
						listener.onCall(list);
					}
				}

				@Override
				public void onStart() {

				}
			}).launch();
		}
	}

	/**
	 * 获取沙盒路径
	 * */
	private static String getSandboxPath() {
		// Creates the Sandbox folder on first use; the trailing separator lets callers append a
		// file name directly.
		File externalFilesDir = ReaderApplication.getInstace().getExternalFilesDir("");
		File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
		if (!customFile.exists()) {
			customFile.mkdirs();
		}
		return customFile.getAbsolutePath() + File.separator;
	}

	/**
	 * 沙盒路径转换
	 */
	public static class MediaPathResolver implements SandboxFileEngine {

		/**
		 * 将资源路径转换成沙盒路径
		 */
		@Override
		public void onStartSandboxFileTransform(Context context, boolean isOriginalImage, int index, LocalMedia media,
					  OnCallbackIndexListener<LocalMedia> listener) {
			// content 形式的路径转换成沙盒路径
			if (PictureMimeType.isContent(media.getAvailablePath())) {
				// Only content paths are copied into the sandbox; other paths keep whatever
				// sandbox path the media already had.
				media.setSandboxPath(SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType()));
			}
			// 原图时同时记录转换后的原图路径
			if (isOriginalImage) {
				// For an original image the path is copied again, and the original flag is set
				// only when the copy returned a non-empty path.
				String androidQToPath = SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType());
				media.setOriginalPath(androidQToPath);
				boolean androidQIsCut = !TextUtils.isEmpty(androidQToPath);
				media.setOriginal(androidQIsCut);
			}
			// The listener is called with the same index whether or not either copy produced a
			// path.
			listener.onCall(media, index);
		}
	}

}
