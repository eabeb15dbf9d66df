/*
 * Moves a web page's fullscreen video view out of the normal layout into a dedicated fullscreen
 * layout and back. Showing switches the activity to landscape, hides the normal layout and adds
 * the view; hiding restores portrait and the layouts and drops the view. customView and
 * isFullscreen record the current state, and each completed change is reported to the listener.
 */
package cn.eltetor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

public class FullscreenVideoChromeClient extends WebChromeClient {
    private View customView;
    /**
     * Called on every completed change without a null check, so set it before the page can enter
     * fullscreen.
     */
    private FullscreenListener fullscreenListener;
    private ViewGroup normalLayout,fullLayout;
    private Activity activity;
    private boolean isFullscreen=false;
    public void setFullscreenListener(FullscreenListener callBack){
        fullscreenListener=callBack;
    }
    private FullscreenVideoChromeClient(){}

    public FullscreenVideoChromeClient(Activity currentActivity,ViewGroup hasVideoLayout,ViewGroup fullVieoLayout){
        normalLayout=hasVideoLayout;
        fullLayout=fullVieoLayout;
        activity=currentActivity;
    }
    @Override
    public void onHideCustomView() {
        // Only undoes a show that completed, the one place isFullscreen becomes true.
        if(isFullscreen){
            if(customView==null) {
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            fullLayout.removeView(customView);
            customView=null;
            fullLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            isFullscreen=false;
            fullscreenListener.onFullscreenChanged(false);
        }
    }

    @Override
    public void onShowCustomView(View view, int i, IX5WebChromeClient.CustomViewCallback customViewCallback){
        // Only the two-argument overload does the layout swap.
        super.onShowCustomView(view,i,customViewCallback);
    }
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        normalLayout.setVisibility(View.INVISIBLE);
        // Orientation and the normal layout change before this check, so a second show while a
        // view is already displayed still rotates, then tells the page its new view is hidden.
        if(customView!=null){
            callback.onCustomViewHidden();
            return;
        }
        if(fullLayout.getVisibility()==View.GONE){
            fullLayout.setVisibility(View.VISIBLE);
        }
        fullLayout.addView(view);
        customView=view;
        fullLayout.setVisibility(View.VISIBLE);
        isFullscreen=true;
        fullscreenListener.onFullscreenChanged(true);
    }

     public interface FullscreenListener{
         void onFullscreenChanged(boolean isFullscreen);
    }
}
