/*
 * Shows one picked picture with a cancel button and a delete button, and sends the delete choice
 * back to the activity that started it. onCreate first resolves themeColor from
 * themeData.themeGray. It then colours the status bar and title bar, reads position, mediaType,
 * path and type from the launching Intent, and shows a bitmap of path loaded through
 * BitmapCompressor. Cancel only finishes. Delete sends the same extras back through setResult, so
 * the caller can tell which item to remove. applyStatusBarColor reads themeColor, so it has to run
 * after themeColor is set.
 */
package com.galvovex.fangcheng.util.multiplechoicealbun;

import android.content.Intent;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.eltetor.BitmapCompressor;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ImageDelActivity extends AppCompatActivity {
    private RelativeLayout titleBar;
    private ImageView imageView;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Index of the item in the caller's list, sent back unchanged on delete; it is -1 when the
     * Intent carried no "position" extra.
     */
    private int position;
    private String mediaType;
    private String path;
    /**
     * Added to the result only when it equals "video"; null or any other value is dropped.
     */
    String type;
    /**
     * Resolved once at the start of onCreate; the status bar, the title bar and the button text
     * all read it afterwards.
     */
    private int themeColor; //主题色


    //初始化状态栏
    protected void applyStatusBarColor() {
        // Starts from the configured status bar colour. If that equals the configured overall
        // theme colour, it is replaced by themeColor, which can differ when themeGray is 0 or 1.
        int statusBarColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
        if (statusBarColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            statusBarColor = themeColor;
        }

        // A white status bar needs dark status icons to stay readable, and the light-status flag
        // only exists from Marshmallow on.
        if (statusBarColor == getResources().getColor(R.color.white) && DeviceUtils.isMarshmallowOrAbove()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // In gray mode the gray themeColor is used whatever the configuration says.
        if (themeData.themeGray == 1) {
            if (DeviceUtils.isLollipopOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusBarColor = themeColor;
        }
        // Window.setStatusBarColor exists only from Lollipop on; older devices keep their default
        // bar.
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    //删除图片或者视频的方法
    public void delete() {
        // Sends back the same extras the activity was launched with, so the caller can find the
        // item to drop.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("mediaType", mediaType);
        intent.putExtra("path", path);

        // For any type other than "video", the result has no type extra, and the caller's
        // getStringExtra("type") returns null.
        if (type != null && type.equals("video")) {
            intent.putExtra("type", type);
        }
        // Only this path reports a delete. Cancel finishes without a
        // result, and the caller sees RESULT_CANCELED.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        setContentView(R.layout.item_img_del);
        // themeGray 1 selects the gray resource colour, 0 selects the colour string stored in
        // themeData, and any other value selects the configured overall theme colour;
        // Color.parseColor throws on a malformed string.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        //初始化状态栏
        applyStatusBarColor();

        // An exception while reading extras is only printed. Fields not yet set keep their Java
        // defaults (0 or null), and a null path leaves the image view empty.
        try {
            Intent intent = getIntent();

            position = intent.getIntExtra("position", -1);
            mediaType = intent.getStringExtra("mediaType");
            path = intent.getStringExtra("path");

            //匹配是图片还是视频
            type = intent.getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        TypefaceTextView tv_Cancel = (TypefaceTextView) findViewById(R.id.group_photo_cancel);//取消
        TypefaceTextView tv_Del = (TypefaceTextView) findViewById(R.id.group_photo_del);//删除
        // When isThemeColor accepts the configured toolbar_bg, the bar uses the resolved
        // themeColor. Otherwise the configured colour is used, and on a white bar both buttons
        // switch to themeColor so they stay visible.
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {
            titleBar.setBackgroundColor(themeColor);
        } else {
            titleBar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
                tv_Cancel.setTextColor(themeColor);
                tv_Del.setTextColor(themeColor);
            }
            // Gray mode replaces the configured background set just above with the gray
            // themeColor.
            if (themeData.themeGray == 1) {
                titleBar.setBackgroundColor(themeColor);
            }
        }
        imageView = (ImageView) findViewById(R.id.image_show);
        // Only a non-empty path is loaded.
        if (!StringUtils.isEmpty(path)) {
            Bitmap thumbnail = BitmapCompressor.getCompressedBitmap(path);
            imageView.setImageBitmap(thumbnail);
        }
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(imageView);
        }
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_Del.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // delete() calls finish() before this tracking call, but finish only schedules the
                // teardown, so the click is still tracked.
                delete();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
