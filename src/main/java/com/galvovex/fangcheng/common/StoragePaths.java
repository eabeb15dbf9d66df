package com.galvovex.fangcheng.common;

import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;

import com.galvovex.fangcheng.ReaderApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cn.eltetor.AppLogger;

/**
 * Where the app keeps its files, and reading/writing them. Everything lives under the app's own
 * storage: files/FounderReader (placeholder and theme images, the article template and its zip,
 * saved columns), with video, audio and tip-off sub-folders; cache/ for passing files.
 * A store place is FILES_DIR (= ROOT_PATH, the files folder) or getCacheDir() (the cache folder).
 */
public class StoragePaths {

    public static final int FILES_DIR = 0;
    public static final int ROOT_PATH = FILES_DIR;
    /** The cache folder as a store place (getCacheDir()). */
    private static final int CACHE_PLACE = 1;

    /** The folder inside the unzipped article template that holds its pages. */
    public static final String templateDirName = "android";

    public static final String baseDir = dir(files(), "FounderReader");
    public static final String rootDir = baseDir, rootPath = baseDir, basePath = baseDir, appDir = baseDir, appRootDir = baseDir,
            storagePath = baseDir, fileDir = baseDir, defaultSaveDir = baseDir, imageDir = baseDir, imagePath = baseDir,
            placeholderDir = baseDir, bitmapDir = baseDir, cacheDir = baseDir, cachePath = baseDir, imageCacheDir = baseDir,
            themeDir = baseDir, themePath = baseDir, themeImageDir = baseDir;
    /** Where the template zip is put before it is unzipped. */
    public static final String templateDir = baseDir, externalDir = baseDir;
    public static final String videoDir = dir(new File(baseDir), "video"), videoSaveDir = videoDir;
    public static final String audioDownloadDir = dir(new File(baseDir), "audio");
    public static final String baoliaoDir = dir(new File(baseDir), "baoliao");
    public static final String tempDirPath = dir(ReaderApplication.applicationContext.getCacheDir(), "temp");
    /** Cache folder of videos being prepared for upload. */
    public static final String CACHE_DIR = dir(ReaderApplication.applicationContext.getCacheDir(), "video");

    private static File files() {
        return ReaderApplication.applicationContext.getFilesDir();
    }

    private static String dir(File parent, String name) {
        File f = new File(parent, name);
        f.mkdirs();
        return f.getAbsolutePath();
    }

    // ---------------------------------------------------------------- places

    public static int getDefaultStorePlace() {
        return FILES_DIR;
    }

    public static int defaultWriteMode() {
        return FILES_DIR;
    }

    public static int getCacheDir() {
        return CACHE_PLACE;
    }

    private static File root(Context context, int storePlace) {
        Context c = context != null ? context : ReaderApplication.applicationContext;
        return storePlace == CACHE_PLACE ? c.getCacheDir() : c.getFilesDir();
    }

    public static String getDiskCacheDir(Context context) {
        File external = context.getExternalCacheDir();
        return (external != null ? external : context.getCacheDir()).getAbsolutePath();
    }

    public static String getInternalDir(Context context) {
        return templateDir;
    }

    public static String getTemplateDir() {
        return templateDir;
    }

    public static String getTemplatePath() {
        return templateDir;
    }

    public static String getVideoDir(Context context) {
        return videoDir;
    }

