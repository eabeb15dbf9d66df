/*
 * Binds the views of a PublishCreationActivity's layout to the activity's fields and sends clicks
 * on thirteen of them to the activity's single onViewClicked method. The constructor finds each
 * view by id under a root view, casts it to the type of the matching field and stores it on the
 * activity. Each clickable view is also kept in one of this object's private fields. unbind later
 * nulls every activity field and uses those kept references to remove the click listeners. So the
 * binder must be built after the layout is in place, and it can be unbound only once.
 */
package com.galvovex.fangcheng.creation.views;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.floatingAction.FloatingActionButton;
import com.galvovex.fangcheng.floatingAction.FloatingActionMenu;
import com.tencent.smtt.sdk.WebView;

import richeditor.RichEditor3;

public class PublishCreationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it first, so a null here is how
   * a second unbind call is detected.
   */
  private PublishCreationActivity activity;

  /**
   * Holds the same view as activity.left_back. unbind nulls the activity fields before it removes
   * listeners, so it needs this separate reference to reach the view afterwards. The other private
   * View fields do the same job for their own clickable views.
   */
  private View leftBackView;

  private View threeImage1View;

  private View threeImage2View;

  private View threeImage3View;

  private View singleImageLayoutView;

  private View buttonPublishView;

  private View buttonSaveView;

  private View topicTvView;

  private View topicDeleteView;

  private View topicLayoutView;

  private View articleContentHintView;

  private View nextButtonView;

  private View videoLayoutView;

  @UiThread
  public PublishCreationActivity_ViewBinding(PublishCreationActivity target) {
    // Searches the whole window's decor view. Call this only after the activity's content view is
    // set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCreationActivity_ViewBinding(final PublishCreationActivity activity, View source) {
    this.activity = activity;
    // Scratch variable reused for each clickable view. It carries the found view from lookup,
    // through the cast and the kept-reference field, to listener registration.
    View view;
    // The description names both the field and the click method, so an exception from a failed
    // lookup points at both places that depend on this id.
    view = Utils.findRequiredView(source, 2131297842, "field 'left_back' and method 'onViewClicked'");
    activity.left_back = Utils.castView(view, 2131297842, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable step has run on
    // the main thread, so a fast double tap gives one onViewClicked call. The flag is shared by
    // all such listeners, so a tap on another bound view in that short window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method and passes the clicked view in p0. The
        // activity has to tell the views apart from that argument, for example by its id.
        activity.onViewClicked(p0);
      }
    });
    // Bound with the untyped lookup, so any View subclass is accepted and no cast can fail for
    // view1.
    activity.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    activity.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    activity.edt_article_title = Utils.findRequiredViewAsType(source, R.id.edt_article_title, "field 'edt_article_title'", EditText.class);
    activity.spinnerTitleImage = Utils.findRequiredViewAsType(source, R.id.spinner_title_image, "field 'spinnerTitleImage'", Spinner.class);
    activity.three_images_title_layout = Utils.findRequiredViewAsType(source, R.id.three_images_title_layout, "field 'three_images_title_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.three_image1, "field 'three_image1' and method 'onViewClicked'");
    activity.three_image1 = Utils.castView(view, R.id.three_image1, "field 'three_image1'", ImageView.class);
    threeImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_image2, "field 'three_image2' and method 'onViewClicked'");
    activity.three_image2 = Utils.castView(view, R.id.three_image2, "field 'three_image2'", ImageView.class);
    threeImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_image3, "field 'three_image3' and method 'onViewClicked'");
    activity.three_image3 = Utils.castView(view, R.id.three_image3, "field 'three_image3'", ImageView.class);
    threeImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // The field single_image_parent_layout is filled from the single_image_title_layout id.
    // Because the names differ, renaming either the field or the layout id means this line must
    // change with it.
    activity.single_image_parent_layout = Utils.findRequiredViewAsType(source, R.id.single_image_title_layout, "field 'single_image_parent_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.single_image_layout, "field 'single_image_layout' and method 'onViewClicked'");
    activity.single_image_layout = Utils.castView(view, R.id.single_image_layout, "field 'single_image_layout'", RelativeLayout.class);
    singleImageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // The inner single_image view is bound without a listener; clicks are handled by its clickable
    // parent layout bound just above.
    activity.single_image = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'single_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_publish, "field 'button_publish' and method 'onViewClicked'");
    // The cast target is the project's own FloatingActionButton, not a platform widget, so the
    // layout must use that class under this id.
    activity.button_publish = Utils.castView(view, R.id.button_publish, "field 'button_publish'", FloatingActionButton.class);
    buttonPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "field 'button_save' and method 'onViewClicked'");
    activity.button_save = Utils.castView(view, R.id.button_save, "field 'button_save'", FloatingActionButton.class);
    buttonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_tv, "field 'topic_tv' and method 'onViewClicked'");
    activity.topic_tv = Utils.castView(view, R.id.topic_tv, "field 'topic_tv'", TextView.class);
    topicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_delete, "field 'topic_delete' and method 'onViewClicked'");
    activity.topic_delete = Utils.castView(view, R.id.topic_delete, "field 'topic_delete'", ImageView.class);
    topicDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "field 'topic_layout' and method 'onViewClicked'");
    activity.topic_layout = Utils.castView(view, R.id.topic_layout, "field 'topic_layout'", LinearLayout.class);
    topicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_content_hint, "field 'article_content_hint' and method 'onViewClicked'");
    activity.article_content_hint = Utils.castView(view, R.id.article_content_hint, "field 'article_content_hint'", TextView.class);
    articleContentHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // editor must be a RichEditor3 and editor_height a com.tencent.smtt.sdk WebView. A platform
    // WebView placed under editor_height would fail the cast check during binding.
    activity.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor3.class);
    activity.editor_height = Utils.findRequiredViewAsType(source, R.id.editor_height, "field 'editor_height'", WebView.class);
    activity.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", TextView.class);
    activity.three_framelayout1 = Utils.findRequiredViewAsType(source, R.id.three_framelayout1, "field 'three_framelayout1'", FrameLayout.class);
    activity.three_framelayout2 = Utils.findRequiredViewAsType(source, R.id.three_framelayout2, "field 'three_framelayout2'", FrameLayout.class);
    activity.three_framelayout3 = Utils.findRequiredViewAsType(source, R.id.three_framelayout3, "field 'three_framelayout3'", FrameLayout.class);
    // The menu is bound by type only; the publish and save buttons bound earlier are separate
    // fields with their own listeners.
    activity.fa_artical_operation = Utils.findRequiredViewAsType(source, R.id.fa_artical_operation, "field 'fa_artical_operation'", FloatingActionMenu.class);
    activity.add_icon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'add_icon'", ImageView.class);
    activity.dash = Utils.findRequiredViewAsType(source, R.id.dash, "field 'dash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'onViewClicked'");
    // next_button is the twelfth clickable view; its kept reference nextButtonView is cleared near
    // the end of unbind.
    activity.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", TextView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.video_cb = Utils.findRequiredViewAsType(source, R.id.video_cb, "field 'video_cb'", ImageView.class);
    view = Utils.findRequiredView(source, 2131300012, "field 'video_layout' and method 'onViewClicked'");
    // video_layout is the thirteenth and last clickable view. Its listener and its kept reference
    // are the final pair that unbind clears.
    activity.video_layout = Utils.castView(view, 2131300012, "field 'video_layout'", RelativeLayout.class);
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // The remaining views are display-only. They are bound by type with no listeners, so unbind
    // just nulls their fields.
    activity.video_img = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'video_img'", ImageView.class);
    activity.video_icon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'video_icon'", ImageView.class);
    activity.video_hint = Utils.findRequiredViewAsType(source, R.id.video_hint, "field 'video_hint'", TextView.class);
    activity.file_delete = Utils.findRequiredViewAsType(source, R.id.file_delete, "field 'file_delete'", LinearLayout.class);
    activity.delete_iv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'delete_iv'", ImageView.class);
    activity.three_dash1 = Utils.findRequiredViewAsType(source, R.id.three_dash1, "field 'three_dash1'", ImageView.class);
    activity.three_dash2 = Utils.findRequiredViewAsType(source, R.id.three_dash2, "field 'three_dash2'", ImageView.class);
    activity.three_dash3 = Utils.findRequiredViewAsType(source, R.id.three_dash3, "field 'three_dash3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCreationActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work. Even if a later step throws, the next call sees null and
    // reports that the bindings are gone instead of running again.
    activity = null;

    // Each field the constructor set is reset here. A field added to the constructor must also be
    // added to this list, or the activity keeps a reference to the old view.
    target.left_back = null;
    target.view1 = null;
    target.top_parent_layout = null;
    target.title = null;
    target.edt_article_title = null;
    target.spinnerTitleImage = null;
    target.three_images_title_layout = null;
    target.three_image1 = null;
    target.three_image2 = null;
    target.three_image3 = null;
    target.single_image_parent_layout = null;
    target.single_image_layout = null;
    target.single_image = null;
    target.button_publish = null;
    target.button_save = null;
    target.topic_tv = null;
    target.topic_delete = null;
    target.topic_layout = null;
    target.article_content_hint = null;
    target.editor = null;
    target.editor_height = null;
    target.red_dot = null;
    target.three_framelayout1 = null;
    target.three_framelayout2 = null;
    target.three_framelayout3 = null;
    target.fa_artical_operation = null;
    target.add_icon = null;
    target.dash = null;
    target.next_button = null;
    target.video_cb = null;
    target.video_layout = null;
    target.video_img = null;
    target.video_icon = null;
    target.video_hint = null;
    target.file_delete = null;
    target.delete_iv = null;
    target.three_dash1 = null;
    target.three_dash2 = null;
    target.three_dash3 = null;

    // Listeners are removed through the kept references, since the activity fields were nulled
    // just above. Removing them also drops the anonymous listeners, each of which holds the
    // activity. The thirteen pairs match the thirteen listeners set in the constructor.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    threeImage1View.setOnClickListener(null);
    threeImage1View = null;
    threeImage2View.setOnClickListener(null);
    threeImage2View = null;
    threeImage3View.setOnClickListener(null);
    threeImage3View = null;
    singleImageLayoutView.setOnClickListener(null);
    singleImageLayoutView = null;
    buttonPublishView.setOnClickListener(null);
    buttonPublishView = null;
    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
    topicTvView.setOnClickListener(null);
    topicTvView = null;
    topicDeleteView.setOnClickListener(null);
    topicDeleteView = null;
    topicLayoutView.setOnClickListener(null);
    topicLayoutView = null;
    articleContentHintView.setOnClickListener(null);
    articleContentHintView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
  }
}
