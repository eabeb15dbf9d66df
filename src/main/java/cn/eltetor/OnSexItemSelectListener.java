/*
 * Receives the position and object of an item the user selected.
 */
package cn.eltetor;

public interface OnSexItemSelectListener {

    void onItemSelected(int position, Object item);
}
