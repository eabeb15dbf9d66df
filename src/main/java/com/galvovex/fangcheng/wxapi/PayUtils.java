/*
 * handleUrl checks the login, then builds a GET request and sends it through RequestManager. The
 * request carries the base address, the session id from the common parameters, the user id, and
 * the link's query parameters as StringUtils.parseUrlParams returns them. Both the success and the
 * failure reply end in answer, which passes a paid flag and a message to the PayCallback on the
 * main thread.
 */
package com.galvovex.fangcheng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.ui.NewLoginActivity;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Map;

import cn.eltetor.LoginState;
import cn.eltetor.PayCallback;
import cn.eltetor.RequestCallback;

/**
 * Tipping (打赏) from a page: a "goappreciate://...?amount=..&amp;aid=.." link becomes a payment
 * order at the server (payApi/createPayment) for the logged-in user; the page gets the outcome
 * through the PayCallback (success flag and the server's message). Without a login the login
 * screen opens instead.
 */
public class PayUtils {

    private final Activity activity;
    private final View contentView;
    /**
     * May be null, in which case no outcome is reported.
     */
    private final PayCallback callback;

    public PayUtils(Activity activity, View contentView, PayCallback callback) {
        this.activity = activity;
        this.contentView = contentView;
        this.callback = callback;
    }

    /** The logged-in user's account; null without a login. */
    public static Account getLoginAccount() {
        return LoginState.isLogin ? ReaderApplication.getInstace().getAccountInfo() : null;
    }



    public void handleUrl(String url) {
        Account account = getLoginAccount();
        if (account == null) {
            activity.startActivity(new Intent(activity, NewLoginActivity.class));
            return;
        }
        // The link's own host and path are dropped and only its parameters travel. Each value is
        // URL-encoded as UTF-8 so characters such as & or spaces do not split the query.
        StringBuilder sb = new StringBuilder(ApiUrls.getBaseUrl()).append("/api/").append(AppConstants.apiCreatePayment)
                .append("?sid=").append(ApiUrls.buildCommonParams().get("sid")).append("&uid=").append(account.getUid());
        for (Map.Entry<String, String> e : StringUtils.parseUrlParams(url).entrySet()) {
            try {
                sb.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        cn.eltetor.RequestManager.getInstance().simpleGet(sb.toString(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that is not JSON counts as not paid, and the raw text becomes the
                // message; a JSON reply without msg also falls back to the raw text.
                boolean paid = false;
                String msg = result;
                try {
                    JSONObject json = new JSONObject(result);
                    paid = json.optBoolean("success");
                    msg = json.optString("msg", result);
                } catch (Exception ignored) {
                }
                answer(paid, msg);
            }

            @Override
            public void onFail(String msg) {
                answer(false, msg);
            }
        });
    }

    private void answer(final boolean paid, final String msg) {
        if (callback == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                callback.payCallback(paid, msg);
            }
        };
        // Posting to the content view, or through runOnUiThread when it is null, puts the
        // PayCallback on the main thread whichever thread the reply arrives on.
        if (contentView != null) {
            contentView.post(r);
        } else {
            activity.runOnUiThread(r);
        }
    }
}
