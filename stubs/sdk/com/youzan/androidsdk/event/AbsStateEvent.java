// Stand-in for the Youzan mall SDK (not served): only the members this app calls.
package com.youzan.androidsdk.event;

import android.content.Context;

/** Raised by the mall page when it has finished loading. */
public abstract class AbsStateEvent {
    public abstract void call(Context context);
}
