/*
 * Full-screen image preview that pages through a list of image paths or URLs. Its arguments give
 * the list and a start index. initData builds one fragment per entry, hands the shared list to a
 * FragmentStatePagerAdapter, jumps to the start index and keeps an "n/total" counter in step with
 * page changes. Leaving through the back key or the back button returns the list under "dataList"
 * with result code 200.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;

import java.util.ArrayList;

/**
 * 图片大图预览页
 */
public class TopicDiscussImageShowActivity extends BaseActivity
    implements ViewPager.OnPageChangeListener {


  /**
   * One fragment per entry of imageUrls, in the same order; the adapter reads this same list
   * object.
   */
  private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<>();
  /**
   * Replaced in parseArguments by the argument list, which is null when that extra is absent.
   */
  private ArrayList<String> imageUrls = new ArrayList<>();

  private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
  /**
   * Zero-based index of the shown page; it starts from the argument and then follows
   * onPageSelected.
   */
  private int currentPosition = 0;

  @BindView(R.id.fl_topic_discuss_imageshow_container)
  FrameLayout flTopicDiscussImageshowContainer;

  @BindView(R.id.vp_topic_discuss_imageshow)
  ViewPager vpTopicDiscussImageshow;

  @BindView(R.id.btn_back)
  ImageView btn_back;

  @BindView(R.id.tv_topic_discuss_image_show_current)
  TextView tvTopicDiscussImageShowCurrent;


  private ImagePagerAdapter pagerAdapter;

  private void setupViewPager() {
    buildFragments();//先准备数据，再准备pagerAdapter

    pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragments);
    vpTopicDiscussImageshow.setAdapter(pagerAdapter);
    // Must come after setAdapter, because ViewPager ignores setCurrentItem while it has no adapter
    // or no pages.
    vpTopicDiscussImageshow.setCurrentItem(currentPosition);
    vpTopicDiscussImageshow.addOnPageChangeListener(this);
  }

  private void buildFragments() {
    // Cleared first so that a repeated call rebuilds the list instead of appending a second copy.
    fragments.clear();
    // A null or empty list leaves no fragments, so the pager is empty and the counter in initData
    // reads "1/0".
    if (imageUrls != null && imageUrls.size() > 0) {
      for (String imageUrl : imageUrls) {
        Fragment fragment = new TopicDiscussImageShowFragment();
        Bundle bundle = new Bundle();
        // The key that the fragment's initArguments reads.
        bundle.putString("topic_discuss_image_url", imageUrl);
        fragment.setArguments(bundle);
        fragments.add((TopicDiscussImageShowFragment) fragment);
      }
    }
  }

  private void finishWithResult() {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putSerializable("dataList", imageUrls);
    intent.putExtras(bundle);
    // Result code 200 carries imageUrls back under "dataList"; nothing here edits the list, so it
    // returns as it came in.
    setResult(200, intent);
    finish();
  }

  private class ImagePagerAdapter extends FragmentStatePagerAdapter {

    @Override
    public int getCount() {
      // Counts the adapter's own field, which the constructor points at the activity's list.
      return fragments.size();
    }

    private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<>();

    //页面不销毁，保留已创建的fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Fragment getItem(int position) {
      // Returns the prebuilt fragment at that index rather than creating one.
      return fragments.get(position);
    }

    private ImagePagerAdapter(FragmentManager fragmentManager,
        ArrayList<TopicDiscussImageShowFragment> fragments) {
      super(fragmentManager);
      // This is the activity's list object, not a copy, so changes made by buildFragments are seen
      // here.
      this.fragments = fragments;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    currentPosition = position;
    // For position 2 with 5 images, 2 + 1 is added as int first (left to right) and only then
    // joined as text, giving "3/5".
    tvTopicDiscussImageShowCurrent.setText(position + 1 + "/" + fragments.size());
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    //判断是否是返回键
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishWithResult();
      // Returning true consumes the back key, so the default finish, which would carry no result,
      // never runs.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected String getPageTitle2() {
    return "预览";
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_topicdiscuss_imageshow;
  }

  @Override
  protected int getOlderLayoutId() {
    return 0;
  }

  @Override
  protected void parseArguments(Bundle mBundle) {
    // getStringArrayList yields null for a missing key and getInt yields 0, so a missing extra
    // starts at the first page.
    imageUrls = mBundle.getStringArrayList("topic_discuss_images_list");
    currentPosition = mBundle.getInt("current_image_positon");
  }

  @Override
  protected void initViews() {
    //禁止滑动关闭
    setSwipeBackEnable(false);
  }

  @Override
  protected void initData() {
    buildFragments();
    setupViewPager();

    // The page listener is added only after setCurrentItem, so the starting page never reaches
    // onPageSelected; its counter is set here instead.
    tvTopicDiscussImageShowCurrent.setText(currentPosition + 1 + "/" + fragments.size());
    findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Goes through the same result path as the back key.
        finishWithResult();
      }
    });
  }

  @Override
  protected int getDarkThemeId() {
    return R.style.ImageViewThemeDark;
  }

  @Override
  protected int getLightThemeId() {
    return R.style.ImageViewTheme;
  }

  @Override
  public void onNetDisConnect() {

  }

  @Override
  public void onNetConnected(NetworkUtils.NetType type) {

  }

  @Override
  protected boolean shouldAnimateFinish() {
    return true;
  }

  @Override
  protected boolean shouldAnimateEnter() {
    return true;
  }

}
