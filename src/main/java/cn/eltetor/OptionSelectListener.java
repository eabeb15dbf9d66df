/*
 * Reports which position and item were chosen from a list of options.
 */
package cn.eltetor;

public interface OptionSelectListener {

    void onItemSelected(int position, Object item);
}
