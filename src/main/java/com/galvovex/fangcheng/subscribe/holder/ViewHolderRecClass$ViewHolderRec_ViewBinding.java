/*
 * Fills the twenty-two @BindView fields of ViewHolderRecClass.ViewHolderRec from an item view, and
 * resets them to null on unbind. ButterKnife.bind finds this class through the holder's binary
 * name plus the _ViewBinding suffix. Lookups are strict: each id must be present in the view with
 * a compatible type. Any layout used with this holder must therefore contain all twenty-two ids.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyGridView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;

public class ViewHolderRecClass$ViewHolderRec_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind, and null afterwards; unbind uses that
     * null to refuse a repeat call.
     */
    private ViewHolderRecClass.ViewHolderRec target;

    /**
     * holder is the object whose fields are written, and view is the item root searched for each
     * id.
     */
    @UiThread
    public ViewHolderRecClass$ViewHolderRec_ViewBinding(ViewHolderRecClass.ViewHolderRec holder, View view) {
        this.target = holder;
      // Field names here do not always follow the ids: layRecTitle comes from
      // item_sub_home_rec_lay, and tvRecTitle from item_sub_home_rec_tv. When changing the layout,
      // search by id, not by field name.
      holder.layRecTitle = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_lay, "field 'layRecTitle'", LinearLayout.class);
      holder.tvRecTitle = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'", TextView.class);
      // The four numbered slots follow one pattern: suffix n of the id maps to layRecItemn,
      // ivRecItemn and tvRecItemn. For example, item_sub_home_rec_iv3 fills ivRecItem3.
      holder.layRecItem1 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'", LinearLayout.class);
      holder.layRecItem2 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'", LinearLayout.class);
      holder.layRecItem3 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'", LinearLayout.class);
      holder.layRecItem4 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'", LinearLayout.class);
      holder.ivRecItem1 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'", ImageView.class);
      holder.ivRecItem2 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'", ImageView.class);
      holder.ivRecItem3 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'", ImageView.class);
      holder.ivRecItem4 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'", ImageView.class);
      holder.tvRecItem1 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'", TextView.class);
      holder.tvRecItem2 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'", TextView.class);
      holder.tvRecItem3 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'", TextView.class);
      holder.tvRecItem4 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'", TextView.class);
      // subRecommendGv accepts any GridView, whereas item_sub_home_rec_new_gridview below requires
      // MyGridView. A view of the wrong class on either line throws IllegalStateException.
      holder.subRecommendGv = Utils.findRequiredViewAsType(view, R.id.sub_recommend_gv, "field 'subRecommendGv'", GridView.class);
      holder.subRecommendTv = Utils.findRequiredViewAsType(view, R.id.sub_recommend_tv, "field 'subRecommendTv'", TextView.class);

      holder.itemSubHomeRecLogins = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'", LinearLayout.class);
      holder.itemSubHomeRecLogouts = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'", LinearLayout.class);
      holder.item_sub_home_rec_new_gridview = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_new_gridview, "field 'item_sub_home_rec_new_gridview'", MyGridView.class);

      holder.item_sub_home_rec_old_layout = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_old_layout, "field 'item_sub_home_rec_old_layout'", LinearLayout.class);

      holder.item_sub_home_rec_name = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_name, "field 'item_sub_home_rec_name'", TypefaceTextView.class);

      holder.item_sub_rec_left_splite = Utils.findRequiredViewAsType(view, R.id.item_sub_rec_left_splite, "field 'item_sub_rec_left_splite'", TypefaceTextViewNoPadding.class);
    }

    /**
     * Clears the target reference, then every field set in the constructor, so the holder no
     * longer points at the item's views. It throws if called a second time.
     */
    @Override
    @CallSuper
    public void unbind() {
        ViewHolderRecClass.ViewHolderRec holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields is what lets the check above catch a second call.
        this.target = null;

       // The fields are cleared in the same order they were assigned, so keep both lists aligned
       // when adding a view.
       holder.layRecTitle = null;

      holder.tvRecTitle = null;

      holder.layRecItem1 = null;

      holder.layRecItem2 = null;

      holder.layRecItem3 = null;

      holder.layRecItem4 = null;

      holder.ivRecItem1 = null;

      holder.ivRecItem2 = null;

      holder.ivRecItem3 = null;

      holder.ivRecItem4 = null;

      holder.tvRecItem1 = null;

        holder.tvRecItem2 = null;

       holder.tvRecItem3 = null;

       holder.tvRecItem4 = null;

       holder.subRecommendGv = null;

       holder.subRecommendTv = null;

      holder.itemSubHomeRecLogins = null;
      holder.itemSubHomeRecLogouts = null;
      holder.item_sub_home_rec_new_gridview = null;
      holder.item_sub_home_rec_old_layout = null;
      holder.item_sub_home_rec_name = null;
       holder.item_sub_rec_left_splite = null;
    }
}
