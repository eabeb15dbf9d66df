/*
 * Measures and deletes the app's cache, which is the internal cache directory plus the external
 * cache directory only while external storage reports MEDIA_MOUNTED. getFolderSize and deleteDir
 * each walk a directory tree recursively. getCacheSize sums both trees in bytes, getCacheSizeText
 * passes that sum through formatFileSize, and clearAppCache removes both trees.
 */
package com.galvovex.fangcheng.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存相关操作
 */
public class CacheManager {

     /**
     * 清除缓存文件
     * @param context context
     */
    public static void clearAppCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first, children before the directory, because File.delete fails on a directory
     * that still has entries. The first child that fails stops the walk and returns false, leaving
     * later entries in place. A null dir returns false, and a plain file is deleted directly.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The root passed in is removed too, so clearAppCache deletes the cache directories
        // themselves, not just their contents.
        return dir != null && dir.delete();
    }

    /**
     * 获取目录文件大小
     */
    public static long getFolderSize(File dir) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error. The exception that
            // follows is caught below, and the bytes summed so far are returned. Example: a
            // 100-byte file plus a subfolder holding 200 bytes gives 300.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size += getFolderSize(files[i]);
                } else {
                    size += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 将字节数格式化为带KB、MB、GB、TB的字符串
     *
     * @param fileS 字节数
     * @return 格式化后的字符串
     */
    public static String formatFileSize(double fileS) {
        String fileSizeString = "";
        // Divides by 1024 until the value drops below 1 at the next unit, then rounds half up to
        // one decimal. 1536 bytes gives 1.5KB, and 2359296 bytes gives MSize 2.25, so 2.3MB.
        // Anything under 1024 bytes, including 0, gives 0K.
        double KSize = fileS / 1024;
        if (KSize < 1) {
            fileSizeString = "0K";
        } else {
            double MSize = KSize / 1024;
            if (MSize < 1) {
                BigDecimal temp = new BigDecimal(Double.toString(KSize));
                return temp.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            }
            double GSize = MSize / 1024;
            if (GSize < 1) {
                BigDecimal temp = new BigDecimal(Double.toString(MSize));
                return temp.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            }
            double TSize = GSize / 1024;
            if (TSize < 1) {
                BigDecimal temp = new BigDecimal(Double.toString(GSize));
                return temp.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            }
            // Unlike the smaller units, this branch builds the BigDecimal from the double itself
            // rather than from Double.toString, so rounding starts from its exact binary value.
            BigDecimal temp = new BigDecimal(TSize);
            return temp.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
        return fileSizeString;
    }

    public static String getCacheSizeText(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatFileSize(cacheSize);
    }
    public static long getCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return cacheSize;
    }
}
