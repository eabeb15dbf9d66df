/*
 * Populates the view fields of a list-row holder from an inflated row, and later releases them.
 * The constructor resolves ten views by resource id and assigns each one to the holder. unbind
 * reverses this by nulling the same fields. The binding keeps the holder as its only state, so
 * unbind can succeed only once after construction.
 */
package com.galvovex.fangcheng.baoliao.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;

public class MyNewsSourceReplyListAdatper$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled. It is set to null on unbind, which is what lets a second
     * unbind be detected.
     */
    private MyNewsSourceReplyListAdatper.ViewHolder target;

    /**
     * The row must already be inflated. Each lookup throws an IllegalStateException, naming the
     * quoted field text, if the id is missing from source or the view is not of the requested
     * class.
     */
    @UiThread
    public MyNewsSourceReplyListAdatper$ViewHolder_ViewBinding(MyNewsSourceReplyListAdatper.ViewHolder target, View source) {
        this.target = target;

        target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
        target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
        target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
        target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
        target.baoliaoTime = Utils.findRequiredViewAsType(source, R.id.baoliao_time, "field 'baoliaoTime'", TextView.class);
        target.political_item_status = Utils.findRequiredViewAsType(source, R.id.political_item_status, "field 'political_item_status'", TextView.class);
        target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
        target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNewsSourceReplyListAdatper.ViewHolder target = this.target;
        // A null target means unbind already ran, so a repeat call fails loudly instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This is cleared before the fields, so the binding drops its holder reference even though
        // the holder itself lives on.
        this.target = null;

        // Every field set in the constructor is nulled, so the holder no longer keeps the row's
        // views alive.
        target.layoutAdRatio = null;
        target.saImgNewsImageRou = null;
        target.tvNewsItemTitle = null;
        target.fl_news_list_nomal_left_image = null;
        target.flNewsListNomalRightImage = null;
        target.saImgNewsImageRightRou = null;
        target.baoliaoTime = null;
        target.political_item_status = null;
        target.center_play_icon = null;
        target.center_play_icon2 = null;
    }
}
