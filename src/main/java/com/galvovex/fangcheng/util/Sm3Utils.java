/*
 * Computes SM3 digests (32 bytes) of strings, byte arrays and files, returning either raw bytes or
 * a hex string built by ByteUtils. Files are hashed either by streaming 1 KB blocks or by mapping
 * the whole file and hashing it in one pass through hashBytes. The file methods return an empty
 * string for non-files and on any exception.
 */
package com.galvovex.fangcheng.util;

import org.bouncycastle.crypto.digests.SM3Digest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Sm3 摘要工具类
 */
public class Sm3Utils {


	/**
	 * 生成sm3的摘要字符串
	 * @param dataStr 原文
	 * @return 十六进制摘要
	 */
	public static String hashString(String dataStr) {
		// getBytes() uses the platform default charset, so the digest depends on it for non-ASCII
		// text.
		byte[] dataBytes = dataStr.getBytes();
		SM3Digest digest = new SM3Digest();
		digest.update(dataBytes, 0, dataBytes.length);
		// SM3 always produces a 256-bit (32-byte) digest.
		byte[] hashBytes = new byte[32];
		digest.doFinal(hashBytes, 0);
		return ByteUtils.bytesToHex(hashBytes);
	}



	/**
	 * 生成sm3的摘要字节数组
	 * @param dataStr 原文
	 * @return 摘要字节数组
	 */
	public static byte[] hashBytes(byte[] dataStr) {
		byte[] hashBytes = new byte[32];
		SM3Digest digest = new SM3Digest();
		digest.update(dataStr, 0, dataStr.length);
		digest.doFinal(hashBytes, 0);
		return hashBytes;
	}




	/**
	 * 生成sm3摘要
	 * @param file 文件
	 * @return 十六进制摘要，失败时为空串
	 */
	public static String hashFile(File file){
		// Directories and missing paths give an empty string, the same as a read failure.
		if(!file.isFile()){
			return "";
		}
		SM3Digest digest = new SM3Digest();
		byte[] hashBytes = new byte[32];
		byte[] block=new byte[1024];
		String result="";
		try (FileInputStream in=new FileInputStream(file)) {
			int length;
			// Only the bytes actually read are hashed, so a short final block does not include
			// stale bytes from the previous read.
			while((length=in.read(block, 0, 1024))!=-1){
				digest.update(block, 0, length);
			}
			in.close();
			digest.doFinal(hashBytes, 0);
			result=ByteUtils.bytesToHex(hashBytes);
		} catch (Exception e) {
			// On an exception the result stays the empty string.
			e.printStackTrace();
		}
		return result;
	}




	/**
	 * 生成sm3摘要(内存映射)
	 * @param file 文件
	 * @return 十六进制摘要，失败时为空串
	 */
	public static String hashFileMapped(File file){
		if(!file.isFile()){
			return "";
		}

		String result="";
		FileInputStream in=null;
		try {
			in=new FileInputStream(file);
			FileChannel fc=in.getChannel();
			// Maps the whole file read-only; FileChannel.map rejects sizes above
			// Integer.MAX_VALUE, so such files end in the catch with an empty result.
			MappedByteBuffer mappedBuffer = fc.map(FileChannel.MapMode.READ_ONLY,0,file.length());
			// The mapping is copied into one heap array, so the entire file is held in memory
			// before hashing.
			byte[] buf = new byte[mappedBuffer.remaining()];
			mappedBuffer.get(buf);

			result=ByteUtils.bytesToHex(hashBytes(buf));

		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			// Closing the stream in finally also closes its channel, on both success and failure.
			if (in!=null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

}
