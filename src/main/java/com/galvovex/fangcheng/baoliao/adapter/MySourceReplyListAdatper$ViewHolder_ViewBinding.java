/*
 * Fills the eight view fields of a report-row holder from an inflated row, and clears them again
 * on unbind. The text fields are requested as TypefaceTextView, the two containers as
 * RelativeLayout and the picture grid as NonScrollGridView. A layout that uses any other class for
 * these ids fails at bind time. The holder is the binding's only state and is released on the
 * first unbind.
 */
package com.galvovex.fangcheng.baoliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.NonScrollGridView;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class MySourceReplyListAdatper$ViewHolder_ViewBinding implements Unbinder {
    private MySourceReplyListAdatper.ViewHolder target;

    /**
     * Every lookup is required. A missing id or a wrong view class throws an IllegalStateException
     * whose message includes the quoted field text.
     */
    @UiThread
    public MySourceReplyListAdatper$ViewHolder_ViewBinding(MySourceReplyListAdatper.ViewHolder target, View source) {
        this.target = target;

        target.my_tipoffs_plan_tv = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_plan_tv, "field 'my_tipoffs_plan_tv'", TypefaceTextView.class);
        target.my_tipoffs_time = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_time, "field 'my_tipoffs_time'", TypefaceTextView.class);
        target.my_tipoffs_content = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_content, "field 'my_tipoffs_content'", TypefaceTextView.class);
        target.my_tipoffs_official_content = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_official_content, "field 'my_tipoffs_official_content'", TypefaceTextView.class);
        target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
        target.my_tipoffs_video_img = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_video_img, "field 'my_tipoffs_video_img'", ImageView.class);
        target.imgs_layout = Utils.findRequiredViewAsType(source, R.id.imgs_layout, "field 'imgs_layout'", RelativeLayout.class);
        target.my_tipoffs_imgs_gridview = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_imgs_gridview, "field 'my_tipoffs_imgs_gridview'", NonScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySourceReplyListAdatper.ViewHolder target = this.target;
        // A second call finds target already null and throws, so unbind can be used only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These are the same eight fields as in the constructor, nulled so the holder stops
        // referencing the row's views.
        target.my_tipoffs_plan_tv = null;
        target.my_tipoffs_time = null;
        target.my_tipoffs_content = null;
        target.my_tipoffs_official_content = null;
        target.video_layout = null;
        target.my_tipoffs_video_img = null;
        target.imgs_layout = null;
        target.my_tipoffs_imgs_gridview = null;
    }
}
