/*
 * Binds the comment dialog's views onto a CommentBaseFragment.ViewHolder and routes clicks on its
 * four tappable views to the holder's onClick; ButterKnife.bind finds this class by the holder's
 * binary name. The constructor looks up each required view in the inflated layout, casts it to the
 * declared field type and attaches a debouncing click listener. unbind reverses this by nulling
 * the holder's fields and removing the listeners, and it may run only once.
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

public class CommentBaseFragment$ViewHolder_ViewBinding implements Unbinder {
  private CommentBaseFragment.ViewHolder target;

  /**
   * This and the next three view references exist only so unbind can detach the click listeners
   * after the holder's typed fields are cleared.
   */
  private View commentBtnLeftView;

  private View commentTitleView;

  private View commentBtnRightView;

  private View commentInitEditView;

  @UiThread
  public CommentBaseFragment$ViewHolder_ViewBinding(final CommentBaseFragment.ViewHolder target, View source) {
    this.target = target;

    target.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    commentBtnLeftView = view;
    // The debouncing listener filters rapid repeated clicks before doClick forwards the view to
    // the holder, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    commentTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    commentBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
    commentInitEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two layouts and bottom_sheet_dialog_layout are bound without listeners, so unbind only
    // nulls them.
    target.CommentHeader = Utils.findRequiredViewAsType(source, R.id.CommentHeader, "field 'CommentHeader'", LinearLayout.class);
    target.edit_parent_layout = Utils.findRequiredViewAsType(source, R.id.edit_parent_layout, "field 'edit_parent_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBaseFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the method cannot be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
    target.CommentHeader = null;
    target.edit_parent_layout = null;

    // Listeners are removed through the stored views rather than the holder's fields, which were
    // nulled just above.
    commentBtnLeftView.setOnClickListener(null);
    commentBtnLeftView = null;
    commentTitleView.setOnClickListener(null);
    commentTitleView = null;
    commentBtnRightView.setOnClickListener(null);
    commentBtnRightView = null;
    commentInitEditView.setOnClickListener(null);
    commentInitEditView = null;
  }
}
