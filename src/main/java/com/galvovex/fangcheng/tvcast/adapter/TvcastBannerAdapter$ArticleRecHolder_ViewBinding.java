/*
 * Binds ArticleRecHolder's text field to the R.id.text view when constructed, and sets it back to
 * null in unbind. unbind works once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class TvcastBannerAdapter$ArticleRecHolder_ViewBinding implements Unbinder {
  private TvcastBannerAdapter.ArticleRecHolder target;

  @UiThread
  public TvcastBannerAdapter$ArticleRecHolder_ViewBinding(TvcastBannerAdapter.ArticleRecHolder target,
      View source) {
    this.target = target;

    // Throws if R.id.text is missing from source or is not a TextView, naming the field in the
    // message.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    TvcastBannerAdapter.ArticleRecHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
