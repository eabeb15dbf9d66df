// Stand-in for the Taishan image compression library (com.lengyue524.taishan, not served): only the members this app calls.
package com.lengyue524.taishan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    private FileUtil() {}

    /** Writes the bytes to path (replacing it) and returns the file. */
    public static File write(String path, byte[] bytes) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + path, e);
        }
        return file;
    }
}
