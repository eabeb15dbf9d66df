/*
 * Builds and shows a comment box anchored to the bottom of the screen for one article, made of an
 * EditText above a send button, both laid out in code. Builder collects the activity, article id,
 * window height and enabled flag. show creates the dialog, wires the button and displays it. A
 * send turns the trimmed text and the account's id and nickname into parameters through
 * CommentLauncher, hands them to the activity's submit presenter and closes the box at once,
 * before any reply arrives.
 */
package com.galvovex.fangcheng.comment.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

/**
 * Bottom comment box of a live article: the text goes out through the activity's comment
 * presenter (live articles are articleType 6, sourceType 1).
 */
public class CommentDialog extends Dialog {

    public CommentDialog(CommentBaseActivity activity) {
        super(activity);
    }

    public static class Builder {
        private final CommentBaseActivity activity;
        private final String articleId;
        /**
         * Window height in pixels, passed to Window.setLayout; the width always matches the
         * parent.
         */
        private final int height;
        private boolean enabled = true;

        public Builder(CommentBaseActivity activity, String articleId, int height) {
            this.activity = activity;
            this.articleId = articleId;
            this.height = height;
        }

        /** A disabled box shows but takes no input. */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public CommentDialog show() {
            final CommentDialog dialog = new CommentDialog(activity);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            final EditText input = new EditText(activity);
            input.setHint(R.string.please_input_discuss_content);
            input.setEnabled(enabled);
            // A height of 0 with weight 1 lets the input take all the height the button leaves.
            layout.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            Button send = new Button(activity);
            send.setText(R.string.base_sure);
            send.setEnabled(enabled);
            layout.addView(send);
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed, so input of only spaces counts as empty and shows the not-null
                    // toast.
                    String content = input.getText().toString().trim();
                    if (content.length() == 0) {
                        ToastUtils.show(R.string.comment_not_null);
                        return;
                    }
                    Account account = activity.getAccountInfo();
                    // Integer.parseInt throws NumberFormatException if articleId is not a decimal
                    // int. Without an account, userID and nickname go out as empty strings.
                    HashMap params = CommentLauncher.buildCommentParams(activity, 0, Integer.parseInt(articleId), "", content, 1, 6,
                            account != null ? account.userID : "", account != null ? account.getNickName() : "");
                    activity.commitCommentPresenterIml.submitComment(params);
                    dialog.dismiss();
                }
            });
            // Must run before setContentView, because Android rejects window features requested
            // after content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            dialog.show();
            return dialog;
        }
    }
}
