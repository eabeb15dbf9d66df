/*
 * Binds the activity's eight view fields to their layout ids and clears them on unbind. The
 * single-argument constructor looks the views up in the window's decor view.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

import richeditor.RichEditor3;

public class PublishSocialNoticeActivity_ViewBinding implements Unbinder {
  private PublishSocialNoticeActivity activity;

  @UiThread
  public PublishSocialNoticeActivity_ViewBinding(PublishSocialNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSocialNoticeActivity_ViewBinding(PublishSocialNoticeActivity target, View source) {
    this.activity = target;

    // Each lookup throws when the id is missing or the view has a different type, so the layout
    // must contain all eight views.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor3.class);
    target.article_content_hint = Utils.findRequiredViewAsType(source, R.id.article_content_hint, "field 'article_content_hint'", TextView.class);
    target.baoliao_save = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    // The EditText comes from the id title but is stored in edit_title.
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'edit_title'", EditText.class);
    target.title_right_count = Utils.findRequiredViewAsType(source, R.id.title_right_count, "field 'title_right_count'", TextView.class);
    target.hint_des_count = Utils.findRequiredViewAsType(source, R.id.hint_des_count, "field 'hint_des_count'", TextView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSocialNoticeActivity target = this.activity;
    // A second unbind throws because the first one cleared activity; after a successful unbind
    // every bound field is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.editor = null;
    target.article_content_hint = null;
    target.baoliao_save = null;
    target.edit_title = null;
    target.title_right_count = null;
    target.hint_des_count = null;
    target.content_layout = null;
    target.img_left_navagation_back = null;
  }
}
