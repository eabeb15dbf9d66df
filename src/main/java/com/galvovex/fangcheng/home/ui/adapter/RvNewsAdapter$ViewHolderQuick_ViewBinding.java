/*
 * Wires the views of a RvNewsAdapter.ViewHolderQuick row into the holder's fields and releases
 * them again. The constructor resolves 34 ids against the row's root view and stores each result
 * in the holder. These views include numbered text, tag and icon sets, a MarqueeView and an
 * XMarqueeView, a Banner from the com.youth.banner library, a nested RecyclerView and several
 * untyped View fields. unbind() detaches the holder and then nulls those same 34 fields, so
 * construct once and unbind at most once.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MarqueeView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.XMarqueeView;
import com.youth.banner.Banner;

public class RvNewsAdapter$ViewHolderQuick_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set in the constructor and set to null by the first unbind(), which
   * makes any later call throw.
   */
  private RvNewsAdapter.ViewHolderQuick viewHolder;

  /**
   * Several ids come in numbered sets of three: item layouts, content texts, tag texts, hot icons
   * and the v views. The layout must provide numbers 1 through 3 for each set, and any missing id
   * throws IllegalStateException here.
   */
  @UiThread
  public RvNewsAdapter$ViewHolderQuick_ViewBinding(RvNewsAdapter.ViewHolderQuick viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    // Utils.findRequiredView returns a plain View with no cast, used where the holder field is
    // typed View. It still throws IllegalStateException when the id is absent.
    viewHolder.vQuickTop = Utils.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
    viewHolder.vQuickTitle = Utils.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
    viewHolder.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
    viewHolder.layQuickMore = Utils.findRequiredViewAsType(source, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
    viewHolder.layQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
    viewHolder.layQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
    viewHolder.layQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
    viewHolder.tvQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
    viewHolder.tvQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
    viewHolder.tvQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
    viewHolder.tvQuickTag1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
    viewHolder.tvQuickTag2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
    viewHolder.tvQuickTag3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
    // Field names and resource ids do not match here (imgQuickMarquee for imgQuick,
    // quickColumnName for column_name, tvQuickItem1 for news_quick_item_context_tv1). Renaming one
    // side does not rename the other.
    viewHolder.imgQuickMarquee = Utils.findRequiredViewAsType(source, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
    viewHolder.imgQuickParent = Utils.findRequiredViewAsType(source, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
    viewHolder.quickMarquee = Utils.findRequiredViewAsType(source, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
    viewHolder.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
    viewHolder.newsListQuickNormalItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
    viewHolder.txtMoreQuick = Utils.findRequiredViewAsType(source, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
    // txt_more and txtMoreQuick bind different ids with different types (a TypefaceTextView and a
    // RelativeLayout), so they are two separate views.
    viewHolder.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
    viewHolder.quickLayout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'quickLayout'", LinearLayout.class);
    viewHolder.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    viewHolder.hot_icon1 = Utils.findRequiredViewAsType(source, R.id.hot_icon1, "field 'hot_icon1'", ImageView.class);
    viewHolder.hot_icon2 = Utils.findRequiredViewAsType(source, R.id.hot_icon2, "field 'hot_icon2'", ImageView.class);
    viewHolder.hot_icon3 = Utils.findRequiredViewAsType(source, R.id.hot_icon3, "field 'hot_icon3'", ImageView.class);
    viewHolder.quickColumnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'quickColumnName'", TextView.class);
    viewHolder.topLine = Utils.findRequiredViewAsType(source, R.id.topLine, "field 'topLine'", RelativeLayout.class);
    viewHolder.banner_right_hot_tag = Utils.findRequiredViewAsType(source, R.id.banner_right_hot_tag, "field 'banner_right_hot_tag'", ImageView.class);
    viewHolder.v1_view = Utils.findRequiredView(source, R.id.v1_view, "field 'v1_view'");
    viewHolder.v2_view = Utils.findRequiredView(source, R.id.v2_view, "field 'v2_view'");
    viewHolder.v3_view = Utils.findRequiredView(source, R.id.v3_view, "field 'v3_view'");
    viewHolder.blendView = Utils.findRequiredViewAsType(source, R.id.blendView, "field 'blendView'", LinearLayout.class);
    // The nested RecyclerView and both marquee views are only looked up here. Any adapter, layout
    // manager or content they need must be supplied by the holder's own code.
    viewHolder.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    viewHolder.xmarqueeView = Utils.findRequiredViewAsType(source, R.id.xmarqueeView, "field 'xmarqueeView'", XMarqueeView.class);
  }

  /**
   * The first call clears the holder reference and nulls all 34 fields. A second call finds the
   * reference null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RvNewsAdapter.ViewHolderQuick viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Order follows the constructor. A view added there without a matching null here stays
    // referenced after unbind.
    viewHolder.vQuickTop = null;
    viewHolder.vQuickTitle = null;
    viewHolder.tvQuickTitle = null;
    viewHolder.layQuickMore = null;
    viewHolder.layQuickItem1 = null;
    viewHolder.layQuickItem2 = null;
    viewHolder.layQuickItem3 = null;
    viewHolder.tvQuickItem1 = null;
    viewHolder.tvQuickItem2 = null;
    viewHolder.tvQuickItem3 = null;
    viewHolder.tvQuickTag1 = null;
    viewHolder.tvQuickTag2 = null;
    viewHolder.tvQuickTag3 = null;
    viewHolder.imgQuickMarquee = null;
    viewHolder.imgQuickParent = null;
    viewHolder.quickMarquee = null;
    viewHolder.newsListQuickMarqueeItem = null;
    viewHolder.newsListQuickNormalItem = null;
    viewHolder.txtMoreQuick = null;
    viewHolder.txt_more = null;
    viewHolder.quickLayout = null;
    viewHolder.banner = null;
    viewHolder.hot_icon1 = null;
    viewHolder.hot_icon2 = null;
    viewHolder.hot_icon3 = null;
    viewHolder.quickColumnName = null;
    viewHolder.topLine = null;
    viewHolder.banner_right_hot_tag = null;
    viewHolder.v1_view = null;
    viewHolder.v2_view = null;
    viewHolder.v3_view = null;
    viewHolder.blendView = null;
    viewHolder.recyclerview = null;
    viewHolder.xmarqueeView = null;
  }
}
