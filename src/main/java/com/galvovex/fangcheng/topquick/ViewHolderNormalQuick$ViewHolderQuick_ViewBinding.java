/*
 * Connects a ViewHolderNormalQuick.ViewHolderQuick to the views in an inflated item layout, and
 * later detaches them. The constructor looks up every annotated view under the given source view
 * by resource id, checks its type, and writes it into the holder's public fields. unbind reverses
 * this by nulling the same fields. ButterKnife.bind in the holder's constructor finds this class
 * by its name, so the two must stay in step: each new @BindView field needs a matching lookup here
 * and a matching reset in unbind.
 */
package com.galvovex.fangcheng.topquick;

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

public class ViewHolderNormalQuick$ViewHolderQuick_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. It stays non-null from construction until unbind, which
   * treats null as the sign that the bindings are already cleared.
   */
  private ViewHolderNormalQuick.ViewHolderQuick target;

  /**
   * Must run on the UI thread because it reads the view tree. The source is the root of the item
   * layout, and every id below must be found under it.
   */
  @UiThread
  public ViewHolderNormalQuick$ViewHolderQuick_ViewBinding(ViewHolderNormalQuick.ViewHolderQuick target,
      View source) {
    // The target is stored before any lookup. If a lookup throws, the fields already assigned on
    // the holder stay set, and the constructor does not complete.
    this.target = target;

    // findRequiredView throws IllegalStateException naming the quoted field when the id is
    // missing, so a layout without one of these ids fails here rather than leaving a null field.
    // Plain View fields need no cast.
    target.vQuickTop = Utils.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
    target.vQuickTitle = Utils.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
    // findRequiredViewAsType also casts to the given class. It throws IllegalStateException when
    // the view found under that id has a different type, for example an ImageView where a TextView
    // is expected.
    target.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
    target.layQuickMore = Utils.findRequiredViewAsType(source, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
    target.layQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
    target.layQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
    target.layQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
    target.tvQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
    target.tvQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
    target.tvQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
    target.tvQuickTag1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
    target.tvQuickTag2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
    target.tvQuickTag3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
    // Here and for column_name below, the resource id differs from the field name. The quoted
    // string names the field, so errors point at the holder field, not the id.
    target.imgQuickMarquee = Utils.findRequiredViewAsType(source, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
    target.imgQuickParent = Utils.findRequiredViewAsType(source, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
    target.banner_right_hot_tag = Utils.findRequiredViewAsType(source, R.id.banner_right_hot_tag, "field 'banner_right_hot_tag'", ImageView.class);
    target.quickMarquee = Utils.findRequiredViewAsType(source, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
    target.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
    target.quick_bottom_splite = Utils.findRequiredView(source, R.id.quick_bottom_splite, "field 'quick_bottom_splite'");
    target.topLine = Utils.findRequiredViewAsType(source, R.id.topLine, "field 'topLine'", RelativeLayout.class);
    target.quickLayout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'quickLayout'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.quickColumnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'quickColumnName'", TextView.class);
    target.newsListQuickNormalItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
    target.txtMoreQuick = Utils.findRequiredViewAsType(source, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
    target.hot_icon1 = Utils.findRequiredViewAsType(source, R.id.hot_icon1, "field 'hot_icon1'", ImageView.class);
    target.hot_icon2 = Utils.findRequiredViewAsType(source, R.id.hot_icon2, "field 'hot_icon2'", ImageView.class);
    target.hot_icon3 = Utils.findRequiredViewAsType(source, R.id.hot_icon3, "field 'hot_icon3'", ImageView.class);
    target.v1_view = Utils.findRequiredView(source, R.id.v1_view, "field 'v1_view'");
    target.v2_view = Utils.findRequiredView(source, R.id.v2_view, "field 'v2_view'");
    target.v3_view = Utils.findRequiredView(source, R.id.v3_view, "field 'v3_view'");
    target.splite_line = Utils.findRequiredViewAsType(source, R.id.splite_line, "field 'splite_line'", ImageView.class);
    target.blendView = Utils.findRequiredViewAsType(source, R.id.blendView, "field 'blendView'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xmarqueeView = Utils.findRequiredViewAsType(source, R.id.xmarqueeView, "field 'xmarqueeView'", XMarqueeView.class);
    target.blendViewSplite = Utils.findRequiredView(source, R.id.blendViewSplite, "field 'blendViewSplite'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderNormalQuick.ViewHolderQuick target = this.target;
    // A second call finds target already null and throws, so each binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binder drops its own reference while the local
    // copy is used below.
    this.target = null;

    // Each field set in the constructor is reset here. quickItemData is not a bound view and is
    // left as it is.
    target.vQuickTop = null;
    target.vQuickTitle = null;
    target.tvQuickTitle = null;
    target.layQuickMore = null;
    target.layQuickItem1 = null;
    target.layQuickItem2 = null;
    target.layQuickItem3 = null;
    target.tvQuickItem1 = null;
    target.tvQuickItem2 = null;
    target.tvQuickItem3 = null;
    target.tvQuickTag1 = null;
    target.tvQuickTag2 = null;
    target.tvQuickTag3 = null;
    target.imgQuickMarquee = null;
    target.imgQuickParent = null;
    target.banner_right_hot_tag = null;
    target.quickMarquee = null;
    target.newsListQuickMarqueeItem = null;
    target.quick_bottom_splite = null;
    target.topLine = null;
    target.quickLayout = null;
    target.banner = null;
    target.quickColumnName = null;
    target.newsListQuickNormalItem = null;
    target.txtMoreQuick = null;
    target.txt_more = null;
    target.hot_icon1 = null;
    target.hot_icon2 = null;
    target.hot_icon3 = null;
    target.v1_view = null;
    target.v2_view = null;
    target.v3_view = null;
    target.splite_line = null;
    target.blendView = null;
    target.recyclerview = null;
    target.xmarqueeView = null;
    target.blendViewSplite = null;
  }
}
