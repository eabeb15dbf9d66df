// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar.content;

import android.content.Context;

/** Access to the AR case cloud, which this build cannot reach. */
public class ContentCloud {
    private final Context context;

    public ContentCloud(Context context) { this.context = context; }
}
