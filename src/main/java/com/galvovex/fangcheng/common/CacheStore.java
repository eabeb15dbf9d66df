package com.galvovex.fangcheng.common;

/**
 * Screen that lists topic discussions and is told the server's reply after a discussion was
 * praised in its list.
 */
public interface CacheStore {
    void priaseResult(String result);
}
