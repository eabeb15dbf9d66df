// Stand-in for the Youzan web-cache (spiderman) library (not served): only the members this app calls.
package com.youzan.spiderman.utils;

import java.io.File;

public class FileUtil {
    public static boolean checkFileExists(String path) { return path != null && new File(path).exists(); }
}
