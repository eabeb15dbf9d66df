/*
 * Moves bytes from an InputStream to an OutputStream or a file, and decodes streams into a String
 * or a list of lines. Every copy variant funnels into copyStream or copyStreamWithProgress, which
 * read 8192-byte chunks. The listener and cancelable variants wrap their callback in an anonymous
 * CancelableProgress, so one loop serves all three. The ToFile variants open the target through
 * FileUtils.newFileOutputStream and close only the output, leaving the input for the caller to
 * close.
 */
package com.galvovex.fangcheng.file;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 流工具类<br/>
 * <br/>
 * 主要用于实现两种流之间的转移 <br/>
 * <li>{@link #readStringWithCharset(InputStream, String)
 * readStringWithCharset}方法用于将一个Stream中的信息读出并解码为字符串
 * <li>{@link #copyStreamCancelable(InputStream, OutputStream, com.galvovex.fangcheng.file.StreamUtils.Cancelable) copyStreamCancelable}
 * 方法用于将一个InutStream的数据流转存到OutputStream里面，并支持数据传输过程的可取消性
 *
 */
public class StreamUtils {
	private static final int END_OF_STREAM = -1;
	private static final int BUFFER_SIZE = 1024;
	public static final String DEFAULT_CHARSET = "utf-8";

	/**
	 * U+FEFF byte order mark as it appears after decoding; readStringWithCharset drops it from the
	 * start of UTF-8 text.
	 */
	private static final String UTF8_BOM = "\uFEFF";
	/**
	 * 回收流
	 * 
	 * @param c Closeable 实例
	 */
	public static void closeQuietly(Closeable c) {
		// A null is ignored and a close failure is only printed, so this can sit in finally blocks
		// without hiding an earlier exception.
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void copyStreamToFile(InputStream inputStream, File target) throws IOException {

		FileOutputStream outputStream = null;

		try {
			// The target is deleted and recreated first. If opening or copying throws, the output
			// is still closed and the exception propagates.
			outputStream = FileUtils.newFileOutputStream(target);
			copyStream(inputStream, outputStream);
		} finally {
			StreamUtils.closeQuietly(outputStream);
		}

	}

	public static void copyStreamToFileWithProgress(InputStream inputStream, File target, long length, final ProgressListener progressListener)
			throws IOException {

		FileOutputStream outputStream = null;

		try {
			outputStream = FileUtils.newFileOutputStream(target);
			// length is only passed to the listener as the total; it does not limit how many bytes
			// are copied.
			copyStreamWithListener(inputStream, outputStream, length, progressListener);
		} finally {
			StreamUtils.closeQuietly(outputStream);

		}
	}

	public static void copyStreamToFileCancelable(InputStream inputStream, File target, final Cancelable cancelable) throws IOException {

		FileOutputStream outputStream = null;

		try {
			outputStream = FileUtils.newFileOutputStream(target);
			// On cancellation the partly written file stays on disk.
			copyStreamCancelable(inputStream, outputStream, cancelable);
		} finally {
			StreamUtils.closeQuietly(outputStream);

		}
	}
	/**
	 * 将输入流的数据转存到输出流
	 * 
	 * @param inputStream 输入流
	 * @param outputStream 输出流
	 * @throws IOException 读写失败
	 */
	public static void copyStream(final InputStream inputStream, final OutputStream outputStream) throws IOException {

		byte[] buffer = new byte[8192];
		int len;
		// Copies until read returns -1; neither stream is closed or flushed here.
		while ((len = inputStream.read(buffer)) != END_OF_STREAM) {
			outputStream.write(buffer, 0, len);
		}

	}
	/**
	 * 将输入流的数据转存到输出流，同时可以取消，并且会获得过程输出
	 * 
	 * @param inputStream 输入流
	 * @param outputStream 输出流
	 * @param totalSize 总数据大小（无可以传0）
	 * @param cancelwithprogress 过程控制及取消
	 * @throws IOException 读写失败
	 */
	public static void copyStreamWithProgress(final InputStream inputStream, final OutputStream outputStream, final long totalSize,
			final CancelableProgress cancelwithprogress) throws IOException {

		byte[] buffer = new byte[8192];
		long downLoadLength = 0;
		int length;
		while ((length = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, length);
			downLoadLength += length;
			// Progress is reported before the cancel check, so the chunk that triggers
			// cancellation is both written and reported. For example, with full 8192-byte reads, a
			// 20000-byte stream reports 8192, 16384, then 20000. A null callback copies everything
			// without reporting.
			if (cancelwithprogress != null) {
				cancelwithprogress.onProgress(downLoadLength, totalSize);
				if (cancelwithprogress.isCancelled()) {
					break;
				}
			}

		}

	}
	/**
	 * 将输入流的数据转存到输出流，并获得过程输出
	 * 
	 * @param inputStream 输入流
	 * @param outputStream 输出流
	 * @param totalSize 总数据大小（无可以传0）
	 * @param progressListener 过程输出
	 * @throws IOException 读写失败
	 */
	public static void copyStreamWithListener(final InputStream inputStream, final OutputStream outputStream, final long totalSize,
			final ProgressListener progressListener) throws IOException {
		copyStreamWithProgress(inputStream, outputStream, totalSize, new CancelableProgress() {

			@Override
			public boolean isCancelled() {
				// Never cancels, so the copy always runs to the end of the stream.
				return false;
			}

			@Override
			public void onProgress(long progress, long total) {
				if (progressListener != null) {
					progressListener.onProgress(progress, total);
				}
			}

		});
	}

	public static void copyStreamCancelable(final InputStream inputStream, final OutputStream outputStream, final Cancelable cancelable)
			throws IOException {
		// Total 0 and an empty onProgress mean only the cancel flag matters; a null cancelable
		// never cancels.
		copyStreamWithProgress(inputStream, outputStream, 0, new CancelableProgress() {

			@Override
			public boolean isCancelled() {
				return cancelable != null && cancelable.isCancelled();
			}

			@Override
			public void onProgress(long progress, long total) {
			}

		});
	}

	public static String readString(final InputStream input) throws IOException {
		return readStringWithCharset(input, null);
	}
	/**
	 * 读取输入流为字符串
	 * 
	 * @param inputStream 输入流
	 * @param charset 字符集，为空时使用系统默认编码
	 * @return 读取到的字符串（utf-8时去除BOM）
	 * @throws IOException 读取失败
	 */
	public static String readStringWithCharset(final InputStream inputStream, String charset) throws IOException {

		if (inputStream == null) {
			throw new IllegalArgumentException("stream may not be null.");
		}

		if (TextUtils.isEmpty(charset)) {
			// With no charset, the JVM's file.encoding property is used, falling back to utf-8
			// when it is unset.
			charset = System.getProperty("file.encoding", DEFAULT_CHARSET);
		}

		InputStreamReader reader = new InputStreamReader(inputStream, charset);
		StringWriter stringWriter = new StringWriter();
		char[] buffer = new char[4096];// 单次读取4096 个字符
		int count = reader.read(buffer);
		// count is -1 at end of stream. The reader's close below also closes the caller's stream.
		while (count > 0) {
			stringWriter.write(buffer, 0, count);
			count = reader.read(buffer);
		}
		String value = stringWriter.toString();
		reader.close();
		stringWriter.close();

		// The BOM is removed only when the charset name matches utf-8 ignoring case, so "UTF-8"
		// qualifies but "UTF8" does not.
		if (DEFAULT_CHARSET.equalsIgnoreCase(charset) && value.startsWith(UTF8_BOM)) {
			value = value.substring(1);
		}

		return value;
	}

	public static List<String> readLines(final InputStream input) throws IOException {
		return readLinesWithCharset(input, null);
	}

	public static List<String> readLinesWithCharset(final InputStream input, String charset) throws IOException {

		List<String> list = new ArrayList<>();
		if (input == null) {
			throw new IllegalArgumentException("stream may not be null.");
		}

		if (TextUtils.isEmpty(charset)) {
			charset = System.getProperty("file.encoding", DEFAULT_CHARSET);
		}

		InputStreamReader inputStreamReader = new InputStreamReader(input, charset);
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		String line;
		// readLine drops line terminators. Unlike readStringWithCharset, a leading BOM is kept on
		// the first line. Closing the readers also closes the input stream.
		while ((line = bufferedReader.readLine()) != null) {
			list.add(line);
		}

		bufferedReader.close();
		inputStreamReader.close();

		return list;
	}

	public interface ProgressListener {
		void onProgress(long progress, long total);
	}

	public interface Cancelable {
		boolean isCancelled();
	}

	/**
	 * Combines both callbacks so copyStreamWithProgress takes one object for reporting and
	 * cancelling.
	 */
	public interface CancelableProgress extends ProgressListener, Cancelable {
	}
}
