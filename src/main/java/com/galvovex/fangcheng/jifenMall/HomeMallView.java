/*
 * Receives the mall URL the presenter resolves, or null or empty on failure.
 */
package com.galvovex.fangcheng.jifenMall;

public interface HomeMallView {
    void getHomeMallUrl(String url);
}
