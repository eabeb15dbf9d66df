/*
 * Provides a bottom-sheet comment composer that activities can inherit, and handles the reply to
 * each send through the CommentCommitView callback. showCommentComit inflates the sheet and wires
 * its buttons; the send button checks the text, and submitComment builds the request and hands it
 * to commitCommentPresenterIml. isCommitCommentSucess then reports statistics, shows a toast,
 * posts a CommentMsg and dismisses the sheet. Reply targets come from setCommitData, and top-level
 * ones come from commitBundle, which parseArguments fills in. lastReply carries the reply or
 * top-level choice from the send over to the callback.
 */
package com.galvovex.fangcheng.base;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.CommentPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LogUtils;
import cn.eltetor.LoginState;
import cn.eltetor.ServerConfig;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.remark;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.comment.ui.CommentLauncher;
import com.galvovex.fangcheng.comment.ui.SlideDialog;
import com.galvovex.fangcheng.comment.view.CommentCommitView;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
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
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public abstract class CommentBaseActivity extends BaseActivity implements CommentCommitView {
    /**
     * Fallback topic for a top-level comment when the bundle has neither "topic" nor "news_title".
     */
    public String newsTitle;

    /**
     * Supplies the column id and name for publish statistics; both are sent as empty strings when
     * null.
     */
    public Column parentColumn;
    /**
     * Fallback article id, used when commitBundle is null or has no "newsid" key.
     */
    public int newsid;
    /**
     * Not assigned in this class, yet submitComment calls it, so a subclass must set it before the
     * send button is pressed.
     */
    public CommentPresenter commitCommentPresenterIml;
    public SlideDialog.SlideDialogBuilder mMyBottomSheetDialog;
    ViewHolder viewHolder;
    public SoftInputHelper placeholderUnused;
    /**
     * The screen's extras with the comment keys (newsid, sourceType, articleType, topic) that a
     * top-level comment is sent with.
     */
    public Bundle commitBundle;
    public SoftInputHelper softInputManagerComment;
    /** Page view start in seconds, for the news_page_view report. */
    public long startTime = System.currentTimeMillis() / 1000;
    /** Whether the comment is written on a detail page, for the comment statistics. */
    public boolean isDetail;
    private int parentId;
    private int commitNewsId;
    private boolean lastReply;
    /**
     * Set by setCommitData for replies, but submitComment overwrites it for top-level comments, so
     * the statistics in the callback see whichever send came last.
     */
    private String topic;
    private String hintText;
    String commentText;
    ReportPresenterImpl remarkPresenter;

    protected abstract void initExtras(Bundle extras);

    @Override
    protected void parseArguments(Bundle extras) {
        initExtras(extras);
        // Assigned only after initExtras returns, so during initExtras commitBundle does not yet
        // hold these extras.
        commitBundle = extras;
    }

    /**
     * Called after a comment was sent; success tells whether the data changed. Hides the keyboard.
     */
    protected void onDataUpdate(boolean isUpdate) {
        if (softInputManagerComment != null) {
            softInputManagerComment.hide();
        }
    }

    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    /**
     * Call before showCommentComit(true): the comment replied to, the article, topic and the hint.
     */
    public void setCommitData(int parentID, int newsId, String topic, String hintText) {
        this.parentId = parentID;
        this.commitNewsId = newsId;
        this.topic = topic;
        this.hintText = hintText;
    }

    /**
     * Builds the comment sheet into mMyBottomSheetDialog; the caller shows it.
     */
    public void showCommentComit(boolean isReply) {
        LinearLayout bottomSheetLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);
        final ViewHolder holder = new ViewHolder(bottomSheetLayout, isReply);
        // Keeps only the most recently built holder; each call to showCommentComit replaces it.
        viewHolder = holder;
        // The cursor and the active send button share dialogColor, which this class inherits.
        EditTextUtils.setCursorColor(holder.commentInitEdit, dialogColor);
        if (readApp.isDarkMode) {
            holder.CommentHeader.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            holder.edit_parent_layout.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            holder.commentBtnLeft.setBackground(null);
            holder.commentBtnRight.setBackground(null);
        }
        int bgColorInt = readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE;
        // Rounded border with a 4dp corner radius and a 0.5dp gray stroke, over a dark or white
        // fill chosen by dark mode.
        GradientDrawable gd = ViewStyleUtil.getBorderRoundDrawable(DensityUtils.dp2px(context, 4F), bgColorInt,
                getResources().getColor(R.color.gray_999999), DensityUtils.dp2px(context, 0.5F));
        holder.commentInitEdit.setBackground(gd);
        holder.commentInitEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so a text of only spaces colours the button even
                // though the send check rejects it.
                holder.commentBtnRight.setTextColor(s.length() > 0 ? dialogColor : getResources().getColor(R.color.text_color_666));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Top-level sheets keep the layout's own hint; only replies use the hint from
        // setCommitData.
        if (isReply) {
            holder.commentInitEdit.setHint(hintText);
        }
        // Replaced on every build; onDataUpdate hides the keyboard through this latest helper.
        softInputManagerComment = SoftInputHelper.create(holder.commentInitEdit);
        // Only builds the dialog; the caller has to show it, and both buttons use this field to
        // dismiss it.
        mMyBottomSheetDialog = new SlideDialog.SlideDialogBuilder(context, bottomSheetLayout, holder.bottom_sheet_dialog_layout);
        if (DeviceUtils.isLollipopOrAbove()) {
            // Posting delays the focus request until the view is in the queue, so the keyboard
            // opens against the new field; below Lollipop the keyboard is not opened
            // automatically.
            holder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    holder.commentInitEdit.requestFocus();
                    softInputManagerComment.show();
                }
            });
        }
    }

    private void submitComment(String content, boolean isReply) {
        // A missing account sends uid "-1" and a name string resource, which differs between
        // replies and top-level comments.
        Account account = getAccountInfo();
        String uid = "-1";
        String userName;
        if (account != null) {
            uid = account.getUid() + "";
            userName = LoginState.getInstance().userName;
        } else {
            userName = getString(isReply ? R.string.comment_mobile : R.string.comment_niming);
        }
        // The result callback is not told which kind of comment was sent, so it reads this flag.
        lastReply = isReply;
        // A null bundle is replaced by an empty one, so parentID, sourceType and articleType all
        // read as 0.
        Bundle b = commitBundle != null ? commitBundle : new Bundle();
        int newsId = isReply ? commitNewsId : b.getInt("newsid", newsid);
        if (!isReply) {
            // Example: with no "topic" key and "news_title" = "Budget", topic becomes "Budget". If
            // neither key is present, newsTitle is used.
            topic = b.getString("topic") != null ? b.getString("topic") : b.getString("news_title", newsTitle);
        }
        HashMap params = CommentLauncher.buildCommentParams(context, isReply ? parentId : b.getInt("parentID"), newsId,
                topic, content, b.getInt("sourceType"), b.getInt("articleType"), uid, userName);
        commitCommentPresenterIml.submitComment(params);
    }

    @Override
    public void isCommitCommentSucess(String content, String message, boolean success, int notAudit) {
        // Repeats the article choice made in submitComment. Example: for a top-level comment with
        // commitBundle null and newsid 42, this gives "42"; for a reply it gives commitNewsId.
        String newsId = (lastReply ? commitNewsId : (commitBundle != null ? commitBundle.getInt("newsid", newsid) : newsid)) + "";
        if (success) {
            // A statistics failure is only printed, so the toast, event and dismiss below still
            // run.
            try {
                int sourceType = commitBundle != null ? commitBundle.getInt("sourceType") : 0;
                StatisticsTracker.getInstance().trackCommentPublish(content, StatisticsTracker.getInstance().mapSourceType(sourceType) + "",
                        isDetail, lastReply && parentId > 0 ? parentId + "" : newsId,
                        parentColumn != null ? parentColumn.getColumnId() + "" : "",
                        parentColumn != null ? parentColumn.getColumnName() : "", topic, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // notAudit == 1 selects the message for a comment posted without review; any other
            // value selects the ordinary success message.
            ToastUtils.show(getResources().getString(notAudit == 1 ? R.string.commit_success_noAudit : R.string.commit_success));
            onDataUpdate(true);
            // Listeners on the default EventBus get the server message and the audit flag.
            EventBus.getDefault().post(new CommentMsg(message, notAudit));
            // The score event with code "3" is sent only when the user is logged in and an account
            // exists.
            if (LoginState.isLogin && getAccountInfo() != null) {
                UserInfoManager.getInstance().commitScoreEvent("3", newsId);
            }
            // The remark presenter is created lazily the first time it is needed. It reports
            // commentText, the trimmed text of the last send, together with the article id.
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (remarkPresenter == null) {
                    remarkPresenter = new ReportPresenterImpl();
                }
                remark remark = new remark();
                remark.news_id = newsId;
                remark.comment = commentText;
                remarkPresenter.reportEvent("news_comment", GsonUtils.toJsonValue(remark));
            }
        } else {
            // An empty server message falls back to the generic failure string.
            ToastUtils.show(StringUtils.isEmpty(message) ? getResources().getString(R.string.commit_fail) : message);
        }
        // The sheet is dismissed on success and on failure alike.
        if (mMyBottomSheetDialog != null) {
            mMyBottomSheetDialog.dismissDialog();
        }
    }

    /**
     * Views of one inflated layout_bottom_sheet_dialog; isReply decides how the send button posts.
     */
    class ViewHolder {
        LinearLayout bottom_sheet_dialog_layout;
        TypefaceTextView commentBtnLeft;
        TypefaceTextView commentBtnRight;
        TypefaceEditText commentInitEdit;
        LinearLayout CommentHeader;
        LinearLayout edit_parent_layout;
        boolean isReply;

        ViewHolder(View view, boolean isReply) {
            this.isReply = isReply;
            bottom_sheet_dialog_layout = view.findViewById(R.id.bottom_sheet_dialog_layout);
            commentBtnLeft = view.findViewById(R.id.comment_btn_left);
            commentBtnRight = view.findViewById(R.id.comment_btn_right);
            commentInitEdit = view.findViewById(R.id.comment_init_edit);
            CommentHeader = view.findViewById(R.id.CommentHeader);
            edit_parent_layout = view.findViewById(R.id.edit_parent_layout);
            commentBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels without sending; the typed text is discarded along with the sheet.
                    mMyBottomSheetDialog.dismissDialog();
                }
            });
            commentBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns without sending, or showing any message, when
                    // ByteUtils.isIntervalElapsed() is false.
                    if (!ByteUtils.isIntervalElapsed()) {
                        return;
                    }
                    String text = commentInitEdit.getText().toString();
                    if (text.trim().equals("")) {
                        ToastUtils.show(getString(R.string.comment_not_null));
                        return;
                    }
                    // The check uses the trimmed length. Example: with the limit on and set to 5,
                    // "  abc " trims to 3 characters and is rejected with a toast that names the
                    // minimum.
                    if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit
                            && text.trim().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize) {
                        ToastUtils.show("评论字数不能少于" + readApp.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                        return;
                    }
                    // Stored for the remark report in isCommitCommentSucess.
                    commentText = text.trim();
                    submitComment(commentText, ViewHolder.this.isReply);
                    // The keyboard is hidden right after the request is handed off, without
                    // waiting for the result.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            });
        }
    }
}
