/*
 * Builds a horizontal row of three equally sized image views, with their width and height fixed
 * once at construction from a cached screen width and a configured aspect ratio, and fills them
 * through loadImages. initViews reads both values from the application singleton, so that cache
 * entry and config must be ready before this view is created. loadImages asks Glide for each URL
 * with a resize query added and shows a placeholder until each image arrives.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.eltetor.Logger3;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

public class ThreeImageLinearLayout extends LinearLayout {


    private Context context;

    /**
     * Screen width in pixels, parsed from the string cached under phoneDisplayWith.
     */
    private int displayWidth;
    /**
     * Width divided by height for each image; it sets itemHeight and is handed to every child
     * image view.
     */
    private float normalRatio;
    private float ratio = 1.0f;
    private int itemWidth;
    private int itemHeight;
    /**
     * Total horizontal spacing in dp, taken off the screen width before it is split three ways.
     */
    private int spacingDp = 35;

    private SelfadaptionImageView firstImage; // 第一张图片
    private SelfadaptionImageView secondImage; // 第二张图片
    private SelfadaptionImageView thirdImage; // 第三张图片

    public ThreeImageLinearLayout(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    public ThreeImageLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // Every constructor builds the three image children.
        initViews(context, attributeSet);
    }

    public ThreeImageLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initViews(context, attributeSet);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        //总体排列：横向排列
        this.setOrientation(HORIZONTAL);

        // Integer.valueOf throws NumberFormatException if the cached value is missing or not a
        // whole number, so construction fails in that case.
        displayWidth = Integer.valueOf(ReaderApplication.getInstace().mCache.getAsString("phoneDisplayWith"));
        normalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);

        int spacing = DensityUtils.dp2px(context, spacingDp);
        // Worked example: with displayWidth 1080 and spacing converting to 105 px, itemWidth is
        // (1080 - 105) / 3 = 325; integer division drops any remainder.
        itemWidth = (displayWidth - spacing) / 3;//拿出总宽度-全部间隔之后，除3，得到的每一个宽度
        // Continuing the example with normalRatio 1.25, itemHeight is 325 / 1.25 = 260; the cast
        // truncates any fraction.
        itemHeight = (int) (itemWidth / normalRatio);
        Logger3.e("ThreeImageLinearLayout","ThreeImageLinearLayout-displayWith-" + itemWidth + "，listThreeImageHeightPx：" + itemHeight);
        Logger3.e("ThreeImageLinearLayout","listThreeArticalImageShowNormalRatio-" + normalRatio);
        //创建三个ImageView对象
        firstImage = new SelfadaptionImageView(context, attributeSet, normalRatio);
        secondImage = new SelfadaptionImageView(context, attributeSet, normalRatio);
        thirdImage = new SelfadaptionImageView(context, attributeSet, normalRatio);

        firstImage.setRatio(normalRatio);
        secondImage.setRatio(normalRatio);
        thirdImage.setRatio(normalRatio);
        //设置每一个ImageView的layoutParams
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        // The first two images share this params object, so each gets a 6 dp gap on its right; the
        // third uses params with no margin, so the row ends flush.
        linearParams.rightMargin = DensityUtils.dp2px(context, 6);
        LinearLayout.LayoutParams lastImageParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        this.addView(firstImage, 0, linearParams);
        this.addView(secondImage, 1, linearParams);
        this.addView(thirdImage, 2, lastImageParams);
    }

    /**
     * 供外界调用，设置图片的资源
     *
     * @param uri1 第一张图片的uri
     * @param uri2 第二张图片的uri
     * @param uri3 第三张图片的uri
     */
    public void loadImages(String uri1, String uri2, String uri3) {

        // Each URL gets a query asking for a 240 by 180 fill resize, and only URLs not ending in
        // .gif or .GIF also ask for webp format. A null URL skips the gif test, and string
        // concatenation turns it into the text null before the query.
        Glide.with(context).load( uri1+ (uri1 != null && (uri1.endsWith(".gif") || uri1.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp"))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.holder_big_43)
                .into(firstImage);
        Glide.with(context).load( uri2+ (uri2 != null && (uri2.endsWith(".gif") || uri2.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp"))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.holder_big_43)
                .into(secondImage);
        Glide.with(context).load( uri3+ (uri3 != null && (uri3.endsWith(".gif") || uri3.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp"))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.holder_big_43)
                .into(thirdImage);



    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置ImageView的宽高比例
     *
     * @param ratio
     */
    public void setRatio(float ratio) {
        // Only the ratio field changes; itemWidth, itemHeight and the children's ratio stay as
        // initViews set them.
        this.ratio = ratio;
    }
}
