/*
 * Binds the views of a PublishCreationPage2Activity's layout to the activity's fields and sends
 * clicks on eleven of them to the activity's onViewClicked method. It follows the same steps as
 * the first page's binder. It has no next button and no video views, and it adds a label layout
 * and a CustomGridView. The constructor finds, casts and stores each view, and keeps its own
 * reference to every clickable view. unbind nulls the activity's fields and then removes the
 * listeners through those kept references. A second unbind throws.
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
import com.galvovex.fangcheng.view.CustomGridView;
import com.tencent.smtt.sdk.WebView;

import richeditor.RichEditor3;

public class PublishCreationPage2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind. A null value marks the binder as
   * already unbound.
   */
  private PublishCreationPage2Activity activity;

  /**
   * A reference to the clickable left_back view that survives the nulling of activity.left_back,
   * so unbind can still remove its listener. Each private View field below does the same for one
   * clickable view, eleven in all.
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

  @UiThread
  public PublishCreationPage2Activity_ViewBinding(PublishCreationPage2Activity target) {
    // Uses the window's decor view as the search root, so it only works after the content view is
    // set. Any required id that is missing then throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must be present with a compatible view class. findRequiredView and castView throw
   * IllegalStateException on a missing or mistyped view, and the message quotes the description
   * string, so binding fails at the first such view.
   */
  @UiThread
  public PublishCreationPage2Activity_ViewBinding(final PublishCreationPage2Activity activity,
      View source) {
    this.activity = activity;
    // Holds each clickable view between its lookup, its cast into the activity field, its copy
    // into a kept-reference field and its listener registration.
    View view;
    view = Utils.findRequiredView(source, 2131297842, "field 'left_back' and method 'onViewClicked'");
    activity.left_back = Utils.castView(view, 2131297842, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // The debouncing listener drops a click that comes before the shared re-enable step has run on
    // the main thread. So two quick taps, even on different bound views, give a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views share this handler and pass themselves as p0. The activity
        // has to branch on the view it receives.
        activity.onViewClicked(p0);
      }
    });
    // view1 uses the untyped lookup, so no cast is done and any view class under that id is
    // accepted.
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
    // The single_image_parent_layout field is filled from the single_image_title_layout id. These
    // names differ, so a rename on either side must be made here too.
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
    activity.single_image = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'single_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_publish, "field 'button_publish' and method 'onViewClicked'");
    // The cast target is the project's FloatingActionButton class, so the layout must declare that
    // class under button_publish.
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
    // The editor must be a RichEditor3 and editor_height a com.tencent.smtt.sdk WebView. Any other
    // class under these ids fails the cast during binding.
    activity.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor3.class);
    activity.editor_height = Utils.findRequiredViewAsType(source, R.id.editor_height, "field 'editor_height'", WebView.class);
    activity.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", TextView.class);
    activity.three_framelayout1 = Utils.findRequiredViewAsType(source, R.id.three_framelayout1, "field 'three_framelayout1'", FrameLayout.class);
    activity.three_framelayout2 = Utils.findRequiredViewAsType(source, R.id.three_framelayout2, "field 'three_framelayout2'", FrameLayout.class);
    activity.three_framelayout3 = Utils.findRequiredViewAsType(source, R.id.three_framelayout3, "field 'three_framelayout3'", FrameLayout.class);
    activity.fa_artical_operation = Utils.findRequiredViewAsType(source, R.id.fa_artical_operation, "field 'fa_artical_operation'", FloatingActionMenu.class);
    activity.add_icon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'add_icon'", ImageView.class);
    activity.dash = Utils.findRequiredViewAsType(source, R.id.dash, "field 'dash'", ImageView.class);
    // From here to the end of the constructor, the views are bound by type only and get no
    // listeners. unbind only nulls their fields.
    activity.three_dash1 = Utils.findRequiredViewAsType(source, R.id.three_dash1, "field 'three_dash1'", ImageView.class);
    activity.three_dash2 = Utils.findRequiredViewAsType(source, R.id.three_dash2, "field 'three_dash2'", ImageView.class);
    activity.three_dash3 = Utils.findRequiredViewAsType(source, R.id.three_dash3, "field 'three_dash3'", ImageView.class);
    activity.label_layout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'label_layout'", RelativeLayout.class);
    // label_gridview must be the project's CustomGridView; a plain GridView under this id would
    // fail the cast.
    activity.label_gridview = Utils.findRequiredViewAsType(source, R.id.label_gridview, "field 'label_gridview'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCreationPage2Activity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeat call is rejected even if a later step of this call
    // throws.
    activity = null;

    // These fields match the constructor's assignments one for one. A field bound there but left
    // out here would keep its view reachable from the activity.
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
    target.three_dash1 = null;
    target.three_dash2 = null;
    target.three_dash3 = null;
    target.label_layout = null;
    target.label_gridview = null;

    // The activity fields are already null, so listeners are removed through the kept references.
    // Clearing them drops the anonymous listeners, which each hold the activity. There are eleven
    // pairs, one for each listener set in the constructor.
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
  }
}
