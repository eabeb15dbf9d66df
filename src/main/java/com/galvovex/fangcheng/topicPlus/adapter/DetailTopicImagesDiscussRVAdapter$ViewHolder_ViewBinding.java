/*
 * Wires the single image view of a three-across discussion image holder from an inflated row and
 * clears it again; the constructor looks the view up by id, and unbind releases it, after which
 * the binding cannot be reused.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class DetailTopicImagesDiscussRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailTopicImagesDiscussRVAdapter.ViewHolder holder;

  @UiThread
  public DetailTopicImagesDiscussRVAdapter$ViewHolder_ViewBinding(DetailTopicImagesDiscussRVAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    target.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTopicImagesDiscussRVAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the holder already nulled and throws instead of silently doing
    // nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imgTopicDiscussThree1Pic = null;
  }
}
