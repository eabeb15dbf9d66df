/*
 * Binds the list activity's fragment container and toolbar action view by id into its fields, and
 * clears them on unbind; neither view gets a listener here.
 */
package com.galvovex.fangcheng.political.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class MyPoliticalListActivity_ViewBinding implements Unbinder {
  private MyPoliticalListActivity target;

  @UiThread
  public MyPoliticalListActivity_ViewBinding(MyPoliticalListActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    MyPoliticalListActivity target = this.target;
    // Throws on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_political_list = null;
    target.img_right_galley = null;
  }

  @UiThread
  public MyPoliticalListActivity_ViewBinding(MyPoliticalListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing under source or if the view is not of the expected class.
    target.my_political_list = Utils.findRequiredViewAsType(source, R.id.my_political_list, "field 'my_political_list'", FrameLayout.class);
    target.img_right_galley = Utils.findRequiredViewAsType(source, R.id.img_right_galley, "field 'img_right_galley'", TypefaceTextViewInCircle.class);
  }
}
