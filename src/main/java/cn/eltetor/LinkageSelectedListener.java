/*
 * Called with the three values chosen in a three-level selection.
 */
package cn.eltetor;

public interface LinkageSelectedListener {

    void onLinkageSelected(Object first, Object second, Object third);
}
