// Stand-in for the Aliyun player SDK (not served): only the members this app calls.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000, mNetworkRetryCount = 2, mMaxDelayTime = 5000, mStartBufferDuration = 500,
            mHighBufferDuration = 3000, mMaxBufferDuration = 50000;
    public boolean mClearFrameWhenStop;
    public String mUserAgent;
}
