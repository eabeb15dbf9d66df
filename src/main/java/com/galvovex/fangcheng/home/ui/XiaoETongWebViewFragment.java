/*
 * Hosts a web shop page inside a fragment, built through the XiaoEWeb SDK into a FrameLayout. The
 * host can be XiaoETongWebViewActivity or another activity. Arguments supply the start url, column
 * data and names; initView builds the web view once and reloads it on later calls. JavaScript
 * bridge messages drive the title layout, login and sharing. Login results are synced into the
 * page as a token, or cleared with syncNot. A posted login event triggers the token sync again,
 * and lifecycle callbacks are forwarded to the SDK object.
 */
package com.galvovex.fangcheng.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.eltetor.XiaoELoginManager;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.xiaoe.shop.webcore.core.XEToken;
import com.xiaoe.shop.webcore.core.XiaoEWeb;
import com.xiaoe.shop.webcore.core.bridge.JsBridgeListener;
import com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse;
import com.xiaoe.shop.webcore.core.webview.CustomAndroidWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class XiaoETongWebViewFragment extends HomeTabFragment {

    /**
     * columnName can be filled later from a page's share title; columnId is set only when the
     * "columnID" argument exists.
     */
    private String columnName,columnId;
    private String url  ;
    @BindView(R.id.fl_home_webview_fragment)
    FrameLayout webviewFrameLayout;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtn_webview_back;

    @BindView(R.id.img_share)
    ImageView img_share;

    @BindView(R.id.img_close)
    ImageView img_close;

    private XiaoEWeb xiaoEWeb;

    private boolean isShowShare=true;
    private String placeholder = "";
    private XiaoELoginManager loginHelper;
    Column column;

    /**
     * Fetches shop credentials through loginHelper, which only initWebView creates, so this must
     * run after the web view is built. On success with loginInfo.data present, it builds an
     * XEToken from the key/value pair and syncs it into the page. A null at any level, or a
     * failure, clears the sync with syncNot and shows a retry toast.
     */
    private void requestLogin(){

        loginHelper.login(new RequestCallback<XiaoELoginBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(XiaoELoginBean result) {
                //登录错误
                if (result == null||result.loginInfo==null|| result.loginInfo.data==null){
                    XiaoEWeb.syncNot();
                    ToastUtils.show("登录失败,请稍后重试!");
                    return;
                }
                XEToken token = new XEToken(result.loginInfo.data.token_key, result.loginInfo.data.token_value);
                xiaoEWeb.sync(token);
            }

            @Override
            public void onFail(XiaoELoginBean result) {
                XiaoEWeb.syncNot();
                // The server message is appended only when a result object came back; a null
                // result gives the bare toast text.
                ToastUtils.show("登录失败,请稍后重试." + (result == null ? "" : result.msg));
            }
        });
    }

    /**
     * Builds the SDK view full-size inside webviewFrameLayout, with the default UI and a top
     * progress bar tinted with dialogThemeColor, then loads url at once. It also installs the
     * bridge listener and, for a signed-out app user, tells the page no login exists.
     */
    private void initWebView() {
        //清理
        if (xiaoEWeb != null) {
            xiaoEWeb = null;

        }

        int color = dialogThemeColor;
        //创建
        xiaoEWeb = XiaoEWeb.with(activity)
                .setWebParent(webviewFrameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultUI()
                .useDefaultTopIndicator(color)//默认顶部进度条
                .buildWeb()
                .loadUrl(url);
        loginHelper=new XiaoELoginManager();
        xiaoEWeb.setJsBridgeListener(new JsBridgeListener() {
            @Override
            public void onJsInteract(int type, JsCallbackResponse response) {
                // Bridge codes handled: 4 sets the title, 2 requests login and 1 shares; any other
                // type is ignored.
                switch (type) {
                    case 4://设置标题
                        // Only the standalone activity has a title view, so under any other host
                        // the title message does nothing.
                        if(activity instanceof XiaoETongWebViewActivity){
                            ViewGroup.LayoutParams params=((XiaoETongWebViewActivity) activity).tv_title.getLayoutParams();
                            String title=response.getResponseData();
                            if(params instanceof RelativeLayout.LayoutParams) {
                                // Titles of 12 or more characters anchor after the close button,
                                // shorter ones after the share button. For example, a 15-character
                                // title sits after img_left_close. addRule stores one anchor per
                                // verb, so a later title just replaces the earlier anchor.
                                if (title.length() >= 12) {
                                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.RIGHT_OF, R.id.img_left_close);
                                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.END_OF, R.id.img_left_close);
                                } else {
                                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.RIGHT_OF, R.id.img_left_share);
                                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.END_OF, R.id.img_left_share);
                                }
                                ((XiaoETongWebViewActivity) activity).tv_title.setLayoutParams(params);
                            }
                            ((XiaoETongWebViewActivity) activity).tv_title.setText(title);
                        }

                        break;
                    case 2://请求登录
                       // A signed-in app user only needs shop credentials; otherwise the one-key
                       // login flow opens with isdetail set.
                       if(LoginState.isLogin){
                           requestLogin();
                       }else {
                           Bundle bundle=new Bundle();
                           bundle.putBoolean("isdetail",true);
                           new OneKeyLoginHelper(activity, context, bundle);
                       }
                        break;
                    case 1://webView分享，仅携带参数
                        // The payload must be a JSON object; a malformed one lands in the catch
                        // and no dialog opens. Missing keys read as empty strings through
                        // optString.
                        String data = response.getResponseData();
                        try {
                            JSONObject jsonObject=new JSONObject(data);
                            String share_link = jsonObject.optString("share_link");
                            String share_content = jsonObject.optString("share_content");
                            String share_title = jsonObject.optString("share_title");
                            String share_image = jsonObject.optString("share_image");
                            // With no column name from the arguments, the page's share title
                            // becomes the name and is kept for later shares.
                            if(StringUtils.isBlank(columnName)){
                                columnName=share_title;
                            }

                            // This return leaves onJsInteract itself, so no dialog appears when
                            // the name or the start url is empty.
                            if (StringUtils.isEmpty(columnName) || StringUtils.isEmpty(url))
                                return;

                            // The numeric column id falls back to -1 without a Column argument.
                            // columnId is concatenated into text, so an absent "columnID" argument
                            // becomes the string "null".
                            NewShareAlertDialogRecyclerview  dialog = new NewShareAlertDialogRecyclerview(context,
                                    share_title, column!=null?column.columnId:-1, columnName, share_content, "0", "-1",
                                    share_image, share_link, ""+columnId, ""+columnId, null, null);
                            // The dialog reports with target type "4" and drops its poster and
                            // report entries.
                            dialog.initShareDialog(activity,false,8);
                            dialog.setReportTargetType("4");
                            dialog.removePosterRoute();
                            dialog.removeReportFunction();
                            dialog.showDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });

        xiaoEWeb.getRealWebView();
        // For a signed-out app user, a cached-token login runs with an empty token. Either outcome
        // cancels the page's login prompt and clears the sync, so the page stays signed out.
        if (!LoginState.isLogin) {
            XiaoELoginManager.loginWithCachedToken("", new RequestCallback<XiaoELoginBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(XiaoELoginBean result) {
                    xiaoEWeb.loginCancel();
                    XiaoEWeb.syncNot();


                }

                @Override
                public void onFail(XiaoELoginBean result) {
                    xiaoEWeb.loginCancel();
                    XiaoEWeb.syncNot();

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_xiaoetong_webview_fragment;
    }

    /**
     * Arguments may be wrapped in a nested "bundle" entry, which then replaces the outer bundle.
     * The Column is read under "Column" first, then "column", and url defaults to empty. Any
     * exception, including one from a null bundle, is printed and leaves the remaining fields
     * unset.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        try {
            if (bundle.containsKey("bundle")) {
                bundle = bundle.getBundle("bundle");
            }
            if (bundle.containsKey("Column")) {
                column = (Column) bundle.getSerializable("Column");
            } else if (bundle.containsKey("column")) {
                column = (Column) bundle.getSerializable("column");
            }
            columnName = bundle.getString("columnName");
            url = bundle.getString("url", "");
            isShowShare = bundle.getBoolean("isShowShare", true);
            if(bundle.containsKey("columnID"))columnId= bundle.getString("columnID");

            Logger3.e(className, className + "-m_url-" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void loadData() {

    }

    /**
     * Registers with EventBus once, however often this runs. It builds the web view on the first
     * call and reloads it after that. In XiaoETongWebViewActivity it stops there; other hosts show
     * layout_content and wire the back, close and share buttons.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (xiaoEWeb == null) {
            initWebView();
        } else {
            xiaoEWeb.reload();
        }

        if(activity instanceof XiaoETongWebViewActivity)
            return;
        layout_content.setVisibility(View.VISIBLE);
        imgbtn_webview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // getXiaoEWeb may build the view lazily, so the back press is handled only when a
                // view exists or can be created.
                if (getXiaoEWeb() != null) {
                    handleBackPress();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Close reloads the start url in place instead of leaving the page.
                // JSHookAop.loadUrl lets the analytics SDK hook the load before the actual load.
                View realWebView = xiaoEWeb.getRealWebView();
                if(realWebView instanceof CustomAndroidWebView){
                    CustomAndroidWebView cv=(CustomAndroidWebView)realWebView;
                    JSHookAop.loadUrl(cv, url);
                    cv.loadUrl(url);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // getXiaoEWeb builds the view first if it is missing, then asks the SDK to share.
                getXiaoEWeb().share();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /**
     * Runs on the main thread for each posted NewsDetailInfo event. An account with uType above 0,
     * no mobile number and a config requiring a bound phone gets the phone-binding flow instead.
     * Otherwise, a logged-in user has shop credentials synced through requestLogin.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void loginSubScribe(NewsDetailInfo detailMessageEvent) {
        if(loadAccount()!=null&&loadAccount().getuType()>0&& StringUtils.isEmpty(loadAccount().getMobile())&&ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
            Bundle bundle=new Bundle();
            bundle.putBoolean("isBingPhone",true);
            bundle.putBoolean("isChangePhone",false);
            new OneKeyLoginHelper(activity,
                    context
                    ,bundle,true);
        }else if (LoginState.isLogin) {

            requestLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the SDK only once the web view exists.
        if(xiaoEWeb!=null)xiaoEWeb.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so posted events no longer reach this fragment, then destroys the SDK
        // view.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(xiaoEWeb!=null)xiaoEWeb.onDestroy();
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override

    protected void onUserInvisible() {}

    @Override
    protected void onUserVisible() {}

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume reach the SDK only after the view has been built.
        if(xiaoEWeb!=null)xiaoEWeb.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(xiaoEWeb!=null)xiaoEWeb.onResume();
    }

    /**
     * Builds the view on demand, but only while the fragment is attached and has a context, so the
     * result can still be null.
     */
    public XiaoEWeb getXiaoEWeb() {
        if (xiaoEWeb == null && !isDetached()&&context!=null) {
            initWebView();
        }
        return xiaoEWeb;
    }

    /**
     * Returns true when the back press was consumed. It first steps back through page history. On
     * the first page it finishes any host other than HomeActivityNew; on the home screen it toasts
     * that this is the first page and returns false. With no SDK view, non-home hosts are finished
     * too. A real view that is not a CustomAndroidWebView returns false and does nothing.
     */
    public boolean handleBackPress() {
        if (xiaoEWeb != null) {

            View realWebView = xiaoEWeb.getRealWebView();

            if (realWebView instanceof CustomAndroidWebView) {
                CustomAndroidWebView cv = (CustomAndroidWebView) realWebView;
                if (cv.canGoBackPage()) {
                    cv.goBack();
                    return true;
                } else if (!(activity instanceof HomeActivityNew)) {
                    activity.finish();
                    return true;
                }else{
                    ToastUtils.show("已经是第一页了");
                }
            }
            return false;

        } else if (!(activity instanceof HomeActivityNew)) {
            activity.finish();
            return true;
        }
        return false;
    }
}
