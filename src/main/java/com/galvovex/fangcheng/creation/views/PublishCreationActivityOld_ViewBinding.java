/*
 * Binds the older article publishing screen's views to fields of a PublishCreationActivityOld and
 * sends clicks on eleven of them to its one onViewClicked(View) method. Those eleven include the
 * three image slots, the single image area, the publish and save floating buttons and the topic
 * controls. Every lookup follows one pattern: find the view by id, check its class and assign the
 * activity field. For each clickable view it also keeps a View handle and attaches a debouncing
 * listener. unbind() clears the activity fields, then detaches listeners through the kept handles,
 * and throws if called a second time.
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

public class PublishCreationActivityOld_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind(). That null is what makes a repeated unbind() throw.
   */
  private PublishCreationActivityOld target;

  /**
   * Each View field here mirrors a clickable activity field. unbind() nulls the activity side
   * first and then needs these handles to remove the listeners.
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
  public PublishCreationActivityOld_ViewBinding(PublishCreationActivityOld target) {
    // Looks views up under the window's decor view, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCreationActivityOld_ViewBinding(final PublishCreationActivityOld target,
      View source) {
    this.target = target;

    View view;
    // The required lookup throws IllegalStateException if the id is absent, naming the field and
    // method from this string. castView throws if the class does not match.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // Repeat taps arriving before the previous click has been handled are dropped by the
    // debouncing listener, so one burst of taps yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    // title is bound without a listener here, so no View handle is stored for it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edt_article_title = Utils.findRequiredViewAsType(source, R.id.edt_article_title, "field 'edt_article_title'", EditText.class);
    // The field name differs from the id spinner_title_image. The binding always goes by the id.
    target.spinnerTitleImage = Utils.findRequiredViewAsType(source, R.id.spinner_title_image, "field 'spinnerTitleImage'", Spinner.class);
    target.three_images_title_layout = Utils.findRequiredViewAsType(source, R.id.three_images_title_layout, "field 'three_images_title_layout'", LinearLayout.class);
    // Each of the three image slots gets its own listener, but all of them call the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.three_image1, "field 'three_image1' and method 'onViewClicked'");
    target.three_image1 = Utils.castView(view, R.id.three_image1, "field 'three_image1'", ImageView.class);
    threeImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_image2, "field 'three_image2' and method 'onViewClicked'");
    target.three_image2 = Utils.castView(view, R.id.three_image2, "field 'three_image2'", ImageView.class);
    threeImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_image3, "field 'three_image3' and method 'onViewClicked'");
    target.three_image3 = Utils.castView(view, R.id.three_image3, "field 'three_image3'", ImageView.class);
    threeImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field single_image_parent_layout is filled from id single_image_title_layout, not from
    // an id matching its name. It is a RelativeLayout, separate from the clickable
    // single_image_layout below.
    target.single_image_parent_layout = Utils.findRequiredViewAsType(source, R.id.single_image_title_layout, "field 'single_image_parent_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.single_image_layout, "field 'single_image_layout' and method 'onViewClicked'");
    target.single_image_layout = Utils.castView(view, R.id.single_image_layout, "field 'single_image_layout'", RelativeLayout.class);
    singleImageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.single_image = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'single_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_publish, "field 'button_publish' and method 'onViewClicked'");
    // Cast to the app's own floatingAction.FloatingActionButton, so the layout must declare that
    // class under this id.
    target.button_publish = Utils.castView(view, R.id.button_publish, "field 'button_publish'", FloatingActionButton.class);
    buttonPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "field 'button_save' and method 'onViewClicked'");
    target.button_save = Utils.castView(view, R.id.button_save, "field 'button_save'", FloatingActionButton.class);
    buttonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_tv, "field 'topic_tv' and method 'onViewClicked'");
    target.topic_tv = Utils.castView(view, R.id.topic_tv, "field 'topic_tv'", TextView.class);
    topicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_delete, "field 'topic_delete' and method 'onViewClicked'");
    target.topic_delete = Utils.castView(view, R.id.topic_delete, "field 'topic_delete'", ImageView.class);
    topicDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "field 'topic_layout' and method 'onViewClicked'");
    target.topic_layout = Utils.castView(view, R.id.topic_layout, "field 'topic_layout'", LinearLayout.class);
    topicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextView used as a click target. Its View handle is the last one unbind() detaches.
    view = Utils.findRequiredView(source, R.id.article_content_hint, "field 'article_content_hint' and method 'onViewClicked'");
    target.article_content_hint = Utils.castView(view, R.id.article_content_hint, "field 'article_content_hint'", TextView.class);
    articleContentHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The editor must be a RichEditor3 in the layout, or castView inside findRequiredViewAsType
    // throws.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor3.class);
    // Typed as the com.tencent.smtt.sdk WebView, so a standard Android WebView under this id fails
    // the class check.
    target.editor_height = Utils.findRequiredViewAsType(source, R.id.editor_height, "field 'editor_height'", WebView.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", TextView.class);
    target.three_framelayout1 = Utils.findRequiredViewAsType(source, R.id.three_framelayout1, "field 'three_framelayout1'", FrameLayout.class);
    target.three_framelayout2 = Utils.findRequiredViewAsType(source, R.id.three_framelayout2, "field 'three_framelayout2'", FrameLayout.class);
    target.three_framelayout3 = Utils.findRequiredViewAsType(source, R.id.three_framelayout3, "field 'three_framelayout3'", FrameLayout.class);
    // The floating action menu is bound as a field only. Clicks on the menu itself are not routed
    // to onViewClicked by this binding.
    target.fa_artical_operation = Utils.findRequiredViewAsType(source, R.id.fa_artical_operation, "field 'fa_artical_operation'", FloatingActionMenu.class);
    target.add_icon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'add_icon'", ImageView.class);
    target.dash = Utils.findRequiredViewAsType(source, R.id.dash, "field 'dash'", ImageView.class);
    target.three_dash1 = Utils.findRequiredViewAsType(source, R.id.three_dash1, "field 'three_dash1'", ImageView.class);
    target.three_dash2 = Utils.findRequiredViewAsType(source, R.id.three_dash2, "field 'three_dash2'", ImageView.class);
    // Final lookup. A failure on any earlier required id throws before this point, leaving the
    // activity partly bound.
    target.three_dash3 = Utils.findRequiredViewAsType(source, R.id.three_dash3, "field 'three_dash3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCreationActivityOld target = this.target;
    // Guards against unbinding twice. After the first call, this.target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each activity field the constructor set, so the activity no longer references the
    // layout's views.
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

    // Removes each listener before dropping its handle. Each listener captured the activity as
    // target, so leaving it set would keep the activity reachable through the view.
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
