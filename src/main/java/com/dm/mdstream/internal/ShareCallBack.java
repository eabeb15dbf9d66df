package com.dm.mdstream.internal;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.ActivityContext;

/**
 * The app's share action for stream pages: called with the page asking and what it shares.
 */
public interface ShareCallBack {
    void onShare(ActivityContext activityContext, ShareInfo shareInfo);
}
