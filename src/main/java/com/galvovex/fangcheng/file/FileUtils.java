/*
 * Static helpers for the local file system and app assets: copying one asset or a whole asset tree
 * to disk, deleting trees, making sure directories exist, type checks on File objects and path
 * strings, recursive listing, and reading files or assets as text. The recursive asset copy calls
 * back into the single-file copy for every leaf. The file readers check isFile first and then hand
 * the opened stream to StreamUtils for decoding. newFileOutputStream is the shared entry point
 * StreamUtils uses to start a file write from an empty file.
 */
package com.galvovex.fangcheng.file;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件基本操作工具类<br/>
 * <br/>
 * 提供一系列对文件的基本操作
 */
public class FileUtils {
	/**
	 * Private constructor keeps this static-only helper from being instantiated.
	 */
	private FileUtils(){}
	/**
	 * 检查源路径存在<br/>
	 * 快捷的复制asset文件方法
	 * 
	 * @param mContext 上下文
	 * @param zipPath asset下的文件路径
	 * @param targetPath 目标文件路径
	 */
	public static void copyAssetFile(Context mContext, String zipPath, String targetPath) throws Exception {

		// Returns without copying or throwing when either path is null or empty.
		if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(targetPath)) {
			return;
		}
		InputStream mInputStream = null;
		OutputStream mOutputStream = null;
		// Parent directories are created before the output is opened, since FileOutputStream does
		// not create missing directories.
		File targetFile = new File(targetPath);
		// 如果父目录不存在，则创建
		targetFile.getParentFile().mkdirs();
		// Failures are held here instead of thrown at once, so both streams are closed in finally
		// first. A close failure replaces any copy failure recorded earlier, so at most one
		// exception, wrapped in a plain Exception, is rethrown.
		Exception exception = null;
		try {
			mInputStream = new BufferedInputStream(mContext.getAssets().open(zipPath));
			mOutputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
			byte[] buffer = new byte[1024];
			int length = -1;
			while ((length = mInputStream.read(buffer)) != -1) {
				mOutputStream.write(buffer, 0, length);
			}
		} catch (FileNotFoundException e) {
			exception = new Exception(e);
		} catch (IOException e) {
			exception = new Exception(e);
		} finally {
			try {
				// Closing the BufferedOutputStream flushes its remaining buffered bytes into the
				// target file.
				if (mOutputStream != null) {
					mOutputStream.close();
				}
				if (mInputStream != null) {
					mInputStream.close();
				}
			} catch (IOException e) {
				exception = new Exception(e);
			}

		}

