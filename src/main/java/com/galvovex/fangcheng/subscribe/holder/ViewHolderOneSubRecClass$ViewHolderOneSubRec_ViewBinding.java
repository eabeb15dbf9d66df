/*
 * Fills every @BindView field of ViewHolderOneSubRecClass.ViewHolderOneSubRec with the matching
 * child of the item view, and sets those fields back to null on unbind. ButterKnife.bind finds
 * this class by the holder's binary name plus the _ViewBinding suffix, so the dollar sign in the
 * class name is what links the two. Renaming either side breaks that lookup and leaves the
 * holder's fields unset. The constructor must run first, on the UI thread, with a view that
 * contains all twenty-three ids. After that, unbind may be called exactly once.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.RoundAngleFrameLayout;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RippleView;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ViewHolderOneSubRecClass$ViewHolderOneSubRec_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is non-null from construction until the first unbind, and its
     * null state is what marks the bindings as already cleared.
     */
    private ViewHolderOneSubRecClass.ViewHolderOneSubRec target;

    /**
     * Every lookup runs eagerly against source, in the order below. A holder field is assigned
     * only if all the lookups before it succeeded.
     */
    @UiThread
    public ViewHolderOneSubRecClass$ViewHolderOneSubRec_ViewBinding(ViewHolderOneSubRecClass.ViewHolderOneSubRec target, View source) {
        this.target = target;

        // Each call finds the id under source and casts the view to the given class. It throws
        // IllegalStateException, carrying the quoted field text, when the view is absent or of
        // another type. For example, a layout without R.id.sub_col_item_iv stops construction at
        // the next line with an error naming field 'subColItemIv', and every field after it stays
        // unassigned.
        target.newsListItemOneSubscribeRecommendLayout = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'", LinearLayout.class);
        target.subColItemIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_iv, "field 'subColItemIv'", CircleImageView.class);
        target.subColItemNameIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'", TypefaceTextView.class);
        target.subColItemClick = Utils.findRequiredViewAsType(source, R.id.sub_col_item_click, "field 'subColItemClick'", LinearLayout.class);
        target.subColItemDyRv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'", RippleView.class);
        target.subColItemDyIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'", TypefaceTextView.class);
        target.newsListItemOneSubscribeRecommendArticle = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'", LinearLayout.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TypefaceTextView.class);
        target.saImgNewsRoundImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'", RoundImageView.class);
        target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
        target.saImgNewsRoundImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'", RoundImageView.class);
        target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
        target.saImgNewsRoundImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'", RoundImageView.class);
        target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
        target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'", LinearLayout.class);
        target.flNewsListNomalLeftRoundImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'", ImageView.class);
        target.saImgNewsRaf = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'", RoundAngleFrameLayout.class);
        target.includeNewsListItemIncludeNomal = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'", RelativeLayout.class);
        target.imgNewsListItemBigRivImage = Utils.findRequiredViewAsType(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'", RoundImageView.class);
        target.includeNewsListItemIncludeBigImage = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'", RatioFrameLayout.class);

        // These three fields use the layout ids as their names. They are required like the rest,
        // so a layout lacking the title or either play icon fails here as well.
        target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", FrameLayout.class);
        target.center_play_icon_small = Utils.findRequiredViewAsType(source, R.id.center_play_icon_small, "field 'center_play_icon_small'", ImageView.class);
        target.center_play_icon_big = Utils.findRequiredViewAsType(source, R.id.center_play_icon_big, "field 'center_play_icon_big'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolderOneSubRecClass.ViewHolderOneSubRec target = this.target;
        // A second call finds target already null and throws, so unbind is not idempotent.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping this reference first is what makes the check above reject any later call. The
        // local copy keeps the holder reachable for the clearing below.
        this.target = null;

        // Every field set in the constructor is reset here, in the same order. A field added to
        // one list must be added to the other, or the holder will keep that view after unbind.
        target.newsListItemOneSubscribeRecommendLayout = null;
        target.subColItemIv = null;
        target.subColItemNameIv = null;
        target.subColItemClick = null;
        target.subColItemDyRv = null;
        target.subColItemDyIv = null;
        target.newsListItemOneSubscribeRecommendArticle = null;
        target.tvNewsItemTitle = null;
        target.saImgNewsRoundImage1 = null;
        target.saImgNewsRaf1 = null;
        target.saImgNewsRoundImage2 = null;
        target.saImgNewsRaf2 = null;
        target.saImgNewsRoundImage3 = null;
        target.saImgNewsRaf3 = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.flNewsListNomalLeftRoundImage = null;
        target.saImgNewsRaf = null;
        target.includeNewsListItemIncludeNomal = null;
        target.imgNewsListItemBigRivImage = null;
        target.includeNewsListItemIncludeBigImage = null;
        target.title_layout = null;
        target.center_play_icon_small = null;
        target.center_play_icon_big = null;
    }
}
