/*
 * Shows one image inside the preview pager, using a zoomable PhotoView or a tiled
 * SubsamplingScaleImageView depending on the image's shape. For http or https URLs it first asks
 * an OssImageInfoRequest for width and height, and the work continues in getOssImageInfo. Anything
 * else is decoded locally to read its size. showImage then loads the image through Glide into
 * whichever view was chosen, and applies grayscale when the app's gray theme is on. A tap on the
 * image or its container finishes the host activity.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoRequest;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoView;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class TopicDiscussImageShowFragment extends HomeTabFragment implements OssImageInfoView {
  private String imageUrl; //传入的图片url
  /**
   * Set equal to imageUrl in initView; it is the address Glide loads.
   */
  private String loadUrl; //实际加载的url
  /**
   * Created only for network images and cancelled in onDestroyView.
   */
  private OssImageInfoRequest ossImageLoader;

  @BindView(R.id.fl_topic_discuss_image_show)
  FrameLayout flTopicDiscussImageShow;

  @BindView(R.id.img_topic_discuss_image_show)
  PhotoView imgTopicDiscussImageShow;

  @BindView(R.id.img_topic_discuss_image_show_big)
  SubsamplingScaleImageView imgTopicDiscussImageShowBig;

  @BindView(R.id.avloadingprogressbar)
  AVLoadingIndicatorView avloadingprogressbar;


  /**
   * Set only in getOssImageInfo, so local files always stay false and display in the PhotoView.
   */
  private boolean isTallImage = false;
  private boolean isWideImage = false;
  /**
   * themeGray == 1 turns on the grayscale paths in showImage and getOssImageInfo.
   */
  private ThemeData themeData21 = (ThemeData) ReaderApplication.applicationContext;

  private void showImage(int imgWidthInt, int imgHeightInt) {

    // Tall images go to the subsampling view, which decodes in tiles so that a very long image
    // need not fit in one bitmap.
    if (isTallImage) {
      //使用imgTopicDiscussImageShowBig进行展示
      imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
      imgTopicDiscussImageShow.setVisibility(View.GONE);
      imgTopicDiscussImageShowBig.setMinimumScaleType(2);
      imgTopicDiscussImageShowBig.setMinScale(0.5f);
      imgTopicDiscussImageShowBig.setMaxScale(10);

      // downloadOnly hands back the cached file instead of a drawable, because the subsampling
      // view reads its source itself.
      Glide.with(this).load(loadUrl).downloadOnly(new SimpleTarget<File>() {

        @Override
        public void onResourceReady(@NonNull File resource,
            @Nullable Transition<? super File> transition) {
          //黑白模式
          if (themeData21.themeGray == 1) {
            // The later setGray call touches only the PhotoView, so in gray mode the file is
            // decoded and converted here; if toGrayBitmap returns null, the original colors are
            // kept.
            Bitmap mBitmap = BitmapFactory.decodeFile(resource.getPath());
            Bitmap bitmap = GrayscaleUtils.toGrayBitmap(mBitmap);
            if (bitmap == null) {
              bitmap = mBitmap;
            }
            imgTopicDiscussImageShowBig
                .setImage(ImageSource.bitmap(bitmap), new ImageViewState(1, new PointF(0, 0), 0));
          } else {
            if (resource.exists()) {
              Logger3.i("test55", "长图路径：" + resource.getAbsolutePath());
            }
            Uri uri = Uri.fromFile(resource);
            imgTopicDiscussImageShowBig
                .setImage(ImageSource.uri(uri), new ImageViewState(1, new PointF(0, 0), 0));
          }
        }
      });

    } else {
      imgTopicDiscussImageShowBig.setVisibility(View.GONE);
      imgTopicDiscussImageShow.setVisibility(View.VISIBLE);

      Glide.with(this)
          .load(loadUrl)
          .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
          .into(
              new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(
                    @NonNull Drawable resource,
                    @Nullable Transition<? super Drawable> transition) {
                  // The spinner stays up until the drawable actually arrives.
                  avloadingprogressbar.setVisibility(View.GONE);
                  imgTopicDiscussImageShow.setImageDrawable(resource);
                }
              });
    }

    if (themeData21.themeGray == 1) {
      GrayscaleUtils.setGray(imgTopicDiscussImageShow);
    }
  }


  @Override
  protected void initArguments(Bundle mBundle) {
    imageUrl = mBundle.getString("topic_discuss_image_url");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_topicdiscuss_imageshow;
  }

  @Override
  public void showLoading() {

  }

  @Override
  protected void loadData() {
  }

  @Override
  protected void onUserInvisible() {
  }

  @Override
  protected void onUserVisible() {
  }

  @Override
  public void showNetError() {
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
  protected void initView() {

    avloadingprogressbar.setIndicatorColor(dialogThemeColor);

    Logger3.e(className, className + "topicDisucssImageUrl:" + imageUrl);
    loadUrl = imageUrl;
    if (!URLUtil.isHttpsUrl(loadUrl) && !URLUtil.isHttpUrl(loadUrl)) {
      loadUrl = imageUrl;
    }
    // Network images must be measured before a view is chosen, so showImage for them runs later
    // from the getOssImageInfo callback.
    if ((URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl))) {
      //网络图先查询宽高
      ossImageLoader = new OssImageInfoRequest(this);
      ossImageLoader.requestImageInfo(imageUrl);
    } else {
      //本地图直接读取宽高
      Bitmap mBitmap = BitmapUtils.decodeFile(loadUrl);
      if (mBitmap != null) {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        int imgWidthInt = mBitmap.getWidth();
        int imgHeightInt = mBitmap.getHeight();
        // Freed at once because only the dimensions are needed, and Glide loads the image again by
        // itself.
        mBitmap.recycle();
        showImage(imgWidthInt, imgHeightInt);
      } else {
        ToastUtils.show("当前图片可能损坏，无法查看");
      }

    }

    flTopicDiscussImageShow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Finishes only while the view reports the pressed state, so a click raised without a
        // touch press does nothing. Each close here calls finish directly, so the host's result of
        // 200 is not set.
        if (v.isPressed()) {
          getActivity().finish();
        }
      }
    });
    imgTopicDiscussImageShowBig.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (v.isPressed()) {
          getActivity().finish();
        }
      }
    });
    // PhotoView reports single taps through its own view-tap listener, so that is used here
    // instead of a click listener.
    imgTopicDiscussImageShow.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
      @Override
      public void onViewTap(View view, float x, float y) {
        getActivity().finish();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (ossImageLoader != null) {
      // Stops a pending size lookup from calling back into this fragment after its views are gone.
      ossImageLoader.cancel();
    }
  }

  @Override
  public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int getNum) {

    int imgWidthInt = 0;
    int imgHeightInt = 0;
    // With a null bean the size step is skipped and the image goes straight into the PhotoView.
    if (ossImageInfoBean != null) {

      String imgWidthString = ossImageInfoBean.getImageWidth().getValue();
      String imgHeightString = ossImageInfoBean.getImageHeight().getValue();

      if (!StringUtils.isEmpty(imgWidthString) && !StringUtils.isEmpty(imgHeightString)) {
        // If either string is empty, both sizes stay 0; Integer.valueOf throws
        // NumberFormatException on text that is not a number, and nothing here catches it.
        imgWidthInt = Integer.valueOf(imgWidthString);
        imgHeightInt = Integer.valueOf(imgHeightString);
      }

      //高度超过宽度两倍按长图处理
      if (imgHeightInt > (imgWidthInt * 2)) {
        isTallImage = true;
      } else if (imgWidthInt > (imgHeightInt * 2)) {
        isWideImage = true;
      } else {
        isWideImage = true;
      }
      // The sizes are passed on, but showImage picks its view only from isTallImage.
      showImage(imgWidthInt, imgHeightInt);
    } else {
      //兼容加载
      imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
      Glide.with(this)
          .load(loadUrl)
          .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
          .into(
              new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(
                    @NonNull Drawable resource,
                    @Nullable Transition<? super Drawable> transition) {
                  avloadingprogressbar.setVisibility(View.GONE);
                  imgTopicDiscussImageShow.setImageDrawable(resource);
                }
              });
    }
    //黑白模式
    if (themeData21.themeGray == 1) {
      // Runs on both branches; on the measured branch showImage has already applied grayscale
      // once.
      GrayscaleUtils.setGray(imgTopicDiscussImageShow);
    }

  }
}
