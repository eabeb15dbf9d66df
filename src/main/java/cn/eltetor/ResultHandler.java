/*
 * Callback pair that receives either a string result or a string error.
 */
package cn.eltetor;

public interface ResultHandler {
    void onSuccess(String result);
    void onError(String error);
}
