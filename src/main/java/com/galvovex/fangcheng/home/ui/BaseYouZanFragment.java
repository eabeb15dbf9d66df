/*
 * Hosts a YouzanBrowser inside a home tab fragment, taking the layout and the browser's view id
 * from the subclass through two abstract methods. onCreateView inflates that layout and looks up
 * the browser. onPause and onResume pass the fragment's lifecycle on to the browser. getBrowser
 * returns the browser only between onCreateView and onDestroyView, and onDestroy hands the browser
 * to destroyWebView.
 */
package com.galvovex.fangcheng.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.galvovex.fangcheng.base.HomeTabFragment;
import com.youzan.androidsdkx5.YouzanBrowser;

public abstract class BaseYouZanFragment extends HomeTabFragment {

    private YouzanBrowser youzanBrowser;
    private boolean browserReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment whose view is created again keeps its old browser in this field, so that
        // browser is destroyed before the new layout is inflated.
        if (youzanBrowser != null) {
            youzanBrowser.destroy();
        }
        View view = inflater.inflate(getLayoutId2(), container, false);
        youzanBrowser = (YouzanBrowser) view.findViewById(getBrowserViewId());
        browserReady = true;
        return view;
    }

    @Override
    public void onDestroy() {
        destroyWebView(null,youzanBrowser);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Once this flag is cleared, getBrowser returns null, although the field still holds the
        // old browser until onDestroy or the next onCreateView.
        browserReady = false;
        super.onDestroyView();
    }


    public boolean isTitleEnabled() {
        return false;
    }



    @Override
    public void onPause() {
        super.onPause();
        youzanBrowser.onPause();
    }

    @Override
    public void onResume() {
        //在onResume()中调用，恢复正常运行。
        youzanBrowser.onResume();
        //恢复被pauseTimers()暂停的所有webview定时器
        youzanBrowser.resumeTimers();
        super.onResume();
    }

    public YouzanBrowser getBrowser() {
        // Callers must check for null, because this returns null before the view exists and after
        // it is torn down.
        return browserReady?youzanBrowser:null;
    }

    @LayoutRes
    protected abstract int getLayoutId2();

    @IdRes
    protected abstract int getBrowserViewId();

}
