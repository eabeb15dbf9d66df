/*
 * Looks up each view that DetailAskBarPlusQuestionRVListAdapter.ViewHolder needs from a row's root
 * view and stores it in the holder's fields, then clears those same fields on unbind. The
 * constructor fills all sixteen fields. Fourteen of them are cast to the field's declared type,
 * and the two plain View fields are stored as found. unbind can succeed only once, because it
 * drops the target reference before clearing the fields.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.ExpandableTextView;
import com.galvovex.fangcheng.widget.MoreTextView2;

public class DetailAskBarPlusQuestionRVListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields get filled. It is null after unbind, and unbind treats null as
     * "already cleared".
     */
    private DetailAskBarPlusQuestionRVListAdapter.ViewHolder target;

    @UiThread
    public DetailAskBarPlusQuestionRVListAdapter$ViewHolder_ViewBinding(DetailAskBarPlusQuestionRVListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row layout or the view has
        // another type, and the quoted text names the field in that error. A layout change that
        // drops one of these ids therefore fails when the holder is created.
        target.imgAskbarPlusAskFace = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_ask_face, "field 'imgAskbarPlusAskFace'", CircleImageView.class);
        target.ask_icon = Utils.findRequiredViewAsType(source, R.id.ask_icon, "field 'ask_icon'", TextView.class);
        target.tvAskbarPlusAskName = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_ask_name, "field 'tvAskbarPlusAskName'", TextView.class);
        target.tvAskbarPlusAskDate = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_ask_date, "field 'tvAskbarPlusAskDate'", TextView.class);
        target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", MoreTextView2.class);
        target.imgAskbarPlusAnswerFace = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_answer_face, "field 'imgAskbarPlusAnswerFace'", CircleImageView.class);
        target.tvAskbarPlusAnswerName = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_answer_name, "field 'tvAskbarPlusAnswerName'", TextView.class);
        target.tvAskbarPlusAnswerDate = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_answer_date, "field 'tvAskbarPlusAnswerDate'", TextView.class);
        target.tvAskbarPlusAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_answer_content, "field 'tvAskbarPlusAnswerContent'", ExpandableTextView.class);
        // These two fields are declared as View, so the lookup needs no cast and accepts any view
        // type for these ids.
        target.llAskbarPlusAnswer = Utils.findRequiredView(source, R.id.ll_askbar_plus_answer, "field 'llAskbarPlusAnswer'");
        target.viewAskbarPlusLine = Utils.findRequiredView(source, R.id.view_askbar_plus_line, "field 'viewAskbarPlusLine'");
        target.llAskbarPlusAnswerGreat = Utils.findRequiredViewAsType(source, R.id.ll_askbar_plus_answer_great, "field 'llAskbarPlusAnswerGreat'", LinearLayout.class);
        target.tvAskbarPlusAnswerGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_answer_great_count, "field 'tvAskbarPlusAnswerGreatCount'", TextView.class);
        target.tvAskbarAnwserDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_askbar_anwser_dianzan_1, "field 'tvAskbarAnwserDianzan1'", TextView.class);
        target.imgAskbarAnwserGreatImage = Utils.findRequiredViewAsType(source, R.id.img_askbar_anwser_great_image, "field 'imgAskbarAnwserGreatImage'", ImageView.class);
        target.imgAskbarAnwserCancelImage = Utils.findRequiredViewAsType(source, R.id.img_askbar_anwser_cancel_image, "field 'imgAskbarAnwserCancelImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailAskBarPlusQuestionRVListAdapter.ViewHolder target = this.target;
        // A second unbind call reaches this check with a null target and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the row's views be released even if the holder object itself
        // stays referenced.
        target.imgAskbarPlusAskFace = null;
        target.ask_icon = null;
        target.tvAskbarPlusAskName = null;
        target.tvAskbarPlusAskDate = null;
        target.moreTv = null;
        target.imgAskbarPlusAnswerFace = null;
        target.tvAskbarPlusAnswerName = null;
        target.tvAskbarPlusAnswerDate = null;
        target.tvAskbarPlusAnswerContent = null;
        target.llAskbarPlusAnswer = null;
        target.viewAskbarPlusLine = null;
        target.llAskbarPlusAnswerGreat = null;
        target.tvAskbarPlusAnswerGreatCount = null;
        target.tvAskbarAnwserDianzan1 = null;
        target.imgAskbarAnwserGreatImage = null;
        target.imgAskbarAnwserCancelImage = null;
    }
}
