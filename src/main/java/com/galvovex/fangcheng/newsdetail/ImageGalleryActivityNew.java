/*
 * Pager over LivingPicDetailsBean items passed serialized under "urls", showing each item's pic,
 * with a counter, a link button and a download button. The link button is visible only while the
 * current item has a non-blank picLinkUrl; this is rechecked at start and on every page change.
 * Tapping it opens the link in a service web view with sharing off. A download first requests
 * storage read and write permission through showPermissionDialog. If granted, the file is fetched,
 * added to the system gallery by a route chosen by DeviceUtils.isAndroidQ(), and a success toast
 * is posted to the UI thread; if denied, onPermissionsGoSetting gets the same message.
 */
package com.galvovex.fangcheng.newsdetail;

import android.Manifest;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.newsdetail.bean.LivingPicDetailsBean;
import com.galvovex.fangcheng.newsdetail.fragments.ImageGalleryFragment;
import com.galvovex.fangcheng.util.FileShareUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 新的图片画廊
 */
public class ImageGalleryActivityNew extends BaseActivity implements ViewPager.OnPageChangeListener {
    // 链接按钮
    @BindView(R.id.link_button)
    ImageButton link_button;
    // 下载按钮
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;
    @BindView(R.id.tv_page_header)
    TextView tvPageHeader;
    @BindView(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;

    private ArrayList<LivingPicDetailsBean> imageList;// 图片数组
    private int currentPosition;// 当前图片索引
    /**
     * Follows the page on screen; the link button and the download both read it.
     */
    private LivingPicDetailsBean currentPic;// 当前图片

    @Override
    protected int getContentLayoutId() {
        return R.layout.see_image_gallery_new;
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
        // The bundle must hold an ArrayList of LivingPicDetailsBean under "urls"; if it is
        // missing, or the position is outside it, the next lines throw.
        imageList = (ArrayList<LivingPicDetailsBean>) bundle.getSerializable("urls");
        currentPosition = bundle.getInt("position", 0);
        currentPic = imageList.get(currentPosition);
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
        ImagePagerAdapterNew adapter = new ImagePagerAdapterNew();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
        tvPageHeader.setText((currentPosition + 1) + "/" + imageList.size());
        // Reads the start item again, so the link button's visibility matches the first page
        // shown.
        currentPic = imageList.get(currentPosition);
        if (!StringUtils.isBlank(currentPic.picLinkUrl)) {//如果有链接跳转
            link_button.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift
            // between pages with and without a link.
            link_button.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.link_button, R.id.img_btn_detail_photo_download_news})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_detail_photo_download_news: // 下载
                downloadCurrentImage();
                break;
            case R.id.link_button: // 链接
                if (currentPic != null) {
                    // A blank or missing link is passed on as an empty string.
                    String linkUrl = "";
                    if (!StringUtils.isBlank(currentPic.picLinkUrl)) {
                        linkUrl = currentPic.picLinkUrl;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", linkUrl);
                    bundle.putString("columnName", "");
                    bundle.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, bundle);
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        tvPageHeader.setText((position + 1) + "/" + imageList.size());
        currentPic = imageList.get(position);
        if (!StringUtils.isBlank(currentPic.picLinkUrl)) {//如果有链接跳转
            link_button.setVisibility(View.VISIBLE);
        } else {
            link_button.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private class ImagePagerAdapterNew extends FragmentStatePagerAdapter {

        public ImagePagerAdapterNew() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment mImgGallery = new ImageGalleryFragment();
            Bundle mBundle = new Bundle();
            String url = imageList.get(position).pic;
            mBundle.putString("imgGalleryUrl", url);
            // As in the older gallery, each fragment gets the activity's current index, and only
            // the pic URL differs per page.
            mBundle.putInt("mImgGalleryPosition", currentPosition);
            mImgGallery.setArguments(mBundle);

            return mImgGallery;
        }

        @Override
        public int getItemPosition(Object object) {
            if (((Fragment) object).isAdded()) {
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }
    }

    // 下载图片
    private void downloadCurrentImage() {
        final String imgUrl = currentPic.pic;
        if (imgUrl == null || imgUrl.equals("")) { // 路径为空
            return;
        }
        String a;
        // Chooses the dialog text: the plain storage message when the config's isAuthorityDenied
        // flag is set, otherwise storage_denied formatted with a fixed name. msg keeps the same
        // text for the settings prompt in onFail.
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            a = context.getResources().getString(R.string.storage);
        } else {
            a = String.format(context.getResources().getString(R.string.storage_denied), "示例资讯");
        }
        final String msg = a;
        // The permission result decides the path: onFail sends the user toward settings, and
        // onSuccess starts the download.
        showPermissionDialog(a, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(Boolean errorMessage) {
                onPermissionsGoSetting(msg);
            }

            @Override
            public void onSuccess(Boolean result) {
                ToastUtils.show(getResources().getString(R.string.setting_down));
                // Same naming as the older gallery: the text after the last "/", with trailing
                // empty segments dropped by split.
                String tmp[] = imgUrl.split("/");
                final String saveImgName = tmp[tmp.length - 1];
                RequestManager.getInstance().downloadFile(imgUrl, saveImgName, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String errorMessage) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getResources().getString(R.string.down_fail_2));
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String result) {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-downloadImage-result:" + result);
                        if (result == null || result.equals("")) return;
                        try {
                            File file = new File(result);
                            // When isAndroidQ is true, the file is copied through StoragePaths and
                            // the scoped notification is used. Otherwise MediaStore.insertImage
                            // adds it and the older notification is sent.
                            if (DeviceUtils.isAndroidQ()) {
                                StoragePaths.saveImageToGallery(file.getName(),file.getAbsolutePath(), context);
                                FileShareUtil.notifyGalleryScoped(context, file.getAbsolutePath());
                            } else {
                                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                                FileShareUtil.notifyGallery(context, file.getAbsolutePath());
                            }
                            // Like the failure toast, this one is posted through runOnUiThread, so
                            // it is shown on the UI thread whatever thread delivers the result.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(getResources().getString(R.string.setting_down_success));
                                }
                            });
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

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
        return "Image Gallery New";
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

}
