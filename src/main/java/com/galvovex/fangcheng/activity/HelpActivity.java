/*
 * Shows a full-screen, swipeable sequence of help images and, from its last page, opens the home
 * screen. onCreate reads intent flags and may first launch a news detail page built from the
 * static tuiSURL and title. It then loads drawables named help1 to helpN, with N taken from the
 * app config, into ImageViews that HelpPagerAdapter serves to the ViewPager. ImageLoader is given
 * the handler, which sets a bitmap on its ImageView when a message with what 1 arrives. The
 * page-change callbacks keep the counter text and the finish button's visibility and fade-in in
 * step with swiping, and a static weak reference lets finishHelpActivity close the current
 * instance.
 */
package com.galvovex.fangcheng.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.GrayscaleUtils;

import com.galvovex.fangcheng.BaseActivity;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.view.BitmapData;
import com.galvovex.fangcheng.view.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Border drawable for the finish button, gray or normal as chosen in onCreate; its alpha
     * changes while the user swipes onto the last page.
     */
    private Drawable buttonBackground;
    private TextView hintView;
    private ViewPager viewPager;
    private Button finishButton;
    /**
     * Shared across instances; jumpToTuiSNews uses it as the content URL and takes the text after
     * its first '=' as the file id.
     */
    public static String tuiSURL = "";
    /**
     * Used as both the title and the abstract of the news detail page opened by jumpToTuiSNews.
     */
    public static String title;
    /**
     * One ImageView per help image, in page order; the adapter indexes into this list by position.
     */
    private List<View> pageViews;

    /**
     * Closes the instance recorded by the last onCreate if it has not been collected; does nothing
     * if no instance was ever created.
     */
    public static void finishHelpActivity() {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    @SuppressLint("InlinedApi")
    private void loadHelpImages() {
        // The page count comes from configuration; resources are looked up by name, and
        // getIdentifier yields 0 for a name that does not exist.
        int num = app.configBean.ListFunctionSetting.use_help_num;
        for (int i = 1; i <= num; i++) {
            imageIds.add(getResources().getIdentifier("help" + i, "drawable", getPackageName()));
        }
        // pageTotal becomes the denominator of the hint text set in onPageSelected.
        pageTotal = imageIds.size();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < imageIds.size(); i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(mParams);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadBitmap(this, handler, imageIds.get(i), pageType, img);
            // The tag holds the page index so that onClick can advance to the next page when the
            // image is tapped.
            img.setTag(i);
            img.setOnClickListener(this);
            if (isGray) {
                GrayscaleUtils.setGray(img);
            }
            pageViews.add(img);
        }
    }

    private void showNextPage(int current) {
        // Advances only when a next page exists, so tapping the last image does nothing. For
        // example, with 3 images a tap on index 2 gives 3, which is out of range.
        if (current + 1 >= 0 && current + 1 < imageIds.size()) {
            viewPager.setCurrentItem(current + 1);
        }
    }

    private class HelpPagerAdapter extends PagerAdapter {
        /**
         * The view stays in pageViews after removal, so instantiateItem can add the same view
         * again when the page comes back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
            container.postInvalidate();
        }

        @Override
        public int getCount() {
            if (pageViews != null) {
                return (pageViews.size());
            }
            return 0;
        }

        /**
         * Returns the view itself as the page key, which isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Nothing is saved or restored; onCreate rebuilds the pages from resources.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    private int pageTotal;

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so the first page reads 1/N.
        hintView.setText((position + 1) + "/" + pageTotal);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging from the second-to-last page toward the last, positionOffset runs from 0
        // to 1 and the button fades in. For example, an offset of 0.5 gives alpha 127 for both the
        // background and the text.
        if (imageIds.size() > 1) {
            if (position == imageIds.size() - 2) {
                if (position >= imageIds.size() - 2 - 0.5f) {
                    finishButton.setVisibility(View.VISIBLE);
                }
                int alpha = (int) (positionOffset * 255);
                buttonBackground.setAlpha(alpha);
                finishButton.setTextColor(Color.argb(alpha, 255, 255, 255));
                finishButton.setBackgroundDrawable(buttonBackground);
            }
        }
        if (imageIds.size() > 0) {
            // Once the last page is the settled position, the button is fully opaque.
            if (position == imageIds.size() - 1) {
                finishButton.setVisibility(View.VISIBLE);
                finishButton.setAlpha(1);
            }
        }
        // With a single image there is no swipe to fade in, so the button is shown at full
        // strength at once.
        if (imageIds.size() == 1) {
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setTextColor(Color.rgb(255, 255, 255));
            finishButton.setBackgroundDrawable(buttonBackground);
            finishButton.setAlpha(1);
        }
        // Recorded for onPageScrollStateChanged, which decides visibility once scrolling stops.
        currentPage = position;
    }

    /**
     * Starts at -1, which matches no page while any images exist.
     */
    private int currentPage = -1;

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once scrolling stops, the button stays only on the
        // last page.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (currentPage == imageIds.size() - 1) {
                finishButton.setVisibility(View.VISIBLE);
            } else {
                finishButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tag set in loadHelpImages is the index of the tapped page.
        showNextPage((Integer) v.getTag());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private ArrayList<Integer> imageIds = new ArrayList<Integer>();
    private boolean isRight = false;
    private boolean isGray;
    /**
     * Cleared right after jumpToTuiSNews runs, so the jump happens once per onCreate.
     */
    private boolean isTuiS = false;
    private boolean isFromGeTui = false;
    private int newsId;
    private int currentCounter;
    private String getuiTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // The full-screen flag and the hidden navigation bar give the help images the whole
        // display.
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        setContentView(R.layout.help_main);
        app = (ReaderApplication) getApplication();
        appContext = getApplicationContext();
        // An exception while reading the extras, such as getExtras() returning null, is printed
        // and skips the remaining reads; flags already read keep their values.
        try {
            isRight = getIntent().getBooleanExtra("isRight", false);
            isGray = getIntent().getBooleanExtra("isGray", false);
            isTuiS = getIntent().getBooleanExtra("isTuiS", false);
            if (isTuiS) {
                // The news page is started before the help pages are built, so it opens on top of
                // this activity.
                jumpToTuiSNews();
                isTuiS = false;
            }
            isFromGeTui = getIntent().getBooleanExtra("isFromGeTui", false);
            getuiTitle = getIntent().getStringExtra("getui_title");
            newsId = getIntent().getIntExtra("theNewsID", -1);
            currentCounter = getIntent().getExtras().getInt("currentCounter");
        } catch (Exception e) {
            e.printStackTrace();
        }
        hintView = (TextView) findViewById(R.id.hint);
        pageViews = new ArrayList<View>();
        // pageViews must exist before loadHelpImages fills it, and it is filled before the adapter
        // is set.
        loadHelpImages();
        if (isGray) {
            buttonBackground = getResources().getDrawable(R.drawable.help_coming_border_bg_gray);
        } else {
            buttonBackground = getResources().getDrawable(R.drawable.help_coming_border_bg);
        }
        finishButton = (Button) findViewById(R.id.imgbutton_help_finish);
        viewPager = (ViewPager) findViewById(R.id.pager);
        HelpPagerAdapter ViewAdapter = new HelpPagerAdapter();
        viewPager.setAdapter(ViewAdapter);
        viewPager.setOnPageChangeListener(this);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The home screen receives the same extras this activity was started with, or an
                // empty bundle.
                Bundle bundle = HelpActivity.this.getIntent().getExtras();
                Intent intent = new Intent();
                // userNewHome picks which of the two home activities is opened.
                intent.setClass(getApplication().getApplicationContext(), app.userNewHome ? HomeActivityNew.class : HomeActivity.class);
                if (bundle == null) {
                    bundle = new Bundle();
                }
                intent.putExtras(bundle);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Weak, so the static field does not keep a finished activity alive.
        activityRef = new WeakReference<HelpActivity>(this);
    }

    /**
     * Created with the no-argument constructor during field initialisation, so it handles messages
     * on the looper of the thread that creates the activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle b = msg.getData();
                // The message data must hold a BitmapData under "bitmap"; its imageView and bitmap
                // fields say which page gets which image.
                BitmapData bitmapData = b.getParcelable("bitmap");
                bitmapData.imageView.setImageBitmap(bitmapData.bitmap);
            }
        }
    };
    private final int pageType = 1;
    private static final String TAG = "HelpActivity";
    private static WeakReference<HelpActivity> activityRef;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void jumpToTuiSNews() {
        // Does nothing when the URL is empty. For example, "page?id=42" gives the fileId "42";
        // with no '=' present, indexOf returns -1 and the whole URL becomes the file id.
        if (!tuiSURL.equals("")) {
            if (tuiSURL != null) {
                int index = tuiSURL.indexOf("=");
                String fileId = tuiSURL.substring(index + 1);
                Bundle bundle = new Bundle();
                bundle.putString("fileId", fileId);
                bundle.putString("imageUrl", "");
                // The app's current column id is passed as text.
                bundle.putString("columnId", "" + app.thisColumnID);
                bundle.putInt("totalCounter", 1);
                bundle.putInt("currentID", 0);
                bundle.putInt("thisParentColumnId", 0);
                bundle.putString("thisParentColumnName", "");
                bundle.putString("theTitle", title);
                bundle.putString("theAbstract", title);
                bundle.putString("theShareUrl", "");
                bundle.putString("theContentUrl", tuiSURL);
                bundle.putBoolean("isCollect", false);
                bundle.putBoolean("isTuiS", true);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(HelpActivity.this, NewsDetailService.NewsDetailActivity.class);
                startActivity(intent);
            }
        }
    }
}
