/*
 * Connects the quick-news item views to the fields of NewsAdapter.ViewHolderQuick, and later
 * disconnects them. The constructor looks up twenty views by id in the source view and stores them
 * on the holder. unbind drops the holder reference, nulls the same twenty fields, and throws if it
 * is called a second time.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MarqueeView;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderQuick_ViewBinding implements Unbinder {
  /**
   * The target holder. It is null after unbind, which is how a repeated unbind is detected.
   */
  private NewsAdapter.ViewHolderQuick holder;

  /**
   * Must run on the main thread. If any of the twenty ids is missing from source, the constructor
   * throws IllegalStateException naming the field.
   */
  @UiThread
  public NewsAdapter$ViewHolderQuick_ViewBinding(NewsAdapter.ViewHolderQuick target, View source) {
    this.holder = target;

    // These two use findRequiredView without a class, so the fields get a plain View and no type
    // check is made. Every later lookup casts to the named class and throws on a mismatch.
    target.vQuickTop = Utils.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
    target.vQuickTitle = Utils.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
    target.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
    target.layQuickMore = Utils.findRequiredViewAsType(source, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
    // The three rows follow one pattern: item layout n, context text n and tag text n, for n from
    // 1 to 3.
    target.layQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
    target.layQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
    target.layQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
    target.tvQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
    target.tvQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
    target.tvQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
    target.tvQuickTag1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
    target.tvQuickTag2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
    target.tvQuickTag3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
    // The field name and the id differ here: imgQuickMarquee is filled from R.id.imgQuick, and the
    // id decides which view is found.
    target.imgQuickMarquee = Utils.findRequiredViewAsType(source, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
    target.imgQuickParent = Utils.findRequiredViewAsType(source, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
    target.quickMarquee = Utils.findRequiredViewAsType(source, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
    target.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
    target.newsListQuickNormalItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
    target.txtMoreQuick = Utils.findRequiredViewAsType(source, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
  }

  /**
   * Clears the holder fields so the views are no longer reachable through them. Overriding
   * subclasses must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderQuick holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this, any later unbind hits the null check above and throws "Bindings already
    // cleared."
    this.holder = null;

    // Resets every field the constructor set. A field added there needs its line here too.
    holder.vQuickTop = null;
    holder.vQuickTitle = null;
    holder.tvQuickTitle = null;
    holder.layQuickMore = null;
    holder.layQuickItem1 = null;
    holder.layQuickItem2 = null;
    holder.layQuickItem3 = null;
    holder.tvQuickItem1 = null;
    holder.tvQuickItem2 = null;
    holder.tvQuickItem3 = null;
    holder.tvQuickTag1 = null;
    holder.tvQuickTag2 = null;
    holder.tvQuickTag3 = null;
    holder.imgQuickMarquee = null;
    holder.imgQuickParent = null;
    holder.quickMarquee = null;
    holder.newsListQuickMarqueeItem = null;
    holder.newsListQuickNormalItem = null;
    holder.txtMoreQuick = null;
    holder.txt_more = null;
  }
}
