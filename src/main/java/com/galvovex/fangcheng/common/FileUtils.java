package com.galvovex.fangcheng.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import cn.eltetor.Logger3;

/**
 * Plain file reads and writes for downloads and cached templates.
 */
public class FileUtils {

    /**
     * Writes the stream to path (a bare file name goes into the app's folder, StoragePaths.baseDir);
     * an existing file is kept unless overwrite. Returns the file.
     */
    public static File saveStreamToFile(String path, InputStream in, boolean overwrite) {
        File file = new File(path).isAbsolute() ? new File(path) : new File(StoragePaths.baseDir, path);
        if (file.exists() && !overwrite) {
            return file;
        }
        try {
            write(file, in);
        } catch (IOException e) {
            Logger3.e("FileUtils", "save " + path + " failed: " + e.getMessage());
            file.delete();
        }
        return file;
    }

    /** Writes the text (UTF-8) to path; an existing file is replaced only when overwrite. */
    public static boolean writeStringToFile(String content, String path, boolean overwrite) {
        File file = new File(path);
        if (content == null || (file.exists() && !overwrite)) {
            return false;
        }
        try {
            write(file, new java.io.ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
            return true;
        } catch (IOException e) {
            Logger3.e("FileUtils", "write " + path + " failed: " + e.getMessage());
            return false;
        }
    }

    /** Reads the whole file as UTF-8 text, or null when it cannot be read. */
    public static String readFileToString(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger3.e("FileUtils", "read " + file + " failed: " + e.getMessage());
            return null;
        }
    }

    private static void write(File file, InputStream in) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        }
    }
}
