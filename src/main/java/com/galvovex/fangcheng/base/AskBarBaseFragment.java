/*
 * Gives fragments the same ask-bar question dialog as AskBarBaseActivity. showAskBarQuestionCommit
 * stores its arguments, inflates the layout through the host activity, binds a ViewHolder and
 * builds the SlideDialog, then on Lollipop and above focuses the input and opens the keyboard.
 * Clicks on the holder cancel, or check and send the trimmed question. submitQuestion passes it to
 * detailAskBarPlusPresenterIml and handles the JSON reply with toasts, a success notice to
 * detailAskBarPlusView and closing of the dialog. Colours and the minimum-length setting are read
 * from application, and the focus request is posted without a delay.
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
 * <p>{@link AskBarBaseActivity}
 **/
public abstract class AskBarBaseFragment extends CommentBaseFragment {

    /**
     * 问问题作品吧底部弹出框
     */
    public SlideDialog.SlideDialogBuilder mAskBarMyBottomSheetDialog;
    public Account account2 = null;
    /**
     * Must be set before send is tapped, since submitQuestion uses it unchecked.
     */
    public AskBarDetailPresenter detailAskBarPlusPresenterIml;

    /**
     * Last values given to showAskBarQuestionCommit; send reads uid, publishStatus and aid from
     * these fields.
     */
    public String askbarTitle;
    public String publishStatus;
    public String aid;
    public String uid;
    /**
     * Replaced on every show call and used by cancel, the reply handler and the posted focus
     * runnable.
     */
    public SoftInputHelper softInputManagerAskBar;

    /**
     * Receives commitAnswerSucess only when the reply's success is true.
     */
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
                // On a failed request only the keyboard closes; the dialog keeps the text.
                softInputManagerAskBar.hide();
            }

            @Override
            public void onSuccess(String jsonData) {
                if(!StringUtils.isEmpty(jsonData)){
                    try{
                        JSONObject json =new JSONObject(jsonData);
                        // optBoolean gives false for a missing "success", so detailAskBarPlusView
                        // is not notified.
                        boolean status = json.optBoolean("success");
                        // A missing questionStatus reads as 0: {"success":true,"questionStatus":1}
                        // shows the success toast, while {"success":true} shows the review toast.
                        int commitStatus = json.optInt("questionStatus");
                        if(status){
                            detailAskBarPlusView.commitAnswerSucess();
                            if (commitStatus ==1 ){
                                ToastUtils.show("问题提交成功");
                            }else {
                                ToastUtils.show("您的提问已经提交，请等待审核");
                            }
                        }else {
                            // The dialog stays open with the typed text for another attempt.
                            ToastUtils.show("问题提交失败，请重试");
                            softInputManagerAskBar.hide();
                            return;
                        }
                    }catch (Exception ex){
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
     * Each call builds a fresh dialog, holder and helper, so earlier ones are no longer referenced
     * by these fields.
     */
    public void showAskBarQuestionCommit(String askbarTitle,String publishStatus,String aid,String uid, DetailAskBarPlusView detailAskBarPlusView) {

        this.askbarTitle = askbarTitle;
        this.publishStatus = publishStatus;
        this.aid = aid;
        this.uid = uid;
        this.detailAskBarPlusView = detailAskBarPlusView;

        // Inflated with the host activity's inflater and no parent; the dialog builder receives it
        // as content.
        final LinearLayout view = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_sheet_dialog_askbar_question, null);
        final AskBarBaseFragment.ViewHolder holder = new AskBarBaseFragment.ViewHolder(view);

        // With no title, the title view is set to GONE.
        if (!StringUtils.isEmpty(askbarTitle)){
            holder.tvAskbarTitle.setText(askbarTitle);
            holder.tvAskbarTitle.setVisibility(View.VISIBLE);
        }else {
            holder.tvAskbarTitle.setVisibility(View.GONE);
        }

        // The theme colour and the keyboard helper both go to editAskbarQuestionContent.
        holder.tvAskbarTitle.setTextColor(application.dialogColor);
        EditTextUtils.setCursorColor(holder.editAskbarQuestionContent, application.dialogColor);

        softInputManagerAskBar = SoftInputHelper.create(holder.editAskbarQuestionContent);

        mAskBarMyBottomSheetDialog = new SlideDialog.SlideDialogBuilder(context, view, holder.bottomSheetDialogLayoutAskbarQuestion);

        // 评论输入框 弹出软键盘
        if (DeviceUtils.isLollipopOrAbove()) {
            // post runs after pending work on the main queue; focus is requested on
            // editAskbarQuestionContent and the keyboard is shown.
            holder.editAskbarQuestionContent.post(new Runnable() {
                @Override
                public void run() {
                    holder.editAskbarQuestionContent.requestFocus();
                    // The field is read when the runnable runs, so a newer show call's helper
                    // would be the one shown.
                    softInputManagerAskBar.show();
                }
            });
        }
    }

    /**
     * Not static, so the click handler can reach the fragment's dialog, keyboard helper, application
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
        /**
         * Bound only in the fragment's holder, so the layout must contain set_comment_edittext or
         * binding throws.
         */
        @BindView(R.id.set_comment_edittext)
        TypefaceEditText setCommentEdittext;
        @BindView(R.id.linear_comment_textview)
        LinearLayout linearCommentTextview;
        @BindView(R.id.comment_bottom)
        LinearLayout commentBottom;
        @BindView(R.id.edit_askbar_question_content)
        TypefaceEditText editAskbarQuestionContent;

        /**
         * Binding fills the fields and connects the three click ids; a missing id throws.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text})
        @SensorsDataInstrumented
        public void onClick(View view) {
            // A click on comment_title_text reaches no case and is only tracked.
            switch (view.getId()) {
                //取消
                case R.id.comment_btn_left:
                    // Cancel closes the keyboard and, when it was built, the dialog.
                    softInputManagerAskBar.hide();
                    if (mAskBarMyBottomSheetDialog != null) {
                        mAskBarMyBottomSheetDialog.dismissDialog();
                    }
                    break;

                //发送评论
                case R.id.comment_btn_right:
                    // Whitespace-only input gives the comment_not_null toast and is not sent.
                    if (!editAskbarQuestionContent.getText().toString().trim().equals("")) {

                        //限制字数评论
                        if (application.configBean.DetailsSetting.isOpenCommitMinLimit &&
                                editAskbarQuestionContent.getText().toString().trim().length() < application.configBean.DetailsSetting.openCommitMinLimitSize){
                            // Example: with the limit on, size 4 and the input "ab ", the text
                            // trims to 2 characters, so this toast shows and the question is not
                            // sent.
                            ToastUtils.show("评论字数不能少于" + application.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                            // The early return would skip the tracking at the end, so the click is
                            // tracked here.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }

                        // Sends the trimmed text; the dialog closes only when the reply is
                        // handled.
                        submitQuestion(editAskbarQuestionContent.getText().toString().trim(), uid, publishStatus, aid);
                    } else {
                        ToastUtils.show(getString(R.string.comment_not_null));
                    }
                    break;
            }
            // Each click that did not return early is tracked once.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
