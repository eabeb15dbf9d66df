package com.dm.mdstream.internal;

import java.io.IOException;

/**
 * Result of a stream service request.
 */
public interface StCallback<T> {
    void onResponse(T result, int responseCode);

    void onFailure(IOException e);
}
