/*
 * Fills the fields of AskBarBaseFragment.ViewHolder from the inflated ask-bar question layout and
 * sends clicks on the left button, title text and right button to the holder's onClick. Unlike the
 * activity holder's binding, it also binds set_comment_edittext. The three clickable views are
 * kept in fields so unbind can detach their listeners after nulling every holder field. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.galvovex.fangcheng.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class AskBarBaseFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private AskBarBaseFragment.ViewHolder target;

  /**
   * Saved only so unbind can remove the listener; the next two fields serve the same purpose for
   * the title text and right button.
   */
  private View view2131296884;

  private View view2131296904;

  private View view2131296885;

  @UiThread
  public AskBarBaseFragment$ViewHolder_ViewBinding(final AskBarBaseFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.bottomSheetDialogLayoutAskbarQuestion = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout_askbar_question, "field 'bottomSheetDialogLayoutAskbarQuestion'", LinearLayout.class);
    target.tvAskbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'", TextView.class);
    // findRequiredView gives the plain view for the listener, and castView checks it is a
    // TypefaceTextView before assigning the field.
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    view2131296884 = view;
    // The listener forwards to target.onClick with the clicked view, which switches on its id; the
    // debouncing base ignores a click that follows another before it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only looked up and assigned; a missing id or wrong type throws with the
    // field name in the message.
    target.CommentHeader = Utils.findRequiredViewAsType(source, R.id.CommentHeader, "field 'CommentHeader'", LinearLayout.class);
    target.setCommentTextview = Utils.findRequiredViewAsType(source, R.id.set_comment_textview, "field 'setCommentTextview'", TypefaceTextView.class);
    // set_comment_edittext is bound only for the fragment's holder, so the fragment layout must
    // contain it or this line throws.
    target.setCommentEdittext = Utils.findRequiredViewAsType(source, R.id.set_comment_edittext, "field 'setCommentEdittext'", TypefaceEditText.class);
    target.linearCommentTextview = Utils.findRequiredViewAsType(source, R.id.linear_comment_textview, "field 'linearCommentTextview'", LinearLayout.class);
    target.commentBottom = Utils.findRequiredViewAsType(source, R.id.comment_bottom, "field 'commentBottom'", LinearLayout.class);
    target.editAskbarQuestionContent = Utils.findRequiredViewAsType(source, R.id.edit_askbar_question_content, "field 'editAskbarQuestionContent'", TypefaceEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskBarBaseFragment.ViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the holder keeps no views once unbound.
    target.bottomSheetDialogLayoutAskbarQuestion = null;
    target.tvAskbarTitle = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.CommentHeader = null;
    target.setCommentTextview = null;
    target.setCommentEdittext = null;
    target.linearCommentTextview = null;
    target.commentBottom = null;
    target.editAskbarQuestionContent = null;

    // Clearing the listeners drops the views' references back to the holder.
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
  }
}
