/*
 * Previews one picked image or video and lets the user cancel or delete it. onCreate reads
 * position, videoPath, mediaType, path and type from the launching intent. It loads path through
 * Glide when it is a web URL and decodes it from disk otherwise. It shows the video badge when
 * mediaType is "video". Tapping the preview of a video hands videoPath to an external player.
 * Delete returns RESULT_OK with the item's position to the caller. Every finish, whether from
 * cancel or delete, plays the slide-out exit animation.
 */
package com.galvovex.fangcheng.common.multiplechoicealbun;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ImageDelActivity extends AppCompatActivity {
    private ImageView imageShow;
    private ImageView videoFlag;
    private int position;
    private String videoPath;
    private String mediaType;
    String type;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Returns position and mediaType so the caller can find which item to remove. Position is -1
     * when the launcher sent none.
     */
    public void delete() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("mediaType", mediaType);
        // type is forwarded only when it equals "video", so for anything else the caller sees no
        // "type" extra.
        if (this.type != null && this.type.equals("video")) {
            intent.putExtra("type", type);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_right_in, 0);
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.item_img_del);
        // Starts as empty so that an exception while reading the extras leaves nothing to load.
        String path = "";
        try {
            Intent intent = getIntent();
            position = intent.getIntExtra("position", -1);
            videoPath = intent.getStringExtra("videoPath");
            mediaType = intent.getStringExtra("mediaType");
            path = intent.getStringExtra("path");
            type = intent.getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageShow = findViewById(R.id.image_show);
        videoFlag = findViewById(R.id.image_show_video_flag);
        // Needs a non-null mediaType extra, and the match on "video" is case-sensitive.
        if (mediaType.equals("video")) {
            videoFlag.setVisibility(View.VISIBLE);
        } else {
            videoFlag.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(path)) {
            // Any path beginning with "http", https included, is fetched by Glide. Everything else
            // is decoded as a local file path.
            if (path.startsWith("http") || path.startsWith("https")) {
                Glide.with(this).load(path).into(imageShow);
            } else {
                Bitmap bitmap = BitmapUtils.decodeFile(path);
                imageShow.setImageBitmap(bitmap);
            }
        }
        imageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mediaType.equals("video")) {
                    if (!StringUtils.isEmpty(videoPath)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(videoPath), "video/*");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Cancel finishes without setResult, so the caller receives the default RESULT_CANCELED
        // and keeps the item.
        findViewById(R.id.group_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.group_photo_del).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                delete();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
