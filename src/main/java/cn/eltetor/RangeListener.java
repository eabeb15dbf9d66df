/*
 * Receives either one offset-and-length span or a slice of an offsets array.
 */
package cn.eltetor;

public interface RangeListener
{
    void onRange(int off, int len);

    void onArray(int[] offsets, int off, int len);
}
