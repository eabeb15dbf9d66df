/*
 * Abstract fragment that lets the user write a comment or reply in a bottom-sheet dialog and
 * submits it through commentPresenter. initArguments must run first to fill arguments2, and
 * setCommentTarget stores the parent id, news id, topic, hint and column used by replies and
 * reporting. showCommentDialog checks permission and builds the dialog with a ViewHolder. Its send
 * button validates the text and calls submitNormalComment or submitReplyComment, which both build
 * the request with buildCommentParams. The presenter's answer arrives in isCommitCommentSucess,
 * which reports statistics, shows a toast, notifies the subclass, posts a CommentMsg on the
 * default EventBus and closes the dialog.
 */
package com.galvovex.fangcheng.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.CommentPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.LogUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.remark;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.comment.ui.SlideDialog;
import com.galvovex.fangcheng.comment.view.CommentCommitView;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.util.ByteUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public abstract class CommentBaseFragment extends HomeTabFragment implements CommentCommitView {
    /**
     * Set only by setCommentTarget; used as the reply's parent and to pick the id reported in
     * statistics.
     */
    private int parentId;
    /**
     * Also from setCommentTarget; used by replies, the score event and the remark report, while
     * normal comments read their news id from arguments2 instead.
     */
    private int newsId;
    /**
     * Written by setCommentTarget and overwritten by submitNormalComment from the bundle;
     * buildCommentParams and the statistics call read whatever value is current.
     */
    private String topic;
    public Column column;
    private String hintText;
    public CommentPresenter commentPresenter;
    public SlideDialog.SlideDialogBuilder bottomSheetDialog;
    public Bundle arguments2;
    public long elapsedTime;
    /**
     * Together with isCommentOnComment, overrides the article type sent for replies; see
     * submitReplyComment.
     */
    public boolean isSubComment;//判断是否是二级评论被点击
    public boolean isCommentOnComment;
    /**
     * The trimmed text last sent, kept for the remark report after a successful commit.
     */
    String commentText;
    /**
     * Created lazily on the first successful commit with the report setting on, then reused.
     */
    ReportPresenterImpl remarkPresenter;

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
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @BindView(R.id.edit_parent_layout)
        LinearLayout edit_parent_layout;
        /**
         * Chooses, at send time, between the reply path using the stored target ids and the normal
         * path reading ids from arguments2.
         */
        boolean isReply = false;

        ViewHolder(View view, boolean isReply) {
            ButterKnife.bind(this, view);
            this.isReply = isReply;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text, R.id.comment_init_edit})
        @SensorsDataInstrumented
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_title_text:
                    break;
                case R.id.comment_btn_left:
                    bottomSheetDialog.dismissDialog();
                    break;
                case R.id.comment_btn_right:
                    // The send only proceeds when ByteUtils.isIntervalElapsed() returns true;
                    // otherwise the click is ignored apart from tracking.
                    if (ByteUtils.isIntervalElapsed()) {
                        if (! commentInitEdit.getText().toString().trim().equals("")) {
                            // Example: a limit of 5 and input "  abcd " trims to "abcd", length 4,
                            // so the toast is shown and nothing is sent.
                            if (application.configBean.DetailsSetting.isOpenCommitMinLimit) {
                                // The minimum is checked on the trimmed text that is sent.
                                if (commentInitEdit.getText().toString().trim().length()
                                        < application.configBean.DetailsSetting.openCommitMinLimitSize) {
                                    ToastUtils.show("评论字数不能少于" + application.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    // The early return skips the tracking call at the end of the
                                    // method, so the click is tracked here instead.
                                    return;
                                }
                            }
                            commentText = commentInitEdit.getText().toString().trim();
                            if (! isReply) {
                                submitNormalComment(commentInitEdit.getText().toString().trim());
                            } else {
                                submitReplyComment(commentInitEdit.getText().toString().trim(), parentId, newsId);
                            }
                            // The keyboard is hidden with the clicked button's window token once
                            // submission starts, whatever the later result.
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        } else {
                            ToastUtils.show(getString(R.string.comment_not_null));
                        }
                    }
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private void submitNormalComment(String content) {
        // "-1" is sent as the user id when no account is present; this path uses the inherited
        // account field as it stands, whereas the reply path refreshes it through getAccount()
        // first.
        String uid = "-1";
        String userName;
        // 获取登录用户账号
        if (account != null) {
            uid = account.getUid() + "";
            userName = LoginState.getInstance().userName;
        } else {
            userName = getString(R.string.comment_niming);
        }
        // Bundle.getInt returns 0 for a missing key, and buildCommentParams turns a parent id of 0
        // into "-1"; arguments2 must already be set by initArguments.
        int parentID = arguments2.getInt("parentID");
        int sourceType = arguments2.getInt("sourceType");
        int articleType = arguments2.getInt("articleType");
        int newsid = arguments2.getInt("newsid");
        // Topic comes from "topic", else "news_title", and is stored in the field so the
        // statistics event after a successful commit reports the same value.
        if (arguments2.getString("topic") != null) {
            topic = arguments2.getString("topic");
        } else {
            topic = arguments2.getString("news_title");
        }
        commentPresenter.submitComment(
                buildCommentParams(parentID, newsid, content, sourceType, articleType, uid, userName));
    }

    /**
     * 回复评论
     */
    private void submitReplyComment(String content, int parentid, int newsid) {
        String uid = "-1";
        String userName;
        // 获取登录用户账号
        if ((account = getAccount()) != null) {
            uid = account.getUid() + "";
            userName = LoginState.getInstance().userName;
        } else {
            // Anonymous replies use the comment_mobile string as name, unlike the comment_niming
            // string in normal comments.
            userName = getString(R.string.comment_mobile);
        }
        int sourceType = arguments2.getInt("sourceType");
        int articleType = arguments2.getInt("articleType");
        int articleType2 = articleType;
        // isSubComment takes precedence: with both flags true the type is 2; with neither, the
        // bundle's articleType is sent unchanged.
        if (isSubComment) {
            articleType2 = 2;
        } else if (isCommentOnComment) {
            articleType2 = 6;
        }
        commentPresenter.submitComment(
                buildCommentParams(parentid, newsid, content, sourceType, articleType2, uid, userName));
    }

    @Override
    protected void initArguments(Bundle arguments) {
        try {
            // readArguments runs before arguments2 is assigned, so if it throws, the exception is
            // caught and arguments2 and column keep their earlier values.
            readArguments(arguments);
            arguments2 = arguments;
            if (arguments.containsKey("Column")) {
                column = (Column) arguments2.getSerializable("Column");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isCommitCommentSucess(String content, String message, boolean success, int notAudit) {
        // 提交评论状态
        if (success) {
            //統計評論
            try {
                int sourceType = 0;
                // sourceType defaults to 0 without arguments; any exception in this block is
                // caught so the toast, callbacks and dialog dismissal still run.
                if (arguments2 != null) sourceType = arguments2.getInt("sourceType");
                String source_type = StatisticsTracker.getInstance().mapSourceType(sourceType) + "";
                // Example: a parentId of 0 reports the bundle's newsid, while a parentId of 37
                // reports "37"; parentId here is the field from setCommentTarget.
                String related_activity_id = "";
                // A parentId of 0 or below relates the event to the news id. Otherwise the event is
                // tied to the parent comment id.
                if (parentId <= 0) related_activity_id = arguments2.getInt("newsid") + "";
                else related_activity_id = parentId + "";
                String column_id = "";
                if (column != null) column_id = column.getColumnId() + "";
                String column_name = "";
                if (column != null) column_name = column.getColumnName();

                StatisticsTracker.getInstance().trackCommentPublish(content, source_type, true, related_activity_id,
                        column_id, column_name, topic, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only a value of 1 selects the no-audit message; 0, -1 or any other value shows the
            // normal success text.
            if (notAudit != - 1 && notAudit == 1) {
                ToastUtils.show(getResources().getString(R.string.commit_success_noAudit));
            } else {
                ToastUtils.show(getResources().getString(R.string.commit_success));
            }
            onCommentSubmitted(true);
            // Posted after the subclass callback, carrying the server message and audit flag.
            org.greenrobot.eventbus.EventBus.getDefault().post(new CommentMsg(message, notAudit));

            // Score event "3" is sent only for a logged-in user with an account, keyed by the
            // newsId field.
            if (LoginState.isLogin && account != null) {
                UserInfoManager.getInstance().commitScoreEvent("3", newsId + "");
            }

            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (null == remarkPresenter) {
                    remarkPresenter = new ReportPresenterImpl();
                }
                // The report JSON carries the newsId field and the text saved in commentText when
                // the button was pressed.
                remark remark = new remark();
                remark.news_id = newsId + "";
                remark.comment = commentText;
                String json = GsonUtils.toJsonValue(remark);
                long time = System.currentTimeMillis() / 1000;
                remarkPresenter.reportEvent("news_comment", json);
            }

        } else {
            // Falls back to the generic failure string when the server message is empty.
            ToastUtils.show(StringUtils.isEmpty(message) ? getResources().getString(R.string.commit_fail) : message);
        }
        // The dialog is closed on both outcomes; bottomSheetDialog must have been created by
        // showCommentDialog.
        bottomSheetDialog.dismissDialog();
    }

    protected abstract void readArguments(Bundle bundle);

    protected abstract void onCommentSubmitted(boolean success);

    /**
     * Returns a map of string values in which parent ids of 0 or below become "-1" (0 gives "-1",
     * 12 gives "12"). The topic is read from the field, not a parameter, so it reflects
     * setCommentTarget or the last normal submit.
     */
    public HashMap buildCommentParams(int parent_comment_id, int newsId, String content, int source_type,
                                      int article_type, String uid, String userName) {
        HashMap paramsMap = new HashMap();
        paramsMap.put("sid", "YOUR_SITE_ID");
        paramsMap.put("rootID", newsId + "");
        if (parent_comment_id > 0) paramsMap.put("parentID", String.valueOf(parent_comment_id));
        else paramsMap.put("parentID", "-1");
        paramsMap.put("sourceType", source_type + "");
        paramsMap.put("articleType", article_type + "");

        paramsMap.put("topic", StringUtils.nullToEmpty(topic));
        paramsMap.put("content", content);
        paramsMap.put("userID", uid);
        paramsMap.put("userName", userName);
        LogUtils.e(className, className + "-map-" + paramsMap);
        return paramsMap;
    }

    /**
     * Must be called before showCommentDialog(true) so the hint, reply target and reported ids are
     * in place; nothing is validated.
     */
    public void setCommentTarget(int parentID, int newsId, String topic, String hintText, Column column) {
        this.parentId = parentID;
        this.newsId = newsId;
        this.topic = topic;
        this.hintText = hintText;
        this.column = column;
    }

    public void showCommentDialog(boolean isReply) {
        // The dialog is built only inside the permission callback; when permission is denied, a
        // dialog that is already showing is dismissed.
        CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
            @Override
            public void onResult(boolean isCanComment) {
                if (isCanComment) {
                    LinearLayout bottomSheetLayout =
                            (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);
                    ViewHolder viewHolder = new ViewHolder(bottomSheetLayout, isReply);
                    EditTextUtils.setCursorColor(viewHolder.commentInitEdit, dialogThemeColor);
                    if (application.isDarkMode) {
                        viewHolder.CommentHeader.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
                        viewHolder.edit_parent_layout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
                        viewHolder.commentBtnLeft.setBackground(null);
                        viewHolder.commentBtnRight.setBackground(null);
                    }
                    // Edit box background: 4dp corner radius, 0.5dp gray border, and a dark item
                    // color or white fill depending on dark mode.
                    int radius = DensityUtils.dp2px(context, 4F);
                    int bgColorInt = application.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) :
                            Color.WHITE;
                    GradientDrawable gd = ViewStyleUtil.getBorderRoundDrawable(radius, bgColorInt, getResources()
                            .getColor(R.color.gray_999999), DensityUtils.dp2px(context, 0.5F));
                    viewHolder.commentInitEdit.setBackground(gd);
                    viewHolder.commentInitEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The color uses the raw length, so text of only spaces still shows
                            // the active color, while the send handler trims it and rejects it.
                            if (s.length() > 0) {
                                viewHolder.commentBtnRight.setTextColor(dialogThemeColor);
                            } else {
                                viewHolder.commentBtnRight.setTextColor(getResources()
                                        .getColor(R.color.text_color_666));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    if (isReply) {//显示回复评论
                        viewHolder.commentInitEdit.setHint(hintText);
                    }
                    final SoftInputHelper softInputHelper = SoftInputHelper.create(viewHolder.commentInitEdit);
                    // A new builder replaces the field on each call, so later dismissals act on
                    // the most recent dialog.
                    bottomSheetDialog = new SlideDialog.SlideDialogBuilder(context, bottomSheetLayout,
                            viewHolder.bottom_sheet_dialog_layout);
                    if (DeviceUtils.isLollipopOrAbove()) {
                        // Posted so focus and the keyboard are requested after the view is
                        // attached; below Lollipop neither is requested here.
                        viewHolder.commentInitEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                viewHolder.commentInitEdit.requestFocus();
                                softInputHelper.show();
                            }
                        });
                    }
                    // The dialog is shown only while the activity exists and is not finishing, and
                    // only if this builder's dialog is not already showing.
                    if (bottomSheetDialog != null && activity != null && ! activity
                            .isFinishing() && ! bottomSheetDialog.isDialogShowing()) {
                        bottomSheetDialog.showDialog();
                    }
                } else {
                    if (bottomSheetDialog != null && bottomSheetDialog.isDialogShowing()) {
                        bottomSheetDialog.dismissDialog();
                    }
                }
            }
        });
    }
}
