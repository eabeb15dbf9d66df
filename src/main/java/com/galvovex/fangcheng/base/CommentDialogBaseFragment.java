/*
 * Supplies a bottom-sheet dialog for writing a comment or a reply on an article, builds the
 * request parameters and reacts to the submission result. A subclass first passes its bundle
 * through handleArguments and may set the ids, title and hint with setCommentInfo. It then calls
 * initCommentView, which creates the presenter, inflates and binds the dialog view and opens the
 * keyboard. Pressing the right button validates the trimmed text and sends a parameter map through
 * the presenter. The result arrives in isCommitCommentSucess, which tracks it, shows a toast,
 * notifies the subclass and EventBus subscribers, and dismisses the dialog.
 */
package com.galvovex.fangcheng.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.CommentPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.ServerConfig;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.comment.ui.SlideDialog;
import com.galvovex.fangcheng.comment.view.CommentCommitView;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.util.ByteUtils;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public abstract class CommentDialogBaseFragment extends AccountBaseFragment implements CommentCommitView {
    private int dialogColor;
    private String newsTitle;
    private int newsId;
    private int parentCommentId;
    /**
     * The application context is cast when the fragment is constructed, so construction fails with
     * ClassCastException unless the application object is a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * This is created anew by each initCommentView call, and both submit methods use it, so no
     * submission may run before that call.
     */
    public CommentPresenter commentPresenter;
    /**
     * This is replaced by each initCommentView call. The left button and the result callback both
     * close the dialog through it.
     */
    public SlideDialog.SlideDialogBuilder commentPopup;
    private String hintText;
    public Bundle arguments;
    public Column column;

    /***提交评论**/
    private void submitComment(String trim) {
        String userName;
        String userID = "-1";
        if (((account = loadAccount()) != null)) {
            userID = account.getUid() + "";
            userName = LoginState.getInstance().userName;
        } else {
            userName = getString(R.string.base_mobile_user);
            userID = "-2";
        }
        int sourceType = arguments.getInt("sourceType");
        int articleType = arguments.getInt("articleType");
        newsId = arguments.getInt("newsid");
        if (arguments.getString("topic") != null)
            newsTitle = arguments.getString("topic");
        else
            newsTitle = arguments.getString("news_title");
        HashMap map = buildCommentParams(parentCommentId, newsId, newsTitle, trim, sourceType, articleType,
                userID, userName);
        commentPresenter.submitComment(map);
    }

    /***提交评回复**/
    private void submitReply(String trim, int parentCommentId,int newsId) {
        String userName;
        String userID = "-1";
        if (((account = getAccount()) != null)) {
            userID = account.getUid() + "";
            userName = LoginState.getInstance().userName;
        } else {
            userName = getString(R.string.comment_mobile);
            userID = "-1";
        }
        int sourceType = arguments.getInt("sourceType");
        int articleType = arguments.getInt("articleType");

        HashMap map = buildReplyParams(parentCommentId, newsId, trim, sourceType, articleType, userID,
                userName);
        commentPresenter.submitComment(map);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        try {
            parseArguments(arguments);
            this.arguments = arguments;
            if (arguments.containsKey("Column")) {
                column = (Column) this.arguments.getSerializable("Column");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void parseArguments(Bundle arguments);

    /**
     * 评论提交结果回调
     */
    @Override
    public void isCommitCommentSucess(String data, String message, boolean flag, int noAudit) {
        if (flag) {
            try {
                if (this.arguments.containsKey("Column"))
                    column = (Column) this.arguments.getSerializable("Column");
                if (application.configBean.OverallSetting.MaidianSDK.use_news_analytics) {// 是否需要接入第三方统计
                    String userId = ApiUrls.buildCommonParams().get("uid");
                    // For example, newsId 812 with no column gives the base URL followed by
                    // "/detailsvd/812_0_fcgxw.html". With a column present, its columnId replaces
                    // the 0.
                    String news_url = ServerConfig.getInstance().getBaseUrl() + "/" + "detailsvd/" + newsId + "_" + (column != null ? column.columnId : 0)
                            + "_" + "fcgxw" + ".html";
                    news_url = StringUtils.isEmpty(news_url) ? "" : news_url;
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(context);
                    analyticsTracker.trackComment(userId, "", "", "", newsId + "", news_url, application.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id, "", data);
                    analyticsTracker.commit();
                }
                // 静默统计
                int sourceType = arguments != null ? arguments.getInt("sourceType") : 0;
                StringBuilder builder = new StringBuilder();
                builder.append(StatisticsTracker.getInstance().mapSourceType(sourceType));
                builder.append("");
                StringBuilder newsid = new StringBuilder();
                // A parent id of 0 or less reports the article id from the arguments. Any other
                // value is reported as is.
                if (parentCommentId <= 0)
                    newsid.append(arguments.getInt("newsid") + "");
                else
                    newsid.append(parentCommentId + "");
                String columnId = column != null ? column.getColumnId() + "" : "";
                String columnName = column != null ? column.getColumnName() : "";
                StatisticsTracker.getInstance().trackCommentPublish(data, builder.toString(), true, newsid.toString(), columnId, columnName, newsTitle, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only noAudit 1 shows commit_success_noAudit. Every other value, for example 0 or -1,
            // shows commit_success.
            if (noAudit == -1 || noAudit != 1) {
                ToastUtils.show(getResources().getString(R.string.commit_success));
            } else {
                ToastUtils.show(getResources().getString(R.string.commit_success_noAudit));
            }

            onSubmitResult(true);
            EventBus.getDefault().post(new CommentMsg(message, noAudit));
            // The score event "3" with the article id is sent only when LoginState reports a login
            // and account is non-null.
            if (LoginState.isLogin && account != null)
                UserInfoManager.getInstance().commitScoreEvent("3", "" + newsId);
        } else {
            ToastUtils.show(!StringUtils.isEmpty(message) ? message : getResources().getString(R.string.commit_fail));
        }
        commentPopup.dismissDialog();
    }

    protected abstract void onSubmitResult(boolean flag);

    /**
     * 组装评论参数
     */
    public HashMap buildCommentParams(int parentCommentId, int newsid, String title, String trim, int sourceType, int articleType,
                                      String userID, String userName) {
        HashMap map = new HashMap();
        map.put("sid", "fcgxw");
        map.put("rootID", newsid + "");
        if (parentCommentId > 0)
            map.put("parentID", String.valueOf(parentCommentId));
        else
            map.put("parentID", "-1");
        map.put("sourceType", sourceType + "");
        map.put("articleType", articleType + "");
        map.put("topic", StringUtils.formatString(title));
        map.put("content", trim);
        map.put("userID", userID);
        map.put("userName", userName);
        return map;
    }

    /**
     * 组装回复参数
     */
    public HashMap buildReplyParams(int parentCommentId, int newsid, String trim, int sourceType, int articleType,
                                    String userID, String userName) {
        HashMap map = new HashMap();
        map.put("sid", "fcgxw");
        map.put("rootID", newsid + "");
        if (parentCommentId > 0)
            map.put("parentID", String.valueOf(parentCommentId));
        else
            map.put("parentID", "-1");
        map.put("sourceType", sourceType + "");
        map.put("articleType", articleType + "");
        map.put("topic", StringUtils.formatString(newsTitle));
        map.put("content", trim);
        map.put("userID", userID);
        map.put("userName", userName);
        Logger3.e(TAG, TAG + "-map-" + map);
        return map;
    }

    /***bottomnavdialog数据组装*/
    public void setCommentInfo(int parentID, int id, String title, String hintText) {
        parentCommentId = parentID;
        newsId = id;
        newsTitle = title;
        this.hintText = hintText;
    }

    /**
     * Each call replaces the presenter and the dialog builder and makes a new holder. The reply
     * flag chooses the submit path used by the right button and decides whether hintText becomes
     * the input hint.
     */
    public void initCommentView(boolean isReply) {
        commentPresenter = new CommentPresenter(this);
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);
        ViewHolder holder = new ViewHolder(view, isReply);
        dialogColor = application.dialogColor;
        EditTextUtils.setCursorColor(holder.commentInitEdit, dialogColor);
        if (isReply)
            holder.commentInitEdit.setHint(hintText);
        /** 输入框弹出焦点处理 */
        SoftInputHelper softInputHelper = SoftInputHelper.create(holder.commentInitEdit);
        commentPopup = new SlideDialog.SlideDialogBuilder(context, view, holder.bottom_sheet_dialog_layout);
        // Focus and the keyboard are requested in a posted Runnable, so they run later on the UI
        // thread, after this call's dialog setup has finished. Below Lollipop this step is
        // skipped.
        if (DeviceUtils.isLollipopOrAbove()) {
            holder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    holder.commentInitEdit.requestFocus();
                    softInputHelper.show();
                }
            });
        }
    }

    /**
     * This is an inner class, so its click handler reads and writes the fragment's fields and
     * commentPopup directly.
     */
    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;

        boolean isReply = false;

        ViewHolder(View view, boolean isReply) {
            ButterKnife.bind(this, view);
            this.isReply = isReply;
        }

        /**
         * The left button closes the dialog. Clicks on the title and the input only reach the
         * tracking call at the end, which runs for every click, including those that leave the
         * switch early.
         */
        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right, R.id.comment_init_edit})
        @SensorsDataInstrumented
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    commentPopup.dismissDialog();
                    break;
                case R.id.comment_btn_right:
                    // When ByteUtils.isIntervalElapsed returns false, the press does nothing
                    // except the tracking call.
                    if (!ByteUtils.isIntervalElapsed())
                        break;
                    if (commentInitEdit.getText().toString().trim().equals("")) {
                        ToastUtils.show(getString(R.string.comment_not_null));
                    } else {
                        // The minimum length, the empty check and the submission all use trimmed
                        // text. For example, "  ab " counts as 2.
                        if (application.configBean.DetailsSetting.isOpenCommitMinLimit && commentInitEdit.getText().toString().trim().length() < application.configBean.DetailsSetting.openCommitMinLimitSize) {
                            ToastUtils.show("评论字数不能少于" + application.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                            break;
                        }
                        if (!isReply)
                            submitComment(commentInitEdit.getText().toString().trim());
                        else
                            submitReply(commentInitEdit.getText().toString().trim(),parentCommentId,newsId);
                        // The keyboard is hidden only after a submission has been sent. Validation
                        // failures leave it open.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
