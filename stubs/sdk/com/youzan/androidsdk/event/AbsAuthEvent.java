// Stand-in for the Youzan mall SDK (not served): only the members this app calls.
package com.youzan.androidsdk.event;

import android.content.Context;

/** Raised by the mall page when it needs the user logged in. */
public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean needLogin);
}
