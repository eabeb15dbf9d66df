/*
 * Callback that receives two int values, aChar and pos, in a single call.
 */
package cn.eltetor;

public interface TwoIntCallback {
    void onResult(int aChar, int pos);
}
