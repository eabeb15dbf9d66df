/*
 * Full-screen pager over image URLs passed in the launch bundle, with a page counter and a
 * download button. initData relies on parseArguments having stored the URL list and start index,
 * since the adapter, the counter and the current URL all read them. Each page change updates the
 * counter and the URL that downloadImage uses. A download names the file after the URL's last path
 * segment and goes through RequestManager with an ImageDownloadCallback, which saves the file and
 * shows a toast on the UI thread. setButtonBarInvisible swaps the header and back button with the
 * download bar, using slide animations.
 */
package com.galvovex.fangcheng.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.Logger3;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.newsdetail.fragments.ImageGalleryFragment;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 图片画廊
 */
public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    // 返回
    @BindView(R.id.see_image_gallery_back)
    ImageView seeImageGalleryBack;
    // 下载按钮
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;
    @BindView(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    @BindView(R.id.tv_page_header)
    TextView tvPageHeader;
    @BindView(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @BindView(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    @BindView(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;

    /**
     * True while the header and back button are shown and the download bar is hidden; initData
     * sets up that matching start state and setButtonBarInvisible flips it.
     */
    private boolean controlsVisible = true;// 按钮的显示状态
    private ArrayList<String> imageUrls;// 图片数组
    private int currentPosition;// 当前图片索引
    private String currentImageUrl;// 当前图片地址

    // 供同包的下载回调读取日志标签
    static String getLogTag() {
        return activityName;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.see_image_gallery;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // Nothing is checked here: a missing "urls" list or a position outside it throws at the
        // next line. Example: 3 URLs with position 3 is out of range.
        imageUrls = bundle.getStringArrayList("urls");
        currentPosition = bundle.getInt("position", 0);
        currentImageUrl = imageUrls.get(currentPosition);
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
        // The counter is 1-based: start index 0 of 5 URLs shows "1/5". The separate sum view gets
        // "/5" for the split header.
        tvPageHeader.setText((currentPosition + 1) + "/" + imageUrls.size());
        tvPageHeaderSum.setText("/" + imageUrls.size());
        layoutDetailDownloadImage.setVisibility(View.GONE);
    }

    @OnClick({R.id.see_image_gallery_back, R.id.img_btn_detail_photo_download_news})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_image_gallery_back: // 退出
                this.finish();
                break;
            case R.id.img_btn_detail_photo_download_news: // 下载
                downloadImage();
                break;
            default:
                break;
        }
        // The click is reported to analytics after handling, for every view id, including ones not
        // matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: selecting index 2 of 4 shows "3/4" and "3". Updating currentImageUrl makes the
        // download save the page on screen.
        tvPageHeader.setText((position + 1) + "/" + imageUrls.size());
        tvPageHeaderSingle.setText((position + 1) + "");
        currentImageUrl = imageUrls.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment mImgGallery = new ImageGalleryFragment();
            Bundle mBundle = new Bundle();
            String url = imageUrls.get(position);
            mBundle.putString("imgGalleryUrl", url);
            // Every fragment receives the activity's current index, not its own position; only the
            // URL differs per page.
            mBundle.putInt("mImgGalleryPosition", currentPosition);
            mImgGallery.setArguments(mBundle);
            return mImgGallery;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for attached fragments makes the pager rebuild them on
            // notifyDataSetChanged instead of keeping them.
            if (((Fragment) object).isAdded()) {
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }
    }

    // 下载图片
    private void downloadImage() {
        Logger3.e(activityName, activityName + "-downloadImage-imageUrl:" + currentImageUrl);
        if (currentImageUrl == null || currentImageUrl.equals("")) { // 路径为空
            return;
        }
        ToastUtils.show(getResources().getString(R.string.setting_down));
        // The file name is the text after the last "/": ".../a/b.jpg" gives "b.jpg". split drops
        // trailing empty strings, so ".../a/b/" gives "b", and a URL with no "/" is used whole.
        String tmp[] = currentImageUrl.split("/");
        String saveImgName = tmp[tmp.length - 1];
        // When storage is unavailable, only the failure toast is shown and no request is made.
        if (StoragePaths.isStorageAvailable()) {
            RequestManager.getInstance().downloadFile(currentImageUrl, saveImgName, new ImageDownloadCallback(this, saveImgName));
        } else {
            ToastUtils.show(getResources().getString(R.string.down_fail));
        }

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // rightMoveEvent closes the gallery; leftMoveEvent does nothing.
        this.finish();
    }

    @Override
    protected String getPageTitle2() {
        return "Image Gallery";
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    // 设置动画效果
    public void setButtonBarInvisible() {
        // Four 300 ms translations measured in each view's own height. The top animations move
        // between -1 and 0 (just above the view's place), and the bottom ones between 1 and 0
        // (just below). Example: bg_top_out goes from 0 to -1, sliding the header up by its full
        // height.
        Animation bg_top_in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        bg_top_in.setDuration(300);
        Animation bg_top_out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                , 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        bg_top_out.setDuration(300);
        Animation bg_bottom_in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                , 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        bg_bottom_in.setDuration(300);
        Animation bg_bottom_out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                , 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        bg_bottom_out.setDuration(300);
        // Hiding the header and back button reveals the download bar, and showing them hides it
        // again, so only one group is visible at a time.
        if (controlsVisible) {
            tvPageHeader.setVisibility(View.GONE);
            seeImageGalleryBack.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            controlsVisible = false;
            seeImageGalleryBack.setAnimation(bg_bottom_out);
            layoutDetailDownloadImage.setAnimation(bg_bottom_in);
            tvPageHeader.setAnimation(bg_top_out);
        } else {
            tvPageHeader.setVisibility(View.VISIBLE);
            seeImageGalleryBack.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            controlsVisible = true;
            seeImageGalleryBack.setAnimation(bg_bottom_in);
            layoutDetailDownloadImage.setAnimation(bg_bottom_out);
            tvPageHeader.setAnimation(bg_top_in);
        }

    }

}
