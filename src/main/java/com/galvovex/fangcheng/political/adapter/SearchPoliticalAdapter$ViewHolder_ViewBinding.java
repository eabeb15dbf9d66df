/*
 * Attaches the three TextView fields of SearchPoliticalAdapter.ViewHolder to views found by id
 * under the given row. unbind sets them back to null.
 */
package com.galvovex.fangcheng.political.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SearchPoliticalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchPoliticalAdapter.ViewHolder target;

  @UiThread
  public SearchPoliticalAdapter$ViewHolder_ViewBinding(SearchPoliticalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id throws an exception naming the field.
    target.newsItemTitle = Utils.findRequiredViewAsType(source, R.id.news_item_title, "field 'newsItemTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvArticleType = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tvArticleType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPoliticalAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsItemTitle = null;
    target.time = null;
    target.tvArticleType = null;
  }
}
