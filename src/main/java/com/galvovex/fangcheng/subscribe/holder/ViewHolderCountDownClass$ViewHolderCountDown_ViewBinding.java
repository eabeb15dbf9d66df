/*
 * Wires the five views of a countdown item into a ViewHolderCountDown and later releases them. The
 * constructor looks up each id in the given root view and stores the result in the holder's
 * matching public field. unbind nulls those fields again and may run only once per binding.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

/**
 * ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding, so this class
 * must be renamed along with the holder.
 */
public class ViewHolderCountDownClass$ViewHolderCountDown_ViewBinding implements Unbinder {
    private ViewHolderCountDownClass.ViewHolderCountDown target;

    @UiThread
    public ViewHolderCountDownClass$ViewHolderCountDown_ViewBinding(ViewHolderCountDownClass.ViewHolderCountDown target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, quoting the field, if the id is missing from
        // source or the view found there is not of the stated class.
        target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
        target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
        target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
        target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
        target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ViewHolderCountDownClass.ViewHolderCountDown target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countDownImg = null;
        target.countDownbgImg = null;
        target.countDownTextLeft = null;
        target.countDownTextRight = null;
        target.countDownTextCount = null;
    }
}