		if (exception != null) {
			throw exception;
		}
	}
	/**
	 * asset文件目录下拷贝文件方法，递归复制目录及文件
	 * 
	 * @param mContext 上下文
	 * @param assetDir asset目录下的文件路径
	 * @param targetDir 需要保存到的路径
	 * @throws Exception 复制失败
	 */
	public static void copyAssetDir(Context mContext, String assetDir, String targetDir) throws Exception {
		if (TextUtils.isEmpty(targetDir)) {
			return;
		}
		String separator = File.separator;//拼接路径，切分层级
		// 获取assets目录下的所有文件及目录名
		String[] list = mContext.getAssets().list(assetDir);
		// AssetManager.list returns an empty array for a path that is a file, so an empty list
		// takes the single-file branch below.
		if (list.length > 0) {// 如果是目录
			File fileType = new File(targetDir);
			if (!fileType.exists()) {// 如果文件夹不存在，则创建
				if (!fileType.mkdirs()) {
					fileType.mkdirs();
				}
			}
			for (String string : list) {
				// An empty assetDir means the asset root, so entry names are used as they are and
				// no leading separator is added; root entry "fonts" maps to "fonts", not "/fonts".
				if (!assetDir.equals("")) // 如果是asset下的子目录
				{
					copyAssetDir(mContext, assetDir + separator + string, targetDir + separator + string);
				}  else // 如果是资源文件夹根目录
				{
					copyAssetDir(mContext, string, targetDir + separator + string);
				}
			}

		} else {// 如果是文件
			copyAssetFile(mContext, assetDir, targetDir);
		}
	}
	/**
	 * 删除指定文件夹下所有文件，不保留该目录
	 *
	 * @param dir 文件夹
	 */
	public static void deleteDir(final File dir) {
		deleteDirTree(dir, true);
	}
	/**
	 * 删除目录结构树
	 * 
	 * @param targetDir 删除对象
	 * @param deleteTargetDir true -- 删除targetDir,false -- 保留 targetDir
	 */
	public static void deleteDirTree(final File targetDir, final boolean deleteTargetDir) {
		// Does nothing for null, a missing path or a plain file. Children are deleted before their
		// parent because File.delete only removes empty directories; delete results are ignored.
		if (targetDir != null && targetDir.isDirectory()) {
			File[] files = targetDir.listFiles();
			if (files != null && files.length > 0) {
				for (File file : files) {
					if (file.isDirectory()) {
						// The same flag is passed down, so with false every subdirectory is kept
						// but emptied and only files are removed; for example, a/b/c.txt loses
						// c.txt but keeps b.
						deleteDirTree(file, deleteTargetDir);
					} else {
						file.delete();
					}
				}
			}
			if (deleteTargetDir) {
				targetDir.delete();
			}
		}
	}
	/**
	 * 删除本地文件
	 * 
	 * @param file 需要删除的文件
	 * @return true--删除成功,false-删除失败 / 文件不存在 / 参数为空
	 */
	public static boolean deleteFile(File file) {
		if (file == null) {
			return false;
		}
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}
	/**
	 * 强制把文件保存成目录
	 * 
	 * @param targetFile 目标文件
	 */
	public static void ensureDirectory(File targetFile) {
		// An existing regular file at the path is deleted and replaced by a directory; an existing
		// directory is left untouched.
		if (targetFile.exists()) {
			if (targetFile.isFile()) {
				targetFile.delete();
				targetFile.mkdirs();
			}
		} else {
			targetFile.mkdirs();
		}
	}
	/**
	 * 确保指定的目录存在
	 * 
	 * @param dir 目录
	 * @return false--参数为空或无权限创建
	 */
	public static boolean ensureDirExists(final File dir) {
		if (dir == null) {
			return false;
		}
		// Returns true whenever no SecurityException is thrown, whatever mkdirs returned.
		if (!dir.exists()) {
			try {
				dir.mkdirs();
			} catch (final SecurityException e) {
				return false;
			}
		}
		return true;
	}
	/**
	 * 创建父目录
	 * 
	 * @param file 文件生成路径
	 */
	public static void createParentDirs(File file) {
		if (file == null) {
			return;
		}
		File parent = file.getParentFile();
		// A path with no parent component, such as a bare file name, needs nothing created.
		if (parent == null) {
			return;
		}
		if (!parent.exists()) {
			parent.mkdirs();
		}
	}
	/**
	 * 是否是目录
	 * 
	 * @param file 检查对象
	 * @return true--存在，并是目录 / false--不存在，或不是目录
	 */
	public static boolean isDirectory(File file) {
		return file != null && file.exists() && file.isDirectory();
	}
	/**
	 * 检查字符串路径是否代表目录
	 * 
	 * @param path 检查路劲
	 * @return {@link #isDirectory(File)}
	 */
	public static boolean isDirectoryPath(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		return isDirectory(new File(path));
	}
	/**
	 * 是文件
	 * 
	 * @param file 检查文件对象
	 * @return true--存在，并是文件 / false--不存在，或不是文件
	 */
	public static boolean isFile(File file) {
		return file != null && file.exists() && file.isFile();
	}
	/**
	 * 验证参数中的路径是否为文件，并存在
	 * 
	 * @param path 验证对象
	 * @return {@link #isFile(File)}
	 */
	public static boolean isFilePath(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		return isFile(new File(path));
	}
	/**
	 * 把文件列表中，文件的路径放入 字符数组中
	 * 
	 * @param list 传入的文件列表
	 * @return 文件路径坐标一一对应，并返回字符数组
	 */
	public static String[] toPathArray(ArrayList<File> list) {
		// Order is kept: index i of the result is the path of list element i.
		String[] pathbuf = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			pathbuf[i] = (list.get(i)).getPath();
		}
		return pathbuf;
	}
	/**
	 * 获取指定文件夹下所有文件列表
	 * 
	 * @param root 指定的文件夹
	 * @return 获取到的文件列表
	 */
	public static ArrayList<File> listFilesRecursive(File root) {
		// Only regular files are collected; directories are descended into but not added
		// themselves. listFiles returns null for a non-directory or an unreadable one, which gives
		// an empty list. root must not be null.
		File[] files = root.listFiles();
		ArrayList<File> fileList = new ArrayList<>();
		if (files != null && files.length > 0) {
			for (File file : files) {
				if (file.isFile()) {
					fileList.add(file);
				} else {
					fileList.addAll(listFilesRecursive(file));// 可能有子目录
				}
			}
		}
		return fileList;

	}
	/**
	 * 获取文件后缀
	 * 
	 * @param file 指定的文件
	 * @return 获得的文件后缀
	 */
	public static String getFileExtension(String file) {
		if (file == null || file.length() == 0) {
			return null;
		}
		// The last dot is used, so "a.tar.gz" gives "gz". A name ending in a dot, such as "a.", or
		// with no dot gives null.
		int dotPosition = file.lastIndexOf(".");
		if (dotPosition > -1 && dotPosition < file.length() - 1) {
			return file.substring(dotPosition + 1);
		} else {
			return null;
		}
	}
	/**
	 * 列出指定要路径下的文件
	 * 
	 * @param srcDirPath 指定路径名
	 * @return 文件列表
	 */
	public static File[] listFilesOf(String srcDirPath) {
		// Returns null for a null or missing path; for an existing plain file, listFiles also
		// returns null.
		if (srcDirPath == null || !new File(srcDirPath).exists()) {
			return null;
		}
		return new File(srcDirPath).listFiles();
	}
	/**
	 * 读取asset文件夹生的文件为字符串
	 * 
	 * @param assetsFilePath tip: 如果您的文件存储在/assets 下的子目录"mydir"中，则文件路径应为"mydir /myfile.txt"
	 * @return 文件内容，读取失败时为空字符串
	 */
	public static String readAssetAsString(Context mContext, String assetsFilePath) {
		String result = "";
		try {
			// Bytes are gathered in memory and decoded as UTF-8 only at the end, so a multi-byte
			// character is never split across reads.
			InputStream is = mContext.getResources().getAssets().open(assetsFilePath);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int temp;
			while ((temp = is.read()) != -1) {
				baos.write(temp);
			}
			byte[] buffer = baos.toByteArray();
			baos.close();
			is.close();
			result = new String(buffer, "UTF-8");
		} catch (Exception e) {
			// On any failure the user sees a toast and the initial empty result is returned.
			ToastUtils.show("对不起，没有找到指定文件！");
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Any existing file is deleted and recreated first, so the returned stream writes into an
	 * empty file. The caller owns the stream and must close it.
	 */
	public static FileOutputStream newFileOutputStream(File file) throws IOException {
		deleteFile(file);
		createParentDirs(file);
		file.createNewFile();
		return new FileOutputStream(file);
	}
	public static List<String> readLines(File file) {
		List<String> list = null;
		// Returns null, not an empty list, when the file is missing, is not a regular file, or
		// reading fails. Lines are decoded by StreamUtils with the default charset taken from
		// file.encoding.
		if (isFile(file)) {
			FileInputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				list = StreamUtils.readLines(inputStream);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				StreamUtils.closeQuietly(inputStream);
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return list;
	}
	public static List<String> readLinesFromPath(String path) {
		// A null or empty path yields null, the same as readLines gives for a missing file.
		if (TextUtils.isEmpty(path)) {
			return null;
		}

		return readLines(new File(path));
	}

	public static String readString(File file) {
		String result = null;
		// Same null-on-failure rule as readLines. The text comes from StreamUtils.readString,
		// which strips a leading BOM when the default encoding is utf-8.
		if (isFile(file)) {
			FileInputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				result = StreamUtils.readString(inputStream);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				StreamUtils.closeQuietly(inputStream);
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	public static String readStringFromPath(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}

		return readString(new File(path));
	}
}
