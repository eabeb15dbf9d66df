/*
 * Binds the AskQuestionFragment form views into the fragment's fields: radio buttons, edit texts,
 * a check box, dialog text views with matching more icons, and attachment grids with size labels.
 * It also wires seven of those views to the fragment's single onViewClicked method. Each clickable
 * view is additionally kept in a private field here, so unbind can detach its listener after the
 * fragment's own fields are nulled. Binding must run on the main thread before any field is used,
 * and unbind reverses both kinds of wiring and can succeed only once.
 */
package com.galvovex.fangcheng.political.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyGridView;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class AskQuestionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is nulled by unbind, so a second unbind is rejected.
   */
  private AskQuestionFragment target;

  /**
   * This and the six View fields below hold the same objects that were cast into the fragment's
   * fields. They let unbind remove each listener even after the fragment's references have been
   * cleared.
   */
  private View viewPoliticalClassDialog;

  private View viewPoliticalCityDialog;

  private View viewPoliticalGroupDialog;

  private View viewGroupMore;

  private View viewCityMore;

  private View viewClassMore;

  private View viewPrivacyUrl;

  /**
   * target is final because every anonymous listener below captures it. A listener left on a view
   * therefore keeps the fragment reachable from that view, which is why unbind removes them.
   */
  @UiThread
  public AskQuestionFragment_ViewBinding(final AskQuestionFragment target, View source) {
    this.target = target;

    target.privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout, "field 'privacy_parent_layout'", RelativeLayout.class);
    target.privacy_parent_layout_tv = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout_tv, "field 'privacy_parent_layout_tv'", RelativeLayout.class);
    target.political_privacy_pub = Utils.findRequiredViewAsType(source, R.id.political_privacy_pub, "field 'political_privacy_pub'", RadioButton.class);
    target.political_privacy_pri = Utils.findRequiredViewAsType(source, R.id.political_privacy_pri, "field 'political_privacy_pri'", RadioButton.class);
    target.political_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.political_privacy_hint_tv, "field 'political_privacy_hint_tv'", TypefaceTextView.class);
    // The divider views use the untyped lookup, so their fields receive plain View objects and any
    // view class with these ids is accepted.
    target.political_privacy_bottom_splite1 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite1, "field 'political_privacy_bottom_splite1'");
    target.political_privacy_bottom_splite2 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite2, "field 'political_privacy_bottom_splite2'");
    target.user_privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_parent_layout, "field 'user_privacy_parent_layout'", RelativeLayout.class);
    target.user_privacy_pub = Utils.findRequiredViewAsType(source, R.id.user_privacy_pub, "field 'user_privacy_pub'", RadioButton.class);
    target.user_privacy_pri = Utils.findRequiredViewAsType(source, R.id.user_privacy_pri, "field 'user_privacy_pri'", RadioButton.class);
    target.user_privacy_hint_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_layout, "field 'user_privacy_hint_layout'", RelativeLayout.class);
    target.user_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_tv, "field 'user_privacy_hint_tv'", TypefaceTextView.class);
    target.user_privacy_splite1 = Utils.findRequiredView(source, R.id.user_privacy_splite1, "field 'user_privacy_splite1'");
    target.user_privacy_splite2 = Utils.findRequiredView(source, R.id.user_privacy_splite2, "field 'user_privacy_splite2'");
    target.user_name_layout = Utils.findRequiredViewAsType(source, R.id.user_name_layout, "field 'user_name_layout'", RelativeLayout.class);
    target.user_phone_layout = Utils.findRequiredViewAsType(source, R.id.user_phone_layout, "field 'user_phone_layout'", RelativeLayout.class);
    target.political_user_phone_edit = Utils.findRequiredViewAsType(source, R.id.political_user_phone_edit, "field 'political_user_phone_edit'", TypefaceEditText.class);
    target.user_phone_bottom_splite = Utils.findRequiredView(source, R.id.user_phone_bottom_splite, "field 'user_phone_bottom_splite'");
    target.user_name_bottom_splite = Utils.findRequiredView(source, R.id.user_name_bottom_splite, "field 'user_name_bottom_splite'");
    target.political_title_edit = Utils.findRequiredViewAsType(source, R.id.political_title_edit, "field 'political_title_edit'", TypefaceEditText.class);
    target.political_content_edit = Utils.findRequiredViewAsType(source, R.id.political_content_edit, "field 'political_content_edit'", TypefaceEditText.class);
    target.political_user_name_edit = Utils.findRequiredViewAsType(source, R.id.political_user_name_edit, "field 'political_user_name_edit'", TypefaceEditText.class);
    target.political_privacy_check = Utils.findRequiredViewAsType(source, R.id.political_privacy_check, "field 'political_privacy_check'", CheckBox.class);
    // The description names both the field and onViewClicked, so a missing view's exception says
    // what depends on it. The cast happens after the untyped lookup, and the listener is attached
    // only after the cast. A view of the wrong class therefore throws before any listener is set.
    View view = Utils.findRequiredView(source, R.id.political_class_dialog, "field 'political_class_dialog' and method 'onViewClicked'");
    target.political_class_dialog = Utils.castView(view, R.id.political_class_dialog, "field 'political_class_dialog'", TypefaceTextView.class);
    viewPoliticalClassDialog = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step it posts. That flag is shared by every debounced listener, so a quick second tap on
    // this or any other wired view is dropped. The clicked view p0 is passed through, so
    // onViewClicked must tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, store and listen sequence repeats for the city dialog view, reusing the
    // local view variable for each clickable id.
    view = Utils.findRequiredView(source, R.id.political_city_dialog, "field 'political_city_dialog' and method 'onViewClicked'");
    target.political_city_dialog = Utils.castView(view, R.id.political_city_dialog, "field 'political_city_dialog'", TypefaceTextView.class);
    viewPoliticalCityDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.political_group_dialog, "field 'political_group_dialog' and method 'onViewClicked'");
    target.political_group_dialog = Utils.castView(view, R.id.political_group_dialog, "field 'political_group_dialog'", TypefaceTextView.class);
    viewPoliticalGroupDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three more ImageViews share the handler with the dialog text views. Tapping a label or
    // its icon reaches onViewClicked, but with different view ids that both need handling.
    view = Utils.findRequiredView(source, R.id.group_more, "field 'group_more' and method 'onViewClicked'");
    target.group_more = Utils.castView(view, R.id.group_more, "field 'group_more'", ImageView.class);
    viewGroupMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_more, "field 'city_more' and method 'onViewClicked'");
    target.city_more = Utils.castView(view, R.id.city_more, "field 'city_more'", ImageView.class);
    viewCityMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_more, "field 'class_more' and method 'onViewClicked'");
    target.class_more = Utils.castView(view, R.id.class_more, "field 'class_more'", ImageView.class);
    viewClassMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // privacy_url is the last clickable view. It goes through the same debounced path, so its
    // click is also swallowed if it follows another wired click too quickly.
    view = Utils.findRequiredView(source, R.id.privacy_url, "field 'privacy_url' and method 'onViewClicked'");
    target.privacy_url = Utils.castView(view, R.id.privacy_url, "field 'privacy_url'", TypefaceTextView.class);
    viewPrivacyUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from bottom_layout onward get no listeners. The three MyGridView fields and their
    // size labels are bound by type only.
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.grideview_images_bl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideview_images_bl'", MyGridView.class);
    target.grideview_video_bl = Utils.findRequiredViewAsType(source, R.id.grideview_video_bl, "field 'grideview_video_bl'", MyGridView.class);
    target.grideview_audio_bl = Utils.findRequiredViewAsType(source, R.id.grideview_audio_bl, "field 'grideview_audio_bl'", MyGridView.class);
    target.political_attachments_img_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_img_size, "field 'political_attachments_img_size'", TypefaceTextView.class);
    target.political_attachments_video_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_video_size, "field 'political_attachments_video_size'", TypefaceTextView.class);
    target.political_attachments_audio_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_audio_size, "field 'political_attachments_audio_size'", TypefaceTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AskQuestionFragment target = this.target;
    // The check runs before anything else, so a second call throws here. Without it, the call
    // would reach the already-nulled private view fields and fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty-seven fields the constructor assigned, including the seven clickable ones.
    // A binding added to the constructor needs a matching line here.
    target.privacy_parent_layout = null;
    target.privacy_parent_layout_tv = null;
    target.political_privacy_pub = null;
    target.political_privacy_pri = null;
    target.political_privacy_hint_tv = null;
    target.political_privacy_bottom_splite1 = null;
    target.political_privacy_bottom_splite2 = null;
    target.user_privacy_parent_layout = null;
    target.user_privacy_pub = null;
    target.user_privacy_pri = null;
    target.user_privacy_hint_layout = null;
    target.user_privacy_hint_tv = null;
    target.user_privacy_splite1 = null;
    target.user_privacy_splite2 = null;
    target.user_name_layout = null;
    target.user_phone_layout = null;
    target.political_user_phone_edit = null;
    target.user_phone_bottom_splite = null;
    target.user_name_bottom_splite = null;
    target.political_title_edit = null;
    target.political_content_edit = null;
    target.political_user_name_edit = null;
    target.political_privacy_check = null;
    target.political_class_dialog = null;
    target.political_city_dialog = null;
    target.political_group_dialog = null;
    target.group_more = null;
    target.city_more = null;
    target.class_more = null;
    target.privacy_url = null;
    target.bottom_layout = null;
    target.grideview_images_bl = null;
    target.grideview_video_bl = null;
    target.grideview_audio_bl = null;
    target.political_attachments_img_size = null;
    target.political_attachments_video_size = null;
    target.political_attachments_audio_size = null;

    // Removing each listener drops the anonymous object and its captured fragment from views that
    // may outlive this binder. Clearing the private field then releases the view from the binder.
    // This must go through the private fields, because the fragment's fields were already nulled
    // above.
    viewPoliticalClassDialog.setOnClickListener(null);
    viewPoliticalClassDialog = null;
    viewPoliticalCityDialog.setOnClickListener(null);
    viewPoliticalCityDialog = null;
    viewPoliticalGroupDialog.setOnClickListener(null);
    viewPoliticalGroupDialog = null;
    viewGroupMore.setOnClickListener(null);
    viewGroupMore = null;
    viewCityMore.setOnClickListener(null);
    viewCityMore = null;
    viewClassMore.setOnClickListener(null);
    viewClassMore = null;
    viewPrivacyUrl.setOnClickListener(null);
    viewPrivacyUrl = null;
  }
}
