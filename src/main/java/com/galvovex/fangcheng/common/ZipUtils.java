/*
 * Extracts the regular entries of a zip file into an output folder, creating parent folders from
 * each entry's slash-separated name. Entries whose name contains "../", or whose resolved
 * canonical path is outside the output folder, are skipped. Folder entries are not created
 * directly and appear only as parents of files. The method returns 0 when it finishes; I/O errors
 * propagate after the zip is closed.
 */
package com.galvovex.fangcheng.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    /**
     * Maps a slash-separated entry name to a File under folder, creating every parent directory as
     * a side effect. Segments are used as the zip reader decoded them.
     */
    public static File resolveEntryFile(String folder, String fileName) {
        // For example, "img/a/b.png" under "/out" creates /out/img/a and returns /out/img/a/b.png.
        // Only a name such as "/" splits into zero pieces and yields the folder itself.
        File file = null;

        String[] filePiece = fileName.split("/");
        if (filePiece.length < 1) {
            file = new File(folder);
        } else {
            File myFolder = new File(folder);

            for (int i = 0; i < filePiece.length - 1; i++) {
                String name = filePiece[i];
                myFolder = new File(myFolder, name);
            }

            if (!myFolder.exists()) {
                myFolder.mkdirs();
            }
            String name = filePiece[filePiece.length - 1];
            file = new File(myFolder, name);
        }
        return file;
    }

    public static int unzip(File zipFile, String outputFolder) throws IOException {
        ZipFile rar = new ZipFile(zipFile);
        Enumeration<? extends ZipEntry> entries = rar.entries();
        // 用缓冲区读 加大效率
        final int BUFFER = 1024;

        // One buffer is shared by all entries, since each copy finishes before the next starts.
        byte data[] = new byte[BUFFER];
        String basePath = new File(outputFolder).getCanonicalPath();
        // The trailing separator keeps a sibling path such as "/out2/x" from matching the base
        // "/out".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        try {
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();

            // 防止文件目录的 ../ 跳到任意目录
            if (!entry.isDirectory() && !entry.getName().contains("../")) {
                File target = resolveEntryFile(outputFolder, entry.getName());
                if (!target.getCanonicalPath().startsWith(basePath)) {
                    continue;
                }
                // Try-with-resources closes both streams after each entry, even when a copy fails.
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(target));
                        InputStream input = new BufferedInputStream(rar.getInputStream(entry))) {
                    int count;
                    while ((count = input.read(data, 0, BUFFER)) != -1) {
                        os.write(data, 0, count);
                    }
                }
            }
        }
        } finally {
            rar.close();
        }
        return 0;
    }
}
