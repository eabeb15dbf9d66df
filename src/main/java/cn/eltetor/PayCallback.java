/*
 * Callback for a payment outcome, delivered as a boolean flag and a message.
 */
package cn.eltetor;

public interface PayCallback {
    public void payCallback(boolean isMain, String msg);
}
