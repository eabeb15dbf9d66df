// Stand-in for the Luban library (top.zibin.luban, PictureSelector-3 variant; not served): only the members this app calls.
package top.zibin.luban;

public interface CompressionPredicate {
    /** False leaves the file as it is. */
    boolean apply(String path);
}
