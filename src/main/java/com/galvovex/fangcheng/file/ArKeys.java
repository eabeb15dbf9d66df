/*
 * Holds the string keys for the AR type, AR key and AR file values.
 */
package com.galvovex.fangcheng.file;

public class ArKeys {
    public final static String KEY_AR_TYPE = "ar_type";
    public final static String KEY_AR_KEY = "ar_key";
    public final static String KEY_AR_FILE = "ar_file";

}