    /** files/ + the non-null parts, e.g. (null, "FounderReader", "localClientTemplate", templateDirName). */
    public static File buildTemplatePath(Context context, String... parts) {
        File f = root(context, FILES_DIR);
        for (String p : parts) {
            if (p != null) {
                f = new File(f, p);
            }
        }
        return f;
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageAvailable() {
        return new File(baseDir).canWrite();
    }

    /** Makes the base folder with a .nomedia file, so its images stay out of the gallery. */
    public static boolean mkDirsNomedia() {
        File nomedia = new File(baseDir, ".nomedia");
        try {
            return nomedia.exists() || nomedia.createNewFile();
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- files

    public static File getFile(Context context, String folder, String name, int storePlace) {
        return new File(new File(root(context, storePlace), folder), name);
    }

    public static File getFile(File dir, String name) {
        return new File(dir, name);
    }

    public static File getFile(String dir, String name) {
        return new File(dir, name);
    }

    public static boolean isFileExists(Context context, String folder, String name, int storePlace) {
        return getFile(context, folder, name, storePlace).exists();
    }

    /** A new file in the folder (made when missing). */
    public static File createFile(File dir, String name) {
        dir.mkdirs();
        return new File(dir, name);
    }

    public static File createFile(String dir, String name) {
        return createFile(new File(dir), name);
    }

    public static boolean writeFile(Context context, String folder, String name, byte[] data, int storePlace) {
        File file = getFile(context, folder, name, storePlace);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveFile(Context context, String folder, String name, byte[] data, int storePlace) {
        return writeFile(context, folder, name, data, storePlace);
    }

    /** Copies the file at fromPath to toPath (an existing one is kept unless overwrite); true when toPath holds it. */
    public static boolean writeFile(String fromPath, String toPath, boolean overwrite) {
        try {
            return copy(new FileInputStream(fromPath), new File(toPath), overwrite).exists();
        } catch (Exception e) {
            return false;
        }
    }

    private static File copy(InputStream in, File file, boolean overwrite) {
        if (file.exists() && !overwrite) {
            try {
                in.close();
            } catch (Exception ignored) {
            }
            return file;
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
        return file;
    }

    /** Saves the stream under the path (relative paths go to the base folder); an existing file is kept unless overwrite. */
    public static File saveFile(String path, InputStream in, boolean overwrite) {
        File file = new File(path);
        return copy(in, file.isAbsolute() ? file : new File(baseDir, path), overwrite);
    }

    /** Saves a splash ad file (image or video) in the base folder. */
    public static File saveSplashFile(String name, InputStream in, boolean overwrite) {
        return copy(in, new File(baseDir, name), overwrite);
    }

    public static File saveStream(String folder, String name, InputStream in) {
        return copy(in, new File(folder, name), true);
    }

    public static File saveStream(String path, InputStream in) {
        return copy(in, new File(path), true);
    }

    public static boolean saveToFolder(Context context, String folder, String name, InputStream in, int storePlace) {
        return copy(in, getFile(context, folder, name, storePlace), true).exists();
    }

    public static byte[] readBytes(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    public static String readStream(InputStream in) {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    /** The file's text; "" when it can't be read. */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in);
        } catch (Exception e) {
            return "";
        }
    }

    /** Logs the result of deleting a file and hands it back. */
    public static boolean onFileDeleted(File file, boolean deleted) {
        AppLogger.i("StoragePaths", (deleted ? "deleted " : "not deleted ") + file);
        return deleted;
    }

    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteDir(c);
            }
        }
        return dir.delete();
    }

    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File c : children) {
                size += getFolderSize(c);
            }
        }
        return size;
    }

    /** A size in bytes as "0K", "12.5K", "3.2M" or "1.1G". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes <= 0 ? "0K" : bytes + "B";
        }
        String[] units = {"K", "M", "G", "T"};
        double v = bytes / 1024.0;
        int i = 0;
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        return String.format(Locale.CHINA, "%.1f%s", v, units[i]);
    }

    // ---------------------------------------------------------------- images

    /** Puts the saved image into the phone's gallery; true when it was added. */
    public static boolean saveImageToGallery(String name, String path, Context context) {
        try {
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), path, name, null) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    // ---------------------------------------------------------------- the article template

    private static int unzipTo(InputStream zip, File target) {
        int count = 0;
        try (ZipInputStream in = new ZipInputStream(zip)) {
            ZipEntry entry;
            String root = target.getCanonicalPath() + File.separator;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            os.write(buffer, 0, n);
                        }
                    }
                    count++;
                }
            }
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Unzips dir/localTemplate.zip into FounderReader/localClientTemplate of the store place, and
     * puts the app's font (fontIn, when given) into its fonts folder. The number of files unzipped,
     * -1 on failure.
     */
    public static int unzip(Context context, String dir, int storePlace, InputStream fontIn) {
        File target = new File(root(context, storePlace), "FounderReader" + File.separator + "localClientTemplate");
        int count;
        try {
            count = unzipTo(new FileInputStream(new File(dir, "localTemplate.zip")), target);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        if (count >= 0 && fontIn != null) {
            String font = ReaderApplication.getInstace().configBean.OverallSetting.font_name;
            copy(fontIn, new File(target, "fonts" + File.separator + font), true);
        }
        return count;
    }


    /** Unzips the zip file into the target folder, deleting the zip afterwards when asked; true when done. */
    public static boolean unzip(String zipPath, String targetDir, boolean deleteZip) {
        int count;
        try {
            count = unzipTo(new FileInputStream(zipPath), new File(targetDir));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (deleteZip) {
            new File(zipPath).delete();
        }
        return count >= 0;
    }
}
