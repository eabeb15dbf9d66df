/*
 * Displays a single gallery image whose URL comes from the arguments. On each resume the URL's
 * ending picks the view. A GIF goes into a plain ImageView loaded directly from the URL. Anything
 * else goes into a zoomable PhotoView, loaded through a resized URL that requests webp, and only
 * on WiFi. The grey theme desaturates whichever view is shown, and showLoading tints and shows the
 * progress bar that the load callbacks hide. Tapping the image closes an ImageGalleryActivityNew
 * host, or hides the button bar of any other host, which is cast to ImageGalleryActivity.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.Logger3;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.newsdetail.ImageGalleryActivity;
import com.galvovex.fangcheng.newsdetail.ImageGalleryActivityNew;
import com.galvovex.fangcheng.util.StringUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageGalleryFragment extends HomeTabFragment {
    @BindView(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @BindView(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    /**
     * themeGray, isWiFi and themeColor decide the greying, whether to fetch, and the progress
     * tint.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Null when there are no arguments or no key, in which case onResume loads nothing.
     */
    private String imageUrl;

    @Override
    protected void initArguments(Bundle arguments) {
        if (arguments != null) {
            imageUrl = arguments.getString("imgGalleryUrl");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_gallery_fragment;
    }

    @Override
    protected void initView() {
        // Any host that is not an ImageGalleryActivityNew is cast to ImageGalleryActivity, so the
        // fragment must sit in one of the two.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (activity instanceof ImageGalleryActivityNew) {
                    ((ImageGalleryActivityNew) activity).finish();
                } else {
                    ((ImageGalleryActivity) activity).setButtonBarInvisible();
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Runs on every resume, so the image is requested again each time the fragment returns to the
     * foreground.
     */
    public void onResume() {
        super.onResume();
        String imgUrl = imageUrl;
        Logger3.e(className, className + "-0-url-" + imgUrl);
        // For a null or empty URL, both views stay as laid out and nothing is loaded.
        if (!StringUtils.isEmpty(imgUrl)) {
            // Case by case: a.gif and a.GIF both take this branch, while a.Gif and a.png do not.
            if (imgUrl.endsWith(".gif") || imgUrl.endsWith("GIF")) {
                Logger3.e(className, className + "-1-url-" + imgUrl);
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);
                if (theme.themeGray == 1) {
                    ColorMatrix mColorMatrix = new ColorMatrix();
                    // A saturation of 0 removes all colour, which leaves a greyscale image.
                    mColorMatrix.setSaturation(0);
                    ColorMatrixColorFilter mColorMatrixFilter = new ColorMatrixColorFilter(mColorMatrix);
                    imgDetailImageviewGif.setColorFilter(mColorMatrixFilter);
                }
                // Off WiFi the default drawable is set first, but the GIF is still fetched below
                // and replaces it once ready.
                if (!theme.isWiFi) {
                    imgDetailImageviewGif.setImageDrawable(context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
                }

                Glide.with(this)
                        .load(imgUrl)
                        .listener(new RequestListener<Drawable>() {
                            // Both callbacks return false, so Glide still puts the result or the
                            // error drawable on the view; they only hide the progress bar.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imgDetailImageviewGif);


                // A separate click listener is needed because the PhotoView tap listener from
                // initView covers only the static image.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity instanceof ImageGalleryActivityNew) {
                            ((ImageGalleryActivityNew) activity).finish();
                        } else {
                            ((ImageGalleryActivity) activity).setButtonBarInvisible();
                        }
                    }
                });

            } else {
                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                if (theme.themeGray == 1) {
                    ColorMatrix mColorMatrix = new ColorMatrix();
                    mColorMatrix.setSaturation(0);
                    ColorMatrixColorFilter mColorMatrixFilter = new ColorMatrixColorFilter(mColorMatrix);
                    imgDetailImageview.setColorFilter(mColorMatrixFilter);
                }

                // Off WiFi only the default drawable is shown and no request is made.
                if (!theme.isWiFi) {
                    imgDetailImageview.setImageDrawable(context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
                } else {
                    // Example: a.jpg is requested as a.jpg followed by a resize query with width
                    // 720 that asks for webp.
                    Glide.with(this)
                            .load(imgUrl + ((imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_" + 720 + ",limit_1/auto-orient,1" : "?x-oss-process=image/resize,m_lfit,w_" + 720 + ",limit_1/auto-orient,1/format,webp"))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    imgDetailImageview.setImageDrawable(resource);
                                    contentInitProgressbar.setVisibility(View.GONE);
                                }
                            });
                }
            }
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showLoading() {

        // The grey theme tints with a fixed grey colour; otherwise themeColor is parsed as a
        // colour string, and Color.parseColor throws on an invalid one.
        if (theme.themeGray == 1) {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }
}
