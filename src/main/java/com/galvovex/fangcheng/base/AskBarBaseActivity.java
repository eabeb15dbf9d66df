/*
 * Lets the activity show a bottom-sheet dialog where the user types a question for an ask bar and
 * sends it to the server through detailAskBarPlusPresenterIml. showAskBarQuestionCommit saves its
 * arguments in fields, inflates and binds a ViewHolder, builds the SlideDialog and, on Lollipop
 * and above, focuses the input and opens the keyboard. The holder's onClick cancels, or validates
 * and sends. submitQuestion then reads the JSON reply, tells detailAskBarPlusView about a success,
 * shows a toast and hides the keyboard, closing the dialog except when success is false. The
 * dialog and keyboard helper are set only in showAskBarQuestionCommit, so it must run before any
 * of the holder's buttons are used.
 */
package com.galvovex.fangcheng.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.AskBarDetailPresenter;
import cn.eltetor.DetailAskBarPlusView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.ui.SlideDialog;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONObject;

/**
 * 问问吧底部提问输入框基类
 **/
public abstract class AskBarBaseActivity extends CommentBaseActivity {

    /**
     * 问问题作品吧底部弹出框
     */
    public SlideDialog.SlideDialogBuilder mAskBarMyBottomSheetDialog;
    public Account account = null;
    /**
     * Must be non-null by the time send is tapped, as submitQuestion calls it without a check.
     */
    public AskBarDetailPresenter detailAskBarPlusPresenterIml;

    /**
     * Copies of the last showAskBarQuestionCommit arguments; the send button passes uid,
     * publishStatus and aid from these fields.
     */
    public String askbarTitle;
    public String publishStatus;
    public String aid;
    public String uid;
    /**
     * Wraps the input of the most recently built dialog and is replaced on every show call;
     * cancel, the reply handler and the delayed focus runnable all use it.
     */
    public SoftInputHelper softInputManagerAskBar;

    public DetailAskBarPlusView detailAskBarPlusView;

