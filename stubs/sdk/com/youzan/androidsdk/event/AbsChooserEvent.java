// Stand-in for the Youzan mall SDK (not served): only the members this app calls.
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Raised by the mall page when it wants a file chooser. */
public abstract class AbsChooserEvent {
    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;
}
