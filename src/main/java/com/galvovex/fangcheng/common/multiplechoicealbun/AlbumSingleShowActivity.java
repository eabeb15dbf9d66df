/*
 * Shows one local image full-screen with a back button, and colours the status bar and title bar
 * from the app's theme settings. onCreate first picks themeColor from themeData.themeGray: 1 gives
 * the grey resource, 0 gives the stored custom colour, and any other value gives the configured
 * theme colour. Then it styles the status bar and title bar, which both read themeColor. Last, it
 * decodes the file named by the "mediaPath" extra. Clicks reach onClick through the generated
 * binding class, and only the back button closes the screen.
 */
package com.galvovex.fangcheng.common.multiplechoicealbun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class AlbumSingleShowActivity extends AppCompatActivity {
    @BindView(R.id.group_photo_go_back)
    TextView groupPhotoGoBack;
    @BindView(R.id.image_show)
    ImageView imageShow;
    @BindView(R.id.image_show_video_flag)
    ImageView imageShowVideoFlag;
    private String mediaPath;
    private String mediaType;
    private int themeColor;
    private RelativeLayout titleView;
    /**
     * The cast succeeds only when the application context is a ThemeData, and it runs when the
     * activity object is created.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Starts from the configured status-bar colour and swaps in themeColor when that colour equals
     * the configured theme colour. For example, with status "#FFFFFF", theme "#FF0000" and
     * themeGray 0, the colour stays white and gets dark icons on API 23+. In grey mode
     * setSystemUiVisibility replaces the whole flag set with LAYOUT_STABLE, which drops the
     * light-status-bar flag set just above, and the colour becomes the grey themeColor.
     */
    private void applyStatusBarStyle() {
        int statusBarColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
        if (statusBarColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            statusBarColor = this.themeColor;
        }
        if (statusBarColor == getResources().getColor(R.color.white)) {
            if (DeviceUtils.isMarshmallowOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        if (this.themeData.themeGray == 1) {
            if (DeviceUtils.isLollipopOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusBarColor = this.themeColor;
        }
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_right_in, 0);
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        this.requestWindowFeature(1);
        setContentView(R.layout.activity_album_image_show);
        ButterKnife.bind(this);
        // themeColor must be set before applyStatusBarStyle and the title background below,
        // because both read it.
        if (themeData.themeGray == 1) {
            themeColor = this.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = this.getWindow();
            // Adding and then clearing the translucent flag leaves it cleared.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        titleView = findViewById(R.id.title_view);
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {
            titleView.setBackgroundColor(themeColor);
        } else {
            titleView.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            // Grey mode wins over the configured toolbar colour, so the title bar matches the grey
            // status bar.
            if (themeData.themeGray == 1) {
                titleView.setBackgroundColor(themeColor);
            }
        }
        try {
            Intent intent = getIntent();
            // A missing "mediaPath" extra gives null, so new File(null) throws
            // NullPointerException. The catch below handles it, and the image stays blank.
            mediaPath = intent.getStringExtra("mediaPath");
            mediaType = intent.getStringExtra("mediaType");
            //判断文件是否存在
            File file = new File(mediaPath);
            // The image is decoded only for a non-empty path whose file exists, so the view is
            // left empty for a stale path.
            if (!StringUtils.isEmpty(mediaPath) && file.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(mediaPath);
                imageShow.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three bound views route here, but only the back button finishes the activity. Taps on
     * the image and the video flag are only tracked.
     */
    @OnClick({R.id.group_photo_go_back, R.id.image_show_video_flag, R.id.image_show})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.group_photo_go_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
