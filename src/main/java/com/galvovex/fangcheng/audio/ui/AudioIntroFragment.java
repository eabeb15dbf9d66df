/*
 * Shows a column's plain-text description either as HTML in a WebView or, when there is no text,
 * as a no-data message. initArguments stores the description from the fragment arguments, initView
 * runs loadDescription once the bound views exist, and onDestroy tears down the WebView that
 * loadDescription created. The remaining lifecycle and loading hooks have empty bodies.
 */
package com.galvovex.fangcheng.audio.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class AudioIntroFragment extends HomeTabFragment {

    @BindView(R.id.webviewFrameLayout) FrameLayout webviewFrameLayout;

    private String columnId;
    private String description;
    private WebView webView;

    @BindView(R.id.layout_error) LinearLayout layout_error;
    @BindView(R.id.view_error_iv) ImageView view_error_iv;
    @BindView(R.id.view_error_tv) TextView view_error_tv;

    @Override
    protected void initArguments(Bundle arguments) {
        // A missing "description" key leaves the field null before loadDescription checks it.
        this.description = arguments.getString("description");
        this.columnId = arguments.getString("columnID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_intro_fragment_layout;
    }

    @Override
    protected void initView() {
        loadDescription();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showException(String error) {

    }

    @Override
    public void onDestroy() {
        // webView exists only after the non-empty branch ran, hence the null check. It is removed
        // from its parent before destroy(), so the layout no longer holds a destroyed view.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    private void loadDescription() {

        //没有数据的时候
        if (StringUtils.isEmpty(description)) {
            // The empty case reuses the generic error layout and restyles its icon and text in
            // code, which overrides whatever sizes the layout file gives these views.
            layout_error.setVisibility(View.VISIBLE);
            webviewFrameLayout.setVisibility(View.GONE);

            LinearLayout.LayoutParams iv_linearParams = (LinearLayout.LayoutParams) view_error_iv.getLayoutParams();
            iv_linearParams.height = DensityUtils.dp2px(context, 110);// 控件的高强制设成110dp
            iv_linearParams.width = DensityUtils.dp2px(context, 110);// 控件的宽强制设成110dp
            iv_linearParams.topMargin = DensityUtils.dp2px(context, 60);// 控件的上边距设成60dp
            view_error_iv.setLayoutParams(iv_linearParams);//设置控件布局
            view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.audio_iintro_nodata_icon));
            layout_error.setGravity(Gravity.CENTER_HORIZONTAL);
            view_error_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            LinearLayout.LayoutParams tv_linearParams = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
            tv_linearParams.topMargin = DensityUtils.dp2px(context, 10);// 控件的上边距设成10dp
            view_error_tv.setLayoutParams(tv_linearParams);//设置控件布局

            view_error_tv.setTextSize(14);
            view_error_tv.setText(getResources().getString(R.string.audio_intro_nodata_hint));


        } else {
            // Clears the container so a second call does not stack WebViews. The WebView is
            // created in code rather than in the layout, which lets onDestroy destroy it.
            webviewFrameLayout.removeAllViews();
            //实例化WebView对象
            webView = new WebView(getContext());
            // 获取WebView设置
            WebSettings settings = webView.getSettings();

            if (application.isDarkMode) {
                // WebSettings.setForceDark exists only from Android 10 (API 29), so it is applied
                // only when the app is in dark mode and the device check passes. Otherwise the
                // page renders with default colors.
                if (DeviceUtils.isAndroidQ()) {
                    settings.setForceDark(WebSettings.FORCE_DARK_ON);
                }
            }

            // Turns plain-text line breaks and spaces into HTML so the WebView does not collapse
            // them. For example, "a b\nc" becomes "a&nbspb<br>c".
            description = description.replaceAll("\n", "<br>");
            // Runs after the newline replacement, so a Windows line ending turns "a\r\nb" into
            // "a&nbsp<br>b". replaceAll takes a regular expression, which matches these literal
            // characters as they are.
            description = description.replaceAll("\r", "&nbsp");
            description = description.replaceAll(" ", "&nbsp");

            //加载数据
            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            JSHookAop.loadDataWithBaseURL(webView, "", description, "text/html", "utf-8", null);
            webView.loadDataWithBaseURL("", description, "text/html", "utf-8", null);

            webviewFrameLayout.setVisibility(View.VISIBLE);
            webviewFrameLayout.addView(webView);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    //布局完成后把WebView当前的高度固定到布局参数中
                    webviewFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on its first call, so the height is
                            // fixed once per finished page rather than on every later layout pass.
                            webviewFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int frameLayoutHeight = webviewFrameLayout.getHeight();//获取FrameLayout的高度
                            int webViewHeight = webView.getHeight();//获取即将用来显示文本内容的WebView的高度
                            ViewGroup.LayoutParams params = webView.getLayoutParams();
                            // Replaces MATCH_PARENT with the current pixel height, so later size
                            // changes of the container no longer resize the WebView.
                            params.height = webViewHeight;
                            webView.setLayoutParams(params);
                        }
                    });

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning true stops the WebView from following any link in the description,
                    // and no other handler here opens it.
                    return true;
                }

            });
        }

    }

}
