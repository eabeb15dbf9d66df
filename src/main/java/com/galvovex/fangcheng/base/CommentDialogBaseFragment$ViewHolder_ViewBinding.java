/*
 * Binds the five views of the comment dialog's ViewHolder from an inflated layout and routes
 * clicks on four of them to the holder's single onClick method. The constructor looks up each view
 * by id, casts it to the declared widget type and stores it on the target. It also keeps its own
 * reference to each clickable view. Clicks pass through DebouncingOnClickListener before they
 * reach the holder. unbind reverses all of this and may run only once per binding.
 */
package com.galvovex.fangcheng.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class CommentDialogBaseFragment$ViewHolder_ViewBinding implements Unbinder {
    private CommentDialogBaseFragment.ViewHolder target;
    /**
     * These references to the clickable views are kept apart from the target's fields, so unbind
     * can still detach their listeners after the target has been cleared.
     */
    private View viewCommentBtnLeft;
    private View viewCommentBtnRight;
    private View viewCommentInitEdit;
    private View viewCommentTitleText;

    @UiThread
    public CommentDialogBaseFragment$ViewHolder_ViewBinding(final CommentDialogBaseFragment.ViewHolder target, View source) {
        this.target = target;
        target.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
        // One lookup serves both the field and the click handler, so the description names both.
        // It is used only in Butter Knife's error message when the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
        target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
        viewCommentBtnLeft = view;
        // Each listener calls the same target.onClick, which tells the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
        target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
        viewCommentTitleText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
        target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
        viewCommentBtnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
        target.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
        viewCommentInitEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * target is cleared first, so a second call finds it null and throws instead of touching view
     * fields that are already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommentDialogBaseFragment.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bottom_sheet_dialog_layout = null;
        target.commentBtnLeft = null;
        target.commentTitleText = null;
        target.commentBtnRight = null;
        target.commentInitEdit = null;
        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the holder.
        viewCommentBtnLeft.setOnClickListener(null);
        viewCommentBtnLeft = null;
        viewCommentTitleText.setOnClickListener(null);
        viewCommentTitleText = null;
        viewCommentBtnRight.setOnClickListener(null);
        viewCommentBtnRight = null;
        viewCommentInitEdit.setOnClickListener(null);
        viewCommentInitEdit = null;
    }
}
