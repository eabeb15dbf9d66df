/*
 * Connects the image-news item layout to a ViewHolderImageNomal. The constructor resolves
 * twenty-nine ids against the row's root view and writes each result into the matching public
 * field. unbind nulls those same twenty-nine fields, so the holder no longer references the views.
 * Both methods must list the same fields, because a field set here but left out of unbind keeps
 * its view reachable.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.RoundAngleFrameLayout;

/**
 * ButterKnife locates this class from the holder's binary name,
 * ViewHolderImageNomalClass$ViewHolderImageNomal, with _ViewBinding appended, so renaming either
 * class breaks the lookup at bind time.
 */
public class ViewHolderImageNomalClass$ViewHolderImageNomal_ViewBinding implements Unbinder {
    /**
     * This field is non-null from construction until the first unbind, and a null value means the
     * bindings are already cleared.
     */
    private ViewHolderImageNomalClass.ViewHolderImageNomal target;

    @UiThread
    public ViewHolderImageNomalClass$ViewHolderImageNomal_ViewBinding(ViewHolderImageNomalClass.ViewHolderImageNomal target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, quoting the field text, when the id
        // is absent or the view found is not of the stated class.
        target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
        // The field is declared as a plain View, so this lookup only checks that the view is
        // present and does no class check. The same holds for newsListNomalImgView below.
        target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
        target.ivTitleImageNomal = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivTitleImageNomal'", ImageView.class);
        target.tvTitleImageNomal = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvTitleImageNomal'", TextView.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
        // The three image views and the three RoundAngleFrameLayouts below are numbered 1 to 3,
        // and all six must exist in the layout whatever an item contains.
        target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
        target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
        target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
        // The view at this id must be a RoundAngleFrameLayout or a subclass of it, so a plain
        // FrameLayout there fails the class check.
        target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
        target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
        target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
        target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
        target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
        target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        target.newsListNomalImgView = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
        target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
        // Despite its name this field is an ImageView, so the layout's view at this id must be an
        // ImageView too.
        target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
        target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
        target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
        target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
        target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
        target.news_list_nomal_img_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_img_par_lay, "field 'news_list_nomal_img_par_lay'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied into a local and the member is cleared first, so a second unbind
        // hits the null check and throws.
        ViewHolderImageNomalClass.ViewHolderImageNomal target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // @CallSuper means a subclass that overrides unbind must call this method for these fields
        // to be released.
        target.layNewsNomalTitle = null;
        target.title_bottom_splite_view = null;
        target.ivTitleImageNomal = null;
        target.tvTitleImageNomal = null;
        target.tvNewsItemTitle = null;
        target.imagelistCount = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.saImgNewsRaf1 = null;
        target.saImgNewsRaf2 = null;
        target.saImgNewsRaf3 = null;
        target.tvNewsItemTag = null;
        target.imageStation = null;
        target.imgCommentCount = null;
        target.tvCommentCount = null;
        target.imgReadCount = null;
        target.tvReadCount = null;
        target.imgTimeIco = null;
        target.tvNewsItemPublishTime = null;
        target.newsListNomalImgView = null;
        target.tvNewsItemCopyright = null;
        target.old_style_images_layout = null;
        target.tvNewsItemType = null;
        target.tvNewsItemLivingTime = null;
        target.sub_title = null;
        target.imgNewsItemTag = null;
        target.bottom_stick_top = null;
        target.news_list_nomal_img_par_lay = null;
    }
}
