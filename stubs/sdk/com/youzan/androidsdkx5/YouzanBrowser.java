// Stand-in for the Youzan mall SDK (not served): only the members this app calls.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * An X5 web view for the mall pages. The mall script bridge is not part of this build, so the
 * subscribed page events are kept but the page never raises them.
 */
public class YouzanBrowser extends WebView {
    private final List<Object> subscribers = new ArrayList<>();
    private YouzanToken token;

    public YouzanBrowser(Context context) { super(context); }
    public YouzanBrowser(Context context, AttributeSet attrs) { super(context, attrs); }
    public YouzanBrowser(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void subscribe(AbsAuthEvent e) { subscribers.add(e); }
    public void subscribe(AbsChooserEvent e) { subscribers.add(e); }
    public void subscribe(AbsShareEvent e) { subscribers.add(e); }
    public void subscribe(AbsStateEvent e) { subscribers.add(e); }
    public void sync(YouzanToken t) { token = t; }
    public void syncNot() { token = null; }

    /** Hands a picked file to the page's pending chooser event; none is pending in this build. */
    public boolean receiveFile(int requestCode, Intent data) { return false; }

    /** Steps back in the page history; false when there is nothing to go back to. */
    public boolean pageGoBack() {
        if (!canGoBack()) return false;
        goBack();
        return true;
    }
}
