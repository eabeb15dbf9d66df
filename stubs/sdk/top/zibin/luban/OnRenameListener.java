// Stand-in for the Luban library (top.zibin.luban, PictureSelector-3 variant; not served): only the members this app calls.
package top.zibin.luban;

public interface OnRenameListener {
    /** The compressed file's name for the source path. */
    String rename(String filePath);
}
