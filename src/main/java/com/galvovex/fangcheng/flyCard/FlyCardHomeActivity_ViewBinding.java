/*
 * Connects a FlyCardHomeActivity to the views in its inflated layout: a constructor looks up each
 * view by resource id and writes it into a field of the activity, and unbind() later sets those
 * same fields back to null. The one-argument constructor searches the window's decor view, so the
 * layout must already be set on the activity; the two-argument form lets the caller choose the
 * root. Every lookup is a required one, so a missing id, or a view of the wrong class for a typed
 * lookup, makes construction throw instead of leaving a null field.
 */
package com.galvovex.fangcheng.flyCard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.flyCard.adapterniubility.SimpleIndicatorView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

public class FlyCardHomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() reads it to detect a repeated call, so
     * it must not be cleared anywhere else.
     */
    private FlyCardHomeActivity boundActivity;

    /**
     * Uses the whole window as the search root, so the content view must be set before this runs;
     * otherwise the first required lookup throws.
     */
    @UiThread
    public FlyCardHomeActivity_ViewBinding(FlyCardHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Releases the activity's view references so the views are no longer reachable through these
     * fields; a binding can be released only once.
     */
    @Override
    @CallSuper
    public void unbind() {
        FlyCardHomeActivity t = this.boundActivity;
        // A second unbind() lands here because the first one already nulled boundActivity.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundActivity = null;
            // Each field assigned in the two-argument constructor is reset here. A field added
            // there needs a matching line here, or it keeps its view after unbind().
            t.topTabBar = null;
            t.topBarSmall = null;
            t.viewPager = null;
            t.bottom_layout = null;
            t.simpleIndicatorView = null;
            t.parent_layout = null;
            t.like_count = null;
            t.like_icon = null;
            t.comment_icon = null;
            t.share_icon = null;
            t.home_icon = null;
            t.comment_count = null;
            t.audio_layout = null;
            t.comment_layout = null;
            t.like_layout = null;
            t.fly_audio_title = null;
            t.fly_audio_parent_layout = null;
            t.fly_audio_start = null;
            t.audio_icon = null;
            t.fly_audio_close = null;
            t.topView = null;
            t.title = null;
            t.content = null;
            t.video_play_icon = null;
            t.ratioFrameLayout = null;
            t.slide_item_bottom_layout = null;
            t.pic = null;
            t.living_status_layout = null;
            t.living_status_tv = null;
            t.black_bg = null;
            t.center_icon_parent_layout = null;
            t.layout1 = null;
            t.layout2 = null;
            t.home_layout = null;
            t.share_layout = null;
            t.shadow_layout_child = null;
        }
    }

    /**
     * Stores the target first, then assigns the fields in order. If a lookup throws, the fields
     * assigned before it keep their views and the rest stay as they were.
     */
    @UiThread
    public FlyCardHomeActivity_ViewBinding(FlyCardHomeActivity target, View source) {
        this.boundActivity = target;
        // Each typed lookup finds the view by id under source and casts it to the given class; the
        // quoted description names the field in the exception message when the view is missing or
        // of another class.
        target.topTabBar = Utils.findRequiredViewAsType(source, R.id.topTabBar, "field 'topTabBar'", RecyclerView.class);
        target.topBarSmall = Utils.findRequiredViewAsType(source, R.id.topBarSmall, "field 'topBarSmall'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        // The layout id is indicator while the field is simpleIndicatorView; the description
        // string follows the field name.
        target.simpleIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'simpleIndicatorView'", SimpleIndicatorView.class);
        // findRequiredView does no cast, so this field receives the found view as a plain View.
        target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
        target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TextView.class);
        target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
        target.comment_icon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'comment_icon'", ImageView.class);
        target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", ImageView.class);
        target.home_icon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'home_icon'", ImageView.class);
        target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
        target.audio_layout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audio_layout'", RelativeLayout.class);
        target.comment_layout = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout'");
        target.like_layout = Utils.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
        target.fly_audio_title = Utils.findRequiredViewAsType(source, R.id.fly_audio_title, "field 'fly_audio_title'", TextView.class);
        target.fly_audio_parent_layout = Utils.findRequiredView(source, R.id.fly_audio_parent_layout, "field 'fly_audio_parent_layout'");
        target.fly_audio_start = Utils.findRequiredViewAsType(source, R.id.fly_audio_start, "field 'fly_audio_start'", ImageView.class);
        target.audio_icon = Utils.findRequiredViewAsType(source, R.id.audio_icon, "field 'audio_icon'", ImageView.class);
        target.fly_audio_close = Utils.findRequiredViewAsType(source, R.id.fly_audio_close, "field 'fly_audio_close'", TextView.class);
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.video_play_icon = Utils.findRequiredViewAsType(source, R.id.video_play_icon, "field 'video_play_icon'", ImageView.class);
        target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
        target.slide_item_bottom_layout = Utils.findRequiredViewAsType(source, R.id.slide_item_bottom_layout, "field 'slide_item_bottom_layout'", RelativeLayout.class);
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.living_status_layout = Utils.findRequiredView(source, R.id.living_status_layout, "field 'living_status_layout'");
        target.living_status_tv = Utils.findRequiredViewAsType(source, R.id.living_status_tv, "field 'living_status_tv'", TextView.class);
        target.black_bg = Utils.findRequiredViewAsType(source, R.id.black_bg, "field 'black_bg'", RelativeLayout.class);
        target.center_icon_parent_layout = Utils.findRequiredViewAsType(source, R.id.center_icon_parent_layout, "field 'center_icon_parent_layout'", RelativeLayout.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
        target.home_layout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'home_layout'", RelativeLayout.class);
        target.share_layout = Utils.findRequiredView(source, R.id.share_layout, "field 'share_layout'");
        target.shadow_layout_child = Utils.findRequiredViewAsType(source, R.id.shadow_layout_child, "field 'shadow_layout_child'", RelativeLayout.class);
    }
}
