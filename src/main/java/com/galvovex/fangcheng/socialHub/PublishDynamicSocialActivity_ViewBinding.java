/*
 * Finds the views of PublishDynamicSocialActivity's layout and assigns thirty-one of the
 * activity's fields, then clears them on unbind. Only three views get click listeners: the
 * location, take-time and city parent layouts. All three send clicks to the activity's single
 * onClick. The one-argument constructor searches the window's decor view, so the content view must
 * be set before binding. Every lookup is required: a missing id or a view of the wrong type fails
 * with an exception that names the field. unbind may run only once, and it first nulls the
 * activity's fields and then detaches the three listeners.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class PublishDynamicSocialActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. The null check in unbind relies on this to reject a
     * second call.
     */
    private PublishDynamicSocialActivity target;

    /**
     * This and the next two fields keep the three clickable views for unbind, which removes their
     * listeners after the activity's own fields are already null.
     */
    private View viewLocationParentLayout;
    private View viewTakeTimeParentLayout;
    private View viewCityParentLayout;

    @UiThread
    public PublishDynamicSocialActivity_ViewBinding(PublishDynamicSocialActivity target) {
        // getWindow() needs the activity to be attached, and the decor view only holds these ids
        // once the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishDynamicSocialActivity_ViewBinding(final PublishDynamicSocialActivity target,
            View source) {
        this.target = target;
        View view;
        target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
        target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
        target.discuss_change_content_et = Utils.findRequiredViewAsType(source, R.id.discuss_change_content_et, "field 'discuss_change_content_et'", EditText.class);
        target.hint_des_count = Utils.findRequiredViewAsType(source, R.id.hint_des_count, "field 'hint_des_count'", TextView.class);
        target.discuss_change_url_rv = Utils.findRequiredViewAsType(source, R.id.discuss_change_url_rv, "field 'discuss_change_url_rv'", RecyclerView.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
        target.select_social_layout = Utils.findRequiredViewAsType(source, R.id.select_social_layout, "field 'select_social_layout'", LinearLayout.class);
        target.current_social_name = Utils.findRequiredViewAsType(source, R.id.current_social_name, "field 'current_social_name'", TextView.class);
        target.delete_social = Utils.findRequiredViewAsType(source, R.id.delete_social, "field 'delete_social'", ImageView.class);
        target.privacy_tv = Utils.findRequiredViewAsType(source, R.id.privacy_tv, "field 'privacy_tv'", TextView.class);
        target.baoliao_save = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
        // The field cb_agreement is bound to the id checkbox, so the two names do not match.
        // Renaming either side means changing this lookup. The view is cast to AppCompatCheckBox.
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cb_agreement'", AppCompatCheckBox.class);
        // Bound without a cast, so any View subclass at this id is accepted. The same holds for
        // the other line and parent-layout fields bound with findRequiredView.
        target.select_social_line = Utils.findRequiredView(source, R.id.select_social_line, "field 'select_social_line'");
        target.category_bottom_line = Utils.findRequiredView(source, R.id.category_bottom_line, "field 'category_bottom_line'");
        target.category_recyclerview = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'category_recyclerview'", RecyclerView.class);
        target.location_icon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'location_icon'", ImageView.class);
        // Stored as a plain View, not a layout type. The same instance goes to the activity field,
        // to viewLocationParentLayout and to the listener, so the description names both the field
        // and onClick.
        view = Utils.findRequiredView(source, R.id.location_parent_layout, "field 'location_parent_layout' and method 'onClick'");
        target.location_parent_layout = view;
        viewLocationParentLayout = view;
        // The debouncing listener ignores a click that arrives before an earlier debounced click
        // has been handled on the main thread. A quick double tap on one of these layouts reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The location, take-time and city layouts all use this same onClick, which has to
                // branch on the view's id.
                target.onClick(p0);
            }
        });
        target.location_bottom_line = Utils.findRequiredView(source, R.id.location_bottom_line, "field 'location_bottom_line'");
        target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.take_time_parent_layout, "field 'take_time_parent_layout' and method 'onClick'");
        target.take_time_parent_layout = view;
        viewTakeTimeParentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field and id are spelled take_titme_bottom_line, and the lookup string uses that
        // exact spelling.
        target.take_titme_bottom_line = Utils.findRequiredView(source, R.id.take_titme_bottom_line, "field 'take_titme_bottom_line'");
        target.take_photo_time_tv = Utils.findRequiredViewAsType(source, R.id.take_photo_time_tv, "field 'take_photo_time_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.city_parent_layout, "field 'city_parent_layout' and method 'onClick'");
        target.city_parent_layout = view;
        viewCityParentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.city_bottom_line = Utils.findRequiredView(source, R.id.city_bottom_line, "field 'city_bottom_line'");
        target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
        // Unlike the location, take-time and city parent layouts, this parent layout gets no click
        // listener here.
        target.take_position_parent_layout = Utils.findRequiredView(source, R.id.take_position_parent_layout, "field 'take_position_parent_layout'");
        target.take_position_bottom_line = Utils.findRequiredView(source, R.id.take_position_bottom_line, "field 'take_position_bottom_line'");
        // An EditText that is only bound, with no listener attached from this class.
        target.edit_take_position = Utils.findRequiredViewAsType(source, R.id.edit_take_position, "field 'edit_take_position'", EditText.class);
        target.social_name_hint = Utils.findRequiredViewAsType(source, R.id.social_name_hint, "field 'social_name_hint'", TextView.class);
        target.upload_hint = Utils.findRequiredViewAsType(source, R.id.upload_hint, "field 'upload_hint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishDynamicSocialActivity target = this.target;
        // A second unbind on the same binding throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a repeated call hits the check above
        // even if this method is entered again.
        this.target = null;

        target.tv_home_title = null;
        target.img_left_navagation_back = null;
        target.discuss_change_content_et = null;
        target.hint_des_count = null;
        target.discuss_change_url_rv = null;
        target.parent_layout = null;
        target.icon1 = null;
        target.select_social_layout = null;
        target.current_social_name = null;
        target.delete_social = null;
        target.privacy_tv = null;
        target.baoliao_save = null;
        target.cb_agreement = null;
        target.select_social_line = null;
        target.category_bottom_line = null;
        target.category_recyclerview = null;
        target.location_icon = null;
        target.location_parent_layout = null;
        target.location_bottom_line = null;
        target.location_tv = null;
        target.take_time_parent_layout = null;
        target.take_titme_bottom_line = null;
        target.take_photo_time_tv = null;
        target.city_parent_layout = null;
        target.city_bottom_line = null;
        target.city_tv = null;
        target.take_position_parent_layout = null;
        target.take_position_bottom_line = null;
        target.edit_take_position = null;
        target.social_name_hint = null;
        target.upload_hint = null;

        // The anonymous listeners capture the activity. Clearing them stops these three views from
        // keeping the activity reachable after unbind.
        viewLocationParentLayout.setOnClickListener(null);
        viewLocationParentLayout = null;
        viewTakeTimeParentLayout.setOnClickListener(null);
        viewTakeTimeParentLayout = null;
        viewCityParentLayout.setOnClickListener(null);
        viewCityParentLayout = null;
    }
}
