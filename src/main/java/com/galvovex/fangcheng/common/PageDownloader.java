/*
 * Downloads a URL into a file in app storage through StoragePaths, returning -1 on failure, 0 on
 * success and 1 when a fresh cached copy is kept. With a jsonName it also writes the text as a
 * JavaScript snippet ("var articleJson =...;" plus extra string variables), both to the target
 * folder and to FounderReader/localClientTemplate. downloadFile and downloadFileWithJson fill in
 * defaults and delegate to downloadFileWithJsonCheck, which opens connections with
 * getInputStreamFromUrl.
 */
package com.galvovex.fangcheng.common;

import android.content.Context;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PageDownloader {
	/**
	 * Holds the URL most recently opened by getInputStreamFromUrl on this instance.
	 */
	private URL url = null;

	private static final String logTag = "j";
	private String cookiePath = "/data/data/com.galvovex.fangcheng/files/FounderReader/cookie.txt";

	/**
	 * Only the first and last characters are checked: "[1,2]" passes, while "{x" and "null" fail.
	 * Callers trim the text first, because surrounding whitespace would make it fail.
	 */
	private boolean isJsonText(String text) {
		if (text.startsWith("["))
			return text.endsWith("]");
		if (text.startsWith("{")) {
			return text.endsWith("}");
		}
		return false;
	}


	/**
	 * Object text gains "isAttention": false. Text that does not parse as an object, such as an
	 * array, becomes null, giving "var articleJson =null;". A map {a=1} then appends "var a='1';",
	 * with values placed inside single quotes as they are. Only the result of the second save is
	 * returned.
	 */
	public boolean saveJsonCache(String resultJson, Context context, String jsonName, Map<String, String> map,
			String folderName) {

		try {
			JSONObject articleDetail = new JSONObject(resultJson);
			articleDetail.put("isAttention", false);
			resultJson = articleDetail.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			resultJson = null;
		}

		String jsonStr = "var " + "articleJson" + " =" + resultJson + ";";
		// 追加额外的变量
		if (map != null) {
			
			Set<String> keys = map.keySet();
			for (String key : keys) {
				jsonStr += "var " + key + "='" + map.get(key) + "';";
			}
		}
		StoragePaths.saveFile(context, folderName, jsonName, jsonStr.getBytes(), StoragePaths.getDefaultStorePlace());
		 
		// 同时保存到 localClientTemplate 目录中
		boolean is = StoragePaths.saveFile(context, "FounderReader" + File.separator + "localClientTemplate", jsonName, jsonStr.getBytes(), StoragePaths.getDefaultStorePlace());
		return is;
	}

	/**
	 * 
	 * @param urlStr
	 *            下载路径
	 * @param floderName
	 *            存入sd卡的路径
	 * @param fileName
	 *            文件名
	 * @return -1为下载失败，0为下载成功，1为文件已存在
	 */
	public int downloadFile(Context context, String urlStr, String floderName, String fileName, int storePlace) {
	    // With a null jsonName and a null map, no script copy is written.
	    return downloadFileWithJson(context,urlStr,floderName,fileName,storePlace, null,null);
	}

	/**
	 * 
	 * @param urlStr
	 *            下载路径
	 * @param floderName
	 *            存入sd卡的路径
	 * @param fileName
	 *            文件名
	 * @param jsonName
	 *            json文件名
	 * @return -1为下载失败，0为下载成功，1为文件已存在
	 */
	public int downloadFileWithJson(Context context, String urlStr, String floderName, String fileName,
									int storePlace, String jsonName, Map<String, String> map) {
		// Passing false here means non-JSON content is saved like any other body.
		return downloadFileWithJsonCheck(context, urlStr, floderName, fileName, storePlace, jsonName, map, false);
	}

	public int downloadFileWithJsonCheck(Context context, String urlStr, String floderName, String fileName,
			int storePlace, String jsonName, Map<String, String> map, boolean rejectNonJson) {
		InputStream is = null;
		try {
			int flag = -1;
			// Each branch tracks success in its own flag, which starts at -1, so any path that
			// does not reach a successful save returns -1.
			boolean isExists = StoragePaths.isFileExists(context, floderName, fileName, storePlace);
			if (isExists) {
				File file = StoragePaths.getFile(context, floderName, fileName, storePlace);
				Date lastModified = new Date(file.lastModified());
				Date now = new Date();
				// Article-list files named with "getArticles_columnId_" are reused for 300000 ms
				// (5 minutes) unless a manual refresh is pending. Any other existing file is
				// downloaded again each time.
				String fileNameStr = fileName;
				// 文章列表缓存五分钟内不重新下载
				if (fileNameStr.indexOf("getArticles_columnId_") != -1
						&& now.getTime() - lastModified.getTime() < 300000 && !ReaderApplication.isManualFlush) {
					return 1;
				}
				// The manual-refresh flag is cleared on every download of an existing file, so one
				// refresh forces at most one redownload.
				ReaderApplication.isManualFlush = false;
				is = getInputStreamFromUrl(urlStr);
				if (is != null) {
					// A null stream from a bad URL or I/O error skips this block, and the existing
					// file stays as it was, with -1 returned.
					byte[] bytes = StoragePaths.readBytes(is);
					String content = new String(bytes, "UTF-8");
					content = content.trim();
					if (rejectNonJson && !isJsonText(content)) {
						return -1;
					}
					// An empty body or the literal text "null" leaves the cached file untouched.
					if (bytes != null && bytes.length > 0 && !content.equals("null")) {
						boolean isSaveSuccess = StoragePaths.saveFile(context, floderName, fileName, bytes, storePlace);
						// 保存json文件到local文件夹
						if (jsonName != null) {//
							String data = new String(bytes, "UTF-8");
							saveJsonCache(data, context, jsonName, map, floderName);
						}
						// Only the main file save decides the result; the outcome of the script
						// copy is ignored.
						if (isSaveSuccess) {
							flag = 0;
						}
					}
				}
			} else {
				is = getInputStreamFromUrl(urlStr);
				byte[] bytes = StoragePaths.readBytes(is);
				if (bytes != null && bytes.length > 0) {
					String content = new String(bytes, "UTF-8");
					content = content.trim();
					// Without an existing file, the literal body "null" is saved, because only the
					// existing-file branch checks for it.
					if (rejectNonJson && !isJsonText(content)) {
						return -1;
					}
					boolean isSaveSuccess = StoragePaths.saveFile(context, floderName, fileName, bytes, storePlace);
					// 保存json文件到local文件夹
					if (jsonName != null) {
						saveJsonCache(content, context, jsonName, map, floderName);
					}
					if (isSaveSuccess) {
						flag = 0;
					}
				}
			}

			return flag;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs on every path, including the early returns of 1 and -1, so callers never
			// get an open stream.
			if (null != is) {
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return -1;
	}

	/* 获取文件流 注意关流 */
	public InputStream getInputStreamFromUrl(String urlStr) {
		// Returns null for a null URL or one that is not http(s). An empty string passes the
		// check, and new URL("") then throws a MalformedURLException, which is logged, so it also
		// returns null.
		Logger3.e(logTag, "getInputStreamFromUrl:--->"+urlStr);
		InputStream inputStream = null;
		if (urlStr == null || (!"".equals(urlStr) && !urlStr.startsWith("http://") && !urlStr.startsWith("https://"))) {
			Logger3.e(logTag, "getInputStreamFromUrl: url error, url=== " + urlStr);
			return inputStream;
		} else {
			try {
				url = new URL(urlStr);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5 * 1000);
				conn.setReadTimeout(10  * 1000);
				// HttpURLConnection throws an IOException here for error statuses such as 404, so
				// those also yield null.
				inputStream = conn.getInputStream();
			} catch (MalformedURLException e) {
				Logger3.e(logTag, "getInputStreamFromUrl:MalformedURLException, url=== " + urlStr );
			} catch (IOException e) {
				Logger3.e(logTag, "getInputStreamFromUrl: IOException, " + e.toString());
			}
		}
		return inputStream;
	}
}
