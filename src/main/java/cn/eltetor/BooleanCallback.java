/*
 * Single-method callback that receives a boolean result.
 */
package cn.eltetor;

public interface BooleanCallback
{
    public void onResult(boolean result);
}
