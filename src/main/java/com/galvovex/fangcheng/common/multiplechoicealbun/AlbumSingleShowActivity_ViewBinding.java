/*
 * Generated view binding for AlbumSingleShowActivity. It looks up the back button, the image and
 * the video flag by id, writes them into the activity's fields, and gives each one a debounced
 * click listener that calls the activity's onClick. The three views are also kept here so that
 * unbind can detach their listeners and clear the activity's fields again.
 */
package com.galvovex.fangcheng.common.multiplechoicealbun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class AlbumSingleShowActivity_ViewBinding implements Unbinder {
  private AlbumSingleShowActivity target;

  private View goBackView;

  private View imageShowView;

  private View videoFlagView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  @UiThread
  public AlbumSingleShowActivity_ViewBinding(AlbumSingleShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumSingleShowActivity_ViewBinding(final AlbumSingleShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so
    // renaming a field or an id has to be matched here.
    view = Utils.findRequiredView(source, R.id.group_photo_go_back, "field 'groupPhotoGoBack' and method 'onClick'");
    target.groupPhotoGoBack = Utils.castView(view, R.id.group_photo_go_back, "field 'groupPhotoGoBack'", TextView.class);
    goBackView = view;
    // Every listener forwards the clicked view, so onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_show, "field 'imageShow' and method 'onClick'");
    target.imageShow = Utils.castView(view, R.id.image_show, "field 'imageShow'", ImageView.class);
    imageShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_show_video_flag, "field 'imageShowVideoFlag' and method 'onClick'");
    target.imageShowVideoFlag = Utils.castView(view, R.id.image_show_video_flag, "field 'imageShowVideoFlag'", ImageView.class);
    videoFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second unbind throws instead of nulling fields twice. It then nulls
   * the activity's view fields and removes each listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlbumSingleShowActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.groupPhotoGoBack = null;
    target.imageShow = null;
    target.imageShowVideoFlag = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
    imageShowView.setOnClickListener(null);
    imageShowView = null;
    videoFlagView.setOnClickListener(null);
    videoFlagView = null;
  }
}
