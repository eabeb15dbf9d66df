/*
 * Connects AudioContentActivity's view fields and its click handler to the inflated layout. The
 * constructor finds each view by id in the source view, which is the window's decor view by
 * default. It fails with the given description if a view is missing or has the wrong type. It
 * assigns the fields and sends five clickable views to target.onClick through debouncing
 * listeners, keeping those five views. unbind nulls the fields and detaches the listeners, and it
 * can run only once.
 */
package com.galvovex.fangcheng.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

public class AudioContentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private AudioContentActivity target;

    /**
     * These five views are kept only so unbind can remove their click listeners.
     */
    private View leftBackView;
    private View shareBtnView;
    private View downloadBtnView;
    private View introLayoutView;
    private View audioLayoutView;

    @UiThread
    public AudioContentActivity_ViewBinding(AudioContentActivity target) {
        // With the decor view as the source, lookups cover the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioContentActivity_ViewBinding(final AudioContentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
        // castView throws if the view found is not an ImageView.
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        leftBackView = view;
        // The debouncing listener drops rapid repeat clicks before passing the view to onClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click binding use findRequiredViewAsType, which does the lookup and the
        // cast in one call.
        target.bg_img_details = Utils.findRequiredViewAsType(source, R.id.bg_img_details, "field 'bg_img_details'", ImageView.class);
        target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
        target.click_count = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'click_count'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        view = Utils.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onClick'");
        target.share_btn = Utils.castView(view, R.id.share_btn, "field 'share_btn'", ImageView.class);
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.download_btn, "field 'download_btn' and method 'onClick'");
        target.download_btn = Utils.castView(view, R.id.download_btn, "field 'download_btn'", ImageView.class);
        downloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.intro_layout, "field 'intro_layout' and method 'onClick'");
        target.intro_layout = Utils.castView(view, R.id.intro_layout, "field 'intro_layout'", LinearLayout.class);
        introLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.audio_layout, "field 'audio_layout' and method 'onClick'");
        target.audio_layout = Utils.castView(view, R.id.audio_layout, "field 'audio_layout'", LinearLayout.class);
        audioLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.intro_tv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'intro_tv'", TextView.class);
        target.audio_tv = Utils.findRequiredViewAsType(source, R.id.audio_tv, "field 'audio_tv'", TextView.class);
        // Both underline fields are declared as plain View, so they need no cast.
        target.intro_line = Utils.findRequiredView(source, R.id.intro_line, "field 'intro_line'");
        target.audio_line = Utils.findRequiredView(source, R.id.audio_line, "field 'audio_line'");
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", FrameLayout.class);
        target.top_center_layout = Utils.findRequiredViewAsType(source, R.id.top_center_layout, "field 'top_center_layout'", LinearLayout.class);

        // The viewpager id fills the vpNews field, typed as ViewPagerSlide.
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpNews'", ViewPagerSlide.class);
        target.tab_parent_layout = Utils.findRequiredViewAsType(source, R.id.tab_parent_layout, "field 'tab_parent_layout'", RelativeLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        AudioContentActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The guard is cleared before the fields, so a failure partway through still blocks a
        // repeat call.
        this.target = null;

        // Nulling the fields drops the activity's references to the released views.
        target.left_back = null;
        target.bg_img_details = null;
        target.left_img = null;
        target.click_count = null;
        target.title = null;
        target.share_btn = null;
        target.download_btn = null;
        target.intro_layout = null;
        target.audio_layout = null;
        target.intro_tv = null;
        target.audio_tv = null;
        target.intro_line = null;
        target.audio_line = null;
        target.top_layout = null;
        target.top_center_layout = null;
        target.vpNews = null;
        target.tab_parent_layout = null;

        // Listeners that hold the target are detached, so late clicks no longer reach onClick
        // after unbind.
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        downloadBtnView.setOnClickListener(null);
        downloadBtnView = null;
        introLayoutView.setOnClickListener(null);
        introLayoutView = null;
        audioLayoutView.setOnClickListener(null);
        audioLayoutView = null;

    }
}
