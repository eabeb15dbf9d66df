/*
 * Wires the activity to its layout through ButterKnife. It looks up each annotated view by id and
 * stores it in the matching activity field. It also attaches a debouncing click listener to the
 * two tab views, which forwards to the activity's onClick. unbind reverses all of this so the
 * views no longer point back at the activity.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class MyAskBarPlusActivity_ViewBinding implements Unbinder {
    private MyAskBarPlusActivity target;

    /**
     * Kept so unbind can detach the click listeners from the same views it attached them to.
     */
    private View questionView;
    private View followView;

    @UiThread
    public MyAskBarPlusActivity_ViewBinding(MyAskBarPlusActivity target) {
        // Uses the window's decor view as the root, so every id must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAskBarPlusActivity_ViewBinding(final MyAskBarPlusActivity target, View source) {
        this.target = target;

        View view;
        target.myAskbarPlusRecommendList = Utils.findRequiredViewAsType(source, R.id.my_askbar_plus_recommend_list, "field 'myAskbarPlusRecommendList'", FrameLayout.class);
        target.myAskbarDataList = Utils.findRequiredViewAsType(source, R.id.my_askbar_data_list, "field 'myAskbarDataList'", LinearLayout.class);
        target.llMyAskbarPlusLoading = Utils.findRequiredView(source, R.id.ll_my_askbar_plus_loading, "field 'llMyAskbarPlusLoading'");
        // The same view serves as both the question tab field and a click source, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion' and method 'onClick'");
        target.tvMyAskbarPlusQuestion = Utils.castView(view, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion'", TextView.class);
        questionView = view;
        // DebouncingOnClickListener passes only the first of several rapid clicks through to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow' and method 'onClick'");
        target.tvMyAskbarPlusFollow = Utils.castView(view, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow'", TextView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.myAskbarPlusQuestionFollow = Utils.findRequiredViewAsType(source, R.id.my_askbar_plus_question_follow, "field 'myAskbarPlusQuestionFollow'", LinearLayout.class);
        target.vpMyAskbarPlus = Utils.findRequiredViewAsType(source, R.id.vp_my_askbar_plus, "field 'vpMyAskbarPlus'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAskBarPlusActivity target = this.target;
        // A second call to unbind fails instead of clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myAskbarPlusRecommendList = null;
        target.myAskbarDataList = null;
        target.llMyAskbarPlusLoading = null;
        target.tvMyAskbarPlusQuestion = null;
        target.tvMyAskbarPlusFollow = null;
        target.myAskbarPlusQuestionFollow = null;
        target.vpMyAskbarPlus = null;

        // Removes the listeners that still hold the activity, then drops the views.
        questionView.setOnClickListener(null);
        questionView = null;
        followView.setOnClickListener(null);
        followView = null;
    }
}
