/*
 * Abstract fragment base that gives subclasses the application object, two cache singletons and
 * the signed-in account, stored as text under the "login" key of the key-value cache. onCreate
 * takes the application from the host activity, which LazyFragment records at attach, and parses
 * that entry once. loadAccount re-reads the same key on demand and saveAccount writes it, so all
 * three share one key. destroyWebView tears down a web view and its container slot.
 */
package com.galvovex.fangcheng.base;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.eltetor.BaseView;
import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.core.cache.DiskCache;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public abstract class AccountBaseFragment extends LazyFragment implements BaseView {



    public ReaderApplication application = null;

    /**
     * Both caches are built when the fragment object is constructed, so
     * ReaderApplication.applicationContext must already be set by then.
     */
    public CacheManager dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);//key-value本地化
    public DiskCache objectCache = DiskCache.getInstance(ReaderApplication.applicationContext);//对象的本地化

    /**
     * Returns the wrapped drawable, not the argument, so callers must use the returned object for
     * the tint to apply.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        androidx.core.graphics.drawable.DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Holds whatever onCreate or loadAccount last parsed and stays null while no login entry is
     * stored.
     */
    public Account account;

    public Account getAccount() {
        return account;
    }

    /**
     * A null, empty or whitespace-only entry returns null and leaves the field as it was;
     * otherwise the parsed account replaces the field and is returned.
     */
    public Account loadAccount() {
            Account account = null;
            String account_str = dataCache.getAsString("login");
            Logger3.e(TAG, TAG + "-getAccountInfo-" + account_str);
            if (account_str != null && !account_str.trim().equals("")) {
                account = Account.objectFromData(account_str);
                this.account = account;
            }
            return account;
    }

    /**
     * Either argument may be null. The view is taken out of its container first, then pointed at a
     * blank page, with a referer header built from its current URL, and cleared; destroy comes
     * last because the view must not be used after it.
     */
    public void destroyWebView(FrameLayout fl_frameLayout, WebView mWebView) {
        if (fl_frameLayout != null) {
            fl_frameLayout.removeView(mWebView);
        }
        if (mWebView != null) {
            Map<String, String> headMap = WebViewUtils.buildRefererHeader(mWebView.getUrl());
            JSHookAop.loadUrl(mWebView, "about:blank",headMap);
            mWebView.loadUrl("about:blank",headMap);
            mWebView.removeAllViews();
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearSslPreferences();
            mWebView.clearDisappearingChildren();
            mWebView.clearHistory();
            mWebView.clearAnimation();
            mWebView.freeMemory();
            mWebView.clearMatches();
            mWebView.destroy();
        }
    }

    /**
     * The text is stored as given, with no parsing; the next onCreate or loadAccount parses it.
     */
    public void saveAccount(String jsonAccount) {
        dataCache.put("login", jsonAccount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned only once; it relies on the activity field set in onAttach, which runs before
        // onCreate.
        if (application == null) {
            application = (ReaderApplication) activity.getApplication();
        }

        // 读取用户信息
        String account_str = dataCache.getAsString("login");
        Logger3.e(TAG, TAG + "-BaseFragment-account_str-" + account_str);
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
