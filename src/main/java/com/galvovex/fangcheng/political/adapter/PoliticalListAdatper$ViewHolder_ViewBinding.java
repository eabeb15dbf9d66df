/*
 * Binds the five TypefaceTextView fields of PoliticalListAdatper.ViewHolder to the views with
 * matching ids under the row root, and sets them back to null in unbind. Each lookup is required:
 * a missing id or a view of the wrong type throws an exception whose message names the field.
 */
package com.galvovex.fangcheng.political.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class PoliticalListAdatper$ViewHolder_ViewBinding implements Unbinder {
  private PoliticalListAdatper.ViewHolder target;

  @UiThread
  public PoliticalListAdatper$ViewHolder_ViewBinding(PoliticalListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    target.political_item_title = Utils.findRequiredViewAsType(source, R.id.political_item_title, "field 'political_item_title'", TypefaceTextView.class);
    target.political_item_group = Utils.findRequiredViewAsType(source, R.id.political_item_group, "field 'political_item_group'", TypefaceTextView.class);
    target.ask_tag = Utils.findRequiredViewAsType(source, R.id.ask_tag, "field 'ask_tag'", TypefaceTextView.class);
    target.political_item_time = Utils.findRequiredViewAsType(source, R.id.political_item_time, "field 'political_item_time'", TypefaceTextView.class);
    target.political_item_status = Utils.findRequiredViewAsType(source, R.id.political_item_status, "field 'political_item_status'", TypefaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliticalListAdatper.ViewHolder target = this.target;
    // unbind may be called only once. A second call throws, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.political_item_title = null;
    target.political_item_group = null;
    target.ask_tag = null;
    target.political_item_time = null;
    target.political_item_status = null;
  }
}
