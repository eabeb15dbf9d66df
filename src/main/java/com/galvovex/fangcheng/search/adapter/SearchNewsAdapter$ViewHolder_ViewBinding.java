/*
 * Butter Knife binding that fills the three TextView fields of SearchNewsAdapter.ViewHolder from a
 * row view, and nulls them on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type fails at bind time rather than later.
 */
package com.galvovex.fangcheng.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SearchNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchNewsAdapter.ViewHolder target;

  @UiThread
  public SearchNewsAdapter$ViewHolder_ViewBinding(SearchNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.newsItemTitle = Utils.findRequiredViewAsType(source, R.id.news_item_title, "field 'newsItemTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvArticleType = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tvArticleType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsAdapter.ViewHolder target = this.target;
    // unbind works once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsItemTitle = null;
    target.time = null;
    target.tvArticleType = null;
  }
}
