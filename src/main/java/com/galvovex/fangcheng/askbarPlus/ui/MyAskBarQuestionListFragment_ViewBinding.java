/*
 * Looks up the question list, the no-data view and its image by id under the fragment's root view,
 * and stores them in the fragment's fields. unbind clears those fields once and rejects any second
 * call.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;

public class MyAskBarQuestionListFragment_ViewBinding implements Unbinder {
    private MyAskBarQuestionListFragment target;

    @UiThread
    public MyAskBarQuestionListFragment_ViewBinding(MyAskBarQuestionListFragment target, View source) {
        this.target = target;

        target.lvMyAskbarQuestions = Utils.findRequiredViewAsType(source, R.id.lv_my_askbar_questions, "field 'lvMyAskbarQuestions'", ListViewOfNews.class);
        target.llMyAskbarPlusNoData = Utils.findRequiredView(source, R.id.ll_my_askbar_plus_no_data, "field 'llMyAskbarPlusNoData'");
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_my_askbar_plus_no_data, "field 'errorIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAskBarQuestionListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes any later call hit the check above.
        this.target = null;

        target.lvMyAskbarQuestions = null;
        target.llMyAskbarPlusNoData = null;
        target.errorIv = null;
    }
}
