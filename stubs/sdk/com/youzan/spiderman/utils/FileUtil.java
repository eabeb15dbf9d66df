// Stand-in for the SDK (not served): only the members this app calls.
package com.youzan.spiderman.utils;

public class FileUtil {
}
