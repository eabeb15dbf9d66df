/*
 * Binds the social hub pager fragment's views into the target's fields and sends clicks on six of
 * them to the fragment's single onViewClicked method. The constructor runs once on the UI thread
 * against the inflated root view. unbind undoes it: it nulls every bound field and detaches every
 * listener it attached. The listener-bearing views are kept in this object so that unbind can
 * reach them after the fragment's fields are cleared.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

public class SocialHubPagerFragment_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and unbind; unbind uses a null value here to detect a
     * second call.
     */
    private SocialHubPagerFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners; views bound
     * without listeners are not stored here.
     */
    private View layoutErrorView;
    private View squareTvView;
    private View followTvView;
    private View createSocialView;
    private View publishSocialView;
    private View shareSocialView;

    /**
     * Each lookup fails at once if the view is missing from source, so a layout change that drops
     * any of these views breaks binding rather than leaving a null field.
     */
    @UiThread
    public SocialHubPagerFragment_ViewBinding(final SocialHubPagerFragment target, View source) {

        this.target = target;

        target.viewErrorTv = Utils.findRequiredViewAsType(source, 2131300055, "field 'viewErrorTv'", TypefaceTextView.class);
        // The view is found once and then cast, because the same instance is needed both for the
        // typed field and for the listener; the description names both uses so a failed lookup
        // reports which binding needed it.
        View view = Utils.findRequiredView(source, 2131297804, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = Utils.castView(view, 2131297804, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled. Every listener here calls the same target method, so onViewClicked must
        // tell the views apart, for example by the id of the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // From here on the binding alternates between plain typed lookups, which only fill a
        // field, and find-cast-listen triples for clickable views.
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
        target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg,
                "field 'imgFloatingHomeMsg'", ImageView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, 2131297797,
                "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, 2131298699, "field 'restrict_error_tv'",
                TextView.class);
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'",
                LinearLayout.class);
        // Same find, cast and listen pattern as layoutError; square_tv and follow_tv share
        // onViewClicked with the other clickable views.
        View view2 = Utils.findRequiredView(source, R.id.square_tv, "field 'square_tv' and method 'onViewClicked'");
        target.square_tv = Utils.castView(view2, R.id.square_tv, "field 'square_tv'", TextView.class);
        squareTvView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.follow_tv, "field 'follow_tv' and method 'onViewClicked'");
        target.follow_tv = Utils.castView(view3, R.id.follow_tv, "field 'follow_tv'", TextView.class);
        followTvView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.create_social_name = Utils.findRequiredViewAsType(source, R.id.create_social_name,
                "field 'create_social_name'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.create_social,
                "field 'create_social' and method 'onViewClicked'");
        target.create_social = Utils.castView(view4, R.id.create_social, "field 'create_social'",
                ImageView.class);
        createSocialView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.publish_social,
                "field 'publish_social' and method 'onViewClicked'");
        target.publish_social = Utils.castView(view5, R.id.publish_social, "field 'publish_social'",
                ImageView.class);
        publishSocialView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.share_social,
                "field 'share_social' and method 'onViewClicked'");
        target.share_social = Utils.castView(view6, R.id.share_social, "field 'share_social'", ImageView.class);
        shareSocialView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // parent_layout is bound last and gets no listener, so it has no counterpart among the
        // stored views.
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'",
                RelativeLayout.class);
    }

    /**
     * Must be called at most once; clearing the fields first means the fragment cannot reach stale
     * views even if detaching a listener below fails.
     */
    @Override
    @CallSuper
    public void unbind() {

        SocialHubPagerFragment target = this.target;
        // A second call finds target already null and throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewErrorTv = null;
        target.layoutError = null;
        target.vpNews = null;
        target.imgFloatingHomeMsg = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.top_layout = null;
        target.square_tv = null;
        target.follow_tv = null;
        target.create_social_name = null;
        target.create_social = null;
        target.publish_social = null;
        target.share_social = null;
        target.parent_layout = null;

        // Removing each listener drops the anonymous class that captures the fragment, so the
        // views no longer hold a reference back to it.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        squareTvView.setOnClickListener(null);
        squareTvView = null;
        followTvView.setOnClickListener(null);
        followTvView = null;
        createSocialView.setOnClickListener(null);
        createSocialView = null;
        publishSocialView.setOnClickListener(null);
        publishSocialView = null;
        shareSocialView.setOnClickListener(null);
        shareSocialView = null;
    }
}
