// Stand-in for the Getui push SDK (not served): only the members this app calls.
package com.igexin.sdk.message;

/** A pass-through message: the payload as sent, for the app's package. */
public class GTTransmitMessage {
    private String appid, taskId, messageId, pkgName, clientId;
    private byte[] payload;

    public GTTransmitMessage(String pkgName, byte[] payload) {
        this.pkgName = pkgName;
        this.payload = payload;
    }

    public String getAppid() { return appid; }
    public String getTaskId() { return taskId; }
    public String getMessageId() { return messageId; }
    public byte[] getPayload() { return payload; }
    public String getPkgName() { return pkgName; }
    public String getClientId() { return clientId; }
}
