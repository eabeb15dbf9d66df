// Stand-in for the Luban library (top.zibin.luban, PictureSelector-3 variant; not served): only the members this app calls.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    /** index is the source's place in the loaded list. */
    void onSuccess(int index, File compressFile);

    void onError(int index, Throwable e);
}
