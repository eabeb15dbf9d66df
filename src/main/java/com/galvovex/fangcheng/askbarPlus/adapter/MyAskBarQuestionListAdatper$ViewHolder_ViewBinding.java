/*
 * Binds the five view fields of the question-list row holder to views in an inflated row, and
 * clears them on unbind. Each lookup casts to the given widget type and fails when the row layout
 * lacks the id. unbind nulls its holder reference first, so calling it twice throws
 * IllegalStateException.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class MyAskBarQuestionListAdatper$ViewHolder_ViewBinding implements Unbinder {

  private MyAskBarQuestionListAdatper.ViewHolder holder;

  @UiThread
  public MyAskBarQuestionListAdatper$ViewHolder_ViewBinding(MyAskBarQuestionListAdatper.ViewHolder target, View source) {
    this.holder = target;

    target.tvMyAskbarQuestionTag = Utils.findRequiredViewAsType(source, R.id.tv_my_askbar_question_tag, "field 'tvMyAskbarQuestionTag'", TextView.class);
    target.tvMyAskbarQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_my_askbar_question_time, "field 'tvMyAskbarQuestionTime'", TextView.class);
    // The content field is a TypefaceTextViewInCircle, so the layout's view at this id must be
    // that class or a subclass of it.
    target.tvMyAskbarQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_my_askbar_question_content, "field 'tvMyAskbarQuestionContent'", TypefaceTextViewInCircle.class);
    target.tvMyAskbarQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_my_askbar_question_status, "field 'tvMyAskbarQuestionStatus'", TextView.class);
    target.imgMyAskbarQuestionRepled = Utils.findRequiredViewAsType(source, R.id.img_my_askbar_question_repled, "field 'imgMyAskbarQuestionRepled'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAskBarQuestionListAdatper.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvMyAskbarQuestionTag = null;
    holder.tvMyAskbarQuestionTime = null;
    holder.tvMyAskbarQuestionContent = null;
    holder.tvMyAskbarQuestionStatus = null;
    holder.imgMyAskbarQuestionRepled = null;
  }
}
