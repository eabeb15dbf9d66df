/*
 * Shows one image of a news-detail gallery. The image entity comes from the fragment arguments,
 * and the image is loaded again on every resume. GIF URLs go to a plain ImageView, and every other
 * URL goes to a zoomable PhotoView: SVGs load as PictureDrawable, other formats are decoded as
 * RGB_565 at screen size. Off Wi-Fi a bundled placeholder is shown and nothing is downloaded. The
 * gray theme desaturates the image. Tapping either view asks the host ImageViewActivity to hide
 * its button bar. A progress listener writes the download percentage into a text view and is
 * removed from ProgressHttpClient on destroy.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.AppLogger;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.core.glide.ProgressHttpClient;
import com.galvovex.fangcheng.core.glide.ProgressListener;
import com.galvovex.fangcheng.newsdetail.ImageViewActivity;
import com.galvovex.fangcheng.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The host activity must be an ImageViewActivity, because both tap handlers cast to it without
 * checking.
 */
public class ImageViewerFragment extends HomeTabFragment {
    private static final String KEY_TITLE = "imgTitle";
    /**
     * Argument key for the serialized ImagesEntity that initArguments reads.
     */
    private static final String KEY_ENTITY = "imgEntity";

    @BindView(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;

    @BindView(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.tv_detail_progress)
    TextView tvDetailProgress;

    /**
     * Stays null when the fragment gets no arguments. onResume reads its URL without a null check,
     * so the arguments must carry it.
     */
    private ImageViewDetailResponse.ImagesEntity imageEntity;

    private static final String TAG = ImageViewerFragment.class.getName();
    /**
     * Casts the application object to ThemeData. Its themeGray, themeColor and isWiFi fields are
     * read fresh each time they are used.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void initArguments(Bundle b) {
        if (b != null) {
            imageEntity = (ImageViewDetailResponse.ImagesEntity) b.getSerializable(KEY_ENTITY);
        }
    }

    @Override
    protected void initView() {
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageViewActivity) activity).setButtonBarInvisible();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_fragment;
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

    @Override
    public void showLoading() {
        // A themeGray of 1 tints the bar with a fixed grey. Otherwise themeColor goes through
        // Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
        if (theme.themeGray == 1) {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
        }
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the shared progress listener so ProgressHttpClient stops calling back into this
        // destroyed fragment.
        ProgressHttpClient.removeListener(progressListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the fragment starts a new Glide request for
        // the same URL.
        String url = imageEntity.getImageUrl();
        AppLogger.e(className, className+"-0-url-"+url);
        if (!StringUtils.isNull(url)) {
            // Matches only ".gif" in lower case or "GIF" in upper case at the end. "a.GIF" takes
            // this branch, while "a.Gif" falls through to the static-image branch.
            if ((url.endsWith(".gif") || url.endsWith("GIF"))) {
                AppLogger.e(className, className+"-1-url-"+url);
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);
                if (theme.themeGray == 1) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // A saturation of 0 turns the color matrix into grayscale. The filter is set
                    // on the view, so it also applies to the placeholder.
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                    imgDetailImageviewGif.setColorFilter(colorMatrixColorFilter);
                }
                if(!theme.isWiFi) {
                    imgDetailImageviewGif.setImageResource(R.drawable.list_image_default_header_viewpage_image);
                }else{
                    // Both callbacks hide the progress views and return false, so Glide still puts
                    // the loaded image or the error into the view itself. RESOURCE disk caching
                    // stores the decoded result, not the source bytes.
                    Glide.with(this).load(url).placeholder(
                            R.drawable.list_image_default_header_viewpage_image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgDetailImageviewGif);
                }
                // The GIF view is a plain ImageView with no PhotoView tap listener, so a click
                // listener hides the bar here. The click is also reported to Sensors Data
                // tracking.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ((ImageViewActivity) activity).setButtonBarInvisible();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                // unless the original is wanted, ask the image service for a resized webp
                if(!application.configBean.DetailsSetting.imageview_show_artwork
                        && !url.contains("?x-oss-process=image")
                        && url.contains("newaircloud.com")
                        && !url.contains(".SVG") && !url.contains(".svg")){
                    url = url + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp";
                }
                AppLogger.e(className, className+"-1-url-"+url);
                // Unlike the GIF branch, the gray filter is applied here only when the image will
                // actually be downloaded.
                if (!theme.isWiFi) {
                    imgDetailImageview.setImageResource(R.drawable.list_image_default_header_viewpage_image);
                }else{
                    if (theme.themeGray == 1) {
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.setSaturation(0);
                        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                        imgDetailImageview.setColorFilter(colorMatrixColorFilter);
                    }
                    // SVG is detected by a case-sensitive substring, so only ".svg" or ".SVG"
                    // anywhere in the URL selects the PictureDrawable path.
                    if(url.contains(".svg") || url.contains(".SVG")) {
                        // SVGs are drawn as PictureDrawable, which needs a software layer
                        Glide.with(this)
                            .as(PictureDrawable.class)
                            .placeholder(R.drawable.list_image_default_header_viewpage_image)
                            .listener(new RequestListener<PictureDrawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                                    ((ImageView) ((ViewTarget) target).getView()).setLayerType(View.LAYER_TYPE_NONE, null);
                                    // On failure the layer type goes back to none and the fallback
                                    // background drawable is set. Returning false lets Glide show
                                    // its error handling.
                                    contentInitProgressbar.setVisibility(View.GONE);
                                    tvDetailProgress.setVisibility(View.GONE);
                                    imgDetailImageview.setBackground(context.getResources().getDrawable(R.drawable.background_imageview_fragment));
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(PictureDrawable resource, Object model,
                                                 Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    ((ImageView) ((ViewTarget) target).getView()).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                    contentInitProgressbar.setVisibility(View.GONE);
                                    tvDetailProgress.setVisibility(View.GONE);
                                    // A loaded SVG gets a black backdrop. The software layer set
                                    // just above is what lets the picture draw.
                                    imgDetailImageview.setBackgroundColor(context.getResources().getColor(R.color.black));
                                    return false;
                                }
                            }).load(url).into(imgDetailImageview);
                    } else {
                        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha. The
                        // override caps decoding at the screen dimensions. The SimpleTarget sets
                        // the drawable by hand and hides the progress views only when loading
                        // succeeds.
                        Glide.with(this).load(url).placeholder(
                                R.drawable.list_image_default_header_viewpage_image)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).format(
                                DecodeFormat.PREFER_RGB_565).override(application.screenWidth, application.screenHeight)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource,
                                                  @Nullable Transition<? super Drawable> glideAnimation) {
                                        imgDetailImageview.setImageDrawable(resource);
                                        contentInitProgressbar.setVisibility(View.GONE);
                                        tvDetailProgress.setVisibility(View.GONE);
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Turns byte counts into a whole-number percentage. For example, 512 of 2048 bytes gives 0.25,
     * which formats as "25%" in a typical locale. Because the division is in doubles, a
     * contentLength of 0 gives Infinity or NaN instead of throwing.
     */
    ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            // A percent instance already shows no fraction digits by default, so the result is a
            // whole percent.
            numberFormat.setMinimumFractionDigits(0);
            String percent = numberFormat.format((double) bytesRead / (double) contentLength);
            if (tvDetailProgress != null) {
                // post runs the update on the view's UI thread. The null check is repeated inside
                // the Runnable because unbind can null the field between posting and running.
                tvDetailProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvDetailProgress != null) {
                            tvDetailProgress.setText(percent);
                        }
                    }
                });
            }
        }
    };

}
