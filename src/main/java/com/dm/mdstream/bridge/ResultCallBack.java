package com.dm.mdstream.bridge;

import java.util.Map;

/**
 * Reply of a native bridge handler to the page.
 */
public interface ResultCallBack {
    void onResult(Map<String, Object> result);
}
