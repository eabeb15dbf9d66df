package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

/**
 * Connects PersonPrivacyActivity to its layout. It finds each row in the view tree, stores it in
 * the activity's field, and attaches a debouncing listener that forwards taps to the activity's
 * onClick. It keeps its own reference to each clickable view, so unbind can detach those listeners
 * after the activity's fields have been nulled. unbind works only once, and a second call throws.
 */
public class PersonPrivacyActivity_ViewBinding  implements Unbinder {
    private PersonPrivacyActivity target;

    /**
     * These copies are needed because unbind nulls the target's fields before it removes
     * listeners, and without them the listeners could not be reached.
     */
    private View headerView;
    private View phoneView;
    private View nicknameView;
    private View sexView;
    private View addressView;
    private View locationView;
    private View picVideoView;

    @UiThread
    public PersonPrivacyActivity_ViewBinding(PersonPrivacyActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonPrivacyActivity_ViewBinding(final PersonPrivacyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // becomes part of that error message. castView then checks that the view really is a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.header, "field 'header' and method 'onClick'");
        target.header = Utils.castView(view, R.id.header, "field 'header'", RelativeLayout.class);
        headerView = view;
        // The debouncing listener drops rapid repeat taps before onClick runs; onClick then
        // applies its own ClickUtil check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
        target.phone = Utils.castView(view, R.id.phone, "field 'phone'", RelativeLayout.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'onClick'");
        target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", RelativeLayout.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onClick'");
        target.sex = Utils.castView(view, R.id.sex, "field 'sex'", RelativeLayout.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
        target.address = Utils.castView(view, R.id.address, "field 'address'", RelativeLayout.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onClick'");
        target.location = Utils.castView(view, R.id.location, "field 'location'", RelativeLayout.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The divider gets only a field assignment and no listener, so the binding keeps no
        // separate reference to it.
        target.location_bottom_line = Utils.findRequiredView(source, R.id.location_bottom_line, "field 'location_bottom_line'");

        view = Utils.findRequiredView(source, R.id.pic_video, "field 'pic_video' and method 'onClick'");
        target.pic_video = Utils.castView(view, R.id.pic_video, "field 'pic_video'", RelativeLayout.class);
        picVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonPrivacyActivity target = this.target;
        // Clearing target first makes any later call fail here instead of touching views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.phone = null;
        target.nickname = null;
        target.sex = null;
        target.address = null;
        target.location = null;
        target.location_bottom_line = null;
        target.pic_video = null;

        // Setting the listeners to null stops the views from holding the anonymous listeners,
        // which hold the activity.
        headerView.setOnClickListener(null);
        headerView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        picVideoView.setOnClickListener(null);
        picVideoView = null;
    }
}
