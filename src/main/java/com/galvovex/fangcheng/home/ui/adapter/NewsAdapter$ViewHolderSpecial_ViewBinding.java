/*
 * Binds four views of the special item (three text views and one image) to
 * NewsAdapter.ViewHolderSpecial, and nulls them in unbind. After the first unbind the holder
 * reference is null, so a second call throws.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class NewsAdapter$ViewHolderSpecial_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSpecial holder;

  @UiThread
  public NewsAdapter$ViewHolderSpecial_ViewBinding(NewsAdapter.ViewHolderSpecial target, View source) {
    this.holder = target;

    // Each lookup requires its id in source and the matching class. A missing or wrongly typed
    // num, title, more or image view stops construction with an exception that names the field.
    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderSpecial holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvSpecialNum = null;
    holder.tvSpecialTitle = null;
    holder.tvSpecialMore = null;
    holder.imgBj = null;
  }
}
