/*
 * Collects free-text feedback from the user and posts it to the server's feedback endpoint.
 * initViews styles the status bar, the commit button and the cursor, and initData attaches a
 * watcher that shows the live character count. Tapping commit runs submitFeedback, which trims and
 * checks the text, hides the keyboard, sets the submitting flag and hands a parameter map to
 * postFeedback. The request callbacks clear the flag again, and a response whose success field is
 * true closes the page. The back key, toolbar home and back image share one exit rule: a toast
 * while submitting, cancelAction when the editor holds text, and finish otherwise.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import cn.eltetor.ServerConfig;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.DeviceUuidFactory;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;
    @BindView(R.id.tv_feedback_wordnum)
    TypefaceTextView tvFeedbackWordnum;
    @BindView(R.id.edt_feedback_content)
    TypefaceEditText edtFeedbackContent;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toolbar)
    Toolbar mTitleTb;

    private String userId;
    private String userName;
    private String deviceUuid;
    /**
     * Trimmed editor text captured at the start of submitFeedback; checkContentValid reads this
     * field, so it must be set before the check runs.
     */
    private String feedbackContent;

    /**
     * Set true just before the request is posted and cleared in both callbacks. While true, the
     * back key, toolbar home and back image refuse to leave the page. The commit button ignores
     * taps while it is true.
     */
    private boolean submitting = false;
    /**
     * When null, submitFeedback falls back to user id "0" and the mobile-user name string.
     */
    public Account account = null;

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the input method shown for that window is dismissed;
        // flags 0 means no special hide conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 提交服务器
     */
    private void postFeedback(String uri, HashMap param) {
        // The callbacks below are the only place submitting goes back to false, so both onFail and
        // onSuccess must clear it or the page stays locked against leaving and resubmitting.
        RequestManager.getInstance().postParams(uri, param, new RequestCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.show(getString(R.string.upload_fail_replay));
                Logger3.e(activityName, activityName + "-postSubmitFeedback-onFail-" + errorMsg);
                submitting = false;
            }

            @Override
            public void onSuccess(String obj) {
                submitting = false;
                Logger3.e(activityName, activityName + "-postSubmitFeedback-onSuccess-" + obj);
                // A null or empty body returns with the flag already cleared, shows no toast and
                // keeps the page open.
                if (obj == null || obj.equals("")) {
                    return;
                }
                try {
                    // A body like {"success":true} shows the success toast and finishes the page;
                    // {"success":false}, a body that is not JSON, or one without a usable boolean
                    // "success" makes getBoolean or the parser throw or return false, and the
                    // failure toast is shown.
                    JSONObject jo = new JSONObject(obj);
                    if (jo.getBoolean("success")) {
                        ToastUtils.show(getResources().getString(R.string.ask_feedback_submint_success));
                        finish();
                    } else {
                        ToastUtils.show(getString(R.string.upload_fail_replay));
                    }
                } catch (JSONException e) {
                    ToastUtils.show(getString(R.string.upload_fail_replay));
                }
                submitting = false;
            }

        });
    }

    /**
     * 提交反馈问答
     */
    private void submitFeedback() {
        // Trimming turns text made only of spaces into an empty string, which checkContentValid
        // rejects.
        feedbackContent = edtFeedbackContent.getText().toString().trim();
        if (account != null) {
            userId = account.getUid() + "";
            userName = LoginState.getInstance().userName;
        } else {
            userId = "0";
            userName = getString(R.string.base_mobile_user);
        }
        deviceUuid = new DeviceUuidFactory(ReaderApplication.getInstace()
                .getApplicationContext()).getDeviceId2();
        // Runs after the fields above are filled; on failure nothing is posted and submitting
        // stays false, so the user can edit and tap again.
        if (!checkContentValid()) {
            return;
        }
        hideKeyboard(edtFeedbackContent);
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", "YOUR_SID");
        params.put("content", feedbackContent);
        // Set just before posting so that onClick ignores further commit taps until one of the
        // callbacks answers.
        submitting = true;
        postFeedback(getFeedbackUrl(), params);
    }

    /**
     * 检查内容
     */
    private boolean checkContentValid() {

        // Shows a prompt toast and stops the submit when the trimmed text is empty.
        if (StringUtils.isEmpty(feedbackContent)) {
            ToastUtils.show(getString(R.string.input_replay_content));
            return false;
        }
        // Counts UTF-16 units of the trimmed text, so 1000 passes and 1001 fails; the live counter
        // in initData counts the untrimmed text, so it can pass 1000 while the trimmed text still
        // passes here.
        if (feedbackContent.length() > 1000) {
            ToastUtils.show(getString(R.string.input_replay_content_almit));
            return false;
        }
        return true;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void parseArguments(Bundle arguments) {

    }

    @Override
    protected void initViews() {

        // 透明状态栏
        if (DeviceUtils.isLollipopOrAbove()) {
            // Ends with FLAG_TRANSLUCENT_STATUS cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
            // so the window paints the status bar background itself.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSwipeBackEnable(false);
        applyStatusBarStyle();

        // Rounded rectangle filled and stroked in dialogColor; the radius 15 and the stroke width
        // 1 are in pixels.
        GradientDrawable left_lin_up = new GradientDrawable();//创建drawable
        left_lin_up.setColor(dialogColor);
        int radius = 15;//圆角半径固定
        left_lin_up.setCornerRadius(radius);
        left_lin_up.setStroke(1, dialogColor);
        // The rounded drawable and the same pressed resource, given three times, are handed to
        // BitmapUtils.createStateDrawable to form the button background.
        btnFeedbackCommit.setBackgroundDrawable(
                BitmapUtils.createStateDrawable(this, left_lin_up, R.drawable.first_quick_customize_ok_press, R
                        .drawable.first_quick_customize_ok_press, R.drawable
                        .first_quick_customize_ok_press));
        // The cursor takes the same dialogColor as the button.
        EditTextUtils.setCursorColor(edtFeedbackContent, dialogColor);

    }

    @Override
    protected void initData() {
        //监听输入字数的变化
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the raw length after each edit, spaces included; 1000 characters keeps the
                // normal colour and 1001 switches it.
                tvFeedbackWordnum.setText(editable.length() + "");
                if (editable.length() > 1000) {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected String getPageTitle2() {
        return getString(R.string.voice_replay);
    }

    private String getFeedbackUrl() {

        // Built from the current base URL each time a feedback is submitted.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/feedBack";
        return url;
    }


    @Override
    public void leftMoveEvent() {
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Same guard as the toolbar home and key paths: while a request is pending the page cannot
        // be left.
        if (submitting) {
            ToastUtils.show(getString(R.string.baoliao_now_tijiao));
            return;
        }
        // Compares the raw text, so an editor holding only spaces also goes to cancelAction
        // instead of finishing.
        if (!edtFeedbackContent.getText().toString().equals("")) {
            cancelAction();
        } else {
            finish();
        }
    }

    @Override
    public void rightMoveEvent() {
         finish();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @OnClick({R.id.img_left_navagation_back, R.id.btn_feedback_commit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The back image is routed through onBackPressed so it gets the same guards; commit is
        // ignored while a submit is pending.
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.btn_feedback_commit:
                if (!submitting) {
                    submitFeedback();
                }
                break;

        }
        // Runs for every click after the switch, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled here, since the superclass would finish the page without the guards.
        // For other items the superclass result is ignored, and every item is reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            if (submitting) {
                ToastUtils.show(getString(R.string.baoliao_now_tijiao));
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return true;
            }
            if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else {
                finish();
            }
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press is handled here; repeat events from a held key go to the
        // superclass.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (submitting) {
                ToastUtils.show(getString(R.string.baoliao_now_tijiao));
                return true;
            }
            if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else {
                finish();
            }
            // Returning true consumes the press, so it is handled once by the rule above.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
