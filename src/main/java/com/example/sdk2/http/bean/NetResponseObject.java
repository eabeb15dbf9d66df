package com.example.sdk2.http.bean;

/**
 * Reply of the statistics server: rs is the result code (200 = accepted, which the callers then take as the status code), error its message.
 */
public class NetResponseObject<T> {
    private int rs;
    private String error;
    private T data;

    public int getRs() {
        return rs;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isNetOk() {
        return rs == 200;
    }

    /**
     * Called once an accepted reply has been converted; subclasses add their own handling.
     */
    public void whenSucdoOthers(NetResponseObject<T> response) {
    }
}
