/*
 * Generic request callback with start, error and success hooks; the last two receive the response
 * and a message.
 */
package com.galvovex.fangcheng.digital;

public interface ResponseCallback<T> {

    void onStart();

    void onError(T response, String error);

    void onSuccess(T response, String msg);

}