    /**
     * 接口请求
     *
     * @param content   问题
     */
    private void submitQuestion(String content, String uid, String publishStatus, String aid) {

        detailAskBarPlusPresenterIml.publishQuestion(content, publishStatus, aid, new RequestCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failed request only hides the keyboard, so the dialog and the typed text
                // remain.
                softInputManagerAskBar.hide();
            }

            @Override
            public void onSuccess(String jsonData) {
                if (!StringUtils.isEmpty(jsonData)) {
                    try {
                        JSONObject json = new JSONObject(jsonData);
                        // optBoolean gives false when "success" is missing or not a boolean, so
                        // such a reply does not notify detailAskBarPlusView.
                        boolean status = json.optBoolean("success");
                        // optInt yields 0 when questionStatus is missing. For example, a reply of
                        // {"success":true} gives the waiting-for-review toast, and only
                        // questionStatus 1 gives the plain success toast.
                        int commitStatus = json.optInt("questionStatus");
                        if (status) {
                            detailAskBarPlusView.commitAnswerSucess();
                            if (commitStatus == 1) {
                                ToastUtils.show("问题提交成功");
                            } else {
                                ToastUtils.show("您的提问已经提交，请等待审核");
                            }
                        } else {
                            // The dialog stays open with the typed text for another attempt.
                            ToastUtils.show("问题提交失败，请重试");
                            softInputManagerAskBar.hide();
                            return;
                        }
                    } catch (Exception ex) {
                    }
                }
                // Runs for an empty or unparsable reply and for "success" true, closing the
                // dialog.
                softInputManagerAskBar.hide();
                mAskBarMyBottomSheetDialog.dismissDialog();
            }
        });
    }

    /**
     * Each call inflates a new layout and builds a new holder, dialog and keyboard helper. It also
     * overwrites the saved arguments that a later send will use.
     */
    public void showAskBarQuestionCommit(String askbarTitle, String publishStatus, String aid, String uid, DetailAskBarPlusView detailAskBarPlusView) {

        this.askbarTitle = askbarTitle;
        this.publishStatus = publishStatus;
        this.aid = aid;
        this.uid = uid;
        this.detailAskBarPlusView = detailAskBarPlusView;

        // Inflated with no parent; the SlideDialog builder receives it as content together with
        // the inner sheet layout.
        final LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog_askbar_question, null);
        final ViewHolder holder = new ViewHolder(view);

        // The title view is set to GONE when there is no title, so it takes no space.
        if (!StringUtils.isEmpty(askbarTitle)) {
            holder.tvAskbarTitle.setText(askbarTitle);
            holder.tvAskbarTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvAskbarTitle.setVisibility(View.GONE);
        }

        // dialogColor comes from the base class and tints both the title text and the input
        // cursor.
        holder.tvAskbarTitle.setTextColor(dialogColor);
        EditTextUtils.setCursorColor(holder.editAskbarQuestionContent, dialogColor);

        softInputManagerAskBar = SoftInputHelper.create(holder.editAskbarQuestionContent);

        mAskBarMyBottomSheetDialog = new SlideDialog.SlideDialogBuilder(context, view, holder.bottomSheetDialogLayoutAskbarQuestion);

        // 评论输入框 弹出软键盘
        if (DeviceUtils.isLollipopOrAbove()) {
            // Runs 500 ms after posting and reads softInputManagerAskBar at that time, so if
            // another show call happened meanwhile the newer helper is used. Focus is enabled in
            // touch mode before requestFocus so the request can take effect.
            holder.editAskbarQuestionContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //Edittext获取焦点
                    holder.editAskbarQuestionContent.setFocusableInTouchMode(true);
                    holder.editAskbarQuestionContent.setFocusable(true);
                    holder.editAskbarQuestionContent.requestFocus();

                    holder.editAskbarQuestionContent.findFocus();

                    if (softInputManagerAskBar != null) {
                        softInputManagerAskBar.show();
                    }
                }
            }, 500);
        }
    }

    /**
     * Inner, non-static class so onClick can reach the activity's dialog, keyboard helper, readApp
     * and submitQuestion.
     */
    class ViewHolder {
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @BindView(R.id.bottom_sheet_dialog_layout_askbar_question)
        LinearLayout bottomSheetDialogLayoutAskbarQuestion;
        @BindView(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.set_comment_textview)
        TypefaceTextView setCommentTextview;
        @BindView(R.id.linear_comment_textview)
        LinearLayout linearCommentTextview;
        @BindView(R.id.comment_bottom)
        LinearLayout commentBottom;
        @BindView(R.id.edit_askbar_question_content)
        TypefaceEditText editAskbarQuestionContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        // 提交 问题，回答 评论
        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text})
        @SensorsDataInstrumented
        public void onClick(View view) {
            // comment_title_text matches no case, so its click is only tracked.
            switch (view.getId()) {
                //取消
                case R.id.comment_btn_left:
                    // Cancel hides the keyboard first; the dialog is dismissed only if it was
                    // built.
                    softInputManagerAskBar.hide();
                    if (mAskBarMyBottomSheetDialog != null) {
                        mAskBarMyBottomSheetDialog.dismissDialog();
                    }
                    break;

                //发送评论
                case R.id.comment_btn_right:
                    // Text that is empty after trimming, such as three spaces, gives the
                    // comment_not_null toast and is not sent.
                    if (!editAskbarQuestionContent.getText().toString().trim().equals("")) {
                        //限制字数评论
                        if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit &&
                                editAskbarQuestionContent.getText().toString().trim().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize) {
                            // Example: with the limit on and openCommitMinLimitSize 5, the input "
                            // abc " trims to length 3, so this toast appears and nothing is sent.
                            ToastUtils.show("评论字数不能少于" + readApp.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                            // Tracked here because the early return skips the tracking call at the
                            // end.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        // The trimmed text is sent, and the dialog stays open until the reply
                        // arrives.
                        submitQuestion(editAskbarQuestionContent.getText().toString().trim(), uid, publishStatus, aid);
                    } else {
                        ToastUtils.show(getString(R.string.comment_not_null));
                    }
                    break;
            }
            // Every path that does not return early is tracked exactly once here.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

}
